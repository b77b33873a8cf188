/*
 * Shows a centred update prompt with a title, a body, a confirm button, an optional cancel button
 * and a hidden progress area. Confirm does not close the dialog: it reveals the progress area and
 * calls the listener, after which the caller is expected to report progress through setProgress.
 * Views are bound in onCreate, which setInfo depends on.
 */
package com.torlaro.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fd.baselib.view.BaseCenterDialog;
import com.lvrenyang.printescheme.R;

public class UpdataDialog extends BaseCenterDialog {
    private TextView titleView, contentView, iknowView, cancelView, txtProgressView;
    private ProgressBar progressBar;
    private ConstraintLayout progressView;
    private onConfirmClick onConfirmClick;

    public UpdataDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.updata_notic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.dialog_title);
        contentView = findViewById(R.id.dialog_content);
        iknowView = findViewById(R.id.common_iknow);
        cancelView = findViewById(R.id.common_cancle);
        txtProgressView = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress);
        progressView = findViewById(R.id.cl_progress);
        // With a maximum of 100, setProgress takes a percentage: 45 fills 45 percent of the bar.
        progressBar.setMax(100);
        // Only cancel dismisses; confirm keeps the dialog open so progress can be shown.
        iknowView.setOnClickListener(view -> updata());
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Unlike setProgress, this does not check the views for null, so calling it before onCreate
     * throws NullPointerException; cancel is shown only when canUpdat is true.
     */
    public void setInfo(String title, String content, boolean canUpdat) {
        if (title != null)
            titleView.setText(title);
        if (content != null)
            contentView.setText(content);
        cancelView.setVisibility(canUpdat ? View.VISIBLE : View.GONE);
    }

    public void setOnConfirmClick(onConfirmClick l) {
        onConfirmClick = l;
    }

    private void updata() {
        // The progress area becomes visible before the listener runs, so progress reported during
        // that call is on screen.
        progressView.setVisibility(View.VISIBLE);
        if (onConfirmClick != null) {
            onConfirmClick.onClick();
        }
    }

    /**
     * Each view is updated only if bound; with i = 45, i + "%" gives "45%", the label reads
     * "正在更新(45%)" and the bar is set to 45.
     */
    public void setProgress(int i) {
        if (txtProgressView != null)
            txtProgressView.setText(String.format("正在更新(%s)", i + "%"));
        if (progressBar != null)
            progressBar.setProgress(i);
    }

    public interface onConfirmClick {
        void onClick();
    }

}
