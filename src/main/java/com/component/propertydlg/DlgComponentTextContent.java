/*
 * Dialog that edits a text made of parts separated by "\r\r\r". It shows one EditText per part,
 * each with a button that opens DlgComponentTextContentAdvance on that part's list of strings. The
 * caller must call setContent, and optionally setObjsExtObjList, before show, because onCreate
 * builds the rows from oldContent and objsAdvanceContnteList. After dismissal, getResult gives 100
 * for OK, 20 for the more link and 0 for cancel, getConstantString joins the edited parts, and
 * getAdvanceContentList returns the per-part lists, which advanced edits update in place.
 */
package com.component.propertydlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.component.datasource.ConstantObject;
import com.lvrenyang.printescheme.R;
import com.torlaro.home.PrintDesignFragment2;

import java.util.ArrayList;
import java.util.List;

public class DlgComponentTextContent extends Dialog implements android.view.View.OnClickListener {
	
    int iResult;
    String oldContent ;
    
    /**
     * Holds one string list per part, matched to rows by position; the button tags hold these same
     * list objects.
     */
    List<List<Object>> objsExtObjList;
    List<List<String>> objsAdvanceContnteList;
    
    Context context;
    String newContent;
    
    /**
     * Holds the row EditTexts in display order, which is the order getConstantString reads them
     * back.
     */
    List<EditText> constantEditList;
    
    /**
     * Holds the advanced button whose dialog is open, so its tag can be updated when that dialog
     * closes.
     */
    View curView;
	private PrintDesignFragment2 printDesignActivity;
    
    public DlgComponentTextContent(Context context) {
        super(context,R.style.noTitleDialog1);
        iResult = 0;
        this.context = context;
        
        objsExtObjList = null;
        objsAdvanceContnteList = new ArrayList<List<String>>();
        constantEditList = new ArrayList<EditText>();
        curView = null;
        
        setContentView(LayoutInflater.from(context).inflate(R.layout.dlg_compontent_text_content, null));
        
        initWindow();
    }
    public DlgComponentTextContent(PrintDesignFragment2 printDesignActivity) {
        super(printDesignActivity.requireContext(),R.style.noTitleDialog1);
        iResult = 0;
        this.context = printDesignActivity.requireContext();
        this.printDesignActivity = printDesignActivity;

        objsExtObjList = null;
        objsAdvanceContnteList = new ArrayList<List<String>>();
        constantEditList = new ArrayList<EditText>();
        curView = null;
        
        setContentView(LayoutInflater.from(context).inflate(R.layout.dlg_compontent_text_content, null));
        
        initWindow();
    }
    
    /**
     * Sizes the window to 90% of screen width and two thirds of screen height; a 1080 by 1920
     * screen gives 972 by 1280.
     */
    private void initWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.width = PrintDesignFragment2.getScreenSize().x*9/10;
        params.height = PrintDesignFragment2.getScreenSize().y*4/6;    
        getWindow().setAttributes(params);
        
        setCanceledOnTouchOutside(false);
    }

    public int getResult() {
        return iResult;
    }

    public List<List<String>> getAdvanceContentList() {
        return objsAdvanceContnteList;
    }
    
    /**
     * Every part, the last one included, is followed by the separator, so parts "A" and "B" give
     * "A\r\r\rB\r\r\r".
     */
    public String getConstantString() {
        String constantString = "";
        
        for (EditText contentEdit: constantEditList) {
            constantString += contentEdit.getText().toString();
            constantString += "\r\r\r";
        }
        
        return constantString;            
    }
    
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        String strTitle = context.getResources().getString(R.string.component_text_content);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(strTitle);
        
        Button okBtn = (Button) findViewById(R.id.btn_ok);
		okBtn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
            	onOk();
                // The result is set before dismiss, so a dismiss listener already sees 100.
                iResult = 100;
                dismiss();
            }
        });
        
        TextView tvMore = (TextView) findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				iResult = 20;
				dismiss();
			}
		});
        
        Button cancelBtn = (Button) findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                newContent = "Closed aaaBBBccc";
                iResult = 0;
                dismiss();
            }
        });   
        
        String strContent = oldContent;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout_list);
        
        // This and the next check make the text end in a separator, so the loop also yields the
        // last part. "A\r\r\rB" becomes "A\r\r\rB\r\r\r" and gives rows "A" and "B", while ""
        // becomes "\r\r\r" and gives one empty row.
        if (strContent.length() < "\r\r\r".length()) {
            strContent += "\r\r\r";
        }
                                    
        // The length check above guarantees a start index of at least 0 here.
        if (!strContent.substring(strContent.length()-"\r\r\r".length(), strContent.length()).equals("\r\r\r")) {
            strContent += "\r\r\r";
        }
            
        int iPos = strContent.indexOf("\r\r\r");                    
        int index = 1;

        while (iPos >= 0) {
            LinearLayout itemLinearLayout = new LinearLayout(context);
            itemLinearLayout.setOrientation(LinearLayout.VERTICAL);
            
            TextView label = new TextView(context);
            label.setTextColor(Color.GRAY);
            label.setTextSize(12);
            String strLabel = String.format("%s-%d", context.getResources().getString(R.string.component_text_content), index);
            label.setText(strLabel);
            
            LinearLayout editLinearLayout = new LinearLayout(context);
            editLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            
            final EditText editText = new EditText(context);
            String strCurContent = strContent.substring(0, iPos);
            editText.setText(strCurContent);
            
            constantEditList.add(editText);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f);
            editLinearLayout.addView(editText, lp);
            
            Button rightButton = new Button(context);
            rightButton.setText(context.getResources().getString(R.string.component_text_advance));
            rightButton.setTextSize(12);
            
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f);       
            // Rows past the end of objsAdvanceContnteList get a null tag. Their advanced dialog
            // opens empty and its result is not kept.
            if (index-1 < objsAdvanceContnteList.size()) {
                rightButton.setTag(objsAdvanceContnteList.get(index-1));
            } else {
                rightButton.setTag(null);
            }
                        
            rightButton.setOnClickListener(this);
            
            editLinearLayout.addView(rightButton, lp2);                            
            
            itemLinearLayout.addView(label);
            itemLinearLayout.addView(editLinearLayout);
            
            linearLayout.addView(itemLinearLayout);
                        
            // Drops the part just shown together with its separator, then searches the remainder
            // again.
            strContent = strContent.substring(iPos+"\r\r\r".length(), strContent.length());
            index++;
            iPos = strContent.indexOf("\r\r\r");
        }
    }
    
    public String getContent() {
        return newContent; 
    }

    public void setContent(String content) {
        oldContent = content;
    }
    
    /**
     * Adds one string list per entry of objList, even when the entry is null, empty or not a
     * ConstantObject, so index i keeps pointing at part i. Only a ConstantObject first element
     * supplies strings, which are copied from its list. Each call appends to the lists already
     * present.
     */
    public void setObjsExtObjList(List<List<Object>> objList) {
    	objsExtObjList = objList;
    	if (objList != null) {
    		for(List<Object> listObj: objList) {
    			List<String> listStr = new ArrayList<String>();
    			objsAdvanceContnteList.add(listStr);
    			
    			if (listObj == null || listObj.size() == 0 || !(listObj.get(0) instanceof ConstantObject)) {
    				continue;
    			}
    			
    			for(String content: ((ConstantObject)listObj.get(0)).getConstantList()) {
    				listStr.add(content);
    			}
    		}
    	}    
    }

	@Override
	public void onClick(View v) {
		// The tag is the same list object stored in objsAdvanceContnteList, so the removal below
		// changes that stored list as well.
		List<String> objList = (List<String>) v.getTag();

		if (objList == null) {
			objList = new ArrayList<String>();
		}

		if (objList.size() > 0) {
			// A first entry equal to the whole old text plus the separator is dropped before
			// editing.
			if (!TextUtils.isEmpty(objList.get(0)) && objList.get(0).equals(oldContent + "\r\r\r")) {
				objList.remove(0);
			}
		}
		
		if (objList.size() > 0) {
			Log.e("tag", "list=" + objList.get(0));
		}
		
		Log.e("tag", "oldContent=" + oldContent);

		curView = v;

		// setExtObj copies the list, so the advanced dialog's edits reach the stored list only
		// through closeComponentTextContentAdvanceDlg.
		DlgComponentTextContentAdvance dlg = new DlgComponentTextContentAdvance(context);
		dlg.setExtObj(objList);
		dlg.show();
		
		// 监听对话框dismiss事件
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				closeComponentTextContentAdvanceDlg((DlgComponentTextContentAdvance) dialog);
			}
		});
	}

	/**
	 * 处理高级对话框关闭
	 */
	private void closeComponentTextContentAdvanceDlg(DlgComponentTextContentAdvance dlg) {
		// Only an OK close (result 100) is written back. The tagged list is cleared and refilled
		// in order, in place, so getAdvanceContentList sees the change. A null tag leaves nothing
		// to update.
		if (dlg.getResult() == 100) {
			List<Object> objList = (List<Object>) curView.getTag();

			if (objList != null) {
				objList.clear();

				List<String> advanceContentList = dlg.getContentList();
				for (String objContent : advanceContentList) {
					objList.add(objContent);
				}
			}
		}
	}
    
	private void onOk() {
	}
}
