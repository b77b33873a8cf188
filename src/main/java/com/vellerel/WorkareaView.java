/*
 * Hosts a touch-driven label editor on a transparent surface and turns the design into printer
 * commands. mComponentList keeps the page at index 0 and is drawn in list order, while
 * mComponentSelectList holds the components being edited, its first entry reported to the fragment
 * as current. Touch handlers and the change methods edit the selection, call layout, then
 * UpdateWindow, which only sets bInvalidate for the render thread started in surfaceCreated.
 * Saving goes to SQLite or a .blb file; printing renders every component to a bitmap, packs one
 * bit per dot, compresses rows and sends command text and data through SendImpl, stepping serial
 * fields between copies.
 */
package com.vellerel;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.component.ComponentBase;
import com.component.ComponentBox;
import com.component.ComponentImage;
import com.component.ComponentLace;
import com.component.ComponentLine;
import com.component.ComponentMultiGroupText;
import com.component.ComponentOneDCode;
import com.component.ComponentPage;
import com.component.ComponentShape;
import com.component.ComponentText;
import com.component.ComponentTwoDCode;
import com.component.datasource.ConstantObject;
import com.component.datasource.SerialObject;
import com.component.style.EnumTextStyle;
import com.nornedex.ExSurface;
import com.fd.baselib.view.BaseFragment;
import com.global.AppStorage;
import com.global.GlobalVar;
import com.global.PrinterEnumCollect;
import com.selvono.design_new.FileOperate;
import com.lvrenyang.printescheme.R;
import com.torlaro.home.PrintDesignFragment2;
import com.printer.activex.EnumDirectory;
import com.printer.activex.ExcelObject;
import com.printer.db.SQLiteImpl;
import com.syvevel.blueth.SendImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Drawing happens on its own thread (Runnable) while the surface lifecycle arrives through
 * SurfaceHolder.Callback. Touch handling edits the component lists on the UI thread without
 * locking, so the render loop catches ConcurrentModificationException and draws again instead of
 * sharing a lock with the editors.
 */
public class WorkareaView extends BaseWorkareaView implements SurfaceHolder.Callback, Runnable  {
    public final boolean bMyTest = true;
    /**
     * Read once when the class is loaded, so a later change to GlobalVar.g_PrinterDpi is not seen
     * through this field.
     */
    private static float dpmx = GlobalVar.g_PrinterDpi;
    /**
     * Private and assigned only by this initializer, so print always goes on to printGraph.
     */
    private boolean bPrintAsGraph = true;
    /**
     * Decoded once in initView and stretched over the whole canvas at the start of every render
     * pass.
     */
    private Bitmap mBkImg;
    private SurfaceHolder mHolder;
    /**
     * Stamped by touchDown and by every up in onTouchEvent. touchDown hit-tests again only when
     * more than 450 ms have passed since it, and onTouchEvent treats an up within 350 ms of it as
     * a double click.
     */
    private long mLastTouchTime = 0;
    /**
     * Index 0 is expected to be the ComponentPage: the page getters and setters read get(0) and
     * checkActiveXSelect starts at 1. List order is also draw order, so later entries paint over
     * earlier ones on screen and in print.
     */
    private List<ComponentBase> mComponentList = new ArrayList<ComponentBase>();
    /**
     * A subset of mComponentList. Index 0 is the current component reported to the fragment;
     * touchDown moves a re-tapped component to the front and the add methods clear the list before
     * adding, so a new component becomes index 0.
     */
    private List<ComponentBase> mComponentSelectList = new ArrayList<ComponentBase>();
    /**
     * The page built in initView; getWM sets its pixel width. Methods that recreate a page at
     * index 0 do not update this field.
     */
    private ComponentPage mPageView;
    /**
     * Set only by setPageSize and setPageSize2 and 0 until then. Used for centring, the print
     * bitmap size and the size suffix of save names.
     */
    private float pageHeightMm;
    private float pageWidthMm;
    /**
     * Running total of the shifts passed to shiftPageOrginCoordinate; getOrginCoordinate reports
     * the page's own origin instead.
     */
    private Point mOrgCoordinate = new Point(0, 0);
    /**
     * Surface size in pixels as reported by surfaceChanged.
     */
    private int myWidthPx;
    private int myHeightPx;
    /**
     * Set by setDisplayArea as left, top, right = left + width, bottom = top + height. setPageSize
     * passes it on to the page, and onScale uses its centre as the pinch point.
     */
    private RectF mDisplayArea = new RectF();
    /**
     * A field initializer runs after the superclass constructor, so getContext() already returns
     * the context here. initView installs it as the touch listener; setTouch removes or restores
     * it.
     */
    GestureHelper gestureHelper = new GestureHelper(getContext());
    protected float mPageScale = 1.0f;
    private Paint mPaint;
    /**
     * Written by UpdateWindow on the caller's thread and read and cleared by the render thread, so
     * it is volatile; several requests before the next pass give one redraw.
     */
    private volatile boolean bInvalidate=false;
    /**
     * Private and assigned only here, so the check in onTouchEvent's move branch passes every
     * time.
     */
    private boolean bLock=false;
    private Thread thread=null;
    /**
     * Loop condition of run. surfaceDestroyed clears it on the UI thread, and volatile makes the
     * render thread see the change and return.
     */
    private volatile boolean mSurfaceCreated=false;
    /**
     * Dirty flag set by most edits through setDesignIsModified and cleared by the constructors,
     * saveLabelDetail and saveDetail.
     */
    private boolean mDesignIsModify=false;
    private boolean bMultiSelect=false;
    private String mSaveName="";
    private boolean bLoadLabeling=false; //是否正在加载数据库的标签
    private boolean bOrthogonality=true;  //组件是否强制水平和垂直方向进行调整大小, true:强制垂直或水平,false,可以旋转方向
    private boolean bLineShowSplitFocus=false;
    /**
     * Set by the first surfaceChanged. Until then UpdateWindow drops redraw requests and
     * surfaceChanged applies the page size once.
     */
    private boolean bInit=false;
    /**
     * The add methods, apart from addComponentImage2 and addComponentVirtualBar, return at once
     * while this is false.
     */
    private boolean bIsFocus=true;
    /**
     * When true, run draws a cyan and dark gray frame around the whole surface.
     */
    private boolean bShowFocus=false;
    /**
     * onDown sets ACTION_DOWN, scrolling and pinching set ACTION_MOVE, and onSingleTapUp treats
     * the release as a selecting tap only while it is still ACTION_DOWN.
     */
    private GestureHelper.Action mGestureAction = GestureHelper.Action.ACTION_NONE;
    /**
     * Hit result kept from the last hit test in touchDown; touchLongPress reads it on release, and
     * it is reused when touches come within 450 ms.
     */
    AttribOfSelectComponent selectCcomponentX=null;
    /**
     * Saved entries from the last auto call. While it holds entries, the next auto call restores
     * their top and height and empties it.
     */
    List<Map<String,Object>> componentTextList=new ArrayList<>();
    /**
     * New-to-old size ratios computed by setPageSize2 and used to rescale the components.
     */
    float rabixW=1,rabixH=1;
    private boolean isTouch=false;
    private Context mContext;
    /**
     * Passed to the ComponentPage built in initView; only the two-argument constructor sets it
     * before that happens.
     */
    int index;

    /**
     * Only the field changes; the page already created in initView keeps the index it was built
     * with.
     */
    public void setIndex(int index){
        this.index=index;
    }

    /**
     * The touch point, in view pixels, goes to its mLastTouchX and mLastTouchY on a down on empty
     * area, a double tap with nothing selected, an up that is not a double tap, and a move. This
     * field is null when the view is built with the Context-only constructor. The add methods, the
     * selection branches of touchDown and print sending call it without a check.
     */
    PrintDesignFragment2 printDesignActivity;
    /**
     * Returns the live list, not a copy: callers that add or remove entries change what is drawn,
     * saved and printed.
     */
    public final List<ComponentBase> getComponentList(){
        return mComponentList;
    }

    /**
     * Without a fragment, printDesignActivity stays null and getWM is not called, so the page
     * keeps its initial pixel width.
     */
    public WorkareaView(Context context) {
        super(context);
        mContext=context;
        initView();
        mDesignIsModify=false;
    }
    public boolean IsFocus(){
        return bIsFocus;
    }
    public void setFocus(boolean bFocus){bIsFocus=bFocus;}
    public void showFocus(boolean bFocus){
        bShowFocus=bFocus;
    }
    public WorkareaView(BaseFragment context) {
        // The fragment must be a PrintDesignFragment2, or the cast throws.
        super(context.requireContext());
        mContext=context.getContext();
        printDesignActivity =(PrintDesignFragment2)context;
        initView();
        mDesignIsModify=false;
        // Runs after initView so that mPageView already exists when the screen width is applied.
        getWM();
    }
    public WorkareaView(BaseFragment context,int index) {
        // index is assigned before initView so that the page built there receives it.
        super(context.requireContext());
        this.index=index;
        mContext=context.getContext();
        printDesignActivity =(PrintDesignFragment2)context;
        initView();
        mDesignIsModify=false;
        getWM();
    }

    /**
     * These delegate to static settings on ComponentBase, so a change applies to every workarea at
     * once, not only this one.
     */
    public boolean isOrthogonality(){
        return  ComponentBase.isOrthogonality();
    }

    public void setOrghogonality(boolean bEnable){
        ComponentBase.setOrghogonality(bEnable);
    }
    public boolean isLineShowSplitFocus(){
        return  ComponentBase.isLineShowSplitFocus();
    }

    /**
     * Re-lays out every component, the page included, so the new focus style shows at once.
     */
    public void setLineShowSplitFocus(boolean bEnable){
        ComponentBase.setLineShowSplitFocus(bEnable);
        if(mComponentList.size()>0){
            for(ComponentBase componentX:mComponentList){
                componentX.layout();
            }
        }
        UpdateWindow();
    }
    /**
     * Prepares everything before the surface exists: background bitmap, page at index 0, surface
     * callbacks and format, the paint, and the gesture listener with its callbacks.
     */
    private void initView() {
        //初始化背景图片
        Resources res = getContext().getResources();
        // The stream is closed right after decoding; an error on close is ignored.
        InputStream is = res.openRawResource(R.drawable.fengjng);
        BitmapDrawable bmpDraw = new BitmapDrawable(is);
        mBkImg = bmpDraw.getBitmap();
        try {
            is.close();
        } catch (IOException e) {
        }
        //创建页面图层(白色区域)，放在列表首位
        mPageView = new ComponentPage(this,index);
        mComponentList.add(0, mPageView);
        // 获取句柄，进行回调信息
        mHolder = getHolder();
        mHolder.addCallback(this);
        // The surface is placed on top with a transparent format, so each render pass must clear
        // the previous frame before drawing.
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);
        mHolder.setFormat(PixelFormat.TRANSPARENT);
        // 获取当前Surface高度
        myHeightPx = mHolder.getSurfaceFrame().height();
        createPaint();
        gestureHelper.SetGestureListener(new GestureHelper.IGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mGestureAction = GestureHelper.Action.ACTION_DOWN;
                touchDown(e.getX(), e.getY(), e.getPointerCount());
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.e("TAG","onSingleTapUp");
                // A release selects only if nothing changed the action since onDown: a scroll or
                // pinch set ACTION_MOVE and the release then selects nothing. The action returns
                // to NONE either way.
                if (mGestureAction == GestureHelper.Action.ACTION_DOWN) {
                    touchLongPress(e.getX(), e.getY());
                }
                mGestureAction = GestureHelper.Action.ACTION_NONE;
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.e("TAG","onDoubleTap");
                touchDbClick(e.getX(), e.getY());
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Records the down position e1, not the current position.
                if(printDesignActivity !=null){
                    printDesignActivity.mLastTouchX = e1.getX();
                    printDesignActivity.mLastTouchY = e1.getY();
                }
                mGestureAction = GestureHelper.Action.ACTION_MOVE;
                // The scroll distances go to touchMove, which negates them into a shift for moving
                // or stretching the selection.
                touchMove(distanceX, distanceY);
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public void reduce(float x, float y, float z) {
                // reduce and enlarge run the same path and differ only in the sign of z. Both mark
                // the gesture as a move so the following release does not select.
                mGestureAction = GestureHelper.Action.ACTION_MOVE;
                // The fragment applies the step to every page of the label, so the pages stay the
                // same size. Without a fragment only this page is zoomed.
                if (printDesignActivity != null) {
                    printDesignActivity.pinchAllPages(WorkareaView.this, x, y, z);
                } else {
                    applyPinchStep(x, y, z);
                }
            }

            @Override
            public void enlarge(float x, float y, float z) {
                mGestureAction = GestureHelper.Action.ACTION_MOVE;
                if (printDesignActivity != null) {
                    printDesignActivity.pinchAllPages(WorkareaView.this, x, y, z);
                } else {
                    applyPinchStep(x, y, z);
                }
            }
        });
        setOnTouchListener(gestureHelper);
    }

    /**
     * One pinch step: z pixels are added to the page's shorter side (negative z shrinks it) while
     * the point (x, y) stays where it is on the screen, as ComponentPage.dotScale does.
     */
    public void applyPinchStep(float x, float y, float z) {
        // The page must be at index 0; otherwise the step is dropped without a redraw.
        ComponentBase component = mComponentList.get(0);
        if (!(component instanceof ComponentPage))
            return;
        ComponentPage page = (ComponentPage) component;
        page.dotScale(x, y, z);
        // Every component, the page included, gets onScaling and layout so that screen positions
        // follow the new page scale.
        for (ComponentBase componentb : mComponentList) {
            componentb.onScaling();
            componentb.layout();
        }
        UpdateWindow();
    }

    /**
     * Used only to draw the background bitmap; its red colour does not tint a bitmap drawn with
     * it.
     */
    private void createPaint() {
        mPaint = new Paint();
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // bInvalidate is set so the first pass draws without waiting for an edit.
        bInvalidate=true;
        mSurfaceCreated=true;
        // A new thread starts on every creation; the previous one returns once surfaceDestroyed
        // has cleared mSurfaceCreated.
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Every change stores the new size and requests a redraw, but only the first one applies
        // the page size, re-laying the page out against the display area, and sets bInit.
        myWidthPx = width;
        myHeightPx = height;
        if(!bInit){
            setPageSize(getPageWidth(),getPageHeight());
            bInit=true;
        }
        UpdateWindow();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The render loop sees the false and returns; the thread is not joined, so a pass already
        // under way may still finish.
        mSurfaceCreated=false;
        Log.i("tag","surfaceDestroyed: ");
    }


    /**
     * Render loop on its own thread, running while mSurfaceCreated is true. It draws only when
     * bInvalidate is set and clears the flag as each pass starts, so a redraw asked for during a
     * pass gets a pass of its own, including when lockCanvas returned null. Layers go bottom to top: the background stretched over the whole canvas, the page, the
     * component bodies, all selection marks, and the focus frame. Because selection marks are
     * drawn after every body, no component covers another's mark.
     */
    @Override
    public void run() {
        try {
            while (mSurfaceCreated) {
                // 绘制UI
                if(bInvalidate) {
                    bInvalidate=false;
                    // Holding the holder's monitor over lockCanvas and unlockCanvasAndPost makes
                    // other code that synchronizes on mHolder wait until a whole pass is posted.
                    synchronized (mHolder) {
                        // lockCanvas gives null while the surface cannot be drawn on; the pass is
                        // then skipped with the flag already cleared.
                        Canvas canvas = mHolder.lockCanvas();
                        if (canvas != null) {
                            // The try covers only the drawing, so the canvas is posted after the
                            // catch even when a pass stops partway. The surface is first cleared
                            // to transparent because it still holds the previous frame.
                            try {
                            // 清屏背景图片
                            canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
                            // 绘制背景图
                            Rect src = new Rect(0, 0, mBkImg.getWidth(), mBkImg.getHeight());
                            RectF dst = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
                            canvas.drawBitmap(mBkImg, src, dst, mPaint);
                            // 先绘制ComponentPage
                            for(ComponentBase componentX:mComponentList){
                                // The page is drawn first wherever it sits in the list; only the
                                // first page found is drawn, and the bodies loop below skips every
                                // page.
                                if(componentX instanceof ComponentPage ){
                                    ((ComponentPage)componentX).invalidate(canvas);
                                    break;
                                }
                            }
                            // 再绘制其他组件
                            for(ComponentBase componentX:mComponentList){
                                if(componentX instanceof ComponentPage){
                                    continue;
                                }
                                componentX.invalidate(canvas);
                            }
                            for(ComponentBase componentX:mComponentList){
                                if(componentX instanceof ComponentPage){
                                    continue;
                                }
                                componentX.drawSelect(canvas);
                            }
                            if(bShowFocus){
                                int  iWidth=canvas.getWidth();
                                int  iHeight=canvas.getHeight();
                                Paint paint=new Paint();
                                paint.setColor(Color.CYAN);
                                paint.setStrokeWidth(5);
                                canvas.drawLine(0,5,iWidth,5,paint);
                                canvas.drawLine(iWidth-5,0,iWidth-5,iHeight,paint);
                                canvas.drawLine(iWidth,iHeight-5,0,iHeight-5,paint);
                                canvas.drawLine(5,iHeight,5,0,paint);
                                paint.setColor(Color.DKGRAY);
                                paint.setStrokeWidth(1);
                                canvas.drawLine(0,2,iWidth,2,paint);
                                canvas.drawLine(iWidth-2,0,iWidth-2,iHeight,paint);
                                canvas.drawLine(iWidth,iHeight-2,0,iHeight-2,paint);
                                canvas.drawLine(2,iHeight,2,0,paint);
                            }
                            } catch (ConcurrentModificationException e) {
                                // The list changed during this pass; draw again.
                                bInvalidate = true;
                            }
                            //提交绘制结果
                            mHolder.unlockCanvasAndPost(canvas);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any other exception ends the loop and the thread; drawing resumes only when a new
            // surfaceCreated starts another thread.
            e.printStackTrace();
        }
    }

    /**
     * 可以绘制的区域
     */
    public RectF getDisplayArea() {
        return mDisplayArea;
    }

    /**
     * 平移页面原点坐标
     */
    public void shiftPageOrginCoordinate(int x, int y) {
        // The page is moved by x and y first; the other components are then told the origin moved
        // and re-lay out.
        mOrgCoordinate.x+=x;
        mOrgCoordinate.y+=y;
        for(ComponentBase componentX:mComponentList){
            if(componentX instanceof ComponentPage){
                componentX.onMoving(x,y);
                break;
            }
        }
        for(ComponentBase componentX:mComponentList){
            if(componentX instanceof ComponentPage){
                continue;
            }
            componentX.orginCoordinateChanged();
            componentX.layout();
        }
        UpdateWindow();
    }

    @Override
    public PointF getOrginCoordinate(){
        // Reads the first page's origin rather than mOrgCoordinate; returns null when the list
        // holds no page.
        for (ComponentBase componentX : mComponentList) {
            if (componentX instanceof ComponentPage) {
                return ((ComponentPage) componentX).getOrgCoordinate();
            }
        }
        return null;
    }
    public void setDesignIsModified(){
        mDesignIsModify=true;
    }
    /**
     * Sets the flag either way, as a restored draft or a finished save needs.
     */
    public void setDesignIsModified(boolean bModified){
        mDesignIsModify=bModified;
    }
    public boolean getDesignIsModified(){
        return mDesignIsModify;
    }

    /**
     * 新建一个标签
     */
    public void newLabel(){
        // zoomPage reads index 0, so it runs while the page is still in the list; deleteAllViews
        // then removes the page as well, and the save name is cleared.
        zoomPage(0);
        deleteAllViews();
        mSaveName="";
    }
    public String getSaveName(){
        return mSaveName;
    }
    /**
     * 生成保存名字,iTrFlag为1时先去掉最后一个"("及其后面的内容
     */
    public static String generateSaveName(WorkareaView workarea, String saveName,int iTrFlag) {
        // An empty name returns "" before any size suffix is added.
        if (saveName.equals(""))
            return "";
        if(iTrFlag==1)
        {
            String name=saveName;
            int index;
            int indexX=0;
            // Each pass moves past the next "(" and adds its offset to indexX: for "a(b)(c)"
            // indexX becomes 2 and then 5, so the cut keeps "a(b)"; for "Tag(40*30)" it keeps
            // "Tag". A name without "(" stays whole.
            while((index=name.indexOf("("))>=0){
                indexX+=index+1;
                name=name.substring(index+1,name.length());
            }
            if(indexX>0){
                saveName=saveName.substring(0,indexX-1);
            }
        }
        // The page sizes are truncated to int: with a 50.9 × 40 page, "Tag" becomes "Tag(50*40)".
        saveName = String.format("%s(%d*%d)", saveName, (int) workarea.pageWidthMm, (int) workarea.pageHeightMm);
        return saveName;
    }

    /**
     * 存取标签摘要, 根据iMode可以是更新，也是插入
     *
     */
    public static String saveLabelSummary(WorkareaView workarea, Bitmap bm, String saveName, int iMode) {
        String msg = "";
         SQLiteImpl db = new SQLiteImpl(workarea.mContext, "printer.db");
        // Mode 0 inserts a summary row, mode 1 updates one; any other mode does nothing and
        // returns "". The message comes from the database helper.
        if(iMode==0)
        {
            msg = db.createPrintDesignSummary(saveName, bm, iMode);
        }else if(iMode==1){
            msg = db.modifyPrintDesignSummary(saveName, bm);
        }
        return msg;
    }

    /**
     * 存取标签摘要, 根据iMode可以是更新，也是插入
     */
    public static String saveLabelSummary_New(WorkareaView workarea, Bitmap bm, String saveName, int iMode) {
        String msg = "";
        // Combines generateSaveName and saveLabelSummary, but strips the old suffix only in update
        // mode: an update of "Tag(40*30)" on a 60 × 45 page stores "Tag(60*45)", while an insert
        // appends the suffix to the name as given.
        if(saveName.equals("")){
            return "";
        }
        if(iMode==1)
        {
            String name=saveName;
            int index;
            int indexX=0;
            while((index=name.indexOf("("))>=0){
                indexX+=index+1;
                name=name.substring(index+1,name.length());
            }
            if(indexX>0){
                saveName=saveName.substring(0,indexX-1);
            }
        }
        saveName = String.format("%s(%d*%d)", saveName, (int) workarea.pageWidthMm, (int) workarea.pageHeightMm);
        SQLiteImpl db = new SQLiteImpl(workarea.mContext, "printer.db");
        if(iMode==0)
        {
            msg = db.createPrintDesignSummary(saveName, bm, iMode);
        }else if(iMode==1){
            msg = db.modifyPrintDesignSummary(saveName, bm);
        }
        return msg;
    }

    public void setSaveName(String saveName) {
        this.mSaveName=saveName;
    }

    /**
     * Returns null for an empty list or when the label file cannot be created, and saveName
     * otherwise. The folders BarLabel/Label/Local/<saveName> are created in turn; errors there
     * are ignored and saving still goes on.
     */
    public static String saveLabelDetail_New(Handler controlHandler, List<WorkareaView> workareaList, String saveName, int iMode)
    {
        if(workareaList.size()==0){
            return null;
        }
        String strFileName="";
        // The label goes to <root>/BarLabel/Label/Local/<saveName>/<saveName>.blb. The FileOperate
        // instance is closed on both return paths.
        strFileName=AppStorage.root()+"/BarLabel";
        String dirPath = "";
        FileOperate fileOperate=new FileOperate(AppStorage.root()+"/barlabe/labell", "rcvLog.txt");
        try {
            dirPath = strFileName+"/";
            fileOperate.createDir(dirPath,"Label");
            dirPath = dirPath+"Label/";
            fileOperate.createDir(dirPath,"Local");
            dirPath = dirPath+"Local/";
            fileOperate.createDir(dirPath,saveName);
        }catch(Exception exp){
        }
        if(!saveDetail(fileOperate,dirPath+saveName+"/",saveName,workareaList)){
            fileOperate.close();
            return null;
        }
        List<String> listFileName=new Vector<>();
        fileOperate.close();
        return  saveName;
    }

    /**
     * 保存页面和文本组件到文件
     */
    public static boolean saveDetail(FileOperate fileOperate,String strFileName,String saveName,List<WorkareaView> workareaList){
        String strFileNameT;
        // A trailing slash is added if missing, so callers may pass the folder either way.
        if(strFileName.charAt(strFileName.length()-1)!='/'){
            strFileName+="/";
        }
        strFileNameT=strFileName+saveName+".blb";
        try{
            fileOperate.createFile(strFileNameT);
        }catch (Exception exp){return false;}
        ComponentBase componentInstance=null;
        // The first ComponentPage found across the workareas is the one saved; only one page is
        // written even when several workareas are given.
        for (WorkareaView workareaInstance : workareaList) {
            for (ComponentBase componentX : workareaInstance.mComponentList) {
                if (componentX instanceof ComponentPage) {
                    componentInstance = componentX;
                    break;
                }
            }
            if (componentInstance != null) {
                break;
            }
            workareaInstance.mDesignIsModify = false;
        }
        if(componentInstance!=null){
            if(componentInstance instanceof ComponentPage) {
                fileOperate.saveComponentPage((ComponentPage) componentInstance);
            }
            // After the page, the ComponentText items of every workarea are written in list order;
            // other component kinds are not written by this method.
            for(WorkareaView workareaItem:workareaList){
                for(ComponentBase componentXc:workareaItem.mComponentList){
                    if(componentXc instanceof ComponentPage){
                        continue;
                    }
                    if(componentXc instanceof ComponentText) {
                        fileOperate.saveComponentText((ComponentText) componentXc);
                    }
              }
            }
        }
        return  true;
    }

    /**
     * 保存标签明细到本地数据库中
     */
    public static String saveLabelDetail(Handler controlHandler, List<WorkareaView> workareaList, String saveName, int iMode) {
        if(workareaList.size()==0){
            return null;
        }
        // The helper is built from the first workarea's context. createNewDbDetail runs once
        // before the per-workarea inserts, which all use saveName and follow list order.
        SQLiteImpl db = new SQLiteImpl(workareaList.get(0).mContext, "printer.db");
        //初始化数据
        db.createNewDbDetail(saveName);
        for (WorkareaView workarea : workareaList) {
            db.insertNewDbDetail(saveName, workarea.mComponentList);
            workarea.mDesignIsModify = false;
        }
        return saveName;
    }

    public void saveBitmap(Bitmap bitmap) {
        // The file is named by the current time in milliseconds under <root>/barcode; a file of
        // that name is deleted first. The JPEG is written at quality 90, and errors are printed
        // rather than thrown.
        File f = new File(AppStorage.root() + "/barcode", System.currentTimeMillis() + ".jpg");
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            int newHeight = 100;
            int newWidth = 100;
            if (width > height) {
                newWidth = (int) (100 * width / newHeight);
                newHeight = 100;
            } else {
                newHeight = (int) (100 * height / newWidth);
                newWidth = 100;
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, false);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static int parseDbTag(String strTag) {
        int iRet = 0;
        // Returns 1 for "PAGE" and 0 for every other tag.
        if (strTag.equals("PAGE")) {
            iRet = 1;
        }
        return iRet;
    }

    public ComponentBase addComponentXXX(String strTag) {
        ComponentBase componentInstance = null;
        // PAGE reuses the page at index 0 or inserts a new one there, never appending a second.
        // Other tags append a new component, and text-like kinds start with an empty depend list.
        // An unknown tag adds nothing and returns null. Nothing is selected, redrawn or flagged as
        // modified.
        if (strTag.equals("PAGE")) {
            if (mComponentList.size() > 0 && mComponentList.get(0) instanceof ComponentPage) {
                componentInstance = mComponentList.get(0);
            }
            if (componentInstance == null) {
                Log.e("new ComponentPage", "1111");
                componentInstance = new ComponentPage(this);
                mComponentList.add(0, componentInstance);
            }
            return componentInstance;
        } else if (strTag.equals("TEXT")) {
            componentInstance = new ComponentText(this);
            componentInstance.getDependList().clear();
            mComponentList.add(componentInstance);
        } else if (strTag.equals("BARCODE")) {
            componentInstance = new ComponentOneDCode(this);
            componentInstance.getDependList().clear();
            mComponentList.add(componentInstance);
        } else if (strTag.equals("TWODCODE")) {
            componentInstance = new ComponentTwoDCode(this);
            componentInstance.getDependList().clear();
            mComponentList.add(componentInstance);
        } else if (strTag.equals("MULTIGROUPTEXT")) {
            componentInstance = new ComponentMultiGroupText(this);
            componentInstance.getDependList().clear();
            mComponentList.add(componentInstance);
        } else if (strTag.equals("IMAGE")) {
            componentInstance = new ComponentImage(this);
            mComponentList.add(componentInstance);
        } else if (strTag.equals("SHAPE")) {
            componentInstance = new ComponentShape(this, ComponentShape.ShapeEnum.Rectangle);
            mComponentList.add(componentInstance);
        } else if (strTag.equals("COMPONENT_LINE")) {
            componentInstance = new ComponentLine(this, false);
            mComponentList.add(componentInstance);
        }
        return componentInstance;
    }

    public void addComponentXXX(String strTag, Cursor cursor) {
        ComponentBase componentInstance = null;
        // Same dispatch as the one-argument form, then the component reads its settings from
        // cursor; an unknown tag reads nothing.
        if (strTag.equals("PAGE")) {
            if (mComponentList.size() > 0 && mComponentList.get(0) instanceof ComponentPage) {
                componentInstance = mComponentList.get(0);
            }
            if (componentInstance == null) {
                Log.e("new ComponentPage", "2222");
                componentInstance = new ComponentPage(this);
                mComponentList.add(0, componentInstance);
            }
            componentInstance.loadSelf(cursor);
            return;
        } else if (strTag.equals("TEXT")) {
            componentInstance = new ComponentText(this);
            componentInstance.getDependList().clear();
            mComponentList.add(componentInstance);
        } else if (strTag.equals("BARCODE")) {
            componentInstance = new ComponentOneDCode(this);
            componentInstance.getDependList().clear();
            mComponentList.add(componentInstance);
        } else if (strTag.equals("TWODCODE")) {
            componentInstance = new ComponentTwoDCode(this);
            componentInstance.getDependList().clear();
            mComponentList.add(componentInstance);
        } else if (strTag.equals("MULTIGROUPTEXT")) {
            componentInstance = new ComponentMultiGroupText(this);
            componentInstance.getDependList().clear();
            mComponentList.add(componentInstance);
        } else if (strTag.equals("IMAGE")) {
            componentInstance = new ComponentImage(this);
            mComponentList.add(componentInstance);
        } else if (strTag.equals("SHAPE")) {
            componentInstance = new ComponentShape(this, ComponentShape.ShapeEnum.Rectangle);
            mComponentList.add(componentInstance);
        } else if (strTag.equals("COMPONENT_LINE")) {
            componentInstance = new ComponentLine(this, false);
            mComponentList.add(componentInstance);
        }
        if (componentInstance != null) {
            componentInstance.loadSelf(cursor);
        }
    }

    /**
     * 删除所有view
     */
    public void removeAllComponent() {
        // Same as deleteAllViews; the page goes too.
        deleteAllViews();
    }

    /**
     * 删除所有view
     */
    public void deleteAllViews() {
        // The page is removed as well and the selection list is left as it is. setDisplayArea,
        // setPageSize, setPageSize2 and addComponentXXX("PAGE") put a page back at index 0, which
        // the page getters and zoomPage need.
        mComponentList.clear();
    }

    private class AttribOfSelectComponent {
        /**
         * The component pointInSelf matched.
         */
        public ComponentBase component;
        /**
         * pointInSelf's result: 0 is a hit on the body, which touchMove moves; a value above 0
         * makes touchMove stretch; -1 means no hit.
         */
        public int selectFlag = -1;
    }


    /**
     * 屏幕触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //分解二指或三只触摸事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On a down, touchDown runs. An up either takes the double-click path or records the
            // point, then the fragment shows the first selected component's position. A one-finger
            // move drags by the distance from lastPoint. Every event is consumed by returning
            // true.
            Log.e("Event_ActionMove", "MotionEvent.ACTION_DOWN ");
            touchDown(event.getX(), event.getY(), event.getPointerCount());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // touchDown stamps mLastTouchTime too, so the gap runs from the last down or up, this
            // gesture's own down included: a finger lifted 200 ms after touching also takes the
            // double-click path.
            if (System.currentTimeMillis() - mLastTouchTime < 350) {
                touchDbClick(event.getX(), event.getY());
            } else {
                if (printDesignActivity !=null) {
                    printDesignActivity.mLastTouchX = event.getX();
                    printDesignActivity.mLastTouchY = event.getY();
                }
            }
            if(mComponentSelectList.size()>0) {
                if (printDesignActivity !=null) {
                    printDesignActivity.showPositionInfoMm( mComponentSelectList.get(0));
                }
            }
            mLastTouchTime = System.currentTimeMillis();
        }  else if (event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
            Log.e("Event_ActionMove", "MotionEvent.ACTION_POINTER_DOWN ");
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Moves with more than one finger are only logged here.
            if (event.getPointerCount() > 1) {
                Log.e("Event_ActionMove", "MotionEvent.ACTION_MOVE Two");
            } else {
                Log.e("Event_ActionMove", "MotionEvent.ACTION_MOVE one");
                if(printDesignActivity !=null){
                    printDesignActivity.mLastTouchX = event.getX();
                    printDesignActivity.mLastTouchY = event.getY();
                }
                // lastPoint minus the current point is the distance since the last step; touchMove
                // subtracts that distance from lastPoint, leaving it at the current point for the
                // next move.
                if (!bLock) {
                    touchMove(lastPoint.x - event.getX(), lastPoint.y - event.getY());
                }
            }

        }
        return true;
    }

    private AttribOfSelectComponent checkActiveXSelect(List<ComponentBase> componentList, PointF pf) {
        // Scanning starts at 1, so the page at index 0 is never hit; every component whose
        // pointInSelf gives 0 or more becomes a candidate.
        List<AttribOfSelectComponent> alog = new ArrayList<>();
        for (int i = 1; i < componentList.size(); i++) {
            ComponentBase component = componentList.get(i);
            int selectFlag = component.pointInSelf(pf);
            if (selectFlag >= 0) {
                AttribOfSelectComponent tAlog = new AttribOfSelectComponent();
                tAlog.component = component;
                tAlog.selectFlag = selectFlag;
                alog.add(tAlog);
            }
        }
        // With no candidate the caller treats the touch as landing on empty area.
        if (alog.size() == 0)
            return null;
        int index = 0;
        AttribOfSelectComponent tAlog = alog.get(0);
        // The candidate with the smallest width × height wins, so a small item on top of a large
        // one can be picked: 20 × 10 (200) loses to 5 × 5 (25). The comparison is strict, so on
        // equal areas the earlier entry wins. Rotation does not enter the area.
        float minArea = tAlog.component.getWidth() * tAlog.component.getHeight();
        for (int i = 1; i < alog.size(); i++) {
            AttribOfSelectComponent tAlog2 = alog.get(i);
            ComponentBase component = tAlog2.component;
            float width = component.getWidth();
            float height = component.getHeight();
            float selectedArea = width * height;
            if (selectedArea < minArea) {
                index = i;
                minArea = selectedArea;
            }
        }
        return alog.get(index);
    }

    /**
     * 双击控件
     *
     */
    private void touchDbClick(float x, float y) {
        // With nothing selected, a double tap opens the page-size dialog with the sizes truncated
        // to int (50.8 becomes 50) and records the point. Otherwise the first selected component,
        // if it is text, multi-group text, a 1D code or a 2D code, goes to the fragment's content
        // editor; other kinds are ignored.
        PointF pf = new PointF();
        pf.x = x;
        pf.y = y;
        if (mComponentSelectList.size() == 0) {
            if(printDesignActivity!=null){
                printDesignActivity.showPageSizeDlg("ModifyPageSize", (int) getPageWidth(),(int)getPageHeight());
            }
            if (printDesignActivity !=null) {
                printDesignActivity.mLastTouchX = x;
                printDesignActivity.mLastTouchY = y;
            }
            return;
        }
        ComponentBase selectedComponent = mComponentSelectList.get(0);
        if (selectedComponent instanceof ComponentText) {
            ComponentText tmpComponent = (ComponentText) selectedComponent;
            if (printDesignActivity !=null) {
                printDesignActivity.changeSelectComponentContent(tmpComponent);
            }
        }
        if (selectedComponent instanceof ComponentMultiGroupText) {
            ComponentMultiGroupText tmpComponent = (ComponentMultiGroupText) selectedComponent;
            if(printDesignActivity !=null){
                printDesignActivity.changeSelectComponentContent(tmpComponent);
            }
        }
        if (selectedComponent instanceof ComponentOneDCode) {
            ComponentOneDCode tmpComponent = (ComponentOneDCode) selectedComponent;
            if(printDesignActivity !=null){
                printDesignActivity.changeSelectComponentContent(selectedComponent);
            }
        }
        if (selectedComponent instanceof ComponentTwoDCode) {
            ComponentTwoDCode tmpComponent = (ComponentTwoDCode) selectedComponent;
            if(printDesignActivity !=null){
                printDesignActivity.changeSelectComponentContent(selectedComponent);
            }
        }
    }
    /**
     * x and y are scroll distances. Selected components with flag 0 move by the negated distance,
     * those with a positive flag stretch, and locked ones stay as they are. lastPoint follows the
     * finger from the down position: each distance is taken off it.
     */
    private void touchMove(float x, float y) {
        // The scroll distance is last minus current, so negating it gives the shift: a finger
        // moving 12 to the right gives x = -12 and xShift = 12. onStretching receives both the raw
        // distance and the shift.
        float xShift = -x;
        float yShift = -y;
        float dxShift=x;
        float dyShift=y;
        lastPoint.x -= x;
        lastPoint.y -= y;
        Log.e("TAG","xShift="+lastPoint.x+"/yShift="+lastPoint.x);
        Log.e("TAG","mComponentSelectList="+mComponentSelectList.size());
        // Only entries of the selection list change, and the modified flag is set only when an
        // unlocked one was moved or stretched. A redraw is requested every time.
        for (ComponentBase componentX : mComponentSelectList) {
            if (componentX.isSelected() == 0) {
                if (!componentX.isLocked()) {
                    componentX.onMoving(xShift, yShift);
                    componentX.layout();
                    setDesignIsModified();
                }
            } else if (componentX.isSelected() > 0) {
                if (!componentX.isLocked()) {
                    componentX.onStretching(dxShift, dyShift,xShift,yShift);
                    componentX.layout();
                    setDesignIsModified();
                }
            }
        }
        UpdateWindow();
    }

    public  void getWM()
    {
        // Takes the whole display's pixel width, not the view's, and gives it to the page built in
        // initView and to any page in the selection list.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        if (mPageView != null) {
            mPageView.setWidthPix(screenWidth);
        }
        for (int i = 0; i < mComponentSelectList.size(); i++) {
            ComponentBase componentX = mComponentSelectList.get(i);

            if (componentX instanceof ComponentPage) {
                ((ComponentPage) componentX).setWidthPix(screenWidth);

            }
        }
    }

    /**
     * Static, so every WorkareaView shares one point; touchDown resets it to the touch position
     * and touchMove steps it with each move.
     */
    private static PointF lastPoint=new PointF();

    private void touchLongPress(float x, float y) {
        // Runs from onSingleTapUp when no move or pinch came between down and up. The hit
        // component is selected only if it is not selected yet and the hit was on its body (flag
        // 0): the old selection is cleared and it becomes the sole and current one. A handle hit
        // selects nothing, and without a hit no redraw is requested.
        if (selectCcomponentX != null) {
            if (selectCcomponentX.component.isSelected() < 0) {
                unSelectAll();
                if (selectCcomponentX.selectFlag == 0) {
                    mComponentSelectList.add(0, selectCcomponentX.component);
                    selectCcomponentX.component.setSelected(selectCcomponentX.selectFlag);
                    if (printDesignActivity !=null) {
                        printDesignActivity.changeCurSelectComponent(mComponentSelectList.get(0));
                    }
                }
            }
            UpdateWindow();
        }
    }

    private void touchDown(float x, float y, int pointCount) {
        // Every down resets the shared lastPoint to the touch point before any move steps it.
        lastPoint.x=x;
        lastPoint.y=y;
            PointF pf = new PointF(x, y);
                // The hit test runs only when more than 450 ms have passed since the last down or
                // up; otherwise the previous result stays, so the second tap of a quick double tap
                // acts on the first tap's target.
                if (System.currentTimeMillis() - mLastTouchTime > 450) {
                    selectCcomponentX = null;
                    Log.e("test","checkActiveXSelect");
                    selectCcomponentX = checkActiveXSelect(mComponentList, pf);
            }
        mLastTouchTime = System.currentTimeMillis();
        if (printDesignActivity !=null) {
            // In dot-zoom mode a down only zooms: the fragment switches the mode off, the page
            // zooms at the touch point through the two-argument dotScale, every component re-lays
            // out, and the selection is left alone. Without a page at index 0 the call ends before
            // any selection change.
            if(printDesignActivity.bDotScale) {
                printDesignActivity.changeDotScaleStatus();
                ComponentBase componentBase = mComponentList.get(0);
                if (!(componentBase instanceof ComponentPage))
                    return;
                ComponentPage page = (ComponentPage) componentBase;
                page.dotScale(x, y);
                for (ComponentBase componentb : mComponentList) {
                    componentb.onScaling();
                    componentb.layout();
                }
                UpdateWindow();
                return;
            }
        }
        // A hit on a component that is already selected moves it to the front and stores the new
        // flag, body or handle, making it current. The break right after the remove and add stops
        // the for-each before it continues over the changed list.
        if (selectCcomponentX != null) {
            if (selectCcomponentX.component.isSelected() >= 0) {
                for (ComponentBase componentX : mComponentSelectList) {
                    if (componentX == selectCcomponentX.component) {
                        mComponentSelectList.remove(componentX);
                        mComponentSelectList.add(0, componentX);
                        componentX.setSelected(selectCcomponentX.selectFlag);
                        printDesignActivity.changeCurSelectComponent(mComponentSelectList.get(0));
                        break;
                    }
                }
            }else{
                // A hit on a component that is not selected clears the whole selection;
                // touchLongPress then selects it when the tap is released.
                for(ComponentBase componentX0:mComponentSelectList) {
                    componentX0.setSelected(-1);
                }
                mComponentSelectList.clear();
                printDesignActivity.changeCurSelectComponent(null);
            }
        }
        // A touch on empty area clears the selection and tells the fragment nothing is current.
        if(selectCcomponentX == null) {
            for(ComponentBase componentX0:mComponentSelectList) {
                componentX0.setSelected(-1);
            }

            mComponentSelectList.clear();
            if (printDesignActivity != null) {
                printDesignActivity.changeCurSelectComponent(null);
            }
        }
        // The fragment learns which workarea was touched on every down that is not a dot zoom.
        if (printDesignActivity != null) {
            printDesignActivity.setCurrentWorkarea(this);
        }
        if(selectCcomponentX == null) {
            if (printDesignActivity !=null) {
                printDesignActivity.mLastTouchX = x;
                printDesignActivity.mLastTouchY = y;
            }
        }
        UpdateWindow();
    }
    /**
     * 删除选中的控件
     */
    public void deleteComponent() {
        // Every component with a flag of 0 or above leaves both lists. After a removal i is set to
        // 0 and then incremented, so the scan restarts at index 1 and sees the shifted entries;
        // the page at index 0 is examined only on the first pass.
        for (int i = 0; i < mComponentList.size(); i++) {
            ComponentBase componentX = mComponentList.get(i);
            if (componentX.isSelected() >= 0) {
                setDesignIsModified();
                mComponentSelectList.remove(componentX);
                mComponentList.remove(i);
                i = 0;
            }
        }
        UpdateWindow();
    }

    /**
     * The dovetail (YanWei) is switched off here: every YanWei shape is removed and true is
     * returned. With none on this page nothing changes and false is returned, and the caller then
     * adds one as a shape.
     */
    public boolean toggleYanWei() {
        boolean bRemoved = false;
        // Removal goes through the iterator so the loop stays valid; removing from the list
        // directly inside the loop would throw ConcurrentModificationException.
        Iterator<ComponentBase> iterator = mComponentList.iterator();
        while (iterator.hasNext()) {
            ComponentBase componentX = iterator.next();
            if ((componentX instanceof ComponentShape) && ComponentShape.ShapeEnum.YanWei.getAlias()
                    .equals(((ComponentShape) componentX).getShapeAlias())) {
                componentX.setSelected(-1);
                mComponentSelectList.remove(componentX);
                iterator.remove();
                bRemoved = true;
            }
        }
        if (bRemoved) {
            setDesignIsModified();
            if (printDesignActivity != null) {
                printDesignActivity.changeCurSelectComponent(mComponentSelectList.size() > 0 ? mComponentSelectList.get(0) : null);
            }
            UpdateWindow();
        }
        return bRemoved;
    }
    private void centerHori(ComponentBase componentX) {
        // r2 is the diagonal angle, turned into rotation minus that angle plus π, and half the
        // diagonal times cos(r2) is added to half the page width. At 0° this gives W/2 − w/2: a 20
        // × 10 component on a 60-wide page gets left 20. At 90° the offset is −5, so left becomes
        // 25.
        double r2=Math.atan2(componentX.getHeight(),componentX.getWidth());
        float dd=(float) (float)Math.sqrt(Math.pow(componentX.getWidth(),2)+Math.pow(componentX.getHeight(),2))/2;
        float x=pageWidthMm/2;
        r2=Math.toRadians(componentX.getRotation())-(r2)+Math.PI;
        float     y2=(float)Math.sin(r2);
        x+=dd*(float)Math.cos(r2);
        Log.e("TAG","getleft pageWidthMm="+pageWidthMm);
        componentX.setLeft(x);
    }
    private void centerHoriBot(ComponentBase componentX) {
        // The left is computed as in centerHori. The top uses the full diagonal: at 0° it is H/2 −
        // h, so a 10-high component on a 40-high page gets top 10 and its bottom edge lies on the
        // page's middle line.
        double r2=Math.atan2(componentX.getHeight(),componentX.getWidth());
        float dd=(float) (float)Math.sqrt(Math.pow(componentX.getWidth(),2)+Math.pow(componentX.getHeight(),2))/2;
        float x=pageWidthMm/2;
        float y=pageHeightMm/2;
        r2=Math.toRadians(componentX.getRotation())-r2+Math.PI;
        float x2=(float)dd*(float)Math.sin(r2);
        x+=dd*(float)Math.cos(r2);
        componentX.setLeft(x);

        float ddX=(float)Math.sqrt(Math.pow(componentX.getWidth(),2)+Math.pow(componentX.getHeight(),2));
        r2=Math.atan2(componentX.getHeight(),componentX.getWidth());
        r2=Math.toRadians(componentX.getRotation())-r2+Math.PI;
        y-=ddX*(float)Math.sin(r2);
        componentX.setTop(y);
    }
    private void centerVert(ComponentBase componentX) {
        // Top is half the page height minus half the diagonal times sin(r2). At 0° that is H/2 −
        // h/2, 15 for a 10-high component on a 40-high page; at 90° a 20 × 10 component on that
        // page gets 30.
        double r2=Math.atan2(componentX.getHeight(),componentX.getWidth());
        float dd=(float) (float)Math.sqrt(Math.pow(componentX.getWidth(),2)+Math.pow(componentX.getHeight(),2))/2;
        float y=pageHeightMm/2;
        r2=Math.toRadians(componentX.getRotation())-r2+Math.PI;
        float      y2=(float)Math.sin(r2);
        float      x2=(float)Math.cos(r2);
        y-=dd*y2;
        componentX.setTop(y);

    }

    public void centerLayout(int iMode) {
        // Mode 0 centres horizontally, 1 vertically, 2 both; any other mode only re-lays out. The
        // page size used is pageWidthMm and pageHeightMm, and the modified flag is not set.
        for (ComponentBase componentX : mComponentSelectList) {
            if(iMode==0){
                centerHori(componentX);
            }else if(iMode==1){
                centerVert(componentX);
            }else if(iMode==2){
                centerHori(componentX);
                centerVert(componentX);
            }

            componentX.onPositionChanged();
            componentX.layout();
        }
        if (mComponentSelectList.size() > 0) {
            UpdateWindow();
        }
    }

    public void changeContent(ComponentBase componentX) {
        // For content changed elsewhere: the component recomputes from its content and re-lays
        // out, without marking the design as modified.
        Log.e("TAG","changeContent");
        componentX.onContentChanged();
        componentX.layout();
        UpdateWindow();
    }
    public void changeContent(ComponentBase componentX,String strLable) {
        // An empty string is ignored, so content cannot be cleared through this method.
        if(strLable.isEmpty()){
            return;
        }
        Log.e("TAG","changeContent2");
        if(componentX instanceof ComponentMultiGroupText) {
            ((ComponentMultiGroupText) componentX).setTextContent(strLable);
        }else{
            componentX.setTextContent(strLable);
        }
        componentX.onContentChanged();
        componentX.layout();
        UpdateWindow();
    }

    public void changeLeftMargin(float f) {
        // Only selected components with a flag of 0 or above take the new left. Neither the
        // modified flag nor the redraw happens when nothing is selected, and the flag is not set
        // otherwise either.
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX.isSelected() >= 0) {
                    componentX.setLeft(f);
                    componentX.onPositionChanged();
                    componentX.layout();
                }
            }
            UpdateWindow();
        }
    }

    public void changeRowSpace(float f) {
        // Only plain ComponentText takes row spacing; the modified flag is set even when nothing
        // is selected.
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentText) {
                    ComponentText tmpComponent = (ComponentText) componentX;
                    tmpComponent.setRowSpace(f);
                    componentX.layout();
                }
            }
            UpdateWindow();
        }
        setDesignIsModified();
    }

    /**
     * Like changeRowSpace, but onPositionChanged runs before layout.
     */
    public void changeColSpace(float f) {
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentText) {
                    ComponentText tmpComponent = (ComponentText) componentX;
                    tmpComponent.setColSpace(f);
                    componentX.onPositionChanged();
                    componentX.layout();
                }
            }
            UpdateWindow();
        }
        setDesignIsModified();

    }

    public void changeTopMargin(float f) {
        // Sets the same top on every selected component without checking its flag and requests no
        // redraw, so the change shows at the next UpdateWindow.
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                componentX.setTop(f);
                componentX.onPositionChanged();
                componentX.layout();
            }
        }
        setDesignIsModified();
    }

    public void changeRotateAngle(int iAngle) {
        String angleStr = String.format("angle is %d", iAngle);
        // The angle goes to every selected component whatever its flag, with onRotationChanged
        // before layout.
        for (int i = 0; i < mComponentSelectList.size(); i++) {
            ComponentBase componentX = mComponentSelectList.get(i);
            componentX.setRotation(iAngle);
            componentX.onRotationChanged();
            componentX.layout();
        }
        UpdateWindow();
        setDesignIsModified();
    }

    public void changeRotateAngle2(int iAngle) {
        String angleStr = String.format("angle is %d", iAngle);
        Log.e("TAG",angleStr);
        for (int i = 0; i < mComponentSelectList.size(); i++) {
            ComponentBase componentX = mComponentSelectList.get(i);
            componentX.setRotation(iAngle);
            componentX.onRotationChanged();
            componentX.layout();
            // After rotating, a component whose top is below 520 goes through onMoving with its
            // current left and its top plus 500 as the two arguments.
            if(componentX.getTop()<520){
                componentX.onMoving(componentX.getLeft(),componentX.getTop()+500);
            }
        }
        UpdateWindow();
        setDesignIsModified();
    }

    public void changeComponentWidth(float f) {
        // No redraw and no modified flag here; the same holds for changeComponentHeight.
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                componentX.setWidth(f);
                componentX.onSizeChanged();
                componentX.layout();
            }
        }
    }

    public void changeComponentHeight(float f) {
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                componentX.setHeight(f);
                componentX.onSizeChanged();
                componentX.layout();
            }
        }
    }

    public void changeBarcodeType(String strBarcodeFormat) {
        // Only 1D codes change, and no layout is run here, only a redraw; changeQRCodeType does
        // the same for 2D codes.
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentOneDCode) {
                    ComponentOneDCode tmpComponent = (ComponentOneDCode) componentX;
                    tmpComponent.setBarcodeFormat(strBarcodeFormat);
                }
            }
            UpdateWindow();
        }
    }

    public void changeQRCodeType(String strBarcodeFormat) {
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentTwoDCode) {
                    ComponentTwoDCode tmpComponent = (ComponentTwoDCode) componentX;
                    tmpComponent.setBarcodeFormat(strBarcodeFormat);
                }
            }
            UpdateWindow();
        }
    }

    public void changeBarcodeDisplayText(boolean displayText) {
        // The boolean becomes 1 or 0 for both kinds of code.
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentOneDCode) {
                    ComponentOneDCode tmpComponent = (ComponentOneDCode) componentX;
                    tmpComponent.setEnableShowHrt(displayText ? 1 : 0);
                }
                if (componentX instanceof ComponentTwoDCode) {
                    ComponentTwoDCode tmpComponent = (ComponentTwoDCode) componentX;
                    tmpComponent.setEnableShowHrt(displayText ? 1 : 0);
                }
            }
            UpdateWindow();
        }
    }

    public void changeImageOfComponentImage(String imagePath) {
        // onContentChanged follows each image change so the component recomputes from the new
        // picture; no layout call is made here.
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentImage) {
                    ComponentImage tmpComponentX = (ComponentImage) componentX;
                    tmpComponentX.changeImage(imagePath);
                    tmpComponentX.onContentChanged();
                }
            }
            UpdateWindow();
        }
    }

    public void changeImageOfComponentImage(int[] pixels, int width, int height) {
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentImage) {
                    ComponentImage tmpComponentX = (ComponentImage) componentX;
                    tmpComponentX.changeImage(pixels, width, height);
                    tmpComponentX.onContentChanged();
                }
            }
            UpdateWindow();
        }
    }

    public void setComponentImageShowAsBin(boolean showAsBin) {
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentImage) {
                    ComponentImage tmpComponentX = (ComponentImage) componentX;
                    tmpComponentX.setShowAsBin(showAsBin);
                }
            }
            UpdateWindow();
        }
    }

    /**
     * Only image components take the mode; the component lays itself out as part of setting it.
     */
    public void setImageAutoArrayMode(int autoArray) {
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentImage) {
                    ComponentImage tmpComponentX = (ComponentImage) componentX;
                    tmpComponentX.setAutoArrayModeAndLayout(autoArray);
                }
            }
            UpdateWindow();
        }
    }
    public void changeThickness(float width) {
        // Lines and shapes take the thickness; other kinds are left alone.
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentLine){
                    ((ComponentLine) componentX).setThinkness(width);
                }else if(componentX instanceof ComponentShape){
                    ((ComponentShape) componentX).setThinkness(width);
                }
            }
            UpdateWindow();
        }
    }
    /**
     * 改变字体大小
     *
     * @param fontSize
     */
    public void changeFontSize(int fontSize) {
        // Applies to the four text-bearing kinds in the selection, with onFontSizeChanged after
        // each set; other kinds are left alone.
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentText) {
                    ComponentText tmpComponentX = (ComponentText) componentX;
                    tmpComponentX.setFontSize(fontSize);
                    tmpComponentX.onFontSizeChanged();
                } else if (componentX instanceof ComponentMultiGroupText) {
                    ComponentMultiGroupText tmpComponentX = (ComponentMultiGroupText) componentX;
                    tmpComponentX.setFontSize(fontSize);
                    tmpComponentX.onFontSizeChanged();
                } else if (componentX instanceof ComponentOneDCode) {
                    ComponentOneDCode tmpComponentX = (ComponentOneDCode) componentX;
                    tmpComponentX.setFontSize(fontSize);
                    tmpComponentX.onFontSizeChanged();
                } else if (componentX instanceof ComponentTwoDCode) {
                    ComponentTwoDCode tmpComponentX = (ComponentTwoDCode) componentX;
                    tmpComponentX.setFontSize(fontSize);
                    tmpComponentX.onFontSizeChanged();
                }
            }
            UpdateWindow();
        }
    }
    public void changeImageGrayTh(int gryTh) {
        // Only image components take the gray threshold.
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentImage) {
                    ((ComponentImage) componentX).changeImageGrayTh(gryTh);
                }
            }
            UpdateWindow();
        }
    }

    /**
     * 改变字体名字
     *
     * @param fontPath
     * @param fontName
     */
    public void changeFontName(String fontPath, String fontName) {
        // Font path and name go to plain and multi-group text, followed by onFontNameChanged.
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentText) {
                    ComponentText tmpComponentX = (ComponentText) componentX;
                    tmpComponentX.setFontPath(fontPath);
                    tmpComponentX.setFontName(fontName);
                    tmpComponentX.onFontNameChanged();
                }
                if (componentX instanceof ComponentMultiGroupText) {
                    ComponentMultiGroupText tmpComponentX = (ComponentMultiGroupText) componentX;
                    tmpComponentX.setFontPath(fontPath);
                    tmpComponentX.setFontName(fontName);
                    tmpComponentX.onFontNameChanged();
                }
            }
            UpdateWindow();
        }
    }

    /**
     * Page settings live on the ComponentPage at index 0. Without one, these getters return fixed
     * fallbacks (0 here) and the setters do nothing; the setters request no redraw.
     */
    public float getGapSize() {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                return ((ComponentPage) componentInstance).getGapSize();
            }
        }
        return 0;
    }

    public void changeGapSize(int iPx) {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                ((ComponentPage) componentInstance).setGapSize(iPx);
            }
        }
    }

    /**
     * The speed is truncated to int, with 4 as the fallback.
     */
    public int getPrintSpeed() {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                return (int) ((ComponentPage) componentInstance).getSpeed();
            }
        }
        return 4;
    }

    public void setCutterEnable(boolean isEnable) {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                ((ComponentPage) componentInstance).setCutterEnable(isEnable);
            }
        }
    }

    public void changePrintSpeed(int iSpeed) {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                ((ComponentPage) componentInstance).setSpeed(iSpeed);
            }
        }
    }

    /**
     * Falls back to 8 without a page.
     */
    public float getDensity() {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                return ((ComponentPage) componentInstance).getDensity();
            }
        }
        return 8;
    }

    /**
     * Dots per mm is static on ComponentPage, so every workarea reads the same value; the page is
     * checked only for presence, with 8 as the fallback.
     */
    public float getPrinterDpi() {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                ComponentPage pageInstance = (ComponentPage) componentInstance;
                return ComponentPage.getDpm();
            }
        }
        return 8;
    }

    public void changeDensity(int iDensity) {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                ComponentPage page = ((ComponentPage) componentInstance);
                Log.e("TAG","changeDensity iDensity="+iDensity);
                page.setDensity(iDensity);
            }
        }
    }

    /**
     * Returns null without a page; generatePrintHeader then writes GAP 0 mm.
     */
    public PrinterEnumCollect.EnumSensor getSensor() {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                return ((ComponentPage) componentInstance).getSensor();
            }
        }
        return null;
    }

    public void changeSensor(PrinterEnumCollect.EnumSensor enumSensor) {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                ComponentPage page = ((ComponentPage) componentInstance);
                page.setSensor(enumSensor);
            }
        }
    }

    public void setPrintModeHeatOrThermal(PrinterEnumCollect.EnumPrintModeHeatTransfer enumSensor) {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                ComponentPage page = ((ComponentPage) componentInstance);
                page.setPrintModeHeatOrThermal(enumSensor);
            }
        }
    }

    public void setCutterMode(PrinterEnumCollect.EnumCutterMode iCutterEnable) {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                ComponentPage page = ((ComponentPage) componentInstance);
                page.setCutterMode(iCutterEnable);
            }
        }
    }

    public List<ComponentPage.Lace> getLaceConfig() {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                ComponentPage page = ((ComponentPage) componentInstance);
                return page.getLaceList();
            }
        }
        return null;
    }

    /**
     * Unlike the other page setters, this one requests a redraw.
     */
    public void saveLaceConfig(List<ComponentPage.Lace> listLace) {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                ComponentPage page = ((ComponentPage) componentInstance);
                page.setLaceList(listLace);
                UpdateWindow();
            }
        }
    }

    public PrinterEnumCollect.EnumPrintModeHeatTransfer getPrintModeHeatOrThermal() {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                ComponentPage page = ((ComponentPage) componentInstance);
                return page.getPrintModeHeatOrThermal();
            }
        }
        return null;
    }

    public PrinterEnumCollect.EnumCutterMode getCutterEnumMode() {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                ComponentPage page = ((ComponentPage) componentInstance);
                return page.getCutterEnumMode();
            }
        }
        return null;
    }

    public PrinterEnumCollect.EnumCutterMode getCutterMode() {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                ComponentPage page = ((ComponentPage) componentInstance);
                return page.getCutterMode();
            }
        }
        return null;
    }

    /**
     * Sets the static dots per mm on ComponentPage, so every page in every workarea takes it;
     * nothing happens when this workarea has no page at index 0, and nothing is re-laid out.
     */
    public void changeDpi(int idpi) {//px/mm
        float dpm = idpi;
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                ComponentPage page = ((ComponentPage) componentInstance);
                ComponentPage.setDpm(dpm);
            }
        }
    }

    public void changeOffset(int offset) {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                ((ComponentPage) componentInstance).setOffset(offset);
            }
        }
    }

    public float getOffset() {
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                return ((ComponentPage) componentInstance).getOffset();
            }
        }
        return 0;
    }

    public void setMultipleSelect(boolean bMultiSel) {
        bMultiSelect = bMultiSel;
    }

    public void changeTextBold(int isBold) {
        // Bold applies only to ComponentText, but every selected component is re-laid out;
        // changeTextItalic and changeTextUnderline work the same way.
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentText) {
                    ComponentText tmpComponentX = (ComponentText) componentX;
                    tmpComponentX.setBold(isBold);
                }
                componentX.layout();
            }
            UpdateWindow();
        }
        setDesignIsModified();
    }

    public void changeTextItalic(int isItalic) {
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentText) {
                    ComponentText tmpComponentX = (ComponentText) componentX;
                    tmpComponentX.setItalic(isItalic);
                }
                componentX.layout();
            }
            UpdateWindow();
        }
        setDesignIsModified();
    }

    public void changeTextUnderline(int isUnderline) {
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentText) {
                    ComponentText tmpComponentX = (ComponentText) componentX;
                    tmpComponentX.setUnderLine(isUnderline);
                }
                componentX.layout();
            }
            UpdateWindow();
        }
        setDesignIsModified();
    }

    public void changeTextStyle(int iStyle ) {
        // The style id goes unchanged to plain and multi-group text.
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentText) {
                    ComponentText tmpComponentX = (ComponentText) componentX;
                    tmpComponentX.changeTextStyle(iStyle);
                } else if (componentX instanceof ComponentMultiGroupText) {
                    ComponentMultiGroupText tmpComponentX = (ComponentMultiGroupText) componentX;
                    tmpComponentX.changeTextStyle(iStyle);
                }
                componentX.layout();
            }
            UpdateWindow();
        }
    }

    public void changeTextStyle3() {
        // Toggles between two style ids: a plain text in one of the five listed line styles gets
        // 101, any other gets 111. The list for multi-group text lacks SingleLine_AutoSpace, so
        // that style also gets 111 there.
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                int id = 111;
                if (componentX instanceof ComponentText) {
                    ComponentText tmpComponentX = (ComponentText) componentX;
                    if((tmpComponentX.getStyle()==EnumTextStyle.SingleLine_Normal)||
                            (tmpComponentX.getStyle()==EnumTextStyle.SingleLine_Stretch)||
                            (tmpComponentX.getStyle()==EnumTextStyle.MultipleLine)||
                            (tmpComponentX.getStyle()==EnumTextStyle.SingleLine_AutoSpace)||
                            (tmpComponentX.getStyle()==EnumTextStyle.SingleLine_AutoSpace2)) {
                        id=101;
                    }
                    tmpComponentX.changeTextStyle(id);
                } else if (componentX instanceof ComponentMultiGroupText) {
                    ComponentMultiGroupText tmpComponentX = (ComponentMultiGroupText) componentX;
                    if((tmpComponentX.getStyle()==EnumTextStyle.SingleLine_Normal)||
                            (tmpComponentX.getStyle()==EnumTextStyle.SingleLine_Stretch)||
                            (tmpComponentX.getStyle()==EnumTextStyle.MultipleLine)||
                            (tmpComponentX.getStyle()==EnumTextStyle.SingleLine_AutoSpace2)) {
                        id=101;
                    }
                    tmpComponentX.changeTextStyle(id);
                }
                componentX.layout();
            }
            UpdateWindow();
        }
    }

    /**
     * iCenterMode is not read: each call centres text, multi-group text and images horizontally on
     * the page. Multi-group text is measured again after centring and before onPositionChanged.
     */
    public void changeTextStyle2(int iCenterMode) {
        if (mComponentSelectList.size() > 0) {
            for (int i = 0; i < mComponentSelectList.size(); i++) {
                ComponentBase componentX = mComponentSelectList.get(i);
                if (componentX instanceof ComponentText) {
                    ComponentText tmpComponentX = (ComponentText) componentX;
                    centerHori(tmpComponentX);
                    tmpComponentX.onPositionChanged();
                } else if(componentX instanceof ComponentMultiGroupText) {
                    ComponentMultiGroupText tmpComponentX = (ComponentMultiGroupText) componentX;
                    centerHori(tmpComponentX);
                    tmpComponentX.measureRealSize();
                    tmpComponentX.onPositionChanged();
                }else if(componentX instanceof ComponentImage) {
                    ComponentImage tmpComponentX = (ComponentImage) componentX;
                    centerHori(tmpComponentX);
                    tmpComponentX.onPositionChanged();
                }
                componentX.layout();
            }
            UpdateWindow();
        }
    }
    public void auto(int mode) {
        // mode is not read. The method toggles: saved entries are restored and dropped, or else
        // vertical texts are collected and stacked down the page and kept for the next call. Any
        // exception is printed and ends the pass.
        try {
            // Restore path: each saved component gets back the top and height it had before the
            // last layout.
            if (componentTextList.size() > 0) {
                for (int i = 0; i < componentTextList.size(); i++) {
                    Map<String, Object> tempMap = componentTextList.get(i);
                    ComponentBase componentBase = (ComponentBase) tempMap.get("component");
                    componentBase.setTop((Float) tempMap.get("top"));
                    componentBase.setHeight((Float) tempMap.get("height"));
                    componentBase.setSelected(0);
                    componentBase.reLoadAllPara();
                    componentBase.setSelected(-1);
                }
                UpdateWindow();
                componentTextList.clear();
            } else {
                if (this.mComponentList.size() > 0) {
                    Map<String, Object> map = new HashMap<>();
                    // This sorts mComponentList itself by top, keeping the page at index 0. That
                    // also changes draw order. List.sort with a Comparator needs API level 24.
                    mComponentList.sort((m1, m2) -> (m1 instanceof ComponentPage) != (m2 instanceof ComponentPage)
                            ? ((m1 instanceof ComponentPage) ? -1 : 1)
                            : Float.compare(m1.getTop(), m2.getTop()));
                    // b becomes the smallest top of the ComponentText items not collected, 0 when
                    // there are none; ablem counts the characters of collected texts plus one per
                    // new group. Together they give the unit size b / ablem used below.
                    float b = 0;
                    int ablem = 0;
                    for (int i = 0; i < mComponentList.size(); i++) {
                        map = new HashMap<>();
                        // Texts qualify in a SingleCol style or when their content is a single
                        // character.
                        if (mComponentList.get(i) instanceof ComponentText) {
                            ComponentText componentText = (ComponentText) mComponentList.get(i);
                            Log.e("Tag", "Tag=" + componentText.getContent() + "/text.getStyle() =" + componentText.getStyle());
                            if ((componentText.getStyle() == EnumTextStyle.SingleCol_Stretch3) ||
                                    (componentText.getStyle() == EnumTextStyle.SingleCol_AutoSpace) ||
                                    (componentText.getStyle() == EnumTextStyle.SingleCol_Normal) ||
                                    (componentText.getStyle() == EnumTextStyle.SingleCol_Stretch) ||
                                    (componentText.getStyle() == EnumTextStyle.SingleCol_Stretch2) ||
                                    (componentText.getContent().length() == 1)) {
                                Log.e("Tag", "Tag=" + componentText.getContent());
                                // The sort keeps the page at index 0, so with a page present every
                                // text has i > 0; the else branch runs only when no page leads the
                                // list.
                                if (i > 0) {
                                    Map<String, Object> tempMap = null;
                                    for (Map<String, Object> tempMap1 : componentTextList) {
                                        // A text whose top is within 15 of an entry already
                                        // collected joins that entry's group: it takes its index
                                        // and adds no extra unit to ablem.
                                        if (Math.abs(componentText.getTop() - (float) tempMap1.get("top")) < 15) {
                                            tempMap = tempMap1;
                                            break;
                                        }
                                    }
                                    if (tempMap == null) {
                                        ablem += componentText.getContent().length();
                                        map.put("component", componentText);
                                        map.put("index", componentTextList.size());
                                        map.put("height", componentText.getHeight());
                                        map.put("top", componentText.getTop());
                                        componentTextList.add(map);
                                        ablem += 1;
                                    } else {
                                        map.put("component", componentText);
                                        map.put("index", tempMap.get("index"));
                                        map.put("top", componentText.getTop());
                                        map.put("height", componentText.getHeight());
                                        componentTextList.add(map);
                                    }
                                } else {
                                    ablem += componentText.getContent().length();
                                    map.put("component", componentText);
                                    map.put("index", componentTextList.size());
                                    map.put("top", componentText.getTop());
                                    componentTextList.add(map);
                                }
                            } else {
                                if ((b == 0) || (b > componentText.getTop())) {
                                    b = componentText.getTop();
                                }
                            }
                        } else if (mComponentList.get(i) instanceof ComponentMultiGroupText) {
                            ComponentMultiGroupText componentText = (ComponentMultiGroupText) mComponentList.get(i);
                            Log.e("TAG", "ComponentMultiGroupText text=" + componentText.getContent());
                            Log.e("TAG", "ComponentMultiGroupText getStyle=" + componentText.getStyle());
                            // Multi-group texts also qualify with a null style, and their length
                            // comes from getContentSize() instead of getContent().
                            if ((componentText.getStyle() == EnumTextStyle.SingleCol_Stretch3) ||
                                    (componentText.getStyle() == EnumTextStyle.SingleCol_AutoSpace) ||
                                    (componentText.getStyle() == EnumTextStyle.SingleCol_Normal) ||
                                    (componentText.getStyle() == EnumTextStyle.SingleCol_Stretch) ||
                                    (componentText.getStyle() == EnumTextStyle.SingleCol_Stretch2) ||
                                    (componentText.getStyle() == EnumTextStyle.SingleCol_Stretch3) ||
                                    (componentText.getStyle() == null) || (componentText.getContent().length() == 1)) {
                                Map<String, Object> tempMap = null;
                                for (Map<String, Object> tempMap1 : componentTextList) {
                                    if (Math.abs(componentText.getTop() - (float) tempMap1.get("top")) < 15) {
                                        tempMap = tempMap1;
                                        break;
                                    }
                                }
                                if (tempMap == null) {
                                    ablem += componentText.getContentSize().length();
                                    map.put("component", componentText);
                                    map.put("index", componentTextList.size());
                                    map.put("height", componentText.getHeight());
                                    map.put("top", componentText.getTop());
                                    componentTextList.add(map);
                                    ablem += 1;
                                } else {
                                    map.put("component", componentText);
                                    map.put("index", tempMap.get("index"));
                                    map.put("top", componentText.getTop());
                                    map.put("height", componentText.getHeight());
                                    componentTextList.add(map);
                                }
                            }
                        }
                    }
                    // b or, when b is 0 or beyond the page, the page height, less 60. Example: a
                    // 100 mm page with no other texts gives 40; "AB" and "CDE" in separate groups
                    // add 2 + 1 + 3 + 1 = 7 units, so a unit is about 5.71.
                    b = b != 0 && !(b > pageHeightMm) ? b - 60 : pageHeightMm - 60;
                    for (int i = 0; i < componentTextList.size(); i++) {
                        Map<String, Object> tempMap = componentTextList.get(i);
                        if (tempMap.get("component") instanceof ComponentText) {
                            ComponentText componentText = (ComponentText) tempMap.get("component");
                            Log.e("TAG", "text=" + componentText.getContent() + "/getTop=" + tempMap.toString());
                            // Height is one unit per character: 11.43 for "AB" and 17.14 for "CDE"
                            // in the example. The first entry goes to top 50.
                            componentText.setHeight((b / ablem) * componentText.getContent().length());
                            if (i == 0) {
                                componentText.setTop(50);
                            } else {
                                // A group head (index equal to its position) or a member of group
                                // 0 goes one unit below the entry just before it; any other member
                                // goes below the entry before its group's head, so it gets the
                                // head's top. In the example "CDE" lands at 50 + 11.43 + 5.71 ≈
                                // 67.14.
                                if ((i == (int) tempMap.get("index")) || ((int) tempMap.get("index") == 0)) {
                                    ComponentBase oldComponent = (ComponentBase) componentTextList.get(i - 1).get("component");
                                    componentText.setTop(oldComponent.getTop() + oldComponent.getHeight() + ((b / ablem) * 1));
                                } else {
                                    ComponentBase oldComponent = (ComponentBase) componentTextList.get((int) tempMap.get("index") - 1).get("component");
                                    componentText.setTop(oldComponent.getTop() + oldComponent.getHeight() + ((b / ablem) * 1));
                                }
                            }
                            Log.e("TAG", "text.getTop() " + i + "=" + componentText.getTop());
                            // reLoadAllPara runs with the component marked selected and it is
                            // unmarked afterwards; mComponentSelectList is not changed.
                            componentText.setSelected(0);
                            componentText.reLoadAllPara();
                            componentText.setSelected(-1);
                        }
                        if (tempMap.get("component") instanceof ComponentMultiGroupText) {
                            ComponentMultiGroupText componentText = (ComponentMultiGroupText) tempMap.get("component");
                            Log.e("TAG", "text=" + componentText.getContentSize() + "/getTop=" + tempMap.toString());
                            componentText.setHeight((b / ablem) * componentText.getContentSize().length());
                            if (i == 0) {
                                componentText.setTop(50);
                            } else {
                                if ((i == (int) tempMap.get("index")) || ((int) tempMap.get("index") == 0)) {
                                    ComponentBase NewMap = (ComponentBase) componentTextList.get(i - 1).get("component");
                                    componentText.setTop(NewMap.getTop() + NewMap.getHeight() + ((b / ablem) * 1));
                                } else {
                                    ComponentBase NewMap = (ComponentBase) componentTextList.get((int) tempMap.get("index") - 1).get("component");
                                    componentText.setTop(NewMap.getTop() + NewMap.getHeight() + ((b / ablem) * 1));
                                }
                            }
                            Log.e("TAG", "text.getTop() " + i + "=" + componentText.getTop());
                            componentText.setSelected(0);
                            componentText.reLoadAllPara();
                            componentText.setSelected(-1);
                        }
                    }
                    UpdateWindow();
                }
            }
        }catch (Exception e1){
            e1.printStackTrace();
        }
    }

    public void setDisplayArea(float x, float y, float widthMm, float heightMm) {
        // Makes sure a page sits at index 0, inserting a new one in front when needed, then stores
        // the rectangle and hands it to that page.
        if (mComponentList.size() == 0) {
            Log.e("new ComponentPage", "3333");
            ComponentPage page = new ComponentPage(this);
            mComponentList.add(0, page);
        } else {
            ComponentBase component = mComponentList.get(0);
            if (!(component instanceof ComponentPage)) {
                ComponentPage page = new ComponentPage(this);
                mComponentList.add(0, page);
            }
        }
        mDisplayArea.left = x;
        mDisplayArea.top = y;
        mDisplayArea.right = x + widthMm;
        mDisplayArea.bottom = y + heightMm;
        ((ComponentPage) mComponentList.get(0)).setDisplayArea(x, y, widthMm, heightMm);
    }
    public void setPageSize2(float widthMm, float heightMm) {
        Log.e("TAG new ComponentPage", "widthMm=" + widthMm + "/heightMm=" + heightMm);
        if (mComponentList.size() == 0) {
            Log.e("new ComponentPage", "5555");
            ComponentPage page = new ComponentPage(this);
            mComponentList.add(0, page);
        } else {
            ComponentBase component = mComponentList.get(0);
            if (!(component instanceof ComponentPage)) {
                Log.e("new ComponentPage", "6666");
                ComponentPage page = new ComponentPage(this);
                mComponentList.add(0, page);
            }
        }
        // rabixW and rabixH are new over old size: going from 40 × 30 to 60 × 45 gives 1.5 and
        // 1.5. Before any page size has been set the old sizes are 0, and the ratios come out
        // infinite.
        ComponentPage pageTemp = (ComponentPage) mComponentList.get(0);
        rabixW=widthMm/pageWidthMm;
        rabixH=heightMm/pageHeightMm;
        Log.e("new ComponentPage", "rabixW="+rabixW+"/rabixH="+rabixH);
        pageTemp.setWidth(widthMm);
        pageTemp.setHeight(heightMm);
        pageWidthMm = widthMm;
        pageHeightMm = heightMm;
        pageTemp.setDisplayArea(mDisplayArea.left, mDisplayArea.top, mDisplayArea.width(), mDisplayArea.height());
        pageTemp.layoutPage();
        // Each component is flagged selected for the rescale and set back to -1 at the end, so
        // components listed in mComponentSelectList keep their place there but lose their flag.
        for (ComponentBase componentX : mComponentList) {
            if (componentX instanceof ComponentPage) {
                continue;
            }
            componentX.setSelected(0);
            // Top and left scale by their own ratio (top 10 becomes 15, left 8 becomes 12 in the
            // example), but centerHori below then replaces the left, using the already updated
            // pageWidthMm.
            componentX.setTop(componentX.getTop()*rabixH);
            componentX.setLeft(componentX.getLeft()*rabixW);
            // Font sizes scale by the product of both ratios, 2.25 in the example, so a 12 font
            // becomes 27. A plain text wider than twice its font size is also switched to
            // SingleLine_Normal; the two branches for multi-group text do the same.
            if (componentX instanceof ComponentText) {
                if(componentX.getWidth()>((ComponentText) componentX).getFontSize()*2){
                    ((ComponentText) componentX).setFontSize(((ComponentText) componentX).getFontSize() * rabixH*rabixW);
                    ((ComponentText) componentX).setStyle(EnumTextStyle.SingleLine_Normal);
                    ((ComponentText) componentX).onFontNameChanged();
                }else{
                    ((ComponentText) componentX).setFontSize(((ComponentText) componentX).getFontSize() * rabixH*rabixW);
                    ((ComponentText) componentX).onFontNameChanged();
                }
            }else if (componentX instanceof ComponentMultiGroupText) {
                if(componentX.getWidth()>((ComponentMultiGroupText) componentX).getFontSize()*2){
                    ((ComponentMultiGroupText) componentX).setFontSize(((ComponentMultiGroupText) componentX).getFontSize() * rabixH*rabixW);
                    ((ComponentMultiGroupText) componentX).onFontNameChanged();
                }else{
                    ((ComponentMultiGroupText) componentX).setFontSize(((ComponentMultiGroupText) componentX).getFontSize() * rabixH*rabixW);
                    ((ComponentMultiGroupText) componentX).onFontNameChanged();
                }
            }
            // Height also scales by both ratios: a height of 5 becomes 11.25 in the example.
            componentX.setHeight(componentX.getHeight()*rabixH*rabixW);

            centerHori(componentX);

            componentX.reLoadAllPara();
            componentX.layout();
            componentX.setSelected(-1);
            Log.e("new ComponentPage", "6666componentX="+componentX.getContent());
        }
        UpdateWindow();
    }
    public void setPageSize(float widthMm, float heightMm) {
        Log.e("TAG new ComponentPage", "widthMm=" + widthMm + "/heightMm=" + heightMm);
        // Same page-ensuring step as setPageSize2 and setDisplayArea.
        if (mComponentList.size() == 0) {
            Log.e("new ComponentPage", "5555");
            ComponentPage page = new ComponentPage(this);
            mComponentList.add(0, page);
        } else {
            ComponentBase component = mComponentList.get(0);
            if (!(component instanceof ComponentPage)) {
                Log.e("new ComponentPage", "6666");
                ComponentPage page = new ComponentPage(this);
                mComponentList.add(0, page);
            }
        }
        ComponentPage pageTemp = (ComponentPage) mComponentList.get(0);
        pageTemp.setWidth(widthMm);
        pageTemp.setHeight(heightMm);
        pageWidthMm = widthMm;
        pageHeightMm = heightMm;
        pageTemp.setDisplayArea(mDisplayArea.left, mDisplayArea.top, mDisplayArea.width(), mDisplayArea.height());
        pageTemp.layoutPage();
        // Unlike setPageSize2, components keep their positions and sizes; each only reloads its
        // parameters against the new page.
        for (ComponentBase componentX : mComponentList) {
            if (componentX instanceof ComponentPage) {
                continue;
            }
            componentX.reLoadAllPara();
            Log.e("new ComponentPage", "6666componentX="+componentX.getContent());
        }
        UpdateWindow();
    }
    public float getPageWidth() {
        // 0 when index 0 is not a page; surfaceChanged passes these values to setPageSize on its
        // first call.
        if (mComponentList.size() > 0) {
            ComponentBase component = mComponentList.get(0);
            if (component instanceof ComponentPage) {
                return component.getWidth();
            }
        }
        return 0;
    }

    public float getPageHeight() {
        if (mComponentList.size() > 0) {
            ComponentBase component = mComponentList.get(0);
            if (component instanceof ComponentPage) {
                return ((ComponentPage) component).getHeight();
            }
        }
        return 0;
    }

    public int getDpm() {
        // Truncates the static dots per mm: 11.8 gives 11.
        return (int) ComponentBase.getDpm();
    }

    public void setLock(boolean isLocked) {
        // Applies to every selected component without a redraw or the modified flag; touchMove
        // leaves locked components where they are.
        for (int i = 0; i < mComponentSelectList.size(); i++) {
            ComponentBase componentX = mComponentSelectList.get(i);
            componentX.setLocked(isLocked);
        }
    }

    /**
     * The new state is the opposite of the current component's (index 0 of the selection) and is
     * set on every selected component, so a mixed selection ends up all locked or all unlocked.
     * Nothing happens with nothing selected.
     */
    public void toggleLockSelected() {
        if (mComponentSelectList.size() == 0) {
            return;
        }
        boolean isLocked = !mComponentSelectList.get(0).isLocked();
        setLock(isLocked);
        setDesignIsModified();
        UpdateWindow();
        if (printDesignActivity != null) {
            printDesignActivity.toastLock(isLocked);
        }
    }

    /**
     * 缩放页面
     */
    public void zoomPage(int iZoomMode) {
        // Reads index 0 without a size check, so an empty list throws IndexOutOfBoundsException;
        // newLabel calls it before clearing the list. Mode 0 first re-lays out the page, then
        // every mode goes to scalePage, and all components re-lay out for the new scale.
        ComponentBase componentInstance = mComponentList.get(0);
        if (!(componentInstance instanceof ComponentPage))
            return;
        ComponentPage page = (ComponentPage) componentInstance;
        if(iZoomMode==0){
            page.layoutPage();
        }
        page.scalePage(iZoomMode);
        for (ComponentBase componentb : mComponentList) {
            componentb.onScaling();
            componentb.layout();
        }
        UpdateWindow();
    }

    /**
     * Preview zoom by step: 0 fits the page to the display area, and each further step enlarges it
     * once more around its centre, as zoomPage(1) does, so step 2 shows it at three times the
     * fitted size. fScale is then a pinch step about the centre of the display area; 0 adds none.
     */
    public void onScale(int iStep, float fScale) {
        ComponentBase componentInstance = mComponentList.get(0);
        if (!(componentInstance instanceof ComponentPage))
            return;
        ComponentPage page = (ComponentPage) componentInstance;
        page.scalePage(0);
        for (int i = 0; i < iStep; i++) {
            page.scalePage(1);
        }
        if (fScale != 0) {
            page.dotScale(mDisplayArea.width() / 2, mDisplayArea.height() / 2, fScale);
        }
        for (ComponentBase componentb : mComponentList) {
            componentb.onScaling();
            componentb.layout();
        }
        UpdateWindow();
    }
    public void zoomComponent(int iZoomMode) {
        for (ComponentBase componentX : mComponentSelectList) {
            if (componentX instanceof ComponentText) {
                ComponentText tmpComponentX = (ComponentText) componentX;
                float fontSize = tmpComponentX.getFontSize();
                // Steps the font by 10 in the direction of iZoomMode's sign and leaves it at 0. A
                // result of 0 or below becomes 2: 8 − 10 = −2 gives 2.
                if (iZoomMode > 0) {
                    fontSize += 10;
                }else if (iZoomMode < 0) {
                    fontSize -= 10;
                    if(fontSize<=0){
                        fontSize=2;
                    }
                }
                tmpComponentX.setFontSize(fontSize);
                tmpComponentX.onFontSizeChanged();
            }else if (componentX instanceof ComponentMultiGroupText) {
                ComponentMultiGroupText tmpComponentX = (ComponentMultiGroupText) componentX;
                float fontSize = tmpComponentX.getFontSize();
                if (iZoomMode > 0) {
                    fontSize += 10;
                }else if (iZoomMode < 0) {
                    fontSize -= 10;
                    if(fontSize<=0){
                        fontSize=2;
                    }
                }
                tmpComponentX.setFontSize(fontSize);
                tmpComponentX.onFontSizeChanged();
            }
        }
        UpdateWindow();
    }

    public boolean isHaveSelectComponent() {
        return mComponentSelectList.size() > 0;
    }

    /**
     * 控件变化后，需要更新一下
     */
    public void UpdateWindow() {
        // Requests made before the first surfaceChanged are dropped; surfaceChanged sets bInit and
        // then calls this itself, so earlier edits still appear.
        if(bInit){
            bInvalidate=true;
        }
    }

    private void setComponentSelected(ComponentBase componentX) {
        // Appends, so callers run unSelectAll first to make the new component index 0 and
        // therefore current.
        componentX.setSelected(0);
        mComponentSelectList.add(componentX);
    }

    public void unSelectAll() {
        Iterator<ComponentBase> iterator;
        ComponentBase component;
        // Each flag goes back to -1 as the component leaves the list; removing through the
        // iterator keeps the loop valid. No redraw is requested.
        iterator = mComponentSelectList.iterator();
        while (iterator.hasNext()) {
            component = iterator.next();
            component.setSelected(-1);
            iterator.remove();
        }
    }

    /**
     * Makes componentX the only selection and the fragment's current component, as a tap on it
     * does. Returns false, changing nothing, when it is not a component of this workarea or is the
     * page.
     */
    public boolean selectComponent(ComponentBase componentX) {
        // The page cannot be selected this way, matching checkActiveXSelect, which never hits it.
        if (!mComponentList.contains(componentX) || (componentX instanceof ComponentPage)) {
            return false;
        }
        unSelectAll();
        setComponentSelected(componentX);
        UpdateWindow();
        if (printDesignActivity != null) {
            printDesignActivity.changeCurSelectComponent(mComponentSelectList.get(0));
        }
        return true;
    }

    /**
     * 添加文本控件,并设置所有的都为失效状态，然后添加控件为active
     */
    public void addComponentText(String text) {
        // The new component goes to the end of the list, so it is drawn above the others, and it
        // becomes the only and current selection.
        if(!bIsFocus)return;
        ComponentText componentX = new ComponentText(this, text);
            // New text starts in SingleCol_AutoSpace, one of the styles auto collects.
            componentX.setStyle(EnumTextStyle.SingleCol_AutoSpace);
        mComponentList.add(componentX);
        unSelectAll();
        setComponentSelected(componentX);
        UpdateWindow();
        printDesignActivity.changeCurSelectComponent(mComponentSelectList.get(0));
        setDesignIsModified();
    }
    /**
     * 添加文本控件,并设置所有的都为失效状态，然后添加控件为active
     */
    public void addComponentText2(String text,int dw,int dh) {
        // Same steps as addComponentText, with dw and dh passed to the constructor and the style
        // left as the constructor sets it.
        if(!bIsFocus)return;
        ComponentText componentX = new ComponentText(this, text,dw,dh);
        mComponentList.add(componentX);
        unSelectAll();setComponentSelected(componentX);
        UpdateWindow();
        printDesignActivity.changeCurSelectComponent(mComponentSelectList.get(0));
        setDesignIsModified();
    }

    /**
     * 添加一维码控件,并设置所有的都为失效状态，然后添加控件为active
     */
    public void addComponentOneDCode(String text) {
        if(!bIsFocus)return;
        // Same steps as addComponentText for a 1D code; addComponentTwoDCode follows them for a 2D
        // code.
        ComponentOneDCode componentX = new ComponentOneDCode(this, text);
        mComponentList.add(componentX);
        unSelectAll();
        setComponentSelected(componentX);
        UpdateWindow();
        printDesignActivity.changeCurSelectComponent(mComponentSelectList.get(0));
        setDesignIsModified();
    }

    /**
     * 添加二维码控件,并设置所有的都为失效状态，然后添加控件为active
     */
    public void addComponentTwoDCode(String text) {
        if(!bIsFocus)return;
        ComponentTwoDCode componentX = new ComponentTwoDCode(this, text);
        mComponentList.add(componentX);
        unSelectAll();
        setComponentSelected(componentX);
        UpdateWindow();
        printDesignActivity.changeCurSelectComponent(mComponentSelectList.get(0));
        setDesignIsModified();
    }

    /**
     * 添加图片控件,并设置所有的都为失效状态，然后添加控件为active
     */
    public void addComponentImage() {
        if(!bIsFocus)return;
        // loadDefaultPara runs after the component is in the list and before it is selected.
        ComponentImage componentX = new ComponentImage(this);
        mComponentList.add(componentX);
        componentX.loadDefaultPara();
        unSelectAll();
        setComponentSelected(componentX);
        UpdateWindow();
        printDesignActivity.changeCurSelectComponent(mComponentSelectList.get(0));
        setDesignIsModified();
    }

    /**
     * Adds the default logo image (loadDefaultPara loads it) like addComponentImage, but without
     * the focus check, so the fragment can put one on every page of the label.
     */
    public void addComponentImage2() {
        ComponentImage componentX = new ComponentImage(this);
        mComponentList.add(componentX);
        componentX.loadDefaultPara();
        unSelectAll();
        setComponentSelected(componentX);
        UpdateWindow();
        printDesignActivity.changeCurSelectComponent(mComponentSelectList.get(0));
        setDesignIsModified();
    }

    /**
     * 添加形状控件,并设置所有的都为失效状态，然后添加控件为active
     */
    public void addComponentShape( int shapeId) {
        if(!bIsFocus)return;
        // shapeId is matched against each ShapeEnum value, and an id that matches none keeps
        // Rectangle. Line and Cutline become line components through addComponentBar and
        // addComponentVirtualBar; a shape that isSupport rejects adds nothing.
        ComponentShape.ShapeEnum shapEnum = ComponentShape.ShapeEnum.Rectangle;
        for (ComponentShape.ShapeEnum tmp : ComponentShape.ShapeEnum.values()) {
            if (tmp.getValue() == shapeId) {
                shapEnum = tmp;
                if (shapEnum == ComponentShape.ShapeEnum.Line || shapEnum == ComponentShape.ShapeEnum.Cutline) {
                    if(shapEnum==ComponentShape.ShapeEnum.Line) {
                        addComponentBar();
                    }else{
                        addComponentVirtualBar();
                    }
                    return;
                }
                break;
            }
        }
        if (!ComponentShape.isSupport(shapEnum))
            return;
        ComponentShape componentX = new ComponentShape(this, shapEnum);
        mComponentList.add(componentX);
        unSelectAll();
        setComponentSelected(componentX);
        UpdateWindow();
        printDesignActivity.changeCurSelectComponent(mComponentSelectList.get(0));
        setDesignIsModified();
    }
    public void addComponentBox() {
        if(!bIsFocus)return;
        // Same steps as addComponentImage, with loadDefaultPara before selection.
        ComponentBox componentX = new ComponentBox(this);
        mComponentList.add(componentX);
        componentX.loadDefaultPara();
        unSelectAll();
        setComponentSelected(componentX);
        UpdateWindow();
        printDesignActivity.changeCurSelectComponent(mComponentSelectList.get(0));
        setDesignIsModified();
    }

    /**
     * 添加实线控件,并设置所有的都为失效状态，然后添加控件为active
     */
    public void addComponentBar() {
        if(!bIsFocus)return;
        // The false argument is the one addComponentVirtualBar passes as true; otherwise both
        // follow the same steps.
        ComponentLine componentX = new ComponentLine(this,false);
        mComponentList.add(componentX);
        unSelectAll();
        setComponentSelected(componentX);
        UpdateWindow();
        printDesignActivity.changeCurSelectComponent(mComponentSelectList.get(0));
        setDesignIsModified();
    }
    /**
     * 添加多组添加文本控件,并设置所有的都为失效状态，然后添加控件为active
     */
    public void addComponentMultiGroupText(int dw,int dh) {
        if(!bIsFocus)return;
        // The null list leaves the initial content to the constructor.
        ComponentMultiGroupText componentX = new ComponentMultiGroupText(this,dw,dh,null);
        mComponentList.add(componentX);
        unSelectAll();
        setComponentSelected(componentX);
        UpdateWindow();
        printDesignActivity.changeCurSelectComponent(mComponentSelectList.get(0));
       setDesignIsModified();
    }

    /**
     * Adds the text ahead of the text dialog that the fragment opens next: the new component is
     * selected and made current here, so the dialog edits it. The steps are those of
     * addComponentMultiGroupText.
     */
    public void addComponentMultiGroupTextStaged(int dw,int dh) {
        addComponentMultiGroupText(dw, dh);
    }
    /**
     * 添加多组添加文本控件,并设置所有的都为失效状态，然后添加控件为active
     */
    public void addComponentMultiGroupText2(int dw,int dh) {
        if(!bIsFocus)return;

        // Two preset lines seed the component, and its style is set by the id of
        // SingleLine_AutoSpace before it is selected.
        ArrayList<String> lstText=new ArrayList<>();
        lstText.add("  某某某店");
        lstText.add("13812345678");
        ComponentMultiGroupText componentX = new ComponentMultiGroupText(this,dw,dh,lstText,1);
        mComponentList.add(componentX);
        componentX.changeTextStyle(EnumTextStyle.SingleLine_AutoSpace.getId());
        unSelectAll();
        setComponentSelected(componentX);
        UpdateWindow();
        printDesignActivity.changeCurSelectComponent(mComponentSelectList.get(0));
        setDesignIsModified();
    }
    /**
     * 添加一个自适应花边
     */
    public void addComponentLace(int resId,Bitmap bm) {
        if(!bIsFocus)return;
        // Only bm and the vertical direction reach the constructor.
        ComponentLace componentX = new ComponentLace(this,bm, ComponentLace.DirEnum.VERT);
        mComponentList.add(componentX);
        unSelectAll();
        setComponentSelected(componentX);
        UpdateWindow();
        printDesignActivity.changeCurSelectComponent(mComponentSelectList.get(0));
        setDesignIsModified();
    }
    /**
     * 添加虚线控件,并设置所有的都为失效状态，然后添加控件为active
     */
    public void addComponentVirtualBar() {
        // There is no focus check here; addComponentShape reaches this method only after passing
        // its own.
        ComponentLine componentX = new ComponentLine(this,true);
        mComponentList.add(componentX);
        unSelectAll();
        setComponentSelected(componentX);
        UpdateWindow();
        printDesignActivity.changeCurSelectComponent(mComponentSelectList.get(0));
        setDesignIsModified();
    }

    public void changeBackgroundImagePath(String selectImageFilePath) {
        // The path is not read; only a redraw of the fixed background is requested.
        UpdateWindow();
    }

    public ComponentBase findComponentByName(String objName) {
        // Returns the first non-page component whose getObjName equals objName, or null.
        for (int i = 0; i < mComponentList.size(); i++) {
            ComponentBase componentX = mComponentList.get(i);
            if (componentX instanceof ComponentPage)
                continue;
            if (componentX.getObjName().equals(objName)) {
                return componentX;
            }
        }
        return null;
    }

    /**
     * 打印标签
     *
     * @param iTotalNum        打印次数
     * @param iSerialStartPage 每次打印的份数
     * @param iPageNumPerPaper 图形指令模式,0为GRAPHEX
     * @param iDireIndex       打印方向序号
     */
    public void print(int iTotalNum, int iSerialStartPage, int iPageNumPerPaper, int iDireIndex) {
        // Each round renders and sends the whole label once, then getNextSerialPrint steps serial
        // and Excel fields so the next round prints the following values. An iDireIndex outside
        // EnumDirectory.values() throws ArrayIndexOutOfBoundsException before anything is sent.
        for (int i = 0; i < iTotalNum; i++) {
            print(iSerialStartPage, iPageNumPerPaper, EnumDirectory.values()[iDireIndex]);
            getNextSerialPrint();
        }
    }

    public String generatePrintHeader(int widthMm, int heightMm, int iScreenPageNo,int iTotalNum,int iGap, WorkareaView workarea)
    {
        Log.e("TAG","printNum1="+iScreenPageNo+"/iTotalNum="+iTotalNum);
        // Every setting comes from the page found in the workarea argument, not in this view;
        // without a ComponentPage there, page stays null and the getSensor call throws
        // NullPointerException.
        ComponentPage page=null;
        for (ComponentBase componentX : workarea.getComponentList()) {
            if (componentX instanceof ComponentPage) {
                page = (ComponentPage) componentX;
                break;
            }
        }
        String strCmd = "";
        strCmd += String.format("SIZE %d mm,%d mm\r\n", widthMm, heightMm);
        PrinterEnumCollect.EnumSensor sensorStatus = page.getSensor();
        // GAP sensing gives GAP 3 mm and BLINE gives BLINE 3 mm; any other value, null included,
        // gives GAP 0 mm.
        if (sensorStatus == PrinterEnumCollect.EnumSensor.GAP) {
            strCmd += String.format("GAP 3 mm,0 mm\r\n");
        } else if (sensorStatus == PrinterEnumCollect.EnumSensor.BLINE) {
            strCmd += String.format("BLINE 3 mm,0 mm\r\n");
        }else {
            strCmd += String.format("GAP 0 mm,0 mm\r\n");
        }

        // Speed, density and offset are truncated to int.
        strCmd += String.format("SPEED %d\r\n", (int) (page.getSpeed()));
        Log.e("TAG","post changeDensity iDensity="+page.getDensity());
        strCmd += String.format("DENSITY %d\r\n", (int) page.getDensity());
        strCmd += String.format("OFFSET %d mm\r\n", (int) (page.getOffset()));
        // REFERENCE takes iGap times 8 as x and 0 as y: iGap 2 gives REFERENCE 16,0.
        strCmd += String.format("REFERENCE %d,%d\r\n", (int) ((float) (iGap) * 8), (int)0);

        PrinterEnumCollect.EnumPrintModeHeatTransfer enumPrintModeHeatTransfer = page.getPrintModeHeatOrThermal();
        String ribbonStr = "";
        // HEAT_TRANSFER turns the ribbon on and THERMAL_INDUCTION off; any other mode leaves the
        // ribbon line out.
        if (enumPrintModeHeatTransfer == PrinterEnumCollect.EnumPrintModeHeatTransfer.HEAT_TRANSFER) {
            ribbonStr = "SET RIBBON ON\r\n";
        } else if (enumPrintModeHeatTransfer == PrinterEnumCollect.EnumPrintModeHeatTransfer.THERMAL_INDUCTION) {
            ribbonStr = "SET RIBBON OFF\r\n";
        }
        PrinterEnumCollect.EnumCutterMode cutterEnum = page.getCutterEnumMode();
        String cutterStr = "";
        // Modes are compared by getVal(). CUTTER_OFF gives OFF; CUTTER_EVERY_LABEL gives BATCH,
        // and CUTTER_TASK gives BATCH only on the last page (iScreenPageNo equal to iTotalNum, for
        // example 3 of 3); everything else gives OFF. A null mode sends no cutter line.
        if (cutterEnum != null) {
            Log.e("TAG","cutterStr="+cutterEnum.getVal());
            if (cutterEnum.getVal() == PrinterEnumCollect.EnumCutterMode.CUTTER_OFF.getVal()) {
                cutterStr = "SET CUTTER OFF\r\n";
            } else if ((cutterEnum.getVal() == PrinterEnumCollect.EnumCutterMode.CUTTER_TASK.getVal() && (iScreenPageNo == iTotalNum)) ||
                    (cutterEnum.getVal() == PrinterEnumCollect.EnumCutterMode.CUTTER_EVERY_LABEL.getVal())
            ) {
                cutterStr = "SET CUTTER BATCH\r\n";
            } else {
                cutterStr = "SET CUTTER OFF\r\n";
            }
        }
        Log.e("TAG","cutterStr="+cutterStr);
        strCmd += ribbonStr;
        strCmd += cutterStr;
        // The header ends with a fixed block of settings and CLS, each line closed by CR LF.
        strCmd += "DIRECTION 0,0\r\nSET PEEL OFF\r\nSET TEAR OFF\r\nCODEPAGE 936\r\nSET RETSTATUS 1\r\nCLS\r\n";
        Log.e("TAG","post="+strCmd);
        return strCmd;
    }
    public void generatePrintBmp(Paint paint,Canvas canvas){
        // Prints every component, page included, in list order onto the caller's canvas.
        for (int i = 0; i < mComponentList.size(); i++) {
            ComponentBase component = mComponentList.get(i);
            component.print(paint,canvas);
        }
    }
    private void print(int iStartPage, int iPageNumPerPaper, EnumDirectory direction) {
        // A failure to create the log file is ignored and printing goes on.
        try {

            FileOperate.createFile(AppStorage.root() + "/BarLabel",
                    "log.txt", FileOperate.GetInstance().file);
        } catch (Exception e) {
        }
        if (bPrintAsGraph) {
            printGraph(iStartPage, iPageNumPerPaper, direction);
        }
    }
    //压缩编码图形数据，逐行与上一行异或后只记录非零字节
    private Graph EncodeTopixCompress(byte[] data, int iPwidth, int iPheigth, Bitmap bm, EnumDirectory direction)
    {
        // The width in dots and the height come from the 8-byte little-endian header that
        // funPrtBinData writes; only data is read, not the other arguments.
        int nSizeWidth = data[0] & 0xff | (data[1] & 0xff) << 8 | (data[2] & 0xff) << 16 | (data[3] & 0xff) << 24;
        int nSizeHeight = data[4] & 0xff | (data[5] & 0xff) << 8 | (data[6] & 0xff) << 16 | (data[7] & 0xff) << 24;
        // bios is bytes per row; funPrtBinData already rounds the width to a multiple of 8, so 24
        // dots give 3.
        int bios = (nSizeWidth + 7) / 8;
        int tot = 0;


        // Each row is built in its own list so that the total size is known before the output
        // buffer is allocated.
        List<Byte>[] lineData = new List[nSizeHeight];

        for (int i = 0; i < nSizeHeight; i++) {
            lineData[i] = new ArrayList<Byte>();
        }

        int temIndexT = 0;
        int tenIndexA = 0;

        // Rows are encoded from bottom to top, but every XOR reads the unchanged input, so the
        // order has no effect; they are copied out from top to bottom below.
        for (int y = nSizeHeight - 1; y >= 0; y--) {

            //每行首字节为区域标志
            lineData[y].add((byte) 0);
            // Three flag levels per row: tempb, kept at index 0, has a bit per group of 64 bytes;
            // temU a bit per 8-byte block of the current group; temN a bit per byte of the current
            // block. stepC, stepB and stepA are the bit positions, filled from the high bit down.
            byte temN = 0;
            int stepB = 0;
            int stepA = 0;
            byte temU = 0;
            int stepC = 0;
            byte tempb = 0;

            for (int x = 0; x < bios; x++) {
                byte nBaseVal = 0;
                // Row 0 is stored as it is; every other row is XORed with the row above, so a row
                // equal to its predecessor gives only zeros and costs just its flag byte.
                if (y == 0) {
                    nBaseVal = data[8 + x];
                } else {
                    int nBaseVal_index = (y - 1) * bios + x + 8;
                    int nBaseVal_index0 = y * bios + x + 8;
                    //与上一行数据做异或
                    nBaseVal = (byte) (data[nBaseVal_index0] ^ data[nBaseVal_index]);
                }

                //非零数据时写入标志和原数据
                if (nBaseVal != 0) {
                    // A slot for temN is reserved at the first non-zero byte of a block, and one
                    // for temU at the first non-zero block of a group. For a 16-byte row with only
                    // byte 1 = 5A and byte 9 = 03 the output is 80 C0 40 5A 40 03.
                    if (temN == 0) {
                        if (temU == 0) {
                            tenIndexA = lineData[y].size();
                            lineData[y].add(temU);
                        }
                        temIndexT = lineData[y].size();
                        lineData[y].add(temN);
                    }

                    // The flags are rewritten into their reserved slots after every stored byte,
                    // so each slot ends with all the bits of its block or group.
                    temN = (byte) (0x80 >> stepA | temN);
                    temU = (byte) (0x80 >> stepB | temU);
                    tempb |= 0x80 >> stepC;

                    lineData[y].add(nBaseVal);

                    lineData[y].set(0, tempb);
                    lineData[y].set(tenIndexA, temU);
                    lineData[y].set(temIndexT, temN);
                }

                // After the eighth byte of a block the block counter moves on and temN resets;
                // after the eighth block the group counter moves on and temU resets.
                if (stepA == 7) {
                    stepA = -1;
                    if (stepB == 7) {
                        stepC++;
                        temU = 0;
                        stepB = -1;
                    }
                    stepB++;
                    temN = 0;
                }
                stepA++;
            }

            tot += lineData[y].size();
        }

        byte[] pCompBuf = null;

        //写入数据
        int iIndex = 0;
        // Each row adds at least its flag byte, so pCompBuf stays null only for a zero-height
        // image, and the copy loop then does nothing.
        if (tot > 0) {
            pCompBuf = new byte[tot];
        }

        for (int i = 0; i < lineData.length; i++) {
            for (int g = 0; g < lineData[i].size(); g++) {
                pCompBuf[iIndex++] = lineData[i].get(g);
            }
        }

        Graph graph2 = new Graph(pCompBuf, tot);

        // width is reported in dots, a multiple of 8, and height in rows; size is the compressed
        // byte count the command announces.
        graph2.width = bios * 8;
        graph2.height = nSizeHeight;

        return graph2;

    }
    private class Graph {
        public byte[] data;
        /**
         * size is the number of bytes in data; width and height are filled in after construction.
         */
        int size = 0;
        int width = 0;
        int height = 0;

        public Graph(byte[] d, int s) {
            data = d;
            size = s;
        }

    }
    private void printGraph(int iStartPage, int iPageNumPerPaper, EnumDirectory direction) {
        // beginTime to beginTime2 covers rendering and packing, and beginTime to endTime also the
        // JPEG copy and compression; both times go into a toast.
        long beginTime = System.currentTimeMillis();
        float fdpm = getPageDpi();


        // Page millimetres times dots per mm, truncated: 40 mm at 8 gives 320. createBitmap
        // computes the same sizes for the bitmap itself.
        int iPwidth = (int) (pageWidthMm * fdpm);
        int iPheigth = (int) (pageHeightMm * fdpm);

        // The bitmap is drawn unrotated; direction only decides how funPrtBinData packs it.
        Bitmap bm = createBitmap(direction);

        Integer xPos = 0;
        Integer yPos = 0;

        byte[] data = funPrtBinData(bm, direction, false);

        long beginTime2 = System.currentTimeMillis();
        // Every print call writes a JPEG copy of the rendered label.
        saveBitmap(bm);

        Graph graph = null;

        // Both branches call the same encoder; only the command word chosen below differs.
        if (iPageNumPerPaper == 0)
        {
            graph = EncodeTopixCompress(data, iPwidth, iPheigth, bm, direction);
        }
        else
        {
            graph = EncodeTopixCompress(data, iPwidth, iPheigth, bm, direction);
        }


        long endTime = System.currentTimeMillis();
        String strTiem = String.format("\ufffd\ufffd\u02b1%d--------%d", beginTime2-beginTime,
                endTime - beginTime);
        Toast.makeText(mContext, strTiem, Toast.LENGTH_LONG).show();

        String strCommand = "";
        // 0 sends GRAPHEX, any other value GRAPH. The line gives x, y, width in dots, height in
        // rows and the byte count, ending with a comma before the raw bytes: a 320 × 240 bitmap
        // compressed to 5000 bytes gives GRAPHEX 0,0,320,240,5000,.
        if (iPageNumPerPaper == 0)
        {
            strCommand = String.format("GRAPHEX %d,%d,%d,%d,%d,",
                    xPos, yPos, graph.width, graph.height, graph.size);
        }
        else
        {
            strCommand = String.format("GRAPH %d,%d,%d,%d,%d,",
                    xPos, yPos, graph.width, graph.height, graph.size);
        }

        // The order is fixed: command text, compressed bytes, CR LF, then PRINT.
        sendPrintCmd(strCommand);
        sendPrintCmd(graph.data);

        sendPrintCmd("\r\n");

        // PRINT 1,n with n taken from iStartPage, which the public print passes from
        // iSerialStartPage.
        sendPrintCmd(String.format("PRINT 1,%d\r\n", iStartPage));
    }

    private byte[] getBinPixel(Bitmap bitmap) {
        // One byte per pixel, row-major, so a 320 × 240 page takes 76,800 bytes before packing.
        byte[] data = new byte[bitmap.getWidth() * bitmap.getHeight()];
        int temp = 0;

        for (int h = 0; h < bitmap.getHeight(); h++) {
            for (int w = 0; w < bitmap.getWidth(); w++) {
                // Masking off alpha leaves RGB; only pure black, whatever its alpha, becomes 1, a
                // dot to print. Even a near-black 0x010101 stays 0, so anti-aliased edges print as
                // blank.
                temp = bitmap.getPixel(w, h) & 0x00FFFFFF;
                if (temp > 0)
                    data[h * bitmap.getWidth() + w] = 0;
                else
                    data[h * bitmap.getWidth() + w] = 1;
            }
        }

        return data;
    }

    /**
     * Packs the bitmap into the layout EncodeTopixCompress reads: an 8-byte header with the padded
     * dots per output row and the number of output rows, each a little-endian int, then rows of
     * bytes with the first dot in the high bit. Portrait directions make bitmap columns into
     * output rows, swapping the header sizes; any other direction, null included, returns null.
     */
    private byte[] funPrtBinData(Bitmap bitmap, EnumDirectory direction, boolean bReverse) {
        int nBufLen = 0;
        int bytesOffset = 0;
        byte[] data = null;
        int iDotTmp = 0;
        int xx, yy;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] m_TmpBuf = getBinPixel(bitmap);

        if (direction == EnumDirectory.DIR_LANDSCAPE_0) {// 横放打印0度
            // Rows are rounded up to whole bytes: a 20-dot row becomes 24 dots, 3 bytes, so the
            // buffer is 3 × height + 8.
            nBufLen = (((width + 7) / 8) * 8) * height / 8 + 8;
            data = new byte[nBufLen];

            data[bytesOffset++] = (byte) ((((width + 7) / 8) * 8) & 0xFF);
            data[bytesOffset++] =
                    (byte) ((((width + 7) / 8) * 8) >> 8 & 0xFF);
            data[bytesOffset++] =
                    (byte) ((((width + 7) / 8) * 8) >> 16 & 0xFF);
            data[bytesOffset++] =
                    (byte) ((((width + 7) / 8) * 8) >> 24 & 0xFF);

            data[bytesOffset++] = (byte) (height & 0xFF);
            data[bytesOffset++] = (byte) (height >> 8 & 0xFF);
            data[bytesOffset++] = (byte) (height >> 16 & 0xFF);
            data[bytesOffset++] = (byte) (height >> 24 & 0xFF);


            for (yy = 0; yy < height; yy++) {
                int i = 0;
                // Whole bytes first: dots 0–7, then 8–15. The tail loop runs once when the width
                // is not a multiple of 8, putting dots 16–19 of a 20-dot row into the high nibble
                // of the third byte with the low bits 0.
                for (xx = 0; xx < width / 8 * 8; xx += 8) {
                    data[bytesOffset] = 0;
                    for (i = 0; i < 8; i++) {
                        iDotTmp = m_TmpBuf[xx + yy * width + i] << (7 - i);
                        // += on a byte narrows back to byte each time; every dot adds a distinct
                        // bit, so the sum equals an OR and the pattern stays right even past 127.
                        data[bytesOffset] += iDotTmp;
                    }
                    bytesOffset++;
                }

                //行尾不足8个点的部分合成一个字节
                for (xx = width / 8 * 8; xx < width; xx += 8) {
                    data[bytesOffset] = 0;
                    for (i = 0; i < width % 8; i++) {
                        iDotTmp = m_TmpBuf[xx + yy * width + i] << (7 - i);
                        data[bytesOffset] += iDotTmp;
                    }
                    bytesOffset++;
                }

            }

        } else if (direction == EnumDirectory.DIR_LANDSCAPE_180) {// 横放打印180度

            nBufLen = (((width + 7) / 8) * 8) * height / 8 + 8;
            data = new byte[nBufLen];

            data[bytesOffset++] = (byte) ((((width + 7) / 8) * 8) & 0xFF);
            data[bytesOffset++] =
                    (byte) ((((width + 7) / 8) * 8) >> 8 & 0xFF);
            data[bytesOffset++] =
                    (byte) ((((width + 7) / 8) * 8) >> 16 & 0xFF);
            data[bytesOffset++] =
                    (byte) ((((width + 7) / 8) * 8) >> 24 & 0xFF);

            data[bytesOffset++] = (byte) (height & 0xFF);
            data[bytesOffset++] = (byte) (height >> 8 & 0xFF);
            data[bytesOffset++] = (byte) (height >> 16 & 0xFF);
            data[bytesOffset++] = (byte) (height >> 24 & 0xFF);

            // 180°: rows from bottom to top, each from its last dot back. For width 20 (20 % 8 =
            // 4) the first loop takes dots 19–12 and 11–4 and stops once xx would fall below 11;
            // the tail takes dots 3–0 into the high nibble.
            for (yy = height - 1; yy >= 0; yy--) {
                for (xx = width - 1; xx >= width % 8 + 7; xx -= 8) {
                    data[bytesOffset] = 0;
                    for (int i = 0; i < 8; i++) {
                        iDotTmp = m_TmpBuf[yy * width + xx - i] << (7 - i);
                        data[bytesOffset] += iDotTmp;
                    }
                    bytesOffset++;
                }
                for (xx = width % 8 - 1; xx >= 0; xx -= 8) {
                    data[bytesOffset] = 0;
                    for (int i = 0; i < width % 8; i++) {
                        iDotTmp = m_TmpBuf[yy * width + xx - i] << (7 - i);
                        data[bytesOffset] += iDotTmp;
                    }
                    bytesOffset++;
                }
            }

        } else if (direction == EnumDirectory.DIR_PORTRAIT_90) {// 竖放打印90度

            nBufLen = (((height + 7) / 8) * 8) * width / 8 + 8;
            data = new byte[nBufLen];

            data[bytesOffset++] = (byte) ((((height + 7) / 8) * 8) & 0xFF);
            data[bytesOffset++] =
                    (byte) ((((height + 7) / 8) * 8) >> 8 & 0xFF);
            data[bytesOffset++] =
                    (byte) ((((height + 7) / 8) * 8) >> 16 & 0xFF);
            data[bytesOffset++] =
                    (byte) ((((height + 7) / 8) * 8) >> 24 & 0xFF);

            data[bytesOffset++] = (byte) (width & 0xFF);
            data[bytesOffset++] = (byte) (width >> 8 & 0xFF);
            data[bytesOffset++] = (byte) (width >> 16 & 0xFF);
            data[bytesOffset++] = (byte) (width >> 24 & 0xFF);

            // 90°: each bitmap column, left to right, becomes an output row, read upward from the
            // last whole group of eight and then the leftover rows: for height 20 an output row
            // holds rows 15–8, 7–0, then 19–16 in the high nibble.
            for (yy = 0; yy < width; yy++) {
                for (xx = height / 8 * 8 - 1; xx >= 0; xx -= 8) {
                    data[bytesOffset] = 0;
                    for (int i = 0; i < 8; i++) {
                        iDotTmp = m_TmpBuf[(xx - i) * width + yy] << (7 - i);
                        data[bytesOffset] += iDotTmp;
                    }
                    bytesOffset++;
                }
                for (xx = height - 1; xx >= height / 8 * 8; xx -= 8) {
                    data[bytesOffset] = 0;
                    for (int i = 0; i < height % 8; i++) {
                        iDotTmp = m_TmpBuf[(xx - i) * width + yy] << (7 - i);
                        data[bytesOffset] += iDotTmp;
                    }
                    bytesOffset++;
                }
            }

        } else if (direction == EnumDirectory.DIR_PORTRAIT_270) {// 竖放打印270度
            nBufLen = (((height + 7) / 8) * 8) * width / 8 + 8;
            data = new byte[nBufLen];

            data[bytesOffset++] = (byte) ((((height + 7) / 8) * 8) & 0xFF);
            data[bytesOffset++] = (byte) ((((height + 7) / 8) * 8) >> 8 & 0xFF);
            data[bytesOffset++] = (byte) ((((height + 7) / 8) * 8) >> 16 & 0xFF);
            data[bytesOffset++] = (byte) ((((height + 7) / 8) * 8) >> 24 & 0xFF);

            data[bytesOffset++] = (byte) (width & 0xFF);
            data[bytesOffset++] = (byte) (width >> 8 & 0xFF);
            data[bytesOffset++] = (byte) (width >> 16 & 0xFF);
            data[bytesOffset++] = (byte) (width >> 24 & 0xFF);

            // 270°: bitmap columns from right to left become output rows, each read top to bottom,
            // with leftover rows 16–19 of a 20-row bitmap in the high nibble of the last byte.
            for (yy = width - 1; yy >= 0; yy--) {
                for (xx = 0; xx < height / 8 * 8; xx += 8) {
                    data[bytesOffset] = 0;
                    for (int i = 0; i < 8; i++) {
                        iDotTmp = m_TmpBuf[(xx + i) * width + yy] << (7 - i);
                        data[bytesOffset] += iDotTmp;
                    }
                    bytesOffset++;
                }
                for (xx = height / 8 * 8; xx < height; xx += 8) {
                    data[bytesOffset] = 0;
                    for (int i = 0; i < height % 8; i++) {
                        iDotTmp = m_TmpBuf[(xx + i) * width + yy] << (7 - i);
                        data[bytesOffset] += iDotTmp;
                    }
                    bytesOffset++;
                }
            }
        }
        else if (direction == EnumDirectory.DIR_PORTRAIT_MIRROR_90) {// 竖放打印90度镜像

            nBufLen = (((height + 7) / 8) * 8) * width / 8 + 8;
            data = new byte[nBufLen];

            data[bytesOffset++] = (byte) ((((height + 7) / 8) * 8) & 0xFF);
            data[bytesOffset++] = (byte) ((((height + 7) / 8) * 8) >> 8 & 0xFF);
            data[bytesOffset++] = (byte) ((((height + 7) / 8) * 8) >> 16 & 0xFF);
            data[bytesOffset++] = (byte) ((((height + 7) / 8) * 8) >> 24 & 0xFF);

            data[bytesOffset++] = (byte) (width & 0xFF);
            data[bytesOffset++] = (byte) (width >> 8 & 0xFF);
            data[bytesOffset++] = (byte) (width >> 16 & 0xFF);
            data[bytesOffset++] = (byte) (width >> 24 & 0xFF);

            // Mirrored 90°: the same top-to-bottom reading as 270°, but columns run from left to
            // right.
            for (yy = 0; yy < width; yy++) {
                for (xx = 0; xx < height / 8 * 8; xx += 8) {
                    data[bytesOffset] = 0;
                    for (int i = 0; i < 8; i++) {
                        iDotTmp = m_TmpBuf[(xx + i) * width + yy] << (7 - i);
                        data[bytesOffset] += iDotTmp;
                    }
                    bytesOffset++;
                }
                for (xx = height / 8 * 8; xx < height; xx += 8) {
                    data[bytesOffset] = 0;
                    for (int i = 0; i < height % 8; i++) {
                        iDotTmp = m_TmpBuf[(xx + i) * width + yy] << (7 - i);
                        data[bytesOffset] += iDotTmp;
                    }
                    bytesOffset++;
                }
            }
        }

        return data;
    }
    private void sendPrintCmd(String cmd) {
        try {
            // The text is encoded as GBK and sent through the fragment's print interface, so
            // printDesignActivity must be set; an encoding exception is dropped and nothing is
            // sent.
            SendImpl.sendToPrint(printDesignActivity.getPrintInterface(),cmd.getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
        }
    }

    private void sendPrintCmd(byte[] data) {
        int i = 0;
        int max = data.length;

        //按1024字节分包发送
        while (i <= max) {
            // Sends at most 1024 bytes at a time: 2500 bytes go as 1024, 1024 and 452, and the
            // loop ends once i passes max. Because the test is i <= max, a length that is an exact
            // multiple of 1024, or 0, ends with a zero-length send.
            int len = max - i;
            if (len > 1024) {
                len = 1024;
            }

            try {

                ByteBuffer buffer = ByteBuffer.allocate(len);
                buffer.put(data, i, buffer.capacity());
                SendImpl.sendToPrint(printDesignActivity.getPrintInterface(),buffer.array());
                i+=1024;
            } catch (Exception e) {
                // Any exception ends the sending silently; the remaining chunks are not sent.
                break;
            }
        }

    }

    public float getPageDpi() {
        // The same static dots per mm as getPrinterDpi, but the fallback without a page is 1.
        if (mComponentList.size() > 0) {
            ComponentBase componentInstance = mComponentList.get(0);
            if (componentInstance instanceof ComponentPage) {
                ComponentPage pageInstance = (ComponentPage) componentInstance;
                return ComponentPage.getDpm();
            }
        }
        return 1;
    }

    public Bitmap createBitmap(EnumDirectory direction) {
        float fdpm = getPageDpi();
        Bitmap bitmap = null;

        // direction is not read: the page is drawn unrotated at page millimetres times dots per
        // mm. A size of 0 in either direction makes Bitmap.createBitmap throw
        // IllegalArgumentException.
        int iPwidth = (int) (pageWidthMm * fdpm);
        int iPheigth = (int) (pageHeightMm * fdpm);
        bitmap = Bitmap.createBitmap(iPwidth, iPheigth,
                Bitmap.Config.ARGB_8888);

        // Starting white means any area no component paints comes out as 0 in getBinPixel.
        bitmap.eraseColor(Color.parseColor("#FFFFFF"));


        Canvas canvas = new Canvas(bitmap); // 新建画布
        Paint paint = new Paint(); // 建立画笔


        // Every component, page included, prints in list order, so later components paint over
        // earlier ones.
        for (int i = 0; i < mComponentList.size(); i++) {
            Log.e("TAG","createBitmap");
            ComponentBase component = mComponentList.get(i);
            Log.e("TAG","createBitmap="+component.getContent());
            component.print(paint, canvas);
        }
        return bitmap;
    }

    /**
     * The page as createBitmap renders it, scaled so its longer side is maxSide pixels with the
     * aspect ratio kept: a 400 × 240 page gives 500 × 300 for maxSide 500. The full-size bitmap is
     * recycled.
     */
    public Bitmap createPreviewBitmap(int maxSide) {
        Bitmap bitmap = createBitmap(null);
        float scale = Math.max(bitmap.getWidth(), bitmap.getHeight()) / (float) maxSide;
        int width = Math.max(1, Math.round(bitmap.getWidth() / scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() / scale));
        Bitmap preview = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (preview != bitmap) {
            bitmap.recycle();
        }
        return preview;
    }

    public String getContent(ComponentBase componentX) {
        // componentX's own content is not read: a ComponentText gets a fixed string and anything
        // else an empty one.
        String content = "";
        if ("".equals(content)) {
            if (componentX instanceof ComponentText) {
                content = "<\ufffd\ufffd>";
            }
        }
        return content;
    }

    public static String getDate(String type) {
        // Unknown type strings fall back to year-month-day without padding. "M" and "d" print
        // without padding, "MM" and "dd" with two digits, and "yy" prints year % 100 with %d, so a
        // year ending in 05 shows as 5.
        Calendar mCal = Calendar.getInstance();
        int year = mCal.get(Calendar.YEAR);
        int month = mCal.get(Calendar.MONTH)
                + 1;
        // mCal.get返回月份=实际月份-1
        int day = mCal.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 for Sunday, so week − 1 gives 0 for Sunday up to 6 for Saturday
        // in the "dddd" form.
        int week = mCal.get(Calendar.DAY_OF_WEEK);
        int hour = mCal.get(Calendar.HOUR);
        int minute = mCal.get(Calendar.MINUTE);
        int second = mCal.get(Calendar.SECOND);
        if (type.equals("yyyy/M/d dddd"))
            return String.format("%d/%d/%d \ufffd\ufffd\ufffd\ufffd%d", year, month, day, week - 1);
        else if (type.equals("yyyy/M/d"))
            return String.format("%d/%d/%d", year, month, day);
        else if (type.equals("yyyy-M-d"))
            return String.format("%d-%d-%d", year, month, day);
        else if (type.equals("yyyy.M.d"))
            return String.format("%d.%d.%d", year, month, day);
        else if (type.equals("yyyy-MM-dd"))
            return String.format("%d-%02d-%02d", year, month, day);
        else if (type.equals("yyyy/MM/dd"))
            return String.format("%d/%02d/%02d", year, month, day);
        else if (type.equals("yyyy.MM.dd"))
            return String.format("%d.%02d.%02d", year, month, day);
        else if (type.equals("yyyyMMdd"))
            return String.format("%d%02d%02d", year, month, day);
        else if (type.equals("yy-M-d"))
            return String.format("%d-%d-%d", year % 100, month, day);
        else if (type.equals("yy/M/d"))
            return String.format("%d/%d/%d", year % 100, month, day);
        else if (type.equals("yy.M.d"))
            return String.format("%d.%d.%d", year % 100, month, day);
        else if (type.equals("yy/MM/dd"))
            return String.format("%d/%02d/%02d", year % 100, month, day);
        else
            return String.format("%d-%d-%d", year, month, day);
    }

    public static String getTime(String type) {
        Calendar mCal = Calendar.getInstance();
        // Calendar.HOUR is the 12-hour field, 0 to 11 with no AM/PM marker, so 13:05 formats as
        // 01:05 under "hh:mm". Unknown types fall back to "hh:mm:ss".
        int hour = mCal.get(Calendar.HOUR);
        int minute = mCal.get(Calendar.MINUTE);
        int second = mCal.get(Calendar.SECOND);
        if (type.equals("hh:mm:ss"))
            return String.format("%02d:%02d:%02d", hour, minute, second);
        else if (type.equals("hh:mm"))
            return String.format("%02d:%02d", hour, minute);
        else if (type.equals("hh"))
            return String.format("%02d", hour);
        else if (type.equals("hhmmss"))
            return String.format("%02d%02d%02d", hour, minute, second);
        else
            return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    public void resetConstantPrint() {
        // Page, line, image and box carry no data fields here and are skipped; a multi-group text
        // contributes its inner texts instead of itself.
        for (int i = 0; i < mComponentList.size(); i++) {
            ComponentBase componentX = mComponentList.get(i);
            if ((componentX instanceof ComponentPage) || (componentX instanceof ComponentLine)
                    || (componentX instanceof ComponentImage) || (componentX instanceof ComponentBox))
                continue;
            List<ComponentBase> listComponent = new ArrayList<ComponentBase>();
            if (componentX instanceof ComponentMultiGroupText) {
                for (ComponentBase o : ((ComponentMultiGroupText) componentX).getComponentTextList()) {
                    listComponent.add(o);
                }
            } else
                listComponent.add(componentX);
            for (ComponentBase dw0 : listComponent) {
                for (int j = 0; j < dw0.getDependList().size(); j++) {
                    // Every item of a depend list is cast to ExSurface; only constant fields with
                    // a non-null source and at least one entry are touched.
                    ExSurface surface = (ExSurface) dw0.getDependList().get(j);
                    if (surface.type != ExSurface.CONSTDATA)
                        continue;
                    ConstantObject consObj = (ConstantObject) surface.getExtObj();
                    if (consObj == null)
                        continue;
                    int count = consObj.getCount();
                    if (count == 0)
                        continue;
                    // Each such field goes back to entry 0 and shows it, so a print run starts
                    // from the first value.
                    surface.fieldId = 0;
                    String content = consObj.getContent(surface.fieldId);
                    surface.setObjContent(content);
                }
            }
        }
    }

    /**
     * 获取下一个常量打印
     */
    public boolean getNextConstantPrint() {
        boolean ret = false;
        // Steps every constant field that has entries to its next entry and shows it. The result
        // is true when at least one field is still below its count after the step: with count 3
        // the calls return true, true, then false at fieldId 3.
        for (int i = 0; i < mComponentList.size(); i++) {
            ComponentBase componentX = mComponentList.get(i);
            if ((componentX instanceof ComponentPage) || (componentX instanceof ComponentLine)
                    || (componentX instanceof ComponentImage) || (componentX instanceof ComponentBox))
                continue;
            List<ComponentBase> listComponent = new ArrayList<ComponentBase>();
            if (componentX instanceof ComponentMultiGroupText) {
                for (ComponentBase o : ((ComponentMultiGroupText) componentX).getComponentTextList()) {
                    listComponent.add(o);
                }
            } else
                listComponent.add(componentX);
            for (ComponentBase dw0 : listComponent) {
                for (int j = 0; j < dw0.getDependList().size(); j++) {
                    ExSurface surface = (ExSurface) dw0.getDependList().get(j);
                    if (surface.type != ExSurface.CONSTDATA)
                        continue;
                    ConstantObject consObj = (ConstantObject) surface.getExtObj();
                    if (consObj == null)
                        continue;
                    int count = consObj.getCount();
                    if (count == 0)
                        continue;
                    surface.fieldId++;
                    String content = consObj.getContent(surface.fieldId);
                    surface.setObjContent(content);
                    if (surface.fieldId < count)
                        ret = true;
                }
            }
        }
        return ret;
    }

    public void getNextSerialPrint()
    {
        // Unlike the constant methods, only each component's own depend list is read, not the
        // inner texts of a multi-group text. Only SERIALDATA and EXTDATA fields change, and one
        // redraw request at the end covers them all.
        for (int i = 0; i < mComponentList.size(); i++) {
            ComponentBase componentX = mComponentList.get(i);
            if ((componentX instanceof ComponentPage) || (componentX instanceof ComponentLine)
                    || (componentX instanceof ComponentImage) || (componentX instanceof ComponentBox))
                continue;
            for (int j = 0; j < componentX.getDependList().size(); j++) {
                ExSurface surface = (ExSurface) componentX.getDependList().get(j);
                if ((surface.type == ExSurface.SERIALDATA) || (surface.type == ExSurface.EXTDATA))
                {
                } else {
                    continue;
                }
                // limit stays 100000 when the field's limit does not parse as an int.
                int limit = 100000;
                if (surface.type == ExSurface.SERIALDATA) {
                    SerialObject serialObj = (SerialObject) surface.getExtObj();
                    if (serialObj == null)
                        continue;
                    // A field advances only every getChangeFreq() calls: with frequency 2 the
                    // first call just counts to 1, and the second counts to 2, resets to 0 and
                    // advances.
                    int nChageFreq = serialObj.getCurFreq();
                    nChageFreq++;
                    serialObj.setCurFreq(nChageFreq);
                    if (nChageFreq < serialObj.getChangeFreq())
                        continue;
                    //firstly reset to 0
                    serialObj.setCurFreq(0);
                    //secondly date modify
                    String originalStr = surface.getContent();
                    String noInnertext = "";
                    String inner = "";
                    int seqLen = 0;
                    int lastType = -1; //now string type
                    int strType = -1; //new char type
                    //序列号类型提取
                    for (int charIndex = originalStr.length() - 1; charIndex >= 0; charIndex--) {
                        // Walks back from the end, collecting the trailing run of one type: digits
                        // (0) or letters (1). A trailing CJK or other character (2) stops at once,
                        // and the run ends at the first change of type. For "AB0099" the run is
                        // "0099", seqLen 4, type 0.
                        char c = originalStr.charAt(charIndex);
                        if (isChinese(c)) strType = 2;
                        else if (isDigit(c)) strType = 0;
                        else if (isLetter(c)) strType = 1;
                        else strType = 2;

                        if (lastType == -1) {
                            if (strType == 2) {
                                lastType = strType;
                                break;
                            }
                            lastType = strType;
                            seqLen++;
                        } else
                        {
                            if (lastType == strType)
                            {
                                seqLen++;
                            } else {
                                break;
                            }
                        }
                    }
                    // Only a digit run is stepped; a trailing letter run or no run leaves the text
                    // unchanged.
                    if (lastType == 2 || lastType == -1) {

                    }
                    //数字序列自动进1操作
                    else if (lastType == 0) {
                        inner = originalStr.substring(originalStr.length() - seqLen, originalStr.length());
                        //数字增减
                        noInnertext = originalStr.substring(0, originalStr.length() - seqLen);
                        // A digit run too long for an int makes parseInt throw
                        // NumberFormatException, which this method does not catch.
                        int val = Integer.parseInt(inner);
                        if (serialObj.getChangeType() == SerialObject.ADD)
                            val += serialObj.getStep();
                        else
                            val -= serialObj.getStep();

                        try {
                            limit = Integer.parseInt(serialObj.getLimt());
                        } catch (Exception e) { }

                        // An unparsable reset value gives 0.
                        int valAfter = 0;
                        try {
                            valAfter = Integer.parseInt(serialObj.getValAfterReset());
                        } catch (Exception e) { }
                        //满了就从开始
                        if (serialObj.getChangeType() == SerialObject.ADD) {
                            // Wrap: with step 1, limit 100 and reset value 0, "AB0099" becomes
                            // 100, which reaches the limit and is replaced by 0. Counting down
                            // wraps when the value falls to the limit or below.
                            if (val >= limit)
                                val = valAfter;
                        } else {
                            if (val <= limit)
                                val = valAfter;
                        }
                        // The Integer array is taken as the varargs array itself, so this formats
                        // val.
                        String valstr = String.format("%d", new Integer[] { val });

                        // Padding keeps the run's width: 0 becomes "0000", giving "AB0000". A
                        // value longer than the run is kept whole.
                        if (valstr.length() < seqLen)
                            valstr = padLeft(valstr, seqLen, '0');
                        String test=noInnertext + valstr;
                        surface.setObjContent(test);
                        componentX.onContentChanged();
                        componentX.layout();
                        surface.setRemark1(SerialObject.generateSerialString(serialObj));
                        continue;
                    }
                }
                else if (surface.type == ExSurface.EXTDATA)
                {
                    // EXTDATA names carry their source before an underscore; a name without one,
                    // or starting with it, is skipped, and the prefix is compared upper-cased.
                    String objName = surface.getObjName();
                    int pos = objName.indexOf("_");
                    if (pos <= 0)
                        continue;
                    String type = objName.substring(0, pos).toUpperCase();
                    if (type.equals("EXCEL"))
                    {
                        ExcelObject excelObj =(ExcelObject) surface.getExtObj();
                        if (excelObj == null)
                            continue;
                        // Excel fields use the same frequency counter and wrap rule, but step the
                        // record id instead of the text, compare their change type with
                        // SerialObject.ADD, and only tell the component its content changed.
                        int nChageFreq = excelObj.getCurFreq();
                        nChageFreq++;
                        excelObj.setCurFreq(nChageFreq);
                        if (nChageFreq < excelObj.getChangeFreq())
                            continue;
                        excelObj.setCurFreq(0);
                        String content = surface.getContent();
                        if (excelObj.getChangeType() == SerialObject.ADD)
                            excelObj.setCurRecordId(excelObj.getCurRecordId()+excelObj.getStep());
                        else
                            excelObj.setCurRecordId(excelObj.getCurRecordId()-excelObj. getStep());
                        try {
                            limit = Integer.parseInt(excelObj.getLimt());
                        } catch (Exception e) { }

                        int valAfter = 0;
                        try {
                            valAfter = Integer.parseInt( excelObj.getValAfterReset());
                        } catch (Exception e) { }
                        if (excelObj.getChangeType() == SerialObject.ADD)
                        {   if (excelObj.getCurRecordId() >= limit)
                            excelObj.setCurRecordId(valAfter);
                        }
                        else{
                            if (excelObj.getCurRecordId() <= limit)
                                excelObj.setCurRecordId( valAfter);
                        }
                        componentX.onContentChanged();
                        surface.setRemark1(ExcelObject.generateSerialString(excelObj));
                    }
                    else if (type.equals("CODE"))
                    {
                    }
                }
            }
        }
        UpdateWindow();
    }

    protected static String padLeft(String src, int len, char ch) {
        // Pads on the left up to len: ("7", 3, '0') gives "007"; a longer src comes back
        // unchanged, never cut.
        int diff = len - src.length();
        String ret = "";
        if (diff > 0) {
            for (int i = 0; i < len - src.length(); i++) {
                ret += ch;
            }
        }
        return ret + src;
    }
    //判断一个字符是否是中文字符
    protected static boolean isChinese(char c) {
        // Besides ideographs, CJK punctuation, General Punctuation and the half-width/full-width
        // forms count too. Because this test runs before isDigit, a trailing full-width digit
        // counts as type 2 and ends the serial scan.
        Character.UnicodeBlock u = Character.UnicodeBlock.of(c);
        if (u == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || u == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || u == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || u == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || u == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || u == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || u == Character.UnicodeBlock.GENERAL_PUNCTUATION)
            return true;
        return false;
    }

    protected static boolean isDigit(char c) {
        // Character.isDigit accepts any Unicode decimal digit, not only ASCII; Integer.parseInt
        // accepts those digits as well.
        if (Character.isDigit(c))
            return true;
        return false;
    }

    protected static boolean isLetter(char c) {
        if (Character.isLetter(c))
            return true;
        return false;
    }

    public void setTouch(boolean touch) {
        isTouch = touch;
        Log.e("TAG","touch="+touch);
        // true removes the gesture listener so touches reach only the onTouchEvent override; false
        // puts gestureHelper back.
        if(isTouch){
            setOnTouchListener(null);
        }else{
            setOnTouchListener(gestureHelper);
        }
    }
    /**
     * 改变字体大小
     *
     * @param fontSize
     */
    public void changeFontSize2(int fontSize) {
        // Applies to every component in the list, not only the selection, for the four
        // text-bearing kinds.
        if (mComponentList.size() > 0) {
            for (int i = 0; i < mComponentList.size(); i++) {
                ComponentBase componentX = mComponentList.get(i);
                if (componentX instanceof ComponentText) {
                    ComponentText tmpComponentX = (ComponentText) componentX;
                    tmpComponentX.setFontSize(fontSize);
                    tmpComponentX.onFontSizeChanged();
                } else if (componentX instanceof ComponentMultiGroupText) {
                    ComponentMultiGroupText tmpComponentX = (ComponentMultiGroupText) componentX;
                    tmpComponentX.setFontSize(fontSize);
                    tmpComponentX.onFontSizeChanged();
                } else if (componentX instanceof ComponentOneDCode) {
                    ComponentOneDCode tmpComponentX = (ComponentOneDCode) componentX;
                    tmpComponentX.setFontSize(fontSize);
                    tmpComponentX.onFontSizeChanged();
                } else if (componentX instanceof ComponentTwoDCode) {
                    ComponentTwoDCode tmpComponentX = (ComponentTwoDCode) componentX;
                    tmpComponentX.setFontSize(fontSize);
                    tmpComponentX.onFontSizeChanged();
                }
            }
            UpdateWindow();
        }
    }
    public void changeSize(int layoutWidth) {

    }
    private void changePageSize(){


    }
    public void loadLabel(String id, String detailRes, String name, int mode) {

    }
}
