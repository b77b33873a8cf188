/*
 * Builds one selectable row for a panel kind. It inflates a caption-and-check layout into itself,
 * shows the kind's name, and passes clicks to a single registered listener. Selection is shown
 * only by toggling the check image. The alias copied in by setParaKind is what callers read back
 * to decide which panel to show.
 */
package com.zaldefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lvrenyang.printescheme.R;

public class ParaKindLayout extends RelativeLayout {
    private TextView captionView;
    private ImageView selectImage;
    private String caption = "";
    private boolean bSelect = false;
    private ParaKind paraKind = new ParaKind();

    public ParaKindLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * Fired with the clicked row itself, so the listener can tell it apart from sibling rows.
     */
    public interface IMyClick {
        public void onMyClick(ParaKindLayout parasty);
    }

    IMyClick iMyClick = null;

    public void setOnMyClickListener(IMyClick listener) {
        iMyClick = listener;
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.printer_insidepara_kind, null);
        captionView = (TextView) view.findViewById(R.id.tvCaption);
        selectImage = (ImageView) view.findViewById(R.id.image_Select);
        captionView.setText("");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        addView(view, lp);
        // The listener is attached to this layout, so the view passed to onClick is this
        // ParaKindLayout and the cast holds.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks before a listener is registered are ignored.
                if (iMyClick != null) {
                    iMyClick.onMyClick((ParaKindLayout) v);
                }
            }
        });
    }

    /**
     * Overrides View.setSelected without calling super, so the view's own selected state never
     * changes; only the check image does, and GONE drops it from the layout when unselected.
     */
    @Override
    public void setSelected(boolean bSel) {
        if (bSel) {
            selectImage.setVisibility(View.VISIBLE);
        } else {
            selectImage.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the fields into this row's own ParaKind instead of keeping s, so later changes to s
     * do not reach this row.
     */
    public void setParaKind(ParaKind s) {
        paraKind.name = s.name;
        paraKind.alias = s.alias;
        captionView.setText(paraKind.name);
    }

    public String getParaKindTag() {
        return paraKind.alias;
    }

}
