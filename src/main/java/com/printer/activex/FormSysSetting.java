/*
 * Builds a grid of tool buttons whose titles come from string resources and whose taps become
 * commands for the hosting PrintDesignFragment2. init fills itemList with listData entries taken
 * from several parallel arrays at the same index, inflates the layout and binds PictureAdapter to
 * the grid. A tap looks up tags[position], builds a CmdUint for it and hands it to paraseCmd,
 * except print, which calls connectAndPrint directly. The entry tagged lock keeps bLock and its
 * icon in step through setLock.
 */
package com.printer.activex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lvrenyang.printescheme.R;
import com.torlaro.home.PrintDesignFragment2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormSysSetting extends RelativeLayout {
    View mView;
    Button mBtnLoad;
    Button mBtnNew, mBtnSave, mBtnPrint, mBtnDelete, mBtnExtDs;

    EditText ed_gap_size, ed_label_width, ed_label_height;
    boolean bLock = false;// 锁标签初始化，如果是true则锁标签，否则不锁

    boolean bMultipleSelect = false;;// 多选标签初始化

    /**
     * Holds listData entries in display order; PictureAdapter reads this list directly, so entry i
     * is grid cell i.
     */
    private List itemList = new ArrayList();

    /**
     * Filled in init from string resources; its length of nine sets how many cells exist, and
     * getData loops over it too.
     */
    private String iconName[] = null;

   /**
    * Position i here must describe grid cell i, because the click handler matches tags[position];
    * setLock also finds its cell by the "lock" tag.
    */
   private String tags[] = {"new","save","saveas","print","delete","lock","fontmanager","language","printinterface","send"};

    // 存放图片
    private int[] icon = {R.drawable.p_new, R.drawable.p_save, R.drawable.p_send,
            R.drawable.p_print2, R.drawable.p_delete,
            R.drawable.p_unlock, R.drawable.abcdefg, R.drawable.all_arrow,R.drawable.p_printinterface,R.drawable.p_send};

    /**
     * Copied into title1 of each entry by index; getView never shows it.
     */
    private String iconName1[] = {"\ufffd\u00bd\ufffd", "\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd",
            "\ufffd\ufffd\u04e1", "\u027e\ufffd\ufffd", "\ufffd\u2cbf\ufffd\ufffd\ufffd\ufffd\u0534",
            "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\u0268\ufffd\ufffd", "\ufffd\u05bf\ufffd\ufffd\ufffd\ufffd",
            "\ufffd\ufffd\u0461", "\ufffd\ufffd\u04e1\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
            "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\u04e1\ufffd\u04ff\ufffd",
            "\ufffd\ufffd\ufffd\ufffd"};
    /**
     * Copied into image1 of each entry by index; like title1, the adapter does not draw it.
     */
    private int[] icon1 = {R.drawable.p_new, R.drawable.p_save,
            R.drawable.p_send, R.drawable.p_print2, R.drawable.p_delete,
            R.drawable.p_unlock, R.drawable.abcdefg, R.drawable.p_multiple, R.drawable.all_arrow,R.drawable.p_printinterface,R.drawable.p_send};

    private PictureAdapter adapter;

    private SimpleAdapter sim_adapter;
    private GridView gview;
    private List<Map<String, Object>> data_list;

    /**
     * One grid cell: image and title are what getView draws, and tag picks the command on tap;
     * setLock swaps image in place.
     */
    class listData {
        public int image;
        public String title;
        public int image1;
        public String title1;
        public int flag = 0;
        public String tag;
        public int getImage() {
            return image;
        }

        public String getTitle() {
            return title;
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

    Context context;

    /**
     * Leaves printDesignActivity unset, while the click handler set up in init calls into that
     * field.
     */
    public FormSysSetting(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private PrintDesignFragment2 printDesignActivity;

    /**
     * Takes its context from the fragment through requireContext, which throws if the fragment is
     * not attached, and keeps the fragment as the receiver of tap commands.
     */
    public FormSysSetting(PrintDesignFragment2 printDesignActivity) {
        super(printDesignActivity.requireContext());
        this.context = printDesignActivity.requireContext();
        this.printDesignActivity = printDesignActivity;
        init();
    }

    /**
     * Finds the cell tagged "lock", swaps its icon between p_lock and p_unlock and redraws the
     * grid; data is null only when itemList is empty.
     */
    public void setLock(boolean bLock) {
        this.bLock = bLock;

        listData data = null;

        for (int i = 0; i < itemList.size(); i++) {
            data = (listData) itemList.get(i);

            if (data.tag.equals("lock")) {
                break;
            }
        }

        if (data == null)
            return;

        if (!bLock) {
            data.image = R.drawable.p_unlock;
        }
        else {
            data.image = R.drawable.p_lock;
        }

        adapter.notifyDataSetChanged();
    }

    private void init() {
        // Built here because the strings come from the context's resources, and context is only
        // assigned in the constructor.
        iconName = new String[]{
                context.getResources().getString(R.string.main_systab_new),
                context.getResources().getString(R.string.main_systab_save),
                context.getResources().getString(R.string.main_systab_saveas),
                context.getResources().getString(R.string.main_systab_print),
                context.getResources().getString(R.string.main_systab_delete),
                context.getResources().getString(R.string.main_systab_lock),
                context.getResources().getString(R.string.main_systab_font),
                context.getResources().getString(R.string.main_systab_language),
                context.getResources().getString(R.string.main_systab_printinterface)
        };

        // Reads icon, icon1, iconName1 and tags at the same index as iconName, so each of those
        // arrays must be at least as long as iconName.
        for (int i = 0; i < iconName.length; i++) {
            listData data = new listData();
            data.image = icon[i];
            data.title = iconName[i];
            data.image1 = icon1[i];
            data.title1 = iconName1[i];
            data.tag = tags[i];
            itemList.add(data);
        }

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added, so the inflater does not apply layout params
        // from the XML root.
        mView = inflater.inflate(R.layout.mainframe_syssetting, null);
        addView(mView);

        adapter = new PictureAdapter(context, itemList);
        gview = (GridView) (mView.findViewById(R.id.gview));
        gview.setAdapter(adapter);
        gview.setTag("DesignList");
        // A transparent selector, so pressing a cell shows no highlight.
        gview.setSelector(new ColorDrawable(0));
        data_list = new ArrayList<Map<String, Object>>();
        // Fills data_list with image/text maps; the grid itself is fed by PictureAdapter from
        // itemList.
        getData();// 获取显示内容

        gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adptView, View view, int position, long itemsID) {
                // Stays null for print and for any tag without a branch, and then nothing is
                // passed to paraseCmd.
                CmdUint cmd = null;

                if (tags[position].equals("new")) {
                    cmd = new CmdUint(CmdType.NEWLABEL, 0);
                }
                else if (tags[position].equals("save")) {
                    cmd = new CmdUint(CmdType.SAVELABEL, 0);
                }
                else if (tags[position].equals("saveas")) {
                    // Save as reuses SAVELABEL; the second argument 1, against 0 for save, tells
                    // the two apart.
                    cmd = new CmdUint(CmdType.SAVELABEL, 1);
                }
                else if (tags[position].equals("saoma")) {
                    cmd = new CmdUint(CmdType.CODESCAN, 0);
                }
                else if (tags[position].equals("delete")) {
                    cmd = new CmdUint(CmdType.DELETEACTIVEX, 0);
                }
                else if (tags[position].equals("print")) {
                    // Print skips the command path and asks the fragment to connect and print at
                    // once.
                    printDesignActivity.connectAndPrint();
                }
                else if (tags[position].equals("db")) {
                    cmd = new CmdUint(CmdType.EXTDS, 0);
                }
                else if (tags[position].equals("lock")) {
                    // The flag flips first so that setLock picks the new icon and the LOCK command
                    // carries the new state: false becomes true, p_lock is shown and LOCK goes out
                    // with true.
                    bLock = !bLock;
                    setLock(bLock);
                    adapter.notifyDataSetChanged();
                    cmd = new CmdUint(CmdType.LOCK, bLock);
                }
                else if (tags[position].equals("multipleselect")) {
                    // Toggled the same way as lock, but no icon changes.
                    bMultipleSelect = !bMultipleSelect;
                    cmd = new CmdUint(CmdType.MULTIPLESELECT, bMultipleSelect);
                }
                else if (tags[position].equals("printer update")) {
                    cmd = new CmdUint(CmdType.PRINTERUPDATE, 0);
                }
                else if (tags[position].equals("send")) {
                    cmd = new CmdUint(CmdType.SNDFILE, 0);
                }
                else if (tags[position].equals("mill")) {
                    cmd = new CmdUint(CmdType.PRINTMILAGE, 0);
                }
                else if (tags[position].equals("fontmanager")) {
                    cmd = new CmdUint(CmdType.FONTMANAGER, 0);
                }
                else if (tags[position].equals("language")) {
                    cmd = new CmdUint(CmdType.PRINTERSETTING, 0);
                }
                else if (tags[position].equals("printinterface")) {
                    cmd = new CmdUint(CmdType.PRINTINTERFACE, 0);
                }

                if (cmd != null) {
                    printDesignActivity.paraseCmd(cmd);
                }
            }

        });// gview
    }// end init

    /**
     * Appends one map with keys image and text per title and returns the shared list; data_list is
     * not cleared, so a second call adds the nine maps again.
     */
    public List<Map<String, Object>> getData() {
        for (int i = 0; i < iconName.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            data_list.add(map);
        }

        return data_list;
    }

    /**
     * Grid adapter over the listData entries: each cell shows an entry's title in white and its
     * image, while image1, title1 and flag are not read here.
     */
    class PictureAdapter extends BaseAdapter {

        Context context;
        /**
         * Stored by setSelectItem and returned by getSelectItem; getView does not read it.
         */
        int selectItem;
        private LayoutInflater inflater;
        private List<listData> data;

        public PictureAdapter(Context context, List<listData> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list yields an empty grid rather than an exception.
            if (data != null) {
                return data.size();
            }
            else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

        public int getSelectItem() {
            return selectItem;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a cell only when the grid has no recycled view; a recycled view carries its
            // ViewHolder in the tag, which saves the findViewById calls on each bind.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.subitem_image_text_ver, null);
                holder = new ViewHolder();
                holder.vRoot = convertView.findViewById(R.id.ll_root);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Title, colour and image are set on every bind, because a recycled view still holds
            // the previous cell's values.
            holder.title.setText(data.get(position).getTitle());
            holder.title.setTextColor(Color.parseColor("#ffffff"));
            holder.image.setImageResource(data.get(position).getImage());
            return convertView;
        }

        /**
         * Paints the given view's background dark grey.
         */
        private void changeDark(View view, int i) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.set(new float[] { 1, 0, 0, 0, i, 0, 1, 0, 0, i, 0, 0, 1, 0,
                    i, 0, 0, 0, 1, 0 });
            view.setBackgroundColor(Color.DKGRAY);
        }

        /**
         * Brightens the image by adding i to its red, green and blue channels while alpha stays
         * the same; with i = 40 a channel value of 100 becomes 140, and results are clamped at
         * 255.
         */
        private void changeLight1(ImageView view, int i) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.set(new float[] { 1, 0, 0, 0, i, 0, 1, 0, 0, i, 0, 0, 1, 0,
                    i, 0, 0, 0, 1, 0 });
            view.setColorFilter(new ColorMatrixColorFilter(matrix));
        }

        /**
         * Clears the given view's background to transparent.
         */
        private void changeLight(View view, int i) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.set(new float[] { 1, 0, 0, 0, i, 0, 1, 0, 0, i, 0, 0, 1, 0,
                    i, 0, 0, 0, 1, 0 });
            view.setBackgroundColor(Color.TRANSPARENT);
        }

        /**
         * Caches a cell's child views so getView can reuse them on recycled cells.
         */
        class ViewHolder {
            public View vRoot;
            public TextView title;
            public ImageView image;
        }
    }

}
