/*
 * Dialog that stores the checkbox state as PRINTER_NOTICE1, writing 1 when checked and 0 when
 * unchecked. Cancel writes 0 before closing, and confirm closes with whatever value the checkbox
 * last saved.
 */
package com.torlaro.dialog

import com.fd.baselib.view.BaseDialogFragment
import com.global.SharePreferenceUtil
import com.lvrenyang.printescheme.databinding.DlgNoticePrintBinding

class NoticePrintDialog : BaseDialogFragment<DlgNoticePrintBinding>() {
    override fun initView() {

        binding.check.setOnCheckedChangeListener { buttonView, isChecked ->
            SharePreferenceUtil.instance(requireContext()).saveInt(SharePreferenceUtil.EnumKeyWord.PRINTER_NOTICE1, if (isChecked) 1 else 0)
        }
        binding.noticeCacel.setOnClickListener {
            SharePreferenceUtil.instance(requireContext()).saveInt(SharePreferenceUtil.EnumKeyWord.PRINTER_NOTICE1, 0)
            dismiss()
        }
        binding.noticeConfirm.setOnClickListener {
            dismiss()
        }
    }
}
