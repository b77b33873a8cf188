/*
 * List row data with a DiffUtil callback.
 */
package com.torlaro.bean

import androidx.recyclerview.widget.DiffUtil

data class ListData(var title: String, var image: Int, var tag: String) {
    class DiffCallback : DiffUtil.ItemCallback<ListData>() {
        override fun areItemsTheSame(oldItem: ListData, newItem: ListData): Boolean {
            // Items are matched by title, so two rows with the same title are treated as one item
            // by DiffUtil.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: ListData, newItem: ListData): Boolean {
            return oldItem == newItem
        }
    }
}
