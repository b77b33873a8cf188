/*
 * Shows a page-setup form for the label being designed and, on confirm, applies the edited values
 * to the owning design fragment and stores them. initializeEditorView fills the form from the
 * fragment and saved defaults, forces the sensor to continuous, and wires the listeners. The radio
 * groups only update the mode fields. setConfirmBtn then reads every field, sends the print
 * commands and saves the values. It finishes by posting MessageEvent(-1) on the default EventBus.
 * A dialog made with the no-argument constructor never calls captureEditor, so nothing here gives
 * printDesignActivity an editor.
 */
package com.torlaro.dialog

import android.text.InputType
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.global.GlobalVar
import com.global.PrintParamDefaults
import com.global.PrinterEnumCollect
import com.global.SharePreferenceUtil
import com.lvrenyang.printescheme.R
import com.lvrenyang.printescheme.databinding.NewDlgSetupBinding
import com.torlaro.bean.MessageEvent
import com.torlaro.home.PrintDesignFragment2
import com.printer.activex.CmdType
import com.printer.activex.CmdUint
import com.printer.activex.InputDlg
import org.greenrobot.eventbus.EventBus

/**
 * The mode and offset fields carry the user's choices from the time the form opens until
 * setConfirmBtn applies them.
 */
class PageSetttingDialog : RestorableEditorDialog<NewDlgSetupBinding> {
    /**
     * Set to CONTINUE when the form opens and changed nowhere else, so confirming reapplies
     * CONTINUE.
     */
    var m_Sensor: PrinterEnumCollect.EnumSensor? = null
    var m_PrintMode1: PrinterEnumCollect.EnumPrintModeHeatTransfer? = null
    var m_CutterMode: PrinterEnumCollect.EnumCutterMode? = null
    /**
     * Written only by setConfirmBtn, from the offset field, with 0 when the text is not an
     * integer.
     */
    var iOffset = 0
    /**
     * The label name with every ".blx" removed, so "shelf.blx" becomes "shelf".
     */
    var lableName: String = ""


    constructor()


    /**
     * Captures the owner so that printDesignActivity can reach it later.
     */
    constructor(owner: PrintDesignFragment2) {
        this.captureEditor(owner)
    }

    val printDesignActivity: PrintDesignFragment2
        get() = editor

    override fun initializeEditorView() {
        val rg2 = binding.rg2
        val rg3 = binding.rg3

        val etOffset: TextView = binding.etOffset
        // An empty name is replaced by the default and written back to the fragment before it is
        // shown.
        if (TextUtils.isEmpty(printDesignActivity.oldLabelName)) {
            printDesignActivity.oldLabelName = "未命名"
        }
        lableName = printDesignActivity.oldLabelName.replace(".blx", "")
        binding.tv00.text = lableName

        // The sensor is saved and applied at once, before confirm, so cancelling does not undo it.
        m_Sensor = PrinterEnumCollect.EnumSensor.CONTINUE
        SharePreferenceUtil.instance(context)
            .saveInt(SharePreferenceUtil.EnumKeyWord.SENSOR, m_Sensor!!.getVal())
        printDesignActivity.changeSensor(PrinterEnumCollect.EnumSensor.CONTINUE)
        run {
            // A missing preference reads as 1. Only 0 maps to heat transfer, and any other value
            // maps to thermal induction.
            val valTem = SharePreferenceUtil.instance(null).loadInt(
                SharePreferenceUtil.EnumKeyWord.PRINTMODE_HEAT_TRANSFER,
                1
            )
            m_PrintMode1 = if (valTem == 0) PrinterEnumCollect.EnumPrintModeHeatTransfer.HEAT_TRANSFER
                else  PrinterEnumCollect.EnumPrintModeHeatTransfer.THERMAL_INDUCTION

            if (m_PrintMode1 == PrinterEnumCollect.EnumPrintModeHeatTransfer.HEAT_TRANSFER) {
                rg2.check(R.id.rb_rezhuan)
            } else {
                rg2.check(R.id.rb_remin)
            }
        }

        // A stored 0 checks "off" and any other value checks "on". m_CutterMode is read on its own
        // and is not derived from the radio state.
        if (PrintParamDefaults.getCutterMode(context) == 0) {
            rg3.check(R.id.rb_off)
        } else {
            rg3.check(R.id.rb_on)
        }

        m_CutterMode = PrintParamDefaults.cutterModeOf(context)

        etOffset.setText(PrintParamDefaults.getOffset(context).toString())

        binding.etWidth.setText(printDesignActivity.getPageWidth().toString())
        binding.etHeight.setText(printDesignActivity.getPageHeight().toString())
        binding.etTemperature.setText(printDesignActivity.getDensity().toString())
        binding.etSpeed.setText(PrintParamDefaults.getSpeed(context).toString())

        // The offset is edited in a separate input dialog with a signed decimal keyboard.
        etOffset.setOnClickListener {
            val editText = EditText(context)
            editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            editText.setText(etOffset.text)

            InputDlg(context, editText,
                requireActivity().resources.getString(R.string.input_print_offset),
                "Offset").apply {
                setClickListener(object : InputDlg.IMyClick { override fun onInputDlgClick(which: String?, tag: String?) {
                    if (which == InputDlg.mOkString) {
                        val offsetTxt = editText.text.toString()
                        // Empty input is shown as "0", which toIntOrNull then saves as offset 0.
                        etOffset.text = if (TextUtils.isEmpty(offsetTxt)) {
                            "0"
                        } else {
                            offsetTxt
                        }
                        val s = etOffset.text.toString()
                        // Decimal or incomplete input is not saved as an offset
                        s.toIntOrNull()?.let { PrintParamDefaults.saveOffset(context, it) }

                    }
                }})
            }.show()
        }





        // Any unknown id falls back to heat transfer.
        rg2.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_remin -> m_PrintMode1 =
                    PrinterEnumCollect.EnumPrintModeHeatTransfer.THERMAL_INDUCTION
                R.id.rb_rezhuan -> m_PrintMode1 =
                    PrinterEnumCollect.EnumPrintModeHeatTransfer.HEAT_TRANSFER
                else -> m_PrintMode1 =
                    PrinterEnumCollect.EnumPrintModeHeatTransfer.HEAT_TRANSFER
            }
        }

        // Any unknown id falls back to cutting every label.
        rg3.setOnCheckedChangeListener { group, checkedId->
            when (checkedId) {
                R.id.rb_off -> m_CutterMode = PrinterEnumCollect.EnumCutterMode.CUTTER_OFF
                R.id.rb_on -> m_CutterMode = PrinterEnumCollect.EnumCutterMode.CUTTER_EVERY_LABEL
                else -> m_CutterMode = PrinterEnumCollect.EnumCutterMode.CUTTER_EVERY_LABEL
            }

        }

        binding.tvCancel.setOnClickListener{
            dismiss()
        }

        // The checkbox starts checked only when the fragment has more than one work-area view.
        if (printDesignActivity.getWorkAreaViewCount() <= 1 ) {
            binding.checkbox.setChecked(false)
        }else binding.checkbox.setChecked(true)

        // Confirm applies everything before dismissing, while cancel only dismisses.
        binding.tvSure.setOnClickListener{
            setConfirmBtn()
            dismiss()
        }


        binding.tv00.setOnClickListener {
            val editText = EditText(context)
            editText.setText(binding.tv00.text)

            InputDlg(context, editText,
                requireActivity().resources.getString(R.string.input_print_model_name),
                "Name").apply {
                setClickListener(object : InputDlg.IMyClick { override fun onInputDlgClick(which: String?, tag: String?) {
                    if (which == InputDlg.mOkString) {
                        val nameTxt = editText.text.toString()
                        binding.tv00.text = if (TextUtils.isEmpty(nameTxt)) {
                            "未命名"
                        } else {
                            nameTxt
                        }

                        lableName = binding.tv00.text.toString().replace(".blx", "")
                    }
                }})
            }.show()
        }


    }

    //  设置确定
    fun setConfirmBtn() {
        // "12" gives 12, but "1.5" or "-" gives 0.
        iOffset = binding.etOffset.text.toString().toIntOrNull() ?: 0
        // 设置页面大小
        printDesignActivity.setPageSize(
            binding.checkbox.isChecked, binding.etWidth.text.toString(), binding.etHeight.text.toString())

        // The mode is saved as its value and also applied to the fragment.
        if (m_PrintMode1 != null) {
            // 设置热转热感模式
            SharePreferenceUtil.instance(null)
                .saveInt(SharePreferenceUtil.EnumKeyWord.PRINTMODE_HEAT_TRANSFER, m_PrintMode1!!.getVal())
            printDesignActivity.setPrintModeHeatOrThermal(m_PrintMode1!!)
        }

        if (m_Sensor != null) {
            // 设置传感器属性
            SharePreferenceUtil.instance(null)
                .saveInt(SharePreferenceUtil.EnumKeyWord.SENSOR, m_Sensor!!.getVal())
            printDesignActivity.changeSensor(m_Sensor!!)
        }

        onItemCutterModeSelected()

        //打印偏移
        try {
            val cmdUint = CmdUint(CmdType.PRTOFFSET, iOffset)
            printDesignActivity.paraseCmd(cmdUint)
            PrintParamDefaults.saveOffset(context, iOffset)
        } catch (e: Exception) {

        }
        //打印浓度
        try {
            // toInt throws on text that is not an integer, and the catch below swallows it. A
            // density of 0 is never sent.
            val iDensity = binding.etTemperature.text.toString().toInt()
            if (iDensity != 0) {
                val cmdUint = CmdUint(CmdType.PRTDENSITY, iDensity)
                printDesignActivity.paraseCmd(cmdUint)
            }
        } catch (e: Exception) {

        }
        //打印速度
        val iSpeed = try {
            // Blank or invalid speed falls back to the stored speed, and the result is clamped.
            // The field is then rewritten so it shows the value actually used.
            binding.etSpeed.text.toString().toIntOrNull()
                ?: PrintParamDefaults.getSpeed(context)
        } catch (e: Exception) {
            PrintParamDefaults.getSpeed(context)
        }.let { PrintParamDefaults.clampSpeed(it) }
        binding.etSpeed.setText(iSpeed.toString())
        PrintParamDefaults.saveSpeed(context, iSpeed)
        val cmdUintSpeed = CmdUint(CmdType.SPEED, iSpeed)
        printDesignActivity.paraseCmd(cmdUintSpeed)

        // Posted only after every setting above has been applied.
        EventBus.getDefault().post(MessageEvent( -1))
    }

    /**
     * Does nothing when m_CutterMode is null. Otherwise the mode is saved both to
     * PrintParamDefaults and to the preference key, set globally and on the fragment, and finally
     * applyUniformPrintSettings runs.
     */
    private fun onItemCutterModeSelected() {
        m_CutterMode?.let {
            val cutterModeVal = it.getVal()
            PrintParamDefaults.saveCutterMode(context, cutterModeVal)
            SharePreferenceUtil.instance(null)
                .saveInt(SharePreferenceUtil.EnumKeyWord.CUTTERMODE, cutterModeVal)
            GlobalVar.g_CutterMode = it
            printDesignActivity.setCutterMode(it)
            printDesignActivity.applyUniformPrintSettings()
        }
    }


}
