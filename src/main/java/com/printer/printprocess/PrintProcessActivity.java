/*
 * Shows the print-progress layout and, while the activity exists, listens for broadcasts with the
 * "message data" action. The receiver is registered as not exported, so only this app's broadcasts
 * reach it, and it is unregistered in onDestroy.
 */
package com.printer.printprocess;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.lvrenyang.printescheme.R;

public class PrintProcessActivity extends Activity {
    public static final String MESSAGE_D = "message data";
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, android.content.Intent intent) {

            String action = intent.getAction();
            // Broadcasts with this action have their extras read into a bundle.
            if (action.equals(MESSAGE_D)) {
                Bundle data = intent.getExtras();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_printer_process);

        IntentFilter f = new IntentFilter(MESSAGE_D);
        ContextCompat.registerReceiver(this, mReceiver, f, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
