/*
 * Shows the app's about screen: a version label, a marker whose visibility comes from
 * UpdateUtils.isUpdate, and cards that open the app's store page or start an update check. A
 * single UpdateUtils is created in initView and shared with onActivityResult and onDestroy, which
 * both check it for null because they can run without it.
 */
package com.torlaro.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fd.baselib.view.BaseBindingActivity;
import com.lvrenyang.printescheme.databinding.ActivityAboutBinding;
import com.torlaro.utils.UpdateUtils;

public class AboutActivity extends BaseBindingActivity<ActivityAboutBinding> {
    UpdateUtils updateUtils;

    private boolean goComment() {
        // The store URI is built from this app's own package name, so it points at whatever
        // package is installed.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app handles the market URI, startActivity throws, and the catch turns
        // that into a false return without a crash.
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    private void checkUpdate() {
        updateUtils.checkUpdate(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (updateUtils != null)
            updateUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView() {
        updateUtils = new UpdateUtils(this);
        getBinding().tvVersionname.setText("3.4.9");
        // The marker is shown when isUpdate returns true and removed from layout (GONE) otherwise;
        // it is read once here and not refreshed.
        getBinding().read.setVisibility(updateUtils.isUpdate() ? View.VISIBLE : View.GONE);

        getBinding().commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getBinding().aboutCommentCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goComment();
            }
        });

        getBinding().aboutUpdateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkUpdate();
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (updateUtils != null) {
            // UpdateUtils gets its teardown call before the activity's own onDestroy runs.
            updateUtils.ondestory();
        }
        super.onDestroy();
    }
}
