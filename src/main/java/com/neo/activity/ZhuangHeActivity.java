/*
 * Lets the user pick a file through the system chooser, shows its path, stores it in preferences
 * and, on print, sends a fixed command prefix followed by the file's bytes over MedBluetooth. The
 * path text view is the shared state. onCreate seeds it from GlobalVar.g_LastSendFileName,
 * onActivityResult replaces it after a pick, and print() reads it back. The static helpers read a
 * whole file into one byte array and return null when reading fails.
 */
package com.neo.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bluetooth.bluetoothselector.MedBluetooth;
import com.global.GlobalVar;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.R;
import com.printer.activex.FileUtils;
import com.printer.activex.IntentKind;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ZhuangHeActivity extends Activity {

	ImageView imageXwbl;
	ImageView imageBarcode;

	TextView tvFileName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bt_sndfile);
		Button btnPrint = (Button) findViewById(R.id.btn_print);
		Button btnSelectFile = (Button) findViewById(R.id.btn_file_select);

		tvFileName = (TextView) findViewById(R.id.tv_file);

		// print() takes its path from this view's text, so the file named in
		// GlobalVar.g_LastSendFileName is the one sent when the user picks nothing.
		String f = new String(GlobalVar.g_LastSendFileName);
		tvFileName.setText(f);
		btnSelectFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The same request code is tested in onActivityResult, so that is where the picked
				// file's path arrives.
				chooseFile(IntentKind.REQUEST_CODE_GET_XLS);
			}
		});

		btnPrint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				print();

			}
		});
		
		
	}

	// 选择配置文件
	public void chooseFile(int apply) {
		Intent target = new Intent(Intent.ACTION_GET_CONTENT);
		target.setType("*/*");
		target.addCategory(Intent.CATEGORY_OPENABLE);

		Intent intent = Intent.createChooser(target, "Select a File");
		try {
			// The apply argument comes back as requestCode in onActivityResult.
			startActivityForResult(intent, apply);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(ZhuangHeActivity.this, "Please install a File Manager.",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick returns here and keeps the path shown before.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == IntentKind.REQUEST_CODE_GET_XLS) {
			if (resultCode == RESULT_OK) {
				// The content Uri is turned into a file path, then shown and saved under
				// LAST_SEND_FILE_NAME.
				String path = FileUtils.getPath(this, data.getData());
				tvFileName.setText(path);
				SharePreferenceUtil
						.instance(this)
						.save(SharePreferenceUtil.EnumKeyWord.LAST_SEND_FILE_NAME,
								path);
			}
		}
	}

	public static byte[] readAssetsTxt(Context context, String fileName) {
		try {
			// ".prn" is always appended, so the name "label" opens the asset "label.prn".
			InputStream is = context.getAssets().open(fileName + ".prn");
			// The buffer is sized from available() and filled by one read() call; an IOException
			// yields null.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String text = new String(buffer, "utf-8");
			return buffer;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String readFile(String folderName) throws IOException {
		
		return "";
	}

	// 写文件到SD卡
	public void writeFileSdcardFile(String filePath, String fileContent)
			throws IOException {
		// The target file is overwritten rather than appended to, and the finally block closes the
		// stream even if write() throws.
		FileOutputStream f = new FileOutputStream(filePath);
		try {
			f.write(fileContent.getBytes());
		} finally {
			f.close();
		}
	}

	// 从SD卡读取文件内容
	public static byte[] readSDFile(Context context, String filePath)
			throws IOException {
		// Any exception is caught here and null is returned, so callers test for null despite the
		// throws clause.
		try {
			FileInputStream fis = new FileInputStream(filePath);
			int size = fis.available();
			byte[] buffer = new byte[size];
			fis.read(buffer);
			fis.close();
			return buffer;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private void print() {
		try {
			// Only paths that contain ".usbconfig" anywhere are sent; for any other path the
			// method does nothing and shows no toast.
			if (tvFileName.getText().toString().indexOf(".usbconfig") >= 0) {
				// The file is read before anything is written, so if this read fails the printer
				// receives nothing.
				byte[] blueBuffer = readSDFile(this, tvFileName.getText().toString());
				if (blueBuffer == null) {
					Toast.makeText(ZhuangHeActivity.this, "发送失败", Toast.LENGTH_LONG).show();
					return;
				}
				// The prefix and the file go out as two separate writes, prefix first.
				byte baudrate[] = "DIAGNOSTIC SET 291 USBPARA ".getBytes();
				// 先发送 "DIAGNOSTIC SET 291 USBPARA " 字符串
				boolean sent = MedBluetooth.write(baudrate);
				// 然后发送配置文件
				sent = sent && MedBluetooth.write(blueBuffer);

				Toast.makeText(ZhuangHeActivity.this, sent ? "发送成功" : "发送失败", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(ZhuangHeActivity.this, "发送失败", Toast.LENGTH_LONG).show();
		}
	}

	private void print1() {
	}

}
