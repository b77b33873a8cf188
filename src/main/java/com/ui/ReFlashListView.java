package com.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lvrenyang.printescheme.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A ListView with a refresh header (R.layout.lv_header_layout) as its first row, so adapter item
 * n is list position n + 1. The header stays collapsed; reflashComplete ends a refresh: it hides
 * the progress, shows the arrow and records the time of the last update.
 */
public class ReFlashListView extends ListView {
    private View header;
    private int headerHeight;

    public ReFlashListView(Context context) {
        super(context);
        initView(context);
    }

    public ReFlashListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReFlashListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        header = LayoutInflater.from(context).inflate(R.layout.lv_header_layout, this, false);
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        collapseHeader();
        addHeaderView(header);
    }

    private void collapseHeader() {
        header.setPadding(header.getPaddingLeft(), -headerHeight, header.getPaddingRight(),
                header.getPaddingBottom());
    }

    public void reflashComplete() {
        header.findViewById(R.id.progress).setVisibility(View.GONE);
        header.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
        collapseHeader();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        ((TextView) header.findViewById(R.id.tip_time)).setText(time);
    }
}
