/*
 * Binds each ListData to an item cell that shows its title and image resource, using
 * ListData.DiffCallback to compare items on list updates.
 */
package com.torlaro.adapter

import com.fd.baselib.adapter.SimpleListAdapter
import com.lvrenyang.printescheme.databinding.SubitemImageTextVer2Binding
import com.torlaro.bean.ListData

class SystemAdapter : SimpleListAdapter<ListData, SubitemImageTextVer2Binding>(ListData.DiffCallback()) {
    override fun onBindViewHolder(
        binding: SubitemImageTextVer2Binding,
        item: ListData,
        position: Int
    ) {
        binding.title.text = item.title
        binding.image.setImageResource(item.image)
    }
}
