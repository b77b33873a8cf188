/*
 * Startup screen that copies bundled assets and loads default settings on a background thread,
 * then opens the next screen once. The worker reports back through a main-looper handler, so the
 * preparing, prepared and opened flags only change on the UI thread. It opens FirstSettingActivity
 * when no printer type is set, otherwise MainActivity3.
 */
package com.printer.mainframe;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.global.AppStorage;
import com.global.GlobalVar;
import com.lvrenyang.printescheme.R;
import com.torlaro.home.MainActivity3;
import com.printer.activex.IntentKind;

import java.util.Locale;

public class AppStart extends FragmentActivity {

    /**
     * Main-looper handler that the worker thread posts its outcome to; its pending posts are
     * cleared in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * preparing blocks a second worker while one runs; prepared is set only after both setup calls
     * succeed; opened stops start() from opening a screen twice.
     */
    private boolean preparing;
    private boolean prepared;
    private boolean opened;

    public static boolean bShowCourse = false;
    public static boolean bWithoutLogo = false;

    /**
     * Copies the current configuration and applies a locale to it; any code other than "en_US" or
     * "zh_CN", including null, falls back to the device default locale.
     */
    public static void switchLanguage(Activity activity, String language) {
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        if ("en_US".equals(language)) {
            configuration.setLocale(Locale.ENGLISH);
        } else if ("zh_CN".equals(language)) {
            configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
        } else {
            configuration.setLocale(Locale.getDefault());
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_start);

        if (bWithoutLogo) {
            ((ImageView) findViewById(R.id.img_bk)).setImageResource(R.drawable.p_ribbon);
            findViewById(R.id.tv_teach).setVisibility(View.GONE);
        }

        // If setup has not finished, start() returns without effect, and the worker's own
        // start("") later opens the next screen.
        findViewById(R.id.tv_teach).setOnClickListener(v -> {
            bShowCourse = true;
            start("course");
        });

        findViewById(R.id.tv_skip).setOnClickListener(v -> {
            bShowCourse = false;
            if (prepared) {
                start("");
            } else {
                prepareFiles();
            }
        });
        prepareFiles();

    }

    private void prepareFiles() {
        if (preparing || prepared) {
            return;
        }
        preparing = true;
        new Thread(() -> {
            try {
                AppStorage.seedAssets(getApplicationContext());
                GlobalVar.getDefaultVar(getApplicationContext());
                handler.post(() -> {
                    preparing = false;
                    prepared = true;
                    // The activity may have been closed while the worker ran; in that case no
                    // screen is opened from it.
                    if (!isFinishing() && !isDestroyed()) {
                        start("");
                    }
                });
            } catch (Exception e) {
                Log.e("AppStart", "Cannot initialize local files", e);
                handler.post(() -> {
                    // Only preparing is reset, leaving prepared false so that a retry tap runs the
                    // setup again.
                    preparing = false;
                    if (!isFinishing() && !isDestroyed()) {
                        ((TextView) findViewById(R.id.tv_skip)).setText("重试");
                        Toast.makeText(AppStart.this, "初始化文件失败，请重试", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }, "prepare-local-labels").start();
    }

    public void start(String _panel) {
        // Example: the worker succeeds and calls start(""), which sets opened; a later skip tap
        // reaches this check and returns.
        if (!prepared || opened || isFinishing() || isDestroyed()) {
            return;
        }
        opened = true;
        // An empty printer type means one must be chosen before designing.
        if (GlobalVar.g_TagPrinterType.isEmpty()) {
            Intent intent = new Intent(this, FirstSettingActivity.class);
            startActivityForResult(intent, IntentKind.FIRST_SETTING_PARAMETER);
        } else {
            startPrintDesignActivity();
        }
    }

    private void startPrintDesignActivity() {
        final Intent intent = new Intent(this, MainActivity3.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A share intent is passed on with its action, type and extras so the main screen receives
        // the shared content.
        if (Intent.ACTION_SEND.equals(getIntent().getAction())) {
            intent.setAction(Intent.ACTION_SEND);
            intent.setType(getIntent().getType());
            intent.putExtras(getIntent());
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentKind.FIRST_SETTING_PARAMETER) {
            if (resultCode == Activity.RESULT_OK) {
                startPrintDesignActivity();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops outcome callbacks the worker has not yet delivered; the thread itself keeps
        // running.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
