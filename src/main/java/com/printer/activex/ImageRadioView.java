/*
 * A labelled option row from the image_text layout whose image shows a selected or unselected
 * state. A tap on the view toggles checkResult, redraws the icon through setImage and then calls
 * the IMyClick listener with the view. Tapping a selected row deselects it, and nothing here
 * clears other rows. Code can set the state with setCheckResult, which skips the listener.
 */
package com.printer.activex;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lvrenyang.printescheme.R;

public class ImageRadioView extends LinearLayout {
    public interface IMyClick {
        void onMyClick(ImageRadioView bc);
    }
    private int width = 0;
    private String textLabel = "";
    private String textUint = "";
    private String textHintLabel = "";
    private boolean checkResult = false;
    private int image_id = 0;
    private String edttext_inputtype = "";
    private int label_width = 0;
    private TextView editText = null;
    private boolean isReadOnly = true;
    private String defaultText = "";
    private TextView txtView = null;
    private TextView txtUint = null;
    private ImageView img = null;

    IMyClick iMyClick = null;

    public ImageRadioView(Context context) {
        super(context);
        init(context);
    }
    public ImageRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Positions in SelfImageRadioAttr: 1 is the label, 2 the initial state, 0 the image and 3
        // the label width, read as a dimension and rounded to pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelfImageRadioAttr);
        textLabel = ta.getString(1);
        checkResult = ta.getBoolean(2, false);
        image_id = ta.getResourceId(0,0);
        label_width = Math.round(ta.getDimension(3,0));
        ta.recycle();
        init(context);
    }
    public ImageRadioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    public void setOnMyClickListener(IMyClick iMyClick)
    {
        this.iMyClick = iMyClick;
    }
    public void setTextLabel(String label)
    {
        this.textLabel = label;
        txtView.setText(label);
    }
    public void setTextUint(String uint)
    {
        this.textUint = uint;
    }
    public void setTextHintLabel(String textHintLabel)
    {
        this.textHintLabel = textHintLabel;
        if (editText != null)
            editText.setHint(textHintLabel);
    }

    /**
     * For false this shows abcdefg, while setImage and the tap path show unchecked, so the off
     * icon depends on which method drew it last.
     */
    public void setCheckResult(boolean b)
    {
        checkResult = b;
        if (b) img.setImageResource(R.drawable.checked);
        else img.setImageResource(R.drawable.abcdefg);
    }

    public void setImage(boolean bCheck)
    {
        if (bCheck) img.setImageResource(R.drawable.checked);
        else img.setImageResource(R.drawable.unchecked);
    }


    public void setLabel_width(int label_width) {
        this.label_width = label_width;
        txtView.setWidth(label_width);
    }
    private void init(Context context)
    {
        LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.image_text, null);
        txtView= (TextView) view.findViewById(R.id.imgLabel);
        img= (ImageView) view.findViewById(R.id.imgtail);
        if(image_id!=0)
        {
            img.setBackgroundResource(image_id);
        }
        txtView.setText(textLabel);
        // Zero leaves the layout's own width on the label.
        if (label_width != 0)
            txtView.setWidth(label_width);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped before the listener is called, so the listener reads the
                // new value.
                checkResult = !checkResult;
                setImage(checkResult);
                if (iMyClick != null)
                    iMyClick.onMyClick((ImageRadioView) v);
            }
        });
        // Sets the first icon from the attribute state, or unchecked when there is none.
        setImage(checkResult);
    }
}
