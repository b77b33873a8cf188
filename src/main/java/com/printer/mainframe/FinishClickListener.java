/*
 * Dialog button handler that closes the given PrintDesignActivity, whichever button was pressed.
 */
package com.printer.mainframe;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final PrintDesignActivity activity;

    FinishClickListener(PrintDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
