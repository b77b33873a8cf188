/*
 * Drives the property panel of a label designer: it shows the values of whichever design component
 * is selected, or the page settings when nothing is selected, and sends the user's edits back to
 * the hosting PrintDesignFragment2. init inflates the layout, binds every child widget, gives each
 * a string tag and registers this object as its listener, so each callback dispatches on the tag
 * of the widget that fired. showComponentProperty records the selected component, decides which
 * sub-sections are visible and fills them. Plus/minus buttons, input dialogs and check boxes first
 * update the displayed text, then reach the host, mostly as a CmdUint passed to paraseCmd after
 * setDesignIsModified. Every input dialog stores its editor in the shared inputView field, and
 * onInputDlgClick reads the value back from that field.
 */
package com.printer.activex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.Function;
import com.adapter.IItemSelected;
import com.component.ComponentBase;
import com.component.ComponentImage;
import com.component.ComponentLine;
import com.component.ComponentMultiGroupText;
import com.component.ComponentOneDCode;
import com.component.ComponentShape;
import com.component.ComponentText;
import com.component.ComponentTwoDCode;
import com.component.style.EnumTextStyle;
import com.global.GlobalList;
import com.global.ListItem;
import com.lvrenyang.printescheme.R;
import com.torlaro.home.PrintDesignFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * Every edit callback and the page panel go through printDesignActivity, which only the fragment
 * constructor assigns; with the Context-only constructor that field stays null and any callback
 * that dereferences it throws a NullPointerException.
 */
public class FormBasicProterty extends RelativeLayout implements ImageTextView.IMyClick,
		ImageCheckView.IMyCheckClick, ImageAddSubView.IMyClick, InputDlg.IMyClick, View.OnClickListener {
	ImageTextView m_itv_ObjName;
	Button m_btn_mid_vert;
	Button m_btn_mid_hori;

	/**
	 * Position and size fields; their tags Left, Top, Width and Height route plus, minus and edit
	 * events to the matching branches, and each value is shown with two decimals.
	 */
	ImageAddSubView m_itv_Left;
	ImageAddSubView m_itv_Top;
	ImageAddSubView m_itv_Width;
	ImageAddSubView m_itv_Height;

	ImageTextView m_itv_FontName;
	ImageAddSubView m_itv_FontSize;
	ImageCheckView m_icv_Bold;
	ImageCheckView m_icv_Italic;
	ImageCheckView m_icv_Underline;
	ImageTextView m_icv_FitToFrame;

	/**
	 * m_iasv_RowSpace and m_itv_RowSpace are both bound to R.id.itv_rowspace in init, and the two
	 * ColSpace fields share R.id.itv_colspace, so both names refer to the same widget.
	 */
	ImageAddSubView m_iasv_RowSpace;
	ImageAddSubView m_iasv_ColSpace;

	ImageTextView m_itv_RotateAngle;

	ImageTextView m_itv_ImageFileName;
	ImageTextView m_itv_ImageFromCamera;
	/**
	 * Check box tagged ImageShowAsBin; onMyCheckClick passes its state straight to the host rather
	 * than building a command.
	 */
	ImageCheckView m_icv_ImageShowAsBin;
	ImageTextView m_itv_ImageAutoArrayMode;
	/**
	 * Gray threshold field; the plus and minus handlers keep its value within 0 to 255.
	 */
	ImageAddSubView m_itv_ImageGrayTh;

	ImageTextView m_itv_BarcodeType;
	ImageCheckView m_icv_BarcodeDisplayText;

	ImageTextView m_itv_QRCodeType;
	ImageCheckView m_icv_QRCodeDisplayText;

	ImageAddSubView m_itv_Thickness;

	ImageAddSubView m_itv_RowSpace;
	ImageAddSubView m_itv_ColSpace;

	/**
	 * Lock check box; showComponentProperty sets it from component.isLocked() and onMyCheckClick
	 * sends its state to the host's setLock.
	 */
	ImageCheckView m_itc_lock;

	View mView;

	/**
	 * Sub-sections of the component panel; showComponentProperty sets each of them to VISIBLE or
	 * GONE according to the component type.
	 */
	RelativeLayout mBarcodeView;
	RelativeLayout mQrcodeView;
	RelativeLayout mImageView;
	RelativeLayout mFontView;
	RelativeLayout mThicknessView;

	/**
	 * Page-level settings panel, added to page_property in init and filled by
	 * showComponentProperty when it is called with null.
	 */
	NewFormPageSetting formPageSetting;

	/**
	 * Editor of the most recently opened dialog: an EditText for numeric entries, or the inflated
	 * list layout for list choices. onInputDlgClick casts it to EditText for numeric tags, so
	 * opening a second dialog before the first one answers replaces the view that the first
	 * dialog's ok would read.
	 */
	View inputView;
	private PrintDesignFragment2 printDesignActivity;

	/**
	 * Backing lists for the three choice dialogs, filled once in init by the init* helpers.
	 */
	List m_BarcodeTypeList = new ArrayList();
	List m_QRCodeTypeList = new ArrayList();
	/**
	 * Flat list of pairs: the display label sits at even index 2p and its mode number, as a
	 * string, at odd index 2p+1.
	 */
	List m_ImageArrayModeList = new ArrayList();

	/**
	 * Each adapter keeps the last row the user picked, so a choice dialog reopens with that row
	 * checked.
	 */
	TextStyleListAdapter mTextStyleListAdapter;
	CodeTypeListAdapter mBarcodeTypeListAdapter;
	CodeTypeListAdapter mQRCodeTypeListAdapter;
	TextStyleListAdapter mImageArrayModeListAdapter;
	View mActiveXPropertyView;
	LinearLayout mPagePropertyView;
	/**
	 * Last component passed to showComponentProperty; chooseTextStyle reads its style to preselect
	 * a row.
	 */
	ComponentBase mCurComponent = null;

	Context context;

	/**
	 * Leaves printDesignActivity null; the page settings panel is built with null and the edit
	 * callbacks cannot reach a host.
	 */
	public FormBasicProterty(Context context) {
		super(context);
		this.context = context;
		this.init();
	}

	/**
	 * Assigns printDesignActivity before init because init passes it to NewFormPageSetting.
	 */
	public FormBasicProterty(PrintDesignFragment2 activity) {
		super(activity.requireContext());
		this.context = activity.requireContext();
		this.printDesignActivity = activity;
		this.init();
	}

	private void initImageAutoArrayMode() {
		// Produces [labelNone, "0", labelVert, "1", labelHori, "2"]; changeImageArrayMode and
		// showImageObjInfo both depend on this label-then-number layout.
		String[] array = {context.getResources().getString(R.string.layout_array_none),
				String.format("%d", 0), context.getResources().getString(R.string.layout_array_vert),
				String.format("%d", 1), context.getResources().getString(R.string.layout_array_hori),
				String.format("%d", 2), };

		for (int i = 0; i < array.length; i++) {
			this.m_ImageArrayModeList.add(array[i]);
		}

		// The adapter keeps only the even entries, so the dialog lists three labels and list
		// position p corresponds to label 2p and mode string 2p+1.
		this.mImageArrayModeListAdapter = new TextStyleListAdapter(this.context,
				this.m_ImageArrayModeList);
	}

	/**
	 * Barcode format names; showOneDCodeObjInfo matches a component's format against them with
	 * exact, case-sensitive equals.
	 */
	private void initBarcodeType() {
		String[] array = { "CODE_128", "CODE_93", "CODE_39", "CODABAR",
				"EAN_13", "EAN_8", "UPC_A", "UPC_E",
				"UPC_EAN_EXTENSION" };

		for (int i = 0; i < array.length; i++) {
			this.m_BarcodeTypeList.add(array[i]);
		}

		// CodeTypeListAdapter stores this same list object, so adapter position i is index i here.
		this.mBarcodeTypeListAdapter = new CodeTypeListAdapter(this.context,
				this.m_BarcodeTypeList);
	}

	/**
	 * Two-dimensional code format names, matched the same way by showTwoDCodeObjInfo.
	 */
	private void initQRCodeType() {
		String[] array = { "QR_CODE", "DATA_MATRIX", "PDF_417" };

		for (int i = 0; i < array.length; i++) {
			this.m_QRCodeTypeList.add(array[i]);
		}

		this.mQRCodeTypeListAdapter = new CodeTypeListAdapter(this.context,
				this.m_QRCodeTypeList);
	}

	/**
	 * Order matters: the layout must be inflated and added before any findViewById call, and the
	 * page panel needs printDesignActivity already set by the constructor.
	 */
	private void init() {
		LayoutInflater layoutInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.mView = layoutInflater.inflate(R.layout.mainframe_property_main,
				null);
		this.addView(this.mView);

		this.mPagePropertyView = (LinearLayout) this.mView
				.findViewById(R.id.page_property);

		// Built with whatever printDesignActivity holds at this moment, which is null under the
		// Context-only constructor.
		this.formPageSetting = new NewFormPageSetting(printDesignActivity);
		this.mPagePropertyView.addView(this.formPageSetting);

		this.mActiveXPropertyView = this.mView.findViewById(R.id.activex_property);

		{
			m_itv_ObjName = (ImageTextView) mView.findViewById(R.id.itv_objname);
			
			m_btn_mid_vert = (Button) mView.findViewById(R.id.btn_mid_vert);
			m_btn_mid_hori = (Button) mView.findViewById(R.id.btn_mid_hori);

			m_itv_Left = (ImageAddSubView) mView.findViewById(R.id.itv_left);
			m_itv_Top = (ImageAddSubView) mView.findViewById(R.id.itv_top);
			m_itv_Width = (ImageAddSubView) mView.findViewById(R.id.itv_width);
			m_itv_Height = (ImageAddSubView) mView
					.findViewById(R.id.itv_height);

			m_itv_RowSpace = (ImageAddSubView) mView
					.findViewById(R.id.itv_rowspace);

			m_itv_ColSpace = (ImageAddSubView) mView
					.findViewById(R.id.itv_colspace);

			m_itv_FontName = (ImageTextView) mView
					.findViewById(R.id.itv_fontname);
			m_itv_FontSize = (ImageAddSubView) mView
					.findViewById(R.id.itv_fontsize);
			m_icv_Bold = (ImageCheckView) mView.findViewById(R.id.itv_fontblob);
			m_icv_Italic = (ImageCheckView) mView
					.findViewById(R.id.itv_fontital);
			m_icv_Underline = (ImageCheckView) mView
					.findViewById(R.id.itv_fontunderline);

			m_itv_Thickness = (ImageAddSubView) mView
					.findViewById(R.id.itv_thickness);

			m_iasv_RowSpace = (ImageAddSubView) mView
					.findViewById(R.id.itv_rowspace);
			
			m_iasv_ColSpace = (ImageAddSubView) mView
					.findViewById(R.id.itv_colspace);

			m_itv_RotateAngle = (ImageTextView) mView
					.findViewById(R.id.itv_rotateangle);
			
			m_itv_ImageFileName = (ImageTextView) mView
					.findViewById(R.id.itv_imagefilename);
			m_itv_ImageFromCamera = (ImageTextView) mView
					.findViewById(R.id.itv_imagefromcamera);
			m_icv_ImageShowAsBin = (ImageCheckView) mView
					.findViewById(R.id.itv_imageShowAsBin);
			m_icv_FitToFrame = (ImageTextView) mView
					.findViewById(R.id.itv_fitToFrame);
			m_itv_ImageAutoArrayMode = (ImageTextView) mView
					.findViewById(R.id.itv_image_autoarray_mode);
			m_itv_ImageGrayTh = (ImageAddSubView) mView
					.findViewById(R.id.itv_image_grayth);

			mBarcodeView = (RelativeLayout) mView.findViewById(R.id.barcode);
			mQrcodeView = (RelativeLayout) mView.findViewById(R.id.qrcode);
			// This id comes from the R class of com.fd.baselib rather than the app's own R class.
			mImageView = (RelativeLayout) mView
					.findViewById(com.fd.baselib.R.id.image);
			mFontView = (RelativeLayout) mView.findViewById(R.id.font);
			mThicknessView = (RelativeLayout) mView.findViewById(R.id.thickness);

			this.m_itv_BarcodeType = (ImageTextView) mView
					.findViewById(R.id.itv_barcodetype);
			this.m_icv_BarcodeDisplayText = (ImageCheckView) mView
					.findViewById(R.id.icv_displaytext);

			this.m_itv_QRCodeType = (ImageTextView) mView
					.findViewById(R.id.itv_qrcodetype);
			this.m_icv_QRCodeDisplayText = (ImageCheckView) mView
					.findViewById(R.id.icv_displaytext);

			m_itc_lock = (ImageCheckView) mView.findViewById(R.id.icv_lock);

			// 控件Tag定义
			m_itv_FontName.setTag("FontName");
			// These tag strings are the keys that onMyClick, onMyCheckClick, onAddClick,
			// onSubClick, onAddSubEditClick and onInputDlgClick compare against; renaming one here
			// requires renaming the matching branch in those handlers. The FitToFrame widget
			// carries the tag TextStyle.
			m_itv_FontSize.setTag("FontSize");
			m_icv_Bold.setTag("Bold");
			m_icv_Italic.setTag("Italic");
			m_icv_Underline.setTag("Underline");
			m_icv_FitToFrame.setTag("TextStyle");
			
			// The input dialogs copy these tags as their own tag, so onInputDlgClick learns which
			// field the entry belongs to.
			m_itv_RotateAngle.setTag("RotateAngle");
			m_itv_ImageFileName.setTag("ImageFileName");
			m_itv_ImageFromCamera.setTag("ImageFromCamera");
			m_itv_BarcodeType.setTag("BarcodeType");
			m_icv_BarcodeDisplayText.setTag("BarcodeDisplayText");
			m_itv_QRCodeType.setTag("QRCodeType");
			m_itv_RowSpace.setTag("RowSpace");
			m_itv_ColSpace.setTag("ColSpace");

			m_itv_Left.setTag("Left");
			m_itv_Top.setTag("Top");
			m_itv_Width.setTag("Width");
			m_itv_Height.setTag("Height");

			m_itv_Thickness.setTag("Thickness");
			m_itc_lock.setTag("lock");
			m_icv_ImageShowAsBin.setTag("ImageShowAsBin");
			m_itv_ImageAutoArrayMode.setTag("ImageAutoArrayMode");
			m_itv_ImageGrayTh.setTag("ImageGrayTh");
			
			// 控件事件定制
			m_itv_Left.setOnMyClickListener(this);
			m_itv_Top.setOnMyClickListener(this);
			m_itv_Width.setOnMyClickListener(this);
			m_itv_Height.setOnMyClickListener(this);
			m_itv_RowSpace.setOnMyClickListener(this);
			m_itv_ColSpace.setOnMyClickListener(this);

			m_itv_Thickness.setOnMyClickListener(this);

			m_itv_FontName.setOnMyClickListener(this);
			m_itv_FontSize.setOnMyClickListener(this);
			m_icv_Bold.setOnMyClickListener(this);
			m_icv_Italic.setOnMyClickListener(this);
			m_icv_Underline.setOnMyClickListener(this);
			m_icv_FitToFrame.setOnMyClickListener(this);
			
			m_itv_RotateAngle.setOnMyClickListener(this);
			m_itv_ImageFileName.setOnMyClickListener(this);
			m_itv_ImageFromCamera.setOnMyClickListener(this);
			m_icv_ImageShowAsBin.setOnMyClickListener(this);
			m_itv_ImageAutoArrayMode.setOnMyClickListener(this);
			m_itv_ImageGrayTh.setOnMyClickListener(this);

			m_itv_BarcodeType.setOnMyClickListener(this);
			m_icv_BarcodeDisplayText.setOnMyClickListener(this);

			m_itv_QRCodeType.setOnMyClickListener(this);

			m_itc_lock.setOnMyClickListener(this);

			// The two centring buttons use the standard listener and are handled in onClick by
			// view id rather than by tag.
			this.m_btn_mid_vert.setOnClickListener(this);
			this.m_btn_mid_hori.setOnClickListener(this);

			// The adapters are created once here and reused by every dialog, which is how a
			// selection carries over from one opening to the next.
			this.initBarcodeType();
			this.initQRCodeType();
			this.initImageAutoArrayMode();
		}
	}

	/**
	 * Packs the two sizes as "width*height"; for example 40 and 30 become "40*30" before they
	 * reach formPageSetting.setPageSize.
	 */
	public void setPageSize(int newPageWidth, int newPageHeight) {
		String pageSizeInfo = String.format("%d*%d", newPageWidth,
				newPageHeight);
		this.formPageSetting.setPageSize(pageSizeInfo);
	}

	/**
	 * Builds a centring command with value 0 for the two centre buttons. The design is marked
	 * modified even when the view id matches neither button, in which case no command is sent.
	 */
	@Override
	public void onClick(View v) {
		CmdUint cmd = null;

		if (v.getId() == R.id.btn_mid_vert) {
			cmd = new CmdUint(CmdType.CTLCENTERVERT, 0);
		}
		else if (v.getId() == R.id.btn_mid_hori) {
			cmd = new CmdUint(CmdType.CTLCENTERHORI, 0);
		}

		printDesignActivity.getPaperLayout().setDesignIsModified();
		// 界面已经更新，执行点
		if (cmd != null) {
			this.printDesignActivity.paraseCmd(cmd);
		}
	}

	/**
	 * Hides both top-level panels; showComponentProperty calls this first and then shows exactly
	 * one of them.
	 */
	private void hideAllView() {
		this.mActiveXPropertyView.setVisibility(GONE);
		this.mPagePropertyView.setVisibility(GONE);
	}

	/**
	 * Forwards the string unchanged to the page panel's setPageSize.
	 */
	public void showPageSetDlg(String filename){
		this.formPageSetting.setPageSize(filename);
	}
	
	// 从Activity对象中取值并进行显示
	public void showPositionInfo(float left, float top, float width,
			float height) {
		// Converts each value from dots to the displayed unit by dividing by
		// PaperLayout.dotsPerMm; if that were 8, a left of 100 would show "12.50".
		Log.e("TAG", "showPositionInfo1");
		String tmp = new String();

		tmp = String.format("%.2f", left / PaperLayout.dotsPerMm);
		this.m_itv_Left.setEditText(tmp);

		tmp = String.format("%.2f", top / PaperLayout.dotsPerMm);
		this.m_itv_Top.setEditText(tmp);

		tmp = String.format("%.2f", width / PaperLayout.dotsPerMm);
		this.m_itv_Width.setEditText(tmp);

		tmp = String.format("%.2f", height / PaperLayout.dotsPerMm);
		this.m_itv_Height.setEditText(tmp);
	}

	/**
	 * Does nothing for null. Left and top include the pointShift offset of m_Real_Attribute before
	 * conversion, while width and height are converted without any offset.
	 */
	public void showPositionInfo(ActiveXBase activeX) {
		Log.e("TAG", "showPositionInfo2");
		if (activeX == null) {
			return;
		}

		String tmp = new String();

		tmp = String
				.format("%.2f", (activeX.get_Left() + activeX.m_Real_Attribute.pointShift.x)
						/ PaperLayout.dotsPerMm);
		this.m_itv_Left.setEditText(tmp);

		tmp = String
				.format("%.2f", (activeX.get_Top() + activeX.m_Real_Attribute.pointShift.y)
						/ PaperLayout.dotsPerMm);
		this.m_itv_Top.setEditText(tmp);

		tmp = String.format("%.2f", activeX.get_Width()
				/ PaperLayout.dotsPerMm);
		this.m_itv_Width.setEditText(tmp);

		tmp = String.format("%.2f", activeX.get_Height()
				/ PaperLayout.dotsPerMm);
		this.m_itv_Height.setEditText(tmp);
		
		// Rotation is shown as an integer in the plain text widget rather than in an add/sub
		// field.
		tmp = String.format("%d", activeX.get_Rotation());
		this.m_itv_RotateAngle.setText(tmp);
	}

	/**
	 * Does nothing for null. Unlike the ActiveX overload, values are shown as the component
	 * returns them with no dotsPerMm division, and rotation is cast to int, so 89.7 displays as
	 * "89".
	 */
	public void showPositionInfo(ComponentBase component) {
		Log.e("TAG", "showPositionInfo3");
		if (component == null) {
			return;
		}

		String tmp = new String();

		tmp = String
				.format("%.2f", component.getLeft());
		this.m_itv_Left.setEditText(tmp);

		tmp = String.format("%.2f", component.getTop());
		this.m_itv_Top.setEditText(tmp);

		tmp = String.format("%.2f", component.getWidth());
		this.m_itv_Width.setEditText(tmp);

		tmp = String.format("%.2f", component.getHeight());
		this.m_itv_Height.setEditText(tmp);
		
		tmp = String.format("%d", (int) component.getRotation());
		this.m_itv_RotateAngle.setText(tmp);
	}

	/**
	 * Font size is truncated to an integer, and bold and italic count as checked for any value
	 * above zero.
	 */
	private void showTextObjInfo(ActiveXBase activeX) {
		String tmp = String.format("%d", (int) activeX.fontSize);
		this.m_itv_FontSize.setEditText(tmp);
		this.m_itv_FontName.setText(activeX.fontName);
		this.m_icv_Bold.setCheckResult(activeX.getBold() > 0);
		this.m_icv_Italic.setCheckResult(activeX.getItalic() > 0);
	}

	/**
	 * Fills font fields only for ComponentText and ComponentMultiGroupText; any other type leaves
	 * them unchanged. The multi-group branch sets only size and name.
	 */
	private void showTextObjInfo(ComponentBase component) {
		if (component instanceof ComponentText) {
			String tmp = String.format("%d", (int) ((ComponentText) component).getFontSize());
			this.m_itv_FontSize.setEditText(tmp);
			this.m_itv_FontName.setText(((ComponentText) component).getFontName());
			EnumTextStyle style = ((ComponentText) component).getStyle();
			int id = style.getId();
			tmp = String.format("%d", id);
			// The style row is made visible for single texts; its label is set further down only
			// when the style is found.
			this.m_icv_FitToFrame.setVisibility(VISIBLE);

			this.m_icv_Bold.setCheckResult(((ComponentText) component).getBold() > 0);
			this.m_icv_Italic.setCheckResult(((ComponentText) component).getItalic() > 0);
			this.m_icv_Underline.setCheckResult(((ComponentText) component).getUnderLine() > 0);

			// Spacing is shown with one decimal, while the plus and minus handlers write two.
			this.m_iasv_ColSpace.setEditText(String.format("%.1f",
					((ComponentText) component).getColSpace()));
			this.m_iasv_RowSpace.setEditText(String.format("%.1f",
					((ComponentText) component).getRowSpace()));

			// The index returned for the style is range-checked, so a style missing from
			// g_TextStyleList, such as an index of -1, leaves the previous label on screen.
			int idx = GlobalList.findListIndexByObj(GlobalList.g_TextStyleList, style);
			if (idx >= 0 && idx < GlobalList.g_TextStyleList.size()) {
				ListItem item = (ListItem) GlobalList.g_TextStyleList
						.get(idx);
				this.m_icv_FitToFrame.setText(context.getString(item
						.getTitleResId()));
			}
		}
		else if (component instanceof ComponentMultiGroupText) {
			String tmp = String.format("%d", (int) ((ComponentMultiGroupText) component).getFontSize());
			this.m_itv_FontSize.setEditText(tmp);
			this.m_itv_FontName.setText(((ComponentMultiGroupText) component).getFontName());
		}
	}

	/**
	 * Casts without checking, so the caller must pass a ComponentShape or a ClassCastException is
	 * thrown; showComponentProperty only calls this after an instanceof test.
	 */
	private void showShapeObjInfo(ComponentBase component) {
		String tmp = String.format("%.1f",
				((ComponentShape) component).getThinkness());
		this.m_itv_Thickness.setEditText(tmp);
	}

	/**
	 * Same single cast as for shapes, here to ComponentLine; thickness is shown with one decimal.
	 */
	private void showLineObjInfo(ComponentBase component) {
		String tmp = String.format("%.1f",
				((ComponentLine) component).getThinkness());
		this.m_itv_Thickness.setEditText(tmp);
	}

	/**
	 * Looks the mode number up among the odd entries and shows the label just before it; mode 2
	 * matches "2" at index 5 and shows the label at index 4. An unknown mode leaves the label
	 * unchanged, and the adapter selection is left as it was.
	 */
	private void showImageObjInfo(ComponentBase component) {
		String tmp = String.format("%d", ((ComponentImage) component)
				.getAutoArrayMode());
		for (int i = 1; i < this.m_ImageArrayModeList.size(); i += 2) {
			if (this.m_ImageArrayModeList.get(i).equals(tmp)) {
				this.m_itv_ImageAutoArrayMode
						.setText((String) this.m_ImageArrayModeList.get(i - 1));
				
				break;
			}
		}
	}

	/**
	 * Shows font, human-readable-text state and format. A format found in the list also becomes
	 * the adapter's selected row, so the type dialog opens with it checked; an unlisted format
	 * leaves both the label and the selection unchanged.
	 */
	private void showOneDCodeObjInfo(ComponentBase component) {
		String tmp = String.format("%d", (int) ((ComponentOneDCode) component).getFontSize());
		this.m_itv_FontSize.setEditText(tmp);
		this.m_itv_FontName.setText(((ComponentOneDCode) component).getFontName());
		// Any non-zero getEnableShowHrt value counts as checked.
		this.m_icv_BarcodeDisplayText.setCheckResult((((ComponentOneDCode) component).getEnableShowHrt() != 0));

		String barcodeFormat = ((ComponentOneDCode) component).getBarcodeFormat();
		for (int i = 0; i < this.m_BarcodeTypeList.size(); i++) {
			if (this.m_BarcodeTypeList.get(i).equals(barcodeFormat)) {
				this.m_itv_BarcodeType.setText(barcodeFormat);
				this.mBarcodeTypeListAdapter.setSelectItem(i);
				
				break;
			}
		}
	}

	/**
	 * Same steps as the one-dimensional case, using the two-dimensional format list and its
	 * adapter.
	 */
	private void showTwoDCodeObjInfo(ComponentBase component) {
		String tmp = String.format("%d", (int) ((ComponentTwoDCode) component).getFontSize());
		this.m_itv_FontSize.setEditText(tmp);
		this.m_itv_FontName.setText(((ComponentTwoDCode) component).getFontName());
		this.m_icv_QRCodeDisplayText.setCheckResult(((ComponentTwoDCode) component).getEnableShowHrt() != 0);

		String barcodeFormat = ((ComponentTwoDCode) component).getBarcodeFormat();
		for (int i = 0; i < this.m_QRCodeTypeList.size(); i++) {
			if (this.m_QRCodeTypeList.get(i).equals(barcodeFormat)) {
				this.m_itv_QRCodeType.setText(barcodeFormat);
				this.mQRCodeTypeListAdapter.setSelectItem(i);
				
				break;
			}
		}
	}

	/**
	 * Null selects the page panel, anything else selects the component panel. The first matching
	 * instanceof branch wins, and a component of none of the listed types leaves the five
	 * sub-sections as the previous call set them, since hideAllView does not touch them.
	 */
	public void showComponentProperty(ComponentBase component) {
		this.mCurComponent = component;

		this.hideAllView();

		if (component == null) {

			// 有关页面相关内容，从printDesignActivity中获取并显示
			this.mPagePropertyView.setVisibility(VISIBLE);

			// Runs before any of the getters below are read, so the page panel shows the values as
			// they stand after this call.
			this.printDesignActivity.applyUniformPrintSettings();

			this.formPageSetting.displayDensity(this.printDesignActivity
					.getDensity());
			this.formPageSetting.displayPrinterDpi(this.printDesignActivity
					.getPrinterDpi());
			this.formPageSetting.displayOffset(this.printDesignActivity
					.getOffset());
			this.formPageSetting.displayGapSize(this.printDesignActivity
					.getGapSize());
			this.formPageSetting.displayPageSize(
					this.printDesignActivity.getPageWidth(),
					this.printDesignActivity.getPageHeight());
			this.formPageSetting.displaySensor(this.printDesignActivity
					.getSensor());
			this.formPageSetting.displaySpeed(this.printDesignActivity
					.getSpeed());
			this.formPageSetting
					.displayPrintMode(this.printDesignActivity
							.getPrintModeHeatOrThermal());
			this.formPageSetting
					.displayCutterMode(this.printDesignActivity
							.getCutterMode());
			this.formPageSetting
			.displayHandleShake(this.printDesignActivity
					.getHandleShake());

		} else {
			
			// The lock state is refreshed for every component type before the type-specific
			// filling.
			this.m_itc_lock.setCheckResult(component.isLocked());
			// 具体地显示对应的属性
			this.mActiveXPropertyView.setVisibility(VISIBLE);
			this.m_itv_ObjName.setText(component.getObjName());

			// Position, size and rotation are filled for every component type, using the overload
			// that shows raw component values.
			this.showPositionInfo(component);
			// 按类型显示具体对象的信息
			if (component instanceof ComponentText) {
				this.showTextObjInfo(component);
				this.mFontView.setVisibility(VISIBLE);
				this.mBarcodeView.setVisibility(GONE);
				this.mQrcodeView.setVisibility(GONE);
				this.mImageView.setVisibility(GONE);
				this.mThicknessView.setVisibility(GONE);
			} else if (component instanceof ComponentMultiGroupText) {
				this.showTextObjInfo(component);
				this.mFontView.setVisibility(VISIBLE);
				this.mBarcodeView.setVisibility(GONE);
				this.mQrcodeView.setVisibility(GONE);
				this.mImageView.setVisibility(GONE);
				this.mThicknessView.setVisibility(GONE);
			} else if (component instanceof ComponentOneDCode) {
				// Barcodes show both the barcode section and the font section, because a barcode
				// also has a font for its text.
				this.showOneDCodeObjInfo(component);
				this.mBarcodeView.setVisibility(VISIBLE);
				this.mFontView.setVisibility(VISIBLE);
				this.mImageView.setVisibility(GONE);
				this.mQrcodeView.setVisibility(GONE);
				this.mThicknessView.setVisibility(GONE);
			} else if (component instanceof ComponentTwoDCode) {
				this.showTwoDCodeObjInfo(component);
				this.mBarcodeView.setVisibility(GONE);
				this.mFontView.setVisibility(VISIBLE);
				this.mImageView.setVisibility(GONE);
				this.mQrcodeView.setVisibility(VISIBLE);
				this.mThicknessView.setVisibility(GONE);
			} else if (component instanceof ComponentLine) {
				this.showLineObjInfo(component);
				this.mBarcodeView.setVisibility(GONE);
				this.mFontView.setVisibility(GONE);
				this.mImageView.setVisibility(GONE);
				this.mQrcodeView.setVisibility(GONE);
				this.mThicknessView.setVisibility(VISIBLE);
			} else if (component instanceof ComponentShape) {
				this.showShapeObjInfo(component);
				this.mBarcodeView.setVisibility(GONE);
				this.mFontView.setVisibility(GONE);
				this.mImageView.setVisibility(GONE);
				this.mQrcodeView.setVisibility(GONE);
				this.mThicknessView.setVisibility(VISIBLE);
			} else if (component instanceof ComponentImage) {
				this.showImageObjInfo(component);
				this.mBarcodeView.setVisibility(GONE);
				this.mFontView.setVisibility(GONE);
				this.mImageView.setVisibility(VISIBLE);
				this.mQrcodeView.setVisibility(GONE);
				this.mThicknessView.setVisibility(GONE);
			}
		}
	}

	/**
	 * Each set* method below follows the same pattern: a fresh EditText prefilled with the current
	 * text becomes inputView, and the dialog carries the widget's tag so that onInputDlgClick
	 * knows which field to apply on ok.
	 */
	private void setFontSize(String oldFontSize) {
		this.inputView = new EditText(this.context);
		((EditText) this.inputView).setText(oldFontSize);

		InputDlg inputDlg = new InputDlg(this.context, this.inputView,
				this.context.getResources().getString(R.string.input_font_size),
				(String) this.m_itv_FontSize.getTag());
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	/**
	 * Opens the numeric dialog for the Left tag, with the left-margin prompt.
	 */
	private void setLeft(String text) {
		this.inputView = new EditText(this.context);
		((EditText) this.inputView).setText(text);

		InputDlg inputDlg = new InputDlg(this.context, this.inputView,
				this.context.getResources().getString(R.string.input_left_margin),
				(String) this.m_itv_Left.getTag());
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setTop(String text) {
		this.inputView = new EditText(this.context);
		((EditText) this.inputView).setText(text);

		InputDlg inputDlg = new InputDlg(this.context, this.inputView,
				this.context.getResources().getString(R.string.input_top_margin),
				(String) this.m_itv_Top.getTag());
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setWidth(String text) {
		this.inputView = new EditText(this.context);
		((EditText) this.inputView).setText(text);

		InputDlg inputDlg = new InputDlg(this.context, this.inputView,
				this.context.getResources().getString(R.string.input_width),
				(String) this.m_itv_Width.getTag());
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setHeight(String text) {
		this.inputView = new EditText(this.context);
		((EditText) this.inputView).setText(text);

		InputDlg inputDlg = new InputDlg(this.context, this.inputView,
				this.context.getResources().getString(R.string.input_height),
				(String) this.m_itv_Height.getTag());
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	/**
	 * The row and column spacing dialogs take their tags from the same shared widgets that the
	 * m_iasv fields point to.
	 */
	private void setRowSpace(String text) {
		this.inputView = new EditText(this.context);
		((EditText) this.inputView).setText(text);

		InputDlg inputDlg = new InputDlg(this.context, this.inputView,
				this.context.getResources().getString(R.string.input_row_space),
				(String) this.m_itv_RowSpace.getTag());
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setColSpace(String text) {
		this.inputView = new EditText(this.context);
		((EditText) this.inputView).setText(text);

		InputDlg inputDlg = new InputDlg(this.context, this.inputView,
				this.context.getResources().getString(R.string.input_col_space),
				(String) this.m_itv_ColSpace.getTag());
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	private void setThickness(String text) {
		this.inputView = new EditText(this.context);
		((EditText) this.inputView).setText(text);

		InputDlg inputDlg = new InputDlg(this.context, this.inputView,
				this.context.getResources().getString(R.string.input_line_thickness),
				(String) this.m_itv_Thickness.getTag());
		inputDlg.setClickListener(this);
		inputDlg.show();
	}
	
	/**
	 * Threshold dialog; on ok onInputDlgClick parses the entry as an integer before any command is
	 * built.
	 */
	private void setImageGrayTh(String text) {
		this.inputView = new EditText(this.context);
		((EditText) this.inputView).setText(text);

		InputDlg inputDlg = new InputDlg(this.context, this.inputView,
				this.context.getResources().getString(R.string.input_image_bw_threshold),
				(String) this.m_itv_ImageGrayTh.getTag());
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	/**
	 * Reuses the shared barcode adapter inside a freshly inflated list. Tapping a row only moves
	 * the selection; the format is applied in onInputDlgClick when the dialog returns ok, by
	 * reading getSelectItem.
	 */
	private void setBarcodeType(String barcodeType) {
		this.inputView = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.list_extdata, null);

		ListView lv = (ListView) this.inputView
				.findViewById(R.id.lv_extdata);
		lv.setAdapter(this.mBarcodeTypeListAdapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FormBasicProterty.this.mBarcodeTypeListAdapter
						.setSelectItem(position);
				// Forces the list to redraw, so the checked icon and red label move to the tapped
				// row.
				FormBasicProterty.this.mBarcodeTypeListAdapter
						.notifyDataSetInvalidated();
			}
		});
		
		InputDlg inputDlg = new InputDlg(this.context, this.inputView,
				this.context.getResources().getString(R.string.select_barcode_format),
				(String) this.m_itv_BarcodeType.getTag());
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	/**
	 * Same flow as the barcode dialog, using the two-dimensional format adapter and the QRCodeType
	 * tag.
	 */
	private void setQRCodeType(String codeType) {
		this.inputView = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.list_extdata, null);

		ListView lv = (ListView) this.inputView
				.findViewById(R.id.lv_extdata);
		lv.setAdapter(this.mQRCodeTypeListAdapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FormBasicProterty.this.mQRCodeTypeListAdapter
						.setSelectItem(position);
				FormBasicProterty.this.mQRCodeTypeListAdapter
						.notifyDataSetInvalidated();
			}
		});
		
		InputDlg inputDlg = new InputDlg(this.context, this.inputView,
				this.context.getResources().getString(R.string.select_qrcode_format),
				(String) this.m_itv_QRCodeType.getTag());
		inputDlg.setClickListener(this);
		inputDlg.show();
	}
	
	/**
	 * Rotation dialog; onInputDlgClick accepts only an integer entry for it.
	 */
	private void setRotateAngle(String text) {
		this.inputView = new EditText(this.context);
		((EditText) this.inputView).setText(text);

		InputDlg inputDlg = new InputDlg(this.context, this.inputView,
				this.context.getResources().getString(R.string.input_rotate_angle),
				(String) this.m_itv_RotateAngle.getTag());
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	/**
	 * Updates the label first and then calls the host directly; no command is built and the caller
	 * does not mark the design modified beyond its common step.
	 */
	private void changeBarcodeType(int idx) {
		String newBarcodeType = (String) this.mBarcodeTypeListAdapter
				.getItem(idx);
		this.m_itv_BarcodeType.setText(newBarcodeType);
		this.printDesignActivity.changeBarcodeType(newBarcodeType);
	}

	/**
	 * Same as changeBarcodeType, for the two-dimensional format.
	 */
	private void changeQRCodeType(int idx) {
		String newQRCodeType = (String) this.mQRCodeTypeListAdapter
				.getItem(idx);
		this.m_itv_QRCodeType.setText(newQRCodeType);
		this.printDesignActivity.changeQRCodeType(newQRCodeType);
	}

	private void changeTextStyle(int idx) {

	}

	/**
	 * Maps list position p to label 2p and mode string 2p+1; for p = 1 the label is the vertical
	 * entry and the host receives parseInt("1") = 1.
	 */
	private void changeImageArrayMode(int idx) {
		String mode = (String) this.m_ImageArrayModeList.get(1 + 2 * idx);
		this.m_itv_ImageAutoArrayMode.setText((String) this.m_ImageArrayModeList
				.get(2 * idx));

		this.printDesignActivity.setImageAutoArrayMode(Integer
				.parseInt(mode));
	}

	/**
	 * Only the result "ok" applies an entry. Inside, the do/while(false) block lets each tag
	 * branch break out once handled. The design is marked modified for every result, and a command
	 * is sent only when a branch built one.
	 */
	@Override
	public void onInputDlgClick(String result, String tag) {
		CmdUint cmd = null;
		if (result.equals("ok")) {
			String str = null;
			int value = 0;

			do {
				if (tag.equals("FontSize")) {
					str = ((EditText) this.inputView).getText().toString();
					// If the entry is not an integer, the field keeps its value and no command is
					// built. The design is still marked modified below.
					try {
						value = Integer.parseInt(str);
					} catch (Exception e) {
						break;
					}
					this.m_itv_FontSize.setEditText(str);
					cmd = new CmdUint(CmdType.FONTSIZE, value);
					break;
				}

				// Left, Top, Width, Height, RowSpace, ColSpace and Thickness put the entered text
				// into the command as-is; this method does no parsing for them.
				if (tag.equals("Left")) {
					str = ((EditText) this.inputView).getText().toString();
					this.m_itv_Left.setEditText(str);

					cmd = new CmdUint(CmdType.CHANGELEFT, str);

					break;
				}

				if (tag.equals("Top")) {
					str = ((EditText) this.inputView).getText().toString();
					this.m_itv_Top.setEditText(str);

					cmd = new CmdUint(CmdType.CHANGETOP, str);

					break;
				}

				if (tag.equals("Width")) {
					str = ((EditText) this.inputView).getText().toString();
					this.m_itv_Width.setEditText(str);

					cmd = new CmdUint(CmdType.CHANGEWIDTH, str);

					break;
				}

				if (tag.equals("Height")) {
					str = ((EditText) this.inputView).getText().toString();
					this.m_itv_Height.setEditText(str);

					cmd = new CmdUint(CmdType.CHANGEHEIGHT, str);

					break;
				}

				if (tag.equals("RowSpace")) {
					str = ((EditText) this.inputView).getText().toString();
					this.m_itv_RowSpace.setEditText(str);

					cmd = new CmdUint(CmdType.CHANGEROWSPACE, str);

					break;
				}

				if (tag.equals("ColSpace")) {
					str = ((EditText) this.inputView).getText().toString();
					this.m_itv_ColSpace.setEditText(str);

					cmd = new CmdUint(CmdType.CHANGECOLSPACE, str);

					break;
				}

				if (tag.equals("Thickness")) {
					str = ((EditText) this.inputView).getText().toString();
					this.m_itv_Thickness.setEditText(str);
					cmd = new CmdUint(CmdType.CHANGETHICKNESS, str);
					break;
				}

				// An entry that is not an integer ends the branch with no change on screen and no
				// command.
				if (tag.equals("RotateAngle")) {
					str = ((EditText) this.inputView).getText().toString();
					try {
						value = Integer.parseInt(str);
					} catch (Exception e) {
						break;
					}
					this.m_itv_RotateAngle.setText(str);
					cmd = new CmdUint(CmdType.ROTATE, value);
					break;
				}

				// The list-choice tags apply their change directly through the host, so cmd stays
				// null and paraseCmd is not called for them.
				if (tag.equals("BarcodeType")) {
					this.changeBarcodeType(this.mBarcodeTypeListAdapter
							.getSelectItem());
					break;
				}

				if (tag.equals("QRCodeType")) {
					this.changeQRCodeType(this.mQRCodeTypeListAdapter
							.getSelectItem());
					break;
				}

				if (tag.equals("TextStyle")) {
					this.changeTextStyle(this.mTextStyleListAdapter
							.getSelectItem());
					break;
				}
				
				if (tag.equals("ImageAutoArrayMode")) {
					this.changeImageArrayMode(this.mImageArrayModeListAdapter
							.getSelectItem());
					break;
				}
				
				// The threshold is sent as an integer command only when the entry parses.
				if (tag.equals("ImageGrayTh")) {
					str = ((EditText) this.inputView).getText().toString();
					this.m_itv_ImageGrayTh.setEditText(str);
					try {
						value = Integer.parseInt(str);
					} catch (Exception e) {
						break;
					}
					cmd = new CmdUint(CmdType.CHANGEGRAYTH, value);
					break;
				}

			} while (false);
		}

		this.printDesignActivity.getPaperLayout().setDesignIsModified();
		// 界面已经更新，执行点
		if (cmd != null) {
			this.printDesignActivity.paraseCmd(cmd);
		}
	}

	@Override
	public void onMyClick(ImageTextView value) {
		// Dispatches taps on plain text rows by tag; any tag without a branch here is ignored.
		String flag = (String) value.getTag();
		do {

			if (flag.equals("RotateAngle")) {
				this.setRotateAngle(this.m_itv_RotateAngle.getText());
				break;
			}
			
			// Both image sources start an activity through the host; the chosen image arrives
			// later in the host's activity result handling, not here.
			if (flag.equals("ImageFileName")) {
				this.chooseFile(IntentKind.REQUEST_CODE_GET_IMAGE);
				break;
			}
			
			if (flag.equals("ImageFromCamera")) {
				this.TakeImageFromCamera(IntentKind.REQUEST_CODE_GET_IMAGE);
				break;
			}

			if (flag.equals("BarcodeType")) {
				this.setBarcodeType(this.m_itv_BarcodeType.getText());
				break;
			}

			if (flag.equals("QRCodeType")) {
				this.setQRCodeType(this.m_itv_QRCodeType.getText());
				break;
			}

			if (flag.equals("Left")) {
				this.m_itv_Left.setEditText("1000");
				break;
			}
			
			// An empty font name is replaced by a fixed default name before the font chooser
			// opens, so the host always receives a non-empty name.
			if (flag.equals("FontName")) {
				if (TextUtils.isEmpty(value.getText())){
					this.chooseFont(IntentKind.REQUEST_CODE_GET_FONT, "无体");
				}else{
					this.chooseFont(IntentKind.REQUEST_CODE_GET_FONT, value.getText());
				}
				
				break;
			}

			// The text style row opens a single-choice list rather than an InputDlg, so its result
			// does not pass through onInputDlgClick.
			if (flag.equals("TextStyle")) {
				String str = this.m_icv_FitToFrame.getText();
				chooseTextStyle(str);
				
				break;
			}
			
			if (flag.equals("ImageAutoArrayMode")) {
				String str = this.m_itv_ImageAutoArrayMode.getText();
				this.chooseImageAutoArrayMode(str);
				
				break;
			}

		} while (false);
	}
	
	/**
	 * Forwards to the host together with the request code, so the host's result handling
	 * identifies the font request.
	 */
	private void chooseFont(int requestGetFont, String fontName) {
		this.printDesignActivity.chooseFont(requestGetFont, fontName);
	}


	private void changeBarcodeDisplayText(boolean checked) {

	}

	/**
	 * The position indexes GlobalList.g_TextStyleList itself, not the list passed in. Positions
	 * outside that list are ignored; otherwise the label is updated and the host receives the
	 * style id, which requires the item's object to be an EnumTextStyle.
	 */
	private void TextStyleChanged(List arrayList, int position) {
		if (position >= 0 && position < GlobalList.g_TextStyleList.size()) {
			ListItem item = (ListItem) GlobalList.g_TextStyleList.get(position);
			this.m_icv_FitToFrame.setText(context.getString(item.getTitleResId()));

			EnumTextStyle style = (EnumTextStyle) item.getObj();
			this.printDesignActivity.changeTextStyle(style.getId());
		}
	}

	/**
	 * Preselects the current component's style when it is a single or multi-group text; for other
	 * types the dialog opens with null selected. Negative positions from the callback are dropped
	 * before TextStyleChanged runs.
	 */
	private void chooseTextStyle(String value) {
		EnumTextStyle selectedStyle = null;

		if (this.mCurComponent instanceof ComponentText)
			selectedStyle = ((ComponentText) this.mCurComponent).getStyle();

		if (this.mCurComponent instanceof ComponentMultiGroupText)
			selectedStyle = ((ComponentMultiGroupText) this.mCurComponent).getStyle();

		Function.showOneTextSingleSelect(this.context,
				R.string.text_property_style_select_text_sytle,
				GlobalList.g_TextStyleList, selectedStyle, new IItemSelected() {
					@Override
					public void onItemSelected(List arrayList, int position) {
						if (position >= 0) {
							TextStyleChanged(arrayList, position);
						}
					}
				});
	}

	/**
	 * Same list dialog flow as the barcode dialog, using the array-mode adapter; the chosen row is
	 * applied by changeImageArrayMode on ok.
	 */
	private void chooseImageAutoArrayMode(String value) {
		this.inputView = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.list_extdata, null);

		ListView lv = (ListView) this.inputView
				.findViewById(R.id.lv_extdata);
		lv.setAdapter(this.mImageArrayModeListAdapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FormBasicProterty.this.mImageArrayModeListAdapter
						.setSelectItem(position);
				FormBasicProterty.this.mImageArrayModeListAdapter
						.notifyDataSetInvalidated();
			}
		});
		
		InputDlg inputDlg = new InputDlg(this.context, this.inputView,
				this.context.getResources().getString(R.string.select_array_mode),
				(String) this.m_itv_ImageAutoArrayMode.getTag());
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	/**
	 * Sends each check box state straight to the host as a boolean, or as 1 or 0 for the font
	 * styles. Unlike the add/sub handlers, no command is built and the design is not marked
	 * modified here.
	 */
	@Override
	public void onMyCheckClick(ImageCheckView value) {
		String flag = (String) value.getTag();

		do {
			if (flag.equals("BarcodeDisplayText")) {
				this.changeBarcodeDisplayText(this.m_icv_BarcodeDisplayText
						.getChekcResult());
				break;
			}
			
			if (flag.equals("lock")) {
				this.printDesignActivity.setLock(value.getChekcResult());
				break;
			}

			if (flag.equals("ImageShowAsBin")) {
				this.printDesignActivity.setComponentImageShowAsBin(m_icv_ImageShowAsBin.getChekcResult());
				break;
			}
			
			if (flag.equals("Bold")) {
				this.printDesignActivity.changeTextBold(this.m_icv_Bold
						.getChekcResult() ? 1 : 0);
				break;
			}

			if (flag.equals("Italic")) {
				this.printDesignActivity.changeTextItalic(this.m_icv_Italic
						.getChekcResult() ? 1 : 0);
				break;
			}

			if (flag.equals("Underline")) {
				this.printDesignActivity
						.changeTextUnderline(this.m_icv_Underline
								.getChekcResult() ? 1 : 0);
				break;
			}
			
			// These two tags map to the fixed mode numbers 1 and 2, the same values used in the
			// array-mode list.
			if (flag.equals("ImageVertArray")) {
				this.printDesignActivity
						.setImageAutoArrayMode(1);
				break;
			}
			
			if (flag.equals("ImageHoriArray")) {
				this.printDesignActivity
						.setImageAutoArrayMode(2);
				break;
			}
		} while (false);
	}

	/**
	 * Increments the field named by the tag, writes the new text back and builds a matching
	 * command. Unparsable text falls back to a per-field default: FontSize 10 gives 11, position,
	 * size and spacing 0 give "1.00", Thickness 1 gives "1.10", and ImageGrayTh 240 gives 241.
	 */
	@Override
	public void onAddClick(ImageAddSubView value) {
		String flag = (String) value.getTag();
		CmdUint cmd = null;

		do {
			if (flag.equals("FontSize")) {
				int fontSize = 10;
				String tmp = value.getEditText();

				try {
					fontSize = Integer.parseInt(tmp);
				} catch (Exception e) {
					fontSize = 10;
				}
				// Font size has no upper clamp here; only onSubClick enforces a floor.
				fontSize += 1;
				tmp = String.format("%d", fontSize);
				this.m_itv_FontSize.setEditText(tmp);
				cmd = new CmdUint(CmdType.FONTSIZE, fontSize);

				break;
			}

			if (flag.equals("Left")) {
				float left = 0;
				String tmp = value.getEditText();

				try {
					left = Float.parseFloat(tmp);
				} catch (Exception e) {
					left = 0;
				}
				// The position and size fields step by one displayed unit, and the command carries
				// the reformatted two-decimal string, not the float.
				left += 1;
				tmp = String.format("%.2f", left);
				this.m_itv_Left.setEditText(tmp);
				cmd = new CmdUint(CmdType.CHANGELEFT, tmp);

				break;
			}
			
			if (flag.equals("Top")) {
				float top = 0;
				String tmp = value.getEditText();

				try {
					top = Float.parseFloat(tmp);
				} catch (Exception e) {
					top = 0;
				}
				top += 1;
				tmp = String.format("%.2f", top);
				this.m_itv_Top.setEditText(tmp);
				cmd = new CmdUint(CmdType.CHANGETOP, tmp);

				break;
			}
			
			if (flag.equals("Width")) {
				float width = 0;
				String tmp = value.getEditText();

				try {
					width = Float.parseFloat(tmp);
				} catch (Exception e) {
					width = 0;
				}
				width += 1;
				
				tmp = String.format("%.2f", width);
				this.m_itv_Width.setEditText(tmp);
				cmd = new CmdUint(CmdType.CHANGEWIDTH, tmp);

				break;
			}
			
			if (flag.equals("Height")) {
				float height = 0;
				String tmp = value.getEditText();

				try {
					height = Float.parseFloat(tmp);
				} catch (Exception e) {
					height = 0;
				}
				height += 1;
				
				tmp = String.format("%.2f", height);
				this.m_itv_Height.setEditText(tmp);
				cmd = new CmdUint(CmdType.CHANGEHEIGHT, tmp);

				break;
			}
			
			if (flag.equals("RowSpace")) {
				float space = 0;
				String tmp = value.getEditText();

				try {
					space = Float.parseFloat(tmp);
				} catch (Exception e) {
					space = 0;
				}
				space += 1;
				tmp = String.format("%.2f", space);
				this.m_itv_RowSpace.setEditText(tmp);
				cmd = new CmdUint(CmdType.CHANGEROWSPACE, tmp);

				break;
			}

			if (flag.equals("ColSpace")) {
				float space = 0;
				String tmp = value.getEditText();

				try {
					space = Float.parseFloat(tmp);
				} catch (Exception e) {
					space = 0;
				}
				space += 1;
				tmp = String.format("%.2f", space);
				this.m_itv_ColSpace.setEditText(tmp);
				cmd = new CmdUint(CmdType.CHANGECOLSPACE, tmp);
				break;
			}
			
			if (flag.equals("Thickness")) {
				float space = 1;
				String tmp = value.getEditText();

				try {
					space = Float.parseFloat(tmp);
				} catch (Exception e) {
					space = 1;
				}
				// Thickness steps by a tenth: "1.00" becomes 1.1 and is shown and sent as "1.10".
				space += 0.1f;
				tmp = String.format("%.2f", space);
				this.m_itv_Thickness.setEditText(tmp);
				cmd = new CmdUint(CmdType.CHANGETHICKNESS, tmp);
				break;
			}
			
			if (flag.equals("ImageGrayTh")) {
				int grayth = 240;
				String tmp = value.getEditText();

				try {
					grayth = Integer.parseInt(tmp);
				} catch (Exception e) {
					grayth = 240;
				}
				grayth++;
				// The threshold is capped at 255, so "255" stays at 255.
				if (grayth > 255) grayth = 255;
				
				tmp = String.format("%d", grayth);
				this.m_itv_ImageGrayTh.setEditText(tmp);
				cmd = new CmdUint(CmdType.CHANGEGRAYTH, grayth);
				break;
			}
		} while (false);

		// Runs for every tag, including ones that built no command.
		this.printDesignActivity.getPaperLayout().setDesignIsModified();
		if (cmd != null) {
			this.printDesignActivity.paraseCmd(cmd);
		}
	}

	/**
	 * Mirror of onAddClick with floors: font size never drops below 1 ("1" becomes 0, then 1),
	 * spacing never below 0, thickness never below 0.1, and the threshold never below 0.
	 */
	@Override
	public void onSubClick(ImageAddSubView value) {
		String flag = (String) value.getTag();
		CmdUint cmd = null;

		do {
			if (flag.equals("FontSize")) {
				int fontSize = 10;
				String tmp = value.getEditText();

				try {
					fontSize = Integer.parseInt(tmp);
				} catch (Exception e) {
					fontSize = 10;
				}
				fontSize -= 1;
				if (fontSize <= 0) {
					fontSize = 1;
				}
				tmp = String.format("%d", fontSize);
				this.m_itv_FontSize.setEditText(tmp);
				cmd = new CmdUint(CmdType.FONTSIZE, fontSize);

				break;
			}

			if (flag.equals("Left")) {
				float left = 0;
				String tmp = value.getEditText();

				try {
					left = Float.parseFloat(tmp);
				} catch (Exception e) {
					left = 0;
				}
				left -= 1;
				tmp = String.format("%.2f", left);
				this.m_itv_Left.setEditText(tmp);
				cmd = new CmdUint(CmdType.CHANGELEFT, tmp);

				break;
			}
			
			if (flag.equals("Top")) {
				float top = 0;
				String tmp = value.getEditText();

				try {
					top = Float.parseFloat(tmp);
				} catch (Exception e) {
					top = 0;
				}
				top -= 1;
				tmp = String.format("%.2f", top);
				this.m_itv_Top.setEditText(tmp);
				cmd = new CmdUint(CmdType.CHANGETOP, tmp);

				break;
			}
			
			if (flag.equals("Width")) {
				float width = 0;
				String tmp = value.getEditText();

				try {
					width = Float.parseFloat(tmp);
				} catch (Exception e) {
					width = 0;
				}
				width -= 1;
				// A result below zero is replaced by 2, so "0.50" becomes -0.5, then 2, and is
				// shown and sent as "2.00".
				if (width < 0) width = 2;
				
				tmp = String.format("%.2f", width);
				this.m_itv_Width.setEditText(tmp);
				cmd = new CmdUint(CmdType.CHANGEWIDTH, tmp);

				break;
			}
			
			if (flag.equals("Height")) {
				float height = 0;
				String tmp = value.getEditText();

				try {
					height = Float.parseFloat(tmp);
				} catch (Exception e) {
					height = 0;
				}
				height -= 1;
				if (height < 0) height = 2;
				
				tmp = String.format("%.2f", height);
				this.m_itv_Height.setEditText(tmp);
				cmd = new CmdUint(CmdType.CHANGEHEIGHT, tmp);

				break;
			}

			if (flag.equals("RowSpace")) {
				float space = 0;
				String tmp = value.getEditText();

				try {
					space = Float.parseFloat(tmp);
				} catch (Exception e) {
					space = 0;
				}
				space -= 1;
				if (space < 0) space = 0;

				tmp = String.format("%.2f", space);
				this.m_itv_RowSpace.setEditText(tmp);
				cmd = new CmdUint(CmdType.CHANGEROWSPACE, tmp);
				
				break;
			}

			if (flag.equals("ColSpace")) {
				float space = 0;
				String tmp = value.getEditText();

				try {
					space = Float.parseFloat(tmp);
				} catch (Exception e) {
					space = 0;
				}
				space -= 1;
				if (space < 0) space = 0;
				
				tmp = String.format("%.2f", space);
				this.m_itv_ColSpace.setEditText(tmp);
				cmd = new CmdUint(CmdType.CHANGECOLSPACE, tmp);
				break;
			}
			
			if (flag.equals("Thickness")) {
				float space = 1;
				String tmp = value.getEditText();

				try {
					space = Float.parseFloat(tmp);
				} catch (Exception e) {
					space = 1;
				}
				// The subtraction runs in double and is cast back, so "0.15" gives about 0.05, is
				// raised to 0.1 and is shown as "0.10".
				space = (float) (space - 0.1);
				if (space < 0.1) space = 0.1f;

				tmp = String.format("%.2f", space);
				this.m_itv_Thickness.setEditText(tmp);
				cmd = new CmdUint(CmdType.CHANGETHICKNESS, tmp);
				break;
			}
			
			if (flag.equals("ImageGrayTh")) {
				int grayth = 240;
				String tmp = value.getEditText();

				try {
					grayth = Integer.parseInt(tmp);
				} catch (Exception e) {
					grayth = 240;
				}
				grayth--;
				if (grayth < 0) grayth = 0;
				
				tmp = String.format("%d", grayth);
				this.m_itv_ImageGrayTh.setEditText(tmp);
				cmd = new CmdUint(CmdType.CHANGEGRAYTH, grayth);
				break;
			}
		} while (false);

		this.printDesignActivity.getPaperLayout().setDesignIsModified();
		if (cmd != null) {
			this.printDesignActivity.paraseCmd(cmd);
		}
	}

	/**
	 * Tapping the number of an add/sub field opens the matching input dialog prefilled with the
	 * current text; the new value is applied later in onInputDlgClick.
	 */
	@Override
	public void onAddSubEditClick(ImageAddSubView value) {
		String flag = (String) value.getTag();

		do {
			if (flag.equals("FontSize")) {
				this.setFontSize(this.m_itv_FontSize.getEditText());
				break;
			}

			if (flag.equals("Left")) {
				this.setLeft(this.m_itv_Left.getEditText());
				break;
			}

			if (flag.equals("Top")) {
				this.setTop(this.m_itv_Top.getEditText());
				break;
			}

			if (flag.equals("Width")) {
				this.setWidth(this.m_itv_Width.getEditText());
				break;
			}

			if (flag.equals("Height")) {
				this.setHeight(this.m_itv_Height.getEditText());
				break;
			}

			if (flag.equals("RowSpace")) {
				this.setRowSpace(this.m_itv_RowSpace.getEditText());
				break;
			}

			if (flag.equals("ColSpace")) {
				this.setColSpace(this.m_itv_ColSpace.getEditText());
				break;
			}
			
			if (flag.equals("Thickness")) {
				this.setThickness(this.m_itv_Thickness.getEditText());
				break;
			}
			
			if (flag.equals("ImageGrayTh")) {
				this.setImageGrayTh(this.m_itv_ImageGrayTh.getEditText());
				break;
			}

		} while (false);
	}

	// 选择文件，结果通过onActivityResult返回
	public void chooseFile(int requestCode) {
		// Requests any openable content type; the chooser is started from the host's activity, so
		// the result is delivered there with the given request code.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  
        intent.setType("*/*");//设置类型，任意类型，任意后缀  
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {  
        	this.printDesignActivity.requireActivity().startActivityForResult(  
                    Intent.createChooser(intent, "Select a File"),  
                    requestCode);
        } catch (ActivityNotFoundException ex) {  
        	// Shown when no installed app can handle the request.
        	Toast.makeText(this.context, "Please choose a image file.", Toast.LENGTH_SHORT).show();  
        }
	}

	/**
	 * Camera capture is done by the host, always with
	 * IntentKind.REQUEST_GET_PICTURE_DATA_FROM_CAMERA as the request code.
	 */
	public void TakeImageFromCamera(int requestCode){
		this.printDesignActivity.TakeCameraForComponentImage(IntentKind.REQUEST_GET_PICTURE_DATA_FROM_CAMERA);
	}
	
	/**
	 * Forwards the path to the page settings panel.
	 */
	public void changeBackgroundImagePath(String strImagePath) {
		this.formPageSetting.changeBackgroundImagePath(strImagePath);
	}

	public void changeImagePath(String strImagePath) {
		
	}
	
	/**
	 * Row view cache stored as the recycled view's tag, so getView looks up its children only once
	 * per row.
	 */
	public static class TextStyleListHolder {
		public ImageView imgIcon;
		public TextView tvLabel;
		public ImageView imgValue;
	}

	public static class CodeTypeListHolder {
		public ImageView imgIcon;
		public TextView tvLabel;
		public ImageView imgValue;
	}

	/**
	 * Single-choice list adapter; selectItem starts at 0, so the first row appears checked until
	 * the user picks another.
	 */
	public static class TextStyleListAdapter extends BaseAdapter {
		private Context context;
		TextView m_tv_Sheet;
		private List<String> mData;
		int selectItem;

		// 只保留列表中偶数位置的显示文本
		public TextStyleListAdapter(Context context, List<String> data) {
			this.context = context;

			// A new list is built here, so later changes to the caller's list do not show in this
			// adapter.
			this.mData = new ArrayList();
			for (int i = 0; i < data.size(); i += 2) {
				this.mData.add(data.get(i));
			}
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setSelectItem(int position) {
			this.selectItem = position;
		}

		public int getSelectItem() {
			return this.selectItem;
		}

		/**
		 * Recycles the row view when one is given. The selected row shows the checked icon with a
		 * red label, every other row the unchecked icon with a blue label, and both states are set
		 * on every call because rows are reused.
		 */
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			TextStyleListHolder holder;

			if (view == null) {
				holder = new TextStyleListHolder();
				view = LayoutInflater.from(this.context).inflate(
						R.layout.image_radio, null);

				holder.imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
				holder.tvLabel = (TextView) view.findViewById(R.id.imgLabel);
				holder.imgValue = (ImageView) view.findViewById(R.id.imgValue);

				holder.tvLabel.setTextColor(Color.BLUE);

				view.setTag(holder);
			} else {
				holder = (TextStyleListHolder) view.getTag();
			}

			if (this.selectItem == position) {
				holder.imgValue.setImageResource(R.drawable.checked);
				holder.tvLabel.setTextColor(Color.RED);
			} else {
				holder.imgValue.setImageResource(R.drawable.unchecked);
				holder.tvLabel.setTextColor(Color.BLUE);
			}

			holder.tvLabel.setText(mData.get(position));

			return view;
		}
	}

	/**
	 * Same behaviour as TextStyleListAdapter except that it keeps the caller's list object itself
	 * instead of copying every other entry.
	 */
	public static class CodeTypeListAdapter extends BaseAdapter {
		private Context context;
		TextView m_tv_Sheet;
		private List<String> mData;
		int selectItem;

		public CodeTypeListAdapter(Context context, List<String> data) {
			this.context = context;
			this.mData = data;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setSelectItem(int position) {
			this.selectItem = position;
		}

		public int getSelectItem() {
			return this.selectItem;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			CodeTypeListHolder holder;

			if (view == null) {
				holder = new CodeTypeListHolder();
				view = LayoutInflater.from(this.context).inflate(
						R.layout.image_radio, null);

				holder.imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
				holder.tvLabel = (TextView) view.findViewById(R.id.imgLabel);
				holder.imgValue = (ImageView) view.findViewById(R.id.imgValue);

				holder.tvLabel.setTextColor(Color.BLUE);
				view.setTag(holder);
			} else {
				holder = (CodeTypeListHolder) view.getTag();
			}

			// Resets icon and colour on every call, since a recycled row may still show the state
			// of a different position.
			if (this.selectItem == position) {
				holder.imgValue.setImageResource(R.drawable.checked);
				holder.tvLabel.setTextColor(Color.RED);
			} else {
				holder.imgValue.setImageResource(R.drawable.unchecked);
				holder.tvLabel.setTextColor(Color.BLUE);
			}

			holder.tvLabel.setText(mData.get(position));

			return view;
		}
	}
}
