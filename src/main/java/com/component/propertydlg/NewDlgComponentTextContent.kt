/*
 * Property dialog for the selected text component in the print design fragment, handling both
 * single-line ComponentText and multi-column ComponentMultiGroupText. It copies the component's
 * font, spacing, margins, rotation, style and constant lists into the view, and turns each control
 * press into a CmdUint sent through fragment.paraseCmd. The selection is recorded by page and list
 * index when the dialog is created and saved across recreation. initializeEditorView checks that
 * selection again before wiring any control. initContent rebuilds constantEditList and
 * objsAdvanceContnteList from the active component. OK, and moving to another text component with
 * the prev/next buttons, merge those lists and send them as one DEALTEXT command.
 */
package com.component.propertydlg

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.adapter.Function
import com.component.ComponentBase
import com.component.ComponentMultiGroupText
import com.component.ComponentText
import com.component.datasource.ConstantObject
import com.component.style.EnumTextStyle
import com.global.GlobalList
import com.global.ListItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lvrenyang.printescheme.R
import com.lvrenyang.printescheme.databinding.NewDlgCompontentTextContentBinding
import com.torlaro.adapter.CodeTypeListAdapter
import com.torlaro.bean.EditData
import com.torlaro.dialog.RestorableEditorDialog
import com.torlaro.home.MainActivity3
import com.torlaro.home.MainViewModel
import com.torlaro.home.PrintDesignFragment2
import com.printer.activex.CmdType
import com.printer.activex.CmdUint
import com.printer.activex.InputDlg
import com.printer.activex.IntentKind
import java.util.Locale

class NewDlgComponentTextContent : RestorableEditorDialog<NewDlgCompontentTextContentBinding> {
    /**
     * The no-argument constructor is the one the fragment manager uses when it recreates the
     * dialog; in that case the selection comes from the saved Bundle read in onCreate.
     */
    constructor() : super()
    /**
     * Hands the owner to captureEditor and records the current selection at once, so it can be
     * checked again after the view is built.
     */
    constructor(owner: PrintDesignFragment2) {
        captureEditor(owner)
        captureSelection(owner)
    }
    /**
     * Page index and index within that page's componentList of the recorded selection. The value
     * -1 means nothing was recorded, and restoreSelection then accepts whatever component is
     * active.
     */
    private var selectedPage = -1
    private var selectedComponent = -1
    /**
     * Class name and objName of the recorded component. restoreSelection compares them to tell
     * whether a different component now sits at the same position.
     */
    private var selectedName: String? = null
    private var selectedClass: String? = null
    /**
     * JSON of both edit lists and the style index, read from a saved Bundle. They wait here until
     * initializeEditorView has run initContent, then replace its result once.
     */
    private var pendingEntries: String? = null
    private var pendingAdvance: String? = null
    private var pendingStyle = 0
    val fragment: PrintDesignFragment2 get() = editor
    /**
     * Assigning content only updates oldContent, and onClick compares list entries against
     * oldContent.
     */
    var content: String? = null
        set(value) {
            oldContent = value
        }
    var oldContent: String? = null
    var iResult = 0 // 0 Cancel, 100 Ok
    var curView: View? = null
    var componentText: ComponentText? = null
    var componentMultiGroupText: ComponentMultiGroupText? = null
    var state = 0 // normal to bold to italic to underline
    private lateinit var codeTypeListAdapter: CodeTypeListAdapter
    var type = TYPE_TEXT // 1 是普通文本 2是多行
    var mCurComponent: ComponentBase? = null
    var objsExtObjList: List<List<Any>>? = null
    /**
     * Set by initContent only when the active component is one of the two text types; otherwise
     * the dialog dismisses itself.
     */
    var isEdits = false
    /**
     * One EditData per text. A ComponentText gets a single entry at position 0. A
     * ComponentMultiGroupText gets one entry per column, with the column index as its position.
     * This list backs the adapter.
     */
    var constantEditList: MutableList<EditData> = ArrayList()
    /**
     * One string list per ext constant object, in object order and across all columns; the OK
     * handler indexes it by an EditData position.
     */
    var objsAdvanceContnteList: MutableList<MutableList<String>> = ArrayList()
    private var mainViewModel: MainViewModel? = null
    val result: Int get() = iResult

    /**
     * Cache of every text component across all work areas, in page order and then list order, used
     * for prev/next navigation; it is refreshed when the active component is missing from it.
     */
    private var textComponents: List<ComponentBase> = emptyList()

    /**
     * Searches each work area in page order for the active component and stores the first match.
     * When there is no active component, or no page holds it, the fields keep their earlier
     * values, -1 by default.
     */
    private fun captureSelection(owner: PrintDesignFragment2) {
        val selected = owner.activeXBase ?: return
        owner.workAreaViews.forEachIndexed { page, workarea ->
            val index = workarea.componentList.indexOf(selected)
            if (index >= 0) {
                selectedPage = page
                selectedComponent = index
                selectedName = selected.objName
                selectedClass = selected.javaClass.name
                return
            }
        }
    }

    /**
     * Returns whether editing can go on. With no recorded position it only needs some active
     * component. Otherwise the saved page and index must still exist and hold a component with the
     * same class name and objName. That component is then made current and selected. Example: if a
     * component on page 0 was deleted, index 2 may now hold another component with a different
     * objName, so the result is false.
     */
    private fun restoreSelection(): Boolean {
        val page = selectedPage
        val component = selectedComponent
        if (page < 0 || component < 0) {
            return fragment.activeXBase != null
        }
        val owner = fragment
        val workarea = owner.workAreaViews.getOrNull(page) ?: return false
        val selected = workarea.componentList.getOrNull(component) ?: return false
        if (selected.javaClass.name != selectedClass || selected.objName != selectedName) return false
        // Switches the fragment to that page before selecting the component in it.
        owner.setCurrentWorkarea(workarea)
        return workarea.selectComponent(selected)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh creation records the selection from the supplied editor; a recreated dialog
        // takes its position from the Bundle below instead.
        if (savedInstanceState == null) suppliedEditor()?.let { captureSelection(it) }
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // type is read from the saved Bundle first, then from the "type" argument, then falls back
        // to TYPE_TEXT. This lets a type change made by switchText survive recreation.
        type = savedInstanceState?.getInt("text.type")
            ?: arguments?.getInt("type", TYPE_TEXT) ?: TYPE_TEXT
        // Restores the position and the JSON edit state. The lists themselves are rebuilt later,
        // after initContent, because initContent clears them.
        if (savedInstanceState != null) {
            selectedPage = savedInstanceState.getInt("text.page", -1)
            selectedComponent = savedInstanceState.getInt("text.component", -1)
            selectedName = savedInstanceState.getString("text.name")
            selectedClass = savedInstanceState.getString("text.class")
            pendingEntries = savedInstanceState.getString("text.entries")
            pendingAdvance = savedInstanceState.getString("text.advance")
            pendingStyle = savedInstanceState.getInt("text.style")
            oldContent = savedInstanceState.getString("text.oldContent")
        }
    }

    override fun initializeEditorView() {
        // If the recorded component cannot be found again, the dialog closes before any listener
        // below is set, so no command is sent.
        if (!restoreSelection()) { dismissAllowingStateLoss(); return }
        // 根据 type 显示/隐藏列数控件
        if (type == TYPE_TEXT) {
            binding.conLineNum.visibility = View.GONE
        } else {
            binding.conLineNum.visibility = View.VISIBLE
            binding.etNumLine.setText("2")
        }
        // The adapter takes type at construction, which is why reloadContent replaces it when the
        // text kind changes.
        codeTypeListAdapter = CodeTypeListAdapter(fragment.requireActivity(), type)
        binding.rcvContent.adapter = codeTypeListAdapter
        binding.tvPrevText.setOnClickListener { switchText(-1) }
        binding.tvNextText.setOnClickListener { switchText(1) }
        binding.etNumSize.setOnClickListener { setFontSize(binding.etNumSize.text.toString()) }
        binding.tvModel.setOnClickListener {
            // Each tap cycles 0, 1, 2, 3 and back to 0, and setState applies the new value to the
            // component.
            if (state < 3) state++ else state = 0
            setState()
        }
        binding.ivAddSize.setOnClickListener {
            // Starts from 10 when the field is empty or not a number. The new size is sent
            // truncated to an Int, so "12.5" becomes 13.5 and sends 13. The field is rewritten
            // only for a single-line text.
            var fontSize = 10f
            if (!TextUtils.isEmpty(binding.etNumSize.text.toString())) {
                fontSize = binding.etNumSize.text.toString().toFloatOrNull() ?: fontSize
            }
            fontSize += 1
            val cmdUint = CmdUint(CmdType.FONTSIZE, fontSize.toInt())
            fragment.paraseCmd(cmdUint)
            if (componentText != null) {
                binding.etNumSize.setText(fontSize.toString())
            }
        }
        binding.ivReduceSize.setOnClickListener {
            var fontSize = 10f
            if (!TextUtils.isEmpty(binding.etNumSize.text.toString())) {
                fontSize = binding.etNumSize.text.toString().toFloatOrNull() ?: fontSize
            }
            fontSize -= 1
            val cmdUint = CmdUint(CmdType.FONTSIZE, fontSize.toInt())
            fragment.paraseCmd(cmdUint)
            if (componentText != null) {
                binding.etNumSize.setText(fontSize.toString())
            }
        }
        binding.ivAddLinespacingSize.setOnClickListener(View.OnClickListener {
            // Spacing steps parse the field as a Float, falling back to 0. They send the result as
            // a two-decimal string in US locale, such as "4.00", so the decimal separator is
            // always a dot.
            var value = 0f
            try {
                value = binding.etNumLinespacingSize.text.toString().toFloat()
            } catch (ex: Exception) {
            }
            value += 1f
            val linesperacing = String.format(Locale.US, "%.2f", value)
            binding.etNumLinespacingSize.setText(linesperacing)
            val cmdLinespace = CmdUint(CmdType.CHANGECOLSPACE, linesperacing)
            fragment.paraseCmd(cmdLinespace)
        })
        binding.ivReduceLinespacingSize.setOnClickListener {
            var value = 0f
            try {
                value = binding.etNumLinespacingSize.text.toString().toFloat()
            } catch (ex: Exception) {
            }
            value -= 1f
            // Decrease clamps at 0, so "0.50" becomes -0.5 and is sent as "0.00".
            if (value < 0) value = 0f
            val linesperacing = String.format(Locale.US, "%.2f", value)
            binding.etNumLinespacingSize.text = linesperacing
            val cmdLinespace = CmdUint(CmdType.CHANGECOLSPACE, linesperacing)
            fragment.paraseCmd(cmdLinespace)
        }
        binding.tvFont.setOnClickListener {
            // Passes the current font label, or a default name when the label is empty, with
            // REQUEST_CODE_GET_FONT; onResume later reads the font name back from the component.
            fragment.chooseFont(
                IntentKind.REQUEST_CODE_GET_FONT,
                if (binding.tvFont.text.toString()
                        .isNotEmpty()
                ) binding.tvFont.text.toString() else "楷体"
            )
        }
        // Tapping a numeric field opens a typed-input dialog instead of editing in place; the same
        // pattern is used for the other numeric fields.
        binding.etNumLinespacingSize.setOnClickListener { setColSpace(binding.etNumLinespacingSize.text.toString()) }
        // Row spacing uses the same step rules as line spacing but sends CHANGEROWSPACE.
        binding.ivReduceListspacingSpace.setOnClickListener {
            var value = 0f
            try {
                value = binding.etNumListspacingSpace.text.toString().toFloat()
            } catch (ex: Exception) {
            }
            value -= 1f
            if (value < 0) value = 0f
            val linesperacing = String.format(Locale.US, "%.2f", value)
            binding.etNumListspacingSpace.text = linesperacing
            val cmdLinespace = CmdUint(CmdType.CHANGEROWSPACE, linesperacing)
            fragment.paraseCmd(cmdLinespace)
        }
        binding.ivAddListspacingSpace.setOnClickListener {
            var value = 0f
            try {
                value = binding.etNumListspacingSpace.text.toString().toFloat()
            } catch (ex: Exception) {
            }
            value += 1f
            if (value < 0) value = 0f
            val linesperacing = String.format(Locale.US, "%.2f", value)
            binding.etNumListspacingSpace.text = linesperacing
            val cmdLinespace = CmdUint(CmdType.CHANGEROWSPACE, linesperacing)
            fragment.paraseCmd(cmdLinespace)
        }
        binding.etNumListspacingSpace.setOnClickListener { setRowSpace(binding.etNumListspacingSpace.text.toString()) }
        binding.butCenter1.setOnClickListener {
            val cmdUint = CmdUint(CmdType.CTLCENTERVERT, 0)
            fragment.paraseCmd(cmdUint)
        }
        binding.butCenter2.setOnClickListener {
            val cmdUint = CmdUint(CmdType.CTLCENTERHORI, 0)
            fragment.paraseCmd(cmdUint)
        }
        // For a multi-column text this label opens the column menu; for a single text it opens the
        // style list.
        binding.tvDistributed.setOnClickListener {
            if (componentMultiGroupText != null) {
                showColumnMenu()
            } else {
                chooseTextStyle()
            }
        }
        binding.tvColumnCount.setOnClickListener {
            showColumnPicker()
        }
        binding.btnCancel.setOnClickListener {
            // Cancel sends nothing more; result then reads 0.
            iResult = 0
            dismiss()
        }
        binding.btnDelete.setOnClickListener {
            dismiss()
        }
        // This field also sends CHANGECOLSPACE, and setColSpace writes its value into both
        // column-spacing fields so they show the same number.
        binding.etNumSpace.setOnClickListener { setColSpace(binding.etNumSpace.text.toString()) }
        binding.ivReduceSpace.setOnClickListener {
            var value = 0f
            try {
                value = binding.etNumSpace.text.toString().toFloat()
            } catch (ex: Exception) {
            }
            value -= 1f
            if (value < 0) value = 0f
            val linesperacing = String.format(Locale.US, "%.2f", value)
            binding.etNumSpace.text = linesperacing
            val cmdLinespace = CmdUint(CmdType.CHANGECOLSPACE, linesperacing)
            fragment.paraseCmd(cmdLinespace)
        }
        binding.ivAddSpace.setOnClickListener {
            var value = 0f
            try {
                value = binding.etNumSpace.text.toString().toFloat()
            } catch (ex: Exception) {
            }
            value += 1f
            val linesperacing = String.format(Locale.US, "%.2f", value)
            binding.etNumSpace.text = linesperacing
            val cmdLinespace = CmdUint(CmdType.CHANGECOLSPACE, linesperacing)
            fragment.paraseCmd(cmdLinespace)
        }
        binding.etNumTopmarginSize1.setOnClickListener { setTop(binding.etNumTopmarginSize1.text.toString()) }
        // The top margin steps by 1 and is sent as a two-decimal string; only the decrease clamps
        // at 0.
        binding.ivAddTopmarginSize2.setOnClickListener {
            var value = 0f
            try {
                value = binding.etNumTopmarginSize1.text.toString().toFloat()
            } catch (ex: Exception) {
            }
            value += 1f
            val top = String.format(Locale.US, "%.2f", value)
            binding.etNumTopmarginSize1.setText(top)
            val cmdTop = CmdUint(CmdType.CHANGETOP, top)
            fragment.paraseCmd(cmdTop)
        }
        binding.ivReduceTopmarginSize.setOnClickListener {
            var value = 0f
            try {
                value = binding.etNumTopmarginSize1.text.toString().toFloat()
            } catch (ex: Exception) {
            }
            value -= 1f
            if (value < 0) value = 0f
            val top = String.format(Locale.US, "%.2f", value)
            binding.etNumTopmarginSize1.setText(top)
            val cmdTop = CmdUint(CmdType.CHANGETOP, top)
            fragment.paraseCmd(cmdTop)
        }
        // Each radio sends a rotation, then a style index into g_TextStyleList. rb1 and rb2 send
        // ROTATE 0 with indices 4 and 2. rb3 sends ROTATE2 90 with index 0. TextStyleChanged
        // ignores any index outside the list.
        binding.rg.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb1 -> {
                    val cmdUint = CmdUint(CmdType.ROTATE, 0)
                    fragment.paraseCmd(cmdUint)
                    TextStyleChanged(ArrayList<Any>(), 4)
                }

                R.id.rb2 -> {
                    val cmdUint = CmdUint(CmdType.ROTATE, 0)
                    fragment.paraseCmd(cmdUint)
                    TextStyleChanged(ArrayList<Any>(), 2)
                }

                R.id.rb3 -> {
                    val cmdUint = CmdUint(CmdType.ROTATE2, 90)
                    fragment.paraseCmd(cmdUint)
                    TextStyleChanged(ArrayList<Any>(), 0)
                }
            }
        }
        binding.etLeftmarginSize.setOnClickListener { setLeft(binding.etLeftmarginSize.text.toString()) }
        // The left margin follows the same rules as the top margin but sends CHANGELEFT.
        binding.ivAddLeftmarginSize.setOnClickListener {
            var value = 0f
            try {
                value = binding.etLeftmarginSize.text.toString().toFloat()
            } catch (ex: Exception) {
            }
            value += 1f
            val top = String.format(Locale.US, "%.2f", value)
            binding.etLeftmarginSize.text = top
            val cmdTop = CmdUint(CmdType.CHANGELEFT, top)
            fragment.paraseCmd(cmdTop)
        }
        binding.ivReduceLeftmarginSize.setOnClickListener {
            var value = 0f
            try {
                value = binding.etLeftmarginSize.text.toString().toFloat()
            } catch (ex: Exception) {
            }
            value -= 1f
            if (value < 0) value = 0f
            val left = String.format(Locale.US, "%.2f", value)
            binding.etLeftmarginSize.text = left
            val cmdLeft = CmdUint(CmdType.CHANGELEFT, left)
            fragment.paraseCmd(cmdLeft)
        }
        binding.etNumAngleSize.setOnClickListener { setRotateAngle(binding.etNumAngleSize.text.toString()) }
        // The angle steps by 90 and wraps. 270 gives 360, while 360 gives 450, which resets to 0.
        // A non-integer such as "45.5" parses as 0 and becomes 90.
        binding.ivAddAngleSize.setOnClickListener {
            var value = 0
            try {
                value = binding.etNumAngleSize.text.toString().toInt()
            } catch (ex: Exception) {
            }
            value += 90
            if (value > 360) value = 0
            binding.etNumAngleSize.setText(value.toString())
            // Any exception from building or applying the rotate command is swallowed, so the
            // field can show an angle that was not applied.
            try {
                val cmdRotate = CmdUint(CmdType.ROTATE, value)
                fragment.paraseCmd(cmdRotate)
            } catch (ex: Exception) {
            }
        }
        // Decrease wraps below zero: 0 becomes -90 and is reset to 360, while 90 becomes 0.
        binding.ivReduceAngleSize.setOnClickListener {
            var value = 0
            try {
                value = binding.etNumAngleSize.text.toString().toInt()
            } catch (ex: Exception) {
            }
            value -= 90
            if (value < 0) value = 360
            binding.etNumAngleSize.setText(value.toString())
            try {
                val cmdRotate = CmdUint(CmdType.ROTATE, value)
                fragment.paraseCmd(cmdRotate)
            } catch (ex: Exception) {
            }
        }

        binding.btnOk.setOnClickListener {
            iResult = 100
            // For each edit list with more than one string whose position is a valid index, the
            // list is appended to that advance entry and the entry's first element is dropped.
            // With an empty entry and the list [x, y], the entry ends as [y].
            for (i in constantEditList) {
                if (i.list.size > 1 && i.position < objsAdvanceContnteList.size) {
                    objsAdvanceContnteList[i.position].addAll(i.list)
                    objsAdvanceContnteList[i.position].removeAt(0)
                }

            }
            // The bean carries the result code and both lists, and is sent as a single DEALTEXT
            // command before the dialog closes.
            var componentContent = NewDlgComponentTextContentBean()
            componentContent.iResult = iResult
            componentContent.objsAdvanceContnteList=objsAdvanceContnteList
            componentContent.constantEditList=constantEditList
            Log.e("TAG", "btnOk=" + Gson().toJson(componentContent));
            val cmdList = CmdUint(CmdType.DEALTEXT, componentContent)
            fragment.paraseCmd(cmdList)
            dismiss()

        }
        // initContent runs first because it clears and refills both lists. The restored JSON then
        // replaces them, so typed but unconfirmed edits survive recreation.
        initContent()
        pendingEntries?.let {
            constantEditList.clear()
            // The TypeToken tells Gson the element type, so it builds EditData objects rather than
            // generic maps.
            constantEditList.addAll(
                Gson().fromJson<List<EditData>>(
                    it,
                    object : TypeToken<List<EditData>>() {}.type
                )
            ); codeTypeListAdapter.submitList(constantEditList); codeTypeListAdapter.notifyDataSetChanged()
        }
        pendingAdvance?.let {
            // The advance list is replaced by a new list object parsed from JSON, not filled in
            // place.
            objsAdvanceContnteList = Gson().fromJson(
                it,
                object : TypeToken<MutableList<MutableList<String>>>() {}.type
            )
        }
        // The style index from the Bundle is only taken when saved edit entries were present.
        if (pendingEntries != null) state = pendingStyle
        // Pending values are cleared so that a later initContent, from a column change or a
        // switch, does not apply them again.
        pendingEntries = null; pendingAdvance = null; updateTextNav()
    }

    /**
     * Handles a tap on a view whose tag is an ArrayList<String>. When the first entry equals
     * oldContent followed by three carriage returns, it is removed from that same tagged list. The
     * list then goes to DlgComponentTextContentAdvance. Example: with oldContent "A", a leading
     * "A\r\r\r" is removed; with oldContent null the compared text is "null\r\r\r".
     */
    fun onClick(v: View) {
        val list = v.tag as ArrayList<String>
        if (list.size > 0) {
            if (!TextUtils.isEmpty(list.get(0)) && list.get(0).equals("${(oldContent)}\r\r\r")) {
                list.removeAt(0)
            }
        }
        if (list.size > 0) {
            Log.e("tag", "list=" + list.get(0))
        }
        Log.e("tag", "oldContent=" + (oldContent))
        curView = v
        var dlg = DlgComponentTextContentAdvance(context)
        dlg.setExtObj(list)
        dlg.show()
        dlg.setOnDismissListener { }
    }

    override fun onResume() {
        super.onResume()
        // Until editorViewReady is set the binding cannot be used, so nothing is refreshed.
        if (!editorViewReady) return
        // Reads the font name again from whichever text component is held, so the label follows a
        // change made while the dialog was paused; an empty name leaves the label as it is.
        val font = componentText?.fontName ?: componentMultiGroupText?.fontName
        if (!font.isNullOrEmpty()) binding.tvFont.text = font
    }

    /**
     * Rebuilds the dialog from fragment.activeXBase. It resets isEdits and both lists, and closes
     * the dialog when nothing is selected or the selection is not a text type. It then fills every
     * control from the component and hands the new edit list to the adapter.
     */
    private fun initContent() {
        isEdits = false
        var extConstantObjListOne = ArrayList<Any>()
        var listOne = ArrayList<String>()
        mCurComponent = fragment.activeXBase
        if (mCurComponent == null) {
            dismiss()
            return
        }
        // Both lists are emptied before filling, which is why callers that want to keep typed or
        // restored entries copy them back afterwards.
        constantEditList.clear()
        objsAdvanceContnteList.clear()
        if (fragment.activeXBase != null) {
            // componentText and componentMultiGroupText are not cleared here; reloadContent nulls
            // both before it calls this for another component.
            if (fragment.activeXBase is ComponentText) {
                componentText = fragment.activeXBase as ComponentText
                Log.e("TAG", "changeCurSelectComponent=" + (componentText!!.fontSize))
                isEdits = true
            } else if (fragment.activeXBase is ComponentMultiGroupText) {
                componentMultiGroupText = fragment.activeXBase as ComponentMultiGroupText
                Log.e("TAG", "changeCurSelectComponent=" + (componentMultiGroupText!!.fontSize))
                isEdits = true
            }
        }
        if (!isEdits) {
            dismiss()
            return
        }
        if (componentText != null) {
            binding.etNumSize.setText(componentText!!.getFontSize().toString() + "")
            binding.etNumLinespacingSize.setText(
                componentText!!.getColSpace().toString() + ""
            )
            binding.etNumListspacingSpace.setText(
                componentText!!.getRowSpace().toString() + ""
            )
            // An empty font name shows a fixed default label instead.
            if (!TextUtils.isEmpty(componentText!!.getFontName())) {
                binding.tvFont.text = componentText!!.getFontName().toString() + ""
            } else {
                binding.tvFont.text = "字体"
            }
            val style = componentText!!.getStyle()
            // The style label is only changed when the component's style is found in
            // g_TextStyleList.
            val styleid = GlobalList.findListIndexByObj(GlobalList.g_TextStyleList, style)
            if (styleid >= 0 && styleid < GlobalList.g_TextStyleList!!.size) {
                val selStyle = GlobalList.g_TextStyleList!![styleid]
                binding.tvDistributed.setText(getContext()?.getString(selStyle.getTitleResId()))
            }
            showPositionInfo(componentText)
            // Only one style is shown. Bold wins over italic, and italic over underline. With none
            // set, state keeps its value: 0 on first open, and reset to 0 by reloadContent.
            if (componentText!!.getBold() > 0) {
                state = 1
            } else if (componentText!!.getItalic() > 0) {
                state = 2
            } else if (componentText!!.getUnderLine() > 0) {
                state = 3
            }

            // setState also sends the bold, italic and underline changes to the fragment, so
            // opening the dialog applies the shown style to the component again.
            setState()

            val content = componentText!!.getContent()
            // Each ext constant object adds one empty advance entry, even a null or empty one, so
            // entries match object positions. The strings of every ConstantObject found are joined
            // into the single list listOne.
            val objList = componentText!!.getExtConstantObjList() as MutableList<List<Any>>
            for (oneObj in objList) {
                val constant = ArrayList<String>()
                objsAdvanceContnteList.add(constant)
                if (oneObj == null || oneObj.isEmpty()) continue
                if (oneObj[0] is ConstantObject) {
                    val constantObj = oneObj[0] as ConstantObject
                    for (i in constantObj.constantList!!) {
                        listOne.add(i)
                    }
                }
            }

            // A single-line text yields exactly one EditData, at position 0.
            constantEditList.add(EditData(content, listOne, 0))
        }
        if (componentMultiGroupText != null) {
            binding.etNumSize.setText(componentMultiGroupText!!.getFontSize().toString() + "")
            binding.etNumLinespacingSize.setText(
                componentMultiGroupText!!.getColSpace().toString() + ""
            )
            binding.etNumListspacingSpace.setText(
                componentMultiGroupText!!.getRowSpace().toString() + ""
            )
            if (!TextUtils.isEmpty(componentMultiGroupText!!.getFontName())) {
                binding.tvFont.text = componentMultiGroupText!!.getFontName().toString() + ""
            } else {
                binding.tvFont.text = "字体"
            }
            val style = componentMultiGroupText!!.getStyle()
            val styleid = GlobalList.findListIndexByObj(GlobalList.g_TextStyleList, style)
            if (styleid >= 0 && styleid < GlobalList.g_TextStyleList!!.size) {
                val selStyle = GlobalList.g_TextStyleList!![styleid]
                binding.tvDistributed.setText(getContext()?.getString(selStyle.getTitleResId()))
            }
            // When GetDirectory() is 1, the style label is replaced by a column label chosen from
            // the column count. Three columns show the three-column string; 2, 0 or 5 columns all
            // show the two-column one.
            if (componentMultiGroupText!!.GetDirectory() == 1) {
                val columns = componentMultiGroupText!!.getTextList().size
                binding.tvDistributed.setText(
                    when (columns) {
                        4 -> getString(R.string.multi_text_4_cols)
                        3 -> getString(R.string.multi_text_3_cols)
                        1 -> getString(R.string.multi_text_1_col)
                        else -> getString(R.string.multi_text_2_cols)
                    }
                )
            }
            binding.tvColumnCount.text = columnLabel(componentMultiGroupText!!.getTextList().size) + "▼"

            showPositionInfo(componentMultiGroupText)
            if (componentMultiGroupText!!.getBold() > 0) {
                state = 1
            } else if (componentMultiGroupText!!.getItalic() > 0) {
                state = 2
            } else if (componentMultiGroupText!!.getUnderLine() > 0) {
                state = 3
            }
            setState()
            // Each column gets its own EditData with its column index as position. Advance entries
            // from all columns go into one shared list in column order, so column 1's entries
            // follow all of column 0's.
            if (componentMultiGroupText!!.getTextList().size > 0) {
                for (i2 in componentMultiGroupText!!.getTextList().indices) {
                    val listOne2 = ArrayList<String>()
                    val cmpText = componentMultiGroupText!!.getTextList().get(i2) as ComponentText
                    val objList2 = cmpText.getExtConstantObjList() as MutableList<List<Any>>
                    for (oneObj2 in objList2) {
                        val constant = ArrayList<String>()
                        objsAdvanceContnteList.add(constant)
                        if (oneObj2 == null || oneObj2.isEmpty()) continue
                        if (oneObj2[0] is ConstantObject) {
                            val constantObj = oneObj2[0] as ConstantObject
                            for (i in constantObj.constantList!!) {
                                listOne2.add(i)
                            }
                        }
                    }
                    val contentString = (componentMultiGroupText!!.getTextList().get(i2) as ComponentText)
                        .getContent()
                    constantEditList.add(EditData(contentString, listOne2, i2))

                }
            }
        }

        // 仅多列文本显示列数指示
        binding.tvColumnCount.visibility = if (componentMultiGroupText != null) View.VISIBLE else View.GONE
        // The same constantEditList object is submitted on every rebuild, so notifyDataSetChanged
        // is called to redraw its changed contents.
        codeTypeListAdapter.submitList(constantEditList)
        codeTypeListAdapter.notifyDataSetChanged()
    }

    /**
     * Collects every ComponentText and ComponentMultiGroupText from all work areas in page order,
     * then list order, and stores them in the cache.
     */
    private fun loadTextComponents(): List<ComponentBase> {
        val result = ArrayList<ComponentBase>()
        fragment.workAreaViews.forEach { workarea ->
            workarea.componentList.forEach { component ->
                if (component is ComponentText || component is ComponentMultiGroupText) result += component
            }
        }
        textComponents = result
        return result
    }

    /**
     * Finds the active component in the cache by identity, refreshing the cache once when it is
     * empty or the component is missing; returns -1 if it is still not found.
     */
    private fun currentTextIndex(): Int {
        if (textComponents.isEmpty()) loadTextComponents()
        val index = textComponents.indexOfFirst { it === fragment.activeXBase }
        if (index >= 0) return index
        loadTextComponents()
        return textComponents.indexOfFirst { it === fragment.activeXBase }
    }

    /**
     * Hides navigation when there are 0 or 1 text components. Otherwise it shows a 1-based
     * position: index 1 of 3 shows "2/3", and index -1 of 3 shows "0/3".
     */
    private fun updateTextNav() {
        val index = currentTextIndex()
        val total = textComponents.size
        if (total <= 1) {
            binding.navText.visibility = View.GONE
        } else {
            binding.navText.visibility = View.VISIBLE
            binding.tvTextIndex.text = "${index + 1}/$total"
        }
    }

    /**
     * Moves to the previous or next text component with wrap-around. With 3 components, index 0
     * and delta -1 give (0 - 1 + 3) % 3 = 2, the last one.
     */
    private fun switchText(delta: Int) {
        val index = currentTextIndex()
        if (index < 0 || textComponents.size <= 1) return
        val target = textComponents[(index + delta + textComponents.size) % textComponents.size]
        // Edits are sent while the old component is still active, before the selection moves.
        applyCurrentContent()
        val workarea = fragment.workAreaViews.firstOrNull { it.componentList.contains(target) } ?: return
        // 多工作区时同步切换当前激活的 workarea
        if (fragment.workAreaViews.size > 1) fragment.setCurrentWorkarea(workarea)
        if (!workarea.selectComponent(target)) return
        // If selection reports success but activeXBase is still another component, everything is
        // unselected and the target is selected again.
        if (fragment.activeXBase !== target) {
            workarea.unSelectAll(); workarea.selectComponent(target)
        }
        // The dialog is rebuilt for the new component before the position label is updated, so the
        // label reflects the new selection.
        reloadContent(target)
        updateTextNav()
    }

    /** 把弹窗当前的列表/属性状态应用回组件 content(切换前调用),防止切换组件丢失编辑 */
    private fun applyCurrentContent() {
        // Does the same merge and DEALTEXT send as OK but leaves the dialog open. Nothing is sent
        // when there are no edit entries. Any exception is logged, so a failed apply does not stop
        // the switch.
        if (constantEditList.isEmpty()) return
        try {
            for (i in constantEditList) {
                if (i.list.size > 1 && i.position < objsAdvanceContnteList.size) {
                    objsAdvanceContnteList[i.position].addAll(i.list)
                    objsAdvanceContnteList[i.position].removeAt(0)
                }
            }
            val bean = NewDlgComponentTextContentBean()
            bean.iResult = 100
            bean.objsAdvanceContnteList = objsAdvanceContnteList
            bean.constantEditList = constantEditList
            fragment.paraseCmd(CmdUint(CmdType.DEALTEXT, bean))
        } catch (e: Exception) {
            Log.e("TAG", "applyCurrentContent", e)
        }
    }

    /**
     * Resets the per-component fields and state, and picks type from the target's class. It
     * replaces the adapter because CodeTypeListAdapter takes the type at construction, then
     * rebuilds everything through initContent.
     */
    private fun reloadContent(target: ComponentBase) {
        componentText = null
        componentMultiGroupText = null
        state = 0
        type = if (target is ComponentMultiGroupText) TYPE_MULTI else TYPE_TEXT
        binding.conLineNum.visibility = if (type == TYPE_TEXT) View.GONE else View.VISIBLE
        codeTypeListAdapter = CodeTypeListAdapter(fragment.requireActivity(), type)
        binding.rcvContent.adapter = codeTypeListAdapter
        initContent()
    }

    /**
     * Preselects the current style of mCurComponent in the list; the callback only acts on a
     * non-negative selection.
     */
    private fun chooseTextStyle() {
        var selStyle: EnumTextStyle? = null
        if (mCurComponent is ComponentText) {
            selStyle = (mCurComponent as ComponentText).getStyle()
        }
        if (mCurComponent is ComponentMultiGroupText) {
            selStyle = (mCurComponent as ComponentMultiGroupText).getStyle()
        }
        Function.showOneTextSingleSelect(
            context,
            R.string.text_property_style_select_text_sytle,
            GlobalList.g_TextStyleList,
            selStyle
        ) { dlgPossessionOrControlActions, selId ->
            if (selId >= 0) {
                TextStyleChanged(
                    dlgPossessionOrControlActions!!, selId
                )
            }
        }
    }

    /**
     * Any count other than 1, 3 or 4, including 0 and 5, gets the two-column label.
     */
    private fun columnLabel(n: Int) = when (n) {
        1 -> "单列"
        3 -> "三列"
        4 -> "四列"
        else -> "双列"
    }

    /**
     * Single-choice column picker for a multi-column text. The preselected row is the column count
     * clamped to 1..4, minus one, so 0 columns preselect row 0 and 6 preselect row 3. Picking row
     * n applies n + 1 columns to the component, updates both labels and the line field, then
     * rebuilds the edit lists.
     */
    private fun showColumnPicker() {
        val multi = componentMultiGroupText ?: return
        val labels = arrayOf("单列", "双列", "三列", "四列")
        val checked = multi.getTextList().size.coerceIn(1, 4) - 1
        AlertDialog.Builder(requireContext()).setTitle("列数")
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                val c = which + 1
                fragment.setMultiGroupColumns(multi, c)
                binding.tvColumnCount.text = labels[which] + "▼"
                binding.tvDistributed.setText(
                    when (c) {
                        4 -> getString(R.string.multi_text_4_cols)
                        3 -> getString(R.string.multi_text_3_cols)
                        1 -> getString(R.string.multi_text_1_col)
                        else -> getString(R.string.multi_text_2_cols)
                    }
                )
                binding.etNumLine.setText(c.toString())
                // Changing the column count changes getTextList, so the edit lists are rebuilt
                // from the component, keeping what was typed in the columns that stay.
                initContentKeepingTyped()
                dialog.dismiss()
            }.show()
    }

    /** 多列文本时点击样式弹出列数选择 */
    private fun showColumnMenu() {
        // Column menu opened from the style label. Here a count of 0 or 5 preselects the second
        // row. After the fragment changes the column count, both labels and the line field are
        // updated, and the lists are rebuilt from the changed component.
        val multi = componentMultiGroupText ?: return
        val labels = arrayOf(
            getString(R.string.multi_text_1_col), getString(R.string.multi_text_2_cols),
            getString(R.string.multi_text_3_cols), getString(R.string.multi_text_4_cols)
        )
        val checked = when (multi.getTextList().size) {
            1 -> 0
            3 -> 2
            4 -> 3
            else -> 1
        }
        AlertDialog.Builder(requireContext()).setTitle(R.string.ui_more_text_options)
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                val c = which + 1
                fragment.setMultiGroupColumns(multi, c)
                binding.tvDistributed.setText(labels[which])
                binding.tvColumnCount.text = columnLabel(c) + "▼"
                binding.etNumLine.setText(c.toString())
                initContentKeepingTyped()   // 重新同步输入框与列数
                dialog.dismiss()
            }.show()
    }

    /** 列数改变后重建输入框，保留的列仍显示已输入、未确定的内容 */
    private fun initContentKeepingTyped() {
        // Keeps a shallow copy of the current entries, rebuilds from the component, then puts the
        // old EditData objects back over the first entries. Going from 3 to 2 columns keeps typed
        // entries 0 and 1. Going from 2 to 4 keeps 0 and 1, while columns 2 and 3 come fresh from
        // the component.
        val typed = ArrayList(constantEditList)
        initContent()
        for (i in 0 until minOf(typed.size, constantEditList.size)) constantEditList[i] = typed[i]
        codeTypeListAdapter.notifyDataSetChanged()
    }

    /**
     * Ignores indices outside g_TextStyleList. Otherwise it shows the item's title and passes the
     * id of its EnumTextStyle to changeTextStyle.
     */
    private fun TextStyleChanged(list: List<*>, selId: Int) {
        if (selId < 0 || selId >= GlobalList.g_TextStyleList.size) return
        val selStyle = GlobalList.g_TextStyleList[selId] as ListItem
        binding.tvDistributed.text = context?.getString(selStyle.titleResId)
        val obj = selStyle.getObj()
        fragment.changeTextStyle((obj as EnumTextStyle).id)
    }

    /**
     * Writes left and top with two decimals in US locale, and the rotation truncated to an
     * integer, so 89.9 shows as "89"; a null component leaves the fields unchanged.
     */
    fun showPositionInfo(PrintActiveX: ComponentBase?) {
        Log.e("TAG", "showPositionInfo3")
        if (PrintActiveX == null) return
        Log.e("TAG", "showPositionInfo4")
        binding.etLeftmarginSize.setText(String.format(Locale.US, "%.2f", PrintActiveX.getLeft()))
        binding.etNumTopmarginSize1.setText(String.format(Locale.US, "%.2f", PrintActiveX.getTop()))
        binding.etNumAngleSize.setText(String.format("%d", PrintActiveX.getRotation().toInt()))
    }

    /**
     * Opens InputDlg prefilled with the current size. OK copies the text into the size field
     * first, then, if a component is active, sends FONTSIZE as a Float, which is 0 when the text
     * is not a number. The step buttons send an Int instead.
     */
    private fun setFontSize(oldFontSize: String) {
        var editText = EditText(getContext())
        editText.setText(oldFontSize)
        val dlg = InputDlg(
            context, editText, resources.getString(R.string.input_font_size), ""
        )
        dlg.setClickListener(object : InputDlg.IMyClick {
            override fun doOK() {
                val fontSize = editText.getText().toString()
                binding.etNumSize.setText(fontSize)
                mCurComponent = fragment.activeXBase
                if (mCurComponent == null) return
                var FontSize = 0f
                try {
                    FontSize = fontSize.toFloat()
                } catch (ex: Exception) {
                }
                val cmdFontSize = CmdUint(CmdType.FONTSIZE, FontSize)
                fragment.paraseCmd(cmdFontSize)
                dlg.dismiss()
            }

            override fun doCancel() {
                dlg.dismiss()
            }
        })
        dlg.show()
    }

    /**
     * OK writes the typed text into both column-spacing fields and sends it as typed, without the
     * two-decimal formatting used by the step buttons.
     */
    private fun setColSpace(oldHeight: String) {
        var editText: EditText = EditText(getContext())
        editText.setText(oldHeight)
        val dlg = InputDlg(
            context, editText, resources.getString(R.string.input_col_space), ""
        )
        dlg.setClickListener(object : InputDlg.IMyClick {
            override fun doOK() {
                val pageHeight = editText.getText().toString()
                binding.etNumSpace.setText(pageHeight)
                binding.etNumLinespacingSize.setText(pageHeight)
                mCurComponent = fragment.activeXBase
                if (mCurComponent == null) return
                val cmdColSpace = CmdUint(CmdType.CHANGECOLSPACE, pageHeight)
                fragment.paraseCmd(cmdColSpace)
                dlg.dismiss()
            }

            override fun doCancel() {
                dlg.dismiss()
            }
        })
        dlg.show()
    }

    /**
     * OK sends the typed row spacing as typed, again without two-decimal formatting.
     */
    private fun setRowSpace(oldHeight: String) {
        var editText: EditText = EditText(getContext())
        editText.setText(oldHeight)
        val dlg = InputDlg(
            context, editText, resources.getString(R.string.input_row_space), ""
        )
        dlg.setClickListener(object : InputDlg.IMyClick {
            override fun doOK() {
                val pageHeight = editText.getText().toString()
                binding.etNumListspacingSpace.setText(pageHeight)
                mCurComponent = fragment.activeXBase
                if (mCurComponent == null) return
                val cmdRowSpace = CmdUint(CmdType.CHANGEROWSPACE, pageHeight)
                fragment.paraseCmd(cmdRowSpace)
                dlg.dismiss()
            }

            override fun doCancel() {
                dlg.dismiss()
            }
        })
        dlg.show()
    }

    /**
     * OK shows the typed left margin and sends it unchanged as CHANGELEFT when a component is
     * active.
     */
    private fun setLeft(oldLeft: String) {
        var editText: EditText = EditText(getContext())
        editText.setText(oldLeft)
        val dlg = InputDlg(
            context, editText, resources.getString(R.string.input_left_margin), ""
        )
        dlg.setClickListener(object : InputDlg.IMyClick {
            override fun doOK() {
                val pageHeight = editText.getText().toString()
                binding.etLeftmarginSize.text = (pageHeight)
                mCurComponent = fragment.activeXBase
                if (mCurComponent == null) return
                val cmdLeft = CmdUint(CmdType.CHANGELEFT, pageHeight)
                fragment.paraseCmd(cmdLeft)
                dlg.dismiss()
            }

            override fun doCancel() {
                dlg.dismiss()
            }
        })
        dlg.show()
    }

    /**
     * OK shows the typed top margin and sends it unchanged as CHANGETOP when a component is
     * active.
     */
    private fun setTop(oldTop: String) {
        var editText: EditText = EditText(getContext())
        editText.setText(oldTop)
        val dlg = InputDlg(
            context, editText, resources.getString(R.string.input_top_margin), ""
        )
        dlg.setClickListener(object : InputDlg.IMyClick {
            override fun doOK() {
                val pageHeight = editText.getText().toString()
                binding.etNumTopmarginSize1.setText(pageHeight)
                mCurComponent = fragment.activeXBase
                if (mCurComponent == null) return
                val cmdTop = CmdUint(CmdType.CHANGETOP, pageHeight)
                fragment.paraseCmd(cmdTop)
                dlg.dismiss()
            }

            override fun doCancel() {
                dlg.dismiss()
            }
        })
        dlg.show()
    }

    /**
     * The typed angle must be an integer, or 0 is sent. Unlike the 90-degree steps there is no
     * wrapping, so a typed 450 is sent as 450.
     */
    private fun setRotateAngle(oldAngle: String) {
        var editText: EditText = EditText(getContext())
        editText.setText(oldAngle)
        val dlg = InputDlg(
            context, editText, resources.getString(R.string.input_rotate_angle), ""
        )
        dlg.setClickListener(object : InputDlg.IMyClick {
            override fun doOK() {
                val pageHeight = editText.getText().toString()
                binding.etNumAngleSize.setText(pageHeight)
                mCurComponent = fragment.activeXBase
                if (mCurComponent == null) return
                var iRotateAngle = 0
                try {
                    iRotateAngle = pageHeight.toInt()
                } catch (ex: Exception) {
                }
                val cmdRotate = CmdUint(CmdType.ROTATE, iRotateAngle)
                fragment.paraseCmd(cmdRotate)
                dlg.dismiss()
            }

            override fun doCancel() {
                dlg.dismiss()
            }
        })
        dlg.show()
    }

    /**
     * Turns bold, italic and underline off first, so at most one is on afterwards. A state outside
     * 0..3 leaves all three off and the label unchanged.
     */
    fun setState() {
        fragment.changeTextBold(0)
        fragment.changeTextItalic(0)
        fragment.changeTextUnderline(0)
        when (state) {
            0 -> {
                binding.tvModel.setText("常规")
            }

            1 -> {
                binding.tvModel.setText("粗体")
                fragment.changeTextBold(1)
            }

            2 -> {
                binding.tvModel.setText("斜体")
                fragment.changeTextItalic(1)
            }

            3 -> {
                binding.tvModel.setText("下划线")
                fragment.changeTextUnderline(1)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // When the view is not built yet, the pending JSON is passed on unchanged, so a dialog
        // recreated twice before showing keeps its unconfirmed edits.
        outState.putInt("text.type", type); outState.putInt("text.page", selectedPage); outState.putInt("text.component", selectedComponent); outState.putString("text.name", selectedName); outState.putString("text.class", selectedClass); outState.putString("text.oldContent", oldContent); outState.putInt("text.style", state); outState.putString("text.entries", if (editorViewReady) Gson().toJson(constantEditList) else pendingEntries); outState.putString("text.advance", if (editorViewReady) Gson().toJson(objsAdvanceContnteList) else pendingAdvance); super.onSaveInstanceState(outState)
    }

    /**
     * Calls resetAdapter when the host is MainActivity3, and drops references to components and
     * views so they are not held after the view is gone. It also detaches the RecyclerView adapter
     * and clears isEdits2 before the superclass runs.
     */
    override fun onDestroyView() {
        (activity as? MainActivity3)?.resetAdapter()
        componentText = null
        componentMultiGroupText = null
        mCurComponent = null
        curView = null
        binding.rcvContent.adapter = null
        mainViewModel?.isEdits2 = false
        super.onDestroyView()
    }

    /**
     * Values of type and of the "type" argument; the same value is passed to CodeTypeListAdapter.
     */
    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_MULTI = 2
    }
}
