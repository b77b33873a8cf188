/*
 * Hosts a pager of label-design pages and sends toolbar clicks, popup-menu choices, broadcasts and
 * activity results to whichever PrintDesignFragment2 the ViewPager2 is showing. Pages are kept in
 * `list`, which the adapter is built on. They are added when the view model's label list arrives,
 * on a NEWLABEL command, after a design is returned from another screen, or when a scanned
 * download finishes. Almost every handler reads adapter.lists[binding.vp.currentItem] and casts
 * it, so the pager must hold at least one page before those controls are used. Broadcast and
 * EventBus registration happens in initView and is released in onDestroy, and fonts bundled in
 * assets are copied to storage on a background thread at startup.
 */
package com.torlaro.home

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.component.ComponentMultiGroupText
import com.component.ComponentText
import com.component.propertydlg.LacePropertyDlg
import com.component.propertydlg.NewDlgComponentTextContent
import com.fd.baselib.view.BaseBindingActivity
import com.valvolia.font.FontManagerActivity
import com.global.AppStorage
import com.global.GlobalVar
import com.global.SharePreferenceUtil
import com.global.SharePreferenceUtil.EnumKeyWord
import com.lvrenyang.printescheme.R
import com.lvrenyang.printescheme.databinding.ActivityMainBinding
import com.torlaro.about.AboutActivity
import com.torlaro.adapter.HomeFragmentPageAdapter
import com.torlaro.bean.MessageEvent
import com.torlaro.dialog.PagePrintDialog
import com.torlaro.dialog.PageSetttingDialog
import com.torlaro.qrcode.CaptureActivity
import com.torlaro.utils.OnOpenOrDownloadListener
import com.torlaro.utils.UpdateUtils
import com.printer.activex.CmdType
import com.printer.activex.CmdUint
import com.printer.activex.FileUtils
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
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseBindingActivity<ActivityMainBinding>() {
    /**
     * Root of app storage with a trailing slash. Font copies go under DB_PATH + "BarLabel/font/",
     * so a root of /x puts a font in /x/BarLabel/font/.
     */
    private val DB_PATH = AppStorage.root().absolutePath.toString() + "/"

    /**
     * Passed to the adapter when it is constructed. The lableList observer appends pages here and
     * then calls notifyDataSetChanged.
     */
    var list: MutableList<Fragment> = mutableListOf()
    val viewModel: MainViewModel by viewModels()
    /**
     * When true, selecting a text or multi-group text component opens the text dialog (see the
     * activeX observer). con1 toggles it; con0 and leaving edit mode clear it.
     */
    var isEdits = false
    /**
     * Built during field initialisation, before initView runs, so it exists when initView attaches
     * it to the pager.
     */
    var adapter = HomeFragmentPageAdapter(this, list)
    var updateUtils: UpdateUtils? = null
    /**
     * Kept so mReceiver can forward print broadcasts to it. It is null until con7Left is first
     * clicked, and each later click replaces it.
     */
    var pagePrintDialog: PagePrintDialog? = null

    /**
     * Registration comes first, then the adapter. UpdateUtils is created before initEvent because
     * initEvent calls checkUpdate on it.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        Bluetooth.clear()
        // The receiver is registered as not exported, so other apps cannot deliver these actions
        // to it. All seven actions go to the same handler.
        val intentFilter = IntentFilter("bt data received");
        intentFilter.addAction("bt data not received")
        intentFilter.addAction("bt data print error")
        intentFilter.addAction("bt data print process")
        intentFilter.addAction("bt connect fail")
        intentFilter.addAction("bt connect success")
        intentFilter.addAction("bt get firmware success")
        ContextCompat.registerReceiver(
            this, mReceiver, intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        );
        binding.vp.adapter = adapter
        // Swiping is turned off. Pages change only through tvNext, tvPre or explicit
        // setCurrentItem calls.
        binding.vp.isUserInputEnabled = false
        updateUtils = UpdateUtils(this)
        initEvent()
        // Runs in lifecycleScope, so the copy is cancelled along with the activity. downLoadFont
        // moves the file work to the IO dispatcher itself.
        lifecycleScope.launch {
            downLoadFont()
        }
    }

    fun initEvent() {
        // Each non-null emission appends one page per entry in it.ziti, with a "position" argument
        // equal to that entry's index. For example, three entries give pages at positions 0, 1 and
        // 2. Pages already in the list are not cleared.
        viewModel.lableList.observe(this) {
            if (it != null) {
                Log.e("TAG", "getLableList")
                for (i in 0..<it.ziti.size) {
                    val fragment = PrintDesignFragment2()
                    val bundle = Bundle()
                    bundle.putInt("position", i)
                    fragment.arguments = bundle
                    list.add(fragment)
                }
                adapter.notifyDataSetChanged()
            }
        }
        updateUtils?.checkUpdate(false)
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The title is the page's oldLabelName with ".blx" removed, so "shelf.blx" shows
                // as "shelf". An empty name shows the fixed default title instead.
                if (!TextUtils.isEmpty((adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).oldLabelName)) {
                    binding.tvModelName.text =
                        ((adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).oldLabelName.replace(
                            ".blx",
                            ""
                        ))
                } else {
                    binding.tvModelName.text = "未命名"
                }
                // The size text is read 2000 ms later from whatever page is current at that
                // moment, not from `position`. If the user moves on within two seconds, the newer
                // page's size is shown.
                binding.tvModelSize.postDelayed({
                    binding.tvModelSize.text =
                        ((adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).getHM())
                }, 2000)
            }
        })
        binding.tvEdit.setOnClickListener {
            // The !! requires isEdit to already hold a value. When the toggle leaves edit mode,
            // the current page is asked whether to save.
            viewModel.setEdits(!viewModel.isEdit.value!!)
            if (!viewModel.isEdit.value!!) {
                (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).askNeedToSave()
            }
        }
        binding.toolbarSystem.setOnClickListener {
            showPopupMenu(it, R.menu.top_nav_menu)
        }

        binding.tvNext.setOnClickListener {
            // Moves forward only when a later page exists. With 3 pages at index 2, the click does
            // nothing.
            if (adapter.lists.size > 0 && binding.vp.currentItem < adapter.lists.size - 1) {
                binding.vp.setCurrentItem(
                    binding.vp.currentItem + 1,
                    true
                )
            }
        }
        binding.tvPre.setOnClickListener {
            // Moves back only from index 1 or higher.
            if (adapter.lists.size > 0 && binding.vp.currentItem > 0) {
                binding.vp.setCurrentItem(
                    binding.vp.currentItem - 1,
                    true
                )
            }
        }
        binding.ivExpand.setOnClickListener {
            // The icon's rotation doubles as the panel state: 0 means shown. Hiding uses
            // INVISIBLE, so the group keeps its layout space.
            if (binding.ivExpand.rotation == 0f) {
                binding.ivExpand.rotation = 180f
                binding.conGroup.visibility = View.INVISIBLE
            } else {
                binding.conGroup.visibility = View.VISIBLE
                binding.ivExpand.rotation = 0f
            }
        }
        binding.ivExpandLeft.setOnClickListener {
            // The left panel uses the opposite convention: a rotation of 180 means the panel is
            // shown.
            if (binding.ivExpandLeft.rotation == 180f) {
                binding.ivExpandLeft.rotation = 0f
                binding.conGroupLeft.visibility = View.INVISIBLE
            } else {
                binding.conGroupLeft.visibility = View.VISIBLE
                binding.ivExpandLeft.rotation = 180f
            }
        }
        // Font-size changes go straight to the current page as commands with argument 0, not
        // through the view model.
        binding.toolbarUpAdd.setOnClickListener {
            (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).paraseCmd(CmdUint(CmdType.FONTSIZEADD, 0))
        }
        binding.toolbarUpSub.setOnClickListener {
            (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).paraseCmd(CmdUint(CmdType.FONTSIZESUB, 0))
        }
        // The button label names the mode a click would switch to. Leaving edit mode also clears
        // isEdits, so the text dialog stops opening automatically.
        viewModel.isEdit.observe(this) {
            if (it) {
                binding.tvEdit.text = "开启预览模式"

            } else {
                binding.tvEdit.text = "开启编辑模式"
                isEdits = false
            }
        }
        // Any checked change, when pages exist, resets the position image and hides the next and
        // previous buttons. checkedId is not used.
        binding.navView.setOnCheckedChangeListener { group, checkedId ->
            if (adapter.lists.size > 0) {
                binding.printdesignPositionImage.setImageResource(R.drawable.expend_down)
                binding.tvNext.visibility = View.GONE
                binding.tvPre.visibility = View.GONE
            }
        }
        binding.printdesignPositionImage.setOnClickListener {

        }
        // Commands posted by the view model pass through paraseCmd. The three it knows are handled
        // in this activity, and the rest go back through sendCmdSingle.
        viewModel.cmdUint.observe(this) {
            paraseCmd(it)
        }
        binding.con5.setOnClickListener {
            // The property dialog is built around the current page.
            LacePropertyDlg((adapter.lists[binding.vp.currentItem] as PrintDesignFragment2)).show()
        }
        binding.con5Left.setOnClickListener {
            (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).autoSetType(103)
        }
        binding.con1Left.setOnClickListener {
            // con1Left through con4Left and con6Left only show the same fixed toast.
            Toast.makeText(this, "功能暂未开放，敬请期待", Toast.LENGTH_SHORT).show()

        }
        binding.con2Left.setOnClickListener {
            Toast.makeText(this, "功能暂未开放，敬请期待", Toast.LENGTH_SHORT).show()

        }
        binding.con3Left.setOnClickListener {
            Toast.makeText(this, "功能暂未开放，敬请期待", Toast.LENGTH_SHORT).show()

        }
        binding.con4Left.setOnClickListener {
            Toast.makeText(this, "功能暂未开放，敬请期待", Toast.LENGTH_SHORT).show()

        }
        binding.con6Left.setOnClickListener {
            Toast.makeText(this, "功能暂未开放，敬请期待", Toast.LENGTH_SHORT).show()

        }
        binding.con7Left.setOnClickListener {
            // Stored in the field so that later broadcasts from mReceiver also reach this dialog.
            pagePrintDialog =
                PagePrintDialog((adapter.lists[binding.vp.currentItem] as PrintDesignFragment2))
            pagePrintDialog!!.show(supportFragmentManager, "PagePrintDialog")
        }
        binding.con6.setOnClickListener {
            (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).paraseCmd(CmdUint(CmdType.DELETEACTIVEX, 0))
        }
        binding.con7.setOnClickListener {
            (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).connectAndPrint()
        }
        // Adds a text component with fixed placeholder content, then resets the text-edit toggle
        // and its icon.
        binding.con0.setOnClickListener {
            (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).addText("请输入内容")
            isEdits = false
            binding.iv1.setImageResource(R.drawable.p_text2)
        }
        binding.con1.setOnClickListener {
            // The icon's pressed image mirrors the new isEdits value.
            isEdits = !isEdits
            if (isEdits) {
                binding.iv1.setImageResource(R.drawable.p_text2_press)
            } else {
                binding.iv1.setImageResource(R.drawable.p_text2)
            }
        }
        binding.con2.setOnClickListener {
            // Type 2 makes goText add a multi-group text component before it opens the dialog.
            goText(2)
        }
        binding.con3.setOnClickListener {
            (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).addComponentGraph(4)
        }
        binding.con4.setOnClickListener {
            (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).changeTextStyle2(103)
        }
        // A non-null value means a component is selected, so the delete button appears. When
        // isEdits is set and that component is a ComponentText or ComponentMultiGroupText,
        // goText(1) opens the dialog without adding anything.
        viewModel.activeX.observe(this) {
            if (it != null) {
                binding.toolbarUpDel.visibility = View.VISIBLE
                if (isEdits) {
                    if ((adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).mCurComponent is ComponentText || (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).mCurComponent is ComponentMultiGroupText) {
                        goText(1)
                    }
                }

            } else {
                binding.toolbarUpDel.visibility = View.GONE
            }
        }
        // Sends the same DELETEACTIVEX command as con6. The button is hidden right away instead of
        // waiting for the activeX observer.
        binding.toolbarUpDel.setOnClickListener {
            (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).paraseCmd(CmdUint(CmdType.DELETEACTIVEX, 0))
            binding.toolbarUpDel.visibility = View.GONE
        }

    }

    /**
     * Passes each action, together with its "tag" extra, to the current page, and the action alone
     * to the print dialog if one has been created. It expects the pager to hold a page when a
     * broadcast arrives.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).receiver(
                intent.action,
                intent.getStringExtra("tag")
            )
            pagePrintDialog?.receiver(intent.action)

        }
    }

    /**
     * NEWLABEL, FONTMANAGER and TOASTEDIT are handled here. Every other command type is forwarded
     * to the view model.
     */
    fun paraseCmd(cmdUint: CmdUint) {
        when (cmdUint.cmdType) {
            CmdType.NEWLABEL -> {
                val fragment = PrintDesignFragment2()
                val bundle = Bundle()
                // The position equals the list size before the add, so it matches the new page's
                // index. With 2 pages, the new one gets position 2 and the pager moves to index 2.
                bundle.putInt("position", adapter.list.size)
                fragment.arguments = bundle
                adapter.list.add(adapter.list.size, fragment)
                adapter.notifyDataSetChanged()
                binding.vp.setCurrentItem(adapter.list.size - 1)
            }

            CmdType.FONTMANAGER -> {
                startActivity(Intent(this, FontManagerActivity::class.java))
            }

            CmdType.TOASTEDIT -> {
                // The image is made fully opaque, then after 1 s fades to alpha 0 over 1 s. It
                // stays VISIBLE but transparent afterwards.
                binding.ivToast.visibility = View.VISIBLE
                binding.ivToast.alpha = 1f;
                binding.ivToast.postDelayed({
                    binding.ivToast.animate().setDuration(1000).alpha(0f).start()
                }, 1000)

            }

            else -> viewModel.sendCmdSingle(cmdUint)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // UpdateUtils sees every result first. The request code then picks exactly one branch
        // below.
        updateUtils?.onActivityResult(requestCode, resultCode, data)
        Log.e("TAG", "onActivityResult=" + requestCode)
        if (requestCode == IntentKind.REQUEST_PRINTDESIGN_NAME) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                val DbPath = data.getStringExtra("DbPath")
                val DbName = data.getStringExtra("DbName")
                val LabelName = data.getStringExtra("LabelName")
                val loadfrom = data.getStringExtra("loadfrom")
                data.getIntExtra("kind", 100)
                // The four returned strings are stored under the LAST_PRINTDESIGN_* keys. Any of
                // them may be null if the extra is absent.
                SharePreferenceUtil.instance(this@MainActivity).save(
                    EnumKeyWord.LAST_PRINTDESIGN_LABELNAME, LabelName
                )
                SharePreferenceUtil.instance(this@MainActivity).save(
                    EnumKeyWord.LAST_PRINTDESIGN_DBNAME, DbName
                )
                SharePreferenceUtil.instance(this@MainActivity).save(
                    EnumKeyWord.LAST_PRINTDESIGN_DBPATH, DbPath
                )
                SharePreferenceUtil.instance(this@MainActivity).save(
                    EnumKeyWord.LAST_PRINTDESIGN_LOADFROM, loadfrom
                )
                // The new page receives the whole result extras under "extras", and its position
                // is the index it is about to take.
                val fragment = PrintDesignFragment2()
                val bundle = Bundle()
                bundle.putInt("position", adapter.list.size)
                bundle.putBundle("extras", data.extras)
                fragment.arguments = bundle
                adapter.list.add(adapter.list.size, fragment)
                adapter.notifyDataSetChanged()
                binding.vp.setCurrentItem(adapter.list.size - 1)

            }
        } else if (IntentKind.SCANNIN_GREQUEST_CODE_LABEL == requestCode && RESULT_OK == resultCode) {
            Log.e("SCANNIN_GREQUEST_CODE_LABEL", "data=" + data)
            // Only result_type 1 is handled. The scanned text must contain both "http" and ".blx"
            // to start a download, so a link ending in "/a.blx" qualifies and plain text is
            // ignored.
            if (data?.getIntExtra("result_type", 0) == 1) {
                Toast.makeText(this, "文件下载打开中 。。。", Toast.LENGTH_SHORT).show()
                val content = data?.getStringExtra("result_data")
                // The check and the download start run on the Default dispatcher inside the view
                // model's scope.
                viewModel.viewModelScope.launch {
                    withContext(Dispatchers.Default) {
                        if (content?.contains("http") == true && content?.contains(".blx") == true) {
                            viewModel.downloadNewfile(
                                content, object : OnOpenOrDownloadListener {
                                    override fun onDownloadSuccess(file: File?) {
                                        // runBlocking blocks the callback's thread until the page
                                        // has been added on the main thread.
                                        runBlocking {
                                            withContext(Dispatchers.Main) {
                                                if (file != null) {
                                                    // These extras mirror a design-pick result: empty
                                                    // DbPath and DbName, loadfrom "file", kind 100, and
                                                    // LabelName set to the downloaded file's path.
                                                    val bundle = Bundle()
                                                    bundle.putString("DbPath", "")
                                                    bundle.putString("DbName", "")
                                                    bundle.putString("loadfrom", "file")
                                                    bundle.putInt("kind", 100)
                                                    bundle.putString("LabelName", file.path)
                                                    Log.e("TAG", "file.name=" + file.path)
                                                    val fragment = PrintDesignFragment2()
                                                    val bundle2 = Bundle()
                                                    bundle2.putInt(
                                                        "position", adapter.list.size
                                                    )
                                                    bundle2.putBundle("extras", bundle)
                                                    fragment.arguments = bundle2
                                                    adapter.list.add(adapter.list.size, fragment)
                                                    adapter.notifyDataSetChanged()
                                                    binding.vp.setCurrentItem(adapter.list.size - 1)

                                                }
                                            }
                                        }

                                    }
                                }
                            )

                        }
                    }
                }

                // Logged right after the coroutine is launched, whether or not a download was
                // started.
                Log.e("SCANNIN_GREQUEST_CODE_LABEL", "data=" + content)
            }
        } else if (IntentKind.REQUEST_CODE_GET_FONT == requestCode) {
            if (RESULT_OK == resultCode) {
                // The font name and path are passed to the current page. Both are null when no
                // data came back.
                val sFontPath = data?.getStringExtra("FontPath")
                val sFontName = data?.getStringExtra("FontName")
                (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).changeFont(
                    sFontName,
                    sFontPath
                )
            }
        } else if (IntentKind.IMPORT_FILE_NAME == requestCode) {
            if (RESULT_OK == resultCode) {
                // The picked Uri is resolved to a file path through FileUtils.getPath, and the
                // current page's paper layout imports the label from it.
                val uri: Uri? = data!!.data
                val path: String? = FileUtils.getPath(this, uri)
                (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).paperLayout.importLabel(
                    path
                )
            }
        } else if (IntentKind.REQUEST_CODE_GET_BACKGROUNDIMAGE == requestCode) {
            if (RESULT_OK == resultCode) {
                // Background-image and image picks are handled the same way: both call
                // changeImageOfComponentImage with the resolved path.
                val uri: Uri? = data!!.data
                val path: String? = FileUtils.getPath(this, uri)
                (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).changeImageOfComponentImage(
                    path
                )
            }
        } else if (IntentKind.REQUEST_CODE_GET_IMAGE == requestCode) {
            if (RESULT_OK == resultCode) {
                val uri: Uri? = data!!.data
                val path: String? = FileUtils.getPath(this, uri)
                (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).changeImageOfComponentImage(
                    path
                )
            }
        }
    }

    private fun showPopupMenu(anchorView: View, menuResId: Int) {
        val popupMenu = PopupMenu(this, anchorView)
        popupMenu.menuInflater.inflate(menuResId, popupMenu.menu)

        // Each item either acts on the current page or opens another screen or dialog. Ids not
        // matched here do nothing.
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.navigation_home -> {
                    goPageSetting()
                }

                R.id.navigation_blue -> {
                    connectWithoutPrint()

                }

                R.id.navigation_print -> {
                    (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).connectAndPrint()
                }

                R.id.navigation_save -> {
                    (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).askNeedToSave()
                }

                R.id.navigation_back -> {
                    (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).askNeedToSave2()
                }

                R.id.navigation_scan -> {
                    scanCode()
                }

                R.id.navigation_sys_setting -> {
                    showSystemActivity()
                }

                R.id.navigation_net_setting -> {
                    printerNetSetting()
                }

                R.id.navigation_about -> {

                    startActivity(Intent(this, AboutActivity::class.java))
                }

                R.id.navigation_video -> {
                    PrintDesignActivity.gotoWeb(
                        this,
                        "https://videos.example/homepage"
                    )
                }
            }
            // Returning false reports the click as not consumed.
            false
        }

        // 监听菜单关闭
        popupMenu.setOnDismissListener {
        }

        // 显示菜单
        popupMenu.show()
    }

    fun connectWithoutPrint() {
        // Connects through the Bluetooth helper without sending a print job.
        Bluetooth.connectWithoutPrint(this@MainActivity)
    }

    fun goPageSetting() {
        val pageSetttingDialog =
            PageSetttingDialog((adapter.lists[binding.vp.currentItem] as PrintDesignFragment2))
        pageSetttingDialog.show(supportFragmentManager, "pageSetttingDialog")
    }

    fun scanCode() {
        // The scan result comes back to onActivityResult under SCANNIN_GREQUEST_CODE_LABEL.
        CaptureActivity.start(this, IntentKind.SCANNIN_GREQUEST_CODE_LABEL, R.style.XQRCodeTheme)

    }

    fun preview() {
        Log.e("TAG", "preview")
        // Renders the current page to a bitmap and lets Glide load it into ivBit.
        val bitMap = (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).getBitMap()
        Glide.with(this).load(bitMap).into(binding.ivBit)
    }

    fun goText(type: Int) {
        val newDlgComponentTextContent =
            NewDlgComponentTextContent((adapter.lists[binding.vp.currentItem] as PrintDesignFragment2))
        val bundle = Bundle()
        bundle.putInt("type", type)
        // Type 1 edits the selected component as it is. Any larger type first adds a multi-group
        // text component with arguments 2 and 2.
        if (type > 1) {
            (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).addComponentMultiGroupText2(
                2, 2
            )
        }
        newDlgComponentTextContent.arguments = bundle
        newDlgComponentTextContent.show(supportFragmentManager, "pageSetttingDialog")
        // If the page's xPoint is above 300, the work area scrolls 240 to the left. For example,
        // xPoint 420 triggers the scroll and 300 does not.
        if ((adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).xPoint > 300) {
            (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).scrollWorkArea(-240, 0)
        }
    }

    fun printerNetSetting() {
        val factory = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The dialog fields are pre-filled from the last saved IP address and port in GlobalVar.
        val subWifiConnectView = factory.inflate(R.layout.sub_wifi_connect, null)
        val ip = subWifiConnectView.findViewById<EditText>(R.id.ed_ipaddress)
        ip.setText(GlobalVar.g_LastPrinterIpAdress)
        val port = subWifiConnectView.findViewById<EditText>(R.id.ed_ipport)
        port.setText(String.format("%d", GlobalVar.g_LatPrinterIpPort))
        val dlg = InputDlg(
            this,
            subWifiConnectView, resources.getString(R.string.wificonnectdlg_title), "wifi_connect"
        )
        dlg.setClickListener(object : InputDlg.IMyClick { override fun onInputDlgClick(action: String?, kind: String?) {
            // Only an "ok" action for the "wifi_connect" dialog saves anything. The IP is stored
            // exactly as typed.
            if (action == "ok" && kind == "wifi_connect") {
                GlobalVar.g_LastPrinterIpAdress = subWifiConnectView.findViewById<EditText>(R.id.ed_ipaddress)
                    .getText().toString()
                SharePreferenceUtil.instance(this@MainActivity).save(
                    EnumKeyWord.PRINTER_IP_ADDRESS, GlobalVar.g_LastPrinterIpAdress
                )
                // A port is kept only if it parses and lies in 1..65535. "9100" is saved, while
                // "70000" or "abc" shows a toast and keeps the old port, even though the IP was
                // already saved.
                val port = subWifiConnectView.findViewById<EditText>(R.id.ed_ipport).text.toString().toIntOrNull()
                if (port != null && port in 1..65535) {
                    GlobalVar.g_LatPrinterIpPort = port
                    SharePreferenceUtil.instance(this@MainActivity).saveInt(
                        EnumKeyWord.PRINTER_IP_PORT, GlobalVar.g_LatPrinterIpPort
                    )
                } else {
                    Toast.makeText(this@MainActivity, "请输入1到65535之间的端口", Toast.LENGTH_SHORT).show()
                }

            }
        }})
        dlg.show()
    }

    fun showSystemActivity() {
        startActivity(Intent(this, SystemActivity::class.java))
    }

    /**
     * Event codes: a positive position removes the page at that index, -1 refreshes the size text
     * and -2 refreshes the title. Any other value, including 0, changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {

        if (event != null) {
            Log.e("onMessageEvent", "event=" + event.position)
            if (event.position > 0) {
                adapter.list.removeAt(event.position)
                adapter.notifyItemRemoved(event.position)
            } else if (event.position == -1) {
                binding.tvModelSize.text =
                    (adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).getHM()
            } else if (event.position == -2) {

                // Unlike the page-change callback, this sets the title even when the name is
                // empty, removing ".blx" the same way.
                binding.tvModelName.text =
                    ((adapter.lists[binding.vp.currentItem] as PrintDesignFragment2).oldLabelName.replace(
                        ".blx",
                        ""
                    ))
            }
        }
    }

    override fun onDestroy() {
        // Both registrations made in initView are released before the base class tears down.
        unregisterReceiver(mReceiver)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    suspend fun downLoadFont() {
        withContext(Dispatchers.IO) {
            // A null listing skips the copy. A font already present on storage is skipped, so each
            // file is copied once. On failure the partial file is deleted, so the next launch
            // tries again.
            val fonts = assets.list("font")
            fonts?.let {
                for (font in fonts) {
                    val file = File(DB_PATH + "BarLabel/font/", font)
                    if (!file.exists()) {
                        try {

                            val myInput = assets.open("font/${font}")
                            copyBigDataToSD(DB_PATH + "BarLabel/font/" + font, myInput)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            file.delete()
                        }
                    }

                }
            }

        }
    }

    private fun copyBigDataToSD(strOutFileName: String, myInput: InputStream) {
        // Creates the font folder on the first copy.
        val f = File(DB_PATH + "BarLabel/font/")
        if (!f.exists()) {
            f.mkdirs()
        }
        val myOutput: OutputStream = FileOutputStream(strOutFileName)
        val buffer = ByteArray(1024)
        var length = myInput.read(buffer)
        // Copies in 1024-byte chunks until read returns 0 or -1. A 2500-byte font takes reads of
        // 1024, 1024 and 452.
        while (length > 0) {
            myOutput.write(buffer, 0, length)
            length = myInput.read(buffer)
        }
        myOutput.flush()
        // The input stream is closed here, so the caller must not reuse it afterwards.
        myInput.close()
        myOutput.close()
    }
}
