/*
 * Activity behind the label designer: it keeps one or more WorkareaView label panes in
 * mWorkAreaViewList and sends each style, content and settings change either to the focused pane
 * or to pane 0, which stands in for the whole label. Labels are loaded from a SQLite table
 * (loadLabel) or from a compressed XML label file (xmlLoadLabel), and saved the same two ways.
 * Loading always rebuilds the panes and then calls setPageSize and layoutWorkArea. Printing runs
 * on a worker thread that renders each pane to a bitmap, converts it to 1-bit rows, compresses
 * them and sends text commands plus data through SendImpl. The print thread polls the shared flags
 * mCanPrint, mCanPrintNext and mEndWaitPrint, which the Bluetooth broadcast receiver sets.
 * onCreate ends in init, which after one second starts MainActivity and finishes this activity.
 */
package com.printer.mainframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.TypeConvert.TypeConvert;
import com.camera.TakeCameraActivity;
import com.component.ComponentBase;
import com.component.ComponentImage;
import com.component.ComponentLine;
import com.component.ComponentMultiGroupText;
import com.component.ComponentOneDCode;
import com.component.ComponentPage;
import com.component.ComponentShape;
import com.component.ComponentText;
import com.component.ComponentTwoDCode;
import com.component.datasource.SerialObject;
import com.component.propertydlg.DlgComponentDatasource;
import com.component.propertydlg.DlgComponentTextContent;
import com.nornedex.ExSurface;
import com.file.FileOperate;
import com.valvolia.font.FontManagerActivity;
import com.valvolia.font.FontSelectActivity;
import com.global.AppStorage;
import com.global.GlobalVar;
import com.global.PrinterEnumCollect;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.R;
import com.torlaro.home.MainActivity;
import com.torlaro.home.PrintDesignFragment2;
import com.printer.activex.ActiveXBase;
import com.printer.activex.CmdUint;
import com.printer.activex.DisplayUtil;
import com.printer.activex.EnumDirectory;
import com.printer.activex.ExtDSMainActivity;
import com.printer.activex.FileUtils;
import com.printer.activex.FormActiveXSelect;
import com.printer.activex.FormBasicProterty;
import com.printer.activex.FormDataSource;
import com.printer.activex.FormFrequentlyUsed;
import com.printer.activex.FormSysSetting;
import com.printer.activex.InputDlg;
import com.printer.activex.IntentKind;
import com.printer.activex.PaperLayout;
import com.printer.activex.PrintDesignToolbar;
import com.printer.activex.RulerView;
import com.printer.activex.SplitView;
import com.printer.db.SQLiteImpl;
import com.printer.printprocess.PrintProcessInfoDlg;
import com.printer.setting.PrinterSettingActivity;
import com.printer.update.PrinterUpdateDlg;
import com.zaldefen.PrinterConfigActivity;
import com.syvevel.blueth.Bluetooth;
import com.syvevel.blueth.PrinteProtocal;
import com.syvevel.blueth.SendImpl;
import com.syvevel.net.NetSendImpl;
import com.ralvedex.RunLog;
import com.aldelin.SystemActivity;
import com.vellerel.WorkareaView;
import com.braberio.XmlDefine;
import com.braberio.XmlLabelReader;
import com.braberio.XmlLabelWriter;
import com.braberio.blxlabel.BlxLabel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import lzma.SevenZip.Compression.LZMA.Decoder;
import lzma.SevenZip.Compression.LZMA.Encoder;

/**
 * Also serves as the InputDlg click listener for the page-size, sensor-threshold, language and
 * print-interface dialogs, which onInputDlgClick tells apart by their tag strings.
 */
public class PrintDesignActivity extends Activity implements
		TabHost.OnTabChangeListener, View.OnClickListener,
		InputDlg.IMyClick {

	private Context context;// 环境变量

	public boolean bUseBlx = true;
	/**
	 * Recomputed for every label in printLabel: true when the rendered height is under 50 mm. It
	 * chooses between GRAPH and GRAPHEX commands, and when false the print thread waits for
	 * mCanPrintNext before the next label.
	 */
	public boolean bIsPagePrint = true; // 页打印True，行打，False
	/**
	 * Fixed at true here. Many methods check it, and when it is false they do nothing; setPageSize
	 * then stops after saving the size to preferences.
	 */
	public boolean bNewVersion = true;

	/**
	 * Holds "blueth_interface" or "wifi_interface" once initPrintInterfaceList or
	 * switchPrintInterface has run. The print threads compare against exactly these strings to
	 * decide the handshake.
	 */
	private String mPrintInterface = ""; // 打印接口

	/**
	 * Last component passed to changeCurSelectComponent. The text-content dialog and the
	 * datasource dialog read and update it when they close.
	 */
	ComponentBase mCurComponent = null;

	String tagAddText = "addComponentText";

	/**
	 * Written by both the print thread and mReceiver. The print thread sets it to -1, then spins
	 * in 10 ms steps until it reads 1, which comes from the "bt data received" broadcast or from
	 * the wifi and no-handshake paths.
	 */
	private int mCanPrint = 0; // 0起始，1 可以 ，-1 不可以
	/**
	 * Cleared at the start of each label and set by the "bt data print process" broadcast.
	 * Line-mode printing waits on it before moving to the next label.
	 */
	private boolean mCanPrintNext = false; // 需要等待接着
	/**
	 * Set to -1 when a print job starts. Every wait loop in the print threads stops as soon as it
	 * reads 1.
	 */
	public int mEndWaitPrint = 0; // 结束等待,0起始，-1表示不等待，1等待结束

	private static final int PERMISSIONS_REQUEST_READ_CONTACT = 1; // 请求码

	private SplitView mSplitView;

	private ViewPager mViewPager;
	private PagerAdapter mPagerAdapter;
	/**
	 * Five wrapper layouts in tab order: frequently used, system, component, attribute, content.
	 * The ViewPager position and the tab switch in onClick both rely on this order.
	 */
	private List<ViewGroup> mViews = new ArrayList<ViewGroup>();

	// 底部导航栏

	private LinearLayout mTabFrequently;
	private LinearLayout mTabSystem;
	private LinearLayout mTabComponent;
	private LinearLayout mTabAttribute;
	private LinearLayout mTabContent;

	// 底部TextView

	private TextView mTextFrequently;
	private TextView mTextSystem;
	private TextView mTextComponent;
	private TextView mTextAttribute;
	private TextView mTextContent;

	PrintDesignToolbar mToolBarView;// 工具栏

	/**
	 * GetFiles appends to this list and never clears it, so matches from repeated calls pile up.
	 */
	private List<String> lstFile = new ArrayList<String>();

	// 拖动调整中间的组成部分，包括标尺+工作区域。
	RelativeLayout mSizeAdjustLayout;

	// 1.1标尺，用于横向
	public RulerView mHoriRulerView;

	// 1.2标尺，用于纵向
	public RulerView mVertRulerView;

	// 1.3工作区域,包含多个标签页
	RelativeLayout mWorkAreaLayout;

	// 1.4工作区域
	RelativeLayout mWorkArea;

	// 2.下砌，包含工具栏
	RelativeLayout mToolbarLayout_bottom;
	// 3.上砌
	RelativeLayout mToolbarLayout_top;

	/**
	 * Recreated for every print job. Its handler is passed to SendImpl so that status replies
	 * reach the progress dialog.
	 */
	PrintProcessInfoDlg printProcessInfoDlg;

	private static final int ASSETS_SUFFIX_BEGIN = 101;
	private static final int ASSETS_SUFFIX_END = 102;

	/**
	 * Returned by getScreenSize. Nothing in this class writes it, so it stays at (0,0) unless
	 * other code sets it.
	 */
	static Point screenPt = new Point(); // 屏幕大小
	static int mToolbarBottomAreaHeight = 0; // 下砌高度

	public static Point ScreenSize = new Point(); // 屏幕大小

	// ActiveX

	FormActiveXSelect formActiveX;// 控件选择
	FormBasicProterty formBasicProperty; // 基本属性
	FormFrequentlyUsed formFrequentlyUsed; // 常用
	FormDataSource formDataSource; // 数据源
	FormSysSetting formSysSetting; // 系统设置
	FrameLayout fragment_container; // fragment容器

	// fragment集合，方便fragment的处理
	private List<Fragment> mFragmentList = new ArrayList<Fragment>();

	/**
	 * Index 0 is the reference pane: page size, DPM, sensor, density, speed and the other printer
	 * settings are read from and written to it alone.
	 */
	List<WorkareaView> mWorkAreaViewList = new ArrayList<WorkareaView>(); // 多区域标签列表。打印是分配到列表中每一个标签上。

	/**
	 * These height fields describe the split between the ruler and work area and the bottom
	 * toolbar; resizeLayout updates the layout params and mToolbarBottomAreaHeight.
	 */
	int mWorkAreaHeight = 0; // 可调整的中间组合高度(标尺+ 标签)
	int mStandardHeight = 0; // 基准标准高度(中间组合最大高度)

	int mAdjustAreaHeight = 0; // 可调整的中间组合高度(标尺+ 标签)
	int mRulerSize = 20; // 标尺大小，dip，使用时再根据分辨率转化

	int mToolbartopAreaHeight = 0; // 顶部高度

	int mStandardSplitTop = 0; // 基准分割线距离顶部高度

	public static final String ACTION_PRINT_PROCESS = "Print process";

	private BroadcastReceiver broadcastReceiver;

	private Handler mNetHandler; // 网络消息处理器

	View inputView; // 输入对话框的内容

	LanguageListAdapter mLanguageListAdapter;
	PrintInterfaceListAdapter mPrintInterfaceListAdapter;

	private int language_id = 0;
	List<String> m_LanguageList = new ArrayList<String>();
	List<String> m_PrintInterfaceList = new ArrayList<String>();

	/**
	 * Each message carries the newly selected ComponentBase in msg.obj. The handler then updates
	 * the property form, the datasource form and the toolbar on a separate thread.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			final ComponentBase activeX = (ComponentBase) msg.obj;
			new Thread(new Runnable() {
				@Override
				public void run() {
					formBasicProperty.showComponentProperty(activeX);
					formDataSource.changeCurComponent(activeX);
					mToolBarView.switchComponent(activeX);
				}
			}).start();
		}
	};

	/**
	 * Reads pane 0 only, while the matching setter applies the value to every pane, so all panes
	 * are assumed to agree.
	 */
	public boolean isOrthogonality() {
		return mWorkAreaViewList.get(0).isOrthogonality();
	}

	public void setOrghogonality(boolean b) {
		for (WorkareaView w : mWorkAreaViewList) {
			w.setOrghogonality(b);
		}
	}

	public boolean isLineShowSplitFocus() {
		return mWorkAreaViewList.get(0).isLineShowSplitFocus();
	}

	public void setLineShowSplitFocus(boolean b) {
		for (WorkareaView w : mWorkAreaViewList) {
			w.setLineShowSplitFocus(b);
		}
	}

	/**
	 * The property form always takes the new path; only focused panes get the new background.
	 */
	public void changeBackgroundImage(String path) {
		formBasicProperty.changeBackgroundImagePath(path);
		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.changeBackgroundImagePath(path);
			}
		}
	}

	// 检测是否已经打开权限
	public static void verifyStoragePermissions(Activity activity) {
		try {
			if (ActivityCompat.checkSelfPermission(activity,
					"Manifest.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(activity,
						new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (ActivityCompat.checkSelfPermission(activity,
					"Manifest.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(activity,
						new String[] { "android.permission.READ_EXTERNAL_STORAGE" }, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (ActivityCompat.checkSelfPermission(activity,
					"Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS") != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(activity,
						new String[] { "android.permission.MOUNT_UNMOUNT_FILESYSTEMS" }, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 数据库
	 */
	private static String DB_PATH = AppStorage.root().getAbsolutePath() + "/";
	private static String DB_NAME = "";
	private static String ASSETS_NAME = "";

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it
		// is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getIntent().getBooleanExtra("course", false);

		RunLog.createLog();

		verifyStoragePermissions(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = getBaseContext();

		Bluetooth.clear();

		// The filter lists the broadcast actions that mReceiver handles: data received or refused,
		// print error, progress, connection result and firmware reply.
		IntentFilter filter = new IntentFilter("bt data received");
		filter.addAction("bt data not received");
		filter.addAction("bt data print error");
		filter.addAction("bt data print process"); // 用于发送数据结束
		filter.addAction("bt connect fail");
		filter.addAction("bt connect success");
		filter.addAction("bt get firmware success");

		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == IntentKind.REQUEST_CODE_GET_IMAGE) { // 从手机图片中回来
			if (resultCode == RESULT_OK) {

				String path = FileUtils.getPath(this, data.getData());
				formBasicProperty.changeImagePath(path);
				if (bNewVersion) {
					changeImageOfComponentImage(path);
				}
			}
		} else if (requestCode == IntentKind.REQUEST_CODE_GET_BACKGROUNDIMAGE) { // 从手机图片中回来
			if (resultCode == RESULT_OK) {

				String path = FileUtils.getPath(this, data.getData());
				changeBackgroundImage(path);
			}
		} else if (requestCode == IntentKind.SCANNIN_GREQUEST_CODE_PRINT) { // 二维码回来
			if (resultCode == RESULT_OK) { // 打印
				data.getExtras();
			}
		} else if (requestCode == IntentKind.REQUEST_GET_PICTURE_DATA_FROM_CAMERA) { // 图片获得
			// The camera activity leaves its pixels in static fields of
			// TakeCameraActivity.PixelsHolder instead of the Intent. The array is cloned so a
			// later capture cannot change the pixels already handed to the pane.
			Toast.makeText(context, "REQUEST_GET_PICTURE_DATA_FROM_CAMERA", 1)
					.show();

			int width = TakeCameraActivity.PixelsHolder.width;
			int height = TakeCameraActivity.PixelsHolder.height;
			int[] pixel = new int[width * height];
			pixel = TakeCameraActivity.PixelsHolder.pixels.clone();
			changeImageOfComponentImage(pixel, width, height);
		} else if (requestCode == IntentKind.REQUEST_PRINTDESIGN_NAME) {
			// The four values are stored in preferences so the same label can be reopened by
			// default next time. loadfrom chooses the loader: an empty value means the SQLite
			// database, "file" means a compressed label file, and any other value loads nothing.
			// kind falls back to 100 when the extra is missing.
			if (resultCode == RESULT_OK && data != null) {
				String DbPath = data.getStringExtra("DbPath");
				String DbName = data.getStringExtra("DbName");
				String LabelName = data.getStringExtra("LabelName");
				String loadfrom = data.getStringExtra("loadfrom");
				int kind = data.getIntExtra("kind", 100);

				// 保存打开标签数据库名字，用于缺省加载
				SharePreferenceUtil.instance(context).save(
						SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_LABELNAME,
						LabelName);
				SharePreferenceUtil.instance(context).save(
						SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_DBNAME,
						DbName);
				SharePreferenceUtil.instance(context).save(
						SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_DBPATH,
						DbPath);
				SharePreferenceUtil.instance(context).save(
						SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_LOADFROM,
						loadfrom);
				if (bNewVersion) {

					if (loadfrom.equals("")) {
						loadLabel(mWorkAreaViewList, DbPath, DbName, LabelName,
								kind);

					} else if (loadfrom.equals("file")) {
						loadBlxLabel(mWorkAreaViewList, LabelName, kind);
					}
				}
			}
		} else if (requestCode == IntentKind.SCANNIN_GREQUEST_CODE) { // 二维码回来
			if (resultCode == RESULT_OK) {
				data.getExtras();
			}
		} else if (requestCode == IntentKind.IMPORT_FILE_NAME) {
			if (resultCode == RESULT_OK) {
				FileUtils.getPath(this, data.getData());
			}
		} else if (requestCode == IntentKind.REQUEST_CODE_GET_FONT) {
			if (resultCode == RESULT_OK) {

				String path = data.getStringExtra("FontPath");
				String name = data.getStringExtra("FontName");
				if (bNewVersion) {
					// Only focused panes receive the chosen font file and name.
					for (WorkareaView w : mWorkAreaViewList) {
						if (w.IsFocus()) {
							w.changeFontName(path, name);
						}
					}
				}
			}
		}

	}

	// 生成xml标签，压缩后连同预览图一起保存
	private String xmlSaveLabel(Handler handler, String saveName, int kind) {
		String name = saveName;
		if (saveName.length() < 4) {
			name = saveName + "";
		} else if (!saveName.substring(saveName.length() - 4)
				.equalsIgnoreCase("")) {
			name = saveName + "";
		}
		String pathName = name.indexOf('/') < 0 ? GlobalVar.g_LocalFilePath
				+ name : name;

		List<Bitmap> listBmp = new ArrayList<Bitmap>();
		// Each pane is scaled so that its longer side becomes 500 px. An 800x400 render gives sc =
		// 1.6 and a 500x250 preview; a 300x600 render gives sc = 1.2 and 250x500.
		for (int i = 0; i < mWorkAreaViewList.size(); i++) {
			Bitmap b = mWorkAreaViewList.get(i).createBitmap(null);
			int nSize = b.getWidth();
			if (nSize < b.getHeight())
				nSize = b.getHeight();

			float sc = nSize / 500.0f;

			int w = (int) (b.getWidth() / sc);
			int h = (int) (b.getHeight() / sc);
			Bitmap b2 = Bitmap.createScaledBitmap(b, w, h, false);
			listBmp.add(b2);
		}

		int nWidth = 0;// 总长度
		int nHeight = 0;// 最大高度
		// The previews sit side by side with a 50 px gap between them. The width is the sum of the
		// widths plus 50 per pane, less the trailing gap, and the height is the tallest preview.
		// For two 500x250 previews that is 1050x250.
		for (int i = 0; i < listBmp.size(); i++) {
			Bitmap r = listBmp.get(i);
			if (r.getHeight() > nHeight)
				nHeight = r.getHeight();
			nWidth += r.getWidth();
			nWidth += 50;
		}
		nWidth -= 50;

		Bitmap newBitmap = Bitmap.createBitmap(nWidth, nHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);

		int x = 0;
		for (int i = 0; i < listBmp.size(); i++) {
			Bitmap r = listBmp.get(i);
			canvas.drawBitmap(r, x, 0, null);
			x += r.getWidth();
			x += 50;
		}

		// Scales to the size the bitmap already has, so b2 holds the same image as newBitmap.
		Bitmap b2 = Bitmap.createScaledBitmap(newBitmap, nWidth, nHeight, false);

		// 写xml
		ByteArrayOutputStream xmlOut = new ByteArrayOutputStream();
		XmlLabelWriter.beginWrtieLabelXml(xmlOut);
		int indexLabel = 1;
		// Labels are numbered from 1. For each label the ComponentPage attributes are written
		// first, then every other component numbered from 1 within that label; xmlLoadLabel seeks
		// them back by the same indexes.
		for (WorkareaView w : mWorkAreaViewList) {
			XmlLabelWriter.addLabel(indexLabel);
			List<ComponentBase> componentList = w.getComponentList();
			for (ComponentBase component : componentList) {
				if (component instanceof ComponentPage) {
					XmlLabelWriter.addPageAttribute((ComponentPage) component,
							indexLabel);
				}
			}
			int indexComponent = 1;
			for (ComponentBase component : componentList) {
				if (component instanceof ComponentPage) {
					continue;
				}
				XmlLabelWriter.addComponentAttribute(component, indexLabel,
						indexComponent);
				indexComponent++;
			}
			indexLabel++;
		}
		XmlLabelWriter.endWrtieLabelXml();

		try {
			FileOutputStream fileOutputStream = new FileOutputStream(DB_PATH
					+ "test.xml");
			fileOutputStream.write(xmlOut.toByteArray());
			fileOutputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// lzma压缩：属性5字节 + 8字节原始长度 + 压缩数据
		long xmlSize = xmlOut.toByteArray().length;
		ByteArrayInputStream xmlIn = new ByteArrayInputStream(
				xmlOut.toByteArray());
		ByteArrayOutputStream compressOut = new ByteArrayOutputStream();
		try {
			Encoder encoder = new Encoder();
			// The dictionary is 8388608 bytes (2^23), with 128 fast bytes, match finder 1 and
			// lc/lp/pb = 3/0/2. The end marker is off, so the decoder has to rely on the 8-byte
			// size written below.
			encoder.SetDictionarySize(8388608);
			encoder.SetNumFastBytes(128);
			encoder.SetMatchFinder(1);
			encoder.SetLcLpPb(3, 0, 2);
			encoder.SetEndMarkerMode(false);
			encoder.WriteCoderProperties(compressOut);
			// Writes the length low byte first: 300 bytes of XML gives 0x2C, 0x01 and then six
			// zero bytes.
			for (int i = 0; i < 8; i++) {
				compressOut.write((int) (xmlSize >>> (8 * i)) & 0xff);
			}
			encoder.Code(xmlIn, compressOut, -1, -1, null);
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			FileOutputStream fileOutputStream = new FileOutputStream(DB_PATH
					+ "Pictures/testcompress.xml");
			fileOutputStream.write(compressOut.toByteArray());
			fileOutputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 写标签文件：文件头 + 预览图 + 压缩xml
		try {
			new File(pathName + "Test");
			ByteArrayOutputStream fileOut = new ByteArrayOutputStream();
			// ByteBuffer.allocate fills with zeros and putting an empty array adds nothing, so the
			// file starts with 400 zero bytes.
			ByteBuffer head = ByteBuffer.allocate(400);
			head.put(new byte[] {});
			fileOut.write(head.array());

			ByteArrayOutputStream jpgOut = new ByteArrayOutputStream();
			b2.compress(Bitmap.CompressFormat.JPEG, 100, jpgOut);
			fileOut.write(new byte[] {});
			byte[] jpg = jpgOut.toByteArray();
			// Each block is written as its length from TypeConvert.getBytes followed by its bytes,
			// so a reader can skip the preview and find the compressed XML after the flag.
			fileOut.write(TypeConvert.getBytes(jpg.length, false));
			fileOut.write(jpg);

			fileOut.write(BlxLabel.xdarFlag);
			byte[] compressed = compressOut.toByteArray();
			fileOut.write(TypeConvert.getBytes(compressed.length, false));
			fileOut.write(compressed);

			String fileName = pathName.length() > 4
					&& !pathName.substring(pathName.length() - 4)
							.equalsIgnoreCase("") ? pathName + "" : pathName;
			FileOutputStream out = new FileOutputStream(fileName);
			out.write(fileOut.toByteArray());
			fileOut.close();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		for (WorkareaView w : mWorkAreaViewList) {
			w.setSaveName(pathName);
		}
		return pathName;
	}

	/**
	 * Returns -1 when the compressed data cannot be found, decoded or parsed, and 0 once the panes
	 * have been rebuilt. The data read from BlxLabel.getBlxCompressBuf must follow the layout
	 * xmlSaveLabel writes: 5 property bytes, 8 size bytes, then LZMA data. The decoded XML is
	 * parsed into XmlLabelReader, whose seek and parse calls below work on that parsed document.
	 * The existing panes are only removed after the parse succeeds, so a bad file leaves the
	 * current label on screen.
	 */
	public int xmlLoadLabel(List<WorkareaView> l, String pathName, int kind) {
		// 读解压
		InputStream buf = BlxLabel.getBlxCompressBuf(pathName);
		if (buf == null) {
			return -1;
		}

		Decoder decoder = new Decoder();
		ByteArrayOutputStream copyOut = new ByteArrayOutputStream();

		byte xml[] = null;

		try {
			byte[] properties = new byte[5];
			// Fewer than five bytes cannot hold the LZMA properties. The exception is caught below
			// and the method returns -1.
			if (buf.read(properties, 0, 5) != 5)
				throw (new IOException("input .lzma file is too short"));
			if (!decoder.SetDecoderProperties(properties))
				return -1;

			long outSize = 0;
			// Reads the length back low byte first, mirroring the save side: bytes 0x2C, 0x01, 0,
			// ... give outSize = 300. A stream that ends early aborts with -1.
			for (int i = 0; i < 8; i++) {
				int v = buf.read();
				if (v < 0)
					throw (new Exception("Can't read stream size"));
				outSize |= ((long) v) << (8 * i);
			}
			if (!decoder.Code(buf, copyOut, outSize))
				return -1;

			xml = copyOut.toByteArray();

		} catch (Exception e1) {
			return -1;
		}
		// 写xml文件
		try {
			String fileName = AppStorage.root().getAbsolutePath()
					+ "/BarLabel/Label/Local/" + "test.xml";
			FileOutputStream fileOutputStream = new FileOutputStream(fileName);
			fileOutputStream.write(xml);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
		// 读xml。
		ByteArrayInputStream localBuf = new ByteArrayInputStream(xml);

		int n = XmlLabelReader.ReadLabelXml(localBuf);
		if (n < 0)
			return -1;

		// The display area of the current pane 0 is kept so the rebuilt panes take the same
		// on-screen rectangle. Without any pane, a 10x10 placeholder is used until layoutWorkArea
		// resizes it.
		RectF rectF = null;
		if (l.size() > 0) {
			rectF = new RectF();
			rectF = l.get(0).getDisplayArea(); // 先保存大小，然后把标签删除为了重新创建。
		}

		Iterator<WorkareaView> it = l.iterator();
		while (it.hasNext()) {
			WorkareaView view = it.next();
			view.deleteAllViews();
			it.remove();
		}
		// Removing a child shifts the later ones down one index, so i is decremented so that the
		// shifted child is not skipped.
		for (int i = 0; i < mWorkArea.getChildCount(); i++) {
			View view = mWorkArea.getChildAt(i);
			if (view instanceof WorkareaView) {
				mWorkArea.removeView(view);
				i--;
			}
		}

		// 创建标签

		XmlDefine.EnumNode eComponent = XmlDefine.EnumNode.XML_NODE_NULL; // Component结点

		WorkareaView vi = null;
		int indexLabel = 1;
		int indexComponent = 1;
		// Labels are visited 1, 2, 3 and so on until seekLabel no longer finds one. A pane is
		// created only for a label with a page node; the components of a label without one go to
		// the pane made for the most recent label that had one.
		while (XmlLabelReader.seekLabel(indexLabel) == XmlDefine.EnumNode.XML_LABEL) {

			if (XmlLabelReader.seekLabelPage(indexLabel) == XmlDefine.EnumNode.XML_PAGE_PAR) {
				vi = new WorkareaView(this);
				mWorkAreaViewList.add(vi);

				mWorkArea.addView(vi);

				vi.setSaveName(pathName);
				if (rectF != null) {
					vi.setDisplayArea(rectF.left, rectF.top, rectF.width(),
							rectF.height());
				} else {
					vi.setDisplayArea(0, 0, 10, 10);
				}
				ComponentPage page = (ComponentPage) vi
						.addComponentXXX("PAGE");
				if (page != null) {
					XmlLabelReader.parserPageAttribute(page);
				}
			}

			indexComponent = 1;
			// Components are read by index from 1 until seekLabelComponent reports no node. The
			// node kind chooses the component to create, with barcodes split by their Type
			// attribute and shapes by their Shape attribute.
			while (true) {

				ComponentBase component = null;
				eComponent = XmlLabelReader.seekLabelComponent(indexLabel,
						indexComponent);
				if (eComponent == XmlDefine.EnumNode.XML_NODE_NULL) {
					break;
				}
				if (eComponent == XmlDefine.EnumNode.XML_COMPONENT_MULTI_GROUP_TEXT) {
					component = (ComponentMultiGroupText) vi
							.addComponentXXX("MULTIGROUPTEXT");
					XmlLabelReader
							.parserMultiGroupTextAttribute((ComponentMultiGroupText) component);
				} else if (eComponent == XmlDefine.EnumNode.XML_COMPONENT_TEXT) {
					component = (ComponentText) vi.addComponentXXX("TEXT");
					XmlLabelReader.parserTextAttribute((ComponentText) component);
				} else if (eComponent == XmlDefine.EnumNode.XML_COMPONENT_CODEBAR) {

					String sType = XmlLabelReader.readElementAttribute("Type");
					if (sType.equals("One-Dimensional")) {
						component = (ComponentOneDCode) vi
								.addComponentXXX("BARCODE");
						XmlLabelReader
								.parserOneDCodeAttribute((ComponentOneDCode) component);
					} else {
						component = (ComponentTwoDCode) vi
								.addComponentXXX("TWODCODE");
						XmlLabelReader
								.parserTwoDCodeAttribute((ComponentTwoDCode) component);
					}

				} else if (eComponent == XmlDefine.EnumNode.XML_COMPONENT_PICTURE) {
					component = (ComponentImage) vi.addComponentXXX("IMAGE");
					XmlLabelReader.parserImageAttribute((ComponentImage) component);
				} else if (eComponent == XmlDefine.EnumNode.XML_COMPONENT_SHAPE) {
					// 图形不加数据源
					component = null;

					String sShape = XmlLabelReader.readElementAttribute("Shape");
					if (sShape != null) {
						if (sShape.equalsIgnoreCase("Line")) {
							XmlLabelReader.parserLineAttribute((ComponentLine) vi
									.addComponentXXX("COMPONENT_LINE"));
						} else {
							XmlLabelReader.parserShapeAttribute((ComponentShape) vi
									.addComponentXXX("SHAPE"));
						}

					}

				}

				// Datasource nodes are attached in file order, starting at index 1 and stopping at
				// the first missing one. Screen and serial entries also get their type and a
				// localized display name before their attributes are parsed.
				if (component != null) {
					int indexDs = 1;
					XmlDefine.EnumNode eDs = XmlDefine.EnumNode.XML_NODE_NULL;
					while (true) {

						eDs = XmlLabelReader.seekLabelComponentDatasource(
								indexLabel, indexComponent, indexDs);
						if (eDs == XmlDefine.EnumNode.XML_NODE_NULL) {
							break;
						}
						ExSurface ni = new ExSurface();
						if (eDs == XmlDefine.EnumNode.XML_DS_SCREEN) {
							ni.type = ExSurface.CONSTDATA;
							ni.ObjName = context
									.getResources()
									.getString(
											R.string.main_attribtab_ds_datatype_screendata);
							XmlLabelReader.parserDsScreenAttribute(ni);
						} else if (eDs == XmlDefine.EnumNode.XML_DS_DATE) {
							XmlLabelReader.parserDsDateAttribute(ni);
						} else if (eDs == XmlDefine.EnumNode.XML_DS_TIME) {
							XmlLabelReader.parserDsTimeAttribute(ni);
						} else if (eDs == XmlDefine.EnumNode.XML_DS_SERIAL) {
							ni.type = ExSurface.SERIALDATA;
							ni.ObjName = context
									.getResources()
									.getString(
											R.string.main_attribtab_ds_datatype_serial);
							ni.setExtObj(new SerialObject());
							XmlLabelReader.parserDsSerialAttribute(ni);
						}

						if (component != null)
							component.addExSurface(ni);

						indexDs++;
					}

				}

				// Every text, barcode or image component ends with one RESERVEDATA entry after its
				// datasources, and update() then runs with the full list in place.
				if (component != null) {
					ExSurface ni = new ExSurface();
					ni.type = ExSurface.RESERVEDATA;
					ni.ObjName = "";
					ni.ObjContent = ""; // 用于保留。
					component.addExSurface(ni);
					component.update();
				}
				indexComponent++;
			}

			indexLabel++;
		}

		// Needs at least one pane to have been created, because the page size is taken from pane 0
		// and applied to as many panes as were loaded.
		setPageSize(mWorkAreaViewList.size(), mWorkAreaViewList.get(0)
				.getPageWidth(), mWorkAreaViewList.get(0).getPageHeight());
		layoutWorkArea();

		changeCurSelectComponent(null);

		return 0;
	}

	/**
	 * Always passes the activity's own pane list to xmlLoadLabel, whatever l is, and returns 0
	 * whatever xmlLoadLabel reports.
	 */
	public int loadBlxLabel(List<WorkareaView> l, String pathName, int kind) {
		xmlLoadLabel(mWorkAreaViewList, pathName, kind);
		return 0;
	}

	/**
	 * Printer mode, cutter mode and the other printer settings below are kept on pane 0 only.
	 */
	public PrinterEnumCollect.EnumPrintModeHeatTransfer getPrintModeHeatOrThermal() {
		return mWorkAreaViewList.get(0).getPrintModeHeatOrThermal();
	}

	public PrinterEnumCollect.EnumCutterMode getCutterMode() {
		return mWorkAreaViewList.get(0).getCutterMode();
	}

	public void setPrintModeHeatOrThermal(
			PrinterEnumCollect.EnumPrintModeHeatTransfer mode) {
		mWorkAreaViewList.get(0).setPrintModeHeatOrThermal(mode);
	}

	public void setCutterMode(PrinterEnumCollect.EnumCutterMode mode) {
		mWorkAreaViewList.get(0).setCutterMode(mode);
	}

	public void setComponentImageShowAsBin(boolean b) {
		for (WorkareaView w : mWorkAreaViewList) {
			w.setComponentImageShowAsBin(b);
		}
	}

	public void setImageAutoArrayMode(int mode) {
		for (WorkareaView w : mWorkAreaViewList) {
			w.setImageAutoArrayMode(mode);
		}
	}

	/**
	 * Locks or unlocks only in focused panes, and only in new-version mode.
	 */
	public void setLock(boolean b) {
		if (bNewVersion) {
			for (WorkareaView w : mWorkAreaViewList) {
				if (w.IsFocus() == true) {
					w.setLock(b);
				}
			}
		}
	}

	// 创建一个标签
	// l标签列表
	public int loadLabel(List<WorkareaView> l, String dbAddr, String dbName,
			String labelName, int kind) {

		String dbPath = dbAddr + dbName;
		SQLiteImpl helper = new SQLiteImpl(context, this, dbPath);

		Cursor cursor = helper.loadPrintDesign1(null, labelName);
		if (cursor == null) {
			return 1;
		}

		RectF rectF = null;
		if (l.size() > 0) {
			rectF = new RectF();
			rectF = l.get(0).getDisplayArea(); // 先保存大小，然后把标签删除为了重新创建。
		}

		Iterator<WorkareaView> it = l.iterator();
		while (it.hasNext()) {
			WorkareaView view = it.next();
			view.deleteAllViews();
			it.remove();
		}
		for (int i = 0; i < mWorkArea.getChildCount(); i++) {
			View view = mWorkArea.getChildAt(i);
			if (view instanceof WorkareaView) {
				mWorkArea.removeView(view);
				i--;
			}
		}

		// 创建标签
		WorkareaView vi = null;

		if (cursor.moveToFirst()) {

			do {
				String tagName = cursor.getString(cursor
						.getColumnIndex("tagname"));
				cursor.getString(cursor.getColumnIndex("tagvalue"));
				cursor.getInt(cursor.getColumnIndex(""));
				cursor.getBlob(cursor.getColumnIndex("image"));

				// Locale.US gives a fixed case mapping, so tags do not change with the device
				// language (a Turkish locale, for example, maps 'i' differently).
				String newTagName = tagName.toUpperCase(Locale.US);
				int num = WorkareaView.parseDbTag(newTagName);

				if (num == 1) {
					vi = new WorkareaView(this);
					mWorkAreaViewList.add(vi);

					mWorkArea.addView(vi);

					vi.setSaveName(labelName);
					if (rectF != null) {
						vi.setDisplayArea(rectF.left, rectF.top,
								rectF.width(), rectF.height());
					} else {
						vi.setDisplayArea(0, 0, 10, 10);
					}
				}

				if (vi != null) {
					vi.addComponentXXX(newTagName, cursor);
				}

			} while (cursor.moveToNext());
		}

		// 主动设置一下标签纸张大小。

		setPageSize(mWorkAreaViewList.size(), mWorkAreaViewList.get(0)
				.getPageWidth(), mWorkAreaViewList.get(0).getPageHeight());
		layoutWorkArea();

		changeCurSelectComponent(null);

		return 0;
	}

	/**
	 * 改变选中图片控件的图片
	 * 
	 * @param mPath
	 */
	private void changeImageOfComponentImage(String mPath) {

		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.changeImageOfComponentImage(mPath);
			}
		}
	}

	/**
	 * 拍照得到的像素数据
	 */
	private void changeImageOfComponentImage(int[] pixel, int width, int height) {

		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.changeImageOfComponentImage(pixel, width, height);
			}
		}
	}

	/**
	 * The bold, italic, underline and style changes below follow the same rule: only focused panes
	 * are touched.
	 */
	public void changeTextBold(int n) {

		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.changeTextBold(n);
			}
		}
	}

	public void changeTextItalic(int n) {

		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.changeTextItalic(n);
			}
		}
	}

	public void changeTextUnderline(int n) {

		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.changeTextUnderline(n);
			}
		}
	}

	public void changeTextStyle(int n) {

		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.changeTextStyle(n);
			}
		}
	}

	/**
	 * 显示位置，用于移动和大小变化的时候。
	 * 
	 * @param xMm
	 * @param yMm
	 * @param widthMm
	 * @param heightMm
	 */
	public void showPositionInfo(float xMm, float yMm, float widthMm,
			float heightMm) {
		formBasicProperty.showPositionInfo(xMm, yMm, widthMm, heightMm);
	}

	public void showPositionInfoMm(ComponentBase component) {
		formBasicProperty.showPositionInfo(component);
	}

	/**
	 * 查找目录下名字包含name的文件
	 * 
	 * @param path
	 * @param name
	 * @return
	 */
	private String searchFile(String path, String name) {
		String result = "";

		File file = new File(path);
		File[] fileArray = file.listFiles();
		File f = null;
		for (int i = 0; i < fileArray.length; i++) {
			f = fileArray[i];

			if (f.getName().indexOf(name) >= 0) {
				result += f.getPath() + "\n";
			}
		}

		if (result.equals("")) {
			result = "file not found!!";
		}
		Toast.makeText(this, result, 1).show();

		return result;
	}

	/**
	 * 获得目录下所有指定后缀文件名
	 * 
	 * @param path
	 * @param formatName
	 *            后缀名
	 * @param bEmbedded
	 *            是否检索子目录
	 */
	public void GetFiles(String path, String formatName, boolean bEmbedded) {
		File file = new File(path);
		File[] fileArray = file.listFiles();
		File f = null;
		for (int i = 0; i < fileArray.length; i++) {
			f = fileArray[i];
			if (f.isFile()) {
				Toast.makeText(this, f.getPath(), 1).show();
				if (f.getPath().substring(f.getPath().length() - formatName.length())
						.equals(formatName)) {
					lstFile.add(f.getPath());

				}

				if (bEmbedded == false) {
					return;
				}
			} else if (f.isDirectory() && f.getPath().indexOf("/.") == -1) {
				if (bEmbedded == true) {// 递归调用
					GetFiles(f.getPath(), formatName, bEmbedded);
				}

			}
		}
	}

	/**
	 * Both helpers commit a single transaction; hideAllFragment hides every fragment in
	 * mFragmentList at once.
	 */
	private void showFragment(Fragment fragment) {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.show(fragment);
		ft.commit();

	}

	private void hideAllFragment() {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		for (Fragment f : mFragmentList) {
			ft.hide(f);
		}

		ft.commit();
	}

	// 命令解析

	public void paraseCmd(String sCmd, String sPara) {
		sCmd.equals("FragmentActiveX");
	}

	// 选择了新控件
	public void changeCurSelectActiveX(ActiveXBase mCurActiveX) {
		if (bNewVersion) {
			return;
		}

		formDataSource.changeCurActiveX(mCurActiveX);
		formFrequentlyUsed.showFrequently(mCurActiveX);
		mToolBarView.switchCtl(mCurActiveX);
	}

	// Component
	public void changeCurSelectComponent(ComponentBase mCurComponent) {
		if (mWorkAreaViewList.size() == 0) {
			return;
		}

		formBasicProperty.showComponentProperty(mCurComponent);

		this.mCurComponent = mCurComponent;

		mToolBarView.switchComponent(mCurComponent);

	}

	Handler mHandler = new MyHandler();

	public void TouchEvent(int n, float xMm, float yMm) {
	}

	private static class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			throw new RuntimeException();
		}
	}

	// 选择了新文本
	public void changeSelectActiveXText(ActiveXBase mCurActiveX) {
		formDataSource.changeCurActiveX(mCurActiveX);

		formDataSource.changeText(mCurActiveX);
	}

	// Component文本内容改变了。

	public void changeSelectComponentContent(ComponentBase mComponent) {
		String sConstantText = mComponent.getContent();

		List<List<Object>> mExtValue = mComponent.getExtConstantObjList();

		final DlgComponentTextContent dlg = new DlgComponentTextContent(this);
		dlg.setContent(sConstantText);
		dlg.setObjsExtObjList(mExtValue);

		dlg.show();

		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				onComponentTextContentClosed((DlgComponentTextContent) dialog);

			}
		});

	}

	/**
	 * Result 20 opens the datasource dialog instead. On confirm, the constant text is made the
	 * head of the first group: group ["A","B"] with text "C" becomes ["C","A","B"], a group
	 * already starting with "C" stays as it is, and an empty first group stays empty.
	 */
	private void onComponentTextContentClosed(
			DlgComponentTextContent dlgComponentTextContent) {
		if (dlgComponentTextContent.getResult() == 100) { // 确定

			String sConstantText = dlgComponentTextContent.getConstantString(); // 文本
			changeContent(mCurComponent, sConstantText);

			// 加入第一组
			List<List<String>> mFullStringList = dlgComponentTextContent
					.getAdvanceContentList();

			if (mFullStringList.get(0).size() > 0
					&& mFullStringList.get(0).get(0).equals(sConstantText) == false) {
				mFullStringList.get(0).add(0, sConstantText);
			}

			mCurComponent.setExtConstantObjList(mFullStringList, 0);

		} else if (dlgComponentTextContent.getResult() == 20) {
			// 扩展数据
			showComponentDatasource();

		}
	}

	/**
	 * Does nothing when no component is selected.
	 */
	private void showComponentDatasource() {
		if (mCurComponent == null)
			return;

		DlgComponentDatasource dlg = new DlgComponentDatasource(this,
				mCurComponent);
		dlg.show();
	}

	private void showExtDsMain() {
		Intent intent = new Intent(this, ExtDSMainActivity.class);

		startActivity(intent);
	}

	public void changeContent(ComponentBase mComponent) {

		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.changeContent(mComponent);

			}
		}

	}

	public void changeContent(ComponentBase mComponent, String newText) {

		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.changeContent(mComponent, newText);
			}
		}
	}

	/**
	 * 字体处理
	 */
	public void chooseFont(int type, String fontName) {
		Intent intent = new Intent(this, FontSelectActivity.class);
		intent.putExtra("FontName", fontName);
		startActivityForResult(intent, IntentKind.REQUEST_CODE_GET_FONT);

	}

	/**
	 * 页面管理
	 */
	private float getLastPageWidth() {
		return GlobalVar.g_LastPageWidth;
	}

	private float getLastPageHeight() {
		return GlobalVar.g_LastPageHeight;
	}

	/**
	 * Passes the pageWidthMm and pageHeightMm fields to the property form; nothing in this class
	 * assigns them.
	 */
	public void changePageSize() {
		formBasicProperty.setPageSize(pageWidthMm, pageHeightMm);
	}

	/**
	 * Lets any installed file picker return an openable file of any type under IMPORT_FILE_NAME.
	 * Without a picker it shows a toast instead of throwing.
	 */
	public void importLabel() {

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			startActivityForResult(
					Intent.createChooser(intent, "Select a File"),
					IntentKind.IMPORT_FILE_NAME);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "Please install a File Manager.",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void showSystemActivity() {
		Intent intent = new Intent(this, SystemActivity.class);

		startActivity(intent);
	}

	private void fontManager() {
		Intent intent = new Intent(this, FontManagerActivity.class);

		startActivity(intent);
	}

	public void printConfig() {

		formFrequentlyUsed.printConfig();
	}

	/**
	 * Like the other add methods, this adds the component to every focused pane, which is only one
	 * pane once setPageSize or setCurrentWorkarea has set the focus.
	 */
	private void addComponentText(String string) {
		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.addComponentText(string);
			}
		}
	}

	/**
	 * New barcodes start with the fixed content "1234567890" so that they can be drawn straight
	 * away.
	 */
	private void addComponentOneDCode() {
		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.addComponentOneDCode("1234567890");
			}
		}

	}

	private void addComponentTwoDCode() {
		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.addComponentTwoDCode("1234567890");
			}
		}

	}

	private void addComponentImage() {
		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.addComponentImage();
			}
		}
	}

	private void addComponentBox() {
		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.addComponentBox();
			}
		}
	}

	private void addComponentBar() {
		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.addComponentBar();
			}
		}
	}

	/**
	 * When any pane has a selection, the selected components grow one step in every pane that has
	 * a selection, and the pages are left alone. Only when nothing is selected does every page
	 * zoom in one step. changeSizeSub mirrors this with -1.
	 */
	private void changeSizeAdd() {
		for (WorkareaView w : mWorkAreaViewList) {
			if (w.isHaveSelectComponent() == true) {
				for (WorkareaView w1 : mWorkAreaViewList) {
					if (w1.isHaveSelectComponent() == true) {
						w1.zoomComponent(1);
					}
				}
				return;
			}

		}

		// 都没有选择对象，那么就放大标签

		for (WorkareaView w1 : mWorkAreaViewList) {
			w1.zoomPage(1);
		}
	}

	private void changeSizeSub() {
		for (WorkareaView w : mWorkAreaViewList) {
			if (w.isHaveSelectComponent() == true) {
				for (WorkareaView w1 : mWorkAreaViewList) {
					if (w1.isHaveSelectComponent() == true) {
						w1.zoomComponent(-1);
					}
				}
				return;
			}

		}

		// 都没有选择对象，那么就缩小标签

		for (WorkareaView w1 : mWorkAreaViewList) {
			w1.zoomPage(-1);
		}
	}

	/**
	 * Runs on a new thread, shifting each pane's origin by (dx, dy) and then realigning both
	 * rulers to pane 0's new origin so the scales follow the page.
	 */
	public void scrollWorkArea(final int dx, final int dy) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (WorkareaView w : mWorkAreaViewList) {
					w.shiftPageOrginCoordinate(dx, dy);
				}

				mHoriRulerView.setOrgin((int) mWorkAreaViewList.get(0)
						.getOrginCoordinate().x, (int) mWorkAreaViewList
						.get(0).getOrginCoordinate().y, 0, 0);
				mHoriRulerView.DrawRuler();

				mVertRulerView.setOrgin((int) mWorkAreaViewList.get(0)
						.getOrginCoordinate().x, (int) mWorkAreaViewList
						.get(0).getOrginCoordinate().y, 0, 0);
				mVertRulerView.DrawRuler();
			}
		}).start();
	}

	/**
	 * Splits the work area width evenly with 2 px gaps. Width 1000 with two panes gives (1000 - 2)
	 * / 2 = 499 per pane, at x = 0 and x = 501. Each pane then gets a display area of that size
	 * and zoomPage(0) so the page is refit to it.
	 */
	private void layoutWorkArea() {
		int count = mWorkAreaViewList.size();

		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mWorkArea
				.getLayoutParams();

		int gap = 2;
		int width = (param.width - (count - 1) * gap) / count;
		int height = param.height;

		int startX = 0;
		int startY = 0;

		for (int i = 0; i < mWorkAreaViewList.size(); i++) {
			WorkareaView view2 = mWorkAreaViewList.get(i);

			RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) view2
					.getLayoutParams();

			param2.leftMargin = startX;
			param2.topMargin = startY;
			param2.width = width;
			param2.height = height;

			view2.setLayoutParams(param2);

			startX += (gap + width);

			view2.setDisplayArea(0, 0, width, height);

			view2.zoomPage(0);

		}
	}

	/**
	 * The work area is offset by one ruler thickness on the left and top, leaving room for the
	 * rulers; the thickness is mRulerSize dp converted to px. One pane is created to start with.
	 */
	private void initWorkArea(int left, int top, int width, int height) {
		int rulerSize = DisplayUtil.dip2px(this, mRulerSize);

		RelativeLayout.LayoutParams rulerParam = new RelativeLayout.LayoutParams(
				10, 10);
		rulerParam.leftMargin = 0;
		rulerParam.topMargin = 0;
		rulerParam.width = rulerSize;
		rulerParam.height = rulerSize;

		RelativeLayout.LayoutParams areaParam = new RelativeLayout.LayoutParams(
				10, 10);
		areaParam.leftMargin = rulerSize;
		areaParam.topMargin = rulerSize;
		areaParam.width = width - rulerSize;
		areaParam.height = height - rulerSize;
		mWorkArea.setLayoutParams(areaParam);

		WorkareaView view = new WorkareaView(this);
		mWorkArea.addView(view);
		mWorkAreaViewList.add(view);
	}

	/**
	 * Rejects with a toast any size beyond the default printer's maximum width or height, leaving
	 * the panes unchanged. Otherwise it saves the size to preferences truncated to whole mm (60.7
	 * becomes 60), adds or removes panes toward count, applies the size to every pane and sets the
	 * focus. A single pane gets focus without a visible focus frame; with more panes, pane 0 is
	 * focused and its frame shown.
	 */
	public void setPageSize(int count, float widthMm, float heightMm) {

		if (GlobalVar.g_enumDefaultPrinter != null) {
			if (widthMm > GlobalVar.g_enumDefaultPrinter.getMaxWidth()) {
				String s1 = String.format(
						"", context
								.getString(R.string.widthoutscope), context
								.getString(R.string.curprintermaxwidth),
						GlobalVar.g_enumDefaultPrinter.getMaxWidth());
				Toast.makeText(context, s1, Toast.LENGTH_LONG).show();

				return;
			} else if (heightMm > GlobalVar.g_enumDefaultPrinter.getMaxHeight()) {
				String s2 = String.format("", context
						.getString(R.string.heightoutscope), context
						.getString(R.string.curprintermaxheight),
						GlobalVar.g_enumDefaultPrinter.getMaxHeight());
				Toast.makeText(context, s2, Toast.LENGTH_LONG).show();

				return;
			}
		}

		SharePreferenceUtil.instance(context).saveInt(
				SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_WIDTH, (int) widthMm);

		SharePreferenceUtil.instance(context).saveInt(
				SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_HEIGHT, (int) heightMm);

		// 处理纸张多页
		if (bNewVersion == false) { // 老模式单页。

			return;
		}

		// 处理多出来的
		if (mWorkAreaViewList.size() < count) { // 要增加

			for (int i = 0; i < count - mWorkAreaViewList.size(); i++) {
				WorkareaView v1 = new WorkareaView(this);
				mWorkArea.addView(v1);

				mWorkAreaViewList.add(v1);
			}
		} else if (mWorkAreaViewList.size() > count) { // 要删除

			for (int i = count; i < mWorkAreaViewList.size(); i++) {
				WorkareaView v1 = mWorkAreaViewList.get(i);

				mWorkArea.removeView(v1);

				mWorkAreaViewList.remove(i);
			}

		}
		Iterator<WorkareaView> it = mWorkAreaViewList.iterator();
		while (it.hasNext()) {
			WorkareaView view = it.next();
			view.setPageSize(widthMm, heightMm);

		}

		if (mWorkAreaViewList.size() == 1) {
			for (WorkareaView w1 : mWorkAreaViewList) {
				w1.setFocus(true);
				w1.showFocus(false); // 只是打开焦点处理，但是不显示。
			}

		} else {
			mWorkAreaViewList.get(0).setFocus(true);
			mWorkAreaViewList.get(0).showFocus(true);
		}

	}

	/**
	 * Builds the same side-by-side preview as xmlSaveLabel. WorkareaView then derives the file
	 * name from pane 0, writes a summary with the preview that returns the name used for the
	 * details, and writes every pane's details with mHandler. The file name is returned, while
	 * each pane's save name is set to saveName as given.
	 */
	private String saveLabel(Handler handler, String saveName, int kind) {

		List<Bitmap> listBmp = new ArrayList<Bitmap>();
		for (int i = 0; i < mWorkAreaViewList.size(); i++) {
			Bitmap b = mWorkAreaViewList.get(i).createBitmap(null);
			int nSize = b.getWidth();
			if (nSize < b.getHeight())
				nSize = b.getHeight();

			float sc = nSize / 500.0f;

			int w = (int) (b.getWidth() / sc);
			int h = (int) (b.getHeight() / sc);
			Bitmap b2 = Bitmap.createScaledBitmap(b, w, h, false);
			listBmp.add(b2);
		}

		int nWidth = 0;// 总长度
		int nHeight = 0;// 最大高度
		for (int i = 0; i < listBmp.size(); i++) {
			Bitmap r = listBmp.get(i);
			if (r.getHeight() > nHeight)
				nHeight = r.getHeight();
			nWidth += r.getWidth();
			nWidth += 50;
		}
		nWidth -= 50;

		// 所有标签横向拼成一张预览图
		Bitmap newBitmap = Bitmap.createBitmap(nWidth,
				nHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);

		int x = 0;
		for (int i = 0; i < listBmp.size(); i++) {
			Bitmap r = listBmp.get(i);
			canvas.drawBitmap(r, x, 0, null);
			x += r.getWidth();
			x += 50;
		}

		Bitmap b2 = Bitmap.createScaledBitmap(newBitmap, nWidth, nHeight, false);

		String filename = WorkareaView.generateSaveName(mWorkAreaViewList.get(0),
				saveName, kind);

		String xmlfilename = WorkareaView.saveLabelSummary(
				mWorkAreaViewList.get(0), b2, filename, kind);
		Toast.makeText(context, xmlfilename, Toast.LENGTH_SHORT).show();
		WorkareaView.saveLabelDetail(mHandler, mWorkAreaViewList, xmlfilename, kind);
		for (WorkareaView w : mWorkAreaViewList) {
			w.setSaveName(saveName);
		}
		return filename;
	}

	/**
	 * Same preview as saveLabel, but the summary is written under saveName directly and nothing is
	 * returned.
	 */
	private void saveLabel_New(Handler handler, String saveName, int kind) {

		List<Bitmap> listBmp = new ArrayList<Bitmap>();
		for (int i = 0; i < mWorkAreaViewList.size(); i++) {
			Bitmap b = mWorkAreaViewList.get(i).createBitmap(null);
			int nSize = b.getWidth();
			if (nSize < b.getHeight())
				nSize = b.getHeight();

			float sc = nSize / 500.0f;

			int w = (int) (b.getWidth() / sc);
			int h = (int) (b.getHeight() / sc);
			Bitmap b2 = Bitmap.createScaledBitmap(b, w, h, false);
			listBmp.add(b2);
		}

		int nWidth = 0;// 总长度
		int nHeight = 0;// 最大高度
		for (int i = 0; i < listBmp.size(); i++) {
			Bitmap r = listBmp.get(i);
			if (r.getHeight() > nHeight)
				nHeight = r.getHeight();
			nWidth += r.getWidth();
			nWidth += 50;
		}
		nWidth -= 50;

		// 所有标签横向拼成一张预览图
		Bitmap newBitmap = Bitmap.createBitmap(nWidth,
				nHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);

		int x = 0;
		for (int i = 0; i < listBmp.size(); i++) {
			Bitmap r = listBmp.get(i);
			canvas.drawBitmap(r, x, 0, null);
			x += r.getWidth();
			x += 50;
		}

		Bitmap b2 = Bitmap.createScaledBitmap(newBitmap, nWidth, nHeight, false);

		String summaryName = WorkareaView.saveLabelSummary_New(
				mWorkAreaViewList.get(0), b2, saveName, kind);
		Toast.makeText(context, summaryName, Toast.LENGTH_SHORT).show();
		WorkareaView
				.saveLabelDetail_New(mHandler, mWorkAreaViewList, summaryName, kind);
		for (WorkareaView w : mWorkAreaViewList) {
			w.setSaveName(saveName);
		}

	}

	final void saveLabel(Handler handler, int kind) {
	}

	int pageWidthMm = 0; // 纸张信息，用于保存和缺省创建。
	int pageHeightMm = 0;

	/**
	 * The margin, size, thickness and threshold setters below each change the focused panes and
	 * then call UpdateWindow so the change is redrawn at once.
	 */
	private void changeComponentLeftMargin(float value) {

		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.changeLeftMargin(value);
				w.UpdateWindow();
			}
		}
	}

	private void changeComponentTopMargin(float value) {

		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.changeTopMargin(value);
				w.UpdateWindow();
			}
		}

	}

	private void changeComponentWidth(float value) {

		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.changeComponentWidth(value);
				w.UpdateWindow();
			}
		}

	}

	private void changeComponentHeight(float value) {

		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.changeComponentHeight(value);
				w.UpdateWindow();
			}
		}

	}

	public void changeThickness(float value) {
		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.changeThickness(value);
				w.UpdateWindow();
			}
		}

	}

	private void changeImageGrayTh(int value) {
		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.changeImageGrayTh(value);
				w.UpdateWindow();
			}
		}

	}

	/*
	 * print 部分
	 */

	private boolean bEnablePrintShake = true; // 是否握手

	/**
	 * When false, print() skips the wait for a printer reply and starts sending at once.
	 */
	public void enablePrintShake(boolean bEnablePrintShake) {
		this.bEnablePrintShake = bEnablePrintShake;
	}

	/**
	 * Sends only the command that selects the Bluetooth interface.
	 */
	public void configSensor() {
		SendImpl.sendSyveVel(this.getPrintInterface(), null,
				PrinteProtocal.NMK_INTERFACE_BLUETH, "");

	}

	/**
	 * Selects the Bluetooth interface before requesting the self-test print, so the test is sent
	 * over that interface.
	 */
	public void printSelf() {
		SendImpl.sendSyveVel(this.getPrintInterface(), null,
				PrinteProtocal.NMK_INTERFACE_BLUETH, "");

		SendImpl.sendSyveVel(this.getPrintInterface(), null,
				PrinteProtocal.NMK_PRTSELF, "");

	}

	/**
	 * Takes "labels,copies,mode,direction,originX"; "0" means the dialog was cancelled.
	 * "3,2,0,1,0" gives 3 labels, 2 copies, mode 0, direction 1 and origin 0. A comma is appended
	 * so that the last field is also ended by one. The first two fields are parsed as floats and
	 * truncated, so "2.9" copies becomes 2, and fields after the fifth are ignored. The sending
	 * runs on a worker thread behind a progress dialog.
	 */
	private void printTest(final String sInfo)

	{

		if (sInfo.equals("0")) { // 对话取消
			return;
		}

		int dwLabelNum = 0;
		int dwCopyNum = 0;
		int dwPrintMod = 0;

		int nPrintDir = 0;
		int nPrintOrginX = 0;

		int nRule = 0; // 当前解析的参数序号

		// 参数以逗号分隔：标签数,份数,打印模式,方向,起始X
		String s = sInfo + ",";
		int nIndex = s.indexOf(",");

		while (nIndex >= 0) {
			String s1 = s.substring(0, nIndex);

			if (nRule == 0) {
				float d = Float.parseFloat(s1);
				dwLabelNum = (int) d;
			} else if (nRule == 1) {
				float d = Float.parseFloat(s1);
				dwCopyNum = (int) d;
			} else if (nRule == 2) {
				int d = Integer.parseInt(s1);
				dwPrintMod = d;
			} else if (nRule == 3) {
				int d = Integer.parseInt(s1);
				nPrintDir = d;
			} else if (nRule == 4) {
				int d = Integer.parseInt(s1);
				nPrintOrginX = d;
			}

			nIndex++;
			s = s.substring(nIndex);
			nIndex = s.indexOf(",");
			nRule++;
		}

		printProcessInfoDlg = new PrintProcessInfoDlg(this, dwLabelNum,
				dwCopyNum);
		printProcessInfoDlg.show();

		final int labelNum = dwLabelNum;
		final int copyNum = dwCopyNum;
		final int printMod = dwPrintMod;
		final int printDir = nPrintDir;
		final int printOrginX = nPrintOrginX;
		new Thread(new Runnable() {

			@Override
			public void run() {
				android.os.Process
						.setThreadPriority(android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

				// Both flags are reset before the handshake so replies left from an earlier job
				// are not taken for this one. Over Bluetooth it selects the interface and requests
				// the error status, then waits for the receiver; over wifi it may send at once.
				mCanPrint = -1; // 复位标志位
				mEndWaitPrint = -1;
				if (getPrintInterface().equals("blueth_interface")) { // 蓝牙
					SendImpl.sendSyveVel(getPrintInterface(),
							printProcessInfoDlg.getHandler(),
							PrinteProtocal.NMK_INTERFACE_BLUETH, "");

					SendImpl.sendSyveVel(getPrintInterface(),
							printProcessInfoDlg.getHandler(),
							PrinteProtocal.NMK_READ_ERRSTATUS, "");

				} else if (getPrintInterface().equals("wifi_interface")) { // wifi
					SendImpl.sendSyveVel(getPrintInterface(),
							printProcessInfoDlg.getHandler(),
							PrinteProtocal.NMK_INTERFACE_WIFI, "");
					mCanPrint = 1; // 开始发送数据
				}

				// This variant sets the handshake flag to false itself, so the wait below ends at
				// once and the field stays false for later jobs.
				bEnablePrintShake = false;
				if (bEnablePrintShake == false) { // 不握手
					mCanPrint = 1;
				}

				while (mCanPrint != 1) { // 或者取消打印
					if (mEndWaitPrint == 1) {
						return;
					}
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
					}
				}

				// print.txt under BarLabel is recreated for each job, and a progress line is
				// written to it per label.
				File file = new File(AppStorage.root()
						+ "/BarLabel", "print.txt");

				try {
					FileOperate.deleteFile(file);
					FileOperate.createFile(file);

				} catch (Exception e) {
				}

				FileOperate mFileOperate = new FileOperate(AppStorage.root()
						+ "/BarLabel", "print.txt");

				// Each label k, counted from 1 in messages, is sent once per constant-data step:
				// header, one bitmap per pane, then the tail with the copy count. This repeats
				// while any pane still has constant data to print. Serial values advance once per
				// label, after the constant steps.
				for (int k = 0; k < labelNum; k++) {

					mCanPrintNext = false;

					String sInfo = String.format("",
							context.getResources().getString(
									R.string.print_tip_beginsenddata),
							k + 1);

					try {

						FileOperate.writeTxtFile(sInfo.getBytes(),
								mFileOperate.file);

					} catch (Exception e) {
					}

					for (WorkareaView w : mWorkAreaViewList) {
						w.resetConstantPrint();
					}

					while (true) {

						printHeader(k + 1, copyNum, labelNum, printMod,
								printDir, printOrginX);

						// The pane index plus printDir picks the orientation passed to printLabel:
						// an even sum gives 0, an odd one gives 2. With printDir 1 and two panes,
						// the first pane gets 2 and the second 0.
						int pageHead = printDir; // 用于标签头方向

						for (WorkareaView w : mWorkAreaViewList) {

							Bitmap b = generatePrintBitmap(w, k + 1, copyNum,
									printMod, printDir);

							int[] nPix = new int[b.getWidth() * b.getHeight()];

							b.getPixels(nPix, 0, b.getWidth(), 0, 0,
									b.getWidth(), b.getHeight());
							if (pageHead % 2 == 0) {
								printLabel(nPix, b.getWidth(), b.getHeight(), k
										+ 1, copyNum, printMod, 0);

							} else {
								printLabel(nPix, b.getWidth(), b.getHeight(), k
										+ 1, copyNum, printMod, 2);

							}

							pageHead += 1;
						}

						printTail(copyNum);

						boolean bNeedBreak = getNextConstantPrint();

						if (bNeedBreak == false) {
							break;
						}
					}

					for (WorkareaView w : mWorkAreaViewList) {
						w.resetConstantPrint();
					}

					getNextSerialPrint();

					// 行打模式，等待当前标签发送完成
					if (bIsPagePrint == false) {
						while (mCanPrintNext == false) {
							if (mEndWaitPrint == 1) {
								break;
							}
							try {
								Thread.sleep(10);
							} catch (Exception e) {
							}
						}
					}

				}

			}

		}).start();

	}

	/**
	 * Same parsing and sending loop as printTest, but here bEnablePrintShake is left as
	 * configured. When it is true over Bluetooth, sending waits until the receiver sets mCanPrint
	 * to 1 after the printer answers the status request.
	 */
	private void print(final String sInfo)

	{
		if (sInfo.equals("0")) { // 对话取消
			return;
		}

		int dwLabelNum = 0;
		int dwCopyNum = 0;
		int dwPrintMod = 0;

		int nPrintDir = 0;
		int nPrintOrginX = 0;

		int nRule = 0; // 当前解析的参数序号

		// 参数以逗号分隔：标签数,份数,打印模式,方向,起始X
		String s = sInfo + ",";
		int nIndex = s.indexOf(",");

		while (nIndex >= 0) {
			String s1 = s.substring(0, nIndex);

			if (nRule == 0) {
				float d = Float.parseFloat(s1);
				dwLabelNum = (int) d;
			} else if (nRule == 1) {
				float d = Float.parseFloat(s1);
				dwCopyNum = (int) d;
			} else if (nRule == 2) {
				int d = Integer.parseInt(s1);
				dwPrintMod = d;
			} else if (nRule == 3) {
				int d = Integer.parseInt(s1);
				nPrintDir = d;
			} else if (nRule == 4) {
				int d = Integer.parseInt(s1);
				nPrintOrginX = d;

			}

			nIndex++;
			s = s.substring(nIndex);
			nIndex = s.indexOf(",");
			nRule++;
		}

		printProcessInfoDlg = new PrintProcessInfoDlg(this, dwLabelNum,
				dwCopyNum);
		printProcessInfoDlg.show();

		final int labelNum = dwLabelNum;
		final int copyNum = dwCopyNum;
		final int printMod = dwPrintMod;
		final int printDir = nPrintDir;
		final int printOrginX = nPrintOrginX;
		new Thread(new Runnable() {

			@Override
			public void run() {
				android.os.Process
						.setThreadPriority(android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

				mCanPrint = -1; // 复位标志位
				mEndWaitPrint = -1;
				if (getPrintInterface().equals("blueth_interface")) { // 蓝牙
					SendImpl.sendSyveVel(getPrintInterface(),
							printProcessInfoDlg.getHandler(),
							PrinteProtocal.NMK_INTERFACE_BLUETH, "");

					SendImpl.sendSyveVel(getPrintInterface(),
							printProcessInfoDlg.getHandler(),
							PrinteProtocal.NMK_READ_ERRSTATUS, "");

				} else if (getPrintInterface().equals("wifi_interface")) { // wifi
					SendImpl.sendSyveVel(getPrintInterface(),
							printProcessInfoDlg.getHandler(),
							PrinteProtocal.NMK_INTERFACE_WIFI, "");
					mCanPrint = 1; // 开始发送数据
				}

				// Without the handshake, the job proceeds whether or not the printer replied.
				if (bEnablePrintShake == false) { // 不握手
					mCanPrint = 1;
				}

				while (mCanPrint != 1) { // 或者取消打印
					if (mEndWaitPrint == 1) {
						return;
					}
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
					}
				}

				File file = new File(AppStorage.root()
						+ "/BarLabel", "print.txt");

				try {
					FileOperate.deleteFile(file);
					FileOperate.createFile(file);

				} catch (Exception e) {
				}

				FileOperate mFileOperate = new FileOperate(AppStorage.root()
						+ "/BarLabel", "print.txt");

				// The loop below is the same per-label sequence as in printTest: header, per-pane
				// bitmaps, tail, repeated while any pane has constant data, then serial values
				// advance and line mode waits.
				for (int k = 0; k < labelNum; k++) {

					mCanPrintNext = false;

					String sInfo = String.format("",
							context.getResources().getString(
									R.string.print_tip_beginsenddata),
							k + 1);

					try {

						FileOperate.writeTxtFile(sInfo.getBytes(),
								mFileOperate.file);

					} catch (Exception e) {
					}

					for (WorkareaView w : mWorkAreaViewList) {
						w.resetConstantPrint();
					}

					while (true) {

						printHeader(k + 1, copyNum, labelNum, printMod,
								printDir, printOrginX);

						int pageHead = printDir; // 用于标签头方向

						for (WorkareaView w : mWorkAreaViewList) {

							Bitmap b = generatePrintBitmap(w, k + 1, copyNum,
									printMod, printDir);

							int[] nPix = new int[b.getWidth() * b.getHeight()];

							b.getPixels(nPix, 0, b.getWidth(), 0, 0,
									b.getWidth(), b.getHeight());
							if (pageHead % 2 == 0) {
								printLabel(nPix, b.getWidth(), b.getHeight(), k
										+ 1, copyNum, printMod, 0);

							} else {
								printLabel(nPix, b.getWidth(), b.getHeight(), k
										+ 1, copyNum, printMod, 2);

							}

							pageHead += 1;
						}

						printTail(copyNum);

						boolean bNeedBreak = getNextConstantPrint();

						if (bNeedBreak == false) {
							break;
						}
					}

					for (WorkareaView w : mWorkAreaViewList) {
						w.resetConstantPrint();
					}

					getNextSerialPrint();

					// 行打模式，等待当前标签发送完成
					if (bIsPagePrint == false) {
						while (mCanPrintNext == false) {
							if (mEndWaitPrint == 1) {
								break;
							}
							try {
								Thread.sleep(10);
							} catch (Exception e) {
							}
						}
					}

				}

			}

		}).start();

	}

	/**
	 * Ends a label with "PRINT 1,n" followed by CRLF; a copy count of 2 sends "PRINT 1,2\r\n".
	 */
	private void printTail(int copyNum) {

		String sInfo = String.format("PRINT 1,%d\r\n", copyNum);
		try {
			SendImpl.sendToPrint(this.getPrintInterface(),
					sInfo.getBytes(""));
		} catch (UnsupportedEncodingException e) {
		}
	}

	/**
	 * Every pane is asked on each call, with no early exit, so each pane advances its own constant
	 * data even after another has already answered true. Returns false in old-version mode.
	 */
	public boolean getNextConstantPrint() {
		boolean b = false;
		if (bNewVersion) {

			for (WorkareaView w : mWorkAreaViewList) {

				if (w.getNextConstantPrint() == true) {
					b = true;
				}
			}
		}

		return b; // 有一个标签还有数据就继续打印

	}

	/**
	 * Every pane advances its serial values, whether or not it is focused.
	 */
	public void getNextSerialPrint() {

		for (WorkareaView w : mWorkAreaViewList) {

			w.getNextSerialPrint();

		}

	}

	/**
	 * Renders one pane at printer resolution: page millimetres times pane 0's dots per mm, with
	 * the direction taken as an index into EnumDirectory. A JPEG copy of every rendered bitmap is
	 * also saved through saveBitmap.
	 */
	private Bitmap generatePrintBitmap(WorkareaView v, int k, int copyNum,
			int nPrintMod, int nPrintDir) {

		Bitmap mBitmap = null;

		if (bNewVersion) {

			mBitmap = createBitmap(v.getPageWidth(), v.getPageHeight(),
					mWorkAreaViewList.get(0).getDpm(),
					EnumDirectory.values()[nPrintDir]);
		}

		Canvas c = new Canvas(mBitmap);
		Paint p = new Paint();

		if (bNewVersion) {
			v.generatePrintBmp(p, c);
		}
		saveBitmap(mBitmap);
		return mBitmap;

	}

	/**
	 * Broadcasts a progress message with the label number, then sends the header string through
	 * the current interface.
	 */
	private void printHeader(int k, int copyNum, int nLabelNum, int nPrintMod,
			int nPrintDir, int nPrintOrginX) {
		Intent intent = new Intent(ACTION_PRINT_PROCESS);
		intent.putExtra(
				"tag",
				String.format(
						"",
						context.getResources().getString(
								R.string.print_tip_prepareprintdata), k));
		context.sendBroadcast(intent);

		String sInfo = "";

		try {
			SendImpl.sendToPrint(this.getPrintInterface(),
					sInfo.getBytes(""));
		} catch (UnsupportedEncodingException e) {
		}
	}

	/**
	 * Sends one rendered pane in chunks of at most 832 rows. For a height of 2000 the chunks are
	 * 832, 832 and 336 rows, starting at rows 0, 832 and 1664. Each chunk is converted to 0/1
	 * pixels, packed 8 per byte with the first EnumDirectory constant, compressed, and sent as a
	 * command line, the compressed data and CRLF. Progress broadcasts go out after each chunk and
	 * after the last.
	 */
	public void printLabel(int[] mPix, int nWidth, int nHeight, int k,
			int copyNum, int printMode, int nPrintDir) {

		Intent intent = new Intent(ACTION_PRINT_PROCESS);
		intent.putExtra(
				"tag",
				String.format("", context.getResources().getString(
						R.string.print_tip_generateprintdata), k));
		context.sendBroadcast(intent);

		final int nPrintMaxSizePerTime = 832; // 每次发送的最大行数

		int end;
		int numberless = nPrintMaxSizePerTime;
		if (nHeight < nPrintMaxSizePerTime) {
			numberless = nHeight;
		}

		// 50 mm of dots is the switch point: with 8 dots per mm, a bitmap 400 rows or taller is
		// sent in line mode, and a shorter one in page mode.
		float p = nHeight;
		float st = mWorkAreaViewList.get(0).getDpm() * 50.0f;
		if (p >= st) {
			bIsPagePrint = false; // 超过50mm按行打
		} else {
			bIsPagePrint = true;
		}

		end = 0;
		while (true) {
			byte[] dataPrint = funPrtBinData(
					getBinPixel(mPix, nWidth, nHeight, 0, end, nWidth,
							numberless, nPrintDir), 0, end, nWidth, numberless,
					EnumDirectory.values()[0], false);

			Graph mPrintGraph;

			if (bIsPagePrint == false) {
				mPrintGraph = EncodeTopixCompress(dataPrint,
						EnumDirectory.values()[nPrintDir]);

			} else {
				mPrintGraph = EncodeTopixCompress(dataPrint,
						EnumDirectory.values()[nPrintDir]);
			}

			String ESCDirectCmd;
			int nPrintX;
			int nPrintY;
			// 目前使用绝对位置
			if (bIsPagePrint == false) {
				nPrintX = 0;
				nPrintY = 0;
				ESCDirectCmd = String.format("GRAPHEX %d,%d,%d,%d,%d,", nPrintX,
						nPrintY, mPrintGraph.width, mPrintGraph.height,
						mPrintGraph.size);

			} else {
				nPrintX = 0;
				nPrintY = end;
				ESCDirectCmd = String.format("GRAPH %d,%d,%d,%d,%d,", nPrintX,
						nPrintY, mPrintGraph.width, mPrintGraph.height,
						mPrintGraph.size);
			}

			try {
				SendImpl.sendToPrint(this.getPrintInterface(),
						ESCDirectCmd.getBytes(""));
			} catch (UnsupportedEncodingException e) {
			}

			SendImpl.sendToPrint(this.getPrintInterface(),
					mPrintGraph.data);

			try {
				SendImpl.sendToPrint(this.getPrintInterface(),
						"\r\n".getBytes(""));
			} catch (UnsupportedEncodingException e) {
			}

			// After the last full chunk, numberless is cut to the rows that remain so the final
			// read stays inside the image: with 2000 rows and end = 1664, it becomes 336.
			end += numberless;
			if (end >= nHeight) {
				Intent intent2 = new Intent(ACTION_PRINT_PROCESS);
				intent2.putExtra(
						"tag",
						String.format("", context.getResources()
								.getString(R.string.print_tip_printdata), k));
				context.sendBroadcast(intent2);

				return;
			}

			if (end + numberless > nHeight)
				numberless = nHeight - end;

			Intent intent2 = new Intent(ACTION_PRINT_PROCESS);
			intent2.putExtra("tag", String.format("",
					context.getResources().getString(
							R.string.print_tip_sendprintdata), k,
					end / nPrintMaxSizePerTime));
			context.sendBroadcast(intent2);
		}

	}

	/**
	 * Size depends only on millimetres and dpm, not on the direction: 50 x 30 mm at 8 dots per mm
	 * gives a 400x240 bitmap, cleared to one fill colour before drawing.
	 */
	private Bitmap createBitmap(float widthMm, float heightMm, int dpm,
			EnumDirectory nPrintDir) {

		float scale = dpm;
		Bitmap mBitmap = Bitmap.createBitmap((int) (widthMm * scale),
				(int) (heightMm * scale), Bitmap.Config.ARGB_8888);

		mBitmap.eraseColor(Color.parseColor(""));

		return mBitmap;

	}

	/**
	 * Each call writes a new JPEG at quality 90 under the barcode folder, named by the current
	 * time in milliseconds.
	 */
	public void saveBitmap(Bitmap bm) {

		File f = new File(AppStorage.root()
				+ "/barcode", System.currentTimeMillis() + ".jpg");

		if (f.exists()) {
			f.delete();
		}

		try {

			FileOutputStream out = new FileOutputStream(f);

			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);

			out.flush();

			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Result of the row compression: data is the compressed byte stream, size its length, width
	 * the row width in pixels padded to a multiple of 8, and height the number of rows.
	 */
	private class Graph {
		byte[] data;
		int size;
		int width;
		int height;

		public Graph(byte[] data, int size) {
			this.data = data;
			this.size = size;
		}
	}

	/**
	 * Any pixel whose RGB is not zero becomes 0, so only pure black becomes 1, whatever its alpha:
	 * 0x000000 gives 1, while 0x010101 and white give 0.
	 */
	private byte[] getBinPixel(Bitmap mBitmap) {
		byte[] mArray = new byte[mBitmap.getWidth() * mBitmap.getHeight()];
		int k;
		for (k = 0; k < mBitmap.getHeight(); k++) {
			for (int i = 0; i < mBitmap.getWidth(); i++) {
				int n = mBitmap.getPixel(i, k) & 0xffffff;
				if (n > 0) {
					mArray[k * mBitmap.getWidth() + i] = 0;
				} else {
					mArray[k * mBitmap.getWidth() + i] = 1; // 将像素点转为0或1的数据。
				}

			}
		}
		return mArray;
	}

	// 生成一整张图的打印数据，前8字节为宽高
	private byte[] funPrtBinData(Bitmap mBitmap,
			EnumDirectory nPrintDir, boolean direction) {

		int width = mBitmap.getWidth();
		int height = mBitmap.getHeight();
		byte[] mArray = getBinPixel(mBitmap);

		if (nPrintDir == EnumDirectory.DIR_LANDSCAPE_0) {

			int lineWidth = (width + 7) / 8 * 8;
			byte mPrintPixel[] = new byte[lineWidth * height / 8 + 8];
			mPrintPixel[0] = (byte) (lineWidth & 0xff);
			mPrintPixel[1] = (byte) ((lineWidth >> 8) & 0xff);
			mPrintPixel[2] = (byte) ((lineWidth >> 16) & 0xff);
			mPrintPixel[3] = (byte) ((lineWidth >> 24) & 0xff);
			mPrintPixel[4] = (byte) (height & 0xff);
			mPrintPixel[5] = (byte) ((height >> 8) & 0xff);
			mPrintPixel[6] = (byte) ((height >> 16) & 0xff);
			mPrintPixel[7] = (byte) ((height >> 24) & 0xff);

			int tso = 0;
			int k, i, j;
			for (k = 0; k < height; k++) {
				for (i = 0; i < width / 8 * 8; i += 8) {
					for (j = 0; j < 8; j++) {
						mPrintPixel[8 + tso] += mArray[k * width
								+ i + j] << (7 - j);
					}
					tso++;
				}

				for (i = width / 8 * 8; i < width / 8 * 8 + width % 8; i++) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < width % 8; j++) {
						mPrintPixel[8 + tso] += mArray[k * width
								+ i + j] << (7 - j);
					}
					tso++;
				}
			}
			return mPrintPixel;

		} else if (nPrintDir == EnumDirectory.DIR_LANDSCAPE_180) {
			int lineWidth = (width + 7) / 8 * 8;
			byte mPrintPixel[] = new byte[lineWidth * height / 8 + 8];
			mPrintPixel[0] = (byte) (lineWidth & 0xff);
			mPrintPixel[1] = (byte) ((lineWidth >> 8) & 0xff);
			mPrintPixel[2] = (byte) ((lineWidth >> 16) & 0xff);
			mPrintPixel[3] = (byte) ((lineWidth >> 24) & 0xff);
			mPrintPixel[4] = (byte) (height & 0xff);
			mPrintPixel[5] = (byte) ((height >> 8) & 0xff);
			mPrintPixel[6] = (byte) ((height >> 16) & 0xff);
			mPrintPixel[7] = (byte) ((height >> 24) & 0xff);

			int tso = 0;
			int k, j;
			for (int c = width - 1; c >= 0; c--) {
				for (k = height / 8 * 8 - 1; k >= 0; k -= 8) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < 8; j++) {
						mPrintPixel[8 + tso] += mArray[(k - j)
								* width + c] << (7 - j);
					}
					tso++;
				}

				for (k = height / 8 * 8 + height % 8; k > height / 8 * 8; k -= 8) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < width % 8; j++) {
						mPrintPixel[8 + tso] += mArray[(k - j)
								* width + c] << (7 - j);
					}
					tso++;
				}
			}
			return mPrintPixel;

		} else if (nPrintDir == EnumDirectory.DIR_PORTRAIT_90) {

			int lineHeight = (height + 7) / 8 * 8;
			byte mPrintPixel[] = new byte[lineHeight * width / 8 + 8];
			mPrintPixel[0] = (byte) (lineHeight & 0xff);
			mPrintPixel[1] = (byte) ((lineHeight >> 8) & 0xff);
			mPrintPixel[2] = (byte) ((lineHeight >> 16) & 0xff);
			mPrintPixel[3] = (byte) ((lineHeight >> 24) & 0xff);
			mPrintPixel[4] = (byte) (width & 0xff);
			mPrintPixel[5] = (byte) ((width >> 8) & 0xff);
			mPrintPixel[6] = (byte) ((width >> 16) & 0xff);
			mPrintPixel[7] = (byte) ((width >> 24) & 0xff);

			int tso = 0;
			int k, i, j;
			for (i = 0; i < width; i++) {
				for (k = height / 8 * 8 - 1; k >= 0; k -= 8) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < 8; j++) {
						mPrintPixel[8 + tso] += mArray[(k - j) * width + i] << (7 - j);
					}
					tso++;
				}

				for (k = height / 8 * 8 + height % 8; k > height / 8 * 8; k -= 8) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < width % 8; j++) {
						mPrintPixel[8 + tso] += mArray[(k - j) * width + i] << (7 - j);
					}
					tso++;
				}
			}
			return mPrintPixel;

		} else if (nPrintDir == EnumDirectory.DIR_PORTRAIT_270) {

			int lineHeight = (height + 7) / 8 * 8;
			byte mPrintPixel[] = new byte[lineHeight * width / 8 + 8];
			mPrintPixel[0] = (byte) (lineHeight & 0xff);
			mPrintPixel[1] = (byte) ((lineHeight >> 8) & 0xff);
			mPrintPixel[2] = (byte) ((lineHeight >> 16) & 0xff);
			mPrintPixel[3] = (byte) ((lineHeight >> 24) & 0xff);
			mPrintPixel[4] = (byte) (width & 0xff);
			mPrintPixel[5] = (byte) ((width >> 8) & 0xff);
			mPrintPixel[6] = (byte) ((width >> 16) & 0xff);
			mPrintPixel[7] = (byte) ((width >> 24) & 0xff);

			int tso = 0;
			int k, i, j;
			for (i = width - 1; i >= 0; i--) {
				for (k = 0; k < height / 8 * 8; k += 8) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < 8; j++) {
						mPrintPixel[8 + tso] += mArray[(k + j) * width + i] << (7 - j);
					}
					tso++;
				}

				for (k = height / 8 * 8; k < height / 8 * 8 + height % 8; k++) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < width % 8; j++) {
						mPrintPixel[8 + tso] += mArray[(k + j) * width + i] << (7 - j);
					}
					tso++;
				}
			}
			return mPrintPixel;

		} else if (nPrintDir == EnumDirectory.DIR_PORTRAIT_MIRROR_90) {
			int lineHeight = (height + 7) / 8 * 8;
			byte mPrintPixel[] = new byte[lineHeight * width / 8 + 8];
			mPrintPixel[0] = (byte) (lineHeight & 0xff);
			mPrintPixel[1] = (byte) ((lineHeight >> 8) & 0xff);
			mPrintPixel[2] = (byte) ((lineHeight >> 16) & 0xff);
			mPrintPixel[3] = (byte) ((lineHeight >> 24) & 0xff);
			mPrintPixel[4] = (byte) (width & 0xff);
			mPrintPixel[5] = (byte) ((width >> 8) & 0xff);
			mPrintPixel[6] = (byte) ((width >> 16) & 0xff);
			mPrintPixel[7] = (byte) ((width >> 24) & 0xff);

			int tso = 0;
			int k, i, j;
			for (i = 0; i < width; i++) {
				for (k = 0; k < height / 8 * 8; k += 8) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < 8; j++) {
						mPrintPixel[8 + tso] += mArray[(k + j) * width + i] << (7 - j);
					}
					tso++;
				}

				for (k = height / 8 * 8; k < height / 8 * 8 + height % 8; k++) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < width % 8; j++) {
						mPrintPixel[8 + tso] += mArray[(k + j) * width + i] << (7 - j);
					}
					tso++;
				}
			}
			return mPrintPixel;

		}

		return null;

	}

	// 取出像素块并转为0/1，白色为0
	private byte[] getBinPixel(int[] pix, int w, int h, int chx, int chy, int cw, int ch, int mPrintDir) {
		byte[] mArray = new byte[cw * ch];

		int fx = chx + cw;
		int fy = chy + ch;
		if (mPrintDir == 0) { // 旋转180度取像素
			int index = 0;
			for (int j = chy; j < fy; j++) {
				for (int k = chx; k < fx; k++) {
					int n = pix[w - k - 1 + (h - j - 1) * w] & 0xffffff;

					if (n == 0xffffff) {
						mArray[index] = 0;
					} else {
						mArray[index] = 1;
					}
					index++;
				}
			}
		} else if (mPrintDir == 2) {
			int index = 0;
			for (int j = chy; j < fy; j++) {
				for (int k = chx; k < fx; k++) {
					int n = pix[j * cw + k] & 0xffffff;
					if (n == 0xffffff) {
						mArray[index] = 0;
					} else {
						mArray[index] = 1;
					}
					index++;
				}
			}

		}
		return mArray;
	}

	// 把0/1像素打包成每字节8点，前8字节为宽高
	private byte[] funPrtBinData(byte bitmap[], int nPrintX, int nPrintY,
			int width, int height, EnumDirectory nPrintDir, boolean direction) {

		if (nPrintDir == EnumDirectory.DIR_LANDSCAPE_0) {

			int lineWidth = (width + 7) / 8 * 8;
			byte mPrintPixel[] = new byte[lineWidth * height / 8 + 8];
			mPrintPixel[0] = (byte) (lineWidth & 0xff);
			mPrintPixel[1] = (byte) ((lineWidth >> 8) & 0xff);
			mPrintPixel[2] = (byte) ((lineWidth >> 16) & 0xff);
			mPrintPixel[3] = (byte) ((lineWidth >> 24) & 0xff);
			mPrintPixel[4] = (byte) (height & 0xff);
			mPrintPixel[5] = (byte) ((height >> 8) & 0xff);
			mPrintPixel[6] = (byte) ((height >> 16) & 0xff);
			mPrintPixel[7] = (byte) ((height >> 24) & 0xff);

			int tso = 0;
			int k, i, j;
			// The most significant bit is the leftmost pixel: 1,0,1,1,0,0,0,0 packs to 0xB0. The
			// array starts zeroed, so adding the shifted bits builds each byte.
			for (k = 0; k < height; k++) {
				int full = width / 8 * 8;
				for (i = 0; i < full; i += 8) {
					int start = k * width + i;
					for (j = 0; j < 8; j++) {
						mPrintPixel[8 + tso] += bitmap[start + j] << (7 - j);
					}
					tso++;
				}

				// Any leftover pixels past the last full byte go into one more byte from bit 7
				// down. A width of 10 gives one full byte and a second byte whose bits 7 and 6
				// hold pixels 8 and 9, so each row takes (width + 7) / 8 bytes.
				int rest = width % 8;
				if (full < full + rest) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < rest; j++) {
						mPrintPixel[8 + tso] += bitmap[k * width + full + j] << (7 - j);
					}
					tso++;
				}
			}
			return mPrintPixel;

		} else if (nPrintDir == EnumDirectory.DIR_LANDSCAPE_180) {
			int lineWidth = (width + 7) / 8 * 8;
			byte mPrintPixel[] = new byte[lineWidth * height / 8 + 8];
			mPrintPixel[0] = (byte) (lineWidth & 0xff);
			mPrintPixel[1] = (byte) ((lineWidth >> 8) & 0xff);
			mPrintPixel[2] = (byte) ((lineWidth >> 16) & 0xff);
			mPrintPixel[3] = (byte) ((lineWidth >> 24) & 0xff);
			mPrintPixel[4] = (byte) (height & 0xff);
			mPrintPixel[5] = (byte) ((height >> 8) & 0xff);
			mPrintPixel[6] = (byte) ((height >> 16) & 0xff);
			mPrintPixel[7] = (byte) ((height >> 24) & 0xff);

			int tso = 0;
			int k, j;
			// Columns run right to left, and within each column rows are taken in groups of 8 from
			// the bottom up, so the data is the image turned for the 180-degree layout.
			for (int c = width - 1; c >= 0; c--) {
				int full = height / 8 * 8;
				for (k = full - 1; k >= 0; k -= 8) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < 8; j++) {
						mPrintPixel[8 + tso] += bitmap[(k - j) * width + c] << (7 - j);
					}
					tso++;
				}

				for (k = height % 8 + full; k > full; k -= 8) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < width % 8; j++) {
						mPrintPixel[8 + tso] += bitmap[(k - j) * width + c] << (7 - j);
					}
					tso++;
				}
			}
			return mPrintPixel;

		} else if (nPrintDir == EnumDirectory.DIR_PORTRAIT_90) {

			int lineHeight = (height + 7) / 8 * 8;
			byte mPrintPixel[] = new byte[lineHeight * width / 8 + 8];
			mPrintPixel[0] = (byte) (lineHeight & 0xff);
			mPrintPixel[1] = (byte) ((lineHeight >> 8) & 0xff);
			mPrintPixel[2] = (byte) ((lineHeight >> 16) & 0xff);
			mPrintPixel[3] = (byte) ((lineHeight >> 24) & 0xff);
			mPrintPixel[4] = (byte) (width & 0xff);
			mPrintPixel[5] = (byte) ((width >> 8) & 0xff);
			mPrintPixel[6] = (byte) ((width >> 16) & 0xff);
			mPrintPixel[7] = (byte) ((width >> 24) & 0xff);

			int tso = 0;
			int k, i, j;
			// Portrait 90: columns run left to right, with rows grouped 8 at a time from the
			// bottom up; the header stores the padded height first, because that is the row length
			// the printer receives.
			for (i = 0; i < width; i++) {
				int full = height / 8 * 8;
				for (k = full - 1; k >= 0; k -= 8) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < 8; j++) {
						mPrintPixel[8 + tso] += bitmap[(k - j) * width + i] << (7 - j);
					}
					tso++;
				}

				k = height % 8 + full;
				if (k > full) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < width % 8; j++) {
						mPrintPixel[8 + tso] += bitmap[(k - j) * width + i] << (7 - j);
					}
					tso++;
				}
			}
			return mPrintPixel;

		} else if (nPrintDir == EnumDirectory.DIR_PORTRAIT_270) {

			int lineHeight = (height + 7) / 8 * 8;
			byte mPrintPixel[] = new byte[lineHeight * width / 8 + 8];
			mPrintPixel[0] = (byte) (lineHeight & 0xff);
			mPrintPixel[1] = (byte) ((lineHeight >> 8) & 0xff);
			mPrintPixel[2] = (byte) ((lineHeight >> 16) & 0xff);
			mPrintPixel[3] = (byte) ((lineHeight >> 24) & 0xff);
			mPrintPixel[4] = (byte) (width & 0xff);
			mPrintPixel[5] = (byte) ((width >> 8) & 0xff);
			mPrintPixel[6] = (byte) ((width >> 16) & 0xff);
			mPrintPixel[7] = (byte) ((width >> 24) & 0xff);

			int tso = 0;
			int k, i, j;
			// Portrait 270 reverses the order: columns run right to left and rows are read
			// top-down.
			for (i = width - 1; i >= 0; i--) {
				int full = height / 8 * 8;
				for (k = 0; k < full; k += 8) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < 8; j++) {
						mPrintPixel[8 + tso] += bitmap[(k + j) * width + i] << (7 - j);
					}
					tso++;
				}

				if (full < height % 8 + full) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < width % 8; j++) {
						mPrintPixel[8 + tso] += bitmap[(full + j) * width + i] << (7 - j);
					}
					tso++;
				}
			}
			return mPrintPixel;

		} else if (nPrintDir == EnumDirectory.DIR_PORTRAIT_MIRROR_90) {
			int lineHeight = (height + 7) / 8 * 8;
			byte mPrintPixel[] = new byte[lineHeight * width / 8 + 8];
			mPrintPixel[0] = (byte) (lineHeight & 0xff);
			mPrintPixel[1] = (byte) ((lineHeight >> 8) & 0xff);
			mPrintPixel[2] = (byte) ((lineHeight >> 16) & 0xff);
			mPrintPixel[3] = (byte) ((lineHeight >> 24) & 0xff);
			mPrintPixel[4] = (byte) (width & 0xff);
			mPrintPixel[5] = (byte) ((width >> 8) & 0xff);
			mPrintPixel[6] = (byte) ((width >> 16) & 0xff);
			mPrintPixel[7] = (byte) ((width >> 24) & 0xff);

			int tso = 0;
			int k, i, j;
			// Mirror 90 reads columns left to right with rows top-down, which is the 270 order
			// reflected left to right.
			for (i = 0; i < width; i++) {
				int full = height / 8 * 8;
				for (k = 0; k < full; k += 8) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < 8; j++) {
						mPrintPixel[8 + tso] += bitmap[(k + j) * width + i] << (7 - j);
					}
					tso++;
				}

				if (full < height % 8 + full) {
					mPrintPixel[8 + tso] = 0;
					for (j = 0; j < width % 8; j++) {
						mPrintPixel[8 + tso] += bitmap[(full + j) * width + i] << (7 - j);
					}
					tso++;
				}
			}
			return mPrintPixel;

		}
		return null;

	}

	/*
	 * 压缩：每行与上一行异或，只保存非零字节。
	 * 每行首字节为64字节块标志，之后每个块有一个组标志（每位对应8字节），
	 * 每组有一个字节标志（每位对应1字节），后跟非零数据。
	 */
	private Graph EncodeTopixCompress(byte[] sourceDate, int length, int width,
			Bitmap mBitmap, EnumDirectory nPrintDir) {
		int w1 = sourceDate[0] & 0xff | (sourceDate[1] & 0xff) << 8 | (sourceDate[2] & 0xff) << 16 | (sourceDate[3] & 0xff) << 24;
		int h1 = sourceDate[4] & 0xff | (sourceDate[5] & 0xff) << 8 | (sourceDate[6] & 0xff) << 16 | (sourceDate[7] & 0xff) << 24;

		int n = (w1 + 7) / 8;
		int m = h1;

		List<Byte> l[] = new ArrayList[m];
		for (int i = 0; i < m; i++) {
			l[i] = new ArrayList<Byte>();
		}

		int num = 0;
		int last_num = 0; // 字节标志位置
		int last_index = 0; // 组标志位置
		byte tmp;
		for (int i = m - 1; i >= 0; i--) {
			l[i].add((byte) 0);

			byte status_leader = 0; // 字节标志
			int sub = 0; // 组序号
			int index = 0; // 组内字节序号
			byte group_code = 0; // 组标志
			int block = 0; // 块序号
			byte end_code = 0; // 块标志
			for (int j = 0; j < n; j++) {

				if (i == 0)
					tmp = sourceDate[j + 8];
				else
					tmp = (byte) (sourceDate[i * n + j + 8] ^ sourceDate[(i - 1) * n + j + 8]);

				if (tmp != 0) {
					if (status_leader == 0) {
						if (group_code == 0) {
							last_index = l[i].size();
							l[i].add(group_code);
						}
						last_num = l[i].size();
						l[i].add(status_leader);
					}

					status_leader = (byte) (128 >> index | status_leader);
					group_code = (byte) (128 >> sub | group_code);
					end_code |= 128 >> block;
					l[i].add(tmp);

					l[i].set(0, end_code);
					l[i].set(last_index, group_code);
					l[i].set(last_num, status_leader);
				}

				if (index == 7) {
					index = -1;
					if (sub == 7) {
						block++;
						group_code = 0;
						sub = -1;
					}
					sub++;
					status_leader = 0;
				}
				index++;
			}

			num += l[i].size();
		}

		byte data[] = null;
		if (num > 0)
			data = new byte[num];
		int tso = 0;

		for (int i = 0; i < m; i++) {
			l[i].size();
			for (int j = 0; j < l[i].size(); j++) {
				data[tso++] = l[i].get(j);
			}
		}

		Graph Graph = new Graph(data, num);
		Graph.width = n * 8;
		Graph.height = m;
		return Graph;
	}

	/**
	 * Compresses packed rows whose header holds the row width in pixels and the row count. Each
	 * row is first XORed with the row above (row 0 is kept as it is), so rows matching their
	 * neighbour come out as zeros. A row's output starts with a block-flag byte, one bit per
	 * 64-byte block. A block that has data gets a group-flag byte, one bit per 8-byte group, and
	 * each group that has data gets a byte-flag byte, one bit per byte, followed by its non-zero
	 * bytes. Flags are reserved when first needed and rewritten in place as bits are added.
	 */
	private Graph EncodeTopixCompress(byte[] sourceDate, EnumDirectory nPrintDir) {

		int w1 = sourceDate[0] & 0xff | (sourceDate[1] & 0xff) << 8 | (sourceDate[2] & 0xff) << 16 | (sourceDate[3] & 0xff) << 24;
		int h1 = sourceDate[4] & 0xff | (sourceDate[5] & 0xff) << 8 | (sourceDate[6] & 0xff) << 16 | (sourceDate[7] & 0xff) << 24;

		int n = (w1 + 7) / 8;
		int m = h1;

		List<Byte> l[] = new ArrayList[m];
		for (int i = 0; i < m; i++) {
			l[i] = new ArrayList<Byte>();

		}

		int num = 0;
		int last_num = 0; // 字节标志位置
		int last_index = 0; // 组标志位置
		byte tmp;
		// 从最后一行往前，每行与上一行异或
		for (int i = m - 1; i >= 0; i--) {
			l[i].add((byte) 0);

			byte status_leader = 0; // 字节标志
			int sub = 0; // 组序号
			int index = 0; // 组内字节序号
			byte group_code = 0; // 组标志
			int block = 0; // 块序号
			byte end_code = 0; // 块标志
			for (int j = 0; j < n; j++) {

				if (i == 0)
					tmp = sourceDate[j + 8];
				else
					tmp = (byte) (sourceDate[i * n + j + 8] ^ sourceDate[(i - 1) * n + j + 8]);

				// Example with 2 bytes per row: row 0 = 0x00,0x80 gives 0x80 (block 0), 0x80
				// (group 0), 0x40 (byte 1 of the group), 0x80. If row 1 is the same, its XOR is
				// zero and it comes out as the single byte 0x00, so the stream is 5 bytes long.
				if (tmp != 0) {
					if (status_leader == 0) {
						if (group_code == 0) {
							last_index = l[i].size();
							l[i].add(group_code);
						}
						last_num = l[i].size();
						l[i].add(status_leader);
					}

					status_leader = (byte) (128 >> index | status_leader);
					group_code = (byte) (128 >> sub | group_code);
					end_code |= 128 >> block;
					l[i].add(tmp);

					l[i].set(0, end_code);
					l[i].set(last_index, group_code);
					l[i].set(last_num, status_leader);
				}

				// After every 8th byte the byte flag restarts. After 8 groups (64 bytes) the group
				// flag restarts as well and the block number moves on, so the next non-zero byte
				// reserves a new group-flag byte.
				if (index == 7) {
					index = -1;
					if (sub == 7) {
						block++;
						group_code = 0;
						sub = -1;
					}
					sub++;
					status_leader = 0;
				}
				index++;
			}

			num += l[i].size();
		}

		byte data[] = null;
		if (num > 0)
			data = new byte[num];
		int tso = 0;

		for (int i = 0; i < m; i++) {
			l[i].size();
			for (int j = 0; j < l[i].size(); j++) {
				data[tso++] = l[i].get(j);
			}
		}

		Graph Graph = new Graph(data, num);
		Graph.width = n * 8;
		Graph.height = m;
		return Graph;
	}

	// 同上，但每行与下一行异或，最后一行保持不变，输出时倒序
	private Graph EncodeTopixCompressEx(byte[] sourceDate, EnumDirectory nPrintDir) {

		int w1 = sourceDate[0] & 0xff | (sourceDate[1] & 0xff) << 8 | (sourceDate[2] & 0xff) << 16 | (sourceDate[3] & 0xff) << 24;
		int h1 = sourceDate[4] & 0xff | (sourceDate[5] & 0xff) << 8 | (sourceDate[6] & 0xff) << 16 | (sourceDate[7] & 0xff) << 24;

		int n = (w1 + 7) / 8;
		int m = h1;

		List<Byte> l[] = new ArrayList[m];
		for (int i = 0; i < m; i++) {
			l[i] = new ArrayList<Byte>();

		}

		int num = 0;
		int last_num = 0; // 字节标志位置
		int last_index = 0; // 组标志位置
		byte tmp;

		for (int i = 0; i < m; i++) {
			l[i].add((byte) 0);

			byte status_leader = 0; // 字节标志
			int sub = 0; // 组序号
			int index = 0; // 组内字节序号
			byte group_code = 0; // 组标志
			int block = 0; // 块序号
			byte end_code = 0; // 块标志
			for (int j = 0; j < n; j++) {

				if (i == m - 1)
					tmp = sourceDate[j + 8];
				else
					tmp = (byte) (sourceDate[i * n + j + 8] ^ sourceDate[(i + 1) * n + j + 8]);

				if (tmp != 0) {
					if (status_leader == 0) {
						if (group_code == 0) {
							last_index = l[i].size();
							l[i].add(group_code);
						}
						last_num = l[i].size();
						l[i].add(status_leader);
					}

					status_leader = (byte) (128 >> index | status_leader);
					group_code = (byte) (128 >> sub | group_code);
					end_code |= 128 >> block;
					l[i].add(tmp);

					l[i].set(0, end_code);
					l[i].set(last_index, group_code);
					l[i].set(last_num, status_leader);
				}

				if (index == 7) {
					index = -1;
					if (sub == 7) {
						block++;
						group_code = 0;
						sub = -1;
					}
					sub++;
					status_leader = 0;
				}
				index++;
			}

			num += l[i].size();
		}

		byte data[] = null;
		if (num > 0)
			data = new byte[num];
		int tso = 0;

		for (int i = m - 1; i >= 0; i--) {
			l[i].size();
			for (int j = 0; j < l[i].size(); j++) {
				data[tso++] = l[i].get(j);
			}
		}

		Graph Graph = new Graph(data, num);
		Graph.width = n * 8;
		Graph.height = m;
		return Graph;
	}

	private void createText() {

	}

	private void initView() {

	}

	/**
	 * A Handler created here, on the main thread, posts back to the main thread; after 1000 ms it
	 * opens MainActivity and closes this activity.
	 */
	private void init() {
		new HandlerThread("");

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 一秒后跳转MainActivity
				Intent intent = new Intent(PrintDesignActivity.this,
						MainActivity.class);
				startActivity(intent);

				PrintDesignActivity.this.finish();
			}
		}, 1000);

	}

	/**
	 * 蓝牙
	 */

	// 定义广播接收器
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (action.equals("bt data received") == true) {

				mCanPrint = 1; // 可以开始写数据

			} else if (action.equals("bt data not received")) {
				mCanPrint = 0; // 不能写数据

			} else if (action.equals("bt data print error")) {
				mCanPrint = 0; // 纸张异常等。

			} else if (action.equals("bt data print process")) { // 当前标签写完数据
				mCanPrintNext = true;

			} else if (action.equals("bt connect success")) { // 连接成功标志

				mBlueToothConnected = 1;

				if (mPrintFlag == 1) {
					formFrequentlyUsed.printConfig();

					mPrintFlag = 0;
					return;
				}

			} else if (action.equals("bt connect fail")) { // 连接失败标志

				mBlueToothConnected = 0;

			}

		}
	};

	/**
	 * Finishes the activity with a toast when the device has no Bluetooth adapter. If Bluetooth is
	 * off, it is switched on directly through the adapter, without asking the user.
	 */
	private void initBlutTooth() {
		// 判断是否支持蓝牙

		if (BluetoothAdapter.getDefaultAdapter() == null) {
			Toast.makeText(this, getString(R.string.bluetoothrequired),
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// 判断蓝牙当前状态，是否已打开并可用
		if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			BluetoothAdapter.getDefaultAdapter().enable();

		}

		initBroadcast();
	}

	private void initBroadcast() {
	}

	/**
	 * The field is cleared after unregistering, so a second call does nothing, where Android would
	 * throw IllegalArgumentException for a receiver that is no longer registered.
	 */
	private void uninitBroadcast() {

		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
			broadcastReceiver = null;
		}

	}

	public void setInfoText(String sInfo) {
	}

	public void showKeyboard() {
	}

	/**
	 * Row holder that both list adapters keep in each row's tag, so reused rows skip findViewById.
	 */
	private final class TextStyleListHolder {

		public ImageView imgIcon;
		public TextView tvLabel;
		public ImageView imgValue;
	}

	public boolean isEnablePrintShake() {
		return bEnablePrintShake;
	}

	public boolean getHandleShake() {
		return bEnablePrintShake;
	}

	/**
	 * Reads the sensor setting from pane 0, and returns null in old-version mode.
	 */
	public PrinterEnumCollect.EnumSensor getSensor() {
		if (bNewVersion) {
			return mWorkAreaViewList.get(0).getSensor();
		}
		return null;
	}

	/**
	 * 网络
	 */

	public void connectWithoutPrint() {
		mPrintFlag = 0;

		Bluetooth.connectWithoutPrint(this);

	}

	/**
	 * Fills the wifi dialog with the last IP address and port. On confirm with tag "wifi_connect"
	 * it saves both to GlobalVar and to preferences. If the port field does not parse, the new IP
	 * address is still saved but the port keeps its old value.
	 */
	public void printerNetSetting() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		inputView = inflater.inflate(R.layout.sub_wifi_connect, null);

		EditText ed_ipaddress = (EditText) inputView
				.findViewById(R.id.ed_ipaddress);
		ed_ipaddress.setText(GlobalVar.g_LastPrinterIpAdress);

		EditText ed_ipport = (EditText) inputView.findViewById(R.id.ed_ipport);
		ed_ipport.setText(String.format("", GlobalVar.g_LatPrinterIpPort));

		InputDlg alertDlg = new InputDlg(this, inputView,
				context.getResources().getString(R.string.wificonnectdlg_title),
				"wifi_connect");

		alertDlg.setClickListener(new InputDlg.IMyClick() {

			@Override
			public void onInputDlgClick(String sClick, String tag) {
				if (sClick.equals("") == true
						&& tag.equals("wifi_connect") == true) {
					EditText ed_ipaddress = (EditText) inputView
							.findViewById(R.id.ed_ipaddress);
					GlobalVar.g_LastPrinterIpAdress = ed_ipaddress.getText().toString();

					SharePreferenceUtil.instance(context).save(
							SharePreferenceUtil.EnumKeyWord.PRINTER_IP_ADDRESS,
							GlobalVar.g_LastPrinterIpAdress);

					EditText ed_ipport = (EditText) inputView
							.findViewById(R.id.ed_ipport);

					try { // an empty or non-numeric port keeps the old one
						GlobalVar.g_LatPrinterIpPort = Integer
								.parseInt(ed_ipport.getText().toString());
					} catch (NumberFormatException e) {
						return;
					}

					SharePreferenceUtil.instance(context).saveInt(
							SharePreferenceUtil.EnumKeyWord.PRINTER_IP_PORT,
							GlobalVar.g_LatPrinterIpPort);

				}
			}

		});

		alertDlg.show();
	}

	/**
	 * Connects to the stored address and port and always returns 0; the connection result goes to
	 * mNetHandler.
	 */
	public int connectWifiPrinter() {

		connectNetPrinter(GlobalVar.g_LastPrinterIpAdress,
				GlobalVar.g_LatPrinterIpPort);
		return 0;
	}

	private void connectNetPrinter(String ipAddr, int port) {

		String.format("ip=%s,port=%d", ipAddr, port);

		NetSendImpl.GetInst().connect(context, mNetHandler, ipAddr, port);

	}

	private void loadLabelDesign_Old() {
	}

	private void loadLabelDesign_Old1() {
	}

	public int connectAndPrint() {

		return 0;

	}

	public PaperLayout getPaperLayout() {
		return null;
	}

	public void setLock(int nValue) {
	}

	/**
	 * 输入文本
	 */
	public void getInputText(String dlgMsg, String tag, String sDefault) {

		EditText ed_info = new EditText(this);
		inputView = ed_info;

		String s = sDefault;

		ed_info.setText(s);

		InputDlg alertDlg = new InputDlg(this, inputView, dlgMsg,
				tag);
		alertDlg.setOkClickListener(new InputDlg.IOkClick() {
			@Override
			public void onOkClick(String sMsg, String tag) {
				if (sMsg.equals("cancel") == true)
					return;

				if (tag.equals(tagAddText)) {
					String s = ((EditText) inputView).getText().toString();
					if (s.equals("")) {
						s = "<NULL>";
					}

					if (bNewVersion) {
						addComponentText(s); // 在工作区添加一个文本
					}
				}
			}
		});

		alertDlg.show();
	}

	@Override
	public void onInputDlgClick(String sClick, String tag) {

		if (sClick.equals("") == false) { // 用户不是点的确定
			return;
		}

		if (tag.equals("NewPageSize")) {

			float[] size = PrintDesignFragment2.typedPageSize(inputView);
			if (size == null)
				return;
			float fw = size[0], fh = size[1];

			String sData = String.format("", fw, fh);

			CheckBox cb_double = (CheckBox) inputView
					.findViewById(R.id.checkDoubleLabel);
			if (bNewVersion) {
				for (WorkareaView w1 : mWorkAreaViewList) {
					w1.setSaveName("");
					w1.newLabel();
				}
			}

			setPageSize(cb_double.isChecked() == true ? 2 : 1, fw, fh);
			layoutWorkArea();
			sData = String.format("", fw, fh);
			changeCurSelectComponent(null);

		} // 新建

		if (tag.equals("ModifyPageSize")) {

			float[] size = PrintDesignFragment2.typedPageSize(inputView);
			if (size == null)
				return;
			float fw = size[0], fh = size[1];

			String sData = String.format("", fw, fh);

			CheckBox cb_double = (CheckBox) inputView
					.findViewById(R.id.checkDoubleLabel);

			setPageSize(cb_double.isChecked() == true ? 2 : 1, fw, fh);
			layoutWorkArea();
			sData = String.format("", fw, fh);

			return;
		} // Modify

		// Each threshold field that does not parse is sent as 0. Values go to the printer
		// multiplied by 100 and truncated, so 1.25 is sent as 125, after the Bluetooth interface
		// is selected.
		if (tag.equals("SensorTh")) {

			EditText t1 = (EditText) inputView.findViewById(R.id.ed_reflex_th);
			double dbl3;
			dbl3 = 0;
			try {
				dbl3 = Double.parseDouble(t1.getText().toString());
			} catch (NumberFormatException e) {
			}

			EditText t2 = (EditText) inputView
					.findViewById(R.id.ed_through_th);
			double dbl2;
			dbl2 = 0;
			try {
				dbl2 = Double.parseDouble(t2.getText().toString());
			} catch (NumberFormatException e) {
			}

			EditText t3 = (EditText) inputView
					.findViewById(R.id.ed_ribbon_end_th);
			double dbl1;
			dbl1 = 0;
			try {
				dbl1 = Double.parseDouble(t3.getText().toString());
			} catch (NumberFormatException e) {
			}

			SendImpl.sendSyveVel(this.getPrintInterface(),
					null, PrinteProtocal.NMK_INTERFACE_BLUETH, "");

			String r1Str = String.format("", (int) (dbl3 * 100), 0);
			SendImpl.sendSyveVel(this.getPrintInterface(),
					null, PrinteProtocal.NMK_WRITE_REFLEX, r1Str);

			String toStr = String.format("", (int) (dbl2 * 100), 0);
			SendImpl.sendSyveVel(this.getPrintInterface(),
					null, PrinteProtocal.NMK_WRITE_THROUGH, toStr);

			String ribbonendThStr = String.format("", (int) (dbl1 * 100), 0);
			SendImpl.sendSyveVel(this.getPrintInterface(),
					null, PrinteProtocal.NMK_WRITE_RIBBONEND, ribbonendThStr);

			return;
		} // Sensor

		// The adapter's selected row is the index of a name/value pair, which the switch methods
		// map back to the stored value.
		if (tag.equals("language")) {

			int n = mLanguageListAdapter.getSelectItem();
			switchLanguage(n);

			return;
		} // Language

		if (tag.equals("printinterface")) {

			int n = mPrintInterfaceListAdapter.getSelectItem();
			switchPrintInterface(n);

			return;
		} // print interface

	}

	/**
	 * The inflated layout becomes inputView, which the "SensorTh" branch of onInputDlgClick reads
	 * when the dialog is confirmed.
	 */
	private void showSensorThAdjustDlg() {

		new EditText(this);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);

		inputView = inflater.inflate(R.layout.sensor_th_adjust, null);

		EditText t1 = (EditText) inputView.findViewById(R.id.ed_reflex_th);

		EditText t2 = (EditText) inputView.findViewById(R.id.ed_through_th);

		InputDlg alertDlg = new InputDlg(this, inputView,
				context.getResources().getString(R.string.input_senson_th),
				"SensorTh");

		alertDlg.setClickListener(this);

		alertDlg.show();

	}

	/**
	 * Asks for confirmation first; only Continue opens the threshold dialog, and Cancel does
	 * nothing.
	 */
	public void onClickResetTh() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(
				context.getResources().getString(
						R.string.restore_para_title)).setView(null);

		builder.setPositiveButton(
				context.getResources().getString(
						R.string.restore_continue),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						showSensorThAdjustDlg();
					}
				})
				.setNegativeButton(
						context.getResources().getString(
								R.string.restore_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						}).show();
	}

	/**
	 * Returns false when the package manager does not know the package, true otherwise.
	 */
	public static boolean isPkgInstalled(Context context, String pkgName) {

		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(pkgName,
					0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Both helpers parse the argument as a URI and open it with ACTION_VIEW; a failure such as no
	 * matching app is printed and otherwise ignored.
	 */
	public static void gotoShop(Activity context, String pkgName) {

		try {

			Intent viewIntent = new Intent();
			viewIntent.setAction(Intent.ACTION_VIEW);

			viewIntent.setData(Uri.parse(pkgName));

			context.startActivity(viewIntent);

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	public static void gotoWeb(Activity context, String pkgName) {

		try {

			Intent viewIntent = new Intent();
			viewIntent.setAction(Intent.ACTION_VIEW);

			viewIntent.setData(Uri.parse(pkgName));

			context.startActivity(viewIntent);

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	public void addComponentLace(final int type, final Bitmap bitmap) {
		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.addComponentLace(type, bitmap);
			}
		}
	}

	/**
	 * Lace settings are read from pane 0 but saved only to the focused panes.
	 */
	public List<com.component.ComponentPage.Lace> getLaceConfig() {
		return mWorkAreaViewList.get(0).getLaceConfig();
	}

	public void saveLaceConfig(List<com.component.ComponentPage.Lace> l) {
		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.saveLaceConfig(l);
			}
		}
	}

	public void setCutterEnable(boolean bTrue) {
		mWorkAreaViewList.get(0).setCutterEnable(bTrue);
	}

	public String getPrintInterface() {
		return mPrintInterface;
	}

	public void changeDotScaleStatus() {
		bDotScale = !bDotScale;
		mToolBarView.changeDotScaleStatus();

	}

	public float mLastTouchX = 0;
	public float mLastTouchY = 0;
	public boolean bDotScale = false;

	private long lastTouchTime = 0;

	/**
	 * The tab bars send clicks to onClick. A swipe highlights the tab whose index matches the new
	 * page, using the same order as mViews.
	 */
	private void initEvent() {
		View.OnClickListener listener = this;

		mTabFrequently.setOnClickListener(listener);
		mTabSystem.setOnClickListener(listener);
		mTabComponent.setOnClickListener(listener);
		mTabAttribute.setOnClickListener(listener);
		mTabContent.setOnClickListener(listener);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				int currentItem = mViewPager.getCurrentItem();
				switch (currentItem) {
				case 0:
					resetImg(R.id.id_tab_frequently);
					break;
				case 1:
					resetImg(R.id.id_tab_system);
					break;
				case 2:
					resetImg(R.id.id_tab_component);
					break;
				case 3:
					resetImg(R.id.id_tab_attribute);
					break;
				case 4:
					resetImg(R.id.id_tab_content);
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

		});

	}

	/**
	 * All tabs are first reset to the unselected look, then the tab given by id gets the selected
	 * background and red text; an id outside the five tabs leaves every tab unselected.
	 */
	private void resetImg(int id) {

		// 未选择的底部导航背景色
		mTabFrequently.setBackgroundColor(Color.parseColor(""));

		mTabAttribute.setBackgroundColor(Color.parseColor(""));

		mTabComponent.setBackgroundColor(Color.parseColor(""));

		mTabContent.setBackgroundColor(Color.parseColor(""));

		mTabSystem.setBackgroundColor(Color.parseColor(""));

		// 未选择文本颜色

		mTextFrequently.setTextColor(-11913200);

		mTextAttribute.setTextColor(-11913200);

		mTextComponent.setTextColor(-11913200);

		mTextContent.setTextColor(-11913200);

		mTextSystem.setTextColor(-11913200);

		switch (id) {
		case R.id.id_tab_frequently:
			mTabFrequently.setBackgroundColor(Color.parseColor(""));

			mTextFrequently.setTextColor(Color.RED);
			break;
		case R.id.id_tab_attribute:
			mTabAttribute.setBackgroundColor(Color.parseColor(""));

			mTextAttribute.setTextColor(Color.RED);
			break;
		case R.id.id_tab_component:
			mTabComponent.setBackgroundColor(Color.parseColor(""));

			mTextComponent.setTextColor(Color.RED);

			break;
		case R.id.id_tab_system:
			mTabSystem.setBackgroundColor(Color.parseColor(""));

			mTextSystem.setTextColor(Color.RED);
			break;
		case R.id.id_tab_content:
			mTabContent.setBackgroundColor(Color.parseColor(""));

			mTextContent.setTextColor(Color.RED);
			break;
		}
	}

	// 用ViewPager显示各个面板

	private void initViewPage() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		mInflater.inflate(R.layout.mainframe_frequently_used, null);
		mInflater.inflate(R.layout.mainframe_syssetting, null);
		mInflater.inflate(R.layout.mainframe_component_list, null);
		mInflater.inflate(R.layout.mainframe_property_main, null);
		mInflater.inflate(R.layout.mainframe_datasource_main, null);

		formFrequentlyUsed = new FormFrequentlyUsed(this);

		RelativeLayout r1 = new RelativeLayout(this);
		r1.addView(formFrequentlyUsed);

		mViews.add(r1);

		formSysSetting = new FormSysSetting(this);

		RelativeLayout r2 = new RelativeLayout(this);
		r2.addView(formSysSetting);

		mViews.add(r2);

		formActiveX = new FormActiveXSelect(this);

		RelativeLayout r3 = new RelativeLayout(this);
		r3.addView(formActiveX);

		mViews.add(r3);

		formBasicProperty = new FormBasicProterty(this);

		RelativeLayout r4 = new RelativeLayout(this);
		r4.addView(formBasicProperty);

		mViews.add(r4);

		formDataSource = new FormDataSource(this);
		RelativeLayout r5 = new RelativeLayout(this);
		r5.addView(formDataSource);

		mViews.add(r5);

		// instantiateItem attaches the stored view and destroyItem detaches the same one.
		// isViewFromObject compares by identity, because each page's key object is its own view.
		mPagerAdapter = new PagerAdapter() {
			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView(mViews.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = mViews.get(position);
				container.addView(view);

				return view;
			}

			@Override
			public int getCount() {
				return mViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		};

		mViewPager.setAdapter(mPagerAdapter);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.id_tab_frequently:
			mViewPager.setCurrentItem(0);
			resetImg(R.id.id_tab_frequently);
			break;
		case R.id.id_tab_system:
			mViewPager.setCurrentItem(1);
			resetImg(R.id.id_tab_system);
			break;
		case R.id.id_tab_component:
			mViewPager.setCurrentItem(2);
			resetImg(R.id.id_tab_component);
			break;
		case R.id.id_tab_attribute:
			mViewPager.setCurrentItem(3);
			resetImg(R.id.id_tab_attribute);
			break;
		case R.id.id_tab_content:
			mViewPager.setCurrentItem(4);
			resetImg(R.id.id_tab_content);
			break;
		}
	}

	/**
	 * Uses findViewById, so it needs the content view to be set before it runs.
	 */
	private void initTabView() {
		mViewPager = (ViewPager) findViewById(R.id.id_viewpage);

		mTabFrequently = (LinearLayout) findViewById(R.id.id_tab_frequently);

		mTabSystem = (LinearLayout) findViewById(R.id.id_tab_system);

		mTabComponent = (LinearLayout) findViewById(R.id.id_tab_component);

		mTabAttribute = (LinearLayout) findViewById(R.id.id_tab_attribute);

		mTabContent = (LinearLayout) findViewById(R.id.id_tab_content);

		mTextFrequently = (TextView) findViewById(R.id.id_tab_frequently_text);

		mTextSystem = (TextView) findViewById(R.id.id_tab_system_text);

		mTextComponent = (TextView) findViewById(R.id.id_tab_component_text);

		mTextAttribute = (TextView) findViewById(R.id.id_tab_attribute_text);

		mTextContent = (TextView) findViewById(R.id.id_tab_content_text);
	}

	@Override
	public void onTabChanged(String tabId) {
		final TabHost tabhost = (TabHost) findViewById(android.R.id.tabhost);
		final int k = tabhost.getTabWidget().getChildCount();
		for (int i = 0; i < k; i++) {
			final TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i)
					.findViewById(android.R.id.title);
			tabhost.getChildAt(i);
			if (tabhost.getCurrentTab() == i) {
				tv.setTextColor(Color.BLACK);
			} else {
				tv.setTextColor(Color.BLACK);
			}
		}

	}

	/**
	 * Returns the adjustable area's rectangle from its layout margins and size.
	 */
	public RectF getSplitViewPosition() {

		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mSizeAdjustLayout
				.getLayoutParams();

		RectF rf = new RectF();

		rf.left = param.leftMargin;
		rf.top = param.topMargin;

		rf.right = param.leftMargin + param.width;
		rf.bottom = param.topMargin + param.height;

		return rf;

	}

	/**
	 * When the split has been moved from its standard top, the move brings it back by the
	 * difference: standard 300 and top 120 give dy = 180. Otherwise it moves by 100000, which
	 * resizeLayout clamps to the lowest allowed position.
	 */
	public void expand(boolean b) {

		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mSizeAdjustLayout
				.getLayoutParams();

		int mIndex;

		if (mStandardSplitTop != param.topMargin) { // 要拖开
			mIndex = mStandardSplitTop - param.topMargin;

			mSplitView.showExpandFlag(true);
		} else {

			mSplitView.showExpandFlag(false);
			mIndex = 100000; // 到底
		}
		resizeLayout(0, mIndex);

	}

	/**
	 * Always moves the split to its lowest position and hides the expand marker.
	 */
	public void hideParaLayout(boolean b) {

		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mSizeAdjustLayout
				.getLayoutParams();

		mSplitView.showExpandFlag(false);

		resizeLayout(0, 100000); // 拖到底

	}

	/**
	 * Moves the adjustable area vertically by dy; dx is not used and the left margin is reset to
	 * 0. The top is clamped to between 0 and screen height minus the area's height: with a screen
	 * of 1800 and a height of 900, any top above 900 becomes 900. The bottom toolbar then fills
	 * whatever is below, which is 0 px tall in that case.
	 */
	public void resizeLayout(int dx, int dy) {

		Rect r = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		int screenHeight = r.height();

		// 1,调整可调部分
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mSizeAdjustLayout
				.getLayoutParams();

		param.leftMargin = 0;
		param.topMargin += dy;

		if (param.topMargin > screenHeight - param.height) { // 不能高于此值

			param.topMargin = screenHeight - param.height;
		}

		if (param.topMargin < 0) { // 不能低于0
			param.topMargin = 0;
		}
		mSizeAdjustLayout.setLayoutParams(param); // 改变窗口大小

		// 2,调整下砌
		RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) mToolbarLayout_bottom
				.getLayoutParams();

		param2.leftMargin = 0;
		param2.topMargin = param.topMargin + param.height;
		param2.height = screenHeight - param2.topMargin;

		mToolbarLayout_bottom.setLayoutParams(param2);

		mToolbarBottomAreaHeight = param2.height; // 记录下砌高度
	}

	private long exitTime = 0;

	/**
	 * DPI, multiple selection and rotation change the focused panes; sensor, density, offset, gap
	 * and speed change pane 0 only.
	 */
	private void changeDpi(int value) {
		if (bNewVersion) {

			for (WorkareaView w : mWorkAreaViewList) {
				if (w.IsFocus() == true) {
					w.changeDpi(value);
				}
			}
		}

	}

	public void changeSensor(PrinterEnumCollect.EnumSensor mSensor) {
		if (bNewVersion) {

			mWorkAreaViewList.get(0).changeSensor(mSensor);
		}

	}

	private void changeDensity(int value) {
		if (bNewVersion) {

			mWorkAreaViewList.get(0).changeDensity(value);
		}

	}

	private void changeOffset(int value) {
		if (bNewVersion) {

			mWorkAreaViewList.get(0).changeOffset(value);
		}

	}

	private void changeGapSize(int value) {
		if (bNewVersion) {

			mWorkAreaViewList.get(0).changeGapSize(value);
		}

	}

	private void changePrintSpeed(int value) {
		if (bNewVersion) {

			mWorkAreaViewList.get(0).changePrintSpeed(value);
		}

	}

	private void setMultipleSelect(boolean b) {
		if (bNewVersion) {

			for (WorkareaView w : mWorkAreaViewList) {
				if (w.IsFocus() == true) {
					w.setMultipleSelect(b);
				}
			}
		}

	}

	private void changeRotateAngle(int value) {
		if (bNewVersion) {

			for (WorkareaView w : mWorkAreaViewList) {
				if (w.IsFocus() == true) {
					w.changeRotateAngle(value);
				}
			}
		}
	}

	/**
	 * Uses REQUEST_PRINTDESIGN_NAME, so onActivityResult treats its result like a label choice and
	 * reloads the label from the returned extras.
	 */
	private void showPrinterInsidePara() {

		Intent intent = new Intent(this, PrinterConfigActivity.class);

		startActivityForResult(intent, IntentKind.REQUEST_PRINTDESIGN_NAME);

	}

	private void showPrinterSettingActivity() {

		Intent intent = new Intent();
		intent.setClass(this, PrinterSettingActivity.class);
		startActivity(intent);

	}

	/**
	 * Sends two diagnostic lines, each ending in CRLF, through the current interface in one write;
	 * any failure is ignored.
	 */
	private void getPrintMilage() {

		String sCmd = "DIAGNOSTIC INTERFACE BLUETH\r\n"
				+ "DIAGNOSTIC REPORT MILAGE\r\n";

		try {
			SendImpl.sendToPrint(this.getPrintInterface(),
					sCmd.getBytes(""));

		} catch (Exception e1) {
		}

	}

	/**
	 * Copies the ASSETS_NAME asset in 1 KB chunks to DB_PATH + DB_NAME. The overload below does
	 * the same from any asset name to any target path.
	 */
	private void copyBigDataBase() throws IOException {
		String outFileName = DB_PATH + DB_NAME;

		OutputStream outStream = new FileOutputStream(outFileName);

		InputStream myInput = this.getAssets().open(ASSETS_NAME);

		byte[] buffer = new byte[1024];

		int length;

		while ((length = myInput.read(buffer)) > 0) {

			outStream.write(buffer, 0, length);

		}

		outStream.flush();

		myInput.close();

		outStream.close();

	}

	public void copyBigDataBase(String ori, String tar) throws IOException {

		String outFileName = tar;

		OutputStream outStream = new FileOutputStream(outFileName);

		InputStream myInput = this.getAssets().open(ori);

		byte[] buffer = new byte[1024];

		int length;

		while ((length = myInput.read(buffer)) > 0) {

			outStream.write(buffer, 0, length);

		}

		outStream.flush();

		myInput.close();

		outStream.close();

	}

	// 处理二维码

	public void codeScan(int REQUEST_CODE) {
		Intent intent = new Intent();
		intent.setClass(this, TakeCameraActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, REQUEST_CODE);

	}

	/**
	 * Always starts the camera under REQUEST_GET_PICTURE_DATA_FROM_CAMERA, whatever REQUEST_CODE
	 * is, because that is the branch that reads the captured pixels.
	 */
	public void TakeCameraForComponentImage(int REQUEST_CODE) {
		Intent intent = new Intent(this, TakeCameraActivity.class);
		startActivityForResult(intent,
				IntentKind.REQUEST_GET_PICTURE_DATA_FROM_CAMERA);
	}

	public static Point getScreenSize() {
		return screenPt;
	}

	/**
	 * mPrintFlag set to 1 makes the next connection-success broadcast open the print setup.
	 */
	public int mBlueToothConnected = 0; // 0 no connected ; 1, connected
	public int mPrintFlag = 0; // 0,none; 1, print

	// tuning screen size
	public void resetScrollRange(int xPos, int yPos, int w, int h, int ww,
			int hh, float realScreenWidth, float realScreenHeight) {
		RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) mHoriRulerView
				.getLayoutParams();

		mHoriRulerView.setOrgin(xPos, yPos, param1.width, param1.height);
		mHoriRulerView.SetPxPerMm((float) w / realScreenWidth);

		param1 = (RelativeLayout.LayoutParams) mVertRulerView
				.getLayoutParams();

		mVertRulerView.setOrgin(0, yPos, param1.width, param1.height);
		mVertRulerView.SetPxPerMm((float) h / realScreenHeight);

	}

	public int getWorkAreaViewCount() {
		return mWorkAreaViewList.size();

	}

	/**
	 * The page and printer getters below all read pane 0, so at least one pane must exist.
	 */
	public float getPageWidth() {
		return mWorkAreaViewList.get(0).getPageWidth();

	}

	public float getPageHeight() {
		return mWorkAreaViewList.get(0).getPageHeight();

	}

	public float getOffset() {
		return mWorkAreaViewList.get(0).getOffset();

	}

	public float getGapSize() {
		return mWorkAreaViewList.get(0).getGapSize();

	}

	public float getDensity() {
		return mWorkAreaViewList.get(0).getDensity();

	}

	public float getPrinterDpi() {
		if (bNewVersion) {
			return mWorkAreaViewList.get(0).getPrinterDpi();

		}
		return 0;
	}

	public int getSpeed() {
		return mWorkAreaViewList.get(0).getPrintSpeed();

	}

	/**
	 * Returns 0 on mobile data, 1 on wifi, and -1 when there is no active network or it is of
	 * another type.
	 */
	public static int getNetWorkInfo(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null) {
			int nType = activeNetInfo.getType();

			if (nType == ConnectivityManager.TYPE_MOBILE)
				return 0;
			if (nType == ConnectivityManager.TYPE_WIFI)
				return 1;
		}
		return -1;
	}

	private void updatePrinter() {

		int nMode = getNetWorkInfo(context);
		if (nMode == -1) {
			String sMsg = this.context.getString(R.string.nowifi_finish);
			Toast.makeText(context, sMsg, Toast.LENGTH_SHORT).show();
		}
	}

	private void showUpdatePrinterDialog() {

		PrinterUpdateDlg puDlg = new PrinterUpdateDlg(this);
		puDlg.show();

	}

	/**
	 * The selection is kept in the adapter as rows are tapped. Confirming the dialog reaches
	 * onInputDlgClick with tag "language", which applies that selection.
	 */
	public void switchLanguage() {

		initLanguageList();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);

		inputView = inflater.inflate(R.layout.list_extdata, null);
		ListView list_device = (ListView) inputView
				.findViewById(R.id.lv_extdata);
		list_device.setAdapter(mLanguageListAdapter);

		list_device.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				mLanguageListAdapter.setSelectItem(position);
				mLanguageListAdapter.notifyDataSetInvalidated();
			}
		});

		InputDlg pAdd = new InputDlg(this, inputView, context.getString(R.string.select_language),
				"language");
		pAdd.setClickListener(this);
		pAdd.show();
	}

	public void switchPrintInterface() {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);

		inputView = inflater.inflate(R.layout.list_extdata, null);
		ListView list_device = (ListView) inputView
				.findViewById(R.id.lv_extdata);
		list_device.setAdapter(mPrintInterfaceListAdapter);

		list_device.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				mPrintInterfaceListAdapter.setSelectItem(position);
				mPrintInterfaceListAdapter.notifyDataSetInvalidated();
			}
		});

		InputDlg pAdd = new InputDlg(this, inputView,
				context.getString(R.string.select_print_by_what),
				"printinterface");
		pAdd.setClickListener(this);
		pAdd.show();
	}

	// 列表中两项一组：显示名，接口值
	private void initPrintInterfaceList() {
		int n = 0;

		String s[] = { context.getString(R.string.printbybt),
				"blueth_interface",
				context.getString(R.string.printbywifi),
				"wifi_interface" };
		mPrintInterface = SharePreferenceUtil.instance(context)
				.getLastPrintInterface();

		if (!mPrintInterface.equals("blueth_interface")
				&& !mPrintInterface.equals("wifi_interface")) {
			mPrintInterface = "blueth_interface";
		}

		m_PrintInterfaceList.clear();

		for (int i = 0; i < s.length; i++) {
			m_PrintInterfaceList.add(s[i]);
			if (s[i].equals(mPrintInterface)) {
				n = i;
			}
		}
		mPrintInterfaceListAdapter = new PrintInterfaceListAdapter(context,
				m_PrintInterfaceList);

		mPrintInterfaceListAdapter.setSelectItem((n + 1) / 2 - 1);

	}

	/**
	 * Keeps only the even entries, the display names, so row i stands for the pair at flat indexes
	 * 2i and 2i + 1.
	 */
	private class PrintInterfaceListAdapter extends BaseAdapter {

		TextView m_tv_Sheet;

		private Context context;
		private List<String> mData;

		int selectItem;

		public PrintInterfaceListAdapter(Context context, List<String> cnt) {
			this.context = context;
			mData = new ArrayList<String>();

			for (int i = 0; i < cnt.size(); i += 2) {
				mData.add(cnt.get(i));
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

		public void setSelectItem(int i) {
			selectItem = i;
		}

		public int getSelectItem() {
			return selectItem;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			TextStyleListHolder holder;
			View view = null;
			if (convertView == null) {
				holder = new TextStyleListHolder();

				view = LayoutInflater.from(context).inflate(
						R.layout.image_radio, null);
				holder.imgIcon = (ImageView) view.findViewById(R.id.imgIcon);

				holder.tvLabel = (TextView) view.findViewById(R.id.imgLabel);

				holder.imgValue = (ImageView) view.findViewById(R.id.imgValue);

				holder.tvLabel.setTextColor(Color.BLUE);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (TextStyleListHolder) view.getTag();
			}

			// The selected row shows the checked icon with red text; every other row is reset to
			// unchecked and blue, because rows are reused.
			if (selectItem == position) {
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
	 * Pairs of display name and language value, read the same way as the print-interface list.
	 */
	private void initLanguageList() {

		String s[] = { context.getString(R.string.chinese_simple), "",
				context.getString(R.string.english), "" };

		m_LanguageList.clear();

		for (int i = 0; i < s.length; i++) {
			m_LanguageList.add(s[i]);

		}
		mLanguageListAdapter = new LanguageListAdapter(context, m_LanguageList);

	}

	/**
	 * Same row layout and selection handling as PrintInterfaceListAdapter, over the language
	 * pairs.
	 */
	private class LanguageListAdapter extends BaseAdapter {

		TextView m_tv_Sheet;

		private Context context;
		private List<String> mData;

		int selectItem;

		public LanguageListAdapter(Context context, List<String> cnt) {
			this.context = context;
			mData = new ArrayList<String>();

			for (int i = 0; i < cnt.size(); i += 2) {
				mData.add(cnt.get(i));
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

		public void setSelectItem(int i) {
			selectItem = i;
		}

		public int getSelectItem() {
			return selectItem;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			TextStyleListHolder holder;
			View view = null;
			if (convertView == null) {
				holder = new TextStyleListHolder();

				view = LayoutInflater.from(context).inflate(
						R.layout.image_radio, null);
				holder.imgIcon = (ImageView) view.findViewById(R.id.imgIcon);

				holder.tvLabel = (TextView) view.findViewById(R.id.imgLabel);

				holder.imgValue = (ImageView) view.findViewById(R.id.imgValue);

				holder.tvLabel.setTextColor(Color.BLUE);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (TextStyleListHolder) view.getTag();
			}

			if (selectItem == position) {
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
	 * Row n maps to the value at flat index 2n + 1; row 1 gives index 3, the wifi value.
	 */
	public void switchPrintInterface(int n) {
		String s = m_PrintInterfaceList.get(2 * n + 1);
		switchPrintInterface(s);
	}

	public void switchPrintInterface(String s) {
		SharePreferenceUtil.instance(context).setLastPrintInterface(
				s);

		mPrintInterface = s;

	}

	/**
	 * The choice is stored first and the activity is then restarted so that it takes effect.
	 */
	public void switchLanguage(int n) {
		String s = m_LanguageList.get(2 * n + 1);
		switchLanguage(s);

		restartActivity();

	}

	public void switchLanguage(String s) {

		SharePreferenceUtil.instance(context).setLastLanguage(s);

	}

	/**
	 * CLEAR_TASK together with NEW_TASK starts AppStart in a fresh task with the old activities
	 * cleared.
	 */
	public void restartActivity() {

		finish();

		Intent i = new Intent(this, AppStart.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) { // 按下

				if (bNewVersion) {

					Iterator<WorkareaView> it = mWorkAreaViewList.iterator();
					while (it.hasNext()) {
						WorkareaView view = it.next();
						if (view.getDesignIsModified()) {
							break;
						}
					}

				} else {
					finish();
				}

				return true;
			}
		}

		return super.onKeyDown(keyCode, event);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			ev.getX();
			ev.getY();

		}
		return super.dispatchTouchEvent(ev);

	}

	public void showTouchInfo(String s) {

	}

	/**
	 * Lets a file picker return any openable file under the caller's request code, for example the
	 * image codes that onActivityResult turns into a file path.
	 */
	public void chooseFile(int type) {

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			startActivityForResult(
					Intent.createChooser(intent, "Select a File"),
					type);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "Please install a File Manager.",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void paraseCmd(CmdUint cmd) {

	}

	public void addText(String sData) {

		if (bNewVersion) {
			addComponentText(sData);
		}

	}

	/**
	 * Ignored when there is only one pane. Otherwise the chosen pane gets focus and a visible
	 * frame, the others lose focus and their selections, and every pane is redrawn.
	 */
	public void setCurrentWorkarea(WorkareaView worKareaView) {
		if (mWorkAreaViewList.size() == 1) { // 单联
			return;
		}

		Iterator<WorkareaView> it = mWorkAreaViewList.iterator();
		while (it.hasNext()) {
			WorkareaView view = it.next();
			if (view == worKareaView) {
				view.setFocus(true);
				view.showFocus(true);

			} else {
				view.setFocus(false);
				view.showFocus(false);
				view.unSelectAll();
			}
			view.UpdateWindow();
		}
	}

	public void addComponentGraph(int kind) {
		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.addComponentShape(kind);

			}
		}
	}

	public void addComponentMultiGroupText(int key, int MultiGroupMode) {
		for (WorkareaView w : mWorkAreaViewList) {
			if (w.IsFocus() == true) {
				w.addComponentMultiGroupText(key, MultiGroupMode);
			}
		}
	}

	public void addComponentLace(int kind) {
		Toast.makeText(this, "lace", 0).show();
	}

	/**
	 * Zero width or height starts from the last page size, capped at 1000 x 20000. The
	 * double-label box is ticked when more than one pane exists. The tag decides which
	 * onInputDlgClick branch applies the result.
	 */
	public void showPageSizeDlg(String tag, int w, int h) {
		new EditText(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		inputView = inflater.inflate(R.layout.page_pagesize, null);

		EditText ed_px = (EditText) inputView.findViewById(R.id.ed_pagewidth);
		CheckBox cb = (CheckBox) inputView.findViewById(R.id.checkDoubleLabel);
		cb.setChecked(getWorkAreaViewCount() > 1);

		Point pt = new Point(0, 0);
		if (w == 0 || h == 0) {
			pt = new Point(GlobalVar.g_LastPageWidth, GlobalVar.g_LastPageHeight);

			if (pt.x > 1000)
				pt.x = 1000;
			if (pt.y > 20000)
				pt.y = 20000;
		} else {
			pt.x = w;
			pt.y = h;
		}

		String s = String.format("", pt.x);
		ed_px.setText(s);

		ed_px = (EditText) inputView.findViewById(R.id.ed_pageheight);
		s = String.format("", pt.y);

		ed_px.setText(s);

		InputDlg dlg = new InputDlg(this, inputView, getResources()
				.getString(R.string.pagesetdlg_title), tag);

		dlg.setClickListener(this);

		dlg.show();
	}

}
