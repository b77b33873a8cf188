/*
 * Binds each MenuTabData to a menu cell that shows its title text and image resource, using
 * MenuTabData.DiffCallback to compare items.
 */
package com.torlaro.adapter

import com.fd.baselib.adapter.SimpleListAdapter
import com.lvrenyang.printescheme.databinding.SubitemImageMenuBotBinding
import com.torlaro.bean.MenuTabData

class MainBotMenuAdapter : SimpleListAdapter<MenuTabData, SubitemImageMenuBotBinding>(
    MenuTabData.DiffCallback()
) {
    override fun onBindViewHolder(
        binding: SubitemImageMenuBotBinding,
        item: MenuTabData,
        position: Int
    ) {
        binding.tv.text = item.title
        binding.image.setImageResource(item.image)
    }
}
