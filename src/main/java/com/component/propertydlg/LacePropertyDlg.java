/*
 * Edits a list of Lace settings, one per side of a print design, in a dialog owned by a
 * PrintDesignFragment2. onCreate finds the widgets and tags each one with a string key, then loads
 * the list from the fragment and copies it into the widgets through getLaceConfig. Each checkbox
 * toggle, plus or minus step, typed value or chosen bitmap is routed by its view tag to the Lace
 * with the matching LaceDir and written into that object at once. Numeric changes then call
 * serDesign on the fragment. OK passes the list to saveLaceConfig, and Cancel only closes the
 * dialog.
 */
package com.component.propertydlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.component.ComponentPage.Lace;
import com.component.ComponentPage.LaceDir;
import com.lvrenyang.printescheme.R;
import com.torlaro.home.PrintDesignFragment2;
import com.printer.activex.ImageAddSubView;
import com.printer.activex.ImageTextView;
import com.printer.activex.InputDlg;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for every kind of widget in the layout: plain checkbox clicks, image-text
 * picks, add/sub steppers, the numeric input dialog, and the callback from LaceSelectDlg that
 * delivers a chosen bitmap.
 */
public class LacePropertyDlg extends Dialog implements
        View.OnClickListener,
        ImageTextView.IMyClick,
        ImageAddSubView.IMyClick,
        InputDlg.IMyClick,
        LaceSelectDlg.CBInterface{
    /**
     * Each checkbox drives the haveLace flag of its side's Lace.
     */
    CheckBox leftCheckBox, rightCheckBox, topCheckBox, bottomCheckBox;
    ImageTextView itvLeftImage, itvRightImage, itvTopImage, itvBottomImage;
    ImageView leftImage, rightImage, topImage, bottomImage;
    /**
     * Steppers for the distance of each side's lace from the edge; their values may go below zero,
     * since only the size fields are clamped.
     */
    ImageAddSubView leftEdgeDistance,rightEdgeDistance, topEdgeDistance, bottomEdgeDistance;
    /**
     * Left and right laces take a width, while top and bottom laces take a height, and these four
     * fields hold those sizes.
     */
    ImageAddSubView leftImageWidth, rightImageWidth, topImageHeight, bottomImageHeight;
    Context context;
    /**
     * The list being edited; onCreate and getLaceConfig replace it with whatever the fragment
     * returns, and every handler changes its Lace objects in place.
     */
    List<Lace> m_LaceList = new ArrayList<Lace>();
    View inputView;//输入对话框
    /**
     * Source and sink of the lace list, and the target of serDesign after each numeric change;
     * onCreate calls it unconditionally, so a dialog built with the Context-only constructor
     * cannot be shown.
     */
    PrintDesignFragment2 printDesignActivity;

    public LacePropertyDlg(Context context) {
        super(context);
        this.context  =context;
    }

    /**
     * Takes both the Context and the fragment reference from the fragment; requireContext requires
     * the fragment to be attached when the dialog is built.
     */
    public LacePropertyDlg(PrintDesignFragment2 activity) {
        super(activity.requireContext());
        this.context  =activity.requireContext();
         printDesignActivity=activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_lace_property);
        setTitle(context.getResources().getString(R.string.lace_setting));

        leftCheckBox = (CheckBox)findViewById(R.id.checkBox_left);
        rightCheckBox = (CheckBox)findViewById(R.id.checkBox_right);
        topCheckBox = (CheckBox)findViewById(R.id.checkBox_top);
        bottomCheckBox = (CheckBox)findViewById(R.id.checkBox_bottom);
        itvLeftImage = (ImageTextView) findViewById(R.id.itv_left_img);
        itvRightImage = (ImageTextView) findViewById(R.id.itv_right_img);
        itvTopImage = (ImageTextView) findViewById(R.id.itv_top_img);
        itvBottomImage = (ImageTextView) findViewById(R.id.itv_bottom_img);
        leftImage = (ImageView) findViewById(R.id.left_img);
        rightImage = (ImageView)findViewById(R.id.right_img);
        topImage = (ImageView)findViewById(R.id.top_img);
        bottomImage = (ImageView)findViewById(R.id.bottom_img);
        leftEdgeDistance = (ImageAddSubView)findViewById(R.id.itv_left);
        rightEdgeDistance = (ImageAddSubView)findViewById(R.id.itv_right);
        topEdgeDistance = (ImageAddSubView)findViewById(R.id.itv_top);
        bottomEdgeDistance = (ImageAddSubView)findViewById(R.id.itv_bottom);
        leftImageWidth = (ImageAddSubView)findViewById(R.id.itv_left_width);
        rightImageWidth = (ImageAddSubView)findViewById(R.id.itv_right_width);
        topImageHeight = (ImageAddSubView)findViewById(R.id.itv_top_height);
        bottomImageHeight = (ImageAddSubView)findViewById(R.id.itv_bottom_height);

        // These tag strings are the dispatch keys: parseTag, the stepper handlers,
        // onAddSubEditClick, onInputDlgClick and OnLaceChange all compare against the same
        // literals, so renaming one here breaks its handling silently.
        leftCheckBox.setTag("leftCheckBox");
        rightCheckBox.setTag("rightCheckBox");
        topCheckBox.setTag("topCheckBox");
        bottomCheckBox.setTag("bottomCheckBox");
        itvLeftImage.setTag("itvLeftImage");
        itvRightImage.setTag("itvRightImage");
        itvTopImage.setTag("itvTopImage");
        itvBottomImage.setTag("itvBottomImage");
        leftImage.setTag("leftImage");
        rightImage.setTag("rightImage");
        topImage.setTag("topImage");
        bottomImage.setTag("bottomImage");
        leftEdgeDistance.setTag("leftEdgeDistance");
        rightEdgeDistance.setTag("rightEdgeDistance");
        topEdgeDistance.setTag("topEdgeDistance");
        bottomEdgeDistance.setTag("bottomEdgeDistance");
        leftImageWidth.setTag("leftImageWidth");
        rightImageWidth.setTag("rightImageWidth");
        topImageHeight.setTag("topImageHeight");
        bottomImageHeight.setTag("bottomImageHeight");

        leftCheckBox.setOnClickListener(this);
        rightCheckBox.setOnClickListener(this);
        topCheckBox.setOnClickListener(this);
        bottomCheckBox.setOnClickListener(this);
        itvLeftImage.setOnMyClickListener(this);
        itvRightImage.setOnMyClickListener(this);
        itvTopImage.setOnMyClickListener(this);
        itvBottomImage.setOnMyClickListener(this);
        leftEdgeDistance.setOnMyClickListener(this);
        rightEdgeDistance.setOnMyClickListener(this);
        topEdgeDistance.setOnMyClickListener(this);
        bottomEdgeDistance.setOnMyClickListener(this);
        leftImageWidth.setOnMyClickListener(this);
        rightImageWidth.setOnMyClickListener(this);
        topImageHeight.setOnMyClickListener(this);
        bottomImageHeight.setOnMyClickListener(this);

        ((Button)findViewById(R.id.okbtn)).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                saveConfig();
                dismiss();
            }
        });

        ((Button)findViewById(R.id.cancelbtn)).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // If the fragment has no lace configuration, the dialog stays open with the layout's
        // default widget values.
        m_LaceList=printDesignActivity.getLaceConfig();
        if(m_LaceList==null)return;
        // Shows the first entry's bitmap in the left preview before getLaceConfig fills every
        // side; getLaceConfig only replaces a preview when the bitmap is non-null.
        Lace lace = m_LaceList.get(0);
        leftImage.setImageBitmap(lace.laceBmp);
        leftImage.setImageBitmap(lace.laceBmp);

        // Fetches the list a second time and fills the checkboxes, the number fields and the
        // previews from it.
        getLaceConfig();
    }

    /**
     * Receives checkbox clicks, because those are the only views registered with
     * setOnClickListener(this).
     */
    @Override
    public void onClick(View v) {
        String tag = (String)v.getTag();
        parseTag(tag);
    }

    /**
     * Receives clicks on the four image-text items, whose tags make parseTag open the lace picker
     * for that side.
     */
    @Override
    public void onMyClick(ImageTextView v) {
        String tag = (String)v.getTag();
        parseTag(tag);
    }

    @Override
    public void onAddClick(ImageAddSubView v) {
        String tag = (String)v.getTag();
        String sValue = v.getEditText();
        float value=0.0f;
        try {
            // The comma swap lets the parse accept text written by String.format with the default
            // locale, which can use a comma as the decimal separator.
            value = Float.parseFloat(sValue.replace(',', '.'));
        } catch (NumberFormatException e) {
            value = 0.0f;
        }
        value += 1.0f;
        v.setEditText(String.format("%.1f", value));
        // The tags are tested one by one and not with else-if, but each tag matches at most one
        // branch; a tag that matches none still updates the field and calls serDesign.
        if(tag.equals("leftEdgeDistance")){
            Lace lace = findLace(LaceDir.LEFT);
            if (lace != null)lace.edgeDistance = value;
        }
        if(tag.equals("rightEdgeDistance")){
            Lace lace = findLace(LaceDir.RIGHT);
            if (lace != null)lace.edgeDistance = value;
        }
        if(tag.equals("topEdgeDistance")){
            Lace lace = findLace(LaceDir.TOP);
            if (lace != null)lace.edgeDistance = value;
        }
        if(tag.equals("bottomEdgeDistance")){
            Lace lace = findLace(LaceDir.BOTTOM);
            if (lace != null)lace.edgeDistance = value;
        }

        if(tag.equals("leftImageWidth")){
            Lace lace = findLace(LaceDir.LEFT);
            if (lace != null)lace.width = value;
        }
        if(tag.equals("rightImageWidth")){
            Lace lace = findLace(LaceDir.RIGHT);
            if (lace != null)lace.width = value;
        }
        if(tag.equals("topImageHeight")){
            Lace lace = findLace(LaceDir.TOP);
            if (lace != null)lace.height = value;
        }
        if(tag.equals("bottomImageHeight")){
            Lace lace = findLace(LaceDir.BOTTOM);
            if (lace != null)lace.height = value;
        }

        // Refreshes the design after each step so the new value is visible at once.
        printDesignActivity.serDesign();
    }

    @Override
    public void onSubClick(ImageAddSubView v) {
        String tag = (String)v.getTag();

        String sValue = v.getEditText();
        float value=0.0f;
        try {
            value = Float.parseFloat(sValue.replace(',', '.'));
        } catch (NumberFormatException e) {
            value = 0.0f;
        }
        value -= 1.0f;

        // The formatted text is written before the clamp, so for size fields the later
        // setEditText("0.1") replaces it.
        v.setEditText(String.format("%.1f", value));
        if(tag.equals("leftEdgeDistance")){
            Lace lace = findLace(LaceDir.LEFT);
            if (lace != null)lace.edgeDistance = value;
        }
        if(tag.equals("rightEdgeDistance")){
            Lace lace = findLace(LaceDir.RIGHT);
            if (lace != null)lace.edgeDistance = value;
        }
        if(tag.equals("topEdgeDistance")){
            Lace lace = findLace(LaceDir.TOP);
            if (lace != null)lace.edgeDistance = value;
        }
        if(tag.equals("bottomEdgeDistance")){
            Lace lace = findLace(LaceDir.BOTTOM);
            if (lace != null)lace.edgeDistance = value;
        }

        if(tag.equals("leftImageWidth")){
            Lace lace = findLace(LaceDir.LEFT);
            // A size of zero or less is replaced by 0.1, the smallest size this dialog allows for
            // an image.
            if(value <= 0){
                v.setEditText("0.1");
                value = 0.1f;
            }
            if (lace != null)lace.width = value;
        }
        if(tag.equals("rightImageWidth")){
            Lace lace = findLace(LaceDir.RIGHT);
            if(value <= 0){
                v.setEditText("0.1");
                value = 0.1f;
            }
            if (lace != null)lace.width = value;
        }
        if(tag.equals("topImageHeight")){
            Lace lace = findLace(LaceDir.TOP);
            if(value <= 0){
                v.setEditText("0.1");
                value = 0.1f;
            }
            if (lace != null)lace.height = value;
        }
        if(tag.equals("bottomImageHeight")){
            Lace lace = findLace(LaceDir.BOTTOM);
            if(value <= 0){
                v.setEditText("0.1");
                value = 0.1f;
            }
            if (lace != null)lace.height = value;
        }

        printDesignActivity.serDesign();
    }

    @Override
    public void onAddSubEditClick(ImageAddSubView v) {
        final EditText inputServer=new EditText(context);
        inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only one input view is remembered, so opening a second input before the first is
        // answered makes the first answer read the newer EditText.
        inputView=inputServer;
        inputServer.setText(v.getEditText());
        InputDlg dlg=null;
        String tag = (String)v.getTag();
        if(tag.equals("leftEdgeDistance")){
            dlg = new InputDlg(context,
                    inputView,
                    context.getResources().getString(R.string.input_left_lace_margin), tag);
        }
        if(tag.equals("rightEdgeDistance")){
            dlg = new InputDlg(context,
                    inputView,
                    context.getResources().getString(R.string.input_right_lace_margin), tag);
        }
        if(tag.equals("topEdgeDistance")){
            dlg = new InputDlg(context,
                    inputView,
                    context.getResources().getString(R.string.input_top_lace_margin), tag);
        }
        if(tag.equals("bottomEdgeDistance")){
            dlg = new InputDlg(context,
                    inputView,
                    context.getResources().getString(R.string.input_bottom_lace_margin), tag);
        }

        if(tag.equals("leftImageWidth")){
            dlg = new InputDlg(context,
                    inputView,
                    context.getResources().getString(R.string.input_left_lace_margin), tag);
        }
        if(tag.equals("rightImageWidth")){
            dlg = new InputDlg(context,
                    inputView,
                    context.getResources().getString(R.string.input_right_lace_margin), tag);
        }
        if(tag.equals("topImageHeight")){
            dlg = new InputDlg(context,
                    inputView,
                    context.getResources().getString(R.string.input_top_lace_margin), tag);
        }
        if(tag.equals("bottomImageHeight")){
            dlg = new InputDlg(context,
                    inputView,
                    context.getResources().getString(R.string.input_bottom_lace_margin), tag);
        }

        // dlg is null for a tag that matches none of the eight branches above.
        dlg.setClickListener(this);
        dlg.show();
    }

    @Override
    public void onInputDlgClick(String info, String tag) {
        String sValue = ((EditText)inputView).getText().toString();
        float value=0.0f;
        try {
            value = Float.parseFloat(sValue.replace(',', '.'));
        } catch (NumberFormatException e) {
            value = 0.0f;
        }
        // Normalises the text to one decimal, so "3" comes back as "3.0" in the field.
        sValue = String.format("%.1f", value);
        if(tag.equals("leftEdgeDistance")){
            // The target field is found from the tag and not from the view that opened the input,
            // so the tag must survive the round trip through InputDlg unchanged.
            leftEdgeDistance.setEditText(sValue);
            Lace lace = findLace(LaceDir.LEFT);
            if (lace != null)lace.edgeDistance = value;
        }
        if(tag.equals("rightEdgeDistance")){
            rightEdgeDistance.setEditText(sValue);
            Lace lace = findLace(LaceDir.RIGHT);
            if (lace != null)lace.edgeDistance = value;
        }
        if(tag.equals("topEdgeDistance")){
            topEdgeDistance.setEditText(sValue);
            Lace lace = findLace(LaceDir.TOP);
            if (lace != null)lace.edgeDistance = value;
        }
        if(tag.equals("bottomEdgeDistance")){
            bottomEdgeDistance.setEditText(sValue);
            Lace lace = findLace(LaceDir.BOTTOM);
            if (lace != null)lace.edgeDistance = value;
        }

        if(tag.equals("leftImageWidth")){
            // The clamp comes before setEditText so the field and the stored value both end up as
            // 0.1.
            if(value <= 0){
                sValue = "0.1";
                value = 0.1f;
            }
            leftImageWidth.setEditText(sValue);
            Lace lace = findLace(LaceDir.LEFT);
            if (lace != null)lace.width = value;
        }
        if(tag.equals("rightImageWidth")){
            if(value <= 0){
                sValue = "0.1";
                value = 0.1f;
            }
            rightImageWidth.setEditText(sValue);
            Lace lace = findLace(LaceDir.RIGHT);
            if (lace != null)lace.width = value;
        }
        if(tag.equals("topImageHeight")){
            if(value <= 0){
                sValue = "0.1";
                value = 0.1f;
            }
            topImageHeight.setEditText(sValue);
            Lace lace = findLace(LaceDir.TOP);
            if (lace != null)lace.height = value;
        }
        if(tag.equals("bottomImageHeight")){
            if(value <= 0){
                sValue = "0.1";
                value = 0.1f;
            }
            bottomImageHeight.setEditText(sValue);
            Lace lace = findLace(LaceDir.BOTTOM);
            if (lace != null)lace.height = value;
        }
        // Called for any tag, even one that matched no branch.
        printDesignActivity.serDesign();
    }

    @Override
    public void OnLaceChange(String tag, Bitmap bitmap) {
        if (tag.equals("itvLeftImage")) {
            leftImage.setImageBitmap(bitmap);
            for(Lace lace : m_LaceList) {
                if (lace.laceDir == LaceDir.LEFT) {
                    lace.laceBmp = bitmap;
                }
            }

        } else if (tag.equals("itvRightImage")) {
            rightImage.setImageBitmap(bitmap);
            for(Lace lace : m_LaceList) {
                if (lace.laceDir == LaceDir.RIGHT) {
                    lace.laceBmp = bitmap;
                }
            }

        } else if (tag.equals("itvTopImage")) {
            topImage.setImageBitmap(bitmap);
            for(Lace lace : m_LaceList) {
                if (lace.laceDir == LaceDir.TOP) {
                    lace.laceBmp = bitmap;
                }
            }
        }
        else if (tag.equals("itvBottomImage")) {
            bottomImage.setImageBitmap(bitmap);
            for(Lace lace : m_LaceList) {
                if (lace.laceDir == LaceDir.BOTTOM) {
                    lace.laceBmp = bitmap;
                }
            }
        }
    }

    /**
     * Linear search that returns the first Lace with the given direction, or null when the list
     * has none, which every caller checks before writing.
     */
    private Lace findLace(LaceDir laceDir){

        for(Lace lace : m_LaceList){
            if(lace.laceDir==laceDir){
                return lace;
            }
        }
        return null;
    }

    /**
     * Central dispatcher for checkbox and image-text clicks. Checking the left or right box opens
     * the lace picker for that side, while top and bottom boxes only set the flag. The four image
     * items always open the picker.
     */
    private void parseTag(String tag){
        if (tag.equals("leftCheckBox")){
            Lace lace = findLace(LaceDir.LEFT);
            // With no Lace for this side, the checkbox still toggles visually but nothing is
            // recorded.
            if(lace==null)return;

            if(leftCheckBox.isChecked()){
                // Dialog.show returns without waiting, so the haveLace line below runs at once,
                // whether or not a bitmap is ever picked.
                LaceSelectDlg laceSelectDlg = new LaceSelectDlg(context, "itvLeftImage");
                laceSelectDlg.setCBInterface(this);
                laceSelectDlg.show();
            }

            lace.haveLace = leftCheckBox.isChecked();

        } else if (tag.equals("rightCheckBox")){
            Lace lace = findLace(LaceDir.RIGHT);
            if(lace==null)return;

            if(rightCheckBox.isChecked()){
                LaceSelectDlg laceSelectDlg = new LaceSelectDlg(context, "itvRightImage");
                laceSelectDlg.setCBInterface(this);
                laceSelectDlg.show();
            }

            lace.haveLace = rightCheckBox.isChecked();

        } else if (tag.equals("topCheckBox")){
            Lace lace = findLace(LaceDir.TOP);
            if(lace==null)return;

            lace.haveLace = topCheckBox.isChecked();

        } else if (tag.equals("bottomCheckBox")){
            Lace lace = findLace(LaceDir.BOTTOM);
            if(lace==null)return;

            lace.haveLace = bottomCheckBox.isChecked();

        } else if (tag.equals("itvLeftImage")
                || tag.equals("itvRightImage")
                || tag.equals("itvTopImage")
                || tag.equals("itvBottomImage")) {

            // The item's own tag, such as "itvTopImage", is handed on so OnLaceChange can route
            // the chosen bitmap to the same side.
            LaceSelectDlg laceSelectDlg = new LaceSelectDlg(context, tag);
            laceSelectDlg.setCBInterface(this);
            laceSelectDlg.show();
        }
    }

    /**
     * Public, so it can reload the list from the fragment at any time. The method replaces
     * m_LaceList and pushes each side's flag, distance, size and bitmap into the widgets. Values
     * are formatted with one decimal, so a width of 2.25f shows as "2.3" with the default rounding
     * of String.format.
     */
    public void getLaceConfig(){
        m_LaceList = printDesignActivity.getLaceConfig  ();
        // A null list leaves the widgets untouched and also leaves m_LaceList null.
        if(m_LaceList==null)return;

        for (Lace lace : m_LaceList) {
            if (lace.laceDir == LaceDir.LEFT) {
                leftCheckBox.setChecked(lace.haveLace);
                leftEdgeDistance.setEditText(String.format("%.1f", lace.edgeDistance));
                leftImageWidth.setEditText(String.format("%.1f", lace.width));
                // A null bitmap keeps whatever preview is already shown, such as the layout's
                // default.
                if(lace.laceBmp != null)
                    leftImage.setImageBitmap(lace.laceBmp);
            } else if (lace.laceDir == LaceDir.RIGHT) {
                rightCheckBox.setChecked(lace.haveLace);
                rightEdgeDistance.setEditText(String.format("%.1f", lace.edgeDistance));
                rightImageWidth.setEditText(String.format("%.1f", lace.width));
                if(lace.laceBmp != null)
                    rightImage.setImageBitmap(lace.laceBmp);
            } else if (lace.laceDir == LaceDir.TOP) {
                topCheckBox.setChecked(lace.haveLace);
                topEdgeDistance.setEditText(String.format("%.1f", lace.edgeDistance));
                topImageHeight.setEditText(String.format("%.1f", lace.height));
                if(lace.laceBmp != null)
                    topImage.setImageBitmap(lace.laceBmp);
            } else if (lace.laceDir == LaceDir.BOTTOM) {
                bottomCheckBox.setChecked(lace.haveLace);
                bottomEdgeDistance.setEditText(String.format("%.1f", lace.edgeDistance));
                bottomImageHeight.setEditText(String.format("%.1f", lace.height));
                if(lace.laceBmp != null)
                    bottomImage.setImageBitmap(lace.laceBmp);
            }
        }
    }

    /**
     * Hands the edited list back to the fragment; it runs only from the OK button.
     */
    private void saveConfig(){
            printDesignActivity.saveLaceConfig(m_LaceList );
    }
}
