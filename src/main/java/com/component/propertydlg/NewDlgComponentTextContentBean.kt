package com.component.propertydlg

import com.torlaro.bean.EditData

/**
 * What NewDlgComponentTextContent hands to the design page with DEALTEXT: the result code (100
 * OK, 0 Cancel), one edit row per text (one for single text, one per column), and the advance
 * content lists, one per ext object.
 */
class NewDlgComponentTextContentBean {
    var iResult = 0
    var objsAdvanceContnteList: MutableList<MutableList<String>> = ArrayList()
    var constantEditList: MutableList<EditData> = ArrayList()

    fun getResult(): Int = iResult

    /**
     * Each row's text followed by "\r\r\r", as DlgComponentTextContent builds it: rows "a" and
     * "b" give "a\r\r\rb\r\r\r".
     */
    fun getConstantString(): String = constantEditList.joinToString("") { it.title + "\r\r\r" }

    fun getAdvanceContentList(): MutableList<MutableList<String>> = objsAdvanceContnteList
}
