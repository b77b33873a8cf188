/*
 * Shows the form's basic-property view inside this dialog by taking it from wherever it currently
 * sits and adding it to the dialog's container. The property view comes from the editor, which the
 * form constructor captures from the active design of the form's MainActivity3 context. Closing
 * the dialog's view empties the container again.
 */
package com.torlaro.dialog

import android.view.ViewGroup
import com.lvrenyang.printescheme.databinding.MainBasicDialogBinding
import com.torlaro.home.MainActivity3
import com.printer.activex.FormBasicProterty

class MainBasicProperityDialog : RestorableEditorDialog<MainBasicDialogBinding> {
    constructor()

    constructor(form: FormBasicProterty) {
        // If the context is not a MainActivity3 or has no active design, no editor is captured
        // here.
        val fragment = (form.context as? MainActivity3)?.activeDesign
        if (fragment != null) {
            captureEditor(fragment, true)
        }
    }
    val formBasicProterty: FormBasicProterty
        get() = editor.getFormBasicProperty()

    override fun initializeEditorView() {

        val p = formBasicProterty.parent
        if (p != null) {
            if (p is ViewGroup) {
                // A view can have only one parent, so adding it to cons while it is still attached
                // elsewhere would throw IllegalStateException.
                p.removeView(formBasicProterty)
            }
        }
        binding.cons.addView(formBasicProterty)
        // Swallow clicks on the container
        binding.con.setOnClickListener {  }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        if (view != null) {
            // Detaching the property view here lets a later dialog add it to its own container.
            binding.cons.removeAllViews()
        }
        super.onDestroyView()
    }
}
