/*
 * Dialog that edits a list of strings as a column of EditTexts, where the user can add a row,
 * delete the focused row and confirm. setExtObj must run before show, because onCreate fills the
 * rows from the list it copied. On OK the copy is rebuilt from the remaining rows in order and
 * iResult becomes 100; cancel leaves the copy as it was given and sets 0. Callers read getResult
 * and getContentList after dismissal.
 */
package com.component.propertydlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lvrenyang.printescheme.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DlgComponentTextContentAdvance extends
        Dialog implements android.view.View.OnClickListener, View.OnFocusChangeListener{
    
    Context context;
    private int iResult;
    
    /**
     * This is the dialog's own copy; the caller's list is not changed here.
     */
    private List<String> extContentList = null;
    /**
     * Holds the rows in the order they were added; ok reads them in this order.
     */
    private List<EditText> editList = new ArrayList<EditText>();
    /**
     * Holds the next view id to assign, starting at 1001 and increasing by one for each new row.
     */
    private int id;
    /**
     * Holds the last row to gain focus; delete acts on this row.
     */
    private EditText mCurEdit = null;
        
    public DlgComponentTextContentAdvance(Context context) {
        super(context);
        this.context = context;
        id = 1001;
    }
    
    /**
     * Clears and refills the copy, so a null argument leaves an empty list and repeated calls do
     * not accumulate.
     */
    public void setExtObj(List<String> extContentList) {
        if (this.extContentList == null) {
            this.extContentList = new ArrayList<String>();
        }
        this.extContentList.clear();
        
        if (extContentList != null) {
            for(String objContent: extContentList) {
                this.extContentList.add(objContent);
            }
        }        
    }
    
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.dlg_compontent_text_content_advance);
        
        WindowManager.LayoutParams params = getWindow().getAttributes();
        
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(false);
        
        setTitle(context.getResources().getString(R.string.component_text_advance_content));
        
        fillList(extContentList);
        
        ((ImageView)findViewById(R.id.img_add)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				addNew();
			}
		});
        
        ((ImageView)findViewById(R.id.img_del)).setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View arg0) {
				delete();
			}
		});
        
        ((Button)findViewById(R.id.cancelbtn)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				iResult = 0;
				dismiss();
			}
		});
        
        ((Button)findViewById(R.id.okbtn)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ok();
				iResult = 100;
				dismiss();
			}
		});
    }

    public List<String> getContentList() {
        return extContentList;
    }
    
    public int getResult() {
        return iResult;
    }
    
    public void onClick(View v) {
    }
    
    /**
     * Rebuilds the copy from the rows top to bottom, keeping empty rows as empty strings.
     */
    private void ok() {
    	extContentList.clear();
    	
    	for (EditText edit: editList) {
			String text = edit.getText().toString();
			extContentList.add(text);
		}
    }

    /**
     * Removes the row from both editList and the layout, so ok no longer reads it.
     */
    private void delete() {
    	if (null == mCurEdit) {
    		return;
    	}
    	
    	Iterator<EditText> iterator = editList.iterator();
    	while (iterator.hasNext()) {
			if (iterator.next() == mCurEdit) {
				iterator.remove();
			}
		}
    	
    	LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout_list);
    	linearLayout.removeView(mCurEdit);
    }
    
    private void addNew() {
    	LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout_list);
		final EditText editText = new EditText(context);
		// Each row gets a distinct id from the counter.
		editText.setId(id++);
		editText.requestFocus();
		editText.setText("");
		linearLayout.addView(editText);
		editList.add(editText);
		editText.setOnFocusChangeListener(this);
    }
    
    private void fillList(List<String> contentList) {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout_list);
        
        for (String content: contentList) {
            final EditText editText = new EditText(context);
            editText.setId(id++);
            
            editText.requestFocus();
            String strCurContent = content;
            editText.setText(strCurContent);
            editList.add(editText);
            linearLayout.addView(editText);
            editText.setOnFocusChangeListener(this);
        }
    }
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only gaining focus updates mCurEdit; losing focus leaves it unchanged.
		if (v instanceof EditText && hasFocus) {
			mCurEdit = (EditText) v;
		}
	}
}
