/*
 * Shows and edits the properties of one print element: position, size, row and column spacing,
 * font size, line thickness, rotation, and the barcode and QR code formats. init looks up the
 * widgets, gives each a string tag and registers this activity as their listener, so every
 * callback branches on that tag. The add and subtract buttons parse the widget's text, step it by
 * one, apply a floor and write it back. The format pickers inflate a list into the shared
 * inputView, open an InputDlg, and apply the adapter's remembered selection only when the dialog
 * reports "ok" to onInputDlgClick.
 */
package com.printer.activex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lvrenyang.printescheme.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityComponentAttrib extends Activity implements ImageTextView.IMyClick, ImageCheckView.IMyCheckClick,
		ImageAddSubView.IMyClick, InputDlg.IMyClick {
	/**
	 * Set to the activity itself in onCreate and used for inflating views and building the list
	 * adapters.
	 */
	Context context;

	FormDataSource mFormDataSource;

	/**
	 * Content of the dialog built most recently; onInputDlgClick reads it after OK, so the code
	 * that opens a dialog must assign it first. For the numeric IDs it is cast to EditText; for
	 * the two format IDs it is not read.
	 */
	View inputView;
	View mView;

	View mActiveXPropertyView;
	LinearLayout mPagePropertyView;
	FormPageSetting2 formPageSetting;
	RelativeLayout mBarcodeView;
	RelativeLayout mQrcodeView;
	RelativeLayout mImageView;
	RelativeLayout mFontView;
	RelativeLayout mThicknessView;
	ImageTextView m_itv_ObjName;
	ImageAddSubView m_itv_Left;
	ImageAddSubView m_itv_Top;
	ImageAddSubView m_itv_Width;
	ImageAddSubView m_itv_Height;
	ImageAddSubView m_itv_RowSpace;
	ImageAddSubView m_itv_ColSpace;
	ImageAddSubView m_itv_FontSize;
	ImageAddSubView m_itv_Thickness;
	ImageTextView m_itv_RotateAngle;
	ImageTextView m_itv_ImageFileName;
	ImageTextView m_itv_BarcodeType;
	ImageCheckView m_icv_BarcodeDisplayText;
	ImageTextView m_itv_QRCodeType;
	ImageCheckView m_icv_QRCodeDisplayText;

	/** 定义条码格式 */
	List m_BarcodeTypeList = new ArrayList();
	/**
	 * Built once in initBarcodeType and reused by every barcode picker dialog, so its selected
	 * position carries over from one dialog to the next.
	 */
	CodeTypeListAdapter mBarcodeTypeListAdapter;
	/** 定义二维码格式 */
	List m_QRCodeTypeList = new ArrayList();
	CodeTypeListAdapter mQRCodeTypeListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.layout_printdesign_property_basic2);

		ElementAttributeData data = (ElementAttributeData) getIntent().getExtras().getSerializable("list");
		List dependList = (List) getIntent().getSerializableExtra("DependList");	//位置关系
		init();
	}

	private void init() {
		mPagePropertyView = (LinearLayout) findViewById(R.id.page_property2);
		formPageSetting = new FormPageSetting2(this);
		mPagePropertyView.addView(formPageSetting);

		mActiveXPropertyView = (View) findViewById(R.id.activex_property2);
		m_itv_ObjName = (ImageTextView) findViewById(R.id.itv_objname2);
		m_itv_Left = (ImageAddSubView) findViewById(R.id.itv_left);
		m_itv_Top = (ImageAddSubView) findViewById(R.id.itv_top);
		m_itv_Width = (ImageAddSubView) findViewById(R.id.itv_width);
		m_itv_Height = (ImageAddSubView) findViewById(R.id.itv_height);
		m_itv_RowSpace = (ImageAddSubView) findViewById(R.id.itv_rowspace);
		m_itv_ColSpace = (ImageAddSubView) findViewById(R.id.itv_colspace);
		m_itv_FontSize = (ImageAddSubView) findViewById(R.id.itv_fontsize);
		m_itv_Thickness = (ImageAddSubView) findViewById(R.id.itv_thickness);
		m_itv_RotateAngle = (ImageTextView) findViewById(R.id.itv_rotateangle);
		m_itv_ImageFileName = (ImageTextView) findViewById(R.id.itv_imagefilename);
		mBarcodeView = (RelativeLayout) findViewById(R.id.barcode2);
		mQrcodeView = (RelativeLayout) findViewById(R.id.qrcode2);
		mImageView = (RelativeLayout) findViewById(R.id.image2);
		mFontView = (RelativeLayout) findViewById(R.id.font2);
		mThicknessView = (RelativeLayout) findViewById(R.id.thickness2);
		m_itv_BarcodeType = (ImageTextView) findViewById(R.id.itv_barcodetype);
		m_icv_BarcodeDisplayText = (ImageCheckView) findViewById(R.id.icv_displaytext);
		m_itv_QRCodeType = (ImageTextView) findViewById(R.id.itv_qrcodetype);
		m_icv_QRCodeDisplayText = (ImageCheckView) findViewById(R.id.icv_displaytext);

		// These tag strings are the keys that onMyClick, onAddClick, onSubClick and
		// onInputDlgClick compare with equals, so renaming one here means renaming it in every
		// branch as well.
		m_itv_FontSize.setTag("FontSize");
		m_itv_RotateAngle.setTag("RotateAngle");
		m_itv_ImageFileName.setTag("ImageFileName");
		m_itv_BarcodeType.setTag("BarcodeType");
		m_icv_BarcodeDisplayText.setTag("BarcodeDisplayText");
		m_itv_QRCodeType.setTag("QRCodeType");

		m_itv_Left.setTag("Left");
		m_itv_Top.setTag("Top");
		m_itv_Width.setTag("Width");
		m_itv_Height.setTag("Height");
		m_itv_RowSpace.setTag("RowSpace");
		m_itv_ColSpace.setTag("ColSpace");
		m_itv_Thickness.setTag("Thickness");

		m_itv_Left.setOnMyClickListener(this);
		m_itv_Top.setOnMyClickListener(this);
		m_itv_Width.setOnMyClickListener(this);
		m_itv_Height.setOnMyClickListener(this);
		m_itv_RowSpace.setOnMyClickListener(this);
		m_itv_ColSpace.setOnMyClickListener(this);
		m_itv_Thickness.setOnMyClickListener(this);

		m_itv_FontSize.setOnMyClickListener(this);
		m_itv_RotateAngle.setOnMyClickListener(this);
		m_itv_ImageFileName.setOnMyClickListener(this);
		m_itv_BarcodeType.setOnMyClickListener(this);
		m_icv_BarcodeDisplayText.setOnMyClickListener(this);
		m_itv_QRCodeType.setOnMyClickListener(this);

		initBarcodeType();
		initQRCodeType();
	}

	private void initBarcodeType() {
		/** 定义条码格式 */
		String[] barcodeTypes = { "CODE_128", "CODE_93", "CODE_39", "CODABAR", "EAN_13", "EAN_8", "UPC_A", "UPC_E", "UPC_EAN_EXTENSION" };
		// The entries are appended to the field list, and this runs only from init, so each format
		// appears exactly once.
		for (int i = 0; i < barcodeTypes.length; i++)
			m_BarcodeTypeList.add(barcodeTypes[i]);
		mBarcodeTypeListAdapter = new CodeTypeListAdapter(context, m_BarcodeTypeList);
	}

	private void initQRCodeType() {
		/** 定义二维码格式 */
		String[] qrcodeTypes = { "QR_CODE", "DATA_MATRIX", "PDF_417" };
		for (int i = 0; i < qrcodeTypes.length; i++)
			m_QRCodeTypeList.add(qrcodeTypes[i]);
		mQRCodeTypeListAdapter = new CodeTypeListAdapter(context, m_QRCodeTypeList);
	}

	/**
	 * Acts only when clickedType is "ok"; any other type falls through and changes nothing. The
	 * clickedID is the tag the opening code passed to InputDlg, which picks the field to update.
	 */
	@Override
	public void onInputDlgClick(String clickedType, String clickedID) {
		if (clickedType.equals("ok")) {
			if (clickedID.equals("FontSize")) {
				String strFontSize = ((EditText) inputView).getText().toString();
				// The typed text is shown only after it parses, so a non-numeric entry leaves
				// the previous font size in place.
				try {
					int fontSize = Integer.parseInt(strFontSize);
					m_itv_FontSize.setEditText(strFontSize);
					CmdUint cmd = new CmdUint(CmdType.FONTSIZE, Integer.valueOf(fontSize));
				}
				catch (Exception e) {
				}
			}
			else if (clickedID.equals("Left")) {
				// Left, Top, Width, Height, RowSpace, ColSpace and Thickness copy the typed text
				// as it is, with no parsing. For example, "abc" is shown, and a later add on that
				// field fails to parse, falls back to 0 and writes "1.000000".
				String strLeft = ((EditText) inputView).getText().toString();
				m_itv_Left.setEditText(strLeft);
				CmdUint cmd = new CmdUint(CmdType.CHANGELEFT, strLeft);
			}
			else if (clickedID.equals("Top")) {
				String strTop = ((EditText) inputView).getText().toString();
				m_itv_Top.setEditText(strTop);
			}
			else if (clickedID.equals("Width")) {
				String strWidth = ((EditText) inputView).getText().toString();
				m_itv_Width.setEditText(strWidth);
			}
			else if (clickedID.equals("Height")) {
				String strHeight = ((EditText) inputView).getText().toString();
				m_itv_Height.setEditText(strHeight);
			}
			else if (clickedID.equals("RowSpace")) {
				String strRowSpace = ((EditText) inputView).getText().toString();
				m_itv_RowSpace.setEditText(strRowSpace);
			}
			else if (clickedID.equals("ColSpace")) {
				String strColSpace = ((EditText) inputView).getText().toString();
				m_itv_ColSpace.setEditText(strColSpace);
			}
			else if (clickedID.equals("Thickness")) {
				String strThickness = ((EditText) inputView).getText().toString();
				m_itv_Thickness.setEditText(strThickness);
			}
			else if (clickedID.equals("RotateAngle")) {
				String strRotate = ((EditText) inputView).getText().toString();
				try {
					// A non-numeric angle is swallowed here and leaves the previous angle shown.
					int nRotate = Integer.parseInt(strRotate);
					m_itv_RotateAngle.setText(strRotate);
					//TODO:绑定旋转
				}
				catch (Exception e) {
				}
			}
			else if (clickedID.equals("BarcodeType")) {
				// The dialog's list view does not return a choice; the adapter's remembered
				// position is read instead. Both adapters live for the whole activity; each dialog
				// first selects the current type.
				changeBarcodeType(mBarcodeTypeListAdapter.getSelectItem());
			}
			else if (clickedID.equals("QRCodeType")) {
				changeQRCodeType(mQRCodeTypeListAdapter.getSelectItem());
			}
		}
	}

	/**
	 * Opens the barcode format picker. A row tap only moves the adapter's selection, and the label
	 * changes only when OK reaches onInputDlgClick. A dialog closed another way leaves the label
	 * unchanged, and the next open preselects the shown format again.
	 */
	private void setBarcodeType(String strValue) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inputView = layoutInflater.inflate(R.layout.list_extdata, null);
		ListView lvExtData = (ListView) inputView.findViewById(R.id.lv_extdata);
		// indexOf gives -1 when the label's text is not one of the listed formats, for example an
		// empty label. The adapter then keeps whatever position it held before, which is 0 at
		// first.
		int nCurrent = m_BarcodeTypeList.indexOf(strValue);
		if (nCurrent >= 0)
			mBarcodeTypeListAdapter.setSelectItem(nCurrent);
		lvExtData.setAdapter(mBarcodeTypeListAdapter);
		lvExtData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Invalidating makes the list redraw every row, so the check mark and red text
				// move to the tapped row.
				mBarcodeTypeListAdapter.setSelectItem(position);
				mBarcodeTypeListAdapter.notifyDataSetInvalidated();
			}
		});

		// The widget's tag "BarcodeType" is passed as the dialog's ID and is the string that
		// onInputDlgClick matches for this picker.
		InputDlg inputDlg = new InputDlg(context, inputView, "请选择条形码格式", (String) m_itv_BarcodeType.getTag());
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	/**
	 * Works the same way as setBarcodeType but uses the QR code list, its adapter and the
	 * "QRCodeType" tag.
	 */
	private void setQRCodeType(String strValue) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inputView = layoutInflater.inflate(R.layout.list_extdata, null);
		ListView lvExtData = (ListView) inputView.findViewById(R.id.lv_extdata);
		int nCurrent = m_QRCodeTypeList.indexOf(strValue);
		if (nCurrent >= 0)
			mQRCodeTypeListAdapter.setSelectItem(nCurrent);
		lvExtData.setAdapter(mQRCodeTypeListAdapter);
		lvExtData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mQRCodeTypeListAdapter.setSelectItem(position);
				mQRCodeTypeListAdapter.notifyDataSetInvalidated();
			}
		});

		InputDlg inputDlg = new InputDlg(context, inputView, "请选择条形码格式", (String) m_itv_QRCodeType.getTag());
		inputDlg.setClickListener(this);
		inputDlg.show();
	}

	@Override
	public void onMyClick(ImageTextView imageTextView) {
		String strTag = (String) imageTextView.getTag();
		if (strTag.equals("RotateAngle")) {
		}
		else if (strTag.equals("ImageFileName")) {

		}
		else if (strTag.equals("BarcodeType")) {
			setBarcodeType((String) m_itv_BarcodeType.getText());
		}
		else if (strTag.equals("QRCodeType")) {
			setQRCodeType((String) m_itv_QRCodeType.getText());
		}
		else if (strTag.equals("Left")) {
			m_itv_Left.setEditText("1000");
		}
	}

	@Override
	public void onMyCheckClick(ImageCheckView imageCheckView) {
		String strTag = (String) imageCheckView.getTag();
		if (strTag.equals("BarcodeDisplayText")) {
		}
	}

	@Override
	public void onAddClick(ImageAddSubView imageAddSubView) {
		String strTag = (String) imageAddSubView.getTag();
		if (strTag.equals("FontSize")) {
			String strFontSize = (String) imageAddSubView.getEditText();
			int nFontSize = 10;
			try {
				nFontSize = Integer.parseInt(strFontSize);
			}
			catch (Exception e) {
				nFontSize = 10;
			}
			// For example, "12" becomes "13", and unparsable text falls back to 10 and becomes
			// "11".
			strFontSize = String.format("%d", nFontSize + 1);
			m_itv_FontSize.setEditText(strFontSize);
		}
		else if (strTag.equals("Left")) {
			String strLeft = (String) imageAddSubView.getEditText();
			float fLeft = 0;
			try {
				fLeft = Float.parseFloat(strLeft);
			}
			catch (Exception e) {
				fLeft = 0;
			}
			// For example, "3" becomes "4.000000", because %f always prints six decimals.
			strLeft = String.format("%f", fLeft + 1);
			m_itv_Left.setEditText(strLeft);
		}
		else if (strTag.equals("Top")) {
			String strTop = (String) imageAddSubView.getEditText();
			float fTop = 0;
			try {
				fTop = Float.parseFloat(strTop);
			}
			catch (Exception e) {
				fTop = 0;
			}
			strTop = String.format("%f", fTop + 1);
			m_itv_Top.setEditText(strTop);
		}
		else if (strTag.equals("Width")) {
			String strWidth = (String) imageAddSubView.getEditText();
			float fWidth = 0;
			try {
				fWidth = Float.parseFloat(strWidth);
			}
			catch (Exception e) {
				fWidth = 0;
			}
			strWidth = String.format("%f", fWidth + 1);
			m_itv_Width.setEditText(strWidth);
		}
		else if (strTag.equals("Height")) {
			String strHeight = (String) imageAddSubView.getEditText();
			float fHeight = 0;
			try {
				fHeight = Float.parseFloat(strHeight);
			}
			catch (Exception e) {
				fHeight = 0;
			}
			strHeight = String.format("%f", fHeight + 1);
			m_itv_Height.setEditText(strHeight);
		}
		else if (strTag.equals("RowSpace")) {
			String strRowSpace = (String) imageAddSubView.getEditText();
			float fRowSpace = 0;
			try {
				fRowSpace = Float.parseFloat(strRowSpace);
			}
			catch (Exception e) {
				fRowSpace = 0;
			}
			strRowSpace = String.format("%f", fRowSpace + 1);
			m_itv_RowSpace.setEditText(strRowSpace);
		}
		else if (strTag.equals("ColSpace")) {
			String strColSpace = (String) imageAddSubView.getEditText();
			float fColSpace = 0;
			try {
				fColSpace = Float.parseFloat(strColSpace);
			}
			catch (Exception e) {
				fColSpace = 0;
			}
			strColSpace = String.format("%f", fColSpace + 1);
			m_itv_ColSpace.setEditText(strColSpace);
		}
		else if (strTag.equals("Thickness")) {
			String strThickness = (String) imageAddSubView.getEditText();
			float fThickness = 5;
			try {
				fThickness = Float.parseFloat(strThickness);
			}
			catch (Exception e) {
				fThickness = 5;
			}
			// For example, "2.5" becomes "3.50", and unparsable text uses 5 and becomes "6.00".
			strThickness = String.format("%.2f", fThickness + 1);
			m_itv_Thickness.setEditText(strThickness);
		}
	}

	@Override
	public void onSubClick(ImageAddSubView imageAddSubView) {
		String strTag = (String) imageAddSubView.getTag();
		if (strTag.equals("FontSize")) {
			String strFontSize = (String) imageAddSubView.getEditText();
			int nFontSize = 10;
			try {
				nFontSize = Integer.parseInt(strFontSize);
			}
			catch (Exception e) {
				nFontSize = 10;
			}
			nFontSize--;
			// For example, "1" drops to 0 and is raised back to 1.
			if (nFontSize <= 0)
				nFontSize = 1;
			strFontSize = String.format("%d", nFontSize);
			m_itv_FontSize.setEditText(strFontSize);
		}
		else if (strTag.equals("Left")) {
			String strLeft = (String) imageAddSubView.getEditText();
			float fLeft = 0;
			try {
				fLeft = Float.parseFloat(strLeft);
			}
			catch (Exception e) {
				fLeft = 0;
			}
			// Left and Top may go negative, for example "0" becomes "-1.000000".
			strLeft = String.format("%f", fLeft - 1);
			m_itv_Left.setEditText(strLeft);
		}
		else if (strTag.equals("Top")) {
			String strTop = (String) imageAddSubView.getEditText();
			float fTop = 0;
			try {
				fTop = Float.parseFloat(strTop);
			}
			catch (Exception e) {
				fTop = 0;
			}
			strTop = String.format("%f", fTop - 1);
			m_itv_Top.setEditText(strTop);
		}
		else if (strTag.equals("Width")) {
			String strWidth = (String) imageAddSubView.getEditText();
			float fWidth = 0;
			try {
				fWidth = Float.parseFloat(strWidth);
			}
			catch (Exception e) {
				fWidth = 0;
			}
			fWidth--;
			// A result below zero becomes 2, not 0. For example, "0.5" gives -0.5 and then
			// "2.000000", while "1" gives 0, which stays.
			if (fWidth < 0)
				fWidth = 2;
			strWidth = String.format("%f", fWidth);
			m_itv_Width.setEditText(strWidth);
		}
		else if (strTag.equals("Height")) {
			String strHeight = (String) imageAddSubView.getEditText();
			float fHeight = 0;
			try {
				fHeight = Float.parseFloat(strHeight);
			}
			catch (Exception e) {
				fHeight = 0;
			}
			fHeight--;
			if (fHeight < 0)
				fHeight = 2;
			strHeight = String.format("%f", fHeight);
			m_itv_Height.setEditText(strHeight);
		}
		else if (strTag.equals("RowSpace")) {
			String strRowSpace = (String) imageAddSubView.getEditText();
			float fRowSpace = 0;
			try {
				fRowSpace = Float.parseFloat(strRowSpace);
			}
			catch (Exception e) {
				fRowSpace = 0;
			}
			fRowSpace--;
			// For example, "0.4" gives -0.6, which is held at 0 and written as "0.000000".
			if (fRowSpace < 0)
				fRowSpace = 0;
			strRowSpace = String.format("%f", fRowSpace);
			m_itv_RowSpace.setEditText(strRowSpace);
		}
		else if (strTag.equals("ColSpace")) {
			String strColSpace = (String) imageAddSubView.getEditText();
			float fColSpace = 0;
			try {
				fColSpace = Float.parseFloat(strColSpace);
			}
			catch (Exception e) {
				fColSpace = 0;
			}
			fColSpace--;
			if (fColSpace < 0)
				fColSpace = 0;
			strColSpace = String.format("%f", fColSpace);
			m_itv_ColSpace.setEditText(strColSpace);
		}
		else if (strTag.equals("Thickness")) {
			String strThickness = (String) imageAddSubView.getEditText();
			float fThickness = 5;
			try {
				fThickness = Float.parseFloat(strThickness);
			}
			catch (Exception e) {
				fThickness = 5;
			}
			fThickness--;
			// For example, "1.50" gives 0.5, which is raised to 1 and written as "1.00".
			if (fThickness < 1)
				fThickness = 1;
			strThickness = String.format("%.2f", fThickness);
			m_itv_Thickness.setEditText(strThickness);
		}
	}

	@Override
	public void onAddSubEditClick(ImageAddSubView imageAddSubView) {

		// Branches on the tag like the other callbacks, but no branch takes any action.
		String strTag = (String) imageAddSubView.getTag();
		if (strTag.equals("FontSize")) {

		}
		else if (strTag.equals("Left")) {

		}
		else if (strTag.equals("Top")) {

		}
		else if (strTag.equals("Width")) {

		}
		else if (strTag.equals("Height")) {

		}
		else if (strTag.equals("Thickness")) {

		}
	}

	/**
	 * Caches a row's child views in the row's tag, so a recycled row needs no new findViewById
	 * lookups.
	 */
	private final class CodeTypeListHolder {
		public ImageView imgIcon;
		public ImageView imgValue;
		public TextView tvLabel;
	}

	/**
	 * Lists format names as rows with a radio-style icon. The row whose position equals selectItem
	 * is drawn as checked. setSelectItem does not redraw by itself, so callers invalidate the list
	 * after changing it.
	 */
	private class CodeTypeListAdapter extends BaseAdapter {
		/**
		 * Starts at 0, so the first entry (CODE_128 or QR_CODE) shows as selected until another
		 * row is selected.
		 */
		int selectItem;
		TextView m_tv_Sheet;
		private Context context;
		private List<String> mData;

		public CodeTypeListAdapter(Context context, List<String> mData) {
			this.context = context;
			this.mData = mData;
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

		public void setSelectItem(int selectItem) {
			this.selectItem = selectItem;
		}

		public int getSelectItem() {
			return selectItem;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CodeTypeListHolder holder = null;
			// The ListView passes back rows that scrolled off; the layout is inflated and the
			// holder built only when no row is given to reuse.
			if (convertView == null) {
				holder = new CodeTypeListHolder();
				convertView = LayoutInflater.from(this.context).inflate(R.layout.image_radio, null);
				holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
				holder.tvLabel = (TextView) convertView.findViewById(R.id.imgLabel);
				holder.imgValue = (ImageView) convertView.findViewById(R.id.imgValue);
				holder.tvLabel.setTextColor(Color.BLUE);
				convertView.setTag(holder);
			}
			else {
				holder = (CodeTypeListHolder) convertView.getTag();
			}

			// 设置文字和图片
			if (selectItem == position) {
				holder.imgValue.setImageResource(R.drawable.checked);
				holder.tvLabel.setTextColor(Color.RED);
			}
			else {
				holder.imgValue.setImageResource(R.drawable.unchecked);
				holder.tvLabel.setTextColor(Color.BLUE);
			}
			holder.tvLabel.setText(mData.get(position));
			return convertView;
		}
	}

	private void changeBarcodeType(int index) {
		// index comes only from getSelectItem, which holds 0, a tapped list position or the index
		// of the shown type, so it stays within the list.
		String strBarcodeType = (String) mBarcodeTypeListAdapter.getItem(index);
		m_itv_BarcodeType.setText(strBarcodeType);
	}

	/**
	 * index comes from the QR adapter's getSelectItem in the same way as for barcodes, so it is a
	 * position in the three-entry QR list.
	 */
	private void changeQRCodeType(int index) {
		String strQRCodeType = (String) mQRCodeTypeListAdapter.getItem(index);
		m_itv_QRCodeType.setText(strQRCodeType);
	}

}
