/*
 * A clickable row view built from the label_kind layout: a caption plus modify, delete and add
 * icons. At most one icon is shown at a time through the show methods. Callers mark a pending
 * change on the row with an Operate flag, which LabelKindAdapter reads back. The row also keeps
 * its own selected state, shown by caption colour, and passes clicks to a registered IMyClick.
 */
package com.selvono.design;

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
	String defaultCaption = "";
	int defaultModifyImage = 0;
	int defaultDeleteImage = 0;
	int defaultAddImage    = 0;
	String caption = "";
	TextView captionView;
    ImageView modifyImage;
    ImageView deleteImage;
    ImageView addImage;
    int iModifyImage  = 0;
    int iDeleteImage  = 0;
    int iAddImage     = 0;
    
    boolean  bSelected = false;
    
	/**
	 * Null until setOnMyClickListener is called, and clicks are ignored while it is null.
	 */
	IMyClick iMyClick = null;
	public static interface IMyClick{
		public void onMyClick(LabelKindLayout view);
	}
	
	public LabelKindLayout(Context context) {
		super(context);
		init(context);
	}
	
	public void setOnMyClickListener(IMyClick myClick){
		iMyClick = myClick;
	}
    
    /**
     * Inflates the layout, caches its child views and adds the inflated tree as this view's only
     * child. It registers a click listener on this layout itself, so the View passed to onClick is
     * always this LabelKindLayout and the cast cannot fail.
     */
    private void init(Context context) {   
    	View rl = LayoutInflater.from(context).inflate(R.layout.label_kind, null);
		captionView=(TextView)rl.findViewById(R.id.tvCaption);
		modifyImage=(ImageView)rl.findViewById(R.id.image_temolate_modify);
		deleteImage=(ImageView)rl.findViewById(R.id.image_temolate_delete);
		addImage=(ImageView)rl.findViewById(R.id.image_temolate_add);
		
		if(iModifyImage != 0)
			modifyImage.setBackgroundResource(iModifyImage);
		if(iDeleteImage != 0)
			deleteImage.setBackgroundResource(iDeleteImage);
		if(iAddImage != 0)
			addImage.setBackgroundResource(iAddImage);
		
		captionView.setText(caption);
		addView(rl, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.FILL_PARENT));
		this.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(iMyClick != null){
					LabelKindLayout realView = (LabelKindLayout)(v);
					iMyClick.onMyClick(realView);
					
				}
			}
		});
    }
    
    /**
     * Updates both the stored caption and the visible text. captionView exists from construction
     * on, so this works at any time after the constructor.
     */
    public void setCaption(String str){
    	caption = str;
		captionView.setText(caption);
    }
    
    public String getCaption(){
    	return caption;
    }
    
    public enum Operate{
		NOCHANGE,
		MODIFY,
		ADD,
		DELETE
	};
	/**
	 * Starts as NOCHANGE and changes only through the four setters below.
	 */
	Operate mFlag = Operate.NOCHANGE;
	public void setDeleteFlag(){
		mFlag = Operate.DELETE;
	}
	public void setAddFlag(){
		mFlag = Operate.ADD;
	}
	public void setModifyFlag(){
		mFlag = Operate.MODIFY;
	}
	public void setNoneFlag(){
		mFlag = Operate.NOCHANGE;
	}
	public Operate getFlag(){
		return mFlag;
	}

    /**
     * Hides all three icons before showing the delete icon, so earlier show calls never leave a
     * second icon visible. The same pattern is used in the other show methods.
     */
    public void showDeleteImage(){
    	iDeleteImage = 1;
		modifyImage.setVisibility(View.GONE);
		deleteImage.setVisibility(View.GONE);
		addImage.setVisibility(View.GONE);
		deleteImage.setVisibility(View.VISIBLE);
    }
    
    public void showAddImage(){
    	iAddImage = 1;
		modifyImage.setVisibility(View.GONE);
		deleteImage.setVisibility(View.GONE);
		addImage.setVisibility(View.GONE);
		addImage.setVisibility(View.VISIBLE);
    }
    
    public void showModifyImage(){
    	iModifyImage = 1;
		modifyImage.setVisibility(View.GONE);
		deleteImage.setVisibility(View.GONE);
		addImage.setVisibility(View.GONE);
		modifyImage.setVisibility(View.VISIBLE);
    }
    
    public void showNoneImage(){
		modifyImage.setVisibility(View.GONE);
		deleteImage.setVisibility(View.GONE);
		addImage.setVisibility(View.GONE);
    }
    
    /**
     * Returns this class's own flag rather than the View's selected state.
     */
    @Override
	public boolean isSelected() {
		return bSelected;
	}

    /**
     * Does not call super, so only bSelected and the caption colour change: cyan when selected,
     * gray otherwise.
     */
    @Override
	public void setSelected(boolean selected) {
    	bSelected = selected;
    	if(selected)
    		captionView.setTextColor(Color.CYAN);
    	else
    		captionView.setTextColor(Color.GRAY);
	}
}
