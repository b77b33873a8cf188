/*
 * Holds the shared state of the label designer screen: page and printer settings, the menu tabs,
 * the selected component's geometry, and LiveData channels through which views post commands, lock
 * and shake flags, page size, pager position and property changes to observers. Each setter writes
 * a private holder, and observers read its exposed twin. Label files arrive in two ways.
 * getLableList filters a server list and downloads missing files into savePath, holding its
 * emission while "1.blx" is still downloading. downloadNewfile fetches one URL on demand, and both
 * go through downFile, whose callbacks clear the wait flag and report to the stored listener.
 */
package com.torlaro.home

import android.util.Log
import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.component.ComponentBase
import com.fd.baselib.utils.SingleLiveEvent
import com.fd.baselib.utils.peekLiveData.UnPeekLiveData
import com.global.AppStorage
import com.global.PrinterEnumCollect
import com.global.SharePreferenceUtil
import com.selvono.DownloadJsonBean
import com.selvono.label.LoadLabelActivity
import com.lvrenyang.printescheme.R
import com.torlaro.app.MyApplication
import com.torlaro.bean.AppUpdateBean
import com.torlaro.bean.MenuTabData
import com.torlaro.repoitory.LabelApiRepository
import com.torlaro.repoitory.UpdateApiRepository
import com.torlaro.utils.OnOpenOrDownloadListener
import com.printer.activex.CmdType
import com.printer.activex.CmdUint
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

@Keep
class MainViewModel3() : ViewModel() {
    var handleShake = false
    /**
     * Ends with a separator; every downloaded file is resolved against this directory and must
     * pass isInsideSavePath before it is downloaded or reported.
     */
    private val savePath: String = AppStorage.root().absolutePath + "/BarLabel/Label/Local/"

    /**
     * Rebuilt by getLableList as a copy of the server list, so entries can be removed from it
     * while the loop still walks the original bean.ziti.
     */
    var labalList: MutableList<DownloadJsonBean.LocalBlxBean> = ArrayList()
    var pageWidth: Float = 0.toFloat()
    var pageHeight: Float = 0.toFloat()
    var speed: Int = 0
    var density: Float = 0.toFloat()
    var printerDpi: Float = 0f
    var width = 0f
    var height = 0f
    var gapSize = 0f
    var offset = 0f
    /**
     * Stored by downloadNewfile and called from downFile's callbacks, so downloads started by
     * getLableList also report to whichever listener was stored last.
     */
    var listener: OnOpenOrDownloadListener? = null

    var isEdit: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }
    /**
     * Set true just before "1.blx" starts downloading and cleared by either downFile callback for
     * that name; while it stays true, getLableList keeps polling instead of emitting.
     */
    var isFileEs: Boolean = false
    fun setEdits(b: Boolean) {
        isEdit.value = b
    }

    /**
     * Each tab pairs a caption and icon with the command it stands for; three entries share
     * CmdType.SAVELABEL.
     */
    val list: List<MenuTabData> = listOf(
            MenuTabData("保存", R.drawable.main_menu_bot1, CmdType.SAVELABEL),
            MenuTabData(
                    "打印机设置",
                    R.drawable.main_menu_bot2,
                    CmdType.PRINTERSETTING
            ),
            MenuTabData(
                    "打印接口",
                    R.drawable.main_menu_bot3,
                    CmdType.PRINTINTERFACE
            ),
            MenuTabData(
                    "打印队列",
                    R.drawable.main_menu_bot4,
                    CmdType.SAVELABEL
            ),
            MenuTabData("多文本", R.drawable.main_menu_bot5, CmdType.SAVELABEL),
            MenuTabData(
                    "二维码",
                    R.drawable.main_menu_bot6,
                    CmdType.CREATEQRCODE
            ),
            MenuTabData("锁定", R.drawable.main_menu_bot7, CmdType.LOCK),
            MenuTabData(
                    "条码",
                    R.drawable.main_menu_bot8,
                    CmdType.CREATEBARCODE
            ),
            MenuTabData(
                    "图像",
                    R.drawable.main_menu_bot9,
                    CmdType.CREATEIMAGE
            ),
            MenuTabData(
                    "图形", R.drawable.main_menu_bot10, CmdType.LINE
            ),
            MenuTabData(
                    "文本",
                    R.drawable.main_menu_bot11,
                    CmdType.CREATETEXT
            ),
            MenuTabData(
                    "新建",
                    R.drawable.main_menu_bot12,
                    CmdType.NEWLABEL
            ),
            MenuTabData(
                    "字库管理",
                    R.drawable.main_menu_bot13,
                    CmdType.FONTMANAGER
            )
    )

    /** cmd */
    private val _cmdUint: UnPeekLiveData<CmdUint> =
            UnPeekLiveData<CmdUint>()


    /** 画布变化 */
    private val _designIsModified: UnPeekLiveData<Boolean> = UnPeekLiveData<Boolean>().apply {
        value = false
    }


    val designIsModified: LiveData<Boolean> = _designIsModified

    val cmdUint: UnPeekLiveData<CmdUint> = _cmdUint

    /**
     * 单标,黑标模式
     */
    var sensor = PrinterEnumCollect.EnumSensor.BLINE
    var printModeHeatOrThermal = PrinterEnumCollect.EnumPrintModeHeatTransfer.HEAT_TRANSFER

    /**
     * 切刀设置
     */
    var cutterMode = PrinterEnumCollect.EnumCutterMode.CUTTER_OFF

    @MainThread
    fun setLock(b: Boolean) {
        _mLock.value = b
    }

    /**
     * Property initializers run in declaration order during construction, so this holder exists
     * before setLock can be called even though it is declared after it.
     */
    private val _mLock = SingleLiveEvent<Boolean>()
    val mLock: SingleLiveEvent<Boolean> = _mLock

    @MainThread
    fun enablePrintShake(b: Boolean) {
        _enablePrintShake.value = b
    }

    private val _enablePrintShake = SingleLiveEvent<Boolean>()
    val enablePrintShake: SingleLiveEvent<Boolean> = _enablePrintShake

    @MainThread
    fun setPageSize(w: Int, h: Int) {
        _pageSize.value = Pair(w, h)
    }

    private val _pageSize = SingleLiveEvent<Pair<Int, Int>>()
    val pageSize = _pageSize


    var left = 0f
    var top = 0f

    /**
     * Stores the rectangle and component in public fields, then bumps position so each call posts
     * a new number (the third call posts 3) as the signal for observers to re-read those fields.
     */
    @MainThread
    fun showPositionInfo(left: Float, top: Float, width: Float, height: Float, component: ComponentBase?) {
        this.left = left
        this.top = top
        this.width = width
        this.height = height
        this.component = component
        position++
        _positionInfo.value = position

    }

    var position: Int = 0
    var component: ComponentBase? = null
    /**
     * Holds 0 until the first showPositionInfo call.
     */
    private val _positionInfo = SingleLiveEvent<Int>().apply { value = position }
    val positionInfo = _positionInfo


    private val _cmdUintSingle: SingleLiveEvent<CmdUint> =
            SingleLiveEvent<CmdUint>()

    val cmdUintSingle: LiveData<CmdUint> = _cmdUintSingle


    /** 画布变化 */
    private val _designIsModifiedSingle: SingleLiveEvent<Boolean> =
            SingleLiveEvent<Boolean>().apply {
                value = false
            }

    val designIsModifiedSingle: LiveData<Boolean> = _designIsModifiedSingle


    @MainThread
    fun updateDesignIsModifiedSingle(modified: Boolean) {
        _designIsModifiedSingle.value = modified
    }

    @MainThread
    fun sendCmdSingle(cmd: CmdUint) {
        _cmdUintSingle.value = cmd
    }

    /**
     * Returns the server label list as LiveData after filtering and starting downloads. For
     * example, given "1.blx" and "a.blx", where the saved fileName contains "a.blx" and 1.blx is
     * not on disk: a.blx is dropped, the 1.blx download starts, and the list is emitted only after
     * that download ends.
     */
    fun getLableList(): LiveData<DownloadJsonBean?> {
        return LabelApiRepository.getLableList().onEach { bean ->
            if (bean != null) {
                labalList = ArrayList(bean.ziti)
                for (itemBean in bean.ziti) {

                    // The match is substring containment on the saved string, so any entry whose
                    // name appears anywhere in it is dropped; "1.blx" is exempt from this check.
                    if (itemBean.name != "1.blx" && SharePreferenceUtil.instance(MyApplication.context).fileName.contains(itemBean.name)) {
                        labalList.remove(itemBean)
                        continue
                    }

                    val downFile = File(savePath, itemBean.name)
                    // A name that canonicalizes outside savePath, such as one containing "../", is
                    // dropped from the list and never downloaded.
                    if (!isInsideSavePath(downFile)) {
                        labalList.remove(itemBean)
                        continue
                    }
                    if (!downFile.exists()) {
                        // Only "1.blx" raises the wait flag; other missing files download in the
                        // background without delaying the emission.
                        if (itemBean.name == "1.blx") {
                            isFileEs = true
                            downFile(itemBean.fileUrl, savePath, itemBean.name)
                        } else {
                            downFile(itemBean.fileUrl, savePath, itemBean.name)
                        }
                    }
                }
                // Replaces the bean's list, so observers receive only the entries kept above.
                bean.ziti = labalList
            }
        }.onEach {
            // hold the emission until the first label file has finished downloading
            while (isFileEs){ delay(500)}
        }.asLiveData()
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before comparing. The added separator
     * keeps a sibling such as ".../LocalX/a" from matching the ".../Local" prefix, since
     * canonicalPath drops savePath's trailing slash.
     */
    private fun isInsideSavePath(file: File): Boolean {
        val base = File(savePath).canonicalPath
        return file.canonicalPath.startsWith(base + File.separator)
    }

    /**
     * Starts an asynchronous download; results arrive later through the callbacks below, not as a
     * return value.
     */
    fun downFile(url: String, filepath: String, filename: String) {
        LoadLabelActivity.DownloadUtil.get()
                .download(url, filepath, filename,
                        object : LoadLabelActivity.DownloadUtil.OnDownloadListener {
                            override fun onDownloadSuccess(file: File?) {
                                Log.i("LZ---", "onDownloadSuccess:....... .................." + "文件下载成功.............................." + file?.name)
                                // The wait flag is cleared only when the finished file is "1.blx".
                                if (filename == "1.blx") {
                                    isFileEs = false
                                }
                                // Passes the file as received from the download utility, which may
                                // be null.
                                listener?.onDownloadSuccess(file)
                            }

                            override fun onDownloading(progress: Int) {
                                Log.i("LZ---", "onDownloading:.............................." + "文件下载中................................")

                            }

                            override fun onDownloadFailed(e: Exception?) {
                                e?.printStackTrace()
                                Log.e("lz---", "onDownloadFailed:.........................." + "下载文件失败...............................")
                                if (filename == "1.blx") {
                                    isFileEs = false
                                }
                                // A failure reaches the listener as a null file, as in MainViewModel.
                                listener?.onDownloadSuccess(null)
                            }
                        })
    }


    /**
     * catch logs the error and completes the flow, so on failure the returned LiveData receives no
     * value.
     */
    fun checkApp(): LiveData<AppUpdateBean> = UpdateApiRepository.getAppUpdate().catch {
        it.printStackTrace()
    }.asLiveData()
    fun sendCmd(cmd: CmdUint) {
        _cmdUint.value = cmd
    }

    @MainThread
    fun updateDesignIsModified(modified: Boolean) {
        _designIsModified.value = modified
    }


    private val _activeX = MutableLiveData<ComponentBase>()
    val activeX: LiveData<ComponentBase> = _activeX


    /**
     * A null argument is posted as is, so observers must handle a cleared selection.
     */
    fun showProperty(activeX: ComponentBase?) {
        Log.e("TAG", "activeX=${activeX == null}")
        _activeX.value = activeX
    }

    private val _positionPager = SingleLiveEvent<Int>()
    val positionPager: LiveData<Int> = _positionPager

    fun sendViewPager(position: Int) {
        _positionPager.value = position
    }


    fun downloadNewfile(url: String, listener: OnOpenOrDownloadListener) {
        this.listener = listener
        var name: String = ""
        if (url.isNotEmpty()) {
            val m = url.lastIndexOf("/")
            name = url.substring(m, url.length)
        }
        Log.e("TAG", "name=" + name)


        if (name.isNotEmpty()) {
            val downFile = File(savePath, name)
            // A name that escapes savePath is reported as null without any download.
            if (!isInsideSavePath(downFile)) {
                listener.onDownloadSuccess(null)
                return
            }
            // A missing file is reported later through downFile's callbacks; an existing one is
            // reported at once below.
            if (!downFile!!.exists()) {
                downFile(url, savePath, name)
                return
            }

            listener.onDownloadSuccess(downFile)
            return
        }
        // An empty URL leaves the name empty and ends here with a null result.
        listener.onDownloadSuccess(null)
    }

}
