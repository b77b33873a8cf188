package com.torlaro.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.component.ComponentPage;
import com.fd.baselib.utils.BitmapUtils;
import com.fd.baselib.view.BaseFragment;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.R;
import com.lvrenyang.printescheme.databinding.FragmentPrint2Binding;
import com.printer.activex.InputDlg;
import com.printer.activex.PaperLayout;
import com.vellerel.WorkareaView;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PrintDesignFragment2 extends BaseFragment<FragmentPrint2Binding> implements InputDlg.IMyClick {

    private Context context;

    private PaperLayout printLayout;

    public boolean bNewVersion = true;

    public String labelName = "未命名";//保存的标签名
    public String oldLabelName = "未命名";

    private boolean initialLabelReady = false;

    // Message 3 loads the initial label once the view exists
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3 && getView() != null) {
                initializeInitialLabel();
            }
        }
    };

    List<WorkareaView> mWorkAreaViewList = new ArrayList<>();

    Handler mHandler = new MyHandler();

    public static boolean isPkgInstalled(Context context, String pkgName) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // packageInfo stays null only when the package is not found, so this returns false in that
        // case.
        return packageInfo != null;
    }

    public static void gotoShop(Activity context, String url) {
        try {
            Intent intent = new Intent();

            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);

            intent.setData(content_url);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void gotoWeb(Activity context, String url) {
        try {

            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads from the first work area only, so this throws if the list is empty.
     */
    public List<ComponentPage.Lace> getLaceConfig() {
        return mWorkAreaViewList.get(0).getLaceConfig();
    }

    public void saveLaceConfig(List<ComponentPage.Lace> list) {
        // Only work areas that currently have focus receive the lace settings.
        for (WorkareaView i : mWorkAreaViewList) {
            if (i.IsFocus()) {
                i.saveLaceConfig(list);
            }
        }
    }

    public interface PrintResultCallback {
        void onResult(boolean success);
    }

    private class LanguageListAdapter extends BaseAdapter {
        private Context context;
        TextView m_tv_Sheet;
        private List<String> mData;
        /**
         * Defaults to 0, so the first row shows as checked until setSelectItem is called.
         */
        int selectItem;

        public LanguageListAdapter(Context context, List<String> mDataSource) {

            this.context = context;
            this.mData = new ArrayList<>();
            // only every other entry is shown
            for (int i = 0; i < mDataSource.size(); i = i + 2) {
                this.mData.add(mDataSource.get(i));
            }
        }

        @Override
        public int getCount() {

            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * This only stores the index. Rows change their check mark and color only when getView
         * runs again.
         */
        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

        public int getSelectItem() {
            return selectItem;
        }

        @SuppressLint("ResourceType")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextStyleListHolder holder;
            if (convertView == null) {
                holder = new TextStyleListHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.image_radio, null);
                holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
                holder.tvLabel = (TextView) convertView.findViewById(R.id.imgLabel);
                holder.imgValue = (ImageView) convertView.findViewById(R.id.imgValue);
                holder.tvLabel.setTextColor(Color.BLUE);

                convertView.setTag(holder);
            } else {
                holder = (TextStyleListHolder) convertView.getTag();
            }

            // Both branches set the image and the color, because a recycled row may still show the
            // other state.
            if (selectItem == position) {
                holder.imgValue.setImageResource(R.drawable.checked);
                holder.tvLabel.setTextColor(Color.RED);
            } else {
                holder.imgValue.setImageResource(R.drawable.unchecked);
                holder.tvLabel.setTextColor(Color.BLUE);
            }

            holder.tvLabel.setText(mData.get(position));

            return convertView;
        }

    }

    private final class TextStyleListHolder {
        public TextView tvLabel;
        public ImageView imgValue;
        public ImageView imgIcon;
    }

    private class PrintInterfaceListAdapter extends BaseAdapter {
        private Context context;
        TextView m_tv_Sheet;
        private List<String> mData;
        int selectItem;

        public PrintInterfaceListAdapter(Context context, List<String> mDataSource) {

            this.context = context;
            this.mData = new ArrayList<>();
            // only every other entry is shown
            for (int i = 0; i < mDataSource.size(); i = i + 2) {
                this.mData.add(mDataSource.get(i));
            }
        }

        @Override
        public int getCount() {

            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

        public int getSelectItem() {
            return selectItem;
        }

        @SuppressLint("ResourceType")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextStyleListHolder holder;
            if (convertView == null) {
                holder = new TextStyleListHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.image_radio, null);
                holder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
                holder.tvLabel = (TextView) convertView.findViewById(R.id.imgLabel);
                holder.imgValue = (ImageView) convertView.findViewById(R.id.imgValue);
                holder.tvLabel.setTextColor(Color.BLUE);

                convertView.setTag(holder);
            } else {
                holder = (TextStyleListHolder) convertView.getTag();
            }

            if (selectItem == position) {
                holder.imgValue.setImageResource(R.drawable.checked);
                holder.tvLabel.setTextColor(Color.RED);
            } else {
                holder.imgValue.setImageResource(R.drawable.unchecked);
                holder.tvLabel.setTextColor(Color.BLUE);
            }


            holder.tvLabel.setText(mData.get(position));

            return convertView;
        }

    }

    private class Graph {
        byte[] data;
        int size;
        int width;
        int height;

        public Graph(byte[] data, int size) {
            this.data = data;
            this.size = size;
        }

    }

    /**
     * Any message delivered to this handler throws a RuntimeException. The instance is passed to
     * saveLabel.
     */
    private static class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            throw new RuntimeException();
        }
    }

    private String displayNameFromPath(String labelPath) {
        if (TextUtils.isEmpty(labelPath)) {
            return "未命名";
        }
        // Both '/' and '\\' count as separators, and a trailing ".blx" is removed in any letter
        // case. For example, "/sdcard/labels/Shop.BLX" gives "Shop", and "dir/.blx" leaves an
        // empty name, which falls back to the default.
        int slashIndex = Math.max(labelPath.lastIndexOf('/'), labelPath.lastIndexOf('\\'));
        String fileName = slashIndex >= 0 ? labelPath.substring(slashIndex + 1) : labelPath;
        if (fileName.toLowerCase(Locale.ROOT).endsWith(".blx")) {
            fileName = fileName.substring(0, fileName.length() - 4);
        }
        if (TextUtils.isEmpty(fileName)) {
            return "未命名";
        }
        return fileName;
    }

    public void openLable(Bundle args) {
        if (args == null) {
            return;
        }
        String dbPath = args.getString("DbPath");
        String dbName = args.getString("DbName");
        // labelName keeps the value exactly as passed, while oldLabelName gets the display form
        // without folder or ".blx".
        labelName = args.getString("LabelName");
        oldLabelName = displayNameFromPath(labelName);

        String loadFrom = args.getString("loadfrom");
        // If no "kind" entry is present, the value defaults to 100.
        int kind = args.getInt("kind", 100);
        // The last-opened label details are written to preferences before any loading starts.
        SharePreferenceUtil.instance(context).save(SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_LABELNAME, labelName);
        SharePreferenceUtil.instance(context).save(SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_DBNAME, dbName);
        SharePreferenceUtil.instance(context).save(SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_DBPATH, dbPath);
        SharePreferenceUtil.instance(context).save(SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_LOADFROM, loadFrom);
        // In the new version, only "db" and "file" load anything. Any other loadFrom value is
        // still saved but opens nothing.
        if (bNewVersion) {
            if (loadFrom.equals("db")) {
                loadLabel(mWorkAreaViewList, dbPath, dbName, labelName, kind);
            } else if (loadFrom.equals("file")) {
                loadBlxLabel(mWorkAreaViewList, labelName);
            }
        } else {
            printLayout.LoadDesignLayout(dbPath, dbName, labelName, kind);
        }
    }

    public void setPageSize(boolean mode, String width, String height) {
        // mode true maps to 2 and false to 1. A width or height that is not a number makes
        // Float.parseFloat throw before layoutWorkArea runs.
        setPageSize((mode == true) ? 2 : 1, Float.parseFloat(width), Float.parseFloat(height));
        layoutWorkArea();
    }

    public Bitmap getBitMap() {
        return BitmapUtils.INSTANCE.testViewSnapshot(((FragmentPrint2Binding) getBinding()).layoutWorkareaInclude.printdesignWorkarea);
    }

    public PaperLayout getPrintLayout() {
        return printLayout;
    }

    public void changeFont(String filefamily, String filePath) {
        for (WorkareaView i : mWorkAreaViewList) {
            if (i.IsFocus()) {
                i.changeFontName(filePath, filefamily);
            }
        }
    }

    private boolean hasSaveName() {
        if (bNewVersion) {
            // In the new version, only the first work area's save name is checked.
            if (mWorkAreaViewList.isEmpty() || TextUtils.isEmpty(mWorkAreaViewList.get(0).getSaveName())) {
                return false;
            }
            return true;
        }
        return !TextUtils.isEmpty(printLayout.getSaveName());
    }

    private boolean exitAfterSavePending = false;

    public void askNeedToSave2() {
        boolean bodyIsModified = false;
        if (bNewVersion) {
            // The loop stops at the first modified work area. With an empty list nothing counts as
            // modified, and the app exits without asking.
            for (WorkareaView i : mWorkAreaViewList) {
                bodyIsModified = i.getDesignIsModified();
                if (bodyIsModified) break;
            }
        } else {
            bodyIsModified = printLayout.getDesignIsModified();
        }
        if (bodyIsModified) {

            String text = requireActivity().getResources().getString(R.string.ask_save_label);

            AlertDialog.Builder asktosave = new AlertDialog.Builder(requireActivity());
            asktosave.setTitle(text).setView(null);

            asktosave
                    .setPositiveButton(context.getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This is read before saveLabel runs, so it reflects whether a save
                            // name existed when the button was pressed.
                            boolean hadSaveName = hasSaveName();
                            exitAfterSavePending = true;
                            boolean saveSuccess = saveLabel(mHandler, 0);
                            // Without a prior save name, this handler neither exits nor clears the
                            // flag, so exitAfterSavePending stays true after the click.
                            if (hadSaveName) {
                                if (saveSuccess) {
                                    exitApplication();
                                } else {
                                    // A failed save with a known name cancels the pending exit and
                                    // keeps the user on the design.
                                    exitAfterSavePending = false;
                                }
                            }
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.dontsave), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitAfterSavePending = false;
                            exitApplication();
                        }
                    })
                    .setNeutralButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitAfterSavePending = false;
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            exitAfterSavePending = false;
                        }
                    })
                    .show();
        } else {
            exitApplication();
        }
    }

    /**
     * Clears the pending-exit flag first, since every exit path ends here.
     */
    private void exitApplication() {
        exitAfterSavePending = false;
        // If launching the home screen fails, the exception is ignored so the activity stack is
        // still finished.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception ignored) {
        }
        if (getActivity() != null) {
            getActivity().finishAffinity();
        }
    }

    public void serDesign() {
        for (WorkareaView i : mWorkAreaViewList) {
            i.setDesignIsModified();
        }
    }

    @Override
    public void onDestroyView() {
        initialLabelReady = false;
        // Drops any queued message 3, so the initial label is not loaded into a destroyed view.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void setInfoText(final String strInfo) {
    }

    public int getCutcheckid() {
        return SharePreferenceUtil.instance(requireContext()).getPrintCut();
    }

    public void showTouchInfo(final String strInfo) {
    }

    public void showLogos() {
        for (WorkareaView i : mWorkAreaViewList) {
            i.addComponentImage2();
        }
    }

    private void rulerScroll() {
    }
}
