/*
 * Composes a row from the image_addsub layout with a label, a value text, add and subtract buttons
 * and an image, and reports taps on the buttons and on the value to an IMyClick listener. The view
 * keeps no number of its own: the listener receives this view and reads or writes the value
 * through getEditText and setEditText. The XML constructor reads the label, value and image
 * attributes before init so that init can apply them. The other constructors start with empty
 * texts and no image.
 */
package com.printer.activex;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lvrenyang.printescheme.R;

public class ImageAddSubView extends LinearLayout {
    /**
     * Set to this in init so the anonymous click listeners can pass the outer view rather than
     * themselves.
     */
    private ImageAddSubView mView;
    /**
     * Callback for the three tappable parts; each method receives the view that was tapped.
     */
    public interface IMyClick {
        void onAddClick(ImageAddSubView bc);
        void onSubClick(ImageAddSubView bc);
        void onAddSubEditClick(ImageAddSubView bc);
    }
    private int width = 0;
    private String textLabel = "";
    private String textEdit = "";
    private String textUint = "";
    private String textHintLabel = "";
    private boolean checkResult = false;
    private int image_id = 0;
    private String edttext_inputtype = "";
    private int label_width = 0;
    private TextView editText = null;
    private boolean isReadOnly = true;
    private String defaultText = "";
    private TextView tvLabel = null;
    private TextView txtUint = null;
    private TextView tvAdd = null;
    private TextView tvSub = null;
    private TextView tvEdit = null;
    private ImageView img = null;

    IMyClick iMyClick = null;

    public ImageAddSubView(Context context) {
        super(context);
        init(context);
    }

    public ImageAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices 2, 0 and 1 are positions in SelfImageAddSubAttr; they must be read before init,
        // which copies these fields into the child views.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelfImageAddSubAttr);
        textLabel = ta.getString(2);
        textEdit = ta.getString(0);
        image_id = ta.getResourceId(1,0);
        ta.recycle();
        init(context);
    }

    public ImageAddSubView(Context context, AttributeSet attrs, int defStyle) {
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
        tvLabel.setText(label);
    }

    /**
     * Returns the value text exactly as shown, so any parsing is up to the caller.
     */
    public String getEditText() {
        return tvEdit.getText().toString();
    }

    public void setEditText(String text) {
        tvEdit.setText(text);
    }

    /**
     * Only stores the unit; nothing in this view displays it.
     */
    public void setTextUint(String uint)
    {
        this.textUint = uint;
    }
    public void setTextHintLabel(String textHintLabel)
    {
        this.textHintLabel = textHintLabel;
        tvEdit.setHint(textHintLabel);
    }

    /**
     * Swaps the image's foreground between checked and unchecked; a background set from image_id
     * stays underneath.
     */
    public void setImage(boolean bCheck)
    {
        if (bCheck) img.setImageResource(R.drawable.checked);
        else img.setImageResource(R.drawable.unchecked);
    }


    public void setLabel_width(int label_width) {
        this.label_width = label_width;
        tvLabel.setWidth(label_width);
    }

    private void init(Context context)
    {
        LayoutInflater inflater=LayoutInflater.from(context);
        // Inflated without a parent and then added with MATCH_PARENT params so the row fills this
        // LinearLayout.
        View view=inflater.inflate(R.layout.image_addsub, null);
        tvLabel= (TextView) view.findViewById(R.id.tv_label);
        tvEdit= (TextView) view.findViewById(R.id.tv_edit);
        tvAdd= (TextView) view.findViewById(R.id.tv_add);
        tvSub= (TextView) view.findViewById(R.id.tv_sub);
        img= (ImageView) view.findViewById(R.id.img);
        // Zero means the attribute was absent, so the layout's own image background is left alone.
        if(image_id!=0)
        {
            img.setBackgroundResource(image_id);
        }
        tvLabel.setText(textLabel);
        tvEdit.setText(textEdit);

        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        mView = this;
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (iMyClick != null)
                    iMyClick.onAddClick(mView);
            }
        });

        tvSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iMyClick != null)
                    iMyClick.onSubClick(mView);
            }
        });

        tvEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iMyClick != null)
                    iMyClick.onAddSubEditClick(mView);
            }
        });
    }

    /**
     * A RelativeLayout that claims every touch event by returning true, so the event is not passed
     * back up as unhandled, and logs each finger-down.
     */
    private class MyRelativeLayout extends RelativeLayout
    {
        public MyRelativeLayout(Context context) {
            super(context);
        }

        public MyRelativeLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {

                // 手指落下屏幕的时间
                case MotionEvent.ACTION_DOWN:

                    Log.e("Event_ActionMove", "MotionEvent.ACTION_DOWN ");

                    break;

            }

            return true;

        }
    }

}
