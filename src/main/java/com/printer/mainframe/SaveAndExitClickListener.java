/*
 * Dialog button handler that starts saving the current label, runs the current thread's message
 * loop, and finishes the activity once that loop returns or throws.
 */
package com.printer.mainframe;

import android.content.DialogInterface;
import android.os.Looper;

class SaveAndExitClickListener implements DialogInterface.OnClickListener {
    final PrintDesignActivity activity;

    SaveAndExitClickListener(PrintDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // save file
        // and then finish();
        activity.saveLabel(activity.mHandler, 0);
        try {
            Looper.loop();
        } catch (Exception e) {
        }
        activity.finish();
    }
}
