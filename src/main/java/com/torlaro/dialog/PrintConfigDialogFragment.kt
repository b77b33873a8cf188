/*
 * Shows the print-settings form in a dialog by moving the form view into the dialog's container
 * and calling printConfig on it; onDestroyView detaches it again.
 */
package com.torlaro.dialog

import android.view.ViewGroup
import com.lvrenyang.printescheme.databinding.MainBasicDialogBinding
import com.torlaro.home.MainActivity3
import com.printer.activex.FormFrequentlyUsed

/**
 * 打印设置的dialog
 */
class PrintConfigDialogFragment() : RestorableEditorDialog<MainBasicDialogBinding>() {

    constructor(form: FormFrequentlyUsed) : this() {
        // If the context is not a MainActivity3 or has no active design, it returns early and no
        // editor is captured.
        val owner = (form.getContext() as? MainActivity3)?.activeDesign ?: return
        captureEditor(owner)
    }

    val formFrequentlyUsed: FormFrequentlyUsed
        get() = editor.getFormFrequentlyUsed()!!

    override fun initializeEditorView() {
        // A view can have only one parent, so addView would throw if the form were still attached
        // elsewhere.
        val oldParentView = formFrequentlyUsed.getParent() as? ViewGroup
        oldParentView?.removeView(formFrequentlyUsed)
        binding.cons.addView(formFrequentlyUsed)
        binding.con.setOnClickListener() {
            this.dismiss()
        }
        formFrequentlyUsed.printConfig()
    }

    override fun onDestroyView() {
        view?.let {
            // Detaching here lets the same form be added to another parent later.
            binding.cons.removeAllViews()
        }
        super.onDestroyView()
    }
}
