/*
 * Lets the user pick a font from a fixed, locale-dependent set, and fetches any font not yet
 * stored under BarLabel/font/ in the app storage root. The list first shows the fonts already on
 * disk. A JSON listing fetched over HTTP then replaces it with the matching remote entries plus
 * any local extras. Download callbacks from LoadLabelActivity.DownloadUtil come back to the UI
 * thread as Handler messages or runOnUiThread posts. There each row's flag moves between 0 (not on
 * disk), 1 (started), 2 (receiving) and 3 (on disk). Confirming returns the chosen font's
 * directory and name to the caller.
 */
package com.valvolia.font;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvolia.ftp.ArchiveStruct;
import com.global.AppStorage;
import com.google.gson.Gson;
import com.selvono.DownloadJsonBean;
import com.selvono.label.LoadLabelActivity;
import com.lvrenyang.printescheme.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import utils.HttpUtil;

public class FontManagerActivity extends Activity implements FontSelectAdapter.InnerItemOnclickListener {
    private static final String TAG_FTP = "FtpThread";

    /**
     * Every font file is read from and written to DB_PATH + "BarLabel/font/"; the trailing slash
     * lets the pieces join by plain concatenation.
     */
    private static String DB_PATH = AppStorage.root().getAbsolutePath() + "/";

    /**
     * Only names in these lists are ever shown, and matching against them is case-insensitive
     * everywhere they are used.
     */
    private static final String[] SHOW_FONTS_ZH = new String[] {
            "黑体.ttf", "楷体.ttf", "仿宋.ttf", "隶书.TTF", "行楷.TTF", "微软雅黑.TTF", "方正粗黑.ttf", "华康魏碑.TTF", "综艺W7.TTF", "中黑简.TTF"
    };
    private static final String[] SHOW_FONTS_EN = new String[] {
            "Arial.TTF"
    };

    /**
     * Chooses by the locale's language code alone: zh_CN and zh_TW both yield the Chinese list,
     * and any other language yields the one-entry English list.
     */
    private String[] shownFonts() {
        if ("zh".equalsIgnoreCase(getResources().getConfiguration().locale.getLanguage())) {
            return SHOW_FONTS_ZH;
        }
        return SHOW_FONTS_EN;
    }

    /**
     * Case-insensitive membership test; a null value is never found, and an empty names array
     * returns false.
     */
    private static boolean inList(String[] names, String value) {
        if (value == null) return false;
        for (String name : names) {
            if (name.equalsIgnoreCase(value)) return true;
        }
        return false;
    }

    /**
     * Set on each touch-down and cleared by a delayed post 1000 ms later.
     */
    boolean isClick=false;
    ListView m_Lv_Font;
    TextView tvLoading;
    FontSelectAdapter m_LvAdapter;
    /**
     * Row index last tapped in the list; stays -1 until the first tap.
     */
    int mSelPosition=-1;
    /**
     * Rows shown by the adapter; they are changed only on the UI thread, and each change is
     * followed by a notify call.
     */
    List<FontStruct> m_LvList = new ArrayList<FontStruct>();
    /**
     * Receives the copies queued by fontDownload(int).
     */
    List<FontStruct> m_DownloadList = new ArrayList<FontStruct>();
    public Handler mUIHandler;
    /**
     * Set back to true whenever a download completes.
     */
    public boolean bContinue = true;
    Context context;
    /**
     * Font name passed in by the caller; stays null when the intent has no extras.
     */
    String oldFontName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Defaults to "" when the key is missing, so the confirm-button check in init treats a
            // missing and an empty name alike.
            oldFontName = b.getString("FontName", "");
        }

        Button bt = new Button(this);
        context = getBaseContext();

        // Created in onCreate, so it runs on the main thread's looper. what 5 carries progress and
        // 1005 carries completion.
        mUIHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 5:
                        displayFtpThreadMsg(msg);
                        break;
                    case 1005:
                        // Completion carries its own row in arg1.
                        m_LvList.get(msg.arg1).flag = 3;
                        m_LvAdapter.notifyDataSetChanged();
                        bContinue = true;
                }
            }
        };

        init();
    }



    /** Add fonts that actually exist in BarLabel/font/, regardless of download URL. */
    private void addLocalFonts() {
        // The outer loop runs over the whitelist, so rows keep whitelist order, not directory
        // order. A name already listed, for example from the remote listing, is skipped by a
        // case-insensitive check.
        File fontDir = new File(DB_PATH + "BarLabel/font/");
        if (!fontDir.isDirectory()) return;
        File[] allLocal = fontDir.listFiles();
        // listFiles returns null on an I/O error, and that case leaves the list unchanged.
        if (allLocal == null) return;
        for (String showName : shownFonts()) {
            for (File local : allLocal) {
                if (!local.isFile() || !local.getName().equalsIgnoreCase(showName)) continue;
                boolean alreadyInList = false;
                for (FontStruct f : m_LvList) {
                    if (f.name != null && f.name.equalsIgnoreCase(local.getName())) {
                        alreadyInList = true;
                        break;
                    }
                }
                if (!alreadyInList) {
                    FontStruct fs = new FontStruct();
                    fs.name = local.getName();
                    fs.remotePath = "";
                    // Flag 3 marks the font as present on disk, the same state a finished download
                    // sets.
                    fs.flag = 3;
                    m_LvList.add(fs);
                }
            }
        }
    }

    /**
     * Shows the placeholder only while the list is empty; once any row exists it is hidden.
     */
    private void updateLoading() {
        if (tvLoading == null) return;
        if (m_LvList.isEmpty()) {
            tvLoading.setText("正在获取字体列表…");
            tvLoading.setVisibility(View.VISIBLE);
        } else {
            tvLoading.setVisibility(View.GONE);
        }
    }

    private void getLocalFile() {
        // Both callbacks hop to the UI thread with runOnUiThread before touching views or
        // m_LvList.
        HttpUtil.getInstance().get("https://files.example/uploads/file/download.json", new HttpUtil.HttpCallBack() {
            @Override
            public void error() {
                runOnUiThread(() -> {
                    Toast.makeText(FontManagerActivity.this, "网络连接失败，仍可使用本地内容", Toast.LENGTH_LONG).show();
                    // Fonts already listed from disk stay usable, so the "no fonts" text replaces
                    // the placeholder only when nothing was found on disk either.
                    if (m_LvList.isEmpty() && tvLoading != null) {
                        tvLoading.setText("没有可用字体，请检查网络后重试");
                        tvLoading.setVisibility(View.VISIBLE);
                    }
                });
            }
            @Override
            public void success(String result) {
                // Whitelisted names are taken in whitelist order. For each one, only the first
                // listing entry with that name is used (the break), so duplicates in the JSON
                // yield a single row. A null bean or a null list leaves fonts empty.
                DownloadJsonBean jo = new Gson().fromJson(result, DownloadJsonBean.class);
                final List<FontStruct> fonts = new ArrayList<>();
                if (jo != null && jo.getBendiwenj() != null) {
                    for (String showName : shownFonts()) {
                        for (DownloadJsonBean.LocalBlxBean item : jo.getBendiwenj()) {
                            if (!showName.equalsIgnoreCase(item.getName())) continue;
                            FontStruct f = new FontStruct();
                            f.name = item.getName();
                            f.remotePath = item.getFileUrl();
                            f.flag = 0;
                            File local = new File(DB_PATH + "BarLabel/font/", f.name);
                            // A font already on disk starts at 3, so no download is offered for
                            // it.
                            if (local.exists()) f.flag = 3;
                            fonts.add(f);
                            break;
                        }
                    }
                }
                // Built off the UI thread into a local list, then swapped in here. The remote rows
                // replace everything, and addLocalFonts appends the whitelisted files the listing
                // lacked.
                FontManagerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        m_LvList.clear();
                        m_LvList.addAll(fonts);
                        addLocalFonts();
                        m_LvAdapter.notifyDataSetChanged();
                        updateLoading();
                    }
                });
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch-down arms isClick for one second; returning true consumes every touch event that
        // reaches the activity.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                isClick=true;
                mUIHandler.postDelayed(() -> isClick=false, 1000);
                break;
        }
        return true;
    }

    /**
     * Progress message: arg1 is the percentage and arg2 the row index; flag 2 marks the row as
     * receiving.
     */
    private void displayFtpThreadMsg(Message msg) {
        if (msg.what == 5) {
            m_LvList.get(msg.arg2).process = msg.arg1;
            m_LvList.get(msg.arg2).flag = 2;
            m_LvAdapter.notifyDataSetChanged();
        }
    }
    /**
     * The adapter is attached before addLocalFonts, so the first notify refreshes a bound list.
     * getLocalFile runs last, so the rows found on disk show while the network request is pending.
     */
    void init() {

        setContentView(R.layout.activity_font_select);
        m_Lv_Font = (ListView)findViewById(R.id.lv_font);
        tvLoading = (TextView) findViewById(R.id.tv_loading);

        m_LvAdapter = new FontSelectAdapter(FontManagerActivity.this, m_LvList, true);
        m_LvAdapter.setOnInnerItemOnClickListener(this);
        m_Lv_Font.setAdapter(m_LvAdapter);
        m_Lv_Font.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // notifyDataSetInvalidated makes the list redraw every row, so the highlight
                // follows the tap.
                m_LvAdapter.setSelectItem(position);
                mSelPosition = position;
                m_LvAdapter.notifyDataSetInvalidated();
            }
        });

        final TextView okBtn = (TextView)findViewById(R.id.okBtn);
        // Without an incoming font name the confirm button is hidden.
        if (TextUtils.isEmpty(oldFontName)) {
            okBtn.setVisibility(View.GONE);
        }

        // 绑定确定按钮
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_LvAdapter.getCount() != 0) {
                    int sleSection = m_LvAdapter.getSelectItem();

                    // Guards against a selection index past the end of the list.
                    if (sleSection < m_LvAdapter.getCount()) {
                        File file = new File(DB_PATH + "BarLabel/font/", m_LvList.get(sleSection).name);
                        // A row that is listed but not yet downloaded cannot be confirmed.
                        if (!file.exists()) {
                            Toast.makeText(FontManagerActivity.this, "请先下载", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // FontPath is the directory with a trailing slash, not the file. For
                        // example, a root of /data/x gives "/data/x/BarLabel/font/", and the
                        // caller joins it with FontName.
                        m_LvList.get(sleSection).localPath = DB_PATH + "BarLabel/font/";
                        Intent intent = new Intent();
                        intent.putExtra("FontPath", m_LvList.get(sleSection).localPath);
                        intent.putExtra("FontName", m_LvList.get(sleSection).name);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        TextView returnBtn = (TextView)findViewById(R.id.returnBtn);

        returnBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addLocalFonts();
        m_LvAdapter.notifyDataSetChanged();
        updateLoading();

        getLocalFile();
    }
    @Override
    public void itemClick(View v) {
        switch (v.getId()) {
            case R.id.tvUse:
                Log.e("eee", "0use");
                FontStruct item = (FontStruct) v.getTag();
                // The view's tag is the row's FontStruct. A download starts only when the name is
                // empty or the file is missing, so tapping a font already on disk does nothing
                // here.
                if (TextUtils.isEmpty(item.name) || !new File(DB_PATH + "BarLabel/font/", item.name).exists())
                    fontDownload(item);
                break;
        }
    }
    /**
     * mkdir creates one level only, so callers create BarLabel before BarLabel/font/. The result
     * is ignored, and any exception is only logged.
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists())
                file.mkdir();
            else if (!file.isDirectory())
                file.mkdir();
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }
    private void fontDownload(FontStruct item) {
        FontStruct fontStruct = new FontStruct();

        // Finds the row's index by identity (==); if the object is not in the list, j ends equal
        // to the list size.
        int j=0;
        for(FontStruct  temp : m_LvList){
            if (temp == item) {
                break;
            }
            j++;
        }

        // The copy only carries the URL and target directory into downFile; the state the adapter
        // shows is set on item, the row itself.
        fontStruct.position = j;
        fontStruct.name = item.name;
        fontStruct.size = item.size;
        fontStruct.remotePath = item.remotePath;
        fontStruct.localPath = DB_PATH + "BarLabel/font/";

        makeRootDirectory(DB_PATH + "BarLabel");
        makeRootDirectory(fontStruct.localPath);

        fontStruct.flag = 1;
        item.flag = 1;
        m_LvAdapter.notifyDataSetChanged();
        // j is passed into every callback, so progress and completion messages update this row.
        downFile(fontStruct.remotePath,fontStruct.localPath,fontStruct.name, j);
    }
    /**
     * Same setup as the other overload but takes a row index, and it appends the copy to
     * m_DownloadList instead of starting a transfer.
     */
    private void fontDownload(int position) {
        FontStruct fontStruct = new FontStruct();
        FontStruct item = m_LvList.get(position);
        fontStruct.position = position;
        fontStruct.name = item.name;
        fontStruct.size = item.size;
        fontStruct.remotePath = item.remotePath;
        fontStruct.localPath = DB_PATH + "BarLabel/font/";

        makeRootDirectory(DB_PATH + "BarLabel");
        makeRootDirectory(fontStruct.localPath);

        fontStruct.flag = 1;
        item.flag = 1;
        m_LvAdapter.notifyDataSetChanged();
        m_DownloadList.add(fontStruct);
    }

    /**
     * Success becomes message 1005 with the row in arg1, and progress becomes message 5. Failure
     * goes through runOnUiThread and resets the row's flag to 0, so it can be downloaded again.
     */
    private void downFile(String url,String path,String name,int position) {
        LoadLabelActivity.DownloadUtil.get().download(url, path ,name,new LoadLabelActivity.DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Log.i("LZ---","onDownloadSuccess:....... ..................\ufffd\u013c\ufffd\ufffd\ufffd\ufffd\u0633\u0279\ufffd..............................");
                Message msg = new Message();
                msg.what = 1005;
                msg.arg1 = position;
                mUIHandler.sendMessage(msg);

            }

            @Override
            public void onDownloading(int progress) {
                Log.i("LZ---","onDownloading:..............................\ufffd\u013c\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd................................");

                // The ArchiveStruct rides in msg.obj, but displayFtpThreadMsg reads only arg1 and
                // arg2.
                ArchiveStruct archiveStruct = new ArchiveStruct();
                archiveStruct.setSrcPath(url);
                archiveStruct.setSrcName(name);
                archiveStruct.setDstPath(path);
                archiveStruct.setDstName(name);
                // The row travels in arg2, so displayFtpThreadMsg updates the row that is
                // downloading.
                Message msg = new Message();
                msg.what = 5;
                msg.obj = archiveStruct;
                msg.arg1 = progress;
                msg.arg2 = position;
                Log.e("LZ","p="+progress);

                mUIHandler.sendMessage(msg);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                runOnUiThread(() -> {
                    m_LvList.get(position).flag = 0;
                    m_LvAdapter.notifyDataSetChanged();
                });
                Log.e("lz---","onDownloadFailed:..........................\ufffd\ufffd\ufffd\ufffd\ufffd\u013c\ufffd\u02a7\ufffd\ufffd...............................");
            }
        });
    }

    /**
     * Lazily holds one LoadLabelActivity.DownloadUtil, the type get() returns, and streams a URL
     * to a file with OkHttp, reporting through OnDownloadListener.
     */
    public static class DownloadUtil {

        private static LoadLabelActivity.DownloadUtil downloadUtil;

        private final OkHttpClient okHttpClient;

        /**
         * Creates the instance on the first call and returns that same object afterwards.
         */
        public static LoadLabelActivity.DownloadUtil get() {
            if (downloadUtil == null) {
                downloadUtil = new LoadLabelActivity.DownloadUtil();
            }
            return downloadUtil;
        }

        public DownloadUtil() {
            okHttpClient = new OkHttpClient();
        }

        /**
         * Both branches return the app's external cache directory, one through getPath and one
         * through getAbsolutePath.
         */
        public String DownFullVideoPath(Context context) {
            String mDownLoadPath = "";
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                String downLoadPath = context.getExternalCacheDir().getPath();
                mDownLoadPath = downLoadPath;

            } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                String downLoadPath = context.getExternalCacheDir().getAbsolutePath();
                mDownLoadPath = downLoadPath;

            }
            return mDownLoadPath;
        }

        /**
         * enqueue runs the request asynchronously, so every listener call happens on an OkHttp
         * background thread.
         */
        public void download(final String url, final String dir, final String name, final LoadLabelActivity.DownloadUtil.OnDownloadListener listener) {
            Request request = new Request.Builder().url(url).build();
            OkHttpClient client = new OkHttpClient();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onDownloadFailed(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;

                    // 储存下载文件的目录
                    File file = new File(dir);
                    // File.delete on a directory succeeds only when it is empty; mkdirs then
                    // recreates it along with any missing parents.
                    file.delete();
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                   File f = new File(file, name);
                    Log.e("lz----:"," "+f);
                    try {
                        is = response.body().byteStream();
                        long total = response.body().contentLength();
                        fos = new FileOutputStream(f);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Percentage of bytes received so far; for example, 1024 of 4096 bytes
                            // gives 1024 / 4096 * 100 = 25.
                            int progress = (int) (sum * 1.0f / total * 100);

                            listener.onDownloading(progress);
                        }
                        fos.flush();
                        // 下载完成
                        listener.onDownloadSuccess(f);
                    } catch (Exception e) {
                        // Any exception while reading or writing, including an I/O error
                        // mid-stream, is reported as a failure instead of a success.
                        listener.onDownloadFailed(e);
                    } finally {
                        // Both streams are closed whatever happened, and errors from close are
                        // ignored.
                        try {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }
                }

            });
        }

        /**
         * The callbacks a download reports through; they run on the thread doing the transfer.
         */
        public interface OnDownloadListener {
            /**
             * 下载成功
             */
            void onDownloadSuccess(File f);

            /**
             * 下载进度
             *
             * @param progress
             */
            void onDownloading(int progress);

            /**
             * 下载失败
             */
            void onDownloadFailed(Exception e);
        }
    }
}
