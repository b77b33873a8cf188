/*
 * Lets the user pick a saved print design, either from the user's own database or from
 * per-category system template databases under BarLabel/systemplate, and returns the choice to the
 * caller through setResult. Two tabs each show a three-column grid backed by its own list and
 * PictureAdapter; mSelKind (0 user, 1 template) decides which list openLabel and delete act on.
 * Background threads load user designs, check template folders against a remote listing and
 * download selected categories, handing UI refreshes back through the Handler. mSelPosition and
 * mLastSelPosition hold the grid selection shared by the item-click, double-tap, open and delete
 * paths.
 */
package com.selvono.design;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.file.FileOperate;
import com.valvolia.ftp.ArchiveStruct;
import com.valvolia.ftp.FtpFileInfo;
import com.selvono.label.KindsClass;
import com.global.AppStorage;
import com.global.GlobalVar;
import com.lvrenyang.printescheme.R;
import com.printer.activex.PrintDesignData;
import com.printer.db.SQLiteImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class LoadDesignActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Root for all label storage; the user database sits in DB_PATH + "BarLabel" and template
	 * categories one level below in BarLabel/systemplate.
	 */
	private static String DB_PATH = AppStorage.root().getAbsolutePath() + "/";

	private GridView gridView;
	private GridView gridViewTemplate;
	RelativeLayout rlOpen;
	RelativeLayout rlDelete;
	TextView tvUserSave;
	TextView tvSystemTemplate;
	TextView tvDownLoadAll;
	TextView tvCheckUpdate;

	TextView tvProcess;
	RelativeLayout rlProcess;
	RelativeLayout rlOperate;
	private final String mLocalTemplatePath = DB_PATH + "BarLabel/systemplate";

	TextView tvReturn;

	ProgressBar progressBar;

	/**
	 * Remote category folders; stays null until a listing is supplied, and downLoadAll refuses to
	 * start while it is null.
	 */
	private List<FtpFileInfo> mRemoteFolderList = null;
	/**
	 * Local category folders, each flagged by checkUpdate(String, String) as NOCHANGE, MODIFY,
	 * DELETE or ADD and drawn by displayLabelKind.
	 */
	private List<FtpFileInfo> mLocalFolderList = new ArrayList<FtpFileInfo>();

	/**
	 * Message codes for the handler: whatmsg1 refreshes the user grid, whatmsg2 rebuilds the
	 * category row.
	 */
	private static int whatmsg1 = 0;
	private static int whatmsg2 = 1;

	/**
	 * Reset to false before each category in DownloadThread, which then loops until it turns true
	 * before moving to the next folder.
	 */
	private boolean bContinue = false;
	private final static String TAG_FTP = "FtpThread";

	private List<KindsClass> kindsList = new ArrayList<KindsClass>();
	private List paperList = new ArrayList();
	private PictureAdapter adapter;
	private PictureAdapter adapterTemplate;
	private List designList = new ArrayList();
	private List designListTemplate = new ArrayList();

	private static final int DOUBLE_CLICK_TIME = 350;
	private long mLastTouchTime = 0;
	/**
	 * Double-tap state shared by both grids: 1 means idle, 0 means a first tap was seen and a
	 * second tap within DOUBLE_CLICK_TIME ms opens the label.
	 */
	int bWaitDoubleClick = 1;

	int mSelPosition = 0;
	int mLastSelPosition = 0;
	int mSelKind = 0;

	private LinearLayout lyLabelKind;

	private Handler mUIhandler;
	private Context mContext;

	String mCurDbPath;
	String mCurDbName;
	String mCurLabelName;

	public Handler mUIHandler;

	private LabelKindLayout mCurKindLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loaddesign_selectl_abel);

		rlOperate = (RelativeLayout) findViewById(R.id.layout_operate);
		rlProcess = (RelativeLayout) findViewById(R.id.layout_process);
		rlProcess.setVisibility(View.GONE);
		rlOperate.setVisibility(View.VISIBLE);

		progressBar = (ProgressBar) findViewById(R.id.tempdownlaod_progress);
		progressBar.setVisibility(View.GONE);

		// makeRootDirectory creates only one level, so BarLabel must exist before systemplate is
		// made inside it.
		String mBarLabelPath = DB_PATH + "BarLabel";
		makeRootDirectory(mBarLabelPath);

		String SystemTemplatePath = DB_PATH + "BarLabel/systemplate";
		makeRootDirectory(SystemTemplatePath);

		rlOpen = (RelativeLayout) findViewById(R.id.layout_open_btn);
		rlOpen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openLabel();
			}
		});

		tvReturn = (TextView) findViewById(R.id.tv_return);
		tvReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED, null);
				finish();
			}
		});

		rlDelete = (RelativeLayout) findViewById(R.id.layout_delete_btn);
		rlDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delete();
			}
		});

		// The click listeners below read tvProcess only when clicked, which is after onCreate
		// assigns it further down.
		tvUserSave = (TextView) findViewById(R.id.text_user_save);
		tvUserSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSelKind = 0;
				changeArchiveStyle(mSelKind);

				LinearLayout user_layout = (LinearLayout) findViewById(R.id.load_label_user_window);
				LinearLayout temp_layout = (LinearLayout) findViewById(R.id.load_label_template_window);
				user_layout.setVisibility(View.VISIBLE);
				temp_layout.setVisibility(View.GONE);
				// The open / delete controls come back, as onCreate shows them on this tab.
				rlProcess.setVisibility(View.GONE);
				rlOperate.setVisibility(View.VISIBLE);
			}
		});

		tvSystemTemplate = (TextView) findViewById(R.id.text_system_template);
		tvSystemTemplate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching to templates immediately starts an update check on a background thread
				// and swaps the open/delete bar for the progress panel.
				mSelKind = 1;
				changeArchiveStyle(mSelKind);

				LinearLayout user_layout = (LinearLayout) findViewById(R.id.load_label_user_window);
				LinearLayout temp_layout = (LinearLayout) findViewById(R.id.load_label_template_window);
				user_layout.setVisibility(View.GONE);
				temp_layout.setVisibility(View.VISIBLE);

				tvProcess.setText(getResources().getString(
						R.string.readytocheckupdate));
				checkUpdate();
				rlProcess.setVisibility(View.VISIBLE);
				rlOperate.setVisibility(View.GONE);
			}
		});

		tvDownLoadAll = (TextView) findViewById(R.id.text_download_all);
		tvDownLoadAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvProcess.setText("");
				downLoadAll("");
				rlProcess.setVisibility(View.VISIBLE);
				rlOperate.setVisibility(View.GONE);
			}
		});

		tvCheckUpdate = (TextView) findViewById(R.id.text_check_update);
		tvCheckUpdate.setVisibility(View.GONE);
		tvCheckUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvProcess.setText(getResources().getString(
						R.string.readytocheckupdate));
				checkUpdate();
				rlProcess.setVisibility(View.VISIBLE);
				rlOperate.setVisibility(View.GONE);
			}
		});

		tvProcess = (TextView) findViewById(R.id.text_update_process);
		tvProcess.setText("aldskfl");

		gridView = (GridView) findViewById(R.id.gview);
		gridView.setNumColumns(3); // 设置每行列数
		gridView.setHorizontalSpacing(100);

		gridViewTemplate = (GridView) findViewById(R.id.gview_template);
		gridViewTemplate.setNumColumns(3); // 设置每行列数
		gridViewTemplate.setHorizontalSpacing(100);

		init();

		mSelKind = 0;
		changeArchiveStyle(mSelKind);

		LinearLayout user_layout = (LinearLayout) findViewById(R.id.load_label_user_window);
		LinearLayout temp_layout = (LinearLayout) findViewById(R.id.load_label_template_window);
		user_layout.setVisibility(View.VISIBLE);
		temp_layout.setVisibility(View.GONE);
	}

	/**
	 * Shows the progress panel, then starts a DownloadThread only if a remote folder listing
	 * exists; otherwise a toast asks for an update check and the panel stays shown.
	 */
	private void downLoadAll(String downLoadDirectoryName) {
		tvProcess.setText("");
		rlProcess.setVisibility(View.VISIBLE);
		rlOperate.setVisibility(View.GONE);

		if (mRemoteFolderList == null) {
			Toast.makeText(this,
					getResources().getString(R.string.checkupdatefirst),
					Toast.LENGTH_SHORT).show();
			return;
		}

		tvProcess.setText(getResources().getString(R.string.preparetodownload));
		rlProcess.setVisibility(View.VISIBLE);
		rlOperate.setVisibility(View.GONE);

		new DownloadThread(downLoadDirectoryName).start();
	}

	private void checkUpdate() {
		new CheckUpdateThread().start();
	}

	/**
	 * Creates a single directory level with mkdir, so the parent must already exist; failures are
	 * only logged.
	 */
	public static void makeRootDirectory(String filePath) {
		File file = null;
		try {
			file = new File(filePath);
			if (!file.exists()) {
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

	/**
	 * Compares the local template folders with mRemoteFolderList and leaves the result as flags in
	 * mLocalFolderList; both arguments are not read. Every local folder starts as DELETE and is
	 * kept only if a remote folder has the same name ignoring case. For example local {A, B} and
	 * remote {a, C} give A as NOCHANGE or MODIFY, B as DELETE and C appended as ADD with the
	 * remote file list.
	 */
	private int checkUpdate(String sServerFilePath, String sLocalPath) {
		mLocalFolderList.clear();
		getLocalFolderList(mLocalTemplatePath, mLocalFolderList);
		if (mLocalFolderList.size() > 0) {
			for (FtpFileInfo fif : mLocalFolderList) {
				fif.setFlag(FtpFileInfo.Operate.DELETE);
			}
		}

		for (FtpFileInfo fServerFolder : mRemoteFolderList) {
			String sServerFolder = fServerFolder.getName().toUpperCase();
			boolean bAdd = false;
			if (mLocalFolderList.size() > 0) {
				for (int iLocalFolder = 0; iLocalFolder < mLocalFolderList
						.size(); iLocalFolder++) {
					if (sServerFolder.equals(mLocalFolderList
							.get(iLocalFolder).getName().toUpperCase())) {
						mLocalFolderList.get(iLocalFolder).setFlag(
								FtpFileInfo.Operate.NOCHANGE);
						// A matched remote folder with no entries keeps the local folder as
						// NOCHANGE without comparing files.
						if (fServerFolder.getFileInfoList().size() == 0) {
							bAdd = true;
							break;
						}
						boolean bServerFileExit = false;
						for (FtpFileInfo fServerFile : fServerFolder
								.getFileInfoList()) {
							if (fServerFile.getIsDirectory()) {
								continue;
							}

							String sServerFile = fServerFile.getName()
									.toUpperCase();
							for (FtpFileInfo fLocalFile : mLocalFolderList.get(
									iLocalFolder).getFileInfoList()) {
								if (fLocalFile.getIsDirectory()) {
									continue;
								}

								String sLocalFile = fLocalFile.getName()
										.toUpperCase();
								// Files are matched by upper-cased name; a match whose
								// FtpFileInfo.equals fails (such as a different size or date)
								// marks the folder MODIFY.
								if (sLocalFile.equals(sServerFile)) {
									bServerFileExit = true;
									if (!fLocalFile.equals(fServerFile)) {
										mLocalFolderList.get(iLocalFolder)
												.setFlag(
														FtpFileInfo.Operate.MODIFY);
									}
								}
							}
						}
						// If none of the remote files has a same-named local file, the folder
						// counts as changed.
						if (!bServerFileExit) {
							mLocalFolderList.get(iLocalFolder).setFlag(
									FtpFileInfo.Operate.MODIFY);
						}

						bAdd = true;
						break;
					}
				}
			}

			if (!bAdd) {
				FtpFileInfo fifNewFolder = new FtpFileInfo();
				fifNewFolder.setFlag(FtpFileInfo.Operate.ADD);
				fifNewFolder.setName(fServerFolder.getName());
				fifNewFolder.setFileList(fServerFolder.getFileInfoList());
				mLocalFolderList.add(fifNewFolder);
			}
		}

		return 0;
	}

	/**
	 * Shows the tab marker image for kind 0 (user saves) and hides it for kind 1, and the reverse.
	 */
	private void changeArchiveStyle(int mkind) {
		ImageView imgUser = (ImageView) findViewById(R.id.image_select_user_save);
		ImageView imgTemplate = (ImageView) findViewById(R.id.image_system_template);

		imgUser.setVisibility(View.GONE);
		imgTemplate.setVisibility(View.GONE);
		if (mkind == 0) {
			imgUser.setVisibility(View.VISIBLE);
		} else {
			imgTemplate.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Recursively mirrors a local directory into FtpFileInfo entries: subdirectories get their own
	 * nested list filled by the recursive call, files record lastModified and length for the later
	 * equals comparison. A missing or unreadable path leaves the list unchanged.
	 */
	private void getLocalFolderList(String sLocalPath,
			List<FtpFileInfo> localFolderList) {
		File f = new File(sLocalPath);
		File[] files = f.listFiles();

		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				FtpFileInfo fif = new FtpFileInfo();
				fif.setName(files[i].getName());
				fif.setFlag(FtpFileInfo.Operate.NOCHANGE);
				if (files[i].isDirectory()) {
					fif.setIsDirectory(true);
					getLocalFolderList(sLocalPath + "/" + files[i].getName(),
							fif.getFileInfoList());
				} else {
					fif.setIsDirectory(false);
					fif.setDate(files[i].lastModified());
					fif.setSize(files[i].length());
				}
				localFolderList.add(fif);

				try {
					Thread.sleep(10);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Deletes local category folders whose name, ignoring case, no longer appears in
	 * mRemoteFolderList; plain files at this level are only logged.
	 */
	private void updateLocalDirectory(String sLocalPath) {
		Vector<String> templates = new Vector<String>();
		File file = new File(sLocalPath);
		File[] files = file.listFiles();
		for (int i = 0; i < files.length; i++) {
			String sFile = files[i].getName().toUpperCase();
			boolean b = false;
			if (files[i].isDirectory()) {
				// Folders no longer on the server are removed
				b = true;
				for (FtpFileInfo fif : mRemoteFolderList) {
					if (fif.getName().toUpperCase().equals(sFile)) {
						b = false;
						break;
					}
				}
			} else {
				Log.e("eee", "" + sFile);
			}

			if (b) {
				deleteDirectory(sLocalPath + "/" + sFile);
			}
		}
	}

	/**
	 * Replaces Context.deleteFile, so on this activity the argument is treated as a full path.
	 * Returns true only when a regular file existed and was removed; a missing path or a directory
	 * gives false.
	 */
	@Override
	public boolean deleteFile(String sPath) {
		boolean flag = false;
		File file = new File(sPath);
		if (file.exists() && file.isFile()) {
			if (file.delete()) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Deletes a directory tree depth-first. It stops at the first child that fails and then
	 * returns false without removing the directory itself, so a partial failure can leave some
	 * children deleted. A path that does not exist or is not a directory also returns false.
	 */
	private boolean deleteDirectory(String sPath) {
		if (!sPath.endsWith(File.separator)) {
			sPath = sPath + File.separator;
		}
		boolean flag;
		File dirFile = new File(sPath);
		if (dirFile.exists() && dirFile.isDirectory()) {
			File files[] = dirFile.listFiles();
			flag = true;
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					flag = deleteFile(files[i].getAbsolutePath());
					if (!flag)
						break;
				} else {
					if (files[i].isDirectory()) {
						flag = deleteDirectory(files[i].getAbsolutePath());
						if (!flag)
							break;
					}
				}
			}

			if (!flag) {
				System.out.println(getResources().getString(
						R.string.delete_directory_fail));
				return false;
			}
			if (dirFile.delete()) {
				System.out.println(getResources().getString(
						R.string.delete_directory)
						+ sPath
						+ getResources().getString(R.string.word_success));
				return true;
			} else {
				return false;
			}
		} else {
			System.out.println("" + sPath
					+ "");
			return false;
		}
	}

	/**
	 * Only empties an existing remote listing; a null list stays null.
	 */
	private void getFtpFolder(String sServerPath) {
		if (mRemoteFolderList != null)
			mRemoteFolderList.clear();
	}

	/**
	 * Prepares each remote category the user has selected in the category row: creates its folder,
	 * describes the transfer of its template file into that folder and deletes the old local copy.
	 */
	class DownloadThread extends Thread {
		String downLoadDirectoryName;

		public DownloadThread() {
			downLoadDirectoryName = "";
		}

		public DownloadThread(String downLoadDirectoryName) {
			this.downLoadDirectoryName = downLoadDirectoryName;
		}

		@Override
		public void run() {
			makeRootDirectory(DB_PATH + "BarLabel");
			makeRootDirectory(DB_PATH + "BarLabel/systemplate");
			// Before any download, local folders absent from the remote listing are removed.
			updateLocalDirectory(DB_PATH + "BarLabel/systemplate");

			lyLabelKind = (LinearLayout) findViewById(R.id.labelkind_layout);
			for (FtpFileInfo fServerFolder : mRemoteFolderList) {
				bContinue = false;
				String name = fServerFolder.getName();

				// Selected?
				int i;
				// A remote folder is processed only if a category child with the same caption is
				// selected; running off the end of the children means it is skipped.
				for (i = 0; i < lyLabelKind.getChildCount(); i++) {
					LabelKindLayout kindLayout = (LabelKindLayout) lyLabelKind
							.getChildAt(i);
					if (kindLayout.getCaption().equals(name)
							&& kindLayout.isSelected() == true)
						break;
				}

				if (i == lyLabelKind.getChildCount())
					continue;

				makeRootDirectory(DB_PATH + "BarLabel/systemplate/" + name);
				ArchiveStruct as = new ArchiveStruct();

				// Source is the remote path myfolder/BarLabel/template/<name>, destination the
				// matching local folder, both using the file name template that readLabelFromDb
				// later opens.
				as.setSrcPath("myfolder/BarLabel/" + "template" + "/" + name);
				as.setSrcName("template");
				as.setDstPath(DB_PATH + "BarLabel/systemplate/" + name);
				as.setDstName("template");
				deleteFile(DB_PATH + "BarLabel/systemplate/" + name + "/"
						+ "template");

				// Waits until bContinue becomes true, so categories are handled one at a time in
				// list order.
				while (!bContinue) {
				}
			}
		}
	}

	class CheckUpdateThread extends Thread {
		public CheckUpdateThread() {
		}

		@Override
		public void run() {
			// Clears bContinue and resets the remote listing before a new check.
			bContinue = false;
			getFtpFolder("myfolder/BarLabel/" + "template");
		}
	}

	/**
	 * Rebuilds the category row from mLocalFolderList, so the icons reflect the last comparison
	 * flags. A click selects only the tapped category and points mCurDbPath at its folder.
	 * Categories showing any change icon ask first: Yes downloads via downLoadAll, No opens the
	 * local database as it is; unchanged ones open directly.
	 */
	private void displayLabelKind() {
		lyLabelKind = (LinearLayout) findViewById(R.id.labelkind_layout);
		lyLabelKind.removeAllViews();

		for (FtpFileInfo fifLocalFolder : mLocalFolderList) {
			final LabelKindLayout child = new LabelKindLayout(this);
			lyLabelKind.addView(child);
			child.setCaption(fifLocalFolder.getName());

			if (fifLocalFolder.getFlag() == FtpFileInfo.Operate.NOCHANGE) {
				child.showNoneImage();
			} else if (fifLocalFolder.getFlag() == FtpFileInfo.Operate.MODIFY) {
				child.showModifyImage();
			} else if (fifLocalFolder.getFlag() == FtpFileInfo.Operate.DELETE) {
				child.showDeleteImage();
			} else if (fifLocalFolder.getFlag() == FtpFileInfo.Operate.ADD) {
				child.showAddImage();
			}

			child.setOnMyClickListener(new LabelKindLayout.IMyClick() {
				@Override
				public void onMyClick(final LabelKindLayout curView) {
					for (int i = 0; i < lyLabelKind.getChildCount(); i++) {
						LabelKindLayout childView = (LabelKindLayout) lyLabelKind
								.getChildAt(i);
						childView.setSelected(false);
					}

					final String fName = mLocalTemplatePath + "/"
							+ curView.getCaption();
					mCurDbPath = fName;
					curView.setSelected(true);

					if (curView.iModifyImage != 0 || curView.iAddImage != 0
							|| curView.iDeleteImage != 0) {
						String msg = (curView.iModifyImage == 0 ? "" : "");
						msg += (curView.iAddImage == 0 ? "" : "");
						msg += (curView.iDeleteImage == 0 ? "" : "");

						AlertDialog.Builder builder = new AlertDialog.Builder(
								mContext);

						builder.setTitle(msg)
								.setView(null);

						builder.setPositiveButton(mContext.getResources()
								.getString(R.string.yes),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Remembers which category started the download.
										mCurKindLayout = curView;
										downLoadAll("");
									}
								});

						builder.setNegativeButton(mContext.getResources()
								.getString(R.string.no),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										readLabelFromDb(mCurDbPath, "template");
									}
								});

						builder.show();
					} else {
						readLabelFromDb(fName, "template");
					}
				}
			});
		}
	}

	/**
	 * Returns the selected design to the caller with RESULT_OK and finishes. A negative
	 * mSelPosition, set by the first tap of a double-tap, falls back to mLastSelPosition, and the
	 * index is checked against the list of the active tab. The user tab always returns
	 * BarLabel/printer.db; the template tab returns the path and name recorded by readLabelFromDb,
	 * so it needs a category to have been opened first.
	 */
	private void openLabel() {

		if (mSelPosition < 0)
			mSelPosition = mLastSelPosition;

		if (mSelPosition < 0 || mSelPosition >= (mSelKind == 0 ? designList : designListTemplate).size()) {
			Toast.makeText(this,
					"",
					Toast.LENGTH_LONG).show();
			return;
		}

		if (mSelKind == 0) {
			PrintDesignData data = (PrintDesignData) designList
					.get(mSelPosition);

			Intent it = new Intent();

			it.putExtra("DbPath", DB_PATH + "BarLabel");
			it.putExtra("DbName", "printer.db");
			it.putExtra("LabelName", data.getName());
			it.putExtra("kind", mSelKind);

			this.setResult(RESULT_OK, it);
			this.finish();
		} else {
			if (mCurDbPath == null || mCurDbName == null) {
				Toast.makeText(
						this,
						"",
						Toast.LENGTH_SHORT).show();
				return;
			}

			PrintDesignData data = (PrintDesignData) designListTemplate
					.get(mSelPosition);

			Intent it = new Intent();

			it.putExtra("DbPath", mCurDbPath);
			it.putExtra("DbName", mCurDbName);
			it.putExtra("LabelName", data.getName());
			it.putExtra("kind", mSelKind);

			this.setResult(RESULT_OK, it);
			this.finish();
		}
	}

	/**
	 * Created on the main thread with the activity, so messages posted from worker threads run
	 * their adapter and view updates there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == whatmsg1) {
				adapter.notifyDataSetChanged();
			} else if (msg.what == whatmsg2) {
				displayLabelKind();
			}
		};
	};

	/**
	 * Wires both grids to adapters that wrap designList and designListTemplate directly, so later
	 * changes to those lists only need a notify call.
	 */
	private void init() {
		Point outSize = new Point();
		adapter = new PictureAdapter(this, designList);
		gridView.setAdapter(adapter);// 为GridView设置适配器
		gridView.setTag("DesignList");
		gridView.setOnItemClickListener(this);
		gridView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (bWaitDoubleClick == 1) {
						// The first tap clears the selection; because onTouch returns false the
						// grid still handles the tap, and onItemClick sets mSelPosition to the
						// touched item.
						mSelPosition = -1;
						mLastTouchTime = System.currentTimeMillis();

						bWaitDoubleClick = 0;
						// Resets the state to idle after 350 ms. For example, a tap on item 4 at 0
						// ms and another at 200 ms opens item 4, while a second tap at 400 ms
						// starts a new first tap.
						new Thread() {
							public void run() {
								try {
									sleep(DOUBLE_CLICK_TIME);
									if (bWaitDoubleClick == 0)
										bWaitDoubleClick = 1;
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}.start();
					} else {
						// Second tap inside the window: opens the label only if the first tap
						// landed on an item.
						if (bWaitDoubleClick == 0) {
							if (mSelPosition != -1)
								openLabel();

							bWaitDoubleClick = 1;
						}
					}
					Log.e("Event_ActionMove", "MotionEvent.ACTION_DOWN "
							);
				}
				return false;
			}
		});

		adapterTemplate = new PictureAdapter(this, designListTemplate);
		gridViewTemplate.setAdapter(adapterTemplate);// 为GridView设置适配器
		gridViewTemplate.setTag("DesignListTemplate");
		gridViewTemplate.setOnItemClickListener(this);
		gridViewTemplate.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (bWaitDoubleClick == 1) {
						mSelPosition = -1;
						mLastTouchTime = System.currentTimeMillis();

						bWaitDoubleClick = 0;
						new Thread() {
							public void run() {
								try {
									sleep(DOUBLE_CLICK_TIME);
									if (bWaitDoubleClick == 0)
										bWaitDoubleClick = 1;
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}.start();
					} else {
						if (bWaitDoubleClick == 0) {
							if (mSelPosition != -1)
								openLabel();

							bWaitDoubleClick = 1;
						}
					}
					Log.e("Event_ActionMove", "MotionEvent.ACTION_DOWN "
							);
				}
				return false;
			}
		});

		// Loads the user designs off the main thread, then posts whatmsg1 so the grid refresh runs
		// on the main thread.
		new Thread(new Runnable() {
			public void run() {
				getUserSaved();
				Message msg = Message.obtain();
				msg.what = whatmsg1;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Fills designList with every design from the user database found through
	 * GlobalVar.g_LocalFileOldPath.
	 */
	private void getUserSaved() {
		SQLiteImpl sqLiteImpl = new SQLiteImpl(this, this, 0);
		sqLiteImpl.getAllPrintDesign(GlobalVar.g_LocalFileOldPath, designList);
	}

	/**
	 * Records the path and file name before the existence check, so openLabel can use them even
	 * when the file is missing and the grid stays empty.
	 */
	private void readLabelFromDb(String sPath, String sFile) {
		mCurDbPath = sPath;
		mCurDbName = sFile;
		designListTemplate.clear();
		if (!FileOperate.fileIsExists(sPath + "/" + sFile)) {
			adapterTemplate.notifyDataSetChanged();
			return;
		}

		SQLiteImpl sqLiteImpl = new SQLiteImpl(this, this, sPath + "/" + sFile);
		sqLiteImpl.getAllPrintDesign(sPath, designListTemplate);
		adapterTemplate.notifyDataSetChanged();
	}

	/**
	 * Works only on the user tab: the design is removed from the database by its designName, then
	 * from designList.
	 */
	private void delete() {
		if (mSelKind == 1) // now cannot modify the template system
			return;

		if (mSelPosition >= 0 && mSelPosition < designList.size()) {
			PrintDesignData data = (PrintDesignData) designList
					.get(mSelPosition);
			SQLiteImpl sqlite = new SQLiteImpl(this, this, 0);
			sqlite.deletePrintDesign(data.designName);

			designList.remove(mSelPosition);
			adapter.notifyDataSetChanged();

			// With 3 items, deleting index 2 leaves 2 items and clears the selection to -1;
			// deleting index 0 keeps index 0, which now points at the next design.
			if (mSelPosition + 1 > designList.size())
				mSelPosition = -1;
		}
	}

	/**
	 * Records the tapped position for whichever grid was tapped, in both mSelPosition and the
	 * fallback mLastSelPosition, and invalidates the adapter so the highlight is redrawn.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String objectTag = view.getTag().toString();

		switch (parent.getId()) {
		case R.id.gview:
			adapter.setSelectItem(position);
			mSelPosition = position;
			mLastSelPosition = position;
			adapter.notifyDataSetInvalidated();
			break;

		case R.id.gview_template:
			adapterTemplate.setSelectItem(position);
			mSelPosition = position;
			mLastSelPosition = position;
			adapterTemplate.notifyDataSetInvalidated();
			break;
		}
	}
}
