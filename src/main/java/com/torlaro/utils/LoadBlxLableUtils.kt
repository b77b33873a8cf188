/*
 * Rebuilds the label design workspace from a BLX file, then sizes and lays out the resulting
 * views. xmlLoadLabel reads the file bytes and loads them into XmlLabelReader. It then walks
 * labels, components and data sources by 1-based index, building WorkareaView objects and
 * components into a fresh list. Only when the whole walk succeeds are the old views discarded and
 * the new ones swapped into the caller's list. After that, setPageSize applies the first view's
 * page size with the printer check off, and layoutWorkArea splits the fragment's work area
 * horizontally among the views.
 */
package com.torlaro.utils

import android.content.Context
import android.util.Log
import android.widget.RelativeLayout
import android.widget.Toast
import com.component.ComponentBase
import com.component.ComponentImage
import com.component.ComponentLine
import com.component.ComponentMultiGroupText
import com.component.ComponentOneDCode
import com.component.ComponentPage
import com.component.ComponentShape
import com.component.ComponentText
import com.component.ComponentTwoDCode
import com.component.datasource.SerialObject
import com.nornedex.ExSurface
import com.global.GlobalVar
import com.global.SharePreferenceUtil
import com.lvrenyang.printescheme.R
import com.torlaro.home.PrintDesignFragment2
import com.vellerel.WorkareaView
import com.braberio.XmlDefine.EnumNode
import com.braberio.XmlLabelReader
import com.braberio.blxlabel.BlxLabel
import java.io.ByteArrayInputStream

object LoadBlxLableUtils {

    // 解析 BLX 标签并恢复/重建工作区;已重建返回 0,失败返回 -1(原工作区不变)
    fun xmlLoadLabel(
        mWorkAreaViewList: MutableList<WorkareaView>,
        xmlFileName: String?,
        kindx: Int,
        context: Context,
        printDesignFragment2: PrintDesignFragment2
    ): Int {
        // A read failure returns -1 before anything is touched; no -1 path modifies the caller's
        // list.
        val xmlData = try {
            BlxLabel.readXml(xmlFileName)
        } catch (_: Exception) {
            return -1
        }
        // ReadLabelXml loads the document into XmlLabelReader's shared state, which every later
        // seek, readElementAttribute and parser call reads; a negative result means the parse
        // failed.
        if (XmlLabelReader.ReadLabelXml(ByteArrayInputStream(xmlData)) < 0) return -1

        // The first existing view's display area is copied to each new view so its page is set up
        // at the current on-screen size before layoutWorkArea resets it; with no views, a 10 by 10
        // area is used.
        val oldDisplayArea = if (mWorkAreaViewList.size > 0)
            mWorkAreaViewList[0].displayArea else null

        val newWorkAreaViewList = mutableListOf<WorkareaView>()
        var nIndexLabel = 1
        var mWorkareaView: WorkareaView? = null
        try {
            // nIndexLabel starts at 1 and advances only in the final else branch below, once no
            // component slot remains, so labels are visited in order until seekLabel stops
            // returning XML_LABEL.
            outer@ while (XmlLabelReader.seekLabel(nIndexLabel) == EnumNode.XML_LABEL) {
                // A view and its PAGE component are created only when the label has page
                // parameters; otherwise that label's components go into the previous label's view,
                // and if no view exists yet the !! accesses throw and the load ends with -1.
                if (XmlLabelReader.seekLabelPage(nIndexLabel) == EnumNode.XML_PAGE_PAR) {
                    Log.e("TAG", "width11112")
                    mWorkareaView = WorkareaView(printDesignFragment2, nIndexLabel)
                    newWorkAreaViewList.add(mWorkareaView)
                    mWorkareaView.setSaveName(xmlFileName)
                    if (oldDisplayArea != null) {
                        mWorkareaView.setDisplayArea(
                            oldDisplayArea.left, oldDisplayArea.top,
                            oldDisplayArea.width(), oldDisplayArea.height()
                        )
                    } else {
                        mWorkareaView.setDisplayArea(0F, 0F, 10F, 10F)
                    }
                    // The PAGE component is added and parsed first, so the page size is known
                    // before any component of this label is added.
                    val page = mWorkareaView.addComponentXXX("PAGE") as ComponentPage
                    XmlLabelReader.parserPageAttribute(page)
                    // A non-positive parsed width or height aborts the whole load through the
                    // catch, leaving the old workspace as it was.
                    require(page.width > 0 && page.height > 0) { "Invalid page size" }
                }
                var nIndexComp = 1
                // Components are walked by 1-based index. A found node is built and advances
                // nIndexComp. An empty slot that hasComponentSlot still reports is skipped. When
                // neither holds, the label is finished and the outer loop moves on to the next
                // label.
                while (true) {
                    val enumNodeComp = XmlLabelReader.seekLabelComponent(nIndexLabel, nIndexComp)
                    if (enumNodeComp != EnumNode.XML_NODE_NULL) {
                        var component: ComponentBase? = null
                        if (enumNodeComp == EnumNode.XML_COMPONENT_MULTI_GROUP_TEXT) {
                            val cpnMultiGroupText = mWorkareaView!!.addComponentXXX("MULTIGROUPTEXT") as ComponentMultiGroupText
                            component = cpnMultiGroupText
                            XmlLabelReader.parserMultiGroupTextAttribute(cpnMultiGroupText)
                        } else if (enumNodeComp == EnumNode.XML_COMPONENT_TEXT) {
                            val cpnText = mWorkareaView!!.addComponentXXX("TEXT") as ComponentText
                            component = cpnText
                            XmlLabelReader.parserTextAttribute(cpnText)
                        } else if (enumNodeComp == EnumNode.XML_COMPONENT_CODEBAR) {
                            // Only the exact Type value "One-Dimensional" gives a 1D barcode; any
                            // other value, including null, gives a 2D code.
                            val value = XmlLabelReader.readElementAttribute("Type")
                            if (value == "One-Dimensional") {
                                val cpnOneDCode = mWorkareaView!!.addComponentXXX("BARCODE") as ComponentOneDCode
                                component = cpnOneDCode
                                XmlLabelReader.parserOneDCodeAttribute(cpnOneDCode)
                            } else {
                                val cpnTwoDCode = mWorkareaView!!.addComponentXXX("TWODCODE") as ComponentTwoDCode
                                component = cpnTwoDCode
                                XmlLabelReader.parserTwoDCodeAttribute(cpnTwoDCode)
                            }
                        } else if (enumNodeComp == EnumNode.XML_COMPONENT_PICTURE) {
                            val cpnImage = mWorkareaView!!.addComponentXXX("IMAGE") as ComponentImage
                            component = cpnImage
                            XmlLabelReader.parserImageAttribute(cpnImage)
                        } else if (enumNodeComp == EnumNode.XML_COMPONENT_SHAPE) {
                            // Lines and shapes are added and parsed, but component stays null, so
                            // they get no data sources, no reserved surface and no update call; a
                            // null Shape attribute adds nothing.
                            val shape = XmlLabelReader.readElementAttribute("Shape")
                            shape?.let {
                                if (it.equals("Line", ignoreCase = true)) {
                                    val cpnLine = mWorkareaView!!.addComponentXXX("COMPONENT_LINE") as ComponentLine
                                    XmlLabelReader.parserLineAttribute(cpnLine)
                                } else {
                                    val cpnShape = mWorkareaView!!.addComponentXXX("SHAPE") as ComponentShape
                                    XmlLabelReader.parserShapeAttribute(cpnShape)
                                }
                            }
                            component = null
                        }
                        if (component != null) {
                            // Data sources are read from index 1 until the seek returns
                            // XML_NODE_NULL, each into a fresh ExSurface. Screen and serial
                            // sources set their type and localized name before parsing; date and
                            // time leave that to their parsers. Any other node type is added with
                            // no parsing.
                            var nIndexDatasource = 1
                            while (true) {
                                val enumNodeDS = XmlLabelReader.seekLabelComponentDatasource(nIndexLabel, nIndexComp, nIndexDatasource)
                                if (enumNodeDS == EnumNode.XML_NODE_NULL) break
                                val exSurface = ExSurface()
                                if (enumNodeDS == EnumNode.XML_DS_SCREEN) {
                                    exSurface.type = ExSurface.CONSTDATA
                                    exSurface.ObjName = context.resources.getString(
                                        R.string.main_attribtab_ds_datatype_screendata
                                    )
                                    XmlLabelReader.parserDsScreenAttribute(exSurface)
                                } else if (enumNodeDS == EnumNode.XML_DS_DATE) {
                                    XmlLabelReader.parserDsDateAttribute(exSurface)
                                } else if (enumNodeDS == EnumNode.XML_DS_TIME) {
                                    XmlLabelReader.parserDsTimeAttribute(exSurface)
                                } else if (enumNodeDS == EnumNode.XML_DS_SERIAL) {
                                    exSurface.type = ExSurface.SERIALDATA
                                    exSurface.ObjName = context.resources.getString(
                                        R.string.main_attribtab_ds_datatype_serial
                                    )
                                    exSurface.setExtObj(SerialObject())
                                    XmlLabelReader.parserDsSerialAttribute(exSurface)
                                }
                                if (component != null) {
                                    component.addExSurface(exSurface)
                                }
                                nIndexDatasource += 1
                            }
                        }
                        if (component != null) {
                            // Every text, multi-group text, barcode and image component ends with
                            // one extra RESERVEDATA surface with empty name and content, after its
                            // parsed sources; update() then refreshes the component.
                            val preserveDatasource = ExSurface()
                            preserveDatasource.type = ExSurface.RESERVEDATA
                            preserveDatasource.ObjName = ""
                            preserveDatasource.ObjContent = ""
                            component.addExSurface(preserveDatasource)
                            component.update()
                        }
                        nIndexComp += 1
                    } else if (XmlLabelReader.hasComponentSlot(nIndexLabel, nIndexComp)) {
                        nIndexComp += 1
                    } else {
                        nIndexLabel += 1
                        continue@outer
                    }
                }
            }
            // A file in which no label produced a page counts as a failure.
            require(newWorkAreaViewList.isNotEmpty()) { "No label pages" }
        } catch (_: Exception) {
            // On failure only the partly built views are cleared; the caller's list keeps its old
            // views.
            for (v in newWorkAreaViewList) v.deleteAllViews()
            return -1
        }
        // The caller's list object is refilled in place, so anything holding the same list sees
        // the new views.
        for (old in mWorkAreaViewList) old.deleteAllViews()
        mWorkAreaViewList.clear()
        mWorkAreaViewList.addAll(newWorkAreaViewList)
        // With the printer limit off, a loaded label is applied even when it exceeds the default
        // printer's maximum. Because the list already holds labelNum views, this call only stores
        // the size, applies the first view's page size to every view and sets focus.
        setPageSize(
            mWorkAreaViewList.size, mWorkAreaViewList[0].getPageWidth(),
            mWorkAreaViewList[0].getPageHeight(), printDesignFragment2, mWorkAreaViewList, false
        )
        layoutWorkArea(mWorkAreaViewList, printDesignFragment2)
        return 0
    }

    /**
     * Splits the work area's width evenly among the views, with 2-pixel gaps and full height. For
     * example, width 500 with 3 views gives (500 - 4) / 3 = 165 each, at left margins 0, 167 and
     * 334; integer division drops any remainder. Each view's display area is then set to its own
     * size, and zoomPage(0) is called.
     */
    private fun layoutWorkArea(
        mWorkAreaViewList: List<WorkareaView>,
        printDesignFragment2: PrintDesignFragment2
    ) {
        val nLabelCount = mWorkAreaViewList.size
        val rlp = printDesignFragment2.getmWorkArea().layoutParams as RelativeLayout.LayoutParams
        val SPACE = 2
        val labelW = (rlp.width - (nLabelCount - 1) * SPACE) / nLabelCount
        val labelH = rlp.height
        var left = 0
        val top = 0
        for (workAreaView in mWorkAreaViewList) {
            val rllp = RelativeLayout.LayoutParams(labelW, labelH)
            rllp.leftMargin = left
            rllp.topMargin = top
            rllp.width = labelW
            rllp.height = labelH
            workAreaView.layoutParams = rllp
            left += labelW + SPACE
            workAreaView.setDisplayArea(0F, 0F, labelW.toFloat(), labelH.toFloat())
            workAreaView.zoomPage(0)
        }
    }

    /**
     * With checkPrinterLimit true and a default printer set, a width above its maximum shows a
     * toast and returns before anything changes; height is checked only when the width passes.
     */
    fun setPageSize(
        labelNum: Int, width: Float, height: Float,
        printDesignFragment2: PrintDesignFragment2, mWorkAreaViewList: MutableList<WorkareaView>,
        checkPrinterLimit: Boolean = true
    ) {
        if (checkPrinterLimit) {
            if (GlobalVar.g_enumDefaultPrinter != null) {
                if (width > GlobalVar.g_enumDefaultPrinter.getMaxWidth()) {
                    val msg = java.lang.StringBuilder().apply {
                        append(printDesignFragment2.getString(R.string.widthoutscope))
                        append(" ")
                        append(printDesignFragment2.getString(R.string.curprintermaxwidth))
                        append(" ")
                        append(GlobalVar.g_enumDefaultPrinter.getMaxWidth())
                    }
                    Toast.makeText(printDesignFragment2.requireContext(), msg.toString(), Toast.LENGTH_LONG).show()
                    return
                } else if (height > GlobalVar.g_enumDefaultPrinter.getMaxHeight()) {
                    val msg = java.lang.StringBuilder().apply {
                        append(printDesignFragment2.getString(R.string.heightoutscope))
                        append(" ")
                        append(printDesignFragment2.getString(R.string.curprintermaxheight))
                        append(" ")
                        append(GlobalVar.g_enumDefaultPrinter.getMaxHeight())
                    }
                    Toast.makeText(printDesignFragment2.requireContext(), msg.toString(), Toast.LENGTH_LONG).show()
                    return
                }
            }
        }
        // Both sizes are saved truncated to Int, so 58.7 is stored as 58.
        SharePreferenceUtil.instance(printDesignFragment2.requireContext())
            .saveInt(SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_WIDTH, width.toInt())
        SharePreferenceUtil.instance(printDesignFragment2.requireContext())
            .saveInt(SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_HEIGHT, height.toInt())
        // Growing appends new WorkareaView(fragment) instances at the end, so existing views keep
        // their positions.
        if (mWorkAreaViewList.size < labelNum) {
            val temp = labelNum - mWorkAreaViewList.size
            for (i in 0 until temp) {
                mWorkAreaViewList.add(WorkareaView(printDesignFragment2))
            }
        } else if (mWorkAreaViewList.size > labelNum) {
            val temp = mWorkAreaViewList.size
            // 每次移除 labelNum 处的元素,直到只剩 labelNum 个
            for (i in labelNum until temp) {
                val workAreaView = mWorkAreaViewList[labelNum]
                mWorkAreaViewList.removeAt(labelNum)
            }
        }
        for (workAreaView in mWorkAreaViewList) {
            workAreaView.setPageSize(width, height)
        }
        // A single view gets focus without the visible focus marker; with several views, only the
        // first is focused and shows the marker, and the other views' focus is left unchanged.
        if (mWorkAreaViewList.size == 1) {
            for (workAreaView in mWorkAreaViewList) {
                workAreaView.setFocus(true)
                workAreaView.showFocus(false)
            }
        } else {
            mWorkAreaViewList[0].setFocus(true)
            mWorkAreaViewList[0].showFocus(true)
        }
    }
}
