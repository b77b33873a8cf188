/*
 * Builds a toolbar from the mainframe_toolbar layout and turns each button tap into a call on the
 * hosting PrintDesignActivity. Font-size up, font-size down and delete go through paraseCmd as
 * CmdUint commands. Connect, line orthogonality, dot scale, the course button and the system popup
 * menu call activity methods directly. The activity owns every toggle state, and the
 * change…Picture methods and changeDotScaleStatus only read it back to pick an icon. switchCtl and
 * switchComponent take the current selection and show only the buttons that apply to it.
 */
package com.printer.activex;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.component.ComponentBase;
import com.component.ComponentLine;
import com.component.ComponentText;
import com.lvrenyang.printescheme.R;
import com.printer.mainframe.AppStart;
import com.printer.mainframe.PrintDesignActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrintDesignToolbar extends RelativeLayout {
	private Context context;
	private GridView gview;
	private PictureAdapter adapter;
	private SimpleAdapter sim_adapter;
	private ImageView mImgPrint;

	/**
	 * Parallel arrays with four entries each: the drawable at an index goes with the tag at the
	 * same index.
	 */
	private int[] icon = { R.drawable.p_print2, R.drawable.p_sub, R.drawable.p_add, R.drawable.p_delete };
	private String[] tags = { "print", "sub", "add", "delete" };

	private List<Map<String, Object>> data_list;

	class ViewHolder {
		public View vRoot;
		public ImageView image;
		public TextView title;
	}

	class listData {
		public int image;
		public String title;
		public String tag;

		public int getImage() {
			return image;
		}

		public String getTitle() {
			return title;
		}

		public String getTag() {
			return tag;
		}
	}

	/**
	 * Supplies grid cells from a list of listData, and a null list counts as zero items. getView
	 * stores a ViewHolder in the tag of each newly inflated cell. A recycled convertView gets its
	 * views back from that tag, so findViewById runs only once per cell. selectItem starts at 0
	 * until setSelectItem changes it.
	 */
	class PictureAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		int selectItem;
		Context context;
		private List<listData> data;

		public PictureAdapter(Context context, List<listData> data) {
			this.context = context;
			this.data = data;
		}

		@Override
		public int getCount() {
			if (data != null) {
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_grid1, null);
				holder = new ViewHolder();
				holder.vRoot = convertView.findViewById(R.id.ll_root);
				holder.image = (ImageView) convertView.findViewById(com.fd.baselib.R.id.image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Cells other than selectItem get an opaque white background. The background of the
			// selected position is not touched here.
			if (selectItem != position) {
				holder.vRoot.setBackgroundColor(Color.parseColor("#ffffffff"));
			}
			holder.image.setImageResource(data.get(position).getImage());
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	private List itemList = new ArrayList();

	private ImageView mImgBt;
	private ImageView mImgAdd;
	private ImageView mImgSub;
	private ImageView mImgDel;
	private ImageView mImgBuy;
	private ImageView mLineOrthogonality;
	private ImageView mLineShowSplitFocus;
	private ImageView mImgDotScale;

	PrintDesignActivity mPrintDesignActivity = null;

	public PrintDesignToolbar(Context _context) {
		super(_context);
		context = _context;
		// The constructor needs a PrintDesignActivity as its context. Any other Context fails this
		// cast with a ClassCastException, and every listener below depends on this reference.
		mPrintDesignActivity = ((PrintDesignActivity) _context);
		LayoutInflater mInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vRoot = mInflater.inflate(R.layout.mainframe_toolbar, null);
		// The layout is inflated with a null parent, so the layout attributes of its XML root are
		// not applied. It is then added with default layout params.
		this.addView(vRoot);

		mImgBt = (ImageView) vRoot.findViewById(R.id.toolbar_up_bt);
		mImgAdd = (ImageView) vRoot.findViewById(R.id.toolbar_up_add);
		mImgSub = (ImageView) vRoot.findViewById(R.id.toolbar_up_sub);
		mLineOrthogonality = (ImageView) vRoot.findViewById(R.id.toolbar_up_line_orthogonality);
		mLineShowSplitFocus = (ImageView) vRoot.findViewById(R.id.toolbar_up_line_showsplitfocus);
		mImgDotScale = (ImageView) vRoot.findViewById(R.id.toolbar_dot_scale);
		mImgDel = (ImageView) vRoot.findViewById(R.id.toolbar_up_del);
		mImgBuy = (ImageView) vRoot.findViewById(R.id.toolbar_system);
		
		// With bWithoutLogo set, both the system-menu button and the course button (below) are
		// hidden.
		if(AppStart.bWithoutLogo)
		{
			mImgBuy.setVisibility(View.GONE);
		}
		
		// The split-focus button starts hidden, and every branch of switchComponent also sets it
		// to GONE.
		mLineShowSplitFocus.setVisibility(View.GONE);

		ImageView ivCourse = (ImageView) vRoot.findViewById(R.id.toolbar_up_course);
		
		if (AppStart.bWithoutLogo)
		{
			ivCourse.setVisibility(View.GONE);
		}
		
		ivCourse.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PrintDesignActivity.gotoWeb(mPrintDesignActivity,"https://mp.weixin.qq.com/mp/homepage?__biz=EXAMPLE_BIZ_ID&hid=1&sn=EXAMPLE_SN");
			}
		});
		
		mImgDotScale.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPrintDesignActivity.changeDotScaleStatus();
			}
		});
		
		mLineOrthogonality.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button flips the activity's current flag instead of keeping its own copy. It
				// then redraws the icon from the activity's new state.
				boolean bSet = !mPrintDesignActivity.isOrthogonality();
				mPrintDesignActivity.setOrghogonality(bSet);
				changeOrthogonalityPicture();
			}
		});
		mLineShowSplitFocus.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean bSet = !mPrintDesignActivity.isLineShowSplitFocus();
				mPrintDesignActivity.setLineShowSplitFocus(bSet);
				changeLineShowSplitFocusPicture();
			}
		});
		mImgBt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mPrintDesignActivity.connectWithoutPrint();
			}

		});
		mImgAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The argument is 0 for add, sub and delete. The same FONTSIZEADD command is sent
				// whether switchCtl gave this button the zoom icon or the font icon.
				CmdUint cmdUint = new CmdUint(CmdType.FONTSIZEADD, 0);
				mPrintDesignActivity.paraseCmd(cmdUint);
			}
		});

		mImgSub.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CmdUint cmdUint = new CmdUint(CmdType.FONTSIZESUB, 0);
				mPrintDesignActivity.paraseCmd(cmdUint);
			}
		});

		mImgDel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CmdUint cmdUint = new CmdUint(CmdType.DELETEACTIVEX, 0);
				mPrintDesignActivity.paraseCmd(cmdUint);
			}

		});

		mImgBuy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopupMenu(v, R.menu.system);
			}

		});
		// Brings the three toggle icons in line with the activity's state once all views are
		// bound.
		changeOrthogonalityPicture();
		changeLineShowSplitFocusPicture();
		changeDotScaleStatus();
	}

	/**
	 * With no selection, add and sub show zoom icons and delete is hidden. With an ActiveXText
	 * selected, add, sub and delete show font-size icons. Any other control shows only delete.
	 */
	public void switchCtl(ActiveXBase activeX) {

		if (activeX == null) {
			mImgAdd.setVisibility(View.VISIBLE);

			mImgAdd.setImageResource(R.drawable.zoombig);
			mImgSub.setVisibility(View.VISIBLE);

			mImgSub.setImageResource(R.drawable.zoomsmall);
			mImgDel.setVisibility(View.GONE);
		} else {
			mImgDel.setVisibility(View.VISIBLE);
			if (activeX instanceof ActiveXText) {
				mImgAdd.setVisibility(View.VISIBLE);

				mImgAdd.setImageResource(R.drawable.p_add);
				mImgSub.setVisibility(View.VISIBLE);

				mImgSub.setImageResource(R.drawable.p_sub);
			} else {
				mImgAdd.setVisibility(View.GONE);
				mImgSub.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * This changes visibility only and never sets images, so add and sub keep whatever icons
	 * switchCtl last gave them. For example, a ComponentLine shows delete and the orthogonality
	 * toggle and hides add and sub. A ComponentText shows add, sub and delete.
	 */
	public void switchComponent(ComponentBase cb) {

		if (cb == null) {
			mImgAdd.setVisibility(View.VISIBLE);
			mImgSub.setVisibility(View.VISIBLE);

			mImgDel.setVisibility(View.GONE);
			mLineOrthogonality.setVisibility(View.GONE);
			mLineShowSplitFocus.setVisibility(View.GONE);
		} else {
			mImgDel.setVisibility(View.VISIBLE);
			if (cb instanceof ComponentText) {
				mImgAdd.setVisibility(View.VISIBLE);
				mImgSub.setVisibility(View.VISIBLE);
				mLineOrthogonality.setVisibility(View.GONE);
				mLineShowSplitFocus.setVisibility(View.GONE);
			} else if (cb instanceof ComponentLine) {
				mImgAdd.setVisibility(View.GONE);
				mImgSub.setVisibility(View.GONE);
				mLineOrthogonality.setVisibility(View.VISIBLE);
				mLineShowSplitFocus.setVisibility(View.GONE);
			} else {
				mImgAdd.setVisibility(View.GONE);
				mImgSub.setVisibility(View.GONE);
				mLineOrthogonality.setVisibility(View.GONE);
				mLineShowSplitFocus.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The icon always mirrors isOrthogonality(), so this method is safe to call again after the
	 * flag changes anywhere.
	 */
	public void changeOrthogonalityPicture() {
		boolean bOrghogonality = mPrintDesignActivity.isOrthogonality();
		if (bOrghogonality) {
			mLineOrthogonality.setImageResource(R.drawable.p_orthogonality_yes);
		} else {
			mLineOrthogonality.setImageResource(R.drawable.p_orthogonality_no);
		}
	}

	public void changeLineShowSplitFocusPicture() {
		boolean bLineShowSplitFocus = mPrintDesignActivity.isLineShowSplitFocus();
		if (bLineShowSplitFocus) {
			mLineShowSplitFocus.setImageResource(R.drawable.p_line_split_yes);
		} else {
			mLineShowSplitFocus.setImageResource(R.drawable.p_line_split_no);
		}
	}

	/**
	 * The popup is anchored to the tapped view and filled from the menuId resource. Item ids
	 * without a case are ignored. The listener returns false for every item, including the ones it
	 * handles.
	 */
	private void showPopupMenu(View view, int menuId) {
		// View当前PopupMenu显示的相对View的位置
		PopupMenu popupMenu = new PopupMenu(context, view);
		// menu布局
		popupMenu.getMenuInflater().inflate(menuId, popupMenu.getMenu());
		// menu的item点击事件
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
				case R.id.menu_course:
					PrintDesignActivity.gotoWeb(mPrintDesignActivity,"https://mp.weixin.qq.com/mp/homepage?__biz=EXAMPLE_BIZ_ID&hid=1&sn=EXAMPLE_SN");
					break;
				case R.id.menu_about:
					// The about entry shows only its own menu title as a short toast.
					Toast.makeText(context, item.getTitle(), Toast.LENGTH_SHORT).show();
					break;
				case R.id.menu_blueth:
					mPrintDesignActivity.connectWithoutPrint();
					break;
				case R.id.menu_network:
					mPrintDesignActivity.printerNetSetting();
					break;
				case R.id.menu_system:
					showSystemActivity();
					break;
				}
				return false;
			}
		});
		// menu关闭事件
		popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
			@Override
			public void onDismiss(PopupMenu menu) {

			}
		});

		// 显示
		popupMenu.show();
	}

	private void showSystemActivity() {
		mPrintDesignActivity.showSystemActivity();
	}
	
	/**
	 * This reads the activity's public bDotScale field directly. The dot-scale click listener does
	 * not refresh the icon itself, so this method has to run after bDotScale changes for the icon
	 * to match.
	 */
	public void changeDotScaleStatus() {
		boolean bDotScale = mPrintDesignActivity.bDotScale;
		if (bDotScale) {
			mImgDotScale.setImageResource(R.drawable.p_dot_scale_sel);
		} else {
			mImgDotScale.setImageResource(R.drawable.p_dot_scale);
		}
	}
}
