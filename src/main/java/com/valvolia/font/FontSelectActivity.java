/*
 * Lets the user pick one of the files already stored in BarLabel/font/ under the app storage root,
 * with no downloading. init reads that directory into m_LvList and preselects the row whose name
 * equals the incoming FontName. Confirm returns that row's directory and name; the return button
 * gives RESULT_CANCELED.
 */
package com.valvolia.font;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.global.AppStorage;
import com.lvrenyang.printescheme.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FontSelectActivity extends Activity implements FontSelectAdapter.InnerItemOnclickListener {
    private static final String TAG_FTP = "FtpThread";

    /**
     * Fonts are read from DB_PATH + "BarLabel/font/".
     */
    private static String DB_PATH = AppStorage.root().getAbsolutePath() + "/";

    private int mCurDownload;
    ListView m_Lv_Font;
    FontSelectAdapter m_LvAdapter;
    int mSelPosition=-1;
    List<FontStruct> m_LvList = new ArrayList<FontStruct>();
    List<FontStruct> m_DownloadList = new ArrayList<FontStruct>();
    public Handler mUIHandler;
    public boolean bContinue = true;

    private Handler mUIhandler;
    Context context;
    String oldFontName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle b = getIntent().getExtras();
        // The intent is expected to carry extras; the name is compared with each file name in
        // init.
        oldFontName = b.getString("FontName");

        Button bt = new Button(this);
        context = getBaseContext();

        // handleMessage has no cases, so any message sent to it is ignored.
        mUIHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                }
            }
        };

        init();
    }

    void init() {

        setContentView(R.layout.activity_font_select);
        m_Lv_Font = (ListView)findViewById(R.id.lv_font);
        // Filled before the adapter is built, so the adapter starts with the files on disk.
        getLocalFont(DB_PATH + "BarLabel/font/");

        m_LvAdapter = new FontSelectAdapter(FontSelectActivity.this, m_LvList, false);
        m_LvAdapter.setOnInnerItemOnClickListener(this);
        m_Lv_Font.setAdapter(m_LvAdapter);

        // The match is exact and case-sensitive. When no file matches, i ends at the list size and
        // that index is selected.
        int i = 0;
        for (FontStruct f : m_LvList) {
            if (oldFontName.equals(f.name)) {
                break;
            }
            i++;
        }
        m_LvAdapter.setSelectItem(i);

        m_Lv_Font.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                m_LvAdapter.setSelectItem(position);
                mSelPosition = (int) position;
                m_LvAdapter.notifyDataSetInvalidated();
            }
        });

        TextView okBtn = (TextView)findViewById(R.id.okBtn);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m_LvAdapter.getCount() != 0){
                    int sleSection = m_LvAdapter.getSelectItem();

                    // An index at or past getCount, as when no name matched and nothing was
                    // tapped, makes confirm do nothing.
                    if (sleSection < m_LvAdapter.getCount()) {
                        Intent intent = new Intent();
                        // localPath is the directory given to getLocalFont, so FontPath ends in
                        // "/" and FontName is the file name.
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
                // Cancelling carries no data intent.
                setResult(RESULT_CANCELED,null);
                finish();
            }
        });
    }

    private void displayFtpThreadMsg(Message msg) {

    }

    private void fontUse(int position) {

    }
    /**
     * Adds one row per plain file, with its size in bytes. listFiles gives no guaranteed order,
     * and a null result or an exception leaves the list unchanged.
     */
    private void getLocalFont(String path) {
        File root;
        File[] files;
        FontStruct fontStruct;

        try {
            root = new File(path);
            files = root.listFiles();
            if (files == null)
                return;
        } catch (Exception e) {
            return;
        }

        for (int i = 0; i < files.length; i++) {

            if (files[i].isDirectory() == false) {
                fontStruct = new FontStruct();
                fontStruct.name = files[i].getName();
                fontStruct.localPath = path;
                fontStruct.size = files[i].length();

                m_LvList.add(fontStruct);
            }
        }
    }


    /**
     * Only empties the list; the adapter is not notified.
     */
    public void getFontInfo() {

        if (m_LvList != null) {
            m_LvList.clear();
        }
    }
    @Override
    public void itemClick(View v) {
        // Here the tag is read as an int row index, and it is passed to fontUse, whose body is
        // empty.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.tvUse:
                Log.e("eee", position+"use");
                fontUse(position);
                break;
        }
    }


    private void initFtpServer() {

    }

}
