/*
 * A dialog that shows a grid of lace bitmaps read from the BarLabel/Lace folder under app storage,
 * and on OK passes the chosen bitmap and the caller's tag to CBInterface. At creation and on each
 * refresh, it fetches a JSON manifest over HTTP and keeps only entries whose names resolve inside
 * the lace folder. It then downloads missing files one at a time, and each success calls
 * refreshFile again until nothing is missing. Background callbacks reach the views through
 * mUIHandler messages, and ALL_DOWNLOAD_FINISH re-enables the refresh button and reloads the grid.
 * itemList is shared by reference with PictureAdapter, so reloads refill that same list in place.
 */
package com.component.propertydlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvolia.ftp.ArchiveStruct;
import com.global.AppStorage;
import com.google.gson.Gson;
import com.selvono.DownloadJsonBean;
import com.selvono.label.LoadLabelActivity;
import com.lvrenyang.printescheme.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.HttpUtil;

public class LaceSelectDlg extends Dialog {
    /**
     * Computed once, when the class loads, with a trailing slash. Every lace path in this class is
     * built by appending to it.
     */
    private static String DB_PATH = AppStorage.root().getAbsolutePath() + "/";

    /**
     * These are message codes for mUIHandler. SINGLE_DOWNLOAD_FINISH carries the count of files
     * started in arg1 and the total in arg2.
     */
    private static final int FTP_CONNECT_SUCCESS = 1000;
    private static final int FTP_CONNECT_FAIL = 1001;
    private static final int ALL_DOWNLOAD_FINISH = 1002;
    private static final int SINGLE_DOWNLOAD_FINISH = 1003;

    public interface CBInterface {
        void OnLaceChange(String tag, Bitmap bmp);
    }

    private Context context = null;
    /**
     * The adapter receives this exact list instance. It must be cleared and refilled, never
     * reassigned, or the grid stops seeing new items.
     */
    private List itemList = new ArrayList();
    private List<Map<String, Object>> data_list;
    private GridView gview;
    private PictureAdapter adapter;

    /**
     * The index in itemList that OK reports. It starts at 0, matching PictureAdapter's default
     * selectItem, so the first lace is highlighted and chosen until the user taps another.
     */
    private int mSelectPosition = 0;
    private CBInterface mCBInterface = null;
    /**
     * Returned unchanged to OnLaceChange, so a caller that opens several of these dialogs can tell
     * which one answered.
     */
    private String mTag = "";

    private int iInitFtpResult;

    private List<FileStruct> mRemoteFilerList = new ArrayList<FileStruct>();

    /**
     * The download loop only polls this flag. It stops waiting when the flag is true or after 180
     * seconds.
     */
    private boolean bFinishDownload = false;

    TextView mInfoText;

    public Handler mUIHandler;

    public Handler mFtpHandler;

    public LaceSelectDlg(Context context, String _tag) {
        super(context);
        this.context = context;
        mTag = _tag;
    }

    public void setCBInterface(CBInterface _CBInterface) {
        mCBInterface = _CBInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState4) {
        super.onCreate(savedInstanceState4);
        setContentView(R.layout.dlg_lace_select);

        setTitle(context.getResources().getString(R.string.select_lace_kind));

        Button okBtn = (Button) findViewById(R.id.okbtn);

        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bounds check matters because a refresh can shrink itemList after a selection
                // was made. The bitmap passed on may be null when the file could not be decoded.
                if (mCBInterface != null && mSelectPosition < itemList.size()) {
                    listData ld = (listData) itemList.get(mSelectPosition);
                    mCBInterface.OnLaceChange(mTag, ld.bmp);
                }
                dismiss();
            }
        });

        Button cancelBtn = (Button) findViewById(R.id.cancelbtn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Button refreshBtn = (Button) findViewById(R.id.refreshbtn);

        refreshBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button stays disabled until mUIHandler handles ALL_DOWNLOAD_FINISH. That
                // message is sent on an HTTP error, on a download failure, and by refreshFile once
                // no file is left to fetch.
                v.setEnabled(false);
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.info_layout);
                getLocalFile();
            }
        });

        // mkdir creates one level only, so the parent BarLabel folder is made before
        // BarLabel/Lace.
        makeRootDirectory(DB_PATH + "BarLabel");
        makeRootDirectory(DB_PATH + "BarLabel/Lace");

        {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.info_layout);
            linearLayout.setVisibility(View.GONE);
            mInfoText = (TextView) findViewById(R.id.info_text);
        }

        // Built with the no-argument constructor on the thread running onCreate, so its messages
        // update the views on that thread even when they are sent from download or HTTP threads.
        mUIHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case SINGLE_DOWNLOAD_FINISH:
                    // For example, with arg1 = 2 and arg2 = 5, this shows the refreshing text
                    // followed by "2/5".
                    mInfoText.setText(String.format("%s%d/%d", context.getResources().getString(R.string.lace_refreshing), msg.arg1, msg.arg2));
                    break;

                case ALL_DOWNLOAD_FINISH:
                    mInfoText.setText(context.getResources().getString(R.string.lace_refresh_finish));
                    Button btn = (Button) findViewById(R.id.refreshbtn);
                    btn.setEnabled(true);
                    // Reloading here makes the grid match whatever files the refresh left on disk,
                    // including a partial set after a failure.
                    refreshLaceList();
                    break;
                case FTP_CONNECT_SUCCESS:
                    mInfoText.setText(context.getResources().getString(R.string.connect_server_success));
                    break;

                case FTP_CONNECT_FAIL:
                    mInfoText.setText(context.getResources().getString(R.string.connect_server_fail));
                    break;
                default:
                    break;
                }
            }
        };

        mFtpHandler = new Handler();

        init();
    }

    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // An exception is only logged, and a failed mkdir is ignored. Later reads of the
                // folder then just find no files.
                file.mkdir();
            } else {
                if (!file.isDirectory()) {
                    file.mkdir();
                }
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    private void download() {
        // With an empty list, the method returns before starting a thread, so no
        // ALL_DOWNLOAD_FINISH is sent from here.
        if (mRemoteFilerList.size() <= 0) {
            return;
        }

        makeRootDirectory(DB_PATH + "BarLabel");
        makeRootDirectory(DB_PATH + "BarLabel/Lace");

        new Thread(new Runnable() {

            @Override
            public void run() {
                int i = 0;
                // The entries are handled in order on one background thread. Each waits its turn,
                // so the progress messages count up from 1 to the list size.
                for (FileStruct fs : mRemoteFilerList) {
                    bFinishDownload = false;
                    fs.localPath = DB_PATH + "BarLabel/Lace";

                    ArchiveStruct as = new ArchiveStruct();
                    as.setSrcPath(fs.remotePath);
                    as.setSrcName(fs.name);
                    as.setDstPath(fs.localPath);
                    as.setDstName(fs.name);

                    // Any existing file at this path is deleted before the new transfer, so a
                    // stale copy is never kept alongside it.
                    File lFile = new File(fs.localPath + fs.name);
                    if (lFile.exists()) {
                        lFile.delete();
                    }

                    {
                        Message msg = new Message();
                        msg.what = SINGLE_DOWNLOAD_FINISH;
                        msg.arg1 = ++i;
                        msg.arg2 = mRemoteFilerList.size();
                        mUIHandler.sendMessage(msg);
                    }

                    // The wait polls every 100 ms and gives up after 180000 ms (three minutes),
                    // then moves on to the next entry.
                    long now = SystemClock.elapsedRealtime();
                    while (!bFinishDownload) {
                        if ((SystemClock.elapsedRealtime() - now) > 180000) {
                            // 超时
                            break;
                        }

                        try {
                            Thread.sleep(100L);
                        } catch (Exception e) {
                        }

                    }
                }

                // Sent after the loop whether each entry finished or timed out, so the refresh
                // button is always re-enabled.
                Message msg = new Message();
                msg.what = ALL_DOWNLOAD_FINISH;
                mUIHandler.sendMessage(msg);
            }
        }).start();
    }

    private void getLocalLace(String target) {
        File[] subFile;
        // The list is cleared first, so a missing or unreadable folder (listFiles returning null,
        // or an exception) leaves the grid empty rather than stale.
        itemList.clear();
        File f;
        try {
            f = new File(target);
            subFile = f.listFiles(); // 这里有多个图片的路径
            if (subFile == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        // Subdirectories are skipped. Every regular file becomes an entry in the order listFiles
        // returns them, which is not sorted.
        for (int i = 0; i < subFile.length; i++) {
            if (!subFile[i].isDirectory()) {
                listData ld = new listData();
                ld.filePath = target;
                ld.fileName = subFile[i].getName();
                if (new File(subFile[i].getPath()).exists()) { // 如果这东西存在
                    try {
                        Log.e("TAG", "subFile[i].getPath()=" + subFile[i].getPath());
                        // decodeFile returns null for a file that is not a decodable image, so
                        // such an entry still appears with an empty image.
                        ld.bmp = BitmapFactory.decodeFile(subFile[i].getPath());// 获得图片
                    } catch (Exception e) {
                        e.printStackTrace();
                        ld.bmp = null;
                    }
                } else {
                    ld.bmp = null;
                }
                itemList.add(ld);
            }
        }
    }

    private void refreshLaceList() {
        getLocalLace(DB_PATH + "BarLabel/Lace/");
        adapter.notifyDataSetChanged();
    }

    private void init() {
        // The manifest request is started before the adapter exists. Its result reaches the grid
        // later through refreshFile and mUIHandler.
        getLocalFile();
        getLocalLace(DB_PATH + "BarLabel/Lace/");
        adapter = new PictureAdapter(context, itemList);
        gview = (GridView) findViewById(R.id.gview);
        gview.setAdapter(adapter);
        gview.setTag("DesignList");
        gview.setSelector(new ColorDrawable(0));
        data_list = new ArrayList<Map<String, Object>>();
        gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectItem(position);
                // Invalidating forces every visible cell to rebind, so the old highlight turns
                // gray and the tapped cell turns blue.
                adapter.notifyDataSetInvalidated();
                mSelectPosition = position;
            }

        });
    }

    private void getLocalFile() {
        HttpUtil.getInstance().get("https://downloads.example/uploads/file/downloads.json", new HttpUtil.HttpCallBack() {
            @Override
            public void error() {
                new Handler(Looper.getMainLooper()).post(() -> {
                    Toast.makeText(context, "网络连接失败，仍可使用本地内容", Toast.LENGTH_LONG).show();
                });
                mUIHandler.sendEmptyMessage(ALL_DOWNLOAD_FINISH);
            }

            @Override
            public void success(String json) {
                // Entries come from the manifest's getHuabian list. Each gives a file name and a
                // download URL.
                DownloadJsonBean dataBean = new Gson().fromJson(json, DownloadJsonBean.class);
                Log.e("TAG", new Gson().toJson(dataBean.getHuabian()));
                List<FileStruct> fs = new ArrayList<>();
                // Entries are collected in a new list that then replaces mRemoteFilerList. Names
                // that fail isInLaceDir are skipped.
                for (DownloadJsonBean.LocalBlxBean bean : dataBean.getHuabian()) {
                    if (!isInLaceDir(bean.getName())) {
                        continue;
                    }
                    FileStruct f = new FileStruct();
                    f.name = bean.getName();
                    f.remotePath = bean.getFileUrl();
                    f.flag = 0;

                    fs.add(f);
                }
                mRemoteFilerList = fs;
                refreshFile();
            }
        });
    }

    private static boolean isInLaceDir(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            File base = new File(DB_PATH + "BarLabel/Lace").getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            // A separator is appended so that a sibling folder with the same prefix is rejected.
            // For example, the name "../Lace2/x.png" resolves to .../BarLabel/Lace2/x.png, which
            // starts with .../BarLabel/Lace but not with .../BarLabel/Lace/. A plain "a.png"
            // passes, and "../a.png" fails.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Starts at most one download per call. For example, with 3 entries of which 2 are missing,
     * the first call downloads the first missing file. Its success calls refreshFile again, which
     * fetches the second. A third call finds none missing and sends ALL_DOWNLOAD_FINISH.
     */
    public void refreshFile() {
        boolean started = false;
        for (final FileStruct f : mRemoteFilerList) {
            File file = new File(DB_PATH + "BarLabel/Lace/" + f.name);
            if (!file.exists()) {
                downFile(f.remotePath, DB_PATH + "BarLabel/Lace/", f.name);
                started = true;
                // Breaking after the first missing file keeps transfers sequential, because the
                // success callback drives the next one.
                break;
            }
        }
        if (!started) {
            mUIHandler.sendEmptyMessage(ALL_DOWNLOAD_FINISH);
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getLocalLace(DB_PATH + "BarLabel/Lace/");
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void downFile(String url, String path, String name) {
        LoadLabelActivity.DownloadUtil.get().download(url, path, name, new LoadLabelActivity.DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Log.i("LZ---", "onDownloadSuccess:....... ..................\ufffd\u013c\ufffd\ufffd\ufffd\ufffd\u0633\u0279\ufffd..............................");
                // Chaining back into refreshFile moves on to the next missing file. The progress
                // label is not updated on this path.
                refreshFile();
            }

            @Override
            public void onDownloading(int progress) {
                Log.i("LZ---", "onDownloading:..............................\ufffd\u013c\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd................................");
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // A failure ends the whole chain: later missing files are not tried until the next
                // refresh.
                mUIHandler.sendEmptyMessage(ALL_DOWNLOAD_FINISH);
                Log.e("lz---", "onDownloadFailed:..........................\ufffd\ufffd\ufffd\ufffd\ufffd\u013c\ufffd\u02a7\ufffd\ufffd...............................");
            }
        });
    }




    /**
     * getLocalLace fills bmp, filePath and fileName. Only bmp is read by the adapter and the OK
     * button.
     */
    class listData {
        public Bitmap bmp;
        public int flag = 0;
        public String filePath;
        public String fileName;
        public int image;
        public int image1;
        public String title1;
        public String tag;

        public int getImage() {
            return image;
        }

        public int getImage1() {
            return image1;
        }

        public String getTitle1() {
            return title1;
        }

        public String getTag() {
            return tag;
        }
    }

    class PictureAdapter extends BaseAdapter {
        Context context;
        private List<listData> data;
        private LayoutInflater inflater;
        /**
         * Holds the highlighted position. It is set by the item-click listener and compared with
         * each position in getView.
         */
        int selectItem;

        public PictureAdapter(Context context, List<listData> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            if (data != null) {
                return data.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // No bounds check here. Callers pass positions that lie within getCount.
            return data.get(position);
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

        public int getSelectItem() {
            return this.selectItem;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled cells keep their ViewHolder in the view tag, so the child lookups and the
            // hidden title happen only when a cell is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.subitem_image_text_ver, null);
                holder = new ViewHolder();
                holder.vRoot = convertView.findViewById(R.id.ll_root);
                holder.title = (TextView) convertView.findViewById(androidx.media.R.id.title);
                holder.title.setVisibility(View.GONE);
                holder.image = (ImageView) convertView.findViewById(com.fd.baselib.R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The background is set on every bind, not only for new cells, so a recycled cell
            // never keeps the previous cell's highlight.
            if (selectItem == position) {
                holder.vRoot.setBackgroundColor(Color.BLUE);
            } else {
                holder.vRoot.setBackgroundColor(Color.GRAY);
            }

            holder.image.setImageBitmap(data.get(position).bmp);

            return convertView;
        }

        class ViewHolder {
            public TextView title;
            public ImageView image;
            public View vRoot;
        }

    }

    /**
     * In the code shown, name, remotePath, localPath and flag are written, and name and remotePath
     * are read back when downloading.
     */
    private class FileStruct {

        public long size;

        public long process;

        public int position;

        public int flag;

        public String name;

        public String remotePath;

        public String localPath;

    }



}
