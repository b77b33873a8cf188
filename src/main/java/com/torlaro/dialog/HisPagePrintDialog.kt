/*
 * Dialog that lists saved label files from the history print directory in a two-column grid and
 * lets the user select, delete, or load one into the owning PrintDesignFragment2. The adapter's
 * getType/setType value serves as the selected row index throughout. onCreate restores type and
 * the chosen file name, and initializeEditorView rebuilds the list and maps that name back to an
 * index. onSaveInstanceState stores a file name rather than a position. sendPrint forwards a print
 * command string to the fragment.
 */
package com.torlaro.dialog

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import com.global.GlobalVar
import com.lvrenyang.printescheme.databinding.DlgHisPagePrintBinding
import com.torlaro.adapter.PagePrintAdapter
import com.torlaro.home.PrintDesignFragment2
import com.printer.activex.EnumDirectory
import com.printer.activex.LoadFrom
import com.printer.activex.PrintDesignPageData
import com.vellerel.WorkareaView
import com.braberio.blxlabel.BlxLabel
import java.io.File

class HisPagePrintDialog : RestorableEditorDialog<DlgHisPagePrintBinding> {
    private var selectedFile: String? = null
    private val mLocalLabelList = mutableListOf<PrintDesignPageData>()

    var type = -2

    /**
     * Lazy, so the adapter is built with the type value that onCreate already restored.
     */
    private val mAdapterLocalFile by lazy { PagePrintAdapter(type) }

    constructor(owner: PrintDesignFragment2) : super() {
        captureEditor(owner)
    }

    constructor() : super()

    val printDesignActivity: PrintDesignFragment2
        get() = editor

    override fun initializeEditorView() {
        mLocalLabelList.clear()
        mAdapterLocalFile.setContext(requireContext())
        binding.recy.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recy.adapter = mAdapterLocalFile
        var mSavedPath = GlobalVar.g_HisPrintFilePath
        getUserSavedFromFile(mSavedPath, mLocalLabelList)
        // If the saved file is gone, indexOfFirst yields -1, so nothing is selected and the add
        // button ignores clicks.
        val saved = selectedFile
        if (saved != null) {
            val idx = mLocalLabelList.indexOfFirst { it.fileName == saved }
            mAdapterLocalFile.setType(idx)
        }
        mAdapterLocalFile.submitList(mLocalLabelList)
        mAdapterLocalFile.doOnItemClick { v, p ->
            mAdapterLocalFile.setType(p)
            mAdapterLocalFile.notifyDataSetChanged()
        }
        binding.back.setOnClickListener {
            dismiss()
        }
        // Only the selected entry is removed. Afterwards the selection moves to row 0, even when
        // the index pointed at nothing.
        binding.del.setOnClickListener {
            var listDe = mutableListOf<PrintDesignPageData>()
            if (mLocalLabelList.size > 0) {
                mLocalLabelList.getOrNull(mAdapterLocalFile.getType())?.let {
                    val file = File(it.fileName)
                    if (file.exists()) {
                        file.delete()
                    }
                    listDe.add(it)
                }
                mLocalLabelList.removeAll(listDe)
                mAdapterLocalFile.setType(0)
                mAdapterLocalFile.notifyDataSetChanged()
            }
        }
        binding.add.setOnClickListener {
            Log.e("TAG", "add=${mAdapterLocalFile.getType()}")
            // -1 means no selection; a stale index past the list end is also skipped by getOrNull.
            if (mAdapterLocalFile.getType() > -1) {
                mLocalLabelList.getOrNull(mAdapterLocalFile.getType())?.let {
                    printDesignActivity.loadLabelIntoEditor(it.fileName)
                    dismiss()
                }

            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the Bundle is null, so type keeps its default of -2.
        type = savedInstanceState?.getInt("history.type", type) ?: type
        selectedFile = savedInstanceState?.getString("history.selected")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("history.type", type)
        // Before the view is built, the list is empty, so the name restored in onCreate is written
        // back instead.
        val position = if (editorViewReady) {
            mLocalLabelList.getOrNull(mAdapterLocalFile.getType())?.fileName
        } else {
            selectedFile
        }
        outState.putString("history.selected", position)
        super.onSaveInstanceState(outState)
    }

    /**
     * Returns with nothing added when the directory is missing (it is then created), cannot be
     * listed, or listing throws. dateTime is the file's index after an ascending lastModified
     * sort, counting non-label entries too. For example, files A(t=1), dir C(t=3) and B(t=5) give
     * A=0 and B=2, so the final descending sort puts B before A, newest first.
     */
    private fun getUserSavedFromFile(path: String, lstXml: MutableList<PrintDesignPageData>) {
        Log.e("zszszs", "getUserSavedFromFile %%%$path")
        val files = try {
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
                null
            } else {
                dir.listFiles()
            }
        } catch (ex: Exception) {
            null
        } ?: return
        files.sortBy { it.lastModified() }
        for (i in files.indices) {
            if (!files[i].isDirectory) {
                val whiteLabelName = files[i].getName()
                Log.e("zszszs", "fileName %%%$whiteLabelName")
                // The name is appended directly to path, so the directory path must end with a
                // separator.
                if (BlxLabel.isBlxLabel(path + whiteLabelName)) {
                    val img = BlxLabel.getBlxPreview(path + whiteLabelName)
                    lstXml.add(
                        PrintDesignPageData(
                            path + whiteLabelName,
                            path,
                            whiteLabelName,
                            "",
                            LoadFrom.File,
                            img,
                            dateTime = i
                        )
                    )
                    Log.e("zszszs", "$whiteLabelName%%%$path")
                }
            }
        }

        if (lstXml.size > 1) {
            lstXml.sortByDescending { it.dateTime }
        }
    }



    /**
     * The copy count is the text between the last "_" and the last ".blx", so "tag_3.blx" gives 3.
     * A name without ".blx" throws inside substring, and the count stays 1. The command is seven
     * comma-separated integers: count, 0, 0, the landscape ordinal, the origin x, 2, 2.
     */
    fun sendPrint(mWorkAreaViewList: List<WorkareaView>, name: String, iOrginX: Int) {
        var iLabelNum = 1
        try {
            if (!TextUtils.isEmpty(name)) {
                iLabelNum =
                    name.substring(name.lastIndexOf("_") + 1, name.lastIndexOf(".blx")).toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e("TAG", "iLabelNum=$iLabelNum")
        val printData =
            String.format(
                "%d,%d,%d,%d,%d,%d,%d",
                iLabelNum, 0, 0, EnumDirectory.DIR_LANDSCAPE_0.ordinal,
                iOrginX, 2, 2
            )
        // Set before printL so the fragment sees this as a page print.
        printDesignActivity.isPagePrint = true

        printData?.let {
            printDesignActivity.printL(it, mWorkAreaViewList)
        }

    }

}
