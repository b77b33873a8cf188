/*
 * Menu dialog for a PrintDesignFragment2 editor. Tapping the outer container dismisses it, and the
 * picture item sends a SHOWLOGOS command with a true flag to the editor's paraseCmd.
 */
package com.torlaro.dialog

import com.lvrenyang.printescheme.databinding.MainMenuDialogBinding
import com.torlaro.home.PrintDesignFragment2
import com.printer.activex.CmdType
import com.printer.activex.CmdUint

class MainMenuDialog : RestorableEditorDialog<MainMenuDialogBinding> {
    constructor()

    constructor(owner: PrintDesignFragment2) {
        captureEditor(owner)
    }

    val printDesignFragment2: PrintDesignFragment2
        get() = editor

    override fun initializeEditorView() {
        binding.con.setOnClickListener { dismiss() }
        binding.icvPic.setOnMyClickListener {
            printDesignFragment2.paraseCmd(CmdUint(CmdType.SHOWLOGOS, true))
        }
    }
}
