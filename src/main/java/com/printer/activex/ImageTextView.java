/*
 * Compound row that inflates a layout with three text views and an image view, and keeps a field
 * for each shown value so that each setter stores its value and then pushes it into the matching
 * child. Constructors set the fields from XML attributes or leave the defaults, then call init(),
 * which inflates the layout, applies the values and attaches it. Clicks on the row go to the
 * listener set by setOnMyClickListener.
 */
package com.printer.activex;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lvrenyang.printescheme.R;

public class ImageTextView extends LinearLayout{
	private int width=0;	//每个标签占的宽度
	private String textLabel="";		//标签名
	private String textUint="";		//单位
	private String textHintLabel="";
	private int image_id=0;
	private String edttext_inputtype="";
	private int label_width=0;
	private TextView editText=null;
	/**
	 * Passed straight to setEnabled in init(), so true, the default, leaves the text view enabled.
	 */
	private boolean isReadOnly=true;
	private String defaultText="";
	private TextView txtView=null;
	private TextView txtUint=null;
	private ImageView img=null;
	
	public static interface IMyClick
	{
		public void onMyClick(ImageTextView item);
	}
		
	IMyClick iMyClick=null;
	
	public void setOnMyClickListener(IMyClick iC)
	{
		iMyClick=iC;
	}
	
	public void setTextLabel(String s)
	{
		textLabel=s;
		txtView.setText(textLabel);
		
	}
	
	public void setTextUint(String s)
	{
		// Stores the value and shows it in the unit view.
		textUint=s;
		txtUint.setText(textUint);
	}

	public void setTextHintLabel(String s)
	{
		textHintLabel=s;
		editText.setHint(s);
	}
	
	public void setImage_id(int i)
	{
		image_id=i;
		img.setBackgroundResource(image_id);
	}

	public void setEdttext_inputtype(String s)
	{
		edttext_inputtype=s;
		int i=getType();
		// -999 is what getType() returns for a blank or unknown string, and in that case the
		// current input type is kept.
		if(i!=-999){
			editText.setInputType(i);
		}
	}
	
	public void setLabel_width(int i)
	{
		label_width=i;
		txtView.setWidth(label_width);
	}
	
	/**
	 * Inverts its argument: true disables the text view and stores false, matching what init()
	 * would apply.
	 */
	public void setReadOnly(boolean b)
	{
		isReadOnly=!b;
		editText.setEnabled(!b);
	}
	
	public void setDefaultText(String s)
	{
		defaultText=s;
		editText.setText(s);
	}

	public ImageTextView(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * Maps three known strings to InputType flags, e.g. "textEmailAddress" gives TYPE_CLASS_TEXT |
	 * TYPE_TEXT_VARIATION_EMAIL_ADDRESS; null, blank or any other string gives -999.
	 */
	private int getType()
	{
		int type=-999;
		if(edttext_inputtype!=null && edttext_inputtype.trim().length()>0)
		{
			if (edttext_inputtype.equals("textPassword"))
				type=InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD;
			else if (edttext_inputtype.equals("textPhonetic"))
				type=InputType.TYPE_CLASS_PHONE|InputType.TYPE_TEXT_VARIATION_PHONETIC;
			else if (edttext_inputtype.equals("textEmailAddress"))
				type=InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
			
		}		
		return type;
	}

	public ImageTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.SelfImageTextAttr);
		// indices into R.styleable.SelfImageTextAttr
		textLabel=a.getString(5);
		textUint=a.getString(7);
		textHintLabel=a.getString(4);
		image_id=a.getResourceId(2, 0);
		edttext_inputtype=a.getString(1);
		// getDimension returns pixels as a float, which is rounded here, e.g. 120.6 becomes 121; 0
		// makes init() keep the layout's width.
		label_width=Math.round(a.getDimension(3, 0));
		defaultText=a.getString(0);
		
		// Read before a.recycle(), because the array may not be used after that call.
		String isReadOnlyString=a.getString(6);
		a.recycle();
		// Only the exact string "true" sets the field false, so init() disables the text view;
		// anything else keeps it enabled.
		if(isReadOnlyString!=null && isReadOnlyString.equals("true"))
			isReadOnly=false;
		init(context);
	}

	public ImageTextView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context){
		// Inflated without a parent, so addView below supplies MATCH_PARENT for both width and
		// height.
		View view = LayoutInflater.from(context).inflate(R.layout.image_text, null);
		txtView=(TextView) view.findViewById(R.id.imgLabel);
		txtUint=(TextView) view.findViewById(R.id.imgUint);
		editText=(TextView) view.findViewById(R.id.imgEdtText);
		img=(ImageView) view.findViewById(R.id.imgtail);
		
		if(image_id!=0)
			img.setBackgroundResource(image_id);
	
		txtView.setText(textLabel);		
		if(label_width!=0)
			txtView.setWidth(label_width);
		editText.setHint(textHintLabel);
		int type=getType();
		if(type!=-999)
			editText.setInputType(type);
		if(defaultText!=null && defaultText.trim().length()>0)
			editText.setText(defaultText);
		editText.setEnabled(isReadOnly);
		if(textUint!=null && textUint.trim().length()>0)
			txtUint.setText(textUint);
		addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				if(iMyClick!=null){
					iMyClick.onMyClick((ImageTextView)arg0);
				}
				
			}});
	}
	
	public String getText(){
		return editText.getText().toString();
	}
	
	public void setText(String s)
	{
		editText.setText(s);
	}
	
	public TextView getEditText(){
		return editText;
	}

	
}
