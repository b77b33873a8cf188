/*
 * A custom RelativeLayout that inflates the label_kind layout, which holds a caption and three
 * icons (modify, delete, add). It also tracks a selection state and a pending Operate flag.
 * Callers set the caption, pick a flag, show at most one icon through the show methods, and toggle
 * selection, which recolours the caption. A click anywhere on the layout is passed to an optional
 * IMyClick listener along with this instance. Flags and icon visibility are independent: setting a
 * flag never changes which icon is shown.
 */
package com.selvono.design_new;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lvrenyang.printescheme.R;

public class LabelKindLayout  extends RelativeLayout {
    /**
     * Pending change for this label, returned by getFlag; mFlag starts as NOCHANGE.
     */
    public enum Operate{
        NOCHANGE,
        MODIFY,
        ADD,
        DELETE,
    }
    String defaultCaption = "";
    int defaultModifyImage = 0;
    int defaultDeleteImage = 0;
    int defaultAddImage = 0;
    String caption = "";
    int iModifyImage = 0;
    int iDeleteImage = 0;
    int iAddImage = 0;
    TextView captionView;
    ImageView modifyImage;
    ImageView deleteImage;
    ImageView addImage;
    boolean bSelected = false;
    Operate mFlag = Operate.NOCHANGE;

    /**
     * Callback receiving the clicked label itself, so one listener can serve many labels.
     */
    public interface IMyClick {
        public  void onMyClick(LabelKindLayout view);
    }
    IMyClick iMyClick = null;
    public void setOnMyClickListener(IMyClick iMyClick) {
        this.iMyClick = iMyClick;
    }
    public LabelKindLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent, then attached through addView with match-parent params so it
        // fills this layout.
        View view = layoutInflater.inflate(R.layout.label_kind, null);

        captionView = view.findViewById(R.id.tvCaption);
        modifyImage = view.findViewById(R.id.image_temolate_modify);
        deleteImage = view.findViewById(R.id.image_temolate_delete);
        addImage = view.findViewById(R.id.image_temolate_add);
        // Only a nonzero resource id replaces the background set in the layout file.
        if (iModifyImage != 0) {
            modifyImage.setBackgroundResource(iModifyImage);
        }
        if (iDeleteImage != 0) {
            deleteImage.setBackgroundResource(iDeleteImage);
        }
        if (iAddImage != 0) {
            addImage.setBackgroundResource(iAddImage);
        }
        captionView.setText(caption);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(view, lp);

        // The listener is registered on this layout, so the clicked view is always this instance
        // and the cast holds.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( iMyClick != null) {
                    iMyClick.onMyClick((LabelKindLayout) view);
                }
            }
        });
    }

    /**
     * Updates both the stored caption and the shown text, so getCaption matches what is displayed.
     */
    public void setCaption(String text) {
        this.caption = text;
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
    public Operate getFlag(){
        return mFlag;
    }
    /**
     * Hides all three icons before showing one, so exactly one icon is visible afterwards whatever
     * was shown before.
     */
    public void showDeleteImage() {
        iDeleteImage = 1;
        this.modifyImage.setVisibility(GONE);
        this.deleteImage.setVisibility(GONE);
        this.addImage.setVisibility(GONE);
        this.deleteImage.setVisibility(VISIBLE);
    }
    public void showAddImage() {
        iAddImage = 1;
        this.modifyImage.setVisibility(GONE);
        this.deleteImage.setVisibility(GONE);
        this.addImage.setVisibility(GONE);
        this.addImage.setVisibility(VISIBLE);
    }
    public void showModifyImage() {
        iModifyImage = 1;
        this.modifyImage.setVisibility(GONE);
        this.deleteImage.setVisibility(GONE);
        this.addImage.setVisibility(GONE);
        this.modifyImage.setVisibility(VISIBLE);
    }
    /**
     * Leaves no icon visible, for labels with no pending operation.
     */
    public void showNoneImage() {
        this.modifyImage.setVisibility(GONE);
        this.deleteImage.setVisibility(GONE);
        this.addImage.setVisibility(GONE);
    }
    public boolean isSelected() {
        return bSelected;
    }
    /**
     * Overrides View's selection methods without calling super, so selection lives only in
     * bSelected: true gives cyan text, false gives gray.
     */
    public void setSelected(boolean b) {
        bSelected = b;
        if (b) {
            captionView.setTextColor(Color.CYAN);
        }
        else {
            captionView.setTextColor(Color.GRAY);
        }
    }

};
