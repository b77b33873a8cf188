/*
 * A RelativeLayout entry that inflates label_kind, shows a caption, and holds three icons for
 * modify, delete and add. The show methods leave at most one of these icons visible. It stores an
 * Operate flag, set by the four flag setters and read by getFlag, and keeps its own selected
 * state, which recolors the caption. Clicks on the whole view are forwarded to an IMyClick
 * listener with this layout as the sender. The caption view and icons exist only after init runs
 * in the constructor.
 */
package com.selvono.label;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lvrenyang.printescheme.R;

public class LabelKindLayout extends RelativeLayout {
    String 	defaultCaption 	= "";
    int 	defaultModifyImage = 0;
    int 	defaultDeleteImage = 0;
    int 	defaultAddImage = 0;

    String 	caption = "";
    TextView 	captionView;
    int 	iModifyImage = 0;
    ImageView 	modifyImage;
    int 	iDeleteImage = 0;
    ImageView 	deleteImage;
    int 	iAddImage = 0;
    ImageView 	addImage;

    boolean 	bSelected = false;

    public LabelKindLayout(Context context) {
        super(context);
        this.init(context);  //初始化
    }

    /**
     * Marks what a caller intends to do with this entry; this class only stores the value and
     * never acts on it.
     */
    public enum Operate {
        NOCHANGE,
        MODIFY,
        ADD,
        DELETE
    }

    Operate mFlag;  //状态标记

    /**
     * This stays null until setOnMyClickListener is called, so clicks before then are ignored.
     */
    IMyClick iMyClick = null;  //点击监听

    //控件的点击回调接口
    public interface IMyClick {
        void onMyClick(LabelKindLayout sender);
    }

    //设置点击回调
    public void setOnMyClickListener(IMyClick iMyClick) {
        this.iMyClick = iMyClick;
    }


    private void init(Context context) {
        caption = ""; //""代表用来显示的文字
        mFlag = Operate.NOCHANGE;
        //加载布局文件
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with no parent, and the child lookups run on v before it is added
        // to this view below with params that fill it in both directions.
        View v = inflater.inflate(R.layout.label_kind, null);  //获取布局文件
        captionView = (TextView) v.findViewById(R.id.tvCaption);  //获取布局文件中 TextView的组件
        modifyImage = (ImageView) v.findViewById(R.id.image_temolate_modify);
        deleteImage = (ImageView) v.findViewById(R.id.image_temolate_delete);
        addImage = (ImageView) v.findViewById(R.id.image_temolate_add);
        if (iModifyImage != 0)
            modifyImage.setBackgroundResource(iModifyImage);
        if (iDeleteImage != 0)
            deleteImage.setBackgroundResource(iDeleteImage);
        if (iAddImage != 0)
            addImage.setBackgroundResource(iAddImage);
        // Shows the caption field as set above, an empty string, until setCaption replaces it.
        captionView.setText(caption);  //captionView.getText() 就是用来显示的文字""空
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        this.addView(v, params);  //把组件代入

        //点击时转发给回调接口
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v1) {
                //判断点击事件是否为空
                if (iMyClick != null) {
                    LabelKindLayout nw = (LabelKindLayout) v1;
                    iMyClick.onMyClick(nw);
                }
            }

        });
    }


    /**
     * Updates both the string returned by getCaption and the visible TextView, keeping the two in
     * step.
     */
    public void setCaption(String caption) {
        this.caption = caption;  //caption 用要显示的文字
        this.captionView.setText(caption);
    }


    public String getCaption() {
        return this.caption;
    }


    public void setDeleteFlag() {
        mFlag = Operate.DELETE;
    }

    public void setAddFlag() {
        mFlag = Operate.ADD;
    }

    public void setModifyFlag() {
        mFlag = Operate.MODIFY;
    }

    public void setNoneFlag() {
        mFlag = Operate.NOCHANGE;
    }

    public Operate getFlag() {
        return mFlag;
    }


    /**
     * All three icons are hidden first and then only the delete icon is shown, so any icon visible
     * before is cleared. showAddImage and showModifyImage use the same pattern, which keeps one
     * icon visible at a time.
     */
    public void showDeleteImage() {
        iDeleteImage = 1;
        modifyImage.setVisibility(View.GONE);
        deleteImage.setVisibility(View.GONE);
        addImage.setVisibility(View.GONE);
        deleteImage.setVisibility(View.VISIBLE);
    }

    public void showAddImage() {
        iAddImage = 1;
        modifyImage.setVisibility(View.GONE);
        deleteImage.setVisibility(View.GONE);
        addImage.setVisibility(View.GONE);
        addImage.setVisibility(View.VISIBLE);

    }

    public void showModifyImage() {
        iModifyImage = 1;
        modifyImage.setVisibility(View.GONE);
        deleteImage.setVisibility(View.GONE);
        addImage.setVisibility(View.GONE);
        modifyImage.setVisibility(View.VISIBLE);

    }

    /**
     * Hides all three icons, leaving none visible.
     */
    public void showNoneImage() {
        modifyImage.setVisibility(View.GONE);
        deleteImage.setVisibility(View.GONE);
        addImage.setVisibility(View.GONE);
    }


    @Override
    public boolean isSelected() {
        return bSelected;
    }

    /**
     * Selection is kept in bSelected, which isSelected returns. true turns the caption cyan, false
     * turns it gray, and nothing else changes visually.
     */
    @Override
    public void setSelected(boolean selected) {
        bSelected = selected;
        if (selected) {
            captionView.setTextColor(Color.CYAN);  //选中之后文字颜色改变
        } else {
            captionView.setTextColor(Color.GRAY);
        }
    }


}
