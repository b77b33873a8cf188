package com.torlaro.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.component.propertydlg.DlgComponentTextContentAdvance
import com.fd.baselib.adapter.SimpleListAdapter
import com.lvrenyang.printescheme.R
import com.lvrenyang.printescheme.databinding.ItemTxtContentBinding
import com.torlaro.bean.EditData

/**
 * The edit rows of NewDlgComponentTextContent: one per text, or one per column of a multi-column
 * text (type TYPE_MULTI, whose rows are numbered in their hint). Typing goes straight into the
 * row's title; the "advanced" button edits the row's list in DlgComponentTextContentAdvance and
 * an OK there replaces it.
 */
class CodeTypeListAdapter(private val context: Context, private val type: Int) :
    SimpleListAdapter<EditData, ItemTxtContentBinding>(EditData.DiffCallback()) {

    override fun onBindViewHolder(binding: ItemTxtContentBinding, item: EditData, position: Int) {
        // A recycled row still carries the watcher of the item it showed before.
        (binding.et.tag as? TextWatcher)?.let { binding.et.removeTextChangedListener(it) }
        binding.et.setText(item.title)
        binding.et.hint = if (type == TYPE_MULTI) {
            "${context.getString(R.string.component_text_content)}-${position + 1}"
        } else {
            null
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                item.title = s.toString()
            }
        }
        binding.et.addTextChangedListener(watcher)
        binding.et.tag = watcher
        binding.butGaoji.setText(R.string.component_text_advance)
        binding.butGaoji.setOnClickListener {
            val dlg = DlgComponentTextContentAdvance(context)
            dlg.setExtObj(item.list)
            dlg.setOnDismissListener {
                if (dlg.result == 100) item.list = ArrayList(dlg.contentList)
            }
            dlg.show()
        }
    }

    private companion object {
        /** NewDlgComponentTextContent.TYPE_MULTI: a multi-column text. */
        const val TYPE_MULTI = 2
    }
}
