/*
 * Shows label designs that can be opened or deleted, grouped into four panes that the source
 * buttons switch between: local, template, Weixin and Qq. Local entries come from a database, from
 * a folder, and from remote files listed in a JSON index that is fetched over HTTP and cached in
 * shared preferences. Missing remote files are downloaded one at a time, and each download
 * callback calls the listing method again until every file exists. Previews are decoded on
 * background threads. Opening a label puts its location into a result Intent and finishes;
 * deleting removes the file or database row and records its name so it is not downloaded again.
 */
package com.selvono.label;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.system.Os;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.global.AppStorage;
import com.global.GlobalVar;
import com.global.SharePreferenceUtil;
import com.google.gson.Gson;
import com.selvono.DownloadJsonBean;
import com.lvrenyang.printescheme.R;
import com.torlaro.bean.MessageEvent;
import com.printer.activex.PrintDesignData;
import com.printer.db.SQLiteImpl;
import com.ui.MyButton1;
import com.ui.ReFlashListView;
import com.braberio.blxlabel.BlxLabel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import utils.HttpUtil;

/**
 * Acts as the item-click and touch listener for all four grids; its own onClick body is empty, so
 * the buttons use their own anonymous listeners.
 */
public class LoadLabelActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener,
        View.OnTouchListener {
    /**
     * Only calls super, so returning to this screen does not reload any list; lists change only
     * through the button handlers and the download callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    private static final String TAG_FTP = "FtpThread";
    Context mContext = null;
    private GridView mGridViewLocalFile, mGridViewWeixin, mGridViewQq;
    private ReFlashListView mGridViewTemplate;

    /**
     * Each adapter is built in init() over the list field of the same name; the code changes those
     * lists in place and then calls notifyDataSetChanged or notifyDataSetInvalidated to redraw.
     */
    private PictureAdapter mAdapterLocalFile, mAdapterWeixin, mAdapterQq, mAdapterTemplate;

    List<MyButton1> mSourceBtnList;
    private RelativeLayout mLyLocalFile, mLyWeixinFile, mLyQqFile, mLyTemplateFile;
    MyButton1 btnLocalFile;

    /**
     * mSelectedFolderList is joined with "/" separators in getTemplateFromDb to form a database
     * sub-path, and is cleared in onCreate before the first listing.
     */
    private String mTemplateRelativePath = "";
    private List<String> mSelectedFolderList = new ArrayList<String>();

    private boolean bContinue = false;
    private List<KindsClass> kindsList = new ArrayList<KindsClass>();
    /**
     * Raw list whose elements are PrintDesignData; deleteLabel and openLabel cast on read. It is
     * filled in order from the old database, the local folder, and the downloaded remote labels.
     */
    private List mLocalLabelList = new ArrayList();
    private List<PrintDesignData> mTemplateLabelList = new ArrayList<PrintDesignData>();

    private List mWeixinLabelList = new ArrayList();
    private List mQqLabelList = new ArrayList();

    private boolean bUpdating = false;

    /**
     * Double-tap detection on the grids: a first ACTION_DOWN sets bWaitDoubleClick to 0, and a
     * helper thread puts it back to 1 after DOUBLE_CLICK_TIME milliseconds.
     */
    private long mLastTouchTime = 0;
    /**
     * Window in milliseconds within which a second touch-down counts as a double tap and opens the
     * selected label.
     */
    private static final int DOUBLE_CLICK_TIME = 350;
    /**
     * 1 means no first tap is pending; 0 means a first tap happened less than DOUBLE_CLICK_TIME
     * ago, so the next ACTION_DOWN opens the label.
     */
    int bWaitDoubleClick = 1;

    private String mCloudFileDirectory1 = "";
    private String mCloudFileDirectory2;

    /**
     * Current selection per pane; -1 means nothing is selected. onItemClick sets them, onTouch
     * resets the local one to -1 on a first tap, and deleteLabel resets one to -1 when it ends up
     * past the end of its list.
     */
    int mLocalLabelSelPosition = -1;
    int mWeixinLabelSelPosition = -1;
    int mQqLabelSelPosition = -1;
    int mTemplateLabelSelPosition = -1;

    /**
     * Last clicked index per pane, starting at 0. openLabel and deleteLabel use these to fetch the
     * entry, so they must stay within their list's size.
     */
    int mLastLocalFileSelPosition = 0;
    int mLastWeixinLabelSelPosition = 0;
    int mLastQqLabelSelPosition = 0;
    int mLastTemplateLabelSelPosition = 0;

    String mCurDbPath;
    String mCurDbName;
    String mCurLabelName;

    /**
     * Active pane: 0 local, 1 template, 2 Weixin, 3 Qq. Set by the source-button handlers and
     * showLocalLabel; openLabel and deleteLabel branch on it, and it is also passed back as the
     * "kind" extra.
     */
    int mSelKind = 0;
    private RelativeLayout mProgressBar;

    private LabelKindLayout mCurKindLayout = null;
    private LinearLayout lyLabelKind;

    TextView tvUserSave, tvSystemTemplate, tvDownLoadAll;

    TextView tvProcess;

    RelativeLayout rlProcess, rlDelete, rlOperate, rlOpen;

    TextView tvCheckUpdate;
    TextView tvReturn;
    /**
     * Template group: 0 reads getWanlianwenj, 1 reads getPiaodaijiwenj. The downFile2 callback
     * reads this field when it finishes, not the value the download started with.
     */
    int type = 0;

    TextView tv1;
    TextView tv2;


    /**
     * Parsed JSON index, loaded from the preference cache or the network. HTTP callbacks assign it
     * on worker threads and the UI thread reads it.
     */
    DownloadJsonBean downloadJsonBean;

    /**
     * Remote labels shown in the local pane, with names kept unique by hasRemoteBean.
     * getLocalFileNext downloads any that are missing under savePath. Nothing in this class
     * removes entries from it.
     */
    private List<LocalBlxBean> newLocalBlxList = new ArrayList<>();

    private List<LocalBlxBean> newLocalBlxList2 = new ArrayList<>();



    private static int whatmsg1 = 0;
    private static int whatmsg2 = 1;
    /**
     * Handles only what == whatmsg1 (0), redrawing the local grid; other message codes are
     * ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {


            if (msg.what == whatmsg1) {
                mAdapterLocalFile.notifyDataSetChanged(); // 更新GridView数据
            }
        }
    };

    /**
     * Folder for remote labels listed in the local pane; template entries also store it as their
     * filePath.
     */
    private String savePath = AppStorage.root().getAbsolutePath() + "/BarLabel/Label/Local/";

    private boolean firstRun = true;


    /**
     * Base folder for templates, with a trailing slash; getTempLoacl creates one subfolder per
     * type beneath it.
     */
    String newFolder = GlobalVar.g_LocalTemplateFilePath + '/';
    /**
     * Entries of the template group being listed; getTempleLocalFile and getTempLoacl reassign it
     * according to the type.
     */
    List<DownloadJsonBean.LocalBlxBean> list;
    private static final String DOWNLOAD_JSON_URL = "https://labels.example/uploads/file/download.json";
    /**
     * 10 * 60 * 1000 = 600000 ms, so refreshRemoteTemplates fetches the index again at most once
     * every ten minutes.
     */
    private static final long REMOTE_REFRESH_INTERVAL_MS = 10 * 60 * 1000L;
    /**
     * Preferences file and key that hold the raw text of the last index that parsed successfully;
     * it is read back by readCachedDownloadJson.
     */
    private static final String CACHE_PREFS = "nmark_download_cache";
    private static final String CACHE_KEY = "download_json";
    /**
     * Volatile because HTTP callback threads write these flags while the UI thread reads them in
     * refreshRemoteTemplates.
     */
    private volatile boolean remoteRefreshing = false;
    private volatile long lastRemoteRefreshAt = 0L;

    /**
     * The order matters: the folders must exist before anything is listed, and init() must run
     * before showLocalLabel, because showLocalLabel uses the adapters and the filled
     * mSourceBtnList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Asks for storage access only when write access is missing; the request is asynchronous,
        // so onCreate goes on before the answer arrives.
        verifyStoragePermissions(this);

        // 创建本地标签和模板目录
        makeRootDirectory(GlobalVar.g_LocalFilePath);
        // makeRootDirectory creates the nested folders only for paths that begin with
        // GlobalVar.g_RootPath.
        makeRootDirectory(GlobalVar.g_LocalTemplateFilePath);

        // 在设置内容之前设置该属性
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested above because Android rejects requestWindowFeature
        // once a content view has been set.
        setContentView(R.layout.activity_load_label);

        mLyLocalFile = (RelativeLayout) findViewById(R.id.rl_local_file);
        mLyWeixinFile = (RelativeLayout) findViewById(R.id.rl_weixin_file);
        mLyQqFile = (RelativeLayout) findViewById(R.id.rl_qq_file);
        mLyTemplateFile = (RelativeLayout) findViewById(R.id.rl_template_file);
        mProgressBar = (RelativeLayout) findViewById(R.id.progress_barx);

        tv1 = (TextView) findViewById(R.id.button1);
        tv2 = (TextView) findViewById(R.id.button2);

        // Raises the progress overlay above the panes so it covers them while a template tab
        // loads.
        mProgressBar.bringToFront();
        // Hides every pane except the local one, which showLocalLabel shows again.
        mLyWeixinFile.setVisibility(View.GONE);
        mLyQqFile.setVisibility(View.GONE);
        mLyTemplateFile.setVisibility(View.GONE);

        ImageView ivOptions = findViewById(R.id.toolbar_system);
        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v, R.menu.loadlabel);
            }
        });


        ImageView ivTrackColleting = findViewById(R.id.tv_back);

        ivTrackColleting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSourceBtnList = new ArrayList<MyButton1>();


        // Kept as a field because showLocalLabel compares buttons against it to highlight the
        // local source.
        btnLocalFile = (MyButton1) findViewById(R.id.btn_local_file);
        mSourceBtnList.add(btnLocalFile);
        btnLocalFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocalLabel();
            }
        });

        MyButton1 btnCloudFile = (MyButton1) findViewById(R.id.btn_cloud_file);
        mSourceBtnList.add(btnCloudFile);
        btnCloudFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGridViewTemplate.reflashComplete();
                // Marks only the tapped button as selected and clears the rest, so one source
                // always appears active.
                for (MyButton1 mByn : mSourceBtnList) {
                    if (mByn == v) {
                        mByn.setSelected(true);
                    } else {
                        mByn.setSelected(false);
                    }
                }


                // Empties the local pane while the template pane is shown; it is reloaded only
                // through showLocalLabel.
                mLocalLabelList.clear();
                mAdapterLocalFile.notifyDataSetChanged();

                // Starts with the first template group. mTemplateLabelList is not cleared here, so
                // repeated taps rely on the fileName check in getTempLoacl to avoid duplicates.
                type = 0;
                getTempleLocalFile(type);


                // Redraws whatever is present now; entries that need a download or a network fetch
                // appear later through getTempLoacl's own notify.
                mAdapterTemplate.notifyDataSetChanged();
                mLyLocalFile.setVisibility(View.GONE);
                mLyWeixinFile.setVisibility(View.GONE);
                mLyQqFile.setVisibility(View.GONE);
                mLyTemplateFile.setVisibility(View.VISIBLE);//打开该页面


                // Routes open and delete to the template branch.
                mSelKind = 1;
            }
        });

        MyButton1 btnWeixinFile = (MyButton1) findViewById(R.id.btn_weixin_file);
        mSourceBtnList.add(btnWeixinFile);
        btnWeixinFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (MyButton1 mByn : mSourceBtnList) {
                    if (mByn == v) {
                        mByn.setSelected(true);
                    } else {
                        mByn.setSelected(false);
                    }
                }

                MyButton1 mByn = (MyButton1) v;

                // Clearing first matters because getUserSavedFromFile only appends, and each tap
                // would otherwise add the five folders' files again.
                mWeixinLabelList.clear();
                mAdapterWeixin.notifyDataSetChanged();

                // The five folders are scanned in this order and their entries appended in the
                // same order, without removing duplicates.
                getUserSavedFromFile(GlobalVar.g_WeixinFilePath1, mWeixinLabelList);
                getUserSavedFromFile(GlobalVar.g_WeixinFilePath2, mWeixinLabelList);
                getUserSavedFromFile(GlobalVar.g_WeixinFilePath3, mWeixinLabelList);
                getUserSavedFromFile(GlobalVar.g_WeixinFilePath4, mWeixinLabelList);
                getUserSavedFromFile(GlobalVar.g_WeixinFilePath5, mWeixinLabelList);

                // Entries show without images at first; decodePreviewsAsync refreshes this adapter
                // once previews are decoded.
                mAdapterWeixin.notifyDataSetChanged();

                mLyLocalFile.setVisibility(View.GONE);
                mLyWeixinFile.setVisibility(View.VISIBLE);
                mLyQqFile.setVisibility(View.GONE);
                mLyTemplateFile.setVisibility(View.GONE);

                mSelKind = 2;
            }
        });

        MyButton1 btnQqFile = (MyButton1) findViewById(R.id.btn_qq_file);
        mSourceBtnList.add(btnQqFile);
        btnQqFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (MyButton1 mByn : mSourceBtnList) {
                    if (mByn == v) {
                        mByn.setSelected(true);
                    } else {
                        mByn.setSelected(false);
                    }
                }

                MyButton1 mByn = (MyButton1) v;

                // Same pattern as the Weixin pane, with two source folders.
                mQqLabelList.clear();
                mAdapterQq.notifyDataSetChanged();

                // Each call starts its own preview-decoding thread for the entries it adds.
                getUserSavedFromFile(GlobalVar.g_QqFilePath1, mQqLabelList);
                getUserSavedFromFile(GlobalVar.g_QqFilePath2, mQqLabelList);
                mAdapterQq.notifyDataSetChanged();

                mLyLocalFile.setVisibility(View.GONE);
                mLyWeixinFile.setVisibility(View.GONE);
                mLyQqFile.setVisibility(View.VISIBLE);//打开该页面
                mLyTemplateFile.setVisibility(View.GONE);

                mSelKind = 3;
            }
        });
        // Creates the grids and adapters; every handler above dereferences them, so this must come
        // before the first showLocalLabel.
        init();

        mSelectedFolderList.clear();
        showLocalLabel();

        // Reloads template group 0 from scratch and shows the progress overlay, which getTempLoacl
        // hides only after a full pass that needs no download.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mTemplateLabelList.clear();
                mAdapterTemplate.notifyDataSetChanged();
                type = 0;
                // If a download is pending, the overlay stays up until the download callback has
                // run getTempLoacl through a complete pass.
                mProgressBar.setVisibility(View.VISIBLE);
                getTempleLocalFile(type);

                mAdapterTemplate.notifyDataSetChanged();

            }
        });

        // Same as tv1 for template group 1.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mTemplateLabelList.clear();
                mAdapterTemplate.notifyDataSetChanged();
                type = 1;

                mProgressBar.setVisibility(View.VISIBLE);
                getTempleLocalFile(type);

                mAdapterTemplate.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds the local pane from three sources in order: the old database, the local folder, and
     * the remote labels. Database entries therefore come first in the grid.
     */
    private void showLocalLabel() {
        for (MyButton1 mByn : mSourceBtnList) {
            if (mByn == btnLocalFile) {
                mByn.setSelected(true);
            } else {
                mByn.setSelected(false);
            }
        }

        mLocalLabelList.clear();
        mAdapterLocalFile.notifyDataSetChanged();

        // Appends the rows of printer.db in GlobalVar.g_LocalFileOldPath.
        getUserSavedFromDb();
        getUserSavedFromFile(GlobalVar.g_LocalFilePath, mLocalLabelList);

        // May return before adding any remote entries while downloads are pending; the download
        // callbacks add them later.
        getLocalFile(mLocalLabelList);/*连网自动创建文件*/

        mAdapterLocalFile.notifyDataSetChanged();
        mLyLocalFile.setVisibility(View.VISIBLE);
        mLyWeixinFile.setVisibility(View.GONE);
        mLyQqFile.setVisibility(View.GONE);
        mLyTemplateFile.setVisibility(View.GONE);

        mSelKind = 0;
    }

    /**
     * Builds the overflow menu from menuResId; its two items act on the current selection of the
     * active pane.
     */
    private void showPopupMenu(View view, int menuResId) {
        PopupMenu popupMenu = new PopupMenu(mContext, view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(menuResId, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // Both actions read mSelKind and the stored positions, so a grid item should be
                // clicked first.
                if (id == R.id.menu_open) {
                    openLabel();
                } else if (id == R.id.menu_delete) {
                    deleteLabel();
                }
                // Returning false reports the click as not consumed; the action has already run
                // above.
                return false;
            }
        });

        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                // 菜单关闭时的回调
            }
        });

        popupMenu.show();
    }


    /**
     * Returns false on every event so the grid still handles the touch and fires onItemClick. On
     * the first tap the local selection is reset to -1, and the item click that follows sets it
     * again.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Example: touch-down at 0 ms sets the flag to 0; touch-down at 200 ms finds 0 and opens
        // the label; a touch-down after 350 ms finds 1 and starts a new wait.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 处理触摸事件

            if (bWaitDoubleClick == 1) {
                mLocalLabelSelPosition = -1;
                // mLastTouchTime is recorded here but the timing check relies on the sleeping
                // thread below.
                mLastTouchTime = System.currentTimeMillis();

                bWaitDoubleClick = 0;

                new Thread() {
                    public void run() {//在这里判断是否双击做相关的操作。
                        try {
                            sleep(DOUBLE_CLICK_TIME);
                            if (bWaitDoubleClick == 0) {
                                bWaitDoubleClick = 1;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            } else if (bWaitDoubleClick == 0) {
                // Second touch inside the window: open using the position set by the first tap's
                // item click, then return to idle.
                Log.e("Event_ActionMove", "MotionEvent.ACTION_DOWN11 ");
                openLabel();
                bWaitDoubleClick = 1;
            }

            Log.e("Event_ActionMove", "MotionEvent.ACTION_DOWN ");
            // Not consuming ACTION_DOWN lets the list go on to scroll and detect item clicks.
            return false;
        }
        return false;
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Wires the four grids to their adapters. The local, Weixin and Qq grids use two columns; the
     * template list gets no column count here. This activity receives every item click and touch.
     */
    private void init() {
        Point point = new Point();

        mGridViewLocalFile = (GridView) findViewById(R.id.gridview_local_file);
        mGridViewLocalFile.setNumColumns(2);
        mGridViewLocalFile.setOnItemClickListener(this);

        mAdapterLocalFile = new PictureAdapter(this, mLocalLabelList);
        mGridViewLocalFile.setAdapter(mAdapterLocalFile);
        mGridViewLocalFile.setTag("DesignList");


        // The template list's click positions are shifted by one in onItemClick to match
        // mTemplateLabelList.
        mGridViewTemplate = (ReFlashListView) findViewById(R.id.gridview_template_file);
        mGridViewTemplate.setOnItemClickListener(this);

        mAdapterTemplate = new PictureAdapter(this, mTemplateLabelList);
        mGridViewTemplate.setAdapter(mAdapterTemplate);
        mGridViewTemplate.setTag("TemplateDesignList");

        mGridViewWeixin = (GridView) findViewById(R.id.gridview_weixin_file);
        mGridViewWeixin.setNumColumns(2);
        mGridViewWeixin.setOnItemClickListener(this);

        mAdapterWeixin = new PictureAdapter(this, mWeixinLabelList);
        mGridViewWeixin.setAdapter(mAdapterWeixin);
        mGridViewWeixin.setTag("TemplateDesignList");

        mGridViewQq = (GridView) findViewById(R.id.gridview_qq_file);
        mGridViewQq.setNumColumns(2);
        mGridViewQq.setOnItemClickListener(this);

        mAdapterQq = new PictureAdapter(this, mQqLabelList);
        mGridViewQq.setAdapter(mAdapterQq);
        mGridViewQq.setTag("TemplateDesignList");

        // All four grids share the double-tap logic in onTouch.
        mGridViewLocalFile.setOnTouchListener(this);
        mGridViewTemplate.setOnTouchListener(this);
        mGridViewWeixin.setOnTouchListener(this);
        mGridViewQq.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Creates each missing folder below GlobalVar.g_RootPath one level at a time. Example with
     * root "R/" and path "R/a/b": the slash is added to give "R/a/b/", the root is stripped to
     * leave "a/b/", then "R/a" and "R/a/b" are created. A path that does not begin with the root
     * creates nothing.
     */
    public static void makeRootDirectory(String filePath) {

        // Appends a slash so the last segment is also followed by a separator and gets created by
        // the loop.
        if (!filePath.substring(filePath.length() - 1, filePath.length()).equals("/")) {
            filePath += "/";
        }

        // Only a match at index 0 counts, meaning the path must begin with the root.
        int pos = filePath.indexOf(GlobalVar.g_RootPath);

        if (pos == 0) {
            filePath = filePath.substring(pos + GlobalVar.g_RootPath.length());
            String tGlobalPath = GlobalVar.g_RootPath;

            // The loop ends when no slash is left, or when the remaining text begins with "/"
            // (index 0), which stops at an empty segment.
            while ((pos = filePath.indexOf("/")) > 0) {
                String ts = tGlobalPath + filePath.substring(0, pos);
                try {
                    // 得到资源
                    File f = new File(ts);
                    // 判断文件是否存在
                    if (!f.exists()) {
                        f.mkdir();
                    } else {
                        // 判断是否是文件
                        if (!f.isDirectory()) {
                            f.mkdir();
                        }
                    }
                } catch (Exception e) {
                    Log.i("error:", e + "");
                }
                // Moves the base one level down and drops the processed segment, so the next step
                // creates the child folder.
                tGlobalPath = ts + "/";
                filePath = filePath.substring(pos + 1);
            }
        }
    }

    /**
     * Overrides Context.deleteFile but takes a full path, not an app-private file name. It removes
     * only regular files, and on success records the name through SharePreferenceUtil.
     */
    @Override
    public boolean deleteFile(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                // getTempLoacl, fillRemoteTemplates and mergeRemoteTemplates skip any name
                // contained in getFileName(), so a remote label deleted here is not downloaded
                // again.
                SharePreferenceUtil.instance(this).saveFileName(file.getName());
                System.out.println("删除单个文件" + sPath + "成功！");
                flag = true;
            } else {
                System.out.println("删除单个文件" + sPath + "失败！");
            }
        } else {
            System.out.println("删除单个文件失败：" + sPath + "不存在！");
        }
        return flag;
    }

    /**
     * Recursive delete that stops at the first child that fails. The folder itself is removed
     * last, because File.delete cannot remove a folder that still has contents.
     */
    private boolean deleteDirectory(String sPath) {
        // 如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            System.out.println("删除目录失败：" + sPath + "不存在！");
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Files go through deleteFile, so each removed name is also recorded in the deleted-name
        // preference.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            } // 删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag) {
            System.out.println(getResources().getString(R.string.delete_directory_fail));
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            // The folder is deleted only after all its children are gone.
            System.out.println(getResources().getString(R.string.delete_directory) + sPath
                    + getResources().getString(R.string.word_success));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Joins the selected folder names into a path, for example ["a","b"] gives "a/b/", and opens
     * the "template" database under GlobalVar.g_LocalTemplateFilePath + "a/b/". Its designs are
     * appended to the given list.
     */
    private void getTemplateFromDb(List<PrintDesignData> templateLabelList) {
        String path = "";

        for (String name : mSelectedFolderList) {
            path += name;
            path += "/";
        }

        SQLiteImpl sqLiteImpl = new SQLiteImpl(LoadLabelActivity.this,
                LoadLabelActivity.this, GlobalVar.g_LocalTemplateFilePath + path + "template");
        sqLiteImpl.getAllPrintDesign(GlobalVar.g_LocalTemplateFilePath, templateLabelList);
    }

    /**
     * Appends every design in the old printer.db to mLocalLabelList; these entries are loaded from
     * the database.
     */
    private void getUserSavedFromDb() {
        SQLiteImpl sqLiteImpl = new SQLiteImpl(LoadLabelActivity.this,
                LoadLabelActivity.this, GlobalVar.g_LocalFileOldPath + "printer.db");
        sqLiteImpl.getAllPrintDesign(GlobalVar.g_LocalFileOldPath, mLocalLabelList);
    }

    /**
     * Adds each regular file in filePath that isBlxLabel accepts, without going into subfolders.
     * filePath is joined directly to file names, so it must end with a separator: for "X/" and
     * "a.blx" the entry gets "X/a.blx".
     */
    private void getUserSavedFromFile(String filePath, List<PrintDesignData> userSavedList) {
        Log.e("zszszs", "getUserSavedFromFile " + "%%%" + filePath);

        File[] files;
        try {
            File file = new File(filePath);
            files = file.listFiles();
            // A missing or unreadable folder gives null from listFiles, and the method then
            // returns without adding anything.
            if (files == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        // 保存新创建的 PrintDesignData 对象
        List<PrintDesignData> newDataList = new ArrayList<>();

        PrintDesignData.LoadFrom loadFrom;
        String fileName;
        // Entries are added with no image; only the new ones are passed on for preview decoding.
        for (int i = 0; i < files.length; i++) {
            // 判断是否为⽂件夹
            if (!files[i].isDirectory()) {
                String tempName = files[i].getName();
                Log.e("zszszs", "fileName %%%" + tempName);

                // Files that do not pass the label-format check are left out of the list.
                if (BlxLabel.isBlxLabel(filePath + tempName)) {
                    loadFrom = PrintDesignData.LoadFrom.File;
                    fileName = filePath + tempName;
                    PrintDesignData newData = new PrintDesignData();
                    newData.loadFrom = loadFrom;
                    newData.fileName = fileName;
                    newData.filePath = filePath;
                    newData.designName = tempName;

                    // The entry goes into both the caller's list and newDataList, and the preview
                    // is later set on this same object.
                    userSavedList.add(newData);
                    newDataList.add(newData); // 保存新创建的数据对象
                    Log.e("zszszs", tempName + "%%%" + filePath);
                }
            }
        }
        // Decodes only the entries added by this call, so earlier entries are not decoded again.
        decodePreviewsAsync(newDataList);
    }

    /**
     * 后台异步解码模板预览图，解码完成后刷新 Adapter
     * @param dataList 需要解码预览图的模板数据列表
     */
    private void decodePreviewsAsync(final List<PrintDesignData> dataList) {
        // 检查列表有效性
        if (dataList == null || dataList.isEmpty()) {
            // An empty list starts no thread.
            return;
        }
        // 创建列表的浅拷贝，避免原始列表被修改时引发 ConcurrentModificationException
        final List<PrintDesignData> snapshot = new ArrayList<>(dataList);
        // Decodes each entry whose image is still unset and writes item.image from this worker
        // thread. The snapshot fixes which entries are processed even if the source list changes
        // meanwhile.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean changed = false;
                // 遍历模板数据列表进行解码
                for (PrintDesignData item : snapshot) {
                    // 跳过已解码图像或无效路径的数据
                    if (item == null || item.image != null || item.fileName == null) {
                        // Items that already have a preview are skipped, so passing an entry twice
                        // does not decode it twice.
                        continue;
                    }

                    // Entries whose preview cannot be decoded keep a null image and do not trigger
                    // a redraw.
                    Bitmap bitmap = BlxLabel.getBlxPreview(item.fileName);
                    if (bitmap != null) {
                        item.image = bitmap;
                        changed = true;
                    }
                }

                // 仅当有数据更新时，在 UI 线程刷新列表
                if (changed) {
                    // Redraws the local, Weixin and Qq adapters because the snapshot may come from
                    // any of them; template previews are decoded in getTempLoacl instead.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapterLocalFile.notifyDataSetChanged();
                            mAdapterWeixin.notifyDataSetChanged();
                            mAdapterQq.notifyDataSetChanged();
                        }
                    });
                }
            }
        }, "label-previews").start();
    }

    /**
     * Linear search by name. A null name counts as present, so callers skip entries without a
     * name.
     */
    private boolean hasRemoteBean(List<LocalBlxBean> remoteLabels, String name) {
        // Treating null as found keeps unnamed entries out of newLocalBlxList.
        if (name == null) return true;
        for (LocalBlxBean bean : remoteLabels) {
            if (name.equals(bean.getName())) return true;
        }
        return false;
    }

    /**
     * Fetches the index again in the background and applies it either to the template pane
     * (localTemplatePage2 >= 0) or to the local pane (localTemplatePage1 non-null). Callers pass
     * -1 or null for the pane they do not want.
     */
    private void refreshRemoteTemplates(final List<PrintDesignData> localTemplatePage1, final int localTemplatePage2) {
        long now = System.currentTimeMillis();
        // Throttle: skipped while a fetch is running or within ten minutes of the last attempt.
        // Example: an attempt at 0 min fails; a call at 5 min is skipped; a call at 10 min runs.
        if (remoteRefreshing || now - lastRemoteRefreshAt < REMOTE_REFRESH_INTERVAL_MS) {
            return;
        }
        // The timestamp is set before the request, so a failed fetch also waits out the interval.
        remoteRefreshing = true;
        lastRemoteRefreshAt = now;
        // HttpUtil calls back off the UI thread, so the list work below is posted with
        // runOnUiThread.
        HttpUtil.getInstance().get(DOWNLOAD_JSON_URL, new HttpUtil.HttpCallBack() {
            @Override
            public void error() {
                remoteRefreshing = false;
                Log.e("LoadLabel", "refresh download.json failed");
            }

            @Override
            public void success(String json) {
                remoteRefreshing = false;
                try {
                    final DownloadJsonBean nextJson = new Gson().fromJson(json, DownloadJsonBean.class);
                    // Gson returns null for an empty body; in that case nothing is cached and the
                    // current index is kept.
                    if (nextJson == null) return;
                    // Caches the raw text before switching, so the next cold start reads this
                    // version.
                    saveCachedDownloadJson(json);
                    downloadJsonBean = nextJson;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The template case wins when both arguments are given.
                                if (localTemplatePage2 >= 0) {
                                    getTempLoacl(localTemplatePage2, nextJson);
                                } else if (localTemplatePage1 != null) {
                                    mergeRemoteTemplates(nextJson);
                                    getLocalFileNext(localTemplatePage1);
                                }
                            } catch (Exception e) {
                                Log.e("LoadLabel", "apply refreshed templates failed", e);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e("LoadLabel", "parse refreshed download.json failed", e);
                }
            }
        });
    }

    /**
     * Adds newly listed getZiti names to newLocalBlxList, skipping blank names, names already
     * present, and names recorded as deleted. Entries that disappeared from the index are kept.
     */
    private void mergeRemoteTemplates(DownloadJsonBean nextJson) {
        if (nextJson == null || nextJson.getZiti() == null) return;
        for (DownloadJsonBean.LocalBlxBean item : nextJson.getZiti()) {
            String name = item.getName();
            // Blank names are skipped because they would give a folder path instead of a file path
            // when joined with savePath.
            if (name == null || name.trim().isEmpty()) continue;
            // Names recorded by deleteFile stay hidden even when the index still lists them.
            if (SharePreferenceUtil.instance(this).getFileName().contains(name)) continue;
            if (!hasRemoteBean(newLocalBlxList, name)) {
                LocalBlxBean bean = new LocalBlxBean();
                bean.setName(name);
                bean.setFileUrl(item.getFileUrl());
                newLocalBlxList.add(bean);
            }
        }
    }

    /**
     * Returns null when nothing is cached, when the text is blank, or when it cannot be parsed, so
     * callers fall back to the network.
     */
    private DownloadJsonBean readCachedDownloadJson() {
        try {
            String json = getSharedPreferences(CACHE_PREFS, MODE_PRIVATE).getString(CACHE_KEY, null);
            // A blank cached value counts as no cache.
            if (json == null || json.trim().isEmpty()) return null;
            return new Gson().fromJson(json, DownloadJsonBean.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * apply() writes asynchronously; failures are ignored because the cache is only used to speed
     * up later loads.
     */
    private void saveCachedDownloadJson(String json) {
        try {
            getSharedPreferences(CACHE_PREFS, MODE_PRIVATE).edit().putString(CACHE_KEY, json).apply();
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies getZiti entries into newLocalBlxList, skipping names already present or recorded as
     * deleted; null names are skipped through hasRemoteBean.
     */
    private void fillRemoteTemplates() {
        if (downloadJsonBean == null || downloadJsonBean.getZiti() == null) return;

        for (DownloadJsonBean.LocalBlxBean item : downloadJsonBean.getZiti()) {
            // Checked first so a null name returns before contains is called with it.
            if (hasRemoteBean(newLocalBlxList, item.getName())) continue;
            if (SharePreferenceUtil.instance(this).getFileName().contains(item.getName())) continue;

            LocalBlxBean bean = new LocalBlxBean();
            bean.setName(item.getName());
            bean.setFileUrl(item.getFileUrl());
            newLocalBlxList.add(bean);
        }
    }

    /**
     * Lists remote labels in the local pane. The first choice is the current list; after that, the
     * index from memory or the cache; the network is used only when neither exists. When some
     * index is known, a throttled background refresh is started first.
     */
    private void getLocalFile(List<PrintDesignData> localTemplatePage1) {
        // Reads the cache only to decide whether a refresh is worth starting; the parsed result
        // here is not kept.
        if (downloadJsonBean != null || readCachedDownloadJson() != null || newLocalBlxList.size() > 0) {
            refreshRemoteTemplates(localTemplatePage1, -1);
        }
        // Downloads or lists what newLocalBlxList already holds, and returns early while a
        // download is pending.
        getLocalFileNext(localTemplatePage1);
        // A non-empty list has been handled by the call above, and new index entries come through
        // the refresh started earlier.
        if (newLocalBlxList.size() > 0) return;

        // First listing in this activity: use the cached index if there is one.
        if (downloadJsonBean == null) {
            downloadJsonBean = readCachedDownloadJson();
        }

        // With an index available, fill the list and run the listing again; missing files start
        // their download chain from here.
        if (downloadJsonBean != null) {
            fillRemoteTemplates();
            getLocalFileNext(localTemplatePage1);
            return;
        }

        // First launch with no cache: fetch the index and list once it arrives; an error only
        // logs, so the local pane keeps its database and folder entries.
        HttpUtil.getInstance().get(DOWNLOAD_JSON_URL, new HttpUtil.HttpCallBack() {
            @Override
            public void error() {
                Log.e("LoadLabel", "download.json unavailable, fallback to local templates");
            }

            @Override
            public void success(String json) {
                // A null parse leaves downloadJsonBean null, and fillRemoteTemplates then returns
                // at once.
                downloadJsonBean = new Gson().fromJson(json, DownloadJsonBean.class);

                saveCachedDownloadJson(json);
                // Counts this fetch as a refresh, so the next getLocalFile call does not fetch
                // again within ten minutes.
                lastRemoteRefreshAt = System.currentTimeMillis();

                // The callback runs off the UI thread; the list and adapter are changed on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fillRemoteTemplates();
                        getLocalFileNext(localTemplatePage1);
                    }
                });
            }
        });
    }


    /**
     * Lists template group page2 (0 or 1). A cached index is shown at once and refreshed in the
     * background; the network is used directly only when nothing is cached.
     */
    private void getTempleLocalFile(int page2) {
        // A refresh passes page2, so refreshRemoteTemplates applies the new index to this template
        // group.
        if (downloadJsonBean != null || readCachedDownloadJson() != null) {
            refreshRemoteTemplates(null, page2);
        }
        // Falls back to the cached index when this activity has not parsed one yet.
        if (downloadJsonBean == null) {
            downloadJsonBean = readCachedDownloadJson();
        }
        // getTempLoacl assigns list again from the same index, so rendering does not depend on the
        // assignments here.
        if (downloadJsonBean != null) {
            if (page2 == 0) {
                list = downloadJsonBean.getWanlianwenj();
            } else if (page2 == 1) {
                list = downloadJsonBean.getPiaodaijiwenj();
            }
            getTempLoacl(page2, downloadJsonBean);
            return;
        }
        // No index anywhere: fetch it; on error the overlay stays up and the pane shows only what
        // it already held.
        HttpUtil.getInstance().get(DOWNLOAD_JSON_URL, new HttpUtil.HttpCallBack() {
            @Override
            public void error() {
                Log.e("LoadLabel", "download.json unavailable for template tab, fallback to local");
            }

            @Override
            public void success(String json) {
                downloadJsonBean = new Gson().fromJson(json, DownloadJsonBean.class);
                // An empty body yields null from Gson; stop without caching or rendering.
                if (downloadJsonBean == null) return;
                saveCachedDownloadJson(json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getTempLoacl(page2, downloadJsonBean);
                    }
                });
            }
        });
    }


    //获取模板功能中模板列表
    private void getTempLoacl(int type, DownloadJsonBean downloadJsonBean) {
        // Builds the template pane one download at a time. For each non-deleted entry: if the file
        // is missing, start its download and return; if present, add it with a synchronously
        // decoded preview unless its fileName is already listed. Example with three entries, the
        // second missing: the first pass adds the first and downloads the second; the download
        // callback runs a new pass that skips the first as a duplicate and adds the second and the
        // third.
        File file1 = null;
        if (type == 0) {
            list = downloadJsonBean.getWanlianwenj();
            // Each template group gets its own fixed subfolder under newFolder.
            file1 = new File(newFolder, "\u633d\u8054\u6a21\u7248");
        } else if (type == 1) {
            list = downloadJsonBean.getPiaodaijiwenj();
            file1 = new File(newFolder, "\u98d8\u5e26\u673a\u6a21\u7248");
        }
        // mkdirs creates the base folder as well when it is missing.
        if (file1 != null && !file1.exists()) {
            file1.mkdirs();
        }

        // For a type other than 0 or 1, list keeps its previous value.
        for (DownloadJsonBean.LocalBlxBean localBlxBean : list) {

            // Names recorded as deleted are neither downloaded nor listed.
            if (!SharePreferenceUtil.instance(this).getFileName().contains(localBlxBean.getName())) {

                File file2 = new File(file1.getPath(), localBlxBean.getName());
                Log.e("zszszs", "filename=" + localBlxBean.getName());

                // Returning here keeps at most one template download running per pass; the pass
                // continues from downFile2's callback.
                if (!file2.exists()) {
                    // The file is saved under its index name in the group subfolder, and this is
                    // the same path checked above.
                    downFile2(localBlxBean.getFileUrl(), file1.getPath(), localBlxBean.getName());
                    return;
                } else {
                    String fileName = localBlxBean.getName();
                    String path = file1.getPath() + "/" + localBlxBean.getName();

                    // Files that fail the label check, for example a failed or partial download,
                    // are not listed.
                    if (BlxLabel.isBlxLabel(path)) {
                        PrintDesignData data = new PrintDesignData();
                        data.loadFrom = PrintDesignData.LoadFrom.File;
                        data.fileName = path;
                        data.filePath = savePath;
                        data.designName = fileName;
                        // Decoded on the calling thread, here the UI thread, unlike the local
                        // pane, which uses decodePreviewsAsync.
                        Bitmap bitmap = BlxLabel.getBlxPreview(path);
                        if(bitmap!=null) {
                            data.image = bitmap;
                        }
                        // The duplicate check compares full paths, so the same name in the two
                        // template groups gives two entries.
                        boolean flag = false;
                        // 检查是否有相同 filePath 的数据
                        for (PrintDesignData existingData : mTemplateLabelList) {
                            if (existingData.fileName.equals(data.fileName)) {
                                flag = true; // 有相同 filePath 的数据
                                break; // 找到相同的数据，可以提前终止循环
                            }
                        }

                        if (!flag) {
                            mTemplateLabelList.add(data);
                        }

                    }


                }
            }
        }

        // Only a pass that started no download gets here, so the overlay stays until every file is
        // present. runOnUiThread runs the action at once when already on the UI thread.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapterTemplate.notifyDataSetChanged();
                    mProgressBar.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //下载并加载本地标签文件
    private void getLocalFileNext(List<PrintDesignData> mLocalLabelList) {
        // Downloads any missing remote file first and returns; downFile's callback keeps
        // downloading the next missing file and then calls this method again, so entries are added
        // only once every file exists.
        for (LocalBlxBean localBlxBean : newLocalBlxList) {
            File file2 = new File(savePath, localBlxBean.getName());

            if (!file2.exists()) {
                downFile(localBlxBean.getFileUrl(), savePath, localBlxBean.getName());
                return;
            }
        }

        // Collects only the entries added in this pass, to decode their previews.
        List<PrintDesignData> list = new ArrayList<PrintDesignData>();
        for (int i = 0; i < newLocalBlxList.size(); i++) {
            String fileName = newLocalBlxList.get(i).getName();
            String path = savePath + newLocalBlxList.get(i).getName();

            if (BlxLabel.isBlxLabel(path)) {
                PrintDesignData data = new PrintDesignData();
                data.loadFrom = PrintDesignData.LoadFrom.File;
                data.fileName = path;
                data.filePath = savePath;
                data.designName = fileName;
                boolean flag = false;
                // 检查是否有相同 filePath 的数据
                for (PrintDesignData existingData : mLocalLabelList) {
                    // Database entries may carry no fileName; the null check keeps them from
                    // failing the comparison.
                    if (existingData.fileName != null && existingData.fileName.equals(data.fileName)) {
                        flag = true; // 有相同 filePath 的数据
                        break; // 找到相同的数据，可以提前终止循环
                    }
                }

                // Comparing paths lets this run repeatedly, after each download chain or refresh,
                // without adding the same label twice.
                if (!flag) {
                    mLocalLabelList.add(data);
                    list.add(data);
                }

            }

        }

        // Redraws with the new entries first; their previews follow from decodePreviewsAsync.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapterLocalFile.notifyDataSetChanged();
            }
        });

        // An empty list, for example when everything was already listed, starts no thread.
        decodePreviewsAsync(list);
    }


    /**
     * Stores the clicked position as both the current and the last selection of that pane, and
     * invalidates the adapter so the highlight is drawn again.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        switch (parent.getId()) {
            case R.id.gridview_local_file: // 本地文件
                mAdapterLocalFile.setSelectItem(position);
                mLocalLabelSelPosition = position;
                mLastLocalFileSelPosition = position;
                // Invalidation makes the grid rebuild its item views with the new selected item.
                mAdapterLocalFile.notifyDataSetInvalidated();
                break;
            case R.id.gridview_weixin_file: // 微信
                mAdapterWeixin.setSelectItem(position);
                mWeixinLabelSelPosition = position;
                mLastWeixinLabelSelPosition = position;
                mAdapterWeixin.notifyDataSetInvalidated();
                break;

            case R.id.gridview_qq_file: // qq
                mAdapterQq.setSelectItem(position);
                mQqLabelSelPosition = position;
                mLastQqLabelSelPosition = position;
                mAdapterQq.notifyDataSetInvalidated();
                break;
            case R.id.gridview_template_file: // 模板文件
                // Position 0 of the template list is ignored; the others are shifted down by one,
                // so clicking position 3 selects mTemplateLabelList index 2.
                if (position!=0) {
                    position =position-1;
                    mAdapterTemplate.setSelectItem(position);
                    mTemplateLabelSelPosition = position;
                    mLastTemplateLabelSelPosition = position;
                    mAdapterTemplate.notifyDataSetInvalidated();
                }
                break;

        }
    }

    /**
     * Deletes the selected entry of the active pane; mSelKind 1 (template) has no branch and
     * deletes nothing. After removal, a selection that now points past the end is reset to -1.
     */
    private void deleteLabel() {

        if (mSelKind == 0) {
            // Requires a current selection and an in-range last position before the cast and
            // lookup.
            if (mLocalLabelSelPosition >= 0 && mLastLocalFileSelPosition < mLocalLabelList.size()) {
                PrintDesignData pb = (PrintDesignData) mLocalLabelList
                        .get(mLastLocalFileSelPosition);
                if (pb != null) {
                    Intent intent = new Intent();
                    // Database entries are removed by designName through SQLiteImpl; file entries
                    // are removed from disk.
                    if (pb.loadFrom == PrintDesignData.LoadFrom.Db) {
                        SQLiteImpl sqLiteImpl = new SQLiteImpl(LoadLabelActivity.this,
                                this, 0);
                        sqLiteImpl.deletePrintDesign(pb.designName);

                        // Example: three entries, index 2 selected; after removal the size is 2
                        // and 2+1 > 2, so the selection becomes -1.
                        mLocalLabelList.remove(mLocalLabelSelPosition);
                        mAdapterLocalFile.notifyDataSetChanged();

                        // Resetting prevents a later open or delete from reading past the end of
                        // the shortened list.
                        if ((mLocalLabelSelPosition + 1) > mLocalLabelList.size()) {
                            mLocalLabelSelPosition = -1;

                        }
                    } else if (pb.loadFrom == PrintDesignData.LoadFrom.File) {
                        // Also records the name, so a remote label removed here is not downloaded
                        // again by the listing methods.
                        deleteFile(pb.fileName);
                        // Tells EventBus subscribers which position was removed, before the list
                        // changes.
                        EventBus.getDefault().post(new MessageEvent(mLocalLabelSelPosition));
                        mLocalLabelList.remove(mLocalLabelSelPosition);
                        mAdapterLocalFile.notifyDataSetChanged();
                        if ((mLocalLabelSelPosition + 1) > mLocalLabelList.size()) {
                            mLocalLabelSelPosition = -1;

                        }
                    }
                }
            }
        } else if (mSelKind == 2) {
            // Weixin and Qq entries always come from files, so only the file on disk is deleted.
            if (mWeixinLabelSelPosition >= 0) {
                PrintDesignData pb = (PrintDesignData) mWeixinLabelList
                        .get(mLastWeixinLabelSelPosition);
                if (pb != null) {
                    // deleteFile returns false when the file is missing, but the entry is still
                    // removed from the list.
                    deleteFile(pb.fileName);
                    mWeixinLabelList.remove(mLastWeixinLabelSelPosition);
                    mAdapterWeixin.notifyDataSetChanged();
                    if ((mLastWeixinLabelSelPosition + 1) > mWeixinLabelList
                            .size()
                            ) {
                        mWeixinLabelSelPosition = -1;
                    }
                }
            }
        } else if (mSelKind == 3) {
            if (mQqLabelSelPosition >= 0) {
                PrintDesignData pb = (PrintDesignData) mQqLabelList
                        .get(mLastQqLabelSelPosition);
                if (pb != null) {
                    deleteFile(pb.fileName);
                    mQqLabelList.remove(mLastQqLabelSelPosition);
                    mAdapterQq.notifyDataSetChanged();
                    if ((mLastQqLabelSelPosition + 1) > mQqLabelList
                            .size()
                            ) {
                        mQqLabelSelPosition = -1;
                    }
                }
            }
        }

    }

    private void openLabel() {
        // Rejects a kind outside 0..4; the branches below act only for kinds 0 to 3.
        if ((mSelKind > 4) || (mSelKind < 0)) {
            return;
        }
        // 未选中时使用上次选中的位置
        if (mLocalLabelSelPosition < 0) {
            // With no current selection, falls back to the last clicked local position, which
            // starts at 0.
            mLocalLabelSelPosition = mLastLocalFileSelPosition;
        }
        if (mLocalLabelSelPosition < 0) {
            Toast.makeText(LoadLabelActivity.this,
                    "请选择标签", Toast.LENGTH_LONG)
                    .show();
            return;
        } else {
            // Each branch fills the result Intent, returns RESULT_OK to the starting activity and
            // finishes; nothing happens when that pane has no current selection.
            if (mSelKind == 0) {

                if (mLocalLabelSelPosition >= 0 && mLastLocalFileSelPosition < mLocalLabelList.size()) {
                    PrintDesignData pb = (PrintDesignData) mLocalLabelList
                            .get(mLastLocalFileSelPosition);
                    Intent intent = new Intent();
                    // Database entries pass their own folder and design name; file entries pass
                    // the full file path as LabelName and the local folder as DbPath.
                    if (pb.loadFrom == PrintDesignData.LoadFrom.Db) {
                        intent.putExtra("DbPath", pb.filePath);
                        intent.putExtra("DbName", "printer.db");
                        intent.putExtra("LabelName", pb.getName());
                        intent.putExtra("kind", mSelKind);
                        intent.putExtra("loadfrom", pb.loadFrom.getValue());

                    } else if (pb.loadFrom == PrintDesignData.LoadFrom.File) {
                        // For file entries the path is carried in LabelName, and DbPath is always
                        // the local folder here.
                        intent.putExtra("DbPath", GlobalVar.g_LocalFilePath);
                        intent.putExtra("DbName", "printer.db");
                        intent.putExtra("LabelName", pb.fileName);
                        intent.putExtra("kind", mSelKind);
                        intent.putExtra("loadfrom", pb.loadFrom.getValue());

                    }
                    // The caller reads DbPath, DbName, LabelName, kind and loadfrom from this
                    // result.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (mSelKind == 1) {
                Log.e("tag", "openLable1");
                if (mTemplateLabelSelPosition >= 0) {
                    PrintDesignData pb = mTemplateLabelList.get(mTemplateLabelSelPosition);
                    Intent intent = new Intent();
                    // Template database entries are marked with DbName "template" instead of
                    // "printer.db".
                    if (pb.loadFrom == PrintDesignData.LoadFrom.Db) {
                        intent.putExtra("DbName", "template");
                        intent.putExtra("LabelName", pb.getName());
                        intent.putExtra("loadfrom", pb.loadFrom.getValue());

                    } else if (pb.loadFrom == PrintDesignData.LoadFrom.File) {
                        intent.putExtra("DbName", "printer.db");
                        intent.putExtra("LabelName", pb.fileName);
                        intent.putExtra("kind", mSelKind);
                        intent.putExtra("loadfrom", pb.loadFrom.getValue());
                    }
                    // Added after both branches, so template database entries carry the kind as
                    // well.
                    intent.putExtra("kind", mSelKind);

                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (mSelKind == 2) {
                if (mWeixinLabelSelPosition >= 0) {
                    PrintDesignData pb = (PrintDesignData) mWeixinLabelList
                            .get(mLastWeixinLabelSelPosition);
                    Intent intent = new Intent();
                    // Database entries in this pane get no extras, yet the empty result is still
                    // returned as RESULT_OK.
                    if (pb.loadFrom == PrintDesignData.LoadFrom.Db) {
                    } else if (pb.loadFrom == PrintDesignData.LoadFrom.File) {
                        intent.putExtra("DbPath", pb.filePath);
                        intent.putExtra("DbName", "printer.db");
                        intent.putExtra("LabelName", pb.fileName);
                        intent.putExtra("kind", mSelKind);
                        intent.putExtra("loadfrom", pb.loadFrom.getValue());
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (mSelKind == 3) {
                if (mQqLabelSelPosition >= 0) {
                    PrintDesignData pb = (PrintDesignData) mQqLabelList
                            .get(mLastQqLabelSelPosition);
                    Intent intent = new Intent();
                    if (pb.loadFrom == PrintDesignData.LoadFrom.Db) {
                    } else if (pb.loadFrom == PrintDesignData.LoadFrom.File) {
                        intent.putExtra("DbPath", pb.filePath);
                        intent.putExtra("DbName", "printer.db");
                        intent.putExtra("LabelName", pb.fileName);
                        intent.putExtra("kind", mSelKind);
                        intent.putExtra("loadfrom", pb.loadFrom.getValue());
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }


    /**
     * 调⽤ 动态获取权限的⽅法
     */
    private final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both read and write are requested together, under request code 1.
     */
    private String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Checks only write access and asks for both permissions when it is missing; nothing is
     * requested when it is already granted.
     */
    public void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");

        // Read access is not checked separately, because the request always asks for both.
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // Asynchronous; the answer arrives after onCreate has gone on.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }


    /**
     * 实现文件下载
     */
    private void downFile(String url, final String path, String filename) {
        // Downloads one local-pane label. On success, the callback starts the next missing file in
        // newLocalBlxList, or, when none are left, runs getLocalFileNext on the UI thread so the
        // entries are added. A failure only logs and ends the chain until the pane is loaded
        // again.
        DownloadUtil.get().download(url, path, filename, new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(File file) {

                Log.i("LZ---", "onDownloadSuccess:....... .................."+ "文件下载成功" + "..............................");

                // Chains downloads one after another instead of in parallel; each success starts
                // at most one new download.
                for (LocalBlxBean localBlxBean : newLocalBlxList) {
                    File file2 = new File(savePath, localBlxBean.getName());

                    if (!file2.exists()) {
                        downFile(localBlxBean.getFileUrl(), savePath, localBlxBean.getName());
                        return;
                    }
                }

                // The callback runs on an OkHttp worker thread, while the list and adapter must be
                // changed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getLocalFileNext(mLocalLabelList);
                    }
                });

            }

            @Override
            public void onDownloading(int progress) {
                Log.i("LZ---", "onDownloading:" + ".............................." + "文件下载中" + "................................");
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // No further call is made, so remaining missing files wait for the next
                // showLocalLabel or refresh.
                Log.e("lz---", "onDownloadFailed:" + ".........................." + "下载文件失败" + "...............................");
            }
        });
    }

    //模板

    /**
     * 实现文件下载
     */
    private void downFile2(String url, final String path, String filename) {
        // Downloads one template file and runs getTempLoacl again on the UI thread, which adds it
        // and starts the next missing file. A failure only logs, so the overlay stays up and the
        // other files wait for the next tab tap.
        DownloadUtil.get().download(url, path, filename, new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(File file) {
                Log.i("LZ---", "onDownloadSuccess:" + ".........文件下载成功=" + filename);
                // Continues with the current value of type, not the one this download started
                // with. Switching tabs mid-download therefore continues with the newly selected
                // list, on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getTempLoacl(type, downloadJsonBean);
                    }
                });


            }

            @Override
            public void onDownloading(int progress) {
                Log.i("LZ---", "onDownloading:" + "..............文件下载中" + filename);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // The stack trace goes to standard error; listing does not continue after a
                // failure.
                Log.e("lz---", "onDownloadFailed:" + "...............下载文件失败" + filename);
                e.printStackTrace();
            }
        });
    }


    /**
     * Holds one remote label for the local pane: its file name under savePath and its download
     * URL. It is separate from DownloadJsonBean.LocalBlxBean.
     */
    private class LocalBlxBean {
        private String name;
        private String fileUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }


    /**
     * Writes HTTP responses into a folder through a temporary file, reporting progress and the
     * result to a listener. get() lazily creates one shared instance, which holds one
     * OkHttpClient.
     */
    public static class DownloadUtil {

        private static DownloadUtil downloadUtil;
        private final OkHttpClient okHttpClient;

        /**
         * Creates the shared instance on first use and returns the same one afterwards.
         */
        public static DownloadUtil get() {
            if (downloadUtil == null) {
                downloadUtil = new DownloadUtil();
            }
            return downloadUtil;
        }

        public DownloadUtil() {
            okHttpClient = new OkHttpClient();
        }

        /*
         * 外部缓存目录路径 */
        public String DownFullVideoPath(Context mContext) {

            // Both branches return the app's external cache folder path; the absolute form is used
            // below API level Q.
            String path = "";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = mContext.getExternalCacheDir().getPath();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                path = mContext.getExternalCacheDir().getAbsolutePath();
            }

            return path;
        }

        /**
         * @param url             下载连接
         * @param destFileDir     下载的文件储存目录
         * @param destFileName    下载文件名称
         * @param listener        下载监听
         */
        public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
            // A malformed URL makes Request.Builder.url throw IllegalArgumentException, which is
            // reported to onDownloadFailed at once on the calling thread, with no request sent.
            // Valid URLs are enqueued, and all later callbacks run on OkHttp's worker threads.
            Request request;
            try {
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException exception) {
                listener.onDownloadFailed(exception);
                return;
            }
            //异步请求
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // 下载失败
                    listener.onDownloadFailed(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // contentLength stays -1 when the server sends no length, which turns off
                    // progress reports and the length check.
                    long contentLength = -1;
                    File targetFile = null;
                    File tempFile = null;
                    Exception failure = null;
                    // try-with-resources closes the response body on every path, including the
                    // thrown errors.
                    try (Response closingResponse = response) {
                        // Non-2xx status codes and missing bodies both go to the failure path.
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IOException("Download failed with HTTP " + response.code());
                        }

                        // The canonical form makes the parent check below compare resolved paths.
                        File dir = new File(destFileDir).getCanonicalFile();
                        if (!dir.isDirectory() && !dir.mkdirs()) {
                            throw new IOException("Cannot create download directory");
                        }
                        // Names with separators or ".." resolve outside dir: "../x.blx" or
                        // "a/b.blx" do not have dir as their parent and are rejected below.
                        targetFile = new File(dir, destFileName).getCanonicalFile();
                        // Only a plain file name placed directly in the target folder is accepted.
                        if (!dir.equals(targetFile.getParentFile())) {
                            throw new IOException("Invalid download filename");
                        }
                        // The temporary file is created in the same folder so the later rename
                        // stays on one file system, where rename replaces the target in one step.
                        tempFile = File.createTempFile("download-", ".part", dir);

                        long total = 0;
                        // A body of unknown length reports -1 here.
                        contentLength = response.body().contentLength();
                        try (InputStream is = response.body().byteStream();
                             FileOutputStream fos = new FileOutputStream(tempFile)) {
                            int len;
                            byte[] buf = new byte[8192];
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                total += len;
                                // Example: 4096 of 8192 bytes gives 4096*100/8192 = 50; Math.min
                                // keeps the value at 100 or below.
                                if (contentLength > 0) {
                                    listener.onDownloading((int) Math.min(100, total * 100 / contentLength));
                                }
                            }
                            // flush and sync push the bytes to storage before the file is renamed
                            // into place.
                            fos.flush();
                            fos.getFD().sync();
                        }
                        // An empty body, or a byte count that differs from a known length, fails
                        // the download; contentLength 0 is caught by the total == 0 test.
                        if (total == 0 || (contentLength >= 0 && total != contentLength)) {
                            throw new IOException("Empty or truncated download");
                        }
                        // A name ending in ".blx", in any letter case, must also pass the
                        // label-format check, so a wrong response never replaces a label file.
                        if (destFileName.toLowerCase(Locale.ROOT).endsWith(".blx")
                                && !BlxLabel.isBlxLabel(tempFile.getAbsolutePath())) {
                            throw new IOException("Downloaded file is not a BLX label");
                        }
                        // The target path appears only after the whole file is written and
                        // checked; an existing target is replaced.
                        Os.rename(tempFile.getAbsolutePath(), targetFile.getAbsolutePath());
                    } catch (Exception e) {
                        failure = e;
                    } finally {
                        // After a successful rename the temporary path is gone, so this only
                        // removes partial or rejected files.
                        if (tempFile != null && tempFile.exists()) {
                            //noinspection ResultOfMethodCallIgnored
                            tempFile.delete();
                        }
                    }
                    // The listener is called after cleanup, on the OkHttp thread, with the final
                    // file or the first error.
                    if (failure != null) {
                        listener.onDownloadFailed(failure);
                    } else {
                        listener.onDownloadSuccess(targetFile);
                    }
                }
            });
        }

        /**
         * Callbacks made by DownloadUtil from its worker thread; implementations must switch to
         * the UI thread themselves before changing views.
         */
        public interface OnDownloadListener {
            /**
             * 下载成功
             */
            void onDownloadSuccess(File file);

            /**
             * @param progress 下载进度
             */
            void onDownloading(int progress);

            /**
             * 下载失败
             */
            void onDownloadFailed(Exception e);
        }
    }

    /**
     * 子分类界面元素类
     */
    public final class SubKindListHolder {
        /**
         * Caches the views of one row so a recycled row skips the findViewById calls.
         */
        public ImageView iconObj;

        public TextView tvDsName, tvDataSourceTag;

    }

    /**
     * 子分类界面适配器类
     */
    public class SubKindListAdapter extends BaseAdapter {
        /**
         * Adapter over a list of strings; getItem and getItemId both return the position, not the
         * string, and the row at selectItem is drawn in red.
         */
        private Context context;
        private List<String> mData;
        TextView m_tv_Sheet;

        public SubKindListAdapter(Context context, List<String> data) {
            this.context = context;
            this.mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        /**
         * Starts at 0, so the first row is highlighted until setSelectItem is called.
         */
        int selectItem = 0;

        public void setSelectItem(int select) {
            selectItem = select;
        }

        public int getSelectItem() {
            return selectItem;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            SubKindListHolder holder;
            //判断是否存在缓存
            if (convertView == null) {
                // A new row inflates item_datasource_sheet and stores its holder as the tag;
                // recycled rows reuse the stored holder.
                holder = new SubKindListHolder();
                //关联布局,item_datasource_sheet则为自定义的item布局
                convertView = LayoutInflater.from(context).inflate(R.layout.item_datasource_sheet, null);

                holder.iconObj = (ImageView) convertView.findViewById(R.id.sheetIcon);
                holder.tvDsName = (TextView) convertView.findViewById(R.id.tvSheetName);
                holder.tvDsName.setTextSize(20);
                convertView.setTag(holder);
            } else {
                //取出缓存
                holder = (SubKindListHolder) convertView.getTag();
            }
            // The color is set on every bind, because a recycled row may still carry the color of
            // another position.
            if (selectItem == position) {
                holder.tvDsName.setTextColor(Color.RED);
            } else {
                holder.tvDsName.setTextColor(Color.BLACK);
            }


            String item = mData.get(position);
            holder.tvDsName.setText(item);

            return convertView;
        }
    }
}
