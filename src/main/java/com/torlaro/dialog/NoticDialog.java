/*
 * Shows a centred notice with a title, a body and one confirm button. The text views are looked up
 * in onCreate, so text set before the dialog is created is dropped. Tapping confirm runs the
 * optional listener and then closes the dialog.
 */
package com.torlaro.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.fd.baselib.view.BaseCenterDialog;
import com.lvrenyang.printescheme.R;

public class NoticDialog extends BaseCenterDialog {
    private TextView titleView, contentView, iknowView;

    private onConfirmClick onConfirmClick;

    public NoticDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_notic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.dialog_title);
        contentView = findViewById(R.id.dialog_content);
        iknowView = findViewById(R.id.common_iknow);
        // The listener runs first and the dialog is dismissed after it, even when no listener is
        // set.
        iknowView.setOnClickListener(view -> {
            if (onConfirmClick != null) {
                onConfirmClick.onClick();
            }
            dismiss();
        });

    }

    /**
     * Each argument is applied only when non-null and the views are bound; a null argument leaves
     * that view's current text.
     */
    public void setInfo(String title, String content) {
        if (title != null && titleView != null)
            titleView.setText(title);
        if (content != null && contentView != null)
            contentView.setText(content);
    }

    /**
     * Changes only the title; the body keeps its layout text or the text from an earlier setInfo.
     */
    public void setInfos(String title, String content) {
        if (title != null && titleView != null)
            titleView.setText(title);
    }

    public void setOnConfirmClick(onConfirmClick l) {
        onConfirmClick = l;
    }

    public interface onConfirmClick {
        void onClick();
    }

}
