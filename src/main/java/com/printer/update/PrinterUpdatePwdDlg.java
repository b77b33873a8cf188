/*
 * Asks for a password before a printer update. The OK button calls checkPassword, which compares
 * right away if the reference text is loaded. Otherwise it requests password.txt from
 * PrinterUpdateDlg.ftpRootPath and starts a thread that waits for the text before comparing.
 * comparePassword posts one of three result codes to mUIHandler, and setCallBack stores a
 * CbInterface for the caller.
 */
package com.printer.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.regex.Pattern;

import com.valvolia.ftp.ArchiveStruct;
import com.lvrenyang.printescheme.R;
import com.torlaro.home.PrintDesignFragment2;

public class PrinterUpdatePwdDlg extends Dialog {

	private Context context;
	private Handler mUIHandler;
	/**
	 * Empty means the reference text has not been loaded, and checkPassword keeps waiting as long
	 * as it stays empty.
	 */
	private String mStandardPassword = "";
	/**
	 * Three distinct msg.what codes that comparePassword sends to mUIHandler.
	 */
	final static int PASSWORDERROR = 12345;
	final static int PASSWORDNULL = 12456;
	final static int PASSWORDOK = 123456;
	private PrintDesignFragment2 printDesignActivity;



    private CbInterface cb = null;

	public interface CbInterface{
		void onOk();
	}

	public PrinterUpdatePwdDlg(PrintDesignFragment2 printDesignActivity) {
		super(printDesignActivity.requireContext());

		this.context = printDesignActivity.requireContext();
		this.printDesignActivity = printDesignActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dlg_updateprinter_confirm);
		
		Button ok = (Button) findViewById(R.id.print_updateapp_confirm_okbtn);		
		Button cancel = (Button) findViewById(R.id.print_updateapp_confirm_cancelbtn);
		
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();				
			}
		});
		
		ok.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				checkPassword();
			}
		});
		
		mUIHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what)
				{
				case PASSWORDERROR:
					break;
				case PASSWORDNULL:
					break;
				case PASSWORDOK:
					break;
				}
			}
		};		
		
	}
	
	/**
	 * Points an ArchiveStruct at password.txt in the shared remote folder.
	 */
	private void getPasswordFileDataFromFtp(){
		initFtpServer();
		String.format("%s", PrinterUpdateDlg.ftpRootPath);
		ArchiveStruct archiveStruct = new ArchiveStruct();
		archiveStruct.setSrcPath(PrinterUpdateDlg.ftpRootPath);
		archiveStruct.setSrcName("password.txt");		
	}

    public void setCallBack(CbInterface cb){this.cb = cb;}
	
	private void checkPassword() {
		if(mStandardPassword.equals("")){
			getPasswordFileDataFromFtp();
			// wait for the reference password to be loaded before comparing
			new Thread(new Runnable() {			
				@Override
				public void run() {
					// Polls every 10 ms until the text arrives, then runs comparePassword on this
					// worker thread, which is why its results go through the handler.
					while(mStandardPassword.equals("")){
						try {
							Thread.sleep(10);
						}catch (InterruptedException e){
							
						}
					}
					comparePassword();
				}
			}).start();
		}else {
			comparePassword();
		}
	}
	
	private void comparePassword(){
		EditText editText = (EditText) findViewById(R.id.editPassword);
		String passwordText = editText.getText().toString();
		// An empty entry is reported as PASSWORDNULL without being checked against the stored
		// text.
		if(passwordText.equals("")){
			Message msg = new Message();
			msg.what = PASSWORDNULL;
			mUIHandler.sendMessage(msg);
		}else {
			// Pattern.quote makes the entry literal, so "a.b" matches "password=a.b" but not
			// "password=axb". The trailing (\s|$) means stored "password=abc" rejects "ab", and
			// find() allows other text before "password=".
			String ps = "password=" + Pattern.quote(passwordText) + "(\\s|$)";
			if(Pattern.compile(ps).matcher(mStandardPassword).find()){
				Message msg = new Message();
				msg.what = PASSWORDOK;
				mUIHandler.sendMessage(msg);
			}else {
				Message msg = new Message();
				msg.what = PASSWORDERROR; 
				mUIHandler.sendMessage(msg);
			}
		}		
	}
	
	private void initFtpServer(){
	}
}
