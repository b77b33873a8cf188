/*
 * Holds the home screen's state: the bottom and right menu definitions, printer settings, page
 * size, the selected component's geometry, and LiveData channels that carry commands, modification
 * flags and selections between the screen and its components. The template list is built by a
 * lazily created flow. It emits the bundled local .blx templates first, then adds qualifying
 * remote templates one at a time, emitting a fresh snapshot after each. Both template download
 * paths call the same callback-based downloader. awaitDownload turns it into a suspend call, while
 * downloadNewfile and downFile deliver results on the main thread.
 */
package com.torlaro.home

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.component.ComponentBase
import com.fd.baselib.utils.SingleLiveEvent
import com.fd.baselib.utils.peekLiveData.UnPeekLiveData
import com.global.GlobalVar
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
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class MainViewModel : ViewModel() {

    /**
     * Each bottom-menu entry pairs a label, an icon, a command type and an optional argument.
     * SAVELABEL appears twice, and its argument of 0 or 1 tells the two entries apart.
     */
    val list: List<MenuTabData> = listOf(
        MenuTabData("新建", R.drawable.main_menu_bot12, CmdType.NEWLABEL, 0),
        MenuTabData("模版", R.drawable.main_menu_bot14, CmdType.LOADLABEL, 0),
        MenuTabData("文本", R.drawable.main_menu_bot11, CmdType.CREATETEXT, "ABCDEFG"),
        MenuTabData("多文本", R.drawable.main_menu_bot3, CmdType.SHOWMULTIPLESELECT),
        MenuTabData("打印队列", R.drawable.main_menu_bot4, CmdType.PRINTLIST),
        MenuTabData("图像", R.drawable.main_menu_bot9, CmdType.CREATEIMAGE, "image"),
        MenuTabData("保存", R.drawable.main_menu_bot1, CmdType.SAVELABEL, 0),
        MenuTabData("另存", R.drawable.main_menu_bot6, CmdType.SAVELABEL, 1),
        MenuTabData("图形", R.drawable.main_menu_bot10, CmdType.SHOWLACE),
        MenuTabData("二维码", R.drawable.main_menu_bot5, CmdType.CREATEQRCODE, "QRCode"),
        MenuTabData("条码", R.drawable.main_menu_bot8, CmdType.CREATEBARCODE, "Barcode"),
        MenuTabData("打印接口", R.drawable.main_menu_bot3, CmdType.PRINTINTERFACE, 0),
        MenuTabData("打印机设置", R.drawable.main_menu_bot2, CmdType.PRINTERSETTING, 0),
        MenuTabData("字库管理", R.drawable.main_menu_bot13, CmdType.FONTMANAGER, 0),
    )

    //右边的功能列表
    val list2: List<MenuTabData> = listOf(
        MenuTabData("修改文字", R.drawable.main_menu_right9, CmdType.ISEDITS, null, check = false, checkImage = R.drawable.main_menu_right9_select),
        MenuTabData("新增文字", R.drawable.main_menu_right8, CmdType.ADDTEXT),
        MenuTabData("自动排版", R.drawable.main_menu_right11, CmdType.AUTO),
        MenuTabData("打印队列", R.drawable.main_menu_right2, CmdType.PRINTLIST),
        MenuTabData("模版属性", R.drawable.main_menu_right7, CmdType.LABLEPROPERTITY),
        MenuTabData("店名", R.drawable.main_menu_right3, CmdType.ADDTEXTS),
        MenuTabData("燕尾", R.drawable.main_menu_right10, CmdType.ADDYW, 4),
        MenuTabData("花边", R.drawable.main_menu_right4, CmdType.ADDLACE),
        MenuTabData("删除", R.drawable.main_menu_right6, CmdType.DELETEACTIVEX),
        MenuTabData("历史记录", R.drawable.main_menu_right13, CmdType.PRINTLISTHIS)
    )

    /**
     * This is read once when the view model is built, so later changes to
     * GlobalVar.g_LocalFilePath are not seen here.
     */
    val savePath = GlobalVar.g_LocalFilePath

    var isEdits2 = false
    var isFileEs = false
    /**
     * Shared by the template flow. Each emission sends a toList() copy, so observers never hold
     * the list while it is still being changed.
     */
    var labalList: MutableList<DownloadJsonBean.LocalBlxBean> = mutableListOf()

    // 先发出本地模板，再逐个合并可下载的远程模板
    private val labels: LiveData<DownloadJsonBean> by lazy {
        // The flow is created on the first read of lableList. If asLiveData cancels it because no
        // observer remains, it may later start again, which is why labalList is cleared before the
        // local templates are added back.
        flow {
            // Any name that isRm contains is left out, except 1.blx, which is kept even when
            // listed.
            val isRm = SharePreferenceUtil.instance(MyApplication.context).getFileName()
            val localList = withContext(Dispatchers.IO) {
                val assetNames = MyApplication.context.assets.list("template").orEmpty()
                assetNames
                    .filter { it.endsWith(".blx", ignoreCase = true) }
                    .filter { it == "1.blx" || !isRm.contains(it) }
                    .sortedWith(compareBy({ it.substringBefore('.').toIntOrNull() ?: Int.MAX_VALUE }, { it }))
                    .filter { File(savePath, it).length() > 400L }
                    .map {
                        DownloadJsonBean.LocalBlxBean().apply {
                            name = it
                            remark = it
                            // An empty url marks an entry that came from the local assets.
                            url = ""
                        }
                    }
            }
            labalList.clear()
            labalList.addAll(localList)
            // The first emission holds only local templates, so the UI can show them before any
            // network result.
            emit(DownloadJsonBean().apply { ziti = labalList.toList() })

            try {
                // The whole remote list fetch has 8 seconds. On timeout the result is null and the
                // loop below runs over an empty list.
                val remote = withTimeoutOrNull(8_000) {
                    LabelApiRepository.getLableList().first()
                }
                remote?.ziti.orEmpty().forEach { item ->
                    val name = item.name ?: return@forEach
                    // && binds tighter than ||, so a name is skipped when it is invalid, or when
                    // it is not 1.blx and isRm contains it.
                    if (!validTemplateName(name) || name != "1.blx" && isRm.contains(name)) return@forEach
                    // Names already present, whether local or added earlier in this loop, are not
                    // added again.
                    if (labalList.any { it.name == name }) return@forEach
                    val localFile = File(savePath, name)
                    // A cached file over 400 bytes is reused. Otherwise the file is downloaded
                    // with a 15-second limit, and a timeout gives null, so the item is skipped.
                    val file = if (localFile.length() > 400L) {
                        localFile
                    } else {
                        withTimeoutOrNull(15_000) {
                            awaitDownload(item.fileUrl, name)
                        }
                    }
                    if (file != null && file.length() > 400L) {
                        labalList.add(item)
                        emit(DownloadJsonBean().apply { ziti = labalList.toList() })
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure ends the remote pass, but the snapshots already emitted stay
                // in place.
                Log.w("Templates", "Remote templates unavailable; local templates remain available", e)
            }
        }.asLiveData()
    }
    val lableList: LiveData<DownloadJsonBean>
        get() = labels

    fun setEdits(z: Boolean) {
        isEdit.value = z
    }

    /**
     * "a/b.blx" is rejected because File("a/b.blx").name is "b.blx". "x.BLX" passes. Backslashes
     * are checked separately because File on Android does not treat them as separators.
     */
    fun validTemplateName(name: String) =
        name.isNotBlank() && name == File(name).name &&
            !name.contains('\\') && name.endsWith(".blx", ignoreCase = true)

    /**
     * Resumes with the downloaded file, or with null on failure or on an exception when starting
     * the download. The isActive checks keep a late callback from resuming a coroutine that was
     * already cancelled or timed out.
     */
    suspend fun awaitDownload(url: String, name: String) = suspendCancellableCoroutine<File?> { cont ->
        try {
            LoadLabelActivity.DownloadUtil.get().download(url, savePath, name, object :
                LoadLabelActivity.DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess(file: File?) {
                    if (cont.isActive) cont.resume(file)
                }

                override fun onDownloadFailed(e: Exception?) {
                    if (cont.isActive) cont.resume(null)
                }

                override fun onDownloading(progress: Int) = Unit
            })
        } catch (e: Exception) {
            if (cont.isActive) cont.resume(null)
        }
    }

    /**
     * Starts as false and is changed through setEdits.
     */
    var isEdit = MutableLiveData<Boolean>().also {
        it.value = false
    }

    private val _cmdUint = UnPeekLiveData<CmdUint>()
    private val _designIsModified = UnPeekLiveData<Boolean>().also {
        it.value = false
    }

    val designIsModified: LiveData<Boolean> = _designIsModified

     val cmdUint: UnPeekLiveData<CmdUint> = _cmdUint

    //打印机设置
    var density = 0f

    /**
     * Printer settings start at these defaults until something assigns them.
     */
    var sensor: PrinterEnumCollect.EnumSensor = PrinterEnumCollect.EnumSensor.BLINE
    var speed = 0

    var gapSize = 0f
    var offset = 0f

    var printModeHeatOrThermal: PrinterEnumCollect.EnumPrintModeHeatTransfer = PrinterEnumCollect.EnumPrintModeHeatTransfer.HEAT_TRANSFER
    var cutterMode = PrinterEnumCollect.EnumCutterMode.CUTTER_OFF

    var printerDpi = 0f


    //摇一摇
    var handleShake = false

    private val _mLock: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val mLock: SingleLiveEvent<Boolean> = _mLock


    private val _enablePrintShake: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val enablePrintShake: SingleLiveEvent<Boolean> = _enablePrintShake


    //模版的宽高
    var pageWidth = 0f
    var pageHeight = 0f
    private val _pageSize: SingleLiveEvent<Pair<Int, Int>> = SingleLiveEvent()
    val pageSize: SingleLiveEvent<Pair<Int, Int>> = _pageSize


    //位置改变时传递数据
    var left = 0f
    var top = 0f
    var width = 0f
    var height = 0f
    var position = 0
    var component: ComponentBase? = null
    /**
     * Starts at 0, matching position. Each call to showPositionInfo publishes the next number.
     */
    private val _positionInfo = SingleLiveEvent<Int>().also { it.value = position }
    val positionInfo: SingleLiveEvent<Int> = _positionInfo


    //传递给具体控件的指令
    private val _cmdUintSingle = SingleLiveEvent<CmdUint>()
    val cmdUintSingle: LiveData<CmdUint> = _cmdUintSingle

    private val _designIsModifiedSingle = SingleLiveEvent<Boolean>().also {
        it.value = false
    }
    val designIsModifiedSingle: LiveData<Boolean> = _designIsModifiedSingle


    private val _activeX = MutableLiveData<ComponentBase>()
    val activeX: LiveData<ComponentBase> = _activeX


    private val _positionPager = SingleLiveEvent<Int>()
    val positionPager: LiveData<Int> = _positionPager


    //检测更新
    fun checkApp(): LiveData<AppUpdateBean> {
        // Each call starts a new request and returns a new LiveData. On error the trace is printed
        // and the LiveData never gets a value.
        return UpdateApiRepository.getAppUpdate().catch { e -> e.printStackTrace() }.asLiveData()
    }


    //发送指令
    fun sendCmd(cmdUint: CmdUint) {
        _cmdUint.value = cmdUint
    }

    fun updateDesignIsModified(modified: Boolean) {
        _designIsModified.value = modified
    }




    //锁屏模式
    fun setLock(isLock: Boolean) {
        _mLock.value = isLock
    }

    //摇一摇打印
    fun enablePrintShake(enable: Boolean) {
        _enablePrintShake.value = enable
    }

    //模版的宽高
    fun setPageSize(width: Int, height: Int) {
        _pageSize.value = (width to height)
    }

    /**
     * The geometry and component are stored in fields first, then the incremented counter is
     * published. Observers read the fields when the counter changes, and each call yields a new
     * value, such as 0 to 1 to 2.
     */
    fun showPositionInfo(
        left: Float, top: Float, width: Float, height: Float, component: ComponentBase?
    ) {
        this.left = left
        this.top = top
        this.width = width
        this.height = height
        this.component = component
        position++
        _positionInfo.value = position
    }

    fun sendCmdSingle(cmdUint: CmdUint) {
        _cmdUintSingle.value = cmdUint
    }


    fun updateDesignIsModifiedSingle(modified: Boolean) {
        _designIsModifiedSingle.value = modified
    }

    fun showProperty(activeX: ComponentBase?) {
        // Logs only whether the component is null.
        Log.e("TAG", "activeX=${activeX == null}")
        _activeX.value = activeX
    }


    fun sendViewPager(pos: Int) {
        _positionPager.value = pos
    }

    fun downloadNewfile(url: String, listener: OnOpenOrDownloadListener) {
        // Takes the last path segment, so ".../t/5.blx?x=1" gives "5.blx" because the query is not
        // part of the path.
        val name = Uri.parse(url).lastPathSegment.orEmpty()
        if (!validTemplateName(name)) {
            // Here and on the cached path the listener is called at once on the caller's thread.
            // Only a real download is posted to the main thread.
            listener.onDownloadSuccess(null)
            return
        }
        val cached = File(savePath, name)
        // The same 400-byte threshold as the template list decides whether a cached file counts as
        // usable.
        if (cached.length() > 400L) {
            listener.onDownloadSuccess(cached)
            return
        }
        val filepath = savePath
        downFile(url, filepath, name, listener)
    }

    //下載文件
    private fun downFile(
        fulurl: String, filePath: String, name: String?, callback: OnOpenOrDownloadListener
    ) {
        // Posting through a main-looper Handler delivers every result on the main thread,
        // whichever thread the downloader calls back on.
        val handler = Handler(Looper.getMainLooper())
        try {
            LoadLabelActivity.DownloadUtil.get().download(fulurl, filePath, name, object :
                LoadLabelActivity.DownloadUtil.OnDownloadListener {


                override fun onDownloadSuccess(file: File?) {
                    handler.post {
                        callback.onDownloadSuccess(file)
                    }

                }

                override fun onDownloading(progress: Int) {

                }

                // A failure is reported to the listener as onDownloadSuccess(null), matching the
                // invalid-name path.
                override fun onDownloadFailed(e: Exception?) {
                    handler.post {
                        callback.onDownloadSuccess(null)
                    }
                }
            })
        } catch (e: Exception) {
            // An exception thrown while starting the download is also turned into a null result on
            // the main thread.
            handler.post {
                callback.onDownloadSuccess(null)
            }
        }
    }
}
