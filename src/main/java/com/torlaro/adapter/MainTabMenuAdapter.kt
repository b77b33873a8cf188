/*
 * Binds MenuTabData items to image-only menu cells, picking the image from the item's check flag
 * and comparing items with MenuTabData.DiffCallback.
 */
package com.torlaro.adapter

import com.fd.baselib.adapter.SimpleListAdapter
import com.lvrenyang.printescheme.databinding.SubitemImageMenuBinding
import com.torlaro.bean.MenuTabData

class MainTabMenuAdapter : SimpleListAdapter<MenuTabData, SubitemImageMenuBinding>(
    MenuTabData.DiffCallback()
) {
    override fun onBindViewHolder(
        binding: SubitemImageMenuBinding,
        item: MenuTabData,
        position: Int
    ) {
        binding.image.setImageResource(item.image)
        // A null check keeps the plain image; true shows checkImage, falling back to image when
        // checkImage is null.
        item.check?.let {
            if (it) {
                binding.image.setImageResource(item.checkImage ?: item.image)
            } else {
                binding.image.setImageResource(item.image)
            }
        }
    }

}
