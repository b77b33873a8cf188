/*
 * Collects print speed, density, X origin, gap and heat-transfer print mode, then calls print on
 * the PagePrintDialog that opened it. It keeps the owner's fragment tag rather than a reference
 * and looks the owner up through parentFragmentManager when OK is pressed. The tag, chosen mode,
 * its shown title and the advanced panel's visibility are saved to the bundle and read back in
 * onCreate, and initView then applies them to the views.
 */
package com.torlaro.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import com.adapter.Function
import com.fd.baselib.view.BaseDialogFragment
import com.global.GlobalList
import com.global.ListItem
import com.global.PrinterEnumCollect.EnumPrintModeHeatTransfer
import com.lvrenyang.printescheme.R
import com.lvrenyang.printescheme.databinding.PrintPagePrinterParaBinding

class PagePrintSettingDialog : BaseDialogFragment<PrintPagePrinterParaBinding> {
    /**
     * Null when built with the no-argument constructor unless a saved tag restores it.
     */
    private var ownerTag: String? = null
    private var advanced = false
    private var modeTitle: String? = null
    var m_PrintMode1: EnumPrintModeHeatTransfer? = null

    constructor()

    constructor(owner: PagePrintDialog) {
        ownerTag = owner.tag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved tag wins over the constructor's value. With no bundle, the constructor's value
        // stays.
        ownerTag = savedInstanceState?.getString(StateKey.OWNER_TAG) ?: ownerTag
        advanced = savedInstanceState?.getBoolean(StateKey.ADVANCE) ?: false
        modeTitle = savedInstanceState?.getString(StateKey.MODE_TITLE)
        // With no bundle, restoredVal is null and the mode stays null. With a bundle, the saved -1
        // for "no mode" matches only an enum whose getVal() is -1, so firstOrNull normally yields
        // null.
        val restoredVal = savedInstanceState?.getInt(StateKey.MODE, -1)
        m_PrintMode1 = if (restoredVal == null) null
        else EnumPrintModeHeatTransfer.values().firstOrNull { it.getVal() == restoredVal }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(StateKey.OWNER_TAG, ownerTag)
        outState.putInt(StateKey.MODE, m_PrintMode1?.getVal() ?: -1)
        // Visibility is read from the live panel, so toggles made with the advance button survive
        // re-creation.
        outState.putBoolean(StateKey.ADVANCE, binding.linearLayoutAdvance.visibility == View.VISIBLE)
        // Saving the displayed text lets a restore show the chosen label without looking the list
        // item up again.
        outState.putString(StateKey.MODE_TITLE, binding.itvPrintmode.text.toString())
        super.onSaveInstanceState(outState)
    }

    override fun initView() {

        // The origin field is reset to "0" on every initView, including after a restore.
        binding.edOrginX.setText("0")

        if (advanced) {
            binding.linearLayoutAdvance.visibility = View.VISIBLE
            binding.btnAdvance.setText(R.string.printe_close_btn)
        }
        // With no saved title, the layout's default text stays.
        modeTitle?.let { binding.itvPrintmode.setText(it) }

        binding.btnAdvance.setOnClickListener { v ->
            if (binding.linearLayoutAdvance.visibility != View.VISIBLE) {
                (v as Button).text = resources.getString(R.string.printe_close_btn)
                binding.linearLayoutAdvance.visibility = View.VISIBLE
            } else {
                (v as Button).text = resources
                    .getString(R.string.printe_moresetting_btn)
                binding.linearLayoutAdvance.visibility = View.GONE
            }
        }

        binding.btnOk.setOnClickListener {
            try {
                val speed = binding.edPrintSpeed.text.toString()
                val density = binding.edPrintDensity.text.toString()
                var orginx = 0
                try {
                    // Input such as "" or "abc" leaves orginx at 0.
                    orginx = Integer.parseInt(binding.edOrginX.text.toString())
                } catch (e: Exception) {
                    // keep 0 when the origin is not a number
                }

                // An empty field gives 25. Non-numeric text throws, and the outer catch shows a
                // toast and keeps the dialog open.
                val gap = if (binding.et.text.toString().length > 0) {
                    Integer.parseInt(binding.et.text.toString())
                } else {
                    25
                }

                val ownerDialog = ownerTag
                    ?.let { tag -> parentFragmentManager.findFragmentByTag(tag) } as? PagePrintDialog
                // If the owner is gone or not ready, this dialog closes without printing.
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after state
                // has been saved.
                if (ownerDialog == null || !ownerDialog.isOwnerReady()) {
                    dismissAllowingStateLoss()
                    return@setOnClickListener
                }
                // toInt throws on an empty or non-numeric speed or density. The catch below logs
                // and shows it, and the dialog stays open.
                ownerDialog.print(
                    speed.toInt(),
                    density.toInt(), orginx, m_PrintMode1, gap
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(requireContext(), e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Reached only when print returns without throwing.
            dismiss()
        }

        binding.btnCancel.setOnClickListener { dismiss() }

        binding.itvPrintmode.setOnClickListener { showPrintMode1Dlg() }
    }

    fun showPrintMode1Dlg() {
        Function.showOneTextSingleSelect(context,
            R.string.select_print_mode_title,
            GlobalList.g_PrintMode1List,
            m_PrintMode1
        ) { list, selId -> onItemPrintMode1Selected(list, selId) }
    }
    private fun onItemPrintMode1Selected(list: MutableList<Any?>?, selId: Int) {
        if(list==null){
            return
        }
        // selId indexes the list handed back by the selector. The shown text comes from the item's
        // string resource, and the mode comes from its obj.
        val listItem = list[selId] as ListItem
        val titleId = listItem.titleResId
        val tag = listItem.tag
        binding.itvPrintmode.setText(requireContext().getString(titleId))
        m_PrintMode1 = listItem.obj as EnumPrintModeHeatTransfer
    }

    private object StateKey {
        const val OWNER_TAG = "queue.owner"
        const val MODE = "queue.mode"
        const val ADVANCE = "queue.advanced"
        const val MODE_TITLE = "queue.mode.title"
    }
}
