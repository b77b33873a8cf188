/*
 * Menu tab entry bound to a CmdType, with optional info and check state, plus a DiffUtil callback
 * that matches entries by title.
 */
package com.torlaro.bean

import androidx.recyclerview.widget.DiffUtil
import com.printer.activex.CmdType

data class MenuTabData(
    var title: String,
    var image: Int,
    var tag: CmdType,
    var info: Any? = null,
    var check: Boolean? = null,
    var checkImage: Int? = null
) {
    class DiffCallback : DiffUtil.ItemCallback<MenuTabData>() {
        override fun areItemsTheSame(oldItem: MenuTabData, newItem: MenuTabData): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: MenuTabData, newItem: MenuTabData): Boolean {
            // Data-class equality covers all six constructor properties, so any change, including
            // check or checkImage, triggers a rebind.
            return oldItem == newItem
        }
    }
}
