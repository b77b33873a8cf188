/*
 * Binds PrintDesignPageData pages to rows with a thumbnail, a checkbox and a name parsed from the
 * file name. With type -1 the checkbox is editable and writes back to the item, and a tappable
 * count taken from the name opens a numeric dialog that renames the file on disk. Any other type
 * disables the checkbox and checks only the row whose position equals type. setContext must be
 * called before a tap on the count can show the dialog.
 */
package com.torlaro.adapter

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.EditText

import com.fd.baselib.adapter.SimpleListAdapter
import com.lvrenyang.printescheme.databinding.ItemPrintPageBinding
import com.printer.activex.PrintDesignPageData

import java.io.File

/**
 * A type of -1 selects the editable mode; any other value is the single position shown as checked.
 */
class PagePrintAdapter(private var type: Int = -1) :
    SimpleListAdapter<PrintDesignPageData, ItemPrintPageBinding>(
        PrintDesignPageData.DiffCallback()
    ) {
    private var context: Context? = null
    fun getType() = type
    fun setType(type: Int) { this.type = type }
    fun setContext(context: Context?) { this.context = context }
    override fun onBindViewHolder(
        binding: ItemPrintPageBinding,
        item: PrintDesignPageData,
        position: Int
    ) {
        binding.image.setImageBitmap(item.image)
        if (type == -1) {
            // Drop the listener of a recycled holder so it does not update the previous item
            binding.check.setOnCheckedChangeListener(null)
            binding.check.isEnabled = true
            binding.check.isChecked = item.check
            binding.check.setOnCheckedChangeListener { _, isChecked ->
                item.check = isChecked
            }
        } else {
            binding.check.isEnabled = false
            binding.check.setOnCheckedChangeListener(null)
            // For example, with type 2 only the row at position 2 appears checked.
            binding.check.isChecked = type == position
        }
        // Names follow base_count.blx, so for label_3.blx this view shows label and the count view
        // shows 3.
        binding.name.text = item.name.substring(0, item.name.lastIndexOf("_"))
        if (type == -1) {
            binding.pTotal.visibility = View.VISIBLE
            binding.total.visibility = View.VISIBLE
            binding.total.text = item.name.substring(item.name.lastIndexOf("_") + 1, item.name.lastIndexOf(".blx"))
            binding.total.setOnClickListener {
                context?.let { ctx ->
                    val edit = EditText(ctx)
                    edit.inputType = InputType.TYPE_CLASS_NUMBER
                    val dialog = AlertDialog.Builder(ctx)

                    edit.setText(binding.total.text)
                    dialog.setTitle("输入数量")
                        .setView(edit)
                    dialog.setPositiveButton("确定") { _,_ ->
                            try {
                                val tag = edit.text.toString()
                                Log.e("TAG","tag=$tag")
                                // Rebuilds base_count.blx from the displayed base and the typed
                                // count, then renames the file under item.path to match.
                                item.name = binding.name.text.toString() + "_" + tag + ".blx"
                                val old = File(item.fileName)
                                val newFile = File(item.path + item.name)
                                old.renameTo(newFile)
                                binding.total.text = item.name
                                item.fileName = item.path + item.name
                                // Rebinding the row parses the new name again, so the count view
                                // goes back to showing only the number instead of the full name.
                                notifyItemChanged(position)
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }.show()
                }
            }
        } else {
            binding.pTotal.visibility = View.GONE
            binding.total.visibility = View.GONE
        }

    }
}
