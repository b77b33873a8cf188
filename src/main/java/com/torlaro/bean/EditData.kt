/*
 * List item data with a DiffUtil callback for list adapters.
 */
package com.torlaro.bean

import androidx.recyclerview.widget.DiffUtil

data class EditData(var title: String, var list: List<String>, var position: Int) {
    class DiffCallback : DiffUtil.ItemCallback<EditData>() {
        override fun areItemsTheSame(oldItem: EditData, newItem: EditData): Boolean {
            // Identity is the position alone, so entries sharing a position count as one item and
            // are then compared by content.
            return oldItem.position == newItem.position
        }

        override fun areContentsTheSame(oldItem: EditData, newItem: EditData): Boolean {
            return oldItem == newItem
        }
    }
}
