/*
 * Shows a grid of six component kinds and turns a tap into work for the PrintDesignFragment2 that
 * was passed in. Text, barcode, QR code and image taps build a CmdUint and hand it to paraseCmd.
 * The shape and multi-text taps open a CtlsDialog, which shows a horizontal strip of CtlLayout
 * items built from a CtlStruct list. Picking an item calls addComponentGraph,
 * addComponentMultiGroupText or addComponentLace, and then the dialog closes. The constructors
 * fill the three sub-option lists before init builds the grid, and when no fragment is held the
 * taps only move the highlight.
 */
package com.printer.activex;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.component.ComponentShape;
import com.lvrenyang.printescheme.R;
import com.torlaro.home.PrintDesignFragment2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormActiveXSelect extends RelativeLayout {
	/**
	 * Raw list of listData rows filled by init; the same list object is passed to PictureAdapter,
	 * so the rows added here are the rows the grid shows.
	 */
	List itemList = new ArrayList();
	Context context;
	View mView;
	private PictureAdapter adapter;
	private GridView gview;
	/**
	 * Stays null until init fills it from string resources; getData loops over it, so getData can
	 * only run after that assignment in init.
	 */
	private String[] iconName =null;

	private final String[] shapeName = {"\u05b1\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd",
			"\u0532\ufffd\u01fe\ufffd\ufffd\ufffd", "\u0532\ufffd\ufffd", "\ufffd\ufffd\u05be"};
	private final int[] shapeIcon = {R.drawable.p_text, R.drawable.p_more_text, R.drawable.p_barcode, R.drawable.p_matrix, R.drawable.p_line, R.drawable.p_picture};

	/**
	 * Sub-option lists for the shape, multi-group text and lace dialogs, filled once per panel by
	 * the init*List methods in the constructors.
	 */
	private List<CtlStruct> mShapeList = new ArrayList<CtlStruct>();
	private List<CtlStruct> mMoreTextList = new ArrayList<CtlStruct>();
	private List<CtlStruct> mLaceList = new ArrayList<CtlStruct>();

	// 列表显示内容
	private final String[] tags = {"text", "moretext", "barcode", "matrix", "line", "image"};
	/**
	 * Indexed in step with tags and iconName by grid position, so the three must keep the same
	 * order: position 4 shows p_line, the main_addtab_shape title and the tag "line", which opens
	 * the shape dialog.
	 */
	private final int[] icon = {R.drawable.p_text, R.drawable.p_more_text, R.drawable.p_barcode, R.drawable.p_matrix, R.drawable.p_line, R.drawable.p_picture};
	private SimpleAdapter sim_adapter;
	private List<Map<String, Object>> data_list;

	/**
	 * Null when the Context constructor is used; every click path that needs it checks for null
	 * first and then does nothing.
	 */
	private PrintDesignFragment2 printDesignActivity;

	public FormActiveXSelect(Context context) {

		super(context);
		this.context = context;
		initShapeList();
		initMoreTextList();
		initLaceList();
		init();
	}

	/**
	 * The fragment's context serves both as the view's context and for the resource lookups in the
	 * init*List methods, which run before the fragment field is set.
	 */
	public FormActiveXSelect(PrintDesignFragment2 printDesignActivity) {
		super(printDesignActivity.requireContext());
		context = printDesignActivity.requireContext();
		initShapeList();
		initMoreTextList();
		initLaceList();
		this.printDesignActivity = printDesignActivity;
		init();
	}

	private void initMoreTextList() {
		// Adds one CtlStruct per enum constant in declaration order, grouped under
		// "MultiGroupText"; CtlsDialog.onMyClick routes on that group string, so it must match
		// exactly.
		for (MultiGroupTextEnum mgte : MultiGroupTextEnum.values()) {
			mMoreTextList.add(new CtlStruct("MultiGroupText", context
					.getResources().getString(mgte.getNameIdx()), mgte
					.getIcon(), mgte.getValue()));
		}
	}

	private void initLaceList() {
		for (LaceEnum le : LaceEnum.values()) {
			mLaceList.add(new CtlStruct("lace", context.getResources()
					.getString(le.getName()), le.getIcon(), le.getValue()));
		}
	}

	private void initShapeList() {
		// Only Line, Cutline, Rectangle, Ellipse, YanWei, DuoJiao and DuoBian get entries, each
		// grouped as "Shape" with its own icon; any other ShapeEnum constant is skipped.
		for (ComponentShape.ShapeEnum se : ComponentShape.ShapeEnum.values()) {
			// Line has a separate if because it matches none of the else-if branches below, so it
			// is still added only once, with the same p_line icon that Cutline uses.
			if(se == ComponentShape.ShapeEnum.Line){
				mShapeList.add(new CtlStruct("Shape", context.getResources()
						.getString(se.getNameIdx()), R.drawable.p_line, se
						.getValue()));
			}
			if (se == ComponentShape.ShapeEnum.Cutline) {
				mShapeList.add(new CtlStruct("Shape", context.getResources()
						.getString(se.getNameIdx()), R.drawable.p_line, se
						.getValue()));
			} else if (se == ComponentShape.ShapeEnum.Rectangle) {
				mShapeList.add(new CtlStruct("Shape", context.getResources()
						.getString(se.getNameIdx()), R.drawable.p_rectangle,
						se.getValue()));
			} else if (se == ComponentShape.ShapeEnum.Ellipse) {
				mShapeList.add(new CtlStruct("Shape", context.getResources()
						.getString(se.getNameIdx()), R.drawable.p_ellipse,
						se.getValue()));
			} else if (se == ComponentShape.ShapeEnum.YanWei) {
				mShapeList.add(new CtlStruct("Shape", context.getResources()
						.getString(se.getNameIdx()), R.drawable.p_arrow_up, se
						.getValue()));
			} else if (se == ComponentShape.ShapeEnum.DuoJiao) {
				mShapeList.add(new CtlStruct("Shape", context.getResources()
						.getString(se.getNameIdx()), R.drawable.p_copy, se
						.getValue()));
			} else if (se == ComponentShape.ShapeEnum.DuoBian) {
				mShapeList.add(new CtlStruct("Shape", context.getResources()
						.getString(se.getNameIdx()), R.drawable.p_add, se
						.getValue()));
			}
		}
	}

	private void init() {
		// 获取布局填充服务
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mView = inflater.inflate(R.layout.mainframe_component_list, null);
		addView(mView);
		// Titles are read from resources at runtime, so they follow the device locale; their order
		// must match tags and icon.
		iconName = new String[] {
				context.getResources().getString(R.string.main_addtab_text),
				context.getResources().getString(R.string.main_addtab_multitext),
				context.getResources().getString(R.string.main_addtab_codebar),
				context.getResources().getString(R.string.main_addtab_qr),
				context.getResources().getString(R.string.main_addtab_shape),
				context.getResources().getString(R.string.main_addtab_image)
		};
		// Bounded by iconName's six entries, and it indexes icon and tags with the same i, so
		// those arrays must be at least as long.
		for(int i = 0; i < iconName.length; i++){
			listData temp = new listData();
			temp.setImage(icon[i]);
			temp.setTitle(iconName[i]);
			temp.setTag(tags[i]);
			itemList.add(temp);
		}
		// 构建视图
		// 找到我们的gridview,填充数据
		gview = (GridView) mView.findViewById(R.id.gview);
		// A transparent selector hides the default highlight; PictureAdapter shows the chosen item
		// by its text color instead.
		gview.setSelector(new ColorDrawable(0x00000000));//去除GridView边框
		adapter = new PictureAdapter(context, itemList);
        data_list= new ArrayList<Map<String, Object>>();
        // Appends one map per icon to data_list; each further call to getData appends another full
        // set.
        getData();
        String [] from={"image","text"};
        int [] to={com.fd.baselib.R.id.image,androidx.media.R.id.text};
        sim_adapter=new SimpleAdapter(context, data_list, R.layout.mainframe_component_list_item, from, to);
		// 添加数据
		gview.setAdapter(adapter);
		gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Stores the tapped position, then invalidates the data so getView runs again and
				// recolors every title.
				adapter.setSelectItem(position);
                adapter.notifyDataSetInvalidated();
				// Stays null for the tags that open a dialog, so only the direct-creation tags
				// reach paraseCmd below.
				CmdUint cmd = null;
				if (tags[position].equals("text")) {
					cmd = new CmdUint(CmdType.CREATETEXT, "ABCDEFG");
				} else if (tags[position].equals("rectangle")) {
					cmd = new CmdUint(CmdType.CREATEBOX, "Rectangle");
				} else if (tags[position].equals("ellipse")) {
					cmd = new CmdUint(CmdType.CREATEELLIPSE, "Rectangle");
				} else if (tags[position].equals("barcode")) {
					cmd = new CmdUint(CmdType.CREATEBARCODE, "Barcode");
				} else if (tags[position].equals("line")) {
					// The "line" tag creates nothing itself; it opens the shape picker built from
					// mShapeList.
					showGraphCtls();
				} else if (tags[position].equals("matrix")) {
					cmd = new CmdUint(CmdType.CREATEQRCODE, "QRCode");
				} else if (tags[position].equals("image")) {
					cmd = new CmdUint(CmdType.CREATEIMAGE, "Image");
				} else if (tags[position].equals("moretext")) {
					showMoreTextList();
				} else if (tags[position].equals("lace")) {
					showLaceList();
				}
				// Both checks are needed: dialog tags leave cmd null, and a panel built from a
				// plain Context has no fragment to receive the command.
				if (cmd != null && printDesignActivity != null) {
					printDesignActivity.paraseCmd(cmd);
				}
			}

		});

	}

	/**
	 * A new dialog is built on each tap, so its CtlLayout views are rebuilt from mShapeList every
	 * time.
	 */
	private void showGraphCtls() {
		if (printDesignActivity == null) return;
		CtlsDialog d = new CtlsDialog(printDesignActivity, mShapeList);
		d.show();
	}

	private void showMoreTextList() {
		if (printDesignActivity == null) return;
		CtlsDialog d = new CtlsDialog(printDesignActivity, mMoreTextList);
		d.show();
	}

	private void showLaceList() {
		if (printDesignActivity == null) return;
		CtlsDialog d = new CtlsDialog(printDesignActivity, mLaceList);
		d.show();
	}
   /**
    * Fills the shared data_list with one map per entry, holding "image" from icon and "text" from
    * iconName, and returns that same list rather than a copy.
    */
   public List<Map<String,Object>> getData(){

	    //cion和iconName的长度是相同的，这里任选其一都可以
	    for(int i=0;i<iconName.length;i++){
	        Map<String, Object> map=new HashMap<String, Object>();
	        map.put("image", icon[i]);
	        map.put("text", iconName[i]);
	        data_list.add(map);
	    }
	    
	    return data_list;
	}

	/**
	 * 	定义返回图片和文字的内部类，一个Item返回一个对象
	 */
	class listData{
		
		private int image;
		private String title;
		private String tag;
		
		public int getImage() {
			return image;
		}
		public void setImage(int image) {
			this.image = image;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getTag() {
			return tag;
		}
		public void setTag(String tag) {
			this.tag = tag;
		}
		
	}

	/**
	 * Grid adapter over the listData rows that marks one position as selected by text color.
	 */
	class PictureAdapter extends BaseAdapter {
		Context context;
		private List<listData> data;
        private LayoutInflater inflater;
		/**
		 * Defaults to 0, so the first item is drawn as selected until the user taps another.
		 */
		int selectItem;
		public PictureAdapter(Context context, List<listData> data) {
			this.context = context;
			this.data = data;
		}
		@Override
		public int getCount() {
			// A null list is treated as empty, giving zero items.
			if(data != null){
				return data.size();
			}
			return 0;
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
			ViewHolder holder = null;
			// Inflates and caches the view lookups in a ViewHolder only for fresh views; recycled
			// views take the holder back from their tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
                        R.layout.subitem_image_text_ver, null);
				holder = new ViewHolder();
				holder.vRoot = convertView
                        .findViewById(R.id.ll_root);
				holder.title = (TextView) convertView
						.findViewById(androidx.media.R.id.title);
				holder.image = (ImageView) convertView
						.findViewById(com.fd.baselib.R.id.image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Every call recolors the title, because a recycled view may still carry the previous
			// selection color: white for others, #000fff for the selected position.
			if(selectItem != position){
                holder.title.setTextColor(Color.parseColor("#ffffff"));
            }else {
                holder.title.setTextColor(Color.parseColor("#000fff"));
            }
			holder.title.setText(data.get(position).getTitle());
			holder.image.setImageResource(data.get(position).getImage());
			return convertView;
		}
	}
	class ViewHolder {
        public View vRoot;
		public ImageView image;
		public TextView title;
	}
	/**
	 * One option in a dialog strip; group is the routing key read by onMyClick, and shapeId is the
	 * id that getTag and CtlLayout.getShapeId return.
	 */
	public static class CtlStruct {
		String group;
		String caption;
		int imgId;
		int shapeId;

		public CtlStruct(String g, String c, int id, int sid) {
			group = g;
			caption = c;
			imgId = id;
			shapeId = sid;
		}

		public String getTitle() {
			return caption;
		}

		public int getImageId() {
			return imgId;
		}

		public int getTag() {
			return shapeId;
		}

	}

	/**
	 * value, not the ordinal, is the id compared in onMyClick: ONE_COL is declared first but
	 * carries 6, and TWO_COL carries 0.
	 */
	public enum MultiGroupTextEnum {
        MULTIGROUPTEXT_ONE_COL(6, R.string.main_addtab_onecol,
                R.drawable.main_menu_bot11),
		MULTIGROUPTEXT_TWO_COL(0, R.string.main_addtab_twocols,
				R.drawable.p_two_col_text), MULTIGROUPTEXT_THREE_COL(1,
				R.string.main_addtab_threecols, R.drawable.p_three_col_text), MULTIGROUPTEXT_N_COL(
				2, R.string.main_addtab_multicols, R.drawable.p_n_col_text), MULTIGROUPTEXT_TWO_ROW(
				3, R.string.main_addtab_tworows, R.drawable.p_two_row_text), MULTIGROUPTEXT_THREE_ROW(
				4, R.string.main_addtab_threerows,
				R.drawable.p_three_row_text), MULTIGROUPTEXT_N_ROW(5,
				R.string.main_addtab_multirows, R.drawable.p_n_row_text);
		int value;
		int nameIdx;
		int icon;

		private MultiGroupTextEnum(int v, int name, int ico) {
			value = v;
			nameIdx = name;
			icon = ico;
		}

		public int getValue() {
			return value;
		}

		public int getNameIdx() {
			return nameIdx;
		}

		public int getIcon() {
			return icon;
		}
	}

	/**
	 * Four lace options with values 0 to 3; icon is both the strip image and the bitmap later
	 * handed to addComponentLace.
	 */
	public enum LaceEnum {
		LACE1(0, R.string.lace1, R.drawable.p_lace1), LACE2(1, R.string.lace2,
				R.drawable.p_lace2), LACE3(2, R.string.lace3,
				R.drawable.p_lace3), LACE4(3, R.string.lace4,
				R.drawable.p_lace4);

		int value;
		int name;
		int icon;

		private LaceEnum(int val, int n, int ico) {
			value = val;
			name = n;
			icon = ico;
		}

		public int getValue() {
			return value;
		}

		public int getName() {
			return name;
		}

		public int getIcon() {
			return icon;
		}
	}

	/**
	 * Tile for one CtlStruct that inflates item_grid1 to fill itself and reports taps on itself
	 * through IMyClick.
	 */
	public static class CtlLayout extends RelativeLayout {

		CtlStruct ctl;

		public CtlLayout(Context context, CtlStruct c) {
			super(context);
			ctl = c;
			// The tag is set before init runs, so the id is already in place when the click
			// listener is wired.
			tag = ctl.getTag();
			init(context);
		}

		ImageView imageView = null;
		TextView textView = null;
		int tag = 0;
		IMyClick iMyClick = null;

		public void setOnMyClickListener(IMyClick l) {
			iMyClick = l;
		}

		public String getGroup() {
			return ctl.group;
		}

		public int getShapeId() {
			return ctl.getTag();
		}

		private void init(Context context) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View v = inflater.inflate(R.layout.item_grid1, null);
			textView = (TextView) v.findViewById(androidx.media.R.id.title);
			imageView = (ImageView) v.findViewById(com.fd.baselib.R.id.image);
			textView.setText(ctl.getTitle());
			imageView.setImageResource(ctl.getImageId());

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			addView(v, lp);
			// The listener is set on this layout, so arg0 is always this CtlLayout and the cast
			// holds; taps are dropped while no IMyClick is set.
			this.setOnClickListener(new RelativeLayout.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (iMyClick != null) {
						iMyClick.onMyClick((CtlLayout) arg0);
					}
				}
			});

		}

	}

	public interface IMyClick {
		void onMyClick(CtlLayout ctl);
	}

	/**
	 * Pop-up strip that lays out one CtlLayout per CtlStruct in a row and routes the chosen one to
	 * the fragment.
	 */
	public static class CtlsDialog extends Dialog implements IMyClick {

		private List<CtlStruct> ctlList;
		private Context context;
		private CtlLayout ctlLayout;
		WindowManager.LayoutParams dialogParams;

		private PrintDesignFragment2 printDesignActivity;

		/**
		 * With only a Context, printDesignActivity stays null: initWindow skips the vertical
		 * offset, and onMyClick returns without dismissing.
		 */
		public CtlsDialog(Context context, List<CtlStruct> ctlList) {
			super(context, R.style.ShareDialog);
			this.context = context;
			this.ctlList = ctlList;
			initialize();
			initContent();
		}

		public CtlsDialog(PrintDesignFragment2 printDesignActivity,List<CtlStruct> ctlList) {
			super(printDesignActivity.requireContext(), R.style.ShareDialog);
			this.printDesignActivity = printDesignActivity;
			this.context = printDesignActivity.requireContext();
			this.ctlList = ctlList;
			initialize();
			initContent();
		}

		/**
		 * requestWindowFeature has to come before setContentView, and initWindow must set
		 * dialogParams before initContent reads its height.
		 */
		private void initialize() {
			LayoutInflater inflater = LayoutInflater.from(context);
			View layout = inflater.inflate(R.layout.layout_hori_list, null);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(layout);
			initWindow();
		}

		private void initWindow() {
			RectF mf = printDesignActivity != null ? printDesignActivity.getSplitViewPosition() : null;
			Window window = getWindow();
			window.setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
							| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			dialogParams = window.getAttributes();
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			dialogParams.width = (int) dm.widthPixels;
			// Fixed at 130 pixels, not density-scaled; initContent sizes each tile from this same
			// height.
			dialogParams.height = 130;
			// Pinned to the top-left with no dimming, so the y offset below positions the strip
			// from the screen top.
			dialogParams.gravity = Gravity.LEFT | Gravity.TOP;
			dialogParams.dimAmount = 0;
			if (mf != null) {
				// Places the strip 140 px below the split view's bottom edge: with top 200 and
				// height 300, y = 200 + 300 + 140 = 640.
				dialogParams.y = (int) mf.top + (int) mf.height() + 140;
			}
			window.setAttributes(dialogParams);
		}

		private void initContent() {
			LinearLayout hori_layout = (LinearLayout) findViewById(R.id.hori_layout);
			for (int i = 0; i < ctlList.size(); i++) {
				ctlLayout = new CtlLayout(context, ctlList.get(i));
				ctlLayout.setOnMyClickListener(this);
				hori_layout.addView(ctlLayout);
				// The params are read after addView because the LinearLayout gives the child
				// default params only when it is added.
				ViewGroup.LayoutParams p = ctlLayout.getLayoutParams();
				p.height = dialogParams.height;
				// Width is 5/4 of the height with integer division: 130 * 5 / 4 = 162 pixels.
				p.width = p.height * 5 / 4;
				ctlLayout.setLayoutParams(p);
			}
		}

		@Override
		public void onMyClick(CtlLayout ctl) {
			if (printDesignActivity == null) return;
			// Routes on the group string set when the list was built: "Shape" goes to
			// addComponentGraph, "MultiGroupText" and "lace" are matched by id.
			if (ctl.getGroup().equals("Shape")) {
				printDesignActivity.addComponentGraph(ctl.getShapeId());
			} else if (ctl.getGroup().equals("MultiGroupText")) {
				// Independent ifs compare the tapped id with each enum value; for example, id 6
				// matches ONE_COL and calls addComponentMultiGroupText(1, 1), while the TWO_ROW id
				// 3 calls (2, 0).
				if (MultiGroupTextEnum.MULTIGROUPTEXT_ONE_COL.getValue() == ctl
						.getShapeId()) {
					printDesignActivity.addComponentMultiGroupText(1, 1);// 一列多行
				}
				if (MultiGroupTextEnum.MULTIGROUPTEXT_TWO_COL.getValue() == ctl
						.getShapeId()) {
					printDesignActivity.addComponentMultiGroupText(2, 1);// 双列
				}
				if (MultiGroupTextEnum.MULTIGROUPTEXT_THREE_COL.getValue() == ctl
						.getShapeId()) {
					printDesignActivity.addComponentMultiGroupText(3, 1);// 三列
				}
				if (MultiGroupTextEnum.MULTIGROUPTEXT_N_COL.getValue() == ctl
						.getShapeId()) {
					printDesignActivity.addComponentMultiGroupText(4, 1);// N列
				}
				if (MultiGroupTextEnum.MULTIGROUPTEXT_TWO_ROW.getValue() == ctl
						.getShapeId()) {
					printDesignActivity.addComponentMultiGroupText(2, 0);// 两行
				}
				if (MultiGroupTextEnum.MULTIGROUPTEXT_THREE_ROW.getValue() == ctl
						.getShapeId()) {
					printDesignActivity.addComponentMultiGroupText(3, 0);// 三行
				}
				if (MultiGroupTextEnum.MULTIGROUPTEXT_N_ROW.getValue() == ctl
						.getShapeId()) {
					printDesignActivity.addComponentMultiGroupText(4, 0);// N行
				}
			} else if (ctl.getGroup().equals("lace")) {
				// Each lace choice loads its own icon drawable as a Bitmap and passes it with a
				// first argument of 0 or 1.
				if (LaceEnum.LACE1.getValue() == ctl.getShapeId()) {
					printDesignActivity.addComponentLace(0,
							getBitmapFromResource(LaceEnum.LACE1.getIcon()));
				}
				if (LaceEnum.LACE2.getValue() == ctl.getShapeId()) {
					printDesignActivity.addComponentLace(1,
							getBitmapFromResource(LaceEnum.LACE2.getIcon()));
				}
				if (LaceEnum.LACE3.getValue() == ctl.getShapeId()) {
					printDesignActivity.addComponentLace(0,
							getBitmapFromResource(LaceEnum.LACE3.getIcon()));
				}
				if (LaceEnum.LACE4.getValue() == ctl.getShapeId()) {
					printDesignActivity.addComponentLace(1,
							getBitmapFromResource(LaceEnum.LACE4.getIcon()));
				}
			}
			// The dialog closes after any tap, whether or not an id matched.
			dismiss();
		}

		private Bitmap getBitmapFromResource(int id) {
			Bitmap bm = null;
			try {
				Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
						+ "://"
						+ context.getResources().getResourcePackageName(id)
						+ "/"
						+ context.getResources().getResourceTypeName(id) + "/"
						+ context.getResources().getResourceEntryName(id));
				bm = MediaStore.Images.Media.getBitmap(printDesignActivity.requireActivity().getContentResolver(), uri);
			} catch (IOException e) {
			}

			return bm;
		}

	}

}
