/*
 * Lists the saved .blx label files in the print folder as a checkable two-column grid and uses
 * them as a print queue for the owning PrintDesignFragment2 editor. The user can add the current
 * design as a new queue file, delete checked files, or press print, which only asks the editor to
 * connect. Printing continues from receiver when the connect-success action arrives: it opens
 * PagePrintSettingDialog, and print loads each checked label and sends it through sendPrint,
 * suspending until the editor's callback answers. Checked file names survive recreation through
 * the saved-state bundle, which is read in onCreate and reapplied when the view is built.
 */
package com.torlaro.dialog

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.global.GlobalVar
import com.global.PrinterEnumCollect
import com.lvrenyang.printescheme.databinding.DlgPagePrintBinding
import com.torlaro.adapter.PagePrintAdapter
import com.torlaro.home.PrintDesignFragment2
import com.torlaro.utils.LoadBlxLableUtils
import com.printer.activex.EnumDirectory
import com.printer.activex.LoadFrom
import com.printer.activex.PrintDesignPageData
import com.vellerel.WorkareaView
import com.braberio.blxlabel.BlxLabel
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The no-argument constructor is what the fragment framework uses when it recreates the dialog;
 * the other one hands the owner to captureEditor.
 */
class PagePrintDialog : RestorableEditorDialog<DlgPagePrintBinding> {

    /**
     * Backing list shared by the adapter, check-all, delete, add and print; entries are changed in
     * place and the adapter is notified by hand.
     */
    internal val mLocalLabelList = mutableListOf<PrintDesignPageData>()
    internal val mAdapterLocalFile: PagePrintAdapter by lazy { PagePrintAdapter() }
    /**
     * Checked file names from saved state; null on a fresh start, so entries keep their default
     * check.
     */
    private var selectedFiles: ArrayList<String>? = null

    constructor()

    constructor(owner: PrintDesignFragment2) {
        captureEditor(owner)
    }

    val printDesignActivity: PrintDesignFragment2
        get() = editor


    override fun initializeEditorView() {
        // Cleared first so that rebuilding the view does not append a second copy of the folder
        // listing.
        mLocalLabelList.clear()
        mAdapterLocalFile.setContext(requireContext())
        binding.recy.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recy.adapter = mAdapterLocalFile

        val path = GlobalVar.g_PrintFilePath
        getUserSavedFromFile(path, mLocalLabelList)
        // Reapplies the restored selection by name; a file that has since disappeared is simply
        // absent from the list.
        selectedFiles?.let { selected ->
            mLocalLabelList.forEach { label ->
                label.check = label.fileName in selected
            }
        }
        mAdapterLocalFile.submitList(mLocalLabelList)
        // Sets every entry to the switch state and redraws the whole grid.
        binding.checkAll.setOnCheckedChangeListener { _, b ->
            mLocalLabelList.forEach {
                it.check = b
            }
            mAdapterLocalFile.notifyDataSetChanged()
        }

        binding.print.setOnClickListener {
            printDesignActivity.connectWithoutPrint()
        }

        binding.back.setOnClickListener {
            dismiss()
        }

        binding.sub.setOnClickListener {
            dismiss()
        }

        // A checked entry is dropped from the list whether or not its file still existed.
        binding.del.setOnClickListener {
            val deleteList = mutableListOf<PrintDesignPageData>()
            mLocalLabelList.forEach {
                if (it.check) {
                    val file = File(it.fileName)
                    if (file.exists()) {
                        file.delete()
                    }
                    deleteList.add(it)
                }
            }
            mLocalLabelList.removeAll(deleteList)
            mAdapterLocalFile.notifyDataSetChanged()
        }

        binding.add.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // The trailing _1 before .blx is the copy count that sendPrint later parses from
                // the name.
                val saveResult = printDesignActivity.xmlSaveLabel("print_${System.currentTimeMillis()}_1.blx")
                if (saveResult == null) {
                    Toast.makeText(requireContext(), "标签保存失败，未添加到打印队列", Toast.LENGTH_LONG).show()
                    return@launch
                }
                // Checked names are taken before reloading so the fresh listing keeps the
                // selection; the newly saved file starts unchecked.
                val checked = mLocalLabelList.filter { it.check }.map { it.fileName }
                mLocalLabelList.clear()
                val path = GlobalVar.g_PrintFilePath
                getUserSavedFromFile(path, mLocalLabelList)
                mLocalLabelList.forEach { it.check = it.fileName in checked }
                mAdapterLocalFile.notifyDataSetChanged()
            }
        }

    }

    /**
     * Appends to list without clearing it; path is joined directly to each file name, so it must
     * end with a separator. A missing folder is created and adds nothing, and a failing listing
     * also returns.
     */
    internal fun getUserSavedFromFile(
        path: String,
        list: MutableList<PrintDesignPageData>,
    ) {
        Log.e("zszszs", "getUserSavedFromFile %%%$path")
        val files = try {
            File(path).let {
                if (!it.exists()) {
                    it.mkdirs()
                    null
                } else {
                    it.listFiles()
                }
            }
        } catch (e: Exception) {
            null
        } ?: return

        for (file in files.indices) {
            if (!files[file].isDirectory) {
                val fileName = files[file].name
                Log.e("zszszs", "fileName %%%$fileName")
                if (BlxLabel.isBlxLabel(path + fileName)) {
                    val bitmap = BlxLabel.getBlxPreview(path + fileName)
                    // The preview is asserted non-null, so a label without a preview throws out of
                    // this method and ends the listing.
                    list.add(
                        PrintDesignPageData(
                            path + fileName,
                            path,
                            fileName,
                            "",
                            LoadFrom.File,
                            bitmap!!
                        )
                    )
                    Log.e("zszszs", "$fileName%%%$path")
                }
            }
        }
    }

    /**
     * Loads each checked label into its own workarea list through the editor on the main thread.
     * Any non-zero result throws an IOException before anything is sent, and print turns that into
     * the retry toast.
     */
    suspend fun xmlLoad(): List<PrintDesignPageData> = withContext(Dispatchers.Main) {
        val labels = mLocalLabelList.filter { it.check }
        labels.forEach { label ->
            val result = LoadBlxLableUtils.xmlLoadLabel(
                label.workareaViewList,
                label.fileName,
                0,
                printDesignActivity.requireContext(),
                printDesignActivity
            )
            if (result != 0) {
                throw IOException("无法打开队列中的标签 ${label.name}")
            }
        }
        labels
    }

    /**
     * Copy count comes from the name: for "print_123_3.blx" the text between the last "_" and
     * ".blx" is "3", giving 3 copies.
     */
    suspend fun sendPrint(mWorkAreaViewList: List<WorkareaView>, name: String, iOrginX: Int): Boolean {
        //打印参数
        var iLableNum: Int
        val iGapLen = 0
        val iLabelLen = 0
        val iDir: Int = EnumDirectory.DIR_LANDSCAPE_0.ordinal
        val iPaperType = 2
        val iPrintType = 2

        try {
            iLableNum = 1 //默认打印多少张
            // If ".blx" is absent, lastIndexOf returns -1, substring throws, and the count falls
            // back to 1.
            if (!TextUtils.isEmpty(name)) {
                iLableNum = name.substring(name.lastIndexOf("_") + 1, name.lastIndexOf(".blx")).toInt()
            }
        } catch (e: Exception) {
            iLableNum = 1
            e.printStackTrace()
        }
        Log.e("TAG", "iLabelNum=$iLableNum")

        // The fields are passed to printL comma-separated in a fixed order: count, gap, length,
        // direction, x origin, paper type, print type.
        val sPrintParam = String.format(
            "%d,%d,%d,%d,%d,%d,%d",
            iLableNum, iGapLen, iLabelLen, iDir, iOrginX, iPaperType, iPrintType
        )
        val owner = printDesignActivity
        // Set before sending; only onDestroyView clears it again.
        owner.isPagePrint = true
        // Suspends until printL's callback answers. The isActive check ignores a callback after
        // cancellation, and cancelling sets mEndWaitPrint to 1 on the owner.
        return suspendCancellableCoroutine { continuation ->
            owner.printL(
                sPrintParam,
                mWorkAreaViewList,
                object : PrintDesignFragment2.PrintResultCallback {
                    override fun onResult(success: Boolean) {
                        if (continuation.isActive) {
                            continuation.resume(success)
                        }
                    }
                })
            continuation.invokeOnCancellation {
                owner.mEndWaitPrint = 1
            }
        }
    }


    /**
     * Only the connect-success action is handled. After the 200 ms wait the state is checked
     * again, and the tag lookup keeps repeated broadcasts from stacking settings dialogs.
     */
    fun receiver(action: String) {
        if (isOwnerReady() && action == "bt connect success") {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(200)
                if (!isOwnerReady() || parentFragmentManager.isStateSaved) {
                    return@launch
                }
                if (parentFragmentManager.findFragmentByTag("PagePrintSettingDialog") == null) {
                    PagePrintSettingDialog(this@PagePrintDialog)
                        .show(parentFragmentManager, "PagePrintSettingDialog")
                }
            }
        }
    }

    /**
     * time is the pause in seconds between labels, with negatives treated as 0. The buttons are
     * disabled so the queue cannot change during a run.
     */
    fun print(
        speed: Int,
        iDensity: Int,
        iOrginX: Int,
        m_PrintMode1: PrinterEnumCollect.EnumPrintModeHeatTransfer?,
        time: Int,
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.print.isEnabled = false
            binding.add.isEnabled = false
            binding.del.isEnabled = false
            try {
                val files = xmlLoad()
                if (files.isEmpty()) {
                    Toast.makeText(requireContext(), "请先勾选要打印的标签", Toast.LENGTH_LONG).show()
                    return@launch
                }

                var allPrinted = true
                // Speed, density and an optional mode go to every work area before it is sent. The
                // loop stops at the first unconfirmed label, and no files are removed afterwards.
                for ((index, file) in files.withIndex()) {
                    file.workareaViewList.forEach { workArea ->
                        workArea.changePrintSpeed(speed)
                        workArea.changeDensity(iDensity)
                        if (m_PrintMode1 != null) {
                            workArea.setPrintModeHeatOrThermal(m_PrintMode1)
                        }
                    }
                    val success = sendPrint(file.workareaViewList, file.name, iOrginX)
                    if (!success) {
                        allPrinted = false
                        // 打印失败时保留队列，允许用户再次打印
                        break
                    }
                    if (index != files.lastIndex) {
                        delay(time.coerceAtLeast(0) * 1000L)
                    }
                }
                if (!allPrinted) {
                    Toast.makeText(requireContext(), "未确认打印完成，队列已保留，请检查打印机后重试", Toast.LENGTH_LONG).show()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "打印失败，队列已保留以便重试", Toast.LENGTH_LONG).show()
            } finally {
                // The view may already be destroyed when the run ends, so the buttons are
                // re-enabled only if it still exists.
                if (view != null) {
                    binding.print.isEnabled = true
                    binding.add.isEnabled = true
                    binding.del.isEnabled = true
                }
            }
        }
    }

    /**
     * Ends any print wait and clears page-print mode on the editor, but only once the editor view
     * was ready.
     */
    override fun onDestroyView() {
        if (editorViewReady) {
            printDesignActivity.mEndWaitPrint = 1
            printDesignActivity.isPagePrint = false
        }
        binding.recy.adapter = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedFiles = savedInstanceState?.getStringArrayList("queue.selected")
    }

    /**
     * Before the view is ready, the earlier restored selection is passed on unchanged so a
     * repeated recreation keeps it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val selected = if (editorViewReady) {
            ArrayList(mLocalLabelList.filter { it.check }.map { it.fileName })
        } else {
            selectedFiles
        }
        outState.putStringArrayList("queue.selected", selected)
        super.onSaveInstanceState(outState)
    }
}
