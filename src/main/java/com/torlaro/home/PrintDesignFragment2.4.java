package com.torlaro.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import com.component.ComponentBase;
import com.component.ComponentMultiGroupText;
import com.component.ComponentText;
import com.component.propertydlg.DlgComponentDatasource;
import com.component.propertydlg.DlgComponentTextContent;
import com.component.propertydlg.NewDlgComponentTextContent;
import com.component.propertydlg.NewDlgComponentTextContentBean;
import com.component.style.EnumTextStyle;
import com.fd.baselib.view.BaseFragment;
import com.valvolia.font.FontManagerActivity;
import com.global.GlobalVar;
import com.selvono.design.LoadDesignActivity;
import com.selvono.label.LoadLabelActivity;
import com.lvrenyang.printescheme.R;
import com.lvrenyang.printescheme.databinding.FragmentPrint2Binding;
import com.printer.activex.ActiveXBase;
import com.printer.activex.ExtDSMainActivity;
import com.printer.activex.FormBasicProterty;
import com.printer.activex.InputDlg;
import com.printer.activex.IntentKind;
import com.printer.activex.PaperLayout;
import com.vellerel.WorkareaView;
import java.util.ArrayList;
import java.util.List;

/**
 * Design fragment that holds the label work areas. Edits from the property panels go to every work
 * area that has focus, or to printLayout when bNewVersion is false.
 */
public class PrintDesignFragment2 extends BaseFragment<FragmentPrint2Binding> implements InputDlg.IMyClick {

    private PaperLayout printLayout;
    private Context context;
    private MainViewModel mainViewModel;
    public boolean bUseBlx = true;
    RelativeLayout mWorkArea;
    /**
     * Chooses the target for barcode, QR code and modified-state calls: the WorkareaView list when
     * true, printLayout when false. The text-style methods always use the list.
     */
    public boolean bNewVersion = true;
    ComponentBase mCurComponent = null;
    List<WorkareaView> mWorkAreaViewList = new ArrayList<>();
    Handler mHandler = new MyHandler();
    FormBasicProterty formBasicProperty;

    /**
     * 改变条形码的类型
     */
    public void changeBarcodeType(String type) {
        if (bNewVersion) {
            for (WorkareaView workareaView : mWorkAreaViewList) {
                if (workareaView.IsFocus()) {
                    ((WorkareaView) workareaView).changeBarcodeType(type);
                }
            }
        } else {
            printLayout.changeBarcodeType(type);
        }
    }

    /**
     * 改变二维码的类型
     */
    public void changeQRCodeType(String type) {
        if(bNewVersion){
            for (WorkareaView workareaView : mWorkAreaViewList) {
                if (workareaView.IsFocus()) {
                    ((WorkareaView) workareaView).changeQRCodeType(type);
                }
            }
        }else {
            printLayout.changeQRCodeType(type);
        }
    }

    /**
     * 条形码显示文本
     */
    public void changeBarcodeDisplayText(boolean enable) {
        if (bNewVersion) {
            for (WorkareaView workareaView : mWorkAreaViewList) {
                if (workareaView.IsFocus()) {
                    ((WorkareaView) workareaView).changeBarcodeDisplayText(enable);
                }
            }
        } else {
            printLayout.changeBarcodeDisplayText(enable);
        }

    }

    public void changeTextBold(int isBold) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                ((WorkareaView) workareaView).changeTextBold(isBold);
            }
        }
    }

    public void changeTextItalic(int isItalic) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                ((WorkareaView) workareaView).changeTextItalic(isItalic);
            }
        }
    }

    public void changeTextUnderline(int isUnderline) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                ((WorkareaView) workareaView).changeTextUnderline(isUnderline);
            }
        }
    }

    public void changeTextStyle(int textStyle) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                ((WorkareaView) workareaView).changeTextStyle(textStyle);
            }
        }
    }

    public void changeTextStyle2(int textStyle2) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                ((WorkareaView) workareaView).changeTextStyle2(textStyle2);
            }
        }
    }

    /**
     * 设置当前选中的同行相间文本的列数
     */
    public void setMultiGroupColumns(int columns) {
        // Does nothing when the current element is null or not a multi-group text.
        if(!(mCurComponent instanceof ComponentMultiGroupText)) return;
        setMultiGroupColumns((ComponentMultiGroupText) mCurComponent, columns);
    }

    /**
     * 设置同行相间文本的列数，并切换为单列自动间距的样式
     */
    public void setMultiGroupColumns(ComponentMultiGroupText componentText, int columns) {
        if (componentText != null) {
            componentText.setColumnCount(columns);
            // Setting the column count always switches the style to SingleCol_AutoSpace, whatever
            // style was set before.
            componentText.changeTextStyle(EnumTextStyle.SingleCol_AutoSpace.getId());

            // Only focused work areas are redrawn after the change.
            for (WorkareaView workareaView : mWorkAreaViewList) {
                if (workareaView.IsFocus()) {
                    workareaView.UpdateWindow();
                }
            }

        }
    }


    public void autoSetType(int kind) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                ((WorkareaView) workareaView).auto(kind);
            }
        }
    }

    public void showPositionInfo(float x, float y, float w, float h) {
        formBasicProperty.showPositionInfo(x, y, w, h);
    }

    //显示在basicproperty中
    public void showPositionInfoMm(ComponentBase item) {
        formBasicProperty.showPositionInfo(item);
    }

    public List getPaperActiveXList() {
        return printLayout.getActiveXList();
    }

    public ComponentBase getActiveXBase() {
        return mCurComponent;
    }

    /**
     * 改变当前选中的Item
     */
    public void changeCurSelectActiveX(ActiveXBase curSelActiveX) {
        if(!bNewVersion){
            Log.e("tag", "changeCurSelectActiveX=" + curSelActiveX.bLock);
        }
    }

    /**
     * Ignored while there is no work area. The basic property panel is shown for every element,
     * but the view model only gets text and multi-group text elements.
     */
    public void changeCurSelectComponent(com.component.ComponentBase componentBase) {
        if (mWorkAreaViewList.size() == 0) {
            return;
        }
        formBasicProperty.showComponentProperty(componentBase);
        mCurComponent = componentBase;
        if (componentBase instanceof ComponentText || componentBase instanceof ComponentMultiGroupText) {
            mainViewModel.showProperty(componentBase);
        }
    }

    /**
     * 改变当前的标签模板编辑界面
     * @param currentWorkarea 模板编辑界面
     */
    public void setCurrentWorkarea(WorkareaView currentWorkarea) {
        // With exactly one work area its focus is left as it is. With several, only the given area
        // keeps focus, the others lose their selection, and every area is redrawn.
        if (mWorkAreaViewList.size() == 1) return;
        for (WorkareaView workareaView : mWorkAreaViewList) {
            WorkareaView curWorkarea = workareaView;
            if (curWorkarea == currentWorkarea) {
                curWorkarea.setFocus(true);
                curWorkarea.showFocus(true);

            } else {
                curWorkarea.setFocus(false);
                curWorkarea.showFocus(false);
                curWorkarea.unSelectAll();
            }
            curWorkarea.UpdateWindow();
        }

    }

    /**
     * 显示修改元素内容的对话框，文本类元素使用NewDlgComponentTextContent，其他元素使用DlgComponentTextContent
     */
    public void changeSelectComponentContent(com.component.ComponentBase component) {
        String constant = component.getContent();
        List<List<Object>> lists = component.getExtConstantObjList();
        // Text elements use the fragment dialog with type 1. Other elements use the older dialog,
        // whose result is read when it is dismissed.
        if (component instanceof ComponentText || component instanceof ComponentMultiGroupText) {
            NewDlgComponentTextContent dlg = new NewDlgComponentTextContent(this);
            Bundle args = new Bundle();
            args.putInt("type", 1);
            dlg.setArguments(args);
            dlg.show(getChildFragmentManager(), "pageSetttingDialog");

            int currentScrollX = getXPoint();
            // When getXPoint returns more than 300, the work area is scrolled by -240 horizontally
            // before the text dialog is used.
            if (currentScrollX > 300) {
                scrollWorkArea(-240, 0);
            }
        } else {
            DlgComponentTextContent dlg = new DlgComponentTextContent(PrintDesignFragment2.this);
            dlg.setContent(constant);
            dlg.setObjsExtObjList(lists);
            dlg.show();
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onComponentTextContentClosed((DlgComponentTextContent) dialog);
                }
            });
        }


    }

    /**
     * 修改当前元素的文本内容，同时把新的文本插入到扩展内容列表的第一个列表中
     */
    private void onComponentTextContentClosed(DlgComponentTextContent dialog) {
        // A result of 100 applies the text and 20 opens the data source dialog. Any other result
        // changes nothing.
        if (dialog.getResult() == 100) {
            String newText = dialog.getConstantString();
            changeContent(mCurComponent, newText);

            List<List<String>> contentList = dialog.getAdvanceContentList();

            // Only the first list of the advance content is changed; an empty result leaves the
            // extended list as it was.
            if (!contentList.isEmpty()) {
                //新的文本的内容插入到第一个列表的开头
                contentList.get(0).add(0, newText);

                //如果当前的contentList中的数据第一个元素的文本和新的文本不同的话，
                // 新的文本的内容插入到第一个元素
                if (contentList.get(0).size() > 0 && !contentList.get(0).get(0).equals(newText)) {
                    contentList.get(0).add(0, newText);
                }
                mCurComponent.setExtConstantObjList(contentList, 0);
            }
        } else if (dialog.getResult() == 20) {
            showComponentDatasource();
        }
    }

    private void onComponentTextContentClosed(NewDlgComponentTextContentBean dialog) {
        if (dialog.getResult() == 100) {
            String newText = dialog.getConstantString();
            changeContent(mCurComponent, newText);

            // Unlike the other overload, this one calls get(0) without an empty check, so the bean
            // must return at least one list.
            List<List<String>> contentList = dialog.getAdvanceContentList();
            //新的文本的内容插入到第一个列表的开头
            contentList.get(0).add(0, newText);

            //如果当前的contentList中的数据第一个元素的文本和新的文本不同的话，
            // 新的文本的内容插入到第一个元素
            if (contentList.get(0).size() > 0 && !contentList.get(0).get(0).equals(newText)) {
                contentList.get(0).add(0, newText);
            }
            mCurComponent.setExtConstantObjList(contentList, 0);

        } else if (dialog.getResult() == 20) {
            showComponentDatasource();
        }


    }

    private void showComponentDatasource() {
        // Needs a current element. With none, no dialog is shown.
        if (mCurComponent == null) return;
        DlgComponentDatasource dlg = new DlgComponentDatasource(this, mCurComponent);
        dlg.show();
    }

    private void showExtDsMain() {
        startActivity(new Intent(requireActivity(), ExtDSMainActivity.class));
    }

    public void changeContent(com.component.ComponentBase component) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                ((WorkareaView) workareaView).changeContent(component);
            }
        }
    }
//把指定的内容更改到选中的元素中
    public void changeContent(com.component.ComponentBase component, String content) {
        for (WorkareaView workareaView : mWorkAreaViewList) {
            if (workareaView.IsFocus()) {
                ((WorkareaView) workareaView).changeContent(component, content);
            }
        }
    }

    /**
     * Writes generated text into a text element. The target is the current element if it is a text
     * or multi-group text element. Otherwise it is the first such element in the first focused
     * work area. Returns false on null or empty text, when no target is found, or when no work
     * area holds the target.
     */
    public boolean applyAiText(String generatedText) {
        if (TextUtils.isEmpty(generatedText)) {
            return false;
        }
        ComponentBase target = null;
        if (mCurComponent instanceof ComponentText || mCurComponent instanceof ComponentMultiGroupText) {
            target = mCurComponent;
        } else {
            for (WorkareaView workareaView : mWorkAreaViewList) {
                if (!workareaView.IsFocus()) continue;
                for (com.component.ComponentBase component : workareaView.getComponentList()) {
                    if (component instanceof ComponentText || component instanceof ComponentMultiGroupText) {
                        target = component;
                        break;
                    }
                }
                if (target != null) break;
            }
        }

        if (target == null) {
            return false;
        }

        String targetContent = generatedText;
        if (target instanceof ComponentMultiGroupText) {
            ComponentMultiGroupText groupText = (ComponentMultiGroupText) target;
            List<ComponentText> texts = groupText.getTextList();
            // Column count is the size of the group's text list, at least 1 even when the list is
            // null or empty.
            int columns = texts == null ? 1 : texts.size();
            if (columns < 1) {
                columns = 1;
            }
            StringBuilder builder = new StringBuilder();
            // Splits on "\n" or "\r\n". Trailing empty lines are dropped, so "a\n\n" gives one
            // part.
            String[] parts = generatedText.split("\\r?\\n");
            // With 3 columns, "a\nb\nc\nd" becomes "a\r\r\rb\r\r\rc\r\r\r" and the extra line is
            // dropped. "a\nb" keeps both lines, giving two segments for three columns. A single
            // part such as "x" is repeated: "x\r\r\rx\r\r\rx\r\r\r".
            if (parts.length >= columns) {
                for (int i = 0; i < columns; i++) {
                    builder.append(parts[i]).append("\r\r\r");
                }
            } else if (parts.length > 1) {
                for (String part : parts) {
                    builder.append(part).append("\r\r\r");
                }
            } else {
                // This branch appends the whole generatedText, so a lone line with trailing
                // newlines keeps those newlines in every copy.
                for (int i = 0; i < columns; i++) {
                    builder.append(generatedText).append("\r\r\r");
                }
            }
            targetContent = builder.toString();
        } else {
            // Plain text gets the same "\r\r\r" terminator as each group segment.
            targetContent = generatedText + "\r\r\r";
        }

        for (WorkareaView workareaView : mWorkAreaViewList) {
            // The change is sent only to the work area that owns the target, which need not be
            // focused. The target then becomes the current element.
            if (workareaView.getComponentList().contains(target)) {
                workareaView.changeContent(target, targetContent);
                mCurComponent = target;
                return true;
            }
        }
        return false;
    }

    /**
     * 询问是否保存已修改的设计，然后打开加载标签的界面
     */
    private void showAllDesign() {
        boolean IsModified = false;
        if (bNewVersion) {
            // The loop stops at the first modified work area, so the flag is true if any area is
            // modified. An empty list leaves it false.
            for (WorkareaView workareaView : mWorkAreaViewList) {
                IsModified = ((WorkareaView) workareaView).getDesignIsModified();
                if (IsModified) {
                    break;
                }
            }
        } else {
            IsModified = printLayout.getDesignIsModified();
        }

        if (IsModified) {
            String ask = context.getResources().getString(R.string.ask_save_label);

            AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
            dialog.setTitle(ask).setView(null);

            dialog.setPositiveButton(context.getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Looper.loop runs the current thread's message loop here. The label
                            // is loaded only after that loop returns or throws, and any exception
                            // from it is ignored.
                            saveLabel(mHandler, 0);
                            try {
                                Looper.loop();
                            } catch (Exception ex) {
                            }

                            if (bUseBlx) {
                                loadLabelDesign_Old();
                            } else {
                                loadLabelDesign_Old1();
                            }
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.dontsave), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (bUseBlx) {
                                loadLabelDesign_Old();
                            } else {
                                loadLabelDesign_Old1();
                            }
                        }
                    }).show();
        } else {
            // With no unsaved changes LoadLabelActivity is always opened, whatever bUseBlx is.
            loadLabelDesign_Old();
        }
    }

    public void chooseFont(final int flag, final String fontName) {
        Intent intent = new Intent(requireActivity(), FontManagerActivity.class);
        intent.putExtra("FontName", fontName);
        // Started from the activity, so the font result goes to the activity's onActivityResult,
        // not to this fragment.
        requireActivity().startActivityForResult(intent, IntentKind.REQUEST_CODE_GET_FONT);
    }

    private void loadLabelDesign_Old() {
        boolean IsModified = false;
        if (bNewVersion) {
            for (WorkareaView workareaView : mWorkAreaViewList) {
                IsModified = ((WorkareaView) workareaView).getDesignIsModified();
                if (IsModified) {
                    break;
                }
            }
        } else {
            IsModified = printLayout.getDesignIsModified();
        }

        Intent Intent_loadLabel = new Intent(requireActivity(), LoadLabelActivity.class);
        // Started from the activity, so the result goes to the activity. loadLabelDesign_Old1
        // starts from the fragment instead.
        requireActivity().startActivityForResult(Intent_loadLabel, IntentKind.REQUEST_PRINTDESIGN_NAME);
    }

    private void loadLabelDesign_Old1() {
        boolean IsModified = false;
        if (bNewVersion) {
            for (WorkareaView workareaView : mWorkAreaViewList) {
                IsModified = ((WorkareaView) workareaView).getDesignIsModified();
                if (IsModified) {
                    break;
                }
            }
        } else {
            IsModified = printLayout.getDesignIsModified();
        }
        Intent Intent_loadDesign = new Intent(requireActivity(), LoadDesignActivity.class);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(Intent_loadDesign, IntentKind.REQUEST_PRINTDESIGN_NAME);
    }

    /**
     * 获取标签的宽度和高度（四舍五入取整），格式为 宽*高
     */
    public String getHM() {
        // Both sides are rounded to the nearest integer, e.g. 50.4 by 29.6 gives "50*30".
        int x = Math.round(getPageWidth());
        int xt = Math.round(getPageHeight());
        return x + "*" + xt;
    }

    public void askNeedToSave() {
        boolean IsModified = false;
        if (bNewVersion) {
            for (WorkareaView workareaView : mWorkAreaViewList) {
                IsModified = ((WorkareaView) workareaView).getDesignIsModified();
                if (IsModified) {
                    break;
                }
            }
        } else {
            IsModified = printLayout.getDesignIsModified();
        }
        if (IsModified) {
            String ask = requireActivity().getResources().getString(R.string.ask_save_label);

            AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
            dialog.setTitle(ask).setView(null);

            dialog.setPositiveButton(context.getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveLabel(mHandler, 0);
                            try {
                                Looper.loop();
                            } catch (Exception ex) {
                            }
                            // Both buttons post an empty message to mHandler when their work is
                            // done.
                            if (mHandler != null) {
                                Message message = mHandler.obtainMessage();
                                mHandler.sendMessage(message);
                            }
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.dontsave), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mHandler != null) {
                                Message message = mHandler.obtainMessage();
                                mHandler.sendMessage(message);
                            }
                        }

                    }).show();
            // Keeps askNeedToSave from returning until the message loop ends or throws. Nothing
            // blocks when the design is unmodified.
            try {
                Looper.loop();
            } catch (Exception ex) {

            }
        }
    }


    private void newLabel() {
        // The first call creates the single work area and sizes the page. Later calls keep the
        // existing areas.
        if (mWorkAreaViewList.size() == 0) {
            Log.e("TAG", "width11114");
            WorkareaView workareaView = new WorkareaView(this);
            mWorkAreaViewList.add(workareaView);
            mWorkArea.addView(workareaView);
            Point newPageSize = new Point(GlobalVar.g_LastPageWidth, GlobalVar.g_LastPageHeight);
            // The last page size is capped at 1000 wide and 20000 high. Smaller values pass
            // through unchanged.
            if (newPageSize.x > 1000) {
                newPageSize.x = 1000;
            }
            if (newPageSize.y > 20000) {
                newPageSize.y = 20000;
            }
            printLayout.initPage(newPageSize.x, newPageSize.y);
            for (WorkareaView workareaView2 : mWorkAreaViewList) {
                WorkareaView workareaView3 = (WorkareaView) workareaView2;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) workareaView3.getLayoutParams();
                // Every work area gets the same display area from its layout params and the same
                // capped page size as printLayout.
                workareaView3.setDisplayArea(0, 0, params.width, params.height);
                workareaView3.setPageSize(newPageSize.x, newPageSize.y);
            }
        }

        boolean IsModified = false;
        if (bNewVersion) {
            for (WorkareaView workareaView : mWorkAreaViewList) {
                IsModified = ((WorkareaView) workareaView).getDesignIsModified();
                if (IsModified) {
                    break;
                }
            }
        } else {
            IsModified = printLayout.getDesignIsModified();
        }

        if (IsModified) {
            String ask = context.getResources().getString(R.string.ask_save_label);

            AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
            dialog.setTitle(ask).setView(null);

            dialog.setPositiveButton(context.getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveLabel(mHandler, 0);
                            try {
                                Looper.loop();
                            } catch (Exception ex) {
                            }
                            // The new page size dialog opens after the save loop returns or
                            // throws, whichever button is chosen.
                            showPageSizeDlg("NewPageSize", 0, 0);
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.dontsave), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showPageSizeDlg("NewPageSize", 0, 0);
                        }
                    }).show();
        } else {
            showPageSizeDlg("NewPageSize", 0, 0);
            changeCurSelectActiveX(null);
        }
    }
}
