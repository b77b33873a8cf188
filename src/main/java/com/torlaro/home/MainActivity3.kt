/*
 * Hosts a pager of label-design pages and routes every toolbar button, menu item, broadcast, scan
 * result and voice or AI command to whichever page is currently shown. Each page is a
 * PrintDesignFragment2 whose arguments decide what it loads, and new pages are appended to the
 * list and then announced to the adapter. activeDesign() resolves the shown page and hands it out
 * only once its view exists, so most commands either reach that page or are dropped or reported.
 * Voice control is a small state machine driven by four flags and one main-looper Handler.
 * Recognised or typed text waits two seconds and then runs through runVoiceCommand, which matches
 * fixed phrases or falls back to an AI request, and its Boolean result decides whether the
 * microphone restarts. Page arguments and recovery snapshots are written in onSaveInstanceState
 * and read back in onCreate, and initView rebuilds the pages from them.
 */
package com.torlaro.home

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import com.printer.activex.FileUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.component.ComponentMultiGroupText
import com.component.ComponentText
import com.component.propertydlg.NewDlgComponentTextContent
import com.fd.baselib.view.BaseBindingActivity
import com.valvolia.font.FontManagerActivity
import com.global.AppStorage
import com.global.GlobalVar
import com.global.SharePreferenceUtil
import com.lvrenyang.printescheme.R
import com.lvrenyang.printescheme.databinding.ActivityMain3Binding
import com.torlaro.about.AboutActivity
import com.torlaro.adapter.HomeFragmentPageAdapter
import com.torlaro.adapter.MainBotMenuAdapter
import com.torlaro.adapter.MainTabMenuAdapter
import com.torlaro.bean.MenuTabData
import com.torlaro.bean.MessageEvent
import com.torlaro.dialog.PagePrintDialog
import com.torlaro.dialog.PageSetttingDialog
import com.torlaro.qrcode.CaptureActivity
import com.torlaro.utils.AppTracker
import com.torlaro.utils.OnOpenOrDownloadListener
import com.torlaro.utils.UpdateUtils
import com.printer.activex.CmdType
import com.printer.activex.CmdUint
import com.printer.activex.InputDlg
import com.printer.activex.IntentKind
import com.printer.mainframe.PrintDesignActivity
import com.syvevel.blueth.Bluetooth
import com.aldelin.SystemActivity
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.AiChatUtil
import utils.AiVoiceUtil
import utils.FeedbackUtil
import utils.ShopClickUtil
import utils.WxRegisterUtil
import utils.WxShareUtil

/**
 * Single screen that owns the pager, its page list, the two menu adapters, the voice panel and the
 * broadcast receiver; it must stay registered with EventBus and the receiver between initView and
 * onDestroy.
 */
class MainActivity3 : BaseBindingActivity<ActivityMain3Binding>() {

    /**
     * Base directory with a trailing slash; bundled fonts are copied under DB_PATH +
     * "BarLabel/font/".
     */
    private val DB_PATH = AppStorage.root().absolutePath + "/"
    /**
     * Pager index saved by onSaveInstanceState; initView clamps it to the rebuilt page range
     * before applying it.
     */
    private var restoredPage = 0
    /**
     * Per-page argument bundles from the saved state; null on a fresh start, in which case
     * initView creates no pages from it.
     */
    private var restoredPages: ArrayList<Bundle>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both values are read before super.onCreate so that they are already set whenever
        // initView rebuilds the pager from them.
        restoredPages = savedInstanceState?.getParcelableArrayList("editorPages")
        restoredPage = savedInstanceState?.getInt("editorCurrentPage", 0) ?: 0
        super.onCreate(savedInstanceState)
        AppTracker.reportLaunch(this)
    }

    /**
     * Builds one Bundle per page, in pager order, so that initView can recreate the same pages
     * with the same arguments and current index.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val pages = ArrayList<Bundle>()
        adapter.lists.forEachIndexed { index, fragment ->
            val itemId = adapter.getItemId(index)
            // After recreation the fragment manager can hold a different live instance than the
            // list entry, so the fragment found under the pager's "f<itemId>" tag is preferred
            // over the list entry.
            val activeFragment = supportFragmentManager.findFragmentByTag("f$itemId") ?: fragment
            val designFragment = activeFragment as? PrintDesignFragment2
            // Starts from a copy of the live fragment's arguments, else the list entry's, else an
            // empty Bundle, so the saved page keeps whatever it was created with.
            val bundle = Bundle(designFragment?.getArguments() ?: fragment.getArguments() ?: Bundle())
            // A snapshot is attempted only once the page reports its initial label as ready; other
            // pages are saved with their plain arguments.
            if (designFragment != null && designFragment.isInitialLabelReady()) {
                // A snapshot that throws becomes null, and that page is saved without recovery
                // data instead of failing the whole state save.
                val file = runCatching {
                    designFragment.saveRecoverySnapshot(
                        File(AppStorage.directory("BarLabel/Recovery"), "$itemId.blx").absolutePath
                    )
                }.getOrNull()
                if (file != null) {
                    // The recovery state and the snapshot path under "recoveryFile" are merged in
                    // and also copied back into the live fragment's arguments, so both instances
                    // carry the same values.
                    bundle.putAll(designFragment.getRecoveryState())
                    bundle.putString("recoveryFile", file)
                    designFragment.getArguments()?.putAll(bundle)
                }
            }
            // The list entry is updated as well, because initView and onSaveInstanceState read
            // arguments from the list, not only from the live fragment.
            fragment.getArguments()?.putAll(bundle)
            pages.add(bundle)
        }
        outState.putParcelableArrayList("editorPages", pages)
        outState.putInt("editorCurrentPage", getBinding().vp.currentItem)
        super.onSaveInstanceState(outState)
    }

    /**
     * Registers EventBus and the broadcast receiver, rebuilds saved pages, attaches the pager,
     * wires the UI and starts the font copy; onDestroy undoes both registrations.
     */
    override fun initView() {
        EventBus.getDefault().register(this)

        // Bluetooth.clear() is called before the receiver below starts forwarding the Bluetooth
        // status actions.
        Bluetooth.clear()

        // The data, print-progress, disconnect, connect and firmware actions listed here are all
        // handed to the active page by mReceiver; RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering to it.
        var filter2: IntentFilter = IntentFilter("bt data received")
        filter2.addAction("bt data not received")
        filter2.addAction("bt data print error")
        filter2.addAction("bt data print process")
        filter2.addAction("cc.example.action.BLUETOOTH_DISCONNECTED")
        filter2.addAction("bt connect fail")
        filter2.addAction("bt connect success")
        filter2.addAction("bt get firmware success")
        ContextCompat.registerReceiver(
            this,
            mReceiver,
            filter2,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Each saved bundle is copied again, so the recreated fragment does not share its Bundle
        // with the restored state list.
        restoredPages?.forEach { pageArgs ->
            list.add(PrintDesignFragment2().apply { arguments = Bundle(pageArgs) })
        }
        getBinding().vp.setAdapter(adapter)
        if (list.isNotEmpty()) {
            // Posted so that the index is applied after the adapter is attached; coerceIn turns a
            // saved index of 5 with three rebuilt pages into 2.
            getBinding().vp.post {
                getBinding().vp.setCurrentItem(restoredPage.coerceIn(0, list.lastIndex), false)
            }
        }
        // Swiping is off, so pages change only through tvPre, tvNext, voice commands or code that
        // appends a page and selects it.
        getBinding().vp.setUserInputEnabled(false)
        // Created before initEvent because initEvent calls checkUpdate on it, and onActivityResult
        // and onDestroy also use it.
        updateUtils = UpdateUtils(this)
        initEvent()
        lifecycleScope.launch {
            downLoadFont()
        }
    }

    var updateUtils: UpdateUtils? = null
    /**
     * Wires both menu lists, all buttons, the voice input and the LiveData observers; it runs once
     * from initView.
     */
    fun initEvent() {
        getBinding().recy.setAdapter(mainBotMenuAdapter)
        mainBotMenuAdapter.submitList(viewModel.list)
        //第一个菜单列表
        mainBotMenuAdapter.doOnItemClick { item, index ->
            activeDesign()?.paraseCmd(CmdUint(item.tag, item.info ?: ""))
        }
        getBinding().recyRight.setLayoutManager(LinearLayoutManager(this))
        getBinding().recyRight.setAdapter(mainTabMenuAdapter)
        mainTabMenuAdapter.submitList(viewModel.list2)
        //第二个菜单列表
        mainTabMenuAdapter.doOnItemClick { item, index ->
            if (item.tag == CmdType.OPENSHOP) {
                openFudaoShop()
                return@doOnItemClick
            }
            // The check flag flips only when the item has one, and notifyItemChanged redraws that
            // row to show the new state.
            item.check?.let { item.check = !it }
            mainTabMenuAdapter.notifyItemChanged(index)
            activeDesign()?.paraseCmd(CmdUint(item.tag, item.info))
            // After the ISEDITS command reaches the page, the text editor opens only if a text
            // component is selected there.
            if (item.tag == CmdType.ISEDITS) {
                openTextEditorIfReady()
            }
        }
        getBinding().tvMemberLogin.setOnClickListener {
            WxRegisterUtil.requestAuth(this)
        }
        getBinding().ivJt.setOnClickListener {
            // Toggles the conBots panel and swaps the arrow drawable to match the new state.
            if (getBinding().conBots.visibility == View.VISIBLE) {
                getBinding().conBots.visibility = View.GONE
                getBinding().ivJt.setImageResource(R.drawable.iv_new_jt_bg2)
            } else {
                getBinding().conBots.visibility = View.VISIBLE
                getBinding().ivJt.setImageResource(R.drawable.iv_new_jt_bg)
            }
        }
        // Each ziti entry adds a page unless some page already has the same "homeTemplateName", so
        // repeated emissions do not duplicate pages.
        viewModel.lableList.observe(this, Observer {
            it?.ziti?.forEach {
                val exist = list.any { item ->
                    val args = item.arguments
                    args?.getString("homeTemplateName") == it.name
                }
                if (exist) return@forEach
                list.add(PrintDesignFragment2().apply {
                    arguments = Bundle().apply {
                        // The position is the entry's index in labalList, or -1 when the entry is
                        // not found in that list.
                        putInt("position", viewModel.labalList.indexOf(it))
                        putString("homeTemplateName", it.name)
                    }
                })
                // notifyItemInserted is sent once per page added, so the pager only creates the
                // new pages.
                adapter.notifyItemInserted(list.lastIndex)
            }
        })
        updateUtils?.checkUpdate(false)

        getBinding().vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // The voice panel is repositioned because its side depends on the newly shown page's
            // canvas rectangle.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (voicePanelVisible) {
                    getBinding().layoutVoicePanel.post { positionVoicePanel() }
                }
                // The size label is refreshed 2000 ms later, presumably to give the newly shown
                // page time to become active.
                getBinding().tvModelSize.postDelayed({
                    getBinding().tvModelSize.setText(activeDesign()?.getHM())
                }, 2000)
            }
        })

        getBinding().toolbarSystem.setOnClickListener {
            showPopupMenu(it, R.menu.top_nav_menu)
        }

        getBinding().tvVoiceControl.setOnClickListener {
            ensureVoiceAccess()
        }

        getBinding().tvModelName.setOnClickListener {
            showFeedbackDialog()
        }

        getBinding().imageShop.setOnClickListener {
            openFudaoShop()
        }

        getBinding().btnVoiceRun.setOnClickListener {
            executeTypedVoiceCommand(getBinding().etVoiceInput)
        }

        getBinding().btnVoiceClose.setOnClickListener {
            hideVoicePanel()
        }

        // GO and DONE on the keyboard run the typed command; returning true consumes the action,
        // while other actions fall through to the default handling.
        getBinding().etVoiceInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                executeTypedVoiceCommand(getBinding().etVoiceInput)
                true
            } else {
                false
            }
        }

        // 文字被修改时取消旧倒计时，重新开始 2 秒倒计时
        getBinding().etVoiceInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Outside the voice panel nothing is scheduled; blank text only cancels the countdown,
            // which is also how clearing the field after execution stops a second run.
            override fun afterTextChanged(s: Editable?) {
                if (!voicePanelVisible) return
                voiceHandler.removeCallbacks(autoExecuteRunnable)
                if (!s.isNullOrBlank()) {
                    voiceHandler.postDelayed(autoExecuteRunnable, 2000L)
                }
            }
        })

        getBinding().tvNext.setOnClickListener {
            // The bounds check stops at the last page, for example on index 2 of three pages.
            if (adapter.lists.size > 0 && getBinding().vp.getCurrentItem() < adapter.lists.size - 1) {
                getBinding().vp.setCurrentItem(getBinding().vp.getCurrentItem() + 1, true);
            }
        }
        getBinding().ivAdd.setOnClickListener {
            activeDesign()?.paraseCmd(CmdUint(CmdType.FONTSIZEADD, 0))
        }
        getBinding().ivSub.setOnClickListener {
            activeDesign()?.paraseCmd(CmdUint(CmdType.FONTSIZESUB, 0))
        }
        // The save, delete, create and preview buttons each send one fixed command with context 0
        // to the page shown at click time.
        getBinding().ivSave.setOnClickListener {
            activeDesign()?.paraseCmd(CmdUint(CmdType.SAVELABEL, 0))
        }
        getBinding().ivDel.setOnClickListener {
            activeDesign()?.paraseCmd(CmdUint(CmdType.DELETEACTIVEX, 0))
        }
        // The print button and both print entries of the popup menu lead to the same
        // connectAndPrint call.
        getBinding().ivPrint.setOnClickListener {
            connectWithoutPrint()
        }

        getBinding().ivCreate.setOnClickListener {
            activeDesign()?.paraseCmd(CmdUint(CmdType.NEWLABEL, 0))
        }
        getBinding().ivPreview.setOnClickListener {
            activeDesign()?.paraseCmd(CmdUint(CmdType.PREVIEW, 0))
        }
        // Mirrors tvNext: nothing happens on index 0 or with an empty pager.
        getBinding().tvPre.setOnClickListener {
            if (adapter.lists.size > 0 && getBinding().vp.getCurrentItem() > 0) {
                getBinding().vp.setCurrentItem(getBinding().vp.getCurrentItem() - 1, true);
            }
        }
        // Commands published by the view model come back through paraseCmd, which may send them on
        // to sendCmdSingle.
        viewModel.cmdUint.observe(this) {
            paraseCmd(it)
        }
        viewModel.activeX.observe(this) {
        }

    }

    /**
     * Handles the commands that act on the activity itself: NEWLABEL appends a page, FONTMANAGER
     * opens font management and TOASTEDIT shows ivToast; every other command goes to
     * viewModel.sendCmdSingle.
     */
    fun paraseCmd(cmdUint: CmdUint) {
        if (cmdUint.getCmdType() == CmdType.NEWLABEL) {
            // The insertion index and the "position" argument both read the size before the add,
            // so with three pages the new page gets index 3 and position 3.
            adapter.getList().add(adapter.getList().size, PrintDesignFragment2().apply { arguments = Bundle().apply { putInt("position", adapter.getList().size) } })
            adapter.notifyDataSetChanged()
            // setCurrentItem is called without the smooth flag, so it uses the pager's default
            // scroll behaviour to reach the new last page.
            getBinding().vp.setCurrentItem(adapter.getList().size - 1)
        } else if (cmdUint.getCmdType() == CmdType.FONTMANAGER) {
            val intent = Intent(this, FontManagerActivity::class.java)
            startActivity(intent)
        } else if (cmdUint.getCmdType() == CmdType.TOASTEDIT) {
            getBinding().ivToast.visibility = View.VISIBLE
            getBinding().ivToast.alpha = 1f
            // The toast image stays fully opaque for 1000 ms and then fades to transparent over
            // another 1000 ms.
            getBinding().ivToast.postDelayed({
                getBinding().ivToast.animate().setDuration(1000).alpha(0f).start()
            }, 1000)
        } else {
            // Any command type not handled above is passed to the view model unchanged.
            viewModel.sendCmdSingle(cmdUint)
        }
    }

    /**
     * UpdateUtils sees every result first; the request code then selects the handling, and results
     * with other codes and no data URI are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        updateUtils?.onActivityResult(requestCode, resultCode, data)

        Log.e("TAG", "onActivityResult=$requestCode")
        if (requestCode == IntentKind.REQUEST_PRINTDESIGN_NAME) {
            // Saves the label name, database name and path and the load source as the last opened
            // design, then opens the result as a new page with the whole extras bundle under
            // "extras".
            if (resultCode == RESULT_OK && data != null) {
                val DbPath = data.getStringExtra("DbPath")
                val DbName = data.getStringExtra("DbName")
                val LabelName = data.getStringExtra("LabelName")
                val loadFrom = data.getStringExtra("loadfrom")
                data.getIntExtra("kind", 100)
                val ctx = this@MainActivity3

                SharePreferenceUtil.instance(ctx).save(
                    SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_LABELNAME, LabelName
                )
                SharePreferenceUtil.instance(ctx).save(
                    SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_DBNAME, DbName
                )
                SharePreferenceUtil.instance(ctx)
                    .save(SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_DBPATH, DbPath)
                SharePreferenceUtil.instance(ctx)
                    .save(SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_LOADFROM, loadFrom)

                adapter.getList().add(adapter.getList().size, PrintDesignFragment2().apply {
                    arguments = Bundle().apply {
                        putInt("position", adapter.getList().size)
                        putBundle("extras", data.extras)
                    }
                })
                adapter.notifyItemInserted(adapter.getList().lastIndex)
                getBinding().vp.setCurrentItem(adapter.getList().size - 1)


            }
        } else if (IntentKind.SCANNIN_GREQUEST_CODE_LABEL == requestCode) {
            if (resultCode == RESULT_OK) {
                if (data?.getIntExtra("result_type", 0) == 1) {
                    val url = data.getStringExtra("result_data").orEmpty()
                    // Only http or https scan results start a download; any other scanned text is
                    // dropped without a message.
                    if (!url.startsWith("https://") && !url.startsWith("http://")) return
                    Toast.makeText(this, "文件下载打开中", Toast.LENGTH_SHORT).show()
                    viewModel.downloadNewfile(url, object : OnOpenOrDownloadListener {
                        override fun onDownloadSuccess(file: File?) {
                            // The download callback may arrive after the screen is finishing, so
                            // it returns before touching views or the adapter.
                            if (isFinishing || isDestroyed) return
                            if (file == null) {
                                Toast.makeText(
                                    this@MainActivity3,
                                    "模板下载失败，请检查网络和链接",
                                    Toast.LENGTH_LONG
                                ).show()
                                return
                            }
                            // Uses the same extras shape as openTemplate: empty DbPath and DbName,
                            // loadfrom "file", kind 100, and the file path as LabelName.
                            val bundle = Bundle().apply {
                                putString("DbPath", "")
                                putString("DbName", "")
                                putString("loadfrom", "file")

                                putInt("kind", 100)
                                putString("LabelName", file.path)
                            }
                            adapter.getList().add(PrintDesignFragment2().apply {
                                arguments = Bundle().apply {
                                    putInt("position", adapter.getList().size)
                                    putBundle("extras", bundle)
                                }
                            })
                            adapter.notifyItemInserted(adapter.getList().lastIndex)
                            getBinding().vp.setCurrentItem(adapter.getList().lastIndex)
                        }
                    })
                }
            }
        } else if (requestCode == IntentKind.REQUEST_CODE_GET_FONT) {
            if (resultCode == RESULT_OK) {
                val fontPath = data?.getStringExtra("FontPath")
                val fontName = data?.getStringExtra("FontName")
                // The chosen font applies to the active page only; without one, the result is
                // ignored.
                activeDesign()?.let {
                    it.changeFont(fontName, fontPath)
                    return
                }
            }
        } else if (resultCode == RESULT_OK && data?.getData() != null) {
            val uri = data.getData()!!
            when (requestCode) {
                IntentKind.IMPORT_FILE_NAME -> {
                    // Imported files open as a new page, while picked images replace the image of
                    // the selected component on the page shown when the import finishes.
                    importSelected(uri, ::openTemplate)
                    return
                }

                IntentKind.REQUEST_CODE_GET_BACKGROUNDIMAGE,
                IntentKind.REQUEST_CODE_GET_IMAGE -> {
                    importSelected(uri) { activeDesign()?.changeImageOfComponentImage(it.absolutePath) }
                    return
                }
            }
        }
    }

    /**
     * Builds the top menu; the listener returns false for every item, including the ones it
     * handles.
     */
    private fun showPopupMenu(view: View, menuRes: Int) {
        PopupMenu(this, view).apply {
            menuInflater.inflate(menuRes, menu)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    // The print and Bluetooth items both call connectAndPrint, and each page
                    // action is skipped when no page has a view.
                    R.id.navigation_home -> goPageSetting()
                    R.id.navigation_net_setting -> printerNetSetting()
                    R.id.navigation_print -> activeDesign()?.connectAndPrint()
                    R.id.navigation_save -> activeDesign()?.askNeedToSave()
                    R.id.navigation_back -> exitApp()
                    R.id.navigation_blue -> activeDesign()?.connectAndPrint()
                    R.id.navigation_upload -> activeDesign()?.uploadToServer()
                    R.id.navigation_sys_setting -> showSystemActivity()
                    R.id.navigation_share -> activeDesign()?.shareWx()
                    R.id.navigation_video -> PrintDesignActivity.gotoWeb(
                        this@MainActivity3,
                        "https://tutorials.example/homepage"
                    )

                    R.id.navigation_about -> startActivity(
                        Intent(
                            this@MainActivity3, AboutActivity::class.java
                        )
                    )

                    R.id.navigation_scan -> scanCode()
                    R.id.navigation_ai -> showAiAssistantDialog()
                }
                false
            }
            setOnDismissListener { }
            show()
        }
    }

    fun connectWithoutPrint() {
        activeDesign()?.connectAndPrint()
    }

    /**
     * The dialog uses the tag "pageSetttingDialog", which the text editor also uses, and
     * openTextEditorIfReady checks that tag to avoid stacking dialogs.
     */
    fun goPageSetting() {
        val fragment = activeDesign() ?: return
        PageSetttingDialog(fragment)
            .show(supportFragmentManager, "pageSetttingDialog")
    }

    /**
     * setIntent makes later getIntent calls see the new intent before WxShareUtil handles it with
     * openTemplate as the callback.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent?.let { WxShareUtil.onResume(this, ::openTemplate) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so files handed in through WxShareUtil open as pages through
        // openTemplate.
        WxShareUtil.onResume(this, ::openTemplate)
    }

    /**
     * Opens a local file as a new page with file-based extras and selects it; it does nothing once
     * the activity is finishing or destroyed.
     */
    private fun openTemplate(file: File) {
        if (isFinishing || isDestroyed) return
        val bundle = Bundle().apply {
            putString("DbPath", "")
            putString("DbName", "")
            putString("loadfrom", "file")
            putInt("kind", 100)
            putString("LabelName", file.absolutePath)
        }
        adapter.getList().add(PrintDesignFragment2().apply {
            arguments = Bundle().apply {
                putInt("position", adapter.getList().size)
                putBundle("extras", bundle)
            }
        })
        adapter.notifyItemInserted(adapter.getList().lastIndex)
        getBinding().vp.setCurrentItem(adapter.getList().lastIndex)
    }

    var pagePrintDialog: PagePrintDialog? = null

    /**
     * Pending voice callbacks are removed first so that no delayed start, restart or auto-execute
     * runs after the recognizer is destroyed and the views are gone.
     */
    override fun onDestroy() {
        voiceHandler.removeCallbacksAndMessages(null)
        speechRecognizer?.destroy()
        speechRecognizer = null
        unregisterReceiver(mReceiver)
        updateUtils?.ondestory()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * This list is passed to the adapter when it is built; initView and the lableList observer add
     * to it, other code adds through adapter.getList(), and each add is followed by a notify call.
     */
    var list: MutableList<Fragment> = ArrayList()
    val viewModel: MainViewModel by viewModels()
    var adapter = HomeFragmentPageAdapter(this, list)
    var mainBotMenuAdapter = MainBotMenuAdapter()
    var mainTabMenuAdapter = MainTabMenuAdapter()

    /**
     * Declared as a field so that it is registered before the activity starts, as the Activity
     * Result API requires; a grant opens the scanner and a refusal shows a toast.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) openScanner()
        else Toast.makeText(this, "扫码需要相机权限", Toast.LENGTH_SHORT).show()
    }

    /**
     * On a grant, listening starts at once if the panel is already open, otherwise the panel is
     * opened; a refusal leaves the panel usable for typed commands only.
     */
    private val voicePermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            getBinding().tvVoiceStatus.text = "麦克风已授权，正在听…"
            if (voicePanelVisible) {
                voiceContinuous = true
                startVoiceListening()
            } else {
                showVoiceControlDialog()
            }
        } else {
            getBinding().tvVoiceStatus.text = "未授权麦克风，请在下方输入指令后点「执行」"
        }
    }

    /**
     * All delayed voice work runs on this handler: the 400 ms first start, the 1200 ms restart and
     * the 2000 ms auto-execute, so removeCallbacksAndMessages(null) cancels all of them together.
     */
    private val voiceHandler = Handler(Looper.getMainLooper())
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * voiceContinuous means restart after each result; it is set when the panel opens and cleared
     * on hide or on a permission error.
     */
    private var voiceContinuous = false
    /**
     * True from startListening until a result or error arrives; it blocks a second start and is
     * cleared by stop, pause and failures.
     */
    private var voiceListening = false
    /**
     * Whether the voice panel is shown; most voice callbacks check it before they act.
     */
    private var voicePanelVisible = false
    /**
     * Makes scheduleVoiceRestart merge overlapping requests into one pending restart.
     */
    private var voiceRestartQueued = false

    // 倒计时结束后自动执行输入框中的指令
    private val autoExecuteRunnable = Runnable {
        // Re-checks visibility and text at run time, since the panel may have closed or the field
        // emptied during the 2000 ms wait.
        val text = getBinding().etVoiceInput.text.toString().trim()
        if (voicePanelVisible && text.isNotEmpty()) executeTypedVoiceCommand(getBinding().etVoiceInput)
    }

    private val voiceRecognitionListener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {
            getBinding().tvVoiceStatus.text = "请说指令…"
        }

        override fun onBeginningOfSpeech() {
            getBinding().tvVoiceStatus.text = "正在识别…"
        }

        override fun onRmsChanged(rmsdB: Float) {}

        override fun onBufferReceived(buffer: ByteArray?) {}

        override fun onEndOfSpeech() {
            getBinding().tvVoiceStatus.text = "识别中…"
        }

        // Maps the error code to a status message; a permission error ends the loop, no-match,
        // speech timeout and busy errors queue a restart, and any other error leaves listening
        // stopped until the user acts.
        override fun onError(error: Int) {
            voiceListening = false
            val message = when (error) {
                SpeechRecognizer.ERROR_AUDIO -> "录音失败"
                SpeechRecognizer.ERROR_NETWORK,
                SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "语音识别网络异常"

                SpeechRecognizer.ERROR_NO_MATCH -> "没有听清，请再说一次"

                SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "没有听到声音"
                SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "识别服务忙，请稍后再试"

                SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "没有麦克风权限"

                else -> "识别失败（错误码 $error）"
            }
            getBinding().tvVoiceStatus.text = message
            if (error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
                voiceContinuous = false
                return
            }
            if (voiceContinuous && (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT || error == SpeechRecognizer.ERROR_RECOGNIZER_BUSY)) {
                scheduleVoiceRestart()
            }
        }

        // Uses the first of up to three candidates; an empty result queues a restart, otherwise
        // the text goes into the input with the cursor at the end and waits 2000 ms before it
        // runs.
        override fun onResults(results: Bundle?) {
            voiceListening = false
            val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.trim().orEmpty()
            if (text.isEmpty()) {
                getBinding().tvVoiceStatus.text = "没有听清，请再说一次"
                if (voiceContinuous) scheduleVoiceRestart()
                return
            }
            getBinding().tvVoiceResult.text = text
            getBinding().tvVoiceStatus.text = "已识别，2 秒后自动执行（可修改）"
            // setText also fires the TextWatcher, which posts the same runnable;
            // scheduleAutoExecute removes and reposts it, so only one run stays pending.
            getBinding().etVoiceInput.setText(text)
            getBinding().etVoiceInput.setSelection(getBinding().etVoiceInput.text.length)
            scheduleAutoExecute()
        }

        // Partial text is only displayed in tvVoiceResult and never put into the input, so it
        // cannot be executed.
        override fun onPartialResults(partialResults: Bundle?) {
            // 实时展示部分识别结果
            val partial = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
            if (!partial.isNullOrBlank()) {
                getBinding().tvVoiceResult.text = partial
            }
        }

        override fun onEvent(eventType: Int, params: Bundle?) {}
    }

    /**
     * Clears the check flag of the first tab item only, casting it to MenuTabData, and redraws
     * that row.
     */
    fun resetAdapter() {
        if (mainTabMenuAdapter.getItemCount() > 0) {
            (mainTabMenuAdapter.currentList.get(0) as MenuTabData).check = false
            mainTabMenuAdapter.notifyItemChanged(0)
        }
    }


    /**
     * Runs in lifecycleScope, so an import still resolving when the activity is destroyed is
     * cancelled along with it.
     */
    private fun importSelected(uri: Uri, open: (File) -> Unit) {
        lifecycleScope.launch { importSelectedFile(open, uri) }
    }

    /** Resolves (or copies) the chosen document to a local file off the main thread, then opens it. */
    private suspend fun importSelectedFile(open: (File) -> Unit, uri: Uri) {
        // FileUtils.getPath runs on the IO dispatcher; an empty or null path, or a closing screen,
        // ends the import without opening anything or showing a message.
        val path = withContext(Dispatchers.IO) { FileUtils.getPath(this@MainActivity3, uri) }
        if (path.isNullOrEmpty() || isFinishing || isDestroyed) return
        open(File(path))
    }

    val activeDesign: PrintDesignFragment2?
        get() {
            val position = getBinding().vp.currentItem
            if (position !in adapter.lists.indices) return null
            val tag = "f${adapter.getItemId(position)}"
            return (supportFragmentManager.findFragmentByTag(tag) ?: adapter.lists[position])
                    as? PrintDesignFragment2
        }

    /**
     * Same lookup but only for fragments that are added and have a view, so commands are never
     * sent to a page whose view does not exist.
     */
    private fun activeDesign(): PrintDesignFragment2? = activeDesign?.takeIf { it.isAdded && it.view != null }

    private fun exitApp() {
        // performExit runs directly only when the left side is null, which happens when no page
        // has a view or askNeedToSave2 itself yields null.
        activeDesign()?.askNeedToSave2() ?: performExit()
    }

    /**
     * Brings the home screen forward and then finishes this task's activities; a failure to start
     * home is ignored so finishAffinity still runs.
     */
    private fun performExit() {
        try {
            startActivity(Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        } catch (_: Exception) {
        }
        finishAffinity()
    }

    /**
     * An empty open id means no member login, so a dialog offers login instead of opening voice
     * control.
     */
    private fun ensureVoiceAccess() {
        if (WxRegisterUtil.getOpenId(this).isEmpty()) {
            AlertDialog.Builder(this)
                .setTitle("需要会员登录")
                .setMessage("语音控制仅对会员开放，请先点击左上角「会员登录」，用微信登录后再使用。")
                .setPositiveButton("去登录") { _, _ -> WxRegisterUtil.requestAuth(this) }
                .setNegativeButton("取消", null)
                .show()
            return
        }
        ensureVoicePermission()
    }

    /**
     * The panel opens before the permission request, so the grant callback finds it visible and
     * starts listening at once.
     */
    private fun ensureVoicePermission() {
        if (voicePanelVisible) return
        showVoiceControlDialog()
        if (!hasMicPermission()) {
            voicePermission.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    private fun hasMicPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The login check repeats here because the permission callback can reach this method without
     * going through ensureVoiceAccess.
     */
    private fun showVoiceControlDialog() {
        if (isFinishing || isDestroyed) return
        if (WxRegisterUtil.getOpenId(this).isEmpty()) {
            Toast.makeText(this, "语音控制仅对会员开放，请先会员登录", Toast.LENGTH_LONG).show()
            return
        }
        if (voicePanelVisible) return
        voicePanelVisible = true
        voiceContinuous = true
        getBinding().layoutVoicePanel.visibility = View.VISIBLE
        getBinding().layoutVoicePanel.post { positionVoicePanel() }
        getBinding().tvVoiceResult.text = ""
        getBinding().etVoiceInput.setText("")
        if (hasMicPermission()) {
            getBinding().tvVoiceStatus.text = "正在准备麦克风…"
            // The first start waits 400 ms and then re-checks both flags, so closing the panel
            // within that time prevents it.
            voiceHandler.postDelayed({
                if (voicePanelVisible && voiceContinuous) startVoiceListening()
            }, 400)
        } else {
            getBinding().tvVoiceStatus.text = "未授权麦克风，请在下方输入指令后点「执行」"
        }
    }

    /**
     * Flags are cleared first so that any callback already in flight fails its checks, then
     * pending work is removed and the recognizer is cancelled and destroyed; the next start
     * creates a new recognizer.
     */
    private fun hideVoicePanel() {
        voicePanelVisible = false
        voiceContinuous = false
        getBinding().layoutVoicePanel.visibility = View.GONE
        voiceHandler.removeCallbacksAndMessages(null)
        voiceRestartQueued = false
        cancelAutoExecute()
        stopVoiceListening()
        speechRecognizer?.destroy()
        speechRecognizer = null
    }

    /**
     * Puts the panel on the left unless there is too little room left of the canvas and the right
     * side fits it or has more room; without a canvas rectangle both spaces equal the container
     * width and the panel stays left.
     */
    private fun positionVoicePanel() {
        val panel = getBinding().layoutVoicePanel
        if (panel.visibility != View.VISIBLE) return
        val container = getBinding().container
        val containerWidth = if (container.width > 0) container.width else resources.displayMetrics.widthPixels
        val panelWidth = if (panel.width > 0) panel.width else dp(120)
        val margin = dp(6)
        val rect = activeDesign()?.canvasScreenRect
        val location = IntArray(2)
        container.getLocationOnScreen(location)
        val leftSpace = rect?.let { it.left - location[0] } ?: containerWidth
        val rightSpace = rect?.let { location[0] + containerWidth - it.right } ?: containerWidth
        // With container x 0, width 1080, density 3 (panel 360, margin 18): canvas 100..600 gives
        // left 100 and right 480, so it goes right; canvas 100..980 gives 100 and 100, so it stays
        // left.
        val placeRight = leftSpace < panelWidth + margin && (rightSpace >= panelWidth + margin || rightSpace > leftSpace)
        val lp = panel.layoutParams as ConstraintLayout.LayoutParams
        // Horizontal constraints and margins are all reset each time so that switching sides
        // leaves no stale constraint from the previous placement.
        lp.leftToLeft = if (placeRight) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
        lp.leftToRight = ConstraintLayout.LayoutParams.UNSET
        lp.rightToRight = if (placeRight) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
        lp.rightToLeft = ConstraintLayout.LayoutParams.UNSET
        lp.leftMargin = if (placeRight) 0 else margin
        lp.rightMargin = if (placeRight) margin else 0
        panel.layoutParams = lp
    }

    /**
     * Converts dp to pixels and truncates, so 6 dp at density 2.75 gives 16, not 17.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    /**
     * The submit button belongs to the inflated layout, not the dialog, so an empty message or a
     * failed submit keeps the dialog open.
     */
    private fun showFeedbackDialog() {
        if (isFinishing || isDestroyed) return
        val view = layoutInflater.inflate(R.layout.dlg_feedback, null)
        val etMsg = view.findViewById<EditText>(R.id.et_feedback_message)
        val etContact = view.findViewById<EditText>(R.id.et_feedback_contact)
        val btnSubmit = view.findViewById<Button>(R.id.btn_feedback_submit)
        val dialog = AlertDialog.Builder(this)
            .setTitle("我要吐槽")
            .setView(view)
            .setNegativeButton("取消", null)
            .create()
        // The negative button exists only once the dialog is shown, so its colour is set in the
        // show listener.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(Color.parseColor("#666666"))
        }
        btnSubmit.setOnClickListener {
            val message = etMsg.text.toString().trim()
            if (message.isEmpty()) {
                Toast.makeText(this, "请先填写要反馈的内容", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The button stays disabled until FeedbackUtil reports back; the dialog is dismissed
            // only when the result is ok.
            btnSubmit.isEnabled = false
            btnSubmit.text = "提交中…"
            FeedbackUtil.submit(this, message, etContact.text.toString().trim()) { ok, msg ->
                btnSubmit.isEnabled = true
                btnSubmit.text = "提交"
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
                if (ok && dialog.isShowing) dialog.dismiss()
            }
        }
        dialog.show()
    }

    private fun openFudaoShop() {
        // The click is reported before the browser intent; if no app can handle the link, a toast
        // replaces it.
        ShopClickUtil.report(this)
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://shop.example/item.htm?id=1")
                )
            )
        } catch (_: Exception) {
            Toast.makeText(this, "无法打开淘宝店铺", Toast.LENGTH_SHORT).show()
        }
    }

    /** 当前 AI 执行结果文字 */
    private var aiActionStatus: String? = null

    /**
     * The login check comes first; each send goes to AiChatUtil, and for a 200 code with a real
     * action it runs that action on the shown page.
     */
    private fun showAiAssistantDialog() {
        if (isFinishing || isDestroyed) return
        if (WxRegisterUtil.getOpenId(this).isEmpty()) {
            AlertDialog.Builder(this)
                .setTitle("需要会员登录")
                .setMessage("AI 助手仅对会员开放，请先点击左上角「会员登录」。")
                .setPositiveButton("去登录") { _, _ -> WxRegisterUtil.requestAuth(this) }
                .setNegativeButton("取消", null)
                .show()
            return
        }
        val view = layoutInflater.inflate(R.layout.dlg_ai_assistant, null)
        val etPrompt = view.findViewById<EditText>(R.id.et_ai_prompt)
        val btnSend = view.findViewById<Button>(R.id.btn_ai_send)
        val btnCopy = view.findViewById<Button>(R.id.btn_ai_copy)
        val tvStatus = view.findViewById<TextView>(R.id.tv_ai_status)
        val tvReply = view.findViewById<TextView>(R.id.tv_ai_reply)
        // Shared by the send and copy listeners; copying works only after a reply with code 200
        // has been stored.
        var lastReply = ""
        val dialog = AlertDialog.Builder(this)
            .setTitle("AI 助手")
            .setView(view)
            .setNegativeButton("关闭", null)
            .create()
        btnCopy.setOnClickListener {
            if (lastReply.isEmpty()) {
                Toast.makeText(this, "还没有可复制的内容", Toast.LENGTH_SHORT).show()
            } else {
                (getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                    ?.setPrimaryClip(ClipData.newPlainText("AI结果", lastReply))
                Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show()
            }
        }
        btnSend.setOnClickListener {
            val prompt = etPrompt.text.toString().trim()
            if (prompt.isEmpty()) {
                tvStatus.text = "请输入要让 AI 做的事，例如：写一副乔迁对联"
                return@setOnClickListener
            }
            btnSend.isEnabled = false
            tvStatus.text = "AI 正在处理…"
            tvReply.text = ""
            AiChatUtil.request(this, prompt) { result ->
                btnSend.isEnabled = true
                when (result.code) {
                    "200" -> {
                        lastReply = result.reply
                        tvReply.text = result.reply
                        // A remaining count of 0 or less is shown as quota used up.
                        val quota = if (result.remaining > 0) "（AI 剩余 ${result.remaining} 次）" else "（AI 次数已用完）"
                        // An empty or "unknown" action counts as text only: the reply is shown and
                        // nothing is executed.
                        if (result.action.isNotEmpty() && result.action != "unknown") {
                            aiActionStatus = null
                            // ranAction is false only for actions that opened another screen or a
                            // confirmation, or closed the voice panel.
                            val ranAction = executeAiAction(result.action, result.text)
                            tvStatus.text = (aiActionStatus ?: "已执行：${result.reply}") + quota
                            // 指令已跳转到其他界面时关闭对话框
                            if (!ranAction && dialog.isShowing) {
                                dialog.dismiss()
                            }
                        } else {
                            tvStatus.text = "已生成$quota"
                        }
                    }
                    "401" -> tvStatus.text = "请先会员登录"
                    "403" -> tvStatus.text = result.msg.ifEmpty { "AI 体验次数已用完" }
                    "503" -> tvStatus.text = "AI 服务暂未开通"
                    else -> tvStatus.text = if (result.msg.isNotEmpty()) "AI：${result.msg}" else "AI 处理失败，请稍后再试"
                }
            }
        }
        dialog.show()
    }

    /**
     * The pending run is always removed, but a new one is posted only while the panel is visible.
     */
    private fun scheduleAutoExecute() {
        voiceHandler.removeCallbacks(autoExecuteRunnable)
        if (!voicePanelVisible) return
        voiceHandler.postDelayed(autoExecuteRunnable, 2000L)
    }

    private fun cancelAutoExecute() {
        voiceHandler.removeCallbacks(autoExecuteRunnable)
    }

    /**
     * Pauses any live recognition, runs the text and clears the field, which triggers no new
     * countdown, then restarts listening only if the command allows it and the loop, permission
     * and panel are all still active.
     */
    private fun executeTypedVoiceCommand(input: EditText) {
        voiceHandler.removeCallbacks(autoExecuteRunnable)
        val text = input.text.toString().trim()
        if (text.isEmpty()) {
            getBinding().tvVoiceStatus.text = "请输入指令，例如：打印、保存、新增文字"
            return
        }
        if (voiceListening) pauseVoiceForDialog()
        getBinding().tvVoiceResult.text = text
        getBinding().tvVoiceStatus.text = "正在执行…"
        val shouldContinueListening = runVoiceCommand(text)
        input.setText("")
        try {
            (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(input.windowToken, 0)
        } catch (_: Exception) {
        }
        if (shouldContinueListening && voiceContinuous && hasMicPermission() && voicePanelVisible) {
            scheduleVoiceRestart()
        }
    }

    /**
     * The recognizer is created once, gets its listener then, and is reused; voiceListening is set
     * before startListening so re-entry is blocked, and a start failure resets it.
     */
    private fun startVoiceListening() {
        if (voiceListening) return
        if (!hasMicPermission()) {
            getBinding().tvVoiceStatus.text = "未授权麦克风，请在下方输入指令后点「执行」"
            return
        }
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            getBinding().tvVoiceStatus.text = "当前手机没有可用的语音识别服务，请在下方输入指令后点「执行」"
            return
        }
        val recognizer = speechRecognizer ?: SpeechRecognizer.createSpeechRecognizer(this).also {
            it.setRecognitionListener(voiceRecognitionListener)
            speechRecognizer = it
        }
        voiceListening = true
        getBinding().tvVoiceStatus.text = "正在听，请说指令…"
        try {
            recognizer.startListening(voiceRecognizerIntent())
        } catch (e: Exception) {
            voiceListening = false
            getBinding().tvVoiceStatus.text = "启动语音识别失败：${e.message}"
        }
    }

    private fun stopVoiceListening() {
        voiceListening = false
        try {
            speechRecognizer?.cancel()
        } catch (_: Exception) {
        }
    }

    /**
     * Asks for free-form zh-CN recognition with partial results and at most three candidates.
     */
    private fun voiceRecognizerIntent(): Intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN")
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "zh-CN")
        putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
        putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName)
    }

    /**
     * While one restart is queued, further calls do nothing; after 1200 ms it re-checks the flags
     * and cancels the recognizer before starting again.
     */
    private fun scheduleVoiceRestart() {
        if (voiceRestartQueued) return
        voiceRestartQueued = true
        voiceHandler.postDelayed({
            voiceRestartQueued = false
            if (voiceContinuous && voicePanelVisible && !voiceListening) {
                try {
                    speechRecognizer?.cancel()
                } catch (_: Exception) {
                }
                startVoiceListening()
            }
        }, 1200)
    }

    private fun runVoiceCommand(raw: String): Boolean {
        // Whitespace and Chinese or ASCII punctuation are stripped first, so "打印，队列。" matches as
        // "打印队列". Branches are tested top to bottom and the first substring hit wins. Longer
        // phrases must stay above the shorter ones they contain: "打印队列" and "打印机" above "打印", "另存"
        // above "保存", "模板设置" above "模板", "修改文字" above "文字", "关闭语音" above "退出". A true return keeps
        // the microphone loop going; false is used where the command leaves this screen, closes
        // the panel or opens a confirmation dialog whose dismissal resumes listening.
        val text = raw.replace(Regex("[\\s，。！？、,.!?：:；;“”\"'（）()]"), "")
        // Captured once; for print and delete, a null design makes the confirm helper report the
        // missing page and return true, so listening goes on without a dialog.
        val design = activeDesign()
        when {
            text.contains("关闭语音") || text.contains("退出语音") || text.contains("停止聆听") -> {
                hideVoicePanel(); return false
            }
            // "队列" alone also matches here, so any phrase that contains it goes to the print
            // queue.
            text.contains("打印队列") || text.contains("队列") -> {
                dispatchVoiceCmd(CmdType.PRINTLIST, 0); return true
            }
            text.contains("历史记录") || text.contains("历史") -> {
                dispatchVoiceCmd(CmdType.PRINTLISTHIS, 0); return true
            }
            text.contains("打印接口") -> {
                dispatchVoiceCmd(CmdType.PRINTINTERFACE, 0); return true
            }
            text.contains("打印机设置") || text.contains("打印机") -> {
                dispatchVoiceCmd(CmdType.PRINTERSETTING, 0); return true
            }
            text.contains("打印") -> {
                confirmVoicePrint(); return design == null
            }
            // "另存" sends SAVELABEL with context 1, while "保存" below sends context 0.
            text.contains("另存") -> {
                dispatchVoiceCmd(CmdType.SAVELABEL, 1); return true
            }
            text.contains("保存") -> {
                dispatchVoiceCmd(CmdType.SAVELABEL, 0); return true
            }
            text.contains("上传") -> {
                design?.uploadToServer() ?: noActiveDesign(); return true
            }
            // Any phrase that contains "登录" starts the login request.
            text.contains("会员") || text.contains("登录") -> {
                WxRegisterUtil.requestAuth(this); return true
            }
            text.contains("分享") -> {
                design?.shareWx() ?: noActiveDesign(); return true
            }
            text.contains("新建") -> {
                paraseCmd(CmdUint(CmdType.NEWLABEL, 0)); return true
            }
            text.contains("模板设置") || text.contains("页面设置") -> {
                goPageSetting(); return true
            }
            text.contains("模板") || text.contains("模版") -> {
                dispatchVoiceCmd(CmdType.LOADLABEL, 0); return true
            }
            text.contains("删除") -> {
                confirmVoiceDelete(); return design == null
            }
            text.contains("扫一扫") || text.contains("扫码") || text.contains("扫描") -> {
                scanCode(); return false
            }
            text.contains("二维码") -> {
                dispatchVoiceCmd(CmdType.CREATEQRCODE, "QRCode"); return true
            }
            text.contains("条形码") || text.contains("条码") -> {
                dispatchVoiceCmd(CmdType.CREATEBARCODE, "Barcode"); return true
            }
            text.contains("多文本") || text.contains("多行文本") -> {
                dispatchVoiceCmd(CmdType.SHOWMULTIPLESELECT, 0); return true
            }
            text.contains("修改文字") || text.contains("编辑文字") -> {
                openTextEditorIfReady(); return true
            }
            text.contains("新增文字") || text.contains("加文字") || text.contains("文字") -> {
                dispatchVoiceCmd(CmdType.ADDTEXT, 0); return true
            }
            text.contains("图像") || text.contains("图片") -> {
                dispatchVoiceCmd(CmdType.CREATEIMAGE, "image"); return true
            }
            text.contains("燕尾") -> {
                dispatchVoiceCmd(CmdType.ADDYW, 4); return true
            }
            text.contains("花边") -> {
                dispatchVoiceCmd(CmdType.ADDLACE, 0); return true
            }
            text.contains("图形") -> {
                dispatchVoiceCmd(CmdType.SHOWLACE, 0); return true
            }
            text.contains("自动排版") || text.contains("排版") -> {
                dispatchVoiceCmd(CmdType.AUTO, 0); return true
            }
            // The bare words "放大" and "缩小" also resize the font, because no earlier branch takes
            // them.
            text.contains("字号加大") || text.contains("字号增大") || text.contains("放大字号") || text.contains("加大字号") || text.contains("放大") -> {
                dispatchVoiceCmd(CmdType.FONTSIZEADD, 0); return true
            }
            text.contains("字号减小") || text.contains("字号缩小") || text.contains("缩小字号") || text.contains("减小字号") || text.contains("缩小") -> {
                dispatchVoiceCmd(CmdType.FONTSIZESUB, 0); return true
            }
            text.contains("固定") || text.contains("锁定") -> {
                dispatchVoiceCmd(CmdType.LOCK, 0); return true
            }
            text.contains("属性") -> {
                dispatchVoiceCmd(CmdType.LABLEPROPERTITY, 0); return true
            }
            text.contains("网络设置") || text.contains("网络") -> {
                printerNetSetting(); return true
            }
            text.contains("系统设置") -> {
                showSystemActivity(); return false
            }
            text.contains("字库") -> {
                paraseCmd(CmdUint(CmdType.FONTMANAGER, 0)); return false
            }
            text.contains("视频") || text.contains("教程") -> {
                PrintDesignActivity.gotoWeb(this, "https://tutorials.example/homepage")
                return false
            }
            text.contains("关于") || text.contains("版本") -> {
                startActivity(Intent(this, AboutActivity::class.java)); return false
            }
            // This phrase only asks the shown page about saving, or reports no page, and returns
            // true, while the AI "exit" action calls exitApp and returns false.
            text.contains("退出") || text.contains("关闭软件") -> {
                design?.askNeedToSave2() ?: noActiveDesign(); return true
            }
            text.contains("上一页") || text.contains("上一个") || text.contains("上一张") -> {
                moveVoicePage(-1); return true
            }
            text.contains("下一页") || text.contains("下一个") || text.contains("下一张") -> {
                moveVoicePage(1); return true
            }
            text.contains("帮助") || text.contains("指令") -> {
                getBinding().tvVoiceStatus.text = "可以说：打印、保存、新增文字、二维码、上传模板等"; return true
            }
            else -> { requestAiVoiceCommand(text); return true }
        }
    }

    /**
     * For code 200, the returned action runs, the status line shows aiActionStatus or the reply
     * plus the quota, and listening restarts only if the action allows it.
     */
    private fun requestAiVoiceCommand(text: String) {
        if (text.isEmpty()) return
        getBinding().tvVoiceStatus.text = "AI 正在理解…"
        AiVoiceUtil.request(this, text) { result ->
            when (result.code) {
                "200" -> {
                    aiActionStatus = null
                    val ranAction = executeAiAction(result.action, result.text)
                    val quota = if (result.remaining > 0) "（AI 剩余 ${result.remaining} 次）" else "（AI 次数已用完）"
                    getBinding().tvVoiceStatus.text = (aiActionStatus ?: (if (result.reply.isEmpty()) "AI 已执行" else "AI：${result.reply}")) + quota
                    if (ranAction && voiceContinuous && voicePanelVisible) scheduleVoiceRestart()
                }
                "401" -> getBinding().tvVoiceStatus.text = "请先会员登录后再使用 AI"
                "403" -> getBinding().tvVoiceStatus.text = result.msg.ifEmpty { "AI 体验次数已用完，仍可使用固定指令" }
                "503" -> getBinding().tvVoiceStatus.text = "AI 服务暂未开通，仍可使用固定指令或输入文字"
                else -> getBinding().tvVoiceStatus.text = if (result.msg.isNotEmpty()) "AI：${result.msg}" else "AI 识别失败，仍可使用固定指令"
            }
        }
    }

    /**
     * Maps AI action keys onto the same operations as the fixed phrases; a key not listed falls
     * through to return true without changing the status line.
     */
    private fun executeAiAction(action: String, aiText: String = ""): Boolean {
        val design = activeDesign()
        when (action) {
            "print_queue" -> { dispatchVoiceCmd(CmdType.PRINTLIST, 0); return true }
            "history" -> { dispatchVoiceCmd(CmdType.PRINTLISTHIS, 0); return true }
            "print_interface" -> { dispatchVoiceCmd(CmdType.PRINTINTERFACE, 0); return true }
            "printer_settings" -> { dispatchVoiceCmd(CmdType.PRINTERSETTING, 0); return true }
            "print" -> { confirmVoicePrint(); return design == null }
            "save" -> { dispatchVoiceCmd(CmdType.SAVELABEL, 0); return true }
            "save_as" -> { dispatchVoiceCmd(CmdType.SAVELABEL, 1); return true }
            "upload" -> { design?.uploadToServer() ?: noActiveDesign(); return true }
            "member_login" -> { WxRegisterUtil.requestAuth(this); return true }
            "share" -> { design?.shareWx() ?: noActiveDesign(); return true }
            "new" -> { paraseCmd(CmdUint(CmdType.NEWLABEL, 0)); return true }
            "template_settings" -> { goPageSetting(); return true }
            "template" -> { dispatchVoiceCmd(CmdType.LOADLABEL, 0); return true }
            "qrcode" -> { dispatchVoiceCmd(CmdType.CREATEQRCODE, "QRCode"); return true }
            "barcode" -> { dispatchVoiceCmd(CmdType.CREATEBARCODE, "Barcode"); return true }
            "multi_text" -> { dispatchVoiceCmd(CmdType.SHOWMULTIPLESELECT, 0); return true }
            "edit_text" -> { openTextEditorIfReady(); return true }
            "add_text" -> { dispatchVoiceCmd(CmdType.ADDTEXT, 0); return true }
             "set_text" -> {
                 // set_text writes the AI-supplied text into the page and reports through
                 // aiActionStatus whether a target text was found.
                 if (design == null) noActiveDesign()
                 else if (aiText.isBlank()) aiActionStatus = "AI 没有给出要写入的文字"
                 else if (design.applyAiText(aiText)) aiActionStatus = "已修改文字：$aiText"
                 else aiActionStatus = "没有找到可修改的文字，请先选中文字或新增文字"
                 return true
             }
            "image" -> { dispatchVoiceCmd(CmdType.CREATEIMAGE, "image"); return true }
            "yanwei" -> { dispatchVoiceCmd(CmdType.ADDYW, 4); return true }
            "lace" -> { dispatchVoiceCmd(CmdType.ADDLACE, 0); return true }
            "shape" -> { dispatchVoiceCmd(CmdType.SHOWLACE, 0); return true }
            "auto_layout" -> { dispatchVoiceCmd(CmdType.AUTO, 0); return true }
            "font_add" -> { dispatchVoiceCmd(CmdType.FONTSIZEADD, 0); return true }
            "font_sub" -> { dispatchVoiceCmd(CmdType.FONTSIZESUB, 0); return true }
            "lock" -> { dispatchVoiceCmd(CmdType.LOCK, 0); return true }
            "delete" -> { confirmVoiceDelete(); return design == null }
            "properties" -> { dispatchVoiceCmd(CmdType.LABLEPROPERTITY, 0); return true }
            "network_settings" -> { printerNetSetting(); return true }
            "system_settings" -> { showSystemActivity(); return false }
            "font_manager" -> { paraseCmd(CmdUint(CmdType.FONTMANAGER, 0)); return false }
            "scan" -> { scanCode(); return false }
            "video" -> { PrintDesignActivity.gotoWeb(this, "https://tutorials.example/homepage"); return false }
            "about" -> { startActivity(Intent(this, AboutActivity::class.java)); return false }
            "exit" -> { exitApp(); return false }
            "prev_page" -> { moveVoicePage(-1); return true }
            "next_page" -> { moveVoicePage(1); return true }
            "close_voice" -> { hideVoicePanel(); return false }
            "unknown", "" -> {
                getBinding().tvVoiceStatus.text = "AI 没有理解这条指令，可以换个说法"
                return true
            }
        }
        return true
    }

    /**
     * Sends one command to the shown page, or shows the no-page status and toast when there is
     * none.
     */
    private fun dispatchVoiceCmd(type: CmdType, context: Any?) {
        activeDesign()?.paraseCmd(CmdUint(type, context)) ?: noActiveDesign()
    }

    /**
     * The page is captured when the dialog is built, so confirming prints that page even if
     * another is selected meanwhile; any dismissal queues a listening restart.
     */
    private fun confirmVoicePrint() {
        val design = activeDesign() ?: return noActiveDesign()
        pauseVoiceForDialog()
        val dialog = AlertDialog.Builder(this)
            .setTitle("语音打印")
            .setMessage("即将打印当前模板，确认吗？")
            .setPositiveButton("打印") { _, _ -> design.connectAndPrint() }
            .setNegativeButton("取消", null)
            .create()
        dialog.setOnDismissListener { if (voiceContinuous && voicePanelVisible) scheduleVoiceRestart() }
        dialog.show()
    }

    /**
     * Same flow as confirmVoicePrint, but the confirm button sends DELETEACTIVEX to the captured
     * page.
     */
    private fun confirmVoiceDelete() {
        val design = activeDesign() ?: return noActiveDesign()
        pauseVoiceForDialog()
        val dialog = AlertDialog.Builder(this)
            .setTitle("语音删除")
            .setMessage("删除当前选中的内容，确认吗？")
            .setPositiveButton("删除") { _, _ -> design.paraseCmd(CmdUint(CmdType.DELETEACTIVEX, 0)) }
            .setNegativeButton("取消", null)
            .create()
        dialog.setOnDismissListener { if (voiceContinuous && voicePanelVisible) scheduleVoiceRestart() }
        dialog.show()
    }

    /**
     * Drops every pending handler task, including auto-execute and a queued restart, and cancels
     * recognition, but keeps voiceContinuous so a later restart still works.
     */
    private fun pauseVoiceForDialog() {
        voiceHandler.removeCallbacksAndMessages(null)
        voiceRestartQueued = false
        voiceListening = false
        try {
            speechRecognizer?.cancel()
        } catch (_: Exception) {
        }
    }

    /**
     * The target must lie within 0 until size; on index 0, a delta of -1 gives -1 and shows the
     * first-template message.
     */
    private fun moveVoicePage(delta: Int) {
        val size = adapter.lists.size
        val target = getBinding().vp.currentItem + delta
        if (size <= 0 || target !in 0 until size) {
            getBinding().tvVoiceStatus.text = if (delta < 0) "已经是第一个模板" else "已经是最后一个模板"
            return
        }
        getBinding().vp.setCurrentItem(target, true)
    }

    private fun noActiveDesign() {
        getBinding().tvVoiceStatus.text = "当前没有打开的模板"
        Toast.makeText(this, "当前没有打开的模板", Toast.LENGTH_SHORT).show()
    }

    /**
     * The scan result returns through onActivityResult under SCANNIN_GREQUEST_CODE_LABEL.
     */
    private fun openScanner() {
        CaptureActivity.start(
            this,
            IntentKind.SCANNIN_GREQUEST_CODE_LABEL,
            R.style.XQRCodeTheme
        )
    }

    /**
     * Opens the scanner at once if the camera permission is held, otherwise asks first and opens
     * from the grant callback.
     */
    fun scanCode() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) ==
            PackageManager.PERMISSION_GRANTED
        ) openScanner()
        else cameraPermission.launch(Manifest.permission.CAMERA)
    }

    /**
     * Opens the editor only for a selected ComponentText or ComponentMultiGroupText, and only when
     * no dialog is shown under the shared tag.
     */
    private fun openTextEditorIfReady() {
        val component = activeDesign()?.activeXBase ?: return
        if (component !is ComponentText && component !is ComponentMultiGroupText) return
        if (supportFragmentManager.findFragmentByTag("pageSetttingDialog") != null) return
        viewModel.isEdits2 = false;
        goText(1)
    }

    /**
     * Shows the text editor for the shown page; a type above 1 also adds a multi-group text first,
     * and an xPoint over 300 scrolls the work area 240 to the left.
     */
    fun goText(type: Int) {
        val design = activeDesign() ?: return
        NewDlgComponentTextContent(design).apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
            if (type > 1) activeDesign()?.addComponentMultiGroupText2(2, 2)
        }.show(supportFragmentManager, "pageSetttingDialog")
        if ((activeDesign()?.xPoint ?: 0) > 300) activeDesign()?.scrollWorkArea(-240, 0)
    }

    /**
     * Prefills the address and port from GlobalVar; on OK the address is always saved, while the
     * port is saved only when it parses to 1..65535, so "70000" or "abc" keep the old port.
     */
    fun printerNetSetting() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val vLayout = inflater.inflate(R.layout.sub_wifi_connect, null)

        (vLayout.findViewById(R.id.ed_ipaddress) as EditText).setText(GlobalVar.g_LastPrinterIpAdress)
        (vLayout.findViewById(R.id.ed_ipport) as EditText).setText(
            String.format(
                "%d", GlobalVar.g_LatPrinterIpPort
            )
        )

        val dlg = InputDlg(
            this, vLayout, resources.getString(R.string.wificonnectdlg_title), "wifi_connect"
        )
        dlg.setClickListener(object : InputDlg.IMyClick { override fun onInputDlgClick(arg0: String?, arg1: String?) {
            if ((arg0 == "ok") && (arg1 == "wifi_connect")) {
                GlobalVar.g_LastPrinterIpAdress =
                    (vLayout.findViewById(R.id.ed_ipaddress) as EditText).text.toString()
                SharePreferenceUtil.instance(this@MainActivity3).save(
                    SharePreferenceUtil.EnumKeyWord.PRINTER_IP_ADDRESS,
                    GlobalVar.g_LastPrinterIpAdress
                )

                val port =
                    (vLayout.findViewById(R.id.ed_ipport) as EditText).text.toString().toIntOrNull()
                if (port != null && port in 1..65535) {
                    GlobalVar.g_LatPrinterIpPort = port
                    SharePreferenceUtil.instance(this@MainActivity3)
                        .saveInt(
                            SharePreferenceUtil.EnumKeyWord.PRINTER_IP_PORT,
                            GlobalVar.g_LatPrinterIpPort
                        )
                } else {
                    Toast.makeText(this@MainActivity3, "请输入1到65535之间的端口", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }})

        dlg.show()
    }

    fun showSystemActivity() {
        startActivity(Intent(this, SystemActivity::class.java))
    }

    /**
     * A positive position inside the list removes that page, so index 0 is never removed; -1
     * refreshes the size label and -2 does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        if (event != null) {
            Log.e("onMessageEvent", "event=" + event.position)
            if (event.position > 0 && event.position < adapter.getList().size) {
                adapter.getList().removeAt(event.position)
                adapter.notifyItemRemoved(event.position)
            } else if (event.position == -1) {
                getBinding().tvModelSize.setText(activeDesign()?.getHM())
            } else if (event.position == -2) {
            }
        }
    }

    /**
     * Forwards each action and its "tag" extra to the page shown at that moment; with no page view
     * the broadcast is dropped.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            Log.e("Tag", "BroadcastReceiver=$action")
            activeDesign()?.let {
                it.receiver(action, intent.getStringExtra("tag"))
            }
        }
    }

    /**
     * Copies each bundled font that is not yet on disk; a failed copy deletes the partial file so
     * the next launch tries again.
     */
    suspend fun downLoadFont() {
        withContext(Dispatchers.IO) {
            val files = assets.list("font")
            files?.forEach {
                val exists = File(DB_PATH + "BarLabel/font/", it).exists()
                if (!exists) {
                    try {
                        val myInput = assets.open("font/$it")
                        copyBigDataToSD(DB_PATH + "BarLabel/font/" + it, myInput)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        File(DB_PATH + "BarLabel/font/", it).delete()
                    }
                }

            }
        }
    }

    /**
     * Creates the font directory if needed and copies in 1024-byte chunks until read returns -1;
     * an exception reaches the caller, which deletes the file.
     */
    private fun copyBigDataToSD(strOutFileName: String, myInput: InputStream) {
        val f = File(DB_PATH + "BarLabel/font/")
        if (!f.exists()) {
            f.mkdirs()
        }
        val myOutput: OutputStream = FileOutputStream(strOutFileName)
        val buffer = ByteArray(1024)
        var length = myInput.read(buffer)
        while (length > 0) {
            myOutput.write(buffer, 0, length)
            length = myInput.read(buffer)
        }
        myOutput.flush()
        myInput.close()
        myOutput.close()
    }

    /**
     * Returns the live layout params of conBots, so a caller that changes them must reassign them
     * to the view for the change to show.
     */
    public fun getLayoutParam(): ConstraintLayout.LayoutParams {
        return getBinding().conBots.layoutParams as ConstraintLayout.LayoutParams

    }
}
