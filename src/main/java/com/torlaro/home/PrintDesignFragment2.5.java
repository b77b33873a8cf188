package com.torlaro.home;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.fd.baselib.view.BaseFragment;
import com.valvolia.font.FontManagerActivity;
import com.global.GlobalVar;
import com.global.SharePreferenceUtil;
import com.lvrenyang.printescheme.R;
import com.lvrenyang.printescheme.databinding.FragmentPrint2Binding;
import com.printer.activex.FormFrequentlyUsed;
import com.printer.activex.InputDlg;
import com.printer.activex.IntentKind;
import com.printer.activex.PaperLayout;
import com.aldelin.SystemActivity;
import com.vellerel.WorkareaView;
import java.util.ArrayList;
import java.util.List;

/**
 * Label design screen holding one or more WorkareaView pages in mWorkAreaViewList, which mirrors
 * the children added to mWorkArea. printLayout is used instead when bNewVersion is false.
 */
public class PrintDesignFragment2 extends BaseFragment<FragmentPrint2Binding> implements InputDlg.IMyClick {

    private Context context;
    private PaperLayout printLayout;

    FormFrequentlyUsed formFrequentlyUsed;
    View inputView;
    RelativeLayout mWorkArea;

    public boolean bUseBlx = true;
    public boolean bNewVersion = true;

    List<WorkareaView> mWorkAreaViewList = new ArrayList<>();
    Handler mHandler = new MyHandler();

    /**
     * The dialog result comes back through the InputDlg.IMyClick callback on this fragment.
     */
    public void showPageSizeDlg(String strTitle, int curwidth, int curheight) {
        Log.e("TAG", "showPageSizeDlg");
        EditText edtWidth = new EditText(requireActivity());
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inputView = inflater.inflate(R.layout.page_pagesize, null);
        edtWidth = (EditText) inputView.findViewById(R.id.ed_pagewidth);
        CheckBox checkBox = (CheckBox) inputView.findViewById(R.id.checkDoubleLabel);
        // The double-label box starts checked when more than one page exists.
        checkBox.setChecked(getWorkAreaViewCount() > 1);


        Point pagesize = new Point(0, 0);
        // The caller's size is used only if both sides are nonzero. Otherwise the last saved size
        // is used, capped at 1000 x 20000.
        if(curwidth != 0 && curheight != 0)
        {
            pagesize.x = curwidth;
            pagesize.y = curheight;
        }
        else {
            pagesize = new Point(GlobalVar.g_LastPageWidth, GlobalVar.g_LastPageHeight);
            if(pagesize.x > 1000)
                pagesize.x = 1000;
            if(pagesize.y > 20000)
                pagesize.y = 20000;
        }
        edtWidth.setText(String.format("%d", pagesize.x));
        EditText edtHeight = (EditText) inputView.findViewById(R.id.ed_pageheight);
        edtHeight.setText(String.format("%d", pagesize.y));

        InputDlg dlg = new InputDlg(requireActivity(), inputView, getResources().getString(R.string.pagesetdlg_title), strTitle);
        dlg.setClickListener(this);
        dlg.show();
    }

    private float getLastPageWidth() {
        return GlobalVar.g_LastPageWidth;
    }

    private float getLastPageHeight() {
        return GlobalVar.g_LastPageHeight;
    }


    public void importLabel() {
        final String action = Intent.ACTION_GET_CONTENT;
        String category;
        category = Intent.CATEGORY_OPENABLE;
        final String type = "*/*";

        Intent intent = new Intent(action);
        intent.setType(type);
        intent.addCategory(category);

        try {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult with IMPORT_FILE_NAME.
            startActivityForResult(Intent.createChooser(intent, "Select a File"), IntentKind.IMPORT_FILE_NAME);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(requireActivity(), "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }


    public void showSystemActivity() {
        Intent intent = new Intent(requireActivity(), SystemActivity.class);
        startActivity(intent);
    }

    private void fontManager() {
        Intent intent = new Intent(requireActivity(), FontManagerActivity.class);
        startActivity(intent);
    }

    public void printConfig() {
        Log.e("TAG", " printConfig null");
        // formFrequentlyUsed is not set in this class, so it must be assigned before this is
        // called.
        formFrequentlyUsed.printConfig();
    }

    private void addComponentText(String text) {
        // Applies to every focused page. More than one can hold focus, for example after
        // setPageSize leaves earlier focus in place.
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.addComponentText(text);
            }
        }
    }


    private void addComponentText2(String text, int captcha, int legend) {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.addComponentText2(text, captcha, legend);
            }
        }
    }


    private void addComponentOneDCode() {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                // New barcodes start with fixed sample content.
                workAreaView.addComponentOneDCode("1234567890");
            }
        }
    }

    private void addComponentTwoDCode() {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.addComponentTwoDCode("1234567890");
            }
        }
    }

    private void addComponentImage() {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.addComponentImage();
            }
        }
        // The image component is added first, then the picker opens. The picker is started from
        // the activity, so its result arrives in the activity's onActivityResult, not this
        // fragment's.
        chooseFile2(IntentKind.REQUEST_CODE_GET_IMAGE);
    }

    public void chooseFile2(final int REQUEST_CODE)
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/png,image/jpg,image/bmp");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try
        {
            requireActivity().startActivityForResult(Intent.createChooser(intent, "Select a File"), REQUEST_CODE);
        }
        catch (ActivityNotFoundException ex)
        {
            Toast.makeText(context, "Please choose a image file.", Toast.LENGTH_SHORT).show();
        }
    }

    private void addComponentBox() {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.addComponentBox();
            }
        }
    }

    private void addComponentBar() {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.addComponentBar();
            }
        }
    }

    /**
     * If any page has a selected component, only selected components are zoomed, on every page
     * that has one, and the page zoom is skipped. Otherwise every page is zoomed.
     */
    private void changeSizeAdd() {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.isHaveSelectComponent()) {
                for (WorkareaView workAreaView2 : mWorkAreaViewList) {
                    if (workAreaView2.isHaveSelectComponent()) {
                        workAreaView2.zoomComponent(1);
                    }
                }
                return;
            }
        }

        for (WorkareaView workAreaView : mWorkAreaViewList) {
            workAreaView.zoomPage(1);
        }
    }

    /**
     * Mirror of changeSizeAdd, shrinking by one step instead.
     */
    private void changeSizeSub() {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.isHaveSelectComponent()) {
                for (WorkareaView workAreaView2 : mWorkAreaViewList) {
                    if (workAreaView2.isHaveSelectComponent()) {
                        workAreaView2.zoomComponent(-1);
                    }
                }
                return;
            }
        }

        for (WorkareaView workAreaView : mWorkAreaViewList) {
            workAreaView.zoomPage(-1);
        }
    }

    public void setPageSize(int num, float width, float height) {
        setPageSize(num, width, height, true);
    }

    /**
     * When bShowTip is false the printer limits are skipped entirely. When it is true, width is
     * checked before height, so only one warning is shown and nothing changes.
     */
    public void setPageSize(int num, float width, float height, boolean bShowTip) {

        if (bShowTip && GlobalVar.g_enumDefaultPrinter != null) {
            if (width > GlobalVar.g_enumDefaultPrinter.getMaxWidth()) {
                String message = String.format("%s %s %d",
                        context.getString(R.string.widthoutscope),
                        context.getString(R.string.curprintermaxwidth),
                        GlobalVar.g_enumDefaultPrinter.getMaxWidth());
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return;
            } else if (height > GlobalVar.g_enumDefaultPrinter.getMaxHeight()) {
                String message = String.format("%s %s %d",
                        context.getString(R.string.heightoutscope),
                        context.getString(R.string.curprintermaxheight),
                        GlobalVar.g_enumDefaultPrinter.getMaxHeight());
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return;
            }
        }
        // The last size is stored truncated to int, and only after the limit checks pass.
        SharePreferenceUtil.instance(context).saveInt(SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_WIDTH, (int)width);
        SharePreferenceUtil.instance(context).saveInt(SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_HEIGHT, (int)height);

        if (bNewVersion) {
            if (mWorkAreaViewList.size() < num) {
                int count = num - mWorkAreaViewList.size();
                for (int i = 0; i < count; i++) {
                    WorkareaView workAreaView = new WorkareaView(this);
                    mWorkArea.addView(workAreaView);
                    mWorkAreaViewList.add(workAreaView);
                }
            } else if (mWorkAreaViewList.size() > num) {
                while (mWorkAreaViewList.size() > num) {
                    // num must be at least 1. With 0 the list empties and get(0) below throws.
                    WorkareaView workAreaView = mWorkAreaViewList.get(num);
                    mWorkArea.removeView(workAreaView);
                    mWorkAreaViewList.remove(num);
                }
            }

            for (WorkareaView workAreaView : mWorkAreaViewList) {
                workAreaView.setPageSize(width, height);
            }

            // A single page is focused without a visible focus mark. With several pages only the
            // first gets focus and the mark, and the others keep their current focus state.
            if (mWorkAreaViewList.size() == 1) {
                for (WorkareaView workAreaView : mWorkAreaViewList) {
                    workAreaView.setFocus(true);
                    workAreaView.showFocus(false);
                }
            } else {
                mWorkAreaViewList.get(0).setFocus(true);
                mWorkAreaViewList.get(0).showFocus(true);
            }
        } else {
            printLayout.setPageSize(width, height);
        }
    }

    /**
     * Same as setPageSize but always checks the printer limits and applies setPageSize2 to every
     * page. It does not look at bNewVersion.
     */
    public void setPageSize2(int num, float width, float height) {
        if (GlobalVar.g_enumDefaultPrinter != null) {
            if (width > GlobalVar.g_enumDefaultPrinter.getMaxWidth()) {
                String message = String.format("%s %s %d",
                        context.getString(R.string.widthoutscope),
                        context.getString(R.string.curprintermaxwidth),
                        GlobalVar.g_enumDefaultPrinter.getMaxWidth());
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return;
            } else if (height > GlobalVar.g_enumDefaultPrinter.getMaxHeight()) {
                String message = String.format("%s %s %d",
                        context.getString(R.string.heightoutscope),
                        context.getString(R.string.curprintermaxheight),
                        GlobalVar.g_enumDefaultPrinter.getMaxHeight());
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return;
            }
        }
        SharePreferenceUtil.instance(context).saveInt(SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_WIDTH, (int)width);
        SharePreferenceUtil.instance(context).saveInt(SharePreferenceUtil.EnumKeyWord.LAST_PAGE_SIZE_HEIGHT, (int)height);
        if (mWorkAreaViewList.size() < num) {
            int count = num - mWorkAreaViewList.size();
            for (int i = 0; i < count; i++) {
                WorkareaView workAreaView = new WorkareaView(this);
                mWorkArea.addView(workAreaView);
                mWorkAreaViewList.add(workAreaView);
            }
        } else if (mWorkAreaViewList.size() > num) {
            while (mWorkAreaViewList.size() > num) {
                WorkareaView workAreaView = mWorkAreaViewList.get(num);
                mWorkArea.removeView(workAreaView);
                mWorkAreaViewList.remove(num);
            }
        }


        for (WorkareaView workAreaView : mWorkAreaViewList) {
            workAreaView.setPageSize2(width, height);
        }

        if (mWorkAreaViewList.size() == 1) {
            for (WorkareaView workAreaView : mWorkAreaViewList) {
                workAreaView.setFocus(true);
                workAreaView.showFocus(false);
            }

        } else {
            mWorkAreaViewList.get(0).setFocus(true);
            mWorkAreaViewList.get(0).showFocus(true);
        }
    }


    /**
     * Renders every work area and joins them into one preview strip, then saves the summary image
     * and the per-page details. There must be at least one work area: with none, the strip width
     * works out to -50 and Bitmap.createBitmap throws; get(0) below also needs a first page.
     */
    public String saveLabel(Handler handler, String saveName, int nPort) {
        // Scale each label so its longer side is 500px, then lay them side by side 50px apart
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < mWorkAreaViewList.size(); i++) {
            Bitmap bitmap = mWorkAreaViewList.get(i).createBitmap(null);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            width = width > height ? width : height;
            // Shrinks or enlarges each page so its longer side becomes 500px, keeping the aspect
            // ratio. For example, 1000x400 gives scale 2 and a 500x200 page.
            float scale = width / 500.f;
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scale), (int) (bitmap.getHeight() / scale), false);
            bitmaps.add(bitmap);
        }
        int maxHeight = 0;
        int nWidth = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            if (bitmap.getHeight() > maxHeight) {
                maxHeight = bitmap.getHeight();
            }
            // Each page adds its width plus a 50px gap. The gap after the last page is removed
            // below, so two 500px pages give a 1050px strip.
            nWidth += bitmap.getWidth() + 50;
        }
        nWidth = nWidth - 50;
        Bitmap destBitmap = Bitmap.createBitmap(nWidth, maxHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(destBitmap);
        int left = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            canvas.drawBitmap(bitmap, left, 0, null);
            left += bitmap.getWidth() + 50;
        }
        destBitmap = Bitmap.createScaledBitmap(destBitmap, nWidth, maxHeight, false);
        String saveName2 = WorkareaView.generateSaveName(mWorkAreaViewList.get(0), saveName, nPort);
        String result = WorkareaView.saveLabelSummary(mWorkAreaViewList.get(0), destBitmap, saveName2, nPort);
        Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
        WorkareaView.saveLabelDetail(mHandler, mWorkAreaViewList, result, nPort);
        for (WorkareaView workAreaView: mWorkAreaViewList)
        {
            workAreaView.setSaveName(saveName);
        }
        return saveName2;
    }

    private boolean exitAfterSavePending = false;

    /**
     * Returns true only when the save finishes synchronously. When a name must be asked for, it
     * returns false at once and the dialog's OK handler completes the save later.
     */
    private boolean saveLabel(final Handler handler, int nPort) {
        String saveName = "";

        // Port 1 always asks for a new name, even if the pages already have one.
        if (nPort == 1) {
            saveName = "";
        } else {
            if (bNewVersion) {
                saveName = mWorkAreaViewList.get(0).getSaveName();
            } else {
                saveName = printLayout.getSaveName();
            }
        }


        if (saveName.equals("")) {

            final EditText editText = new EditText(requireActivity());
            AlertDialog.Builder inputDialog =
                    new AlertDialog.Builder(requireActivity());
            editText.setText("");
            inputDialog.setTitle(context.getResources().getString(R.string.input_label_save_name)).setView(editText);
            inputDialog.setPositiveButton(context.getResources().getString(R.string.label_save_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String labelName = "";
                            if (bNewVersion) {
                                if (bUseBlx)
                                    labelName = xmlSaveLabel(handler, editText.getText().toString(), 0);
                                else
                                    labelName = saveLabel(handler, editText.getText().toString(), 0);
                            } else {
                                printLayout.save(handler, editText.getText().toString(), 0);
                                printLayout.setSaveName(editText.getText().toString());
                            }
                            // The dialog path applies the same rule as the direct path: an empty
                            // name result counts as failure, and a pending exit is cancelled.
                            if (TextUtils.isEmpty(labelName)) {
                                Toast.makeText(context,"标签保存失败，请检查名称或存储空间", Toast.LENGTH_LONG).show();
                                // Clearing exitAfterSavePending on failure or cancel means the app
                                // only exits after a save that succeeded.
                                exitAfterSavePending = false;
                                return;
                            }
                            SharePreferenceUtil.instance(context).save(SharePreferenceUtil.EnumKeyWord.LAST_PRINTDESIGN_LABELNAME, labelName);
                            if (null != handler) {
                                Message msg = handler.obtainMessage();

                                handler.sendMessage(msg);
                            }
                            Toast.makeText(context,
                                    context.getResources().getString(R.string.label_save_success),
                                    Toast.LENGTH_LONG).show();
                            if (exitAfterSavePending) {
                                exitApplication();
                            }
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    exitAfterSavePending = false;
                }
            }).show();
            return false;
        }
        if (bUseBlx) {
            saveName = xmlSaveLabel(handler, mWorkAreaViewList.get(0).getSaveName(), 1);
        } else {
            // On this branch saveName keeps the stored page name, so the empty check below only
            // reacts to a failed xmlSaveLabel.
            saveLabel(handler, mWorkAreaViewList.get(0).getSaveName(), 1);
        }
        if (TextUtils.isEmpty(saveName)) {
            Toast.makeText(context,"标签保存失败，请检查名称或存储空间", Toast.LENGTH_LONG).show();
            exitAfterSavePending = false;
            return false;
        }
        if (null != handler) {
            Message msg = handler.obtainMessage();
            handler.sendMessage(msg);
        }
        Toast.makeText(context,
                context.getResources().getString(R.string.label_save_success),
                Toast.LENGTH_LONG).show();

        if (exitAfterSavePending) {
            exitApplication();
        }
        return true;
    }

    private void changeComponentLeftMargin(float left) {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.changeLeftMargin(left);
                workAreaView.UpdateWindow();
            }
        }
    }

    private void changeRowSpace(String space) {
        float rowSpace = 0;
        // Text that does not parse leaves the spacing at 0.
        try {
            rowSpace = Float.parseFloat(space);
        } catch (Exception e) {
        }
        if (bNewVersion) {
            for (WorkareaView workAreaView : mWorkAreaViewList) {
                if (workAreaView.IsFocus()) {
                    workAreaView.changeRowSpace(rowSpace);
                }
            }
        } else {
            printLayout.changeRowSpace(rowSpace);
        }
    }

    private void changeColSpace(String space) {
        float colSpace = 0;
        try {
            colSpace = Float.parseFloat(space);
        } catch (Exception e) {
        }
        if (bNewVersion) {
            for (WorkareaView workAreaView : mWorkAreaViewList) {
                // changeTextStyle3 runs on every page, focused or not, before the focused page
                // gets the new spacing.
                workAreaView.changeTextStyle3();
                if (workAreaView.IsFocus()) {
                    workAreaView.changeColSpace(colSpace);
                }
            }
        } else {
            printLayout.changeColSpace(colSpace);
        }
    }

    private void changeComponentTopMargin(float top) {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.changeTopMargin(top);
                workAreaView.UpdateWindow();
            }
        }
    }

    private void changeComponentWidth(float width) {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.changeComponentWidth(width);
                workAreaView.UpdateWindow();
            }
        }
    }

    private void changeComponentHeight(float height) {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.changeComponentHeight(height);
                workAreaView.UpdateWindow();
            }
        }
    }

    private void changeFontSize(int fontSize) {
        for (WorkareaView workAreaView : mWorkAreaViewList) {
            if (workAreaView.IsFocus()) {
                workAreaView.changeFontSize(fontSize);
                workAreaView.UpdateWindow();
            }
        }
    }
}
