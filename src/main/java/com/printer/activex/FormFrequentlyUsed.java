/*
 * A panel of frequently used actions in the label designer, plus the print-settings dialog it
 * builds. Toolbar clicks become CmdUint commands passed to the owning PrintDesignFragment2, or
 * direct calls on it. printConfig fills a dialog from the last saved values. The settings-row
 * clicks open nested list or number dialogs that report back through onInputDlgClick by tag. On
 * the outer "Print" OK, the entered values are parsed, persisted and sent as a PRINTLABEL command.
 * The two list adapters and the index fields keep the chosen mode and direction between dialogs.
 */
package com.printer.activex;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.global.GlobalVar;
import com.global.PrintParamDefaults;
import com.global.SharePreferenceUtil;
import com.global.SharePreferenceUtil.EnumKeyWord;
import com.lvrenyang.printescheme.R;
import com.torlaro.home.PrintDesignFragment2;

import java.util.ArrayList;
import java.util.List;

public class FormFrequentlyUsed extends RelativeLayout implements InputDlg.IMyClick, ImageTextView.IMyClick, ImageCheckView.IMyCheckClick
{
    /**
     * View holder for one list row, stored as the row view's tag so a recycled row skips its
     * findViewById lookups.
     */
    private final class PrintModeListHolder
    {
        public ImageView imgIcon;
        public TextView tvLabel;
        public ImageView imgValue;
    }

    LinearLayout mNoActiveXView;
    RelativeLayout mHaveActiveXView;
    View inputView,inputView_PrintMode,inputView_PrintDir;
    ImageView mBtnPrint;
    ImageView mBtnLoad;
    ImageView mImageAddText;
    ViewGroup mLoadLabelLayout;
    ViewGroup mPrintLayout;
    ViewGroup mAddTextLayout;

    FormDataSource mFormDataSource;

    ImageCheckView m_icv_CutterEnable;

    ImageTextView m_itv_printmode;
    ImageTextView m_itv_printdir;
    ImageTextView m_itv_Density;

    PrintModeListAdapter mPrintModeListAdapter;
    PrintModeListAdapter mPrintDirListAdapter;


    /**
     * Each of these lists is handed to its adapter as its data, and the shown code never copies
     * them, so the dialogs read these very entries.
     */
    List m_PrintModeList = new ArrayList<String>();
    List m_PrintDirList = new ArrayList<String>();
    /**
     * Kept parallel to m_PrintDirList: position i in the direction list maps to the EnumDirectory
     * ordinal at position i here.
     */
    List m_PrintDirTagList = new ArrayList<Integer>();

    /**
     * Position in the direction list (0..3), not an enum ordinal; it is translated through
     * m_PrintDirTagList only when the print string is built.
     */
    int mPrintDirVal = 0;

    ImageView mImgAdd;
    ImageView mImgSub;

    ImageView mImgLeft;
    ImageView mImgRight;
    ImageView mImgUp;
    ImageView mImgDown;

    View mView;

    /**
     * Target of every click handler below; only the fragment constructor assigns it.
     */
    private PrintDesignFragment2 printDesignActivity;


    private String []iconName={"新建","打印","保存"};
    private int []icon={R.drawable.p_new,R.drawable.p_save,R.drawable.p_table,R.drawable.p_delete,R.drawable.p_print2,R.drawable.p_copy,R.drawable.p_lock};

    Context context;
    public FormFrequentlyUsed(Context context)
    {
        this(context,null);
    }

    /**
     * Chains to the context constructor, which builds the views and lists, and then stores the
     * fragment that receives the commands.
     */
    public FormFrequentlyUsed(PrintDesignFragment2 activity) {
        this(activity.requireContext());
        this.printDesignActivity = activity;
    }

    public FormFrequentlyUsed(Context context,AttributeSet attr)
    {
        this(context, attr,0);
    }

    /**
     * init runs before the two list builders, and the lists must exist before printConfig, which
     * indexes their adapters.
     */
    public FormFrequentlyUsed(Context context,AttributeSet attr,int defStyle)
    {
        super(context, attr, defStyle);
        this.context=context;
        init();
        initPrintModeList();
        initPrintDirList();
    }

    /**
     * Inflates the panel layout and adds it as the only child, filling this view. Each optional
     * control gets a listener only when its lookup found a view.
     */
    private void init()
    {
        LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.mainframe_frequently_used, null);
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(mView);
        mView.setLayoutParams(param);

        mNoActiveXView = (LinearLayout) mView.findViewById(R.id.frequently_noactivex);


        mBtnPrint = (ImageView) mView.findViewById(R.id.imgPrint);
        mBtnLoad = (ImageView) mView.findViewById(R.id.imgLoad);

        mAddTextLayout = (ViewGroup) mView.findViewById(R.id.addTextLayout);
        mLoadLabelLayout = (ViewGroup) mView.findViewById(R.id.layout_load_label);
        mPrintLayout = (ViewGroup) mView.findViewById(R.id.layout_freq_print);


        if (null != mImgSub)
        {
            mImgSub.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CmdUint cu = new CmdUint(CmdType.FONTSIZESUB, 0);
                    printDesignActivity.paraseCmd(cu);
                }
            });
        }

        if (null != mImgAdd)
        {
            mImgAdd.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CmdUint cu = new CmdUint(CmdType.FONTSIZEADD, 0);
                    printDesignActivity.paraseCmd(cu);
                }
            });
        }

        if (null != mImgLeft)
        {
            mImgLeft.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CmdUint cu = new CmdUint(CmdType.CHANGELEFT, "-12345");
                    printDesignActivity.paraseCmd(cu);
                }
            });
        }

        if (null != mImgRight)
        {
            mImgRight.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CmdUint cu = new CmdUint(CmdType.CHANGELEFT, "12345");
                    printDesignActivity.paraseCmd(cu);
                }
            });
        }

        if (null != mImgUp)
        {
            mImgUp.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CmdUint cu = new CmdUint(CmdType.CHANGETOP , "-12345");
                    printDesignActivity.paraseCmd(cu);
                }
            });
        }

        if (null != mImgDown)
        {
            mImgDown.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CmdUint cu = new CmdUint(CmdType.CHANGETOP , "12345");
                    printDesignActivity.paraseCmd(cu);
                }
            });
        }

        // Load-label and add-text send CmdUint commands; the print area instead calls
        // connectAndPrint directly.
        if (null != mLoadLabelLayout) {
            mLoadLabelLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CmdUint cu = new CmdUint(CmdType.LOADLABEL, 0);
                    printDesignActivity.paraseCmd(cu);
                }
            });
        }

        if (null != mPrintLayout) {
            mPrintLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    printDesignActivity.connectAndPrint();
                }
            });
        }
        if (null != mAddTextLayout) {
            mAddTextLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CmdUint cu = new CmdUint(CmdType.CREATETEXT, "ABCDEFG");
                    printDesignActivity.paraseCmd(cu);
                }
            });
        }
    }

    /**
     * Only the "Cutter" tag is handled; its tag must be a non-null String or the cast and equals
     * fail.
     */
    @Override
    public void onMyCheckClick(ImageCheckView mView)
    {
        String tag =(String) mView.getTag();
        if (tag.equals("Cutter"))
        {
            boolean result= m_icv_CutterEnable.getChekcResult();
            printDesignActivity.setCutterEnable(result);
        }
    }

    /**
     * Routes a settings-row click by its tag. These tags are reused as the nested InputDlg tags,
     * so OK returns to the matching branch of onInputDlgClick.
     */
    @Override
    public void onMyClick(ImageTextView mView)
    {
        String tag =(String) mView.getTag();
        if (tag.equals("PrintMode"))
        {
           setPrintMode( m_itv_printmode.getText());
        }
        if (tag.equals("PrintDir"))
        {
            setPrintDir( m_itv_printdir.getText());
        }
        if (tag.equals("Density"))
        {
            setDensity( mView.getText());
        }

    }

    /**
     * Opens a number-only edit dialog tagged "Density". It reassigns inputView, the same field the
     * "Print" OK branch reads its values from.
     */
    private void setDensity(String value)
    {
        EditText ed = new EditText(context);
        ed.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputView=ed;
        ed.setText(value);
        InputDlg mInputDlg = new InputDlg(context, inputView, context.getResources().getString(R.string.input_print_density), "Density");
        mInputDlg.setClickListener(this);
        mInputDlg.show();
    }

    /**
     * Position 0 is row printing and 1 is page printing. The "Print" OK branch maps text back to
     * these numbers by comparing against the same two strings.
     */
    private void initPrintModeList()
    {
        String []s=new String[2];
        s[0]=context.getResources().getString(R.string.print_as_row);
        s[1]=context.getResources().getString(R.string.print_as_page);

        for (int i = 0; i < 2; i++)
        {
            m_PrintModeList.add(s[i]);
        }
        mPrintModeListAdapter = new PrintModeListAdapter(context, m_PrintModeList);
    }

    /**
     * The display order is 0°, 180°, 90°, 270°, so list positions differ from the enum order. For
     * example, position 2 yields DIR_PORTRAIT_90.ordinal().
     */
    private void initPrintDirList()
    {
        String []s=new String[4];
        s[0]= context.getResources().getString(R.string.printe_printdir_0degree);
        s[1]=context.getResources().getString(R.string.printe_printdir_180degree);
        s[2]=context.getResources().getString(R.string.printe_printdir_90degree);
        s[3]=context.getResources().getString(R.string.printe_printdir_270degree);

        Integer []n=new Integer[4];
        n[0]= EnumDirectory.DIR_LANDSCAPE_0.ordinal();
        n[1]=EnumDirectory.DIR_LANDSCAPE_180.ordinal();
        n[2]=EnumDirectory.DIR_PORTRAIT_90.ordinal();
        n[3]=EnumDirectory.DIR_PORTRAIT_270.ordinal();

        for (int i = 0; i < 4; i++)
        {
            m_PrintDirList.add(s[i]);
            m_PrintDirTagList.add(n[i]);
        }
        mPrintDirListAdapter = new PrintModeListAdapter(context, m_PrintDirList);
    }

    /**
     * A fresh list view is inflated on each opening, but the adapter is shared, so the highlighted
     * row carries over between openings. The dialog tag comes from m_itv_printmode, so printConfig
     * must have run first.
     */
    private void setPrintMode(String value)
    {
        LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inputView_PrintMode =layoutInflater.inflate(R.layout.list_extdata, null);

        ListView listView=(ListView) inputView_PrintMode.findViewById(R.id.lv_extdata);
        listView.setAdapter(mPrintModeListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Only the adapter's selection changes here; invalidating redraws the rows so the
                // checked icon moves. The row text is updated only on OK.
                mPrintModeListAdapter.setSelectItem(position);
                mPrintModeListAdapter.notifyDataSetInvalidated();
            }
        });

        InputDlg mInputDlg = new InputDlg(context, inputView_PrintMode, context.getResources().getString(R.string.select_print_mode), (String) m_itv_printmode.getTag());
        mInputDlg.setClickListener(this);
        mInputDlg.show();
    }

    /**
     * Same flow as setPrintMode, using the direction adapter and m_itv_printdir's tag.
     */
    private void setPrintDir(String value)
    {
        LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inputView_PrintDir =layoutInflater.inflate(R.layout.list_extdata, null);

        ListView listView=(ListView) inputView_PrintDir.findViewById(R.id.lv_extdata);
        listView.setAdapter(mPrintDirListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                mPrintDirListAdapter.setSelectItem(position);
                mPrintDirListAdapter.notifyDataSetInvalidated();
                // mPrintDirVal is taken from the selected row only on the dialog's OK. The Print
                // OK branch reads this field to pick the direction.
            }
        });

        InputDlg mInputDlg = new InputDlg(context, inputView_PrintDir, context.getResources().getString(R.string.select_print_dir), (String) m_itv_printdir.getTag());
        mInputDlg.setClickListener(this);
        mInputDlg.show();
    }

    /**
     * Shows the no-ActiveX layout and hides the other two, each only if present.
     */
    public void showFrequently(ActiveXBase mActiveXBase)
    {
        if (null != mNoActiveXView)
            mNoActiveXView.setVisibility(View.VISIBLE);
        if (null != mHaveActiveXView)
            mHaveActiveXView.setVisibility(View.GONE);
        if (null != mHaveActiveXView1)
            mHaveActiveXView1.setVisibility(View.GONE);
    }

LinearLayout mHaveActiveXView1;

    /**
     * Radio choices held across openings of the dialog: 0, 1 or 2. The default 2 selects the third
     * button.
     */
    int checkid = 2;
    int cutcheckid = 2;
    //打印配置dialog
    public void printConfig()
    {
        // The copy count, mode and direction come from the last saved values. Mode and direction
        // are used as adapter positions, so mode must be 0 or 1 and direction 0..3, or getItem
        // throws.
        int num = GlobalVar.g_LastPrintCopyNum;
        int mod = GlobalVar.g_LastPrintMode;
        mPrintDirVal = GlobalVar.g_LastPrintDir;
        float printdensity = PrintParamDefaults.getDensity(context);
        float printspeed = PrintParamDefaults.getSpeed(context);

        LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inputView =layoutInflater.inflate(R.layout.print_printer_para, null);

        EditText ed_labelnum = (EditText) inputView.findViewById(R.id.ed_labelnum);

        RadioGroup rg= (RadioGroup) inputView.findViewById(R.id.rg);
        // Maps 0 to rb1, 1 to rb2 and anything else to rb3. The listener below keeps checkid in
        // step but saves nothing; the value leaves only in the print string.
        rg.check(checkid == 0 ? R.id.rb1 : (checkid == 1 ? R.id.rb2 : R.id.rb3));
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb1:
                        checkid=0;
                        break;
                    case R.id.rb2:
                        checkid=1;
                        break;
                    case R.id.rb3:
                        checkid=2;
                        break;
                }
            }
        });

        // The label count always starts at 1 and the X offset at 0, whatever was saved; the copy
        // count reuses the saved value.
        ed_labelnum.setText(String.format("%d", 1));

        EditText ed = (EditText) inputView.findViewById(R.id.ed_copynum);
        ed.setText(String.format("%d", num));

        ed = (EditText) inputView.findViewById(R.id.ed_orgin_x);
        ed.setText("0");

        ed = (EditText) inputView.findViewById(R.id.ed_print_density);
        // The stored float defaults are truncated to whole numbers for display.
        ed.setText(String.format("%d", (int) printdensity));

        ed = (EditText) inputView.findViewById(R.id.ed_print_speed);
        ed.setText(String.format("%d", (int) printspeed));

        m_itv_printmode = (ImageTextView) inputView.findViewById(R.id.itv_printmode);
        m_itv_printmode.setText(mPrintModeListAdapter.getItem(mod).toString());
        // Syncs the adapter selection with the saved mode, so the list dialog opens on the current
        // choice.
        mPrintModeListAdapter.setSelectItem(mod);
        m_itv_printmode.setTag("PrintMode");
        m_itv_printmode.setOnMyClickListener(FormFrequentlyUsed.this);

        m_icv_CutterEnable = (ImageCheckView) inputView.findViewById(R.id.icv_cutter_enabled);
        m_icv_CutterEnable.setTag("Cutter");
        m_icv_CutterEnable.setOnMyClickListener(FormFrequentlyUsed.this);

        // The cut choice starts from the fragment's value.
        cutcheckid = printDesignActivity.getCutcheckid();
        // 0 selects cut_rb1 and 1 selects cut_rb2. Any other value shows cut_rb3.
        if (cutcheckid == 0) {
            RadioGroup rgCut= (RadioGroup) inputView.findViewById(R.id.rg_cut);
            rgCut.check(R.id.cut_rb1);
        } else if (cutcheckid == 1) {
            RadioGroup rgCut= (RadioGroup) inputView.findViewById(R.id.rg_cut);
            rgCut.check(R.id.cut_rb2);
        } else {
            RadioGroup rgCut= (RadioGroup) inputView.findViewById(R.id.rg_cut);
            rgCut.check(R.id.cut_rb3);
        }


        RadioGroup rgCut= (RadioGroup) inputView.findViewById(R.id.rg_cut);
        // Unlike the other settings, a cut choice is saved to preferences as soon as it changes,
        // even if the dialog is then cancelled.
        rgCut.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.cut_rb1) {
                    cutcheckid =0;
                } else if (checkedId == R.id.cut_rb2) {
                    cutcheckid =1;
                } else if (checkedId == R.id.cut_rb3) {
                    cutcheckid =2;
                }
                SharePreferenceUtil.instance(context).setPrintCut(cutcheckid);
            }
        });

        //printDirList
        m_itv_printdir = (ImageTextView) inputView.findViewById(R.id.itv_printdirectory);
        // mPrintDirVal indexes the direction adapter and also sets its selection, so both the
        // label and the list agree with the saved direction.
        m_itv_printdir.setText(mPrintDirListAdapter.getItem(mPrintDirVal).toString());
        mPrintDirListAdapter.setSelectItem(mPrintDirVal);
        m_itv_printdir.setTag("PrintDir");
        m_itv_printdir.setOnMyClickListener(FormFrequentlyUsed.this);



        // The advanced section starts hidden; btn_advance toggles it and swaps its caption between
        // "close" and "more settings".
        LinearLayout ll_advance=(LinearLayout) inputView.findViewById(R.id.linearLayout_advance);
        ll_advance.setVisibility(View.GONE);

        Button btn_setsensor=(Button) inputView.findViewById(R.id.btn_setsensor);
        btn_setsensor.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                printDesignActivity.configSensor();
            }
        });

        Button btn_printself=(Button) inputView.findViewById(R.id.btn_printself);
        btn_printself.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                printDesignActivity.printSelf();
            }
        });

        Button btn_advance=(Button) inputView.findViewById(R.id.btn_advance);
        btn_advance.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LinearLayout ll_advance1=(LinearLayout) inputView.findViewById(R.id.linearLayout_advance);
                Button b=(Button)v;
                if(ll_advance1.getVisibility()!=View.VISIBLE)
                {
                    b.setText(context.getResources().getString(R.string.printe_close_btn));
                    ll_advance1.setVisibility(View.VISIBLE);
                }
                else
                {
                    b.setText(context.getResources().getString(R.string.printe_moresetting_btn));
                    ll_advance1.setVisibility(View.GONE);
                }
            }
        });

        // The "Print" tag sends the OK result to the first branch of onInputDlgClick.
        InputDlg mInputDlg = new InputDlg(context, inputView, context.getResources().getString(R.string.printe_config_title), "Print");
        mInputDlg.setClickListener(this);
        mInputDlg.show();
    }



	/**
	 * Nothing is applied unless the result is "ok". For a "Print" OK, cup holds the PRINTLABEL
	 * command and is dispatched only after all settings are sent and saved.
	 */
	@Override
	public void onInputDlgClick(String result, String tag) {
        CmdUint cup=null;
        if (result.equals(("ok")))
		{
        if (tag.equals("Print"))
        {
//            labelNum     标签张数
//			    copyNum     打印份数
//			    Mode 		打印模式，0=行打印，1=页打印
//			    Dir         打印方向
//			    Orgin       打印偏移量
//			    Print       打印后是否进纸，0=否，1=进纸回切纸位，2=进纸到打印位

            EditText ed = (EditText) inputView.findViewById(R.id.ed_labelnum);
            String s = ed.getText().toString();
            // A blank or non-numeric entry leaves the value at 0; the same holds for the copy
            // count and the X offset below.
            int labelNum = 0;
            try
            {
                labelNum = Integer.parseInt(s);
            }
            catch (Exception e)
            {
            }

            ed = (EditText) inputView.findViewById(R.id.ed_copynum);
            s = ed.getText().toString();
            int copyNum = 0;
            try
            {
                copyNum = Integer.parseInt(s);
            }
            catch (Exception e)
            {
            }

            ed = (EditText) inputView.findViewById(R.id.ed_orgin_x);
            s = ed.getText().toString();
            int orgin = 0;
            try
            {
                orgin = Integer.parseInt(s);
            }
            catch (Exception e)
            {
            }
            //设置浓度

            ed = (EditText) inputView.findViewById(R.id.ed_print_density);
            s = ed.getText().toString();
            // The PRTDENSITY command is sent only when the text parses. Otherwise the saved
            // default is kept, and is still saved below.
            int density = PrintParamDefaults.getDensity(context);
            try {
                density = Integer.parseInt(s);
                CmdUint cu=new CmdUint(CmdType.PRTDENSITY, density);
                printDesignActivity.paraseCmd(cu);
            } catch (Exception e) {
            }

            ed = (EditText) inputView.findViewById(R.id.ed_print_speed);
            s = ed.getText().toString();
            int speed = PrintParamDefaults.getSpeed(context);
            try {
                // A parsed speed is clamped, while unparseable text keeps the saved speed. The
                // result is always saved, written back to the field and sent as SPEED.
                speed = PrintParamDefaults.clampSpeed(Integer.parseInt(s));
            } catch (NumberFormatException ignored) {
                // keep saved speed
            }
            PrintParamDefaults.saveSpeed(context, speed);
            ed.setText(String.format("%d", speed));


            //设置速度
            CmdUint cu=new CmdUint(CmdType.SPEED,speed);
            printDesignActivity.paraseCmd(cu);

            // Mode is worked out from the row's displayed text. Text matching neither string
            // leaves it at 0.
            int mode = 0;
            String printmode = m_itv_printmode.getText();
            if (printmode.equals(context.getResources().getString(R.string.print_as_row)))
            {
                mode = 0;
            }
            else if (printmode.equals(context.getResources().getString(R.string.print_as_page)))
            {
                mode = 1;
            }

            SharePreferenceUtil.instance(context).saveInt(EnumKeyWord.LAST_PRINT_LABEL_NUM, labelNum);
            SharePreferenceUtil.instance(context).saveInt(EnumKeyWord.LAST_PRINT_COPY_NUM, copyNum);
            SharePreferenceUtil.instance(context).saveInt(EnumKeyWord.LAST_PRINT_MODE, mode);
            SharePreferenceUtil.instance(context).saveInt(EnumKeyWord.LAST_PRINT_DIR, mPrintDirVal);
            GlobalVar.g_LastPrintDir = mPrintDirVal;
            SharePreferenceUtil.instance(context).saveInt(EnumKeyWord.LAST_PRINT_DENSITY, density);
            GlobalVar.g_LastPrintDensity = density;

            // Called after the preferences and globals are updated and before the print command
            // goes out.
            printDesignActivity.applyUniformPrintSettings();
            // Seven comma-separated fields: label count, copies, mode, direction ordinal, X
            // offset, checkid, cutcheckid. For example, 1 label, 2 copies, row mode, list position
            // 0, offset 0 and both radios at 2 give "1,2,0,<DIR_LANDSCAPE_0 ordinal>,0,2,2".
            String strprint=String.format("%d,%d,%d,%d,%d,%d,%d", labelNum, copyNum, mode, m_PrintDirTagList.get(mPrintDirVal), orgin,checkid,cutcheckid);
            cup=new CmdUint(CmdType.PRINTLABEL,strprint);

        }

        // Copies the list choice back onto the settings row; the numeric mode is worked out from
        // this text later.
        if (tag.equals("PrintMode"))
        {
            int title=mPrintModeListAdapter.getSelectItem();
            m_itv_printmode.setText(mPrintModeListAdapter.getItem(title).toString());
        }

        // Unlike the mode branch, this also stores the chosen position in mPrintDirVal.
        if (tag.equals("PrintDir"))
        {
            int title=mPrintDirListAdapter.getSelectItem();
            m_itv_printdir.setText(mPrintDirListAdapter.getItem(title).toString());
            mPrintDirVal = title;
        }

        if (tag.equals("Density"))
        {

        }

        }
        if(cup!=null) {
            printDesignActivity.paraseCmd(cup);
        }

	}

	/**
	 * Single-choice list adapter over a list of strings; selectItem marks the highlighted row and
	 * starts at 0 until a caller sets it.
	 */
	private class PrintModeListAdapter extends BaseAdapter
	{
		int selectItem=0;
		private Context context;
		private List<String> mData;
		private List<Integer> mTag;
		public PrintModeListAdapter(Context context, List<String> mData)
		{
			this.context = context;
			this.mData = mData;
		}
		
		@Override
		public int getCount()
		{
			return mData.size();
		}
		
		@Override
		public Object getItem(int position)
		{
			return mData.get(position);
		}
		
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		
		public void setSelectItem(int item)
		{
			selectItem=item;
		}
		
		public int getSelectItem()
		{
			return selectItem;		
		}
		
		TextView m_tv_Sheet;
		/**
		 * Reuses convertView through the holder. Every call sets the icon and text color from the
		 * selection, so a recycled row never keeps the previous row's highlight.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			PrintModeListHolder holderView = null;

			if (convertView == null)
			{
				holderView = new PrintModeListHolder();
				LayoutInflater mInflater = LayoutInflater.from(context);
				convertView = mInflater.inflate(R.layout.image_radio, null);	
				
				holderView.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
				holderView.tvLabel = (TextView) convertView.findViewById(R.id.imgLabel);
				holderView.imgValue= (ImageView) convertView.findViewById(R.id.imgValue);
	
				holderView.tvLabel.setTextColor(Color.BLUE);				
				
				convertView.setTag(holderView);
			}
			else
			{
				holderView= (PrintModeListHolder) convertView.getTag();
			}	
			
			if(selectItem==position)
			{
				holderView.imgValue.setImageResource(R.drawable.checked);
				holderView.tvLabel.setTextColor(Color.RED);				
			}
			else
			{
				holderView.imgValue.setImageResource(R.drawable.unchecked);	
				holderView.tvLabel.setTextColor(Color.CYAN);				
			}

			holderView.tvLabel.setText(mData.get(position));

			return convertView;
		}

	}
}
