package com.fd.baselib.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fd.baselib.view.BindingInflater

/**
 * A ListAdapter whose rows are the VB the subclass is declared with. Subclasses bind a row in
 * onBindViewHolder(binding, item, position); a tap on a row reports its item and position to the
 * doOnItemClick listener.
 */
abstract class SimpleListAdapter<T, VB : ViewBinding>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, SimpleListAdapter.BindingHolder<VB>>(diffCallback) {

    class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    private var onItemClick: ((T, Int) -> Unit)? = null

    fun doOnItemClick(listener: (T, Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<VB> {
        val holder = BindingHolder<VB>(
            BindingInflater.inflate(javaClass, LayoutInflater.from(parent.context), parent, false)
        )
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so a row moved since binding reports where it is now.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(position), position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int) {
        onBindViewHolder(holder.binding, getItem(position), position)
    }

    abstract fun onBindViewHolder(binding: VB, item: T, position: Int)
}
