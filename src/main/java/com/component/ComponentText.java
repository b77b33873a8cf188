/*
 * Implements a rotatable text element for a label editor. It keeps text properties in model units,
 * derives on-screen pixel geometry from them, draws the text glyph by glyph for the screen and for
 * printing, and saves and restores itself as tag/value rows in SQLite. Text comes from
 * mDataSourceManager into mDisplayAttrib.content; measureTextSize computes its extent for the
 * current EnumTextStyle, and measureRealSize writes that extent back into the component's width
 * and height. positionChanged, updateVertex and updateFocusArea must run in that order, because
 * each reads what the previous one stored: pixel left/top, then the rotated corners, then the
 * resize handles placed on those corners. Screen drawing multiplies by dpm and sScale, while
 * printing uses dpm alone.
 */
package com.component;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import com.component.focusarea.FocusArea;
import com.component.style.EnumTextStyle;
import com.global.AppStorage;
import com.lvrenyang.printescheme.R;
import com.vellerel.BaseWorkareaView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ComponentText extends ComponentBase {
    /**
     * Folder under the app storage root; setFontName builds "<folder><name>.ttf" from it when the
     * component has no font path of its own.
     */
    final String defaultFontPath = AppStorage.root().getAbsolutePath() + "/BarLabel/font/";
    /**
     * Bundled font asset that most constructors load, and that setFontName falls back to whenever
     * loading a font file throws.
     */
    static final String defaultFontName = "simkai.ttf";
    /**
     * Typeface shared by measureTextSize, screen drawing and printing; setFontName keeps it in
     * step with mPaint's typeface.
     */
    private Typeface mTypeface;
    /**
     * Model-unit settings: style, font, size, decoration flags and spacing. saveSelf persists
     * them, and the pixel cache is derived from them.
     */
    private PropertyText textProperty = new PropertyText();

    /**
     * Pixel-space cache of the box, font size, text, outline and hit region at the current zoom.
     */
    private DisplayAttrib mDisplayAttrib = new DisplayAttrib();
    /**
     * Set by changeRight once the user drags the width of a SingleCol_AutoSpace column. While it
     * is true, measureRealSize and changeBottom keep that width instead of the measured one. A
     * font size or font name change clears it.
     */
    private boolean mWidthStretched = false;


    /**
     * Static, so one list is shared by every ComponentText instance.
     */
    static List<ObjectMatrix> wordList = new ArrayList<ObjectMatrix>();
    /**
     * Initial text handed to init; when it is empty, init uses a string resource instead.
     */
    private String mDefaultContent = "";

    private float lineX = 0;
    private float lineY = 0;

    double stepf = 0.1f;

    double phaseA = 0;
    double phaseB = phaseA - stepf * 5;

    double dira = 1;
    double dirb = 1;
    int first = 1;
    float radius = 800;

    int colorR = 255;
    int colorG = 255;
    int colorB = 255;
    float xShiftMm2;
    float yShiftMm2 = 0;

    /**
     * A font size multiplied by this factor, then by dpm and sScale, gives the pixel text size
     * used throughout the class; print multiplies by dpm only.
     */
    protected static float bangToMm = 0.3527f;

    private String mFontPath;
    private String mFontName;


    /**
     * Places the element at the given model position with a provisional 200 x 20 box and
     * MultipleLine style; init(0) then derives a font size from the paper and replaces the box
     * with the measured text size. Unlike the other constructors, this one assigns no mTypeface,
     * so it stays null until setFontName runs.
     */
    public ComponentText(BaseWorkareaView wv, float left, float top) {
        super(wv, left, top);

        this.setLeft(left);
        this.setWidth(200);
        this.setTop(top);
        this.setHeight(20);
        this.setRotation(0);
        this.setStyle(EnumTextStyle.MultipleLine);

        this.init(0);

    }


    /**
     * Places the element 10 model units inside the visible part of the container, loads the
     * bundled font, and lets init pick a size from the paper.
     */
    public ComponentText(BaseWorkareaView wv) {
        super(wv);

        // A negative container origin means the view starts that many pixels into the label.
        // Dividing by dpm * sScale turns that offset into model units, so the element lands 10
        // units inside the view. For example, origin x -400 with dpm * sScale 8 gives left 50 + 10
        // = 60.
        if (mContainer.getOrginCoordinate().x < 0) {
            this.setLeft(Math.abs(mContainer.getOrginCoordinate().x) / (dpm * sScale) + 10);
        } else {
            this.setLeft(10);
        }

        if (mContainer.getOrginCoordinate().y < 0) {
            this.setTop(Math.abs(mContainer.getOrginCoordinate().y) / (dpm * sScale) + 10);
        } else {
            this.setTop(10);
        }

        // Provisional size only; init overwrites width and height with the measured text extent.
        this.setWidth(200);
        this.setHeight(20);
        this.setRotation(0);
        this.setStyle(EnumTextStyle.MultipleLine);

        // The typeface must be set before init, which measures the starting text with mTypeface.
        this.mTypeface = Typeface.createFromAsset(this.mContext.getAssets(), defaultFontName);
        this.textProperty.setFontName(mContext.getString(R.string.default_font_name));
        this.mFontPath = "";

        this.mPaint.setTypeface(this.mTypeface);

        this.init(0);

    }

    /**
     * Explicit position and style. A positive size is used as the font size directly, while zero
     * or less lets init derive one from the paper size.
     */
    public ComponentText(BaseWorkareaView wv, float left, float top, float size, String text,
                         EnumTextStyle style) {
        super(wv, left, top);

        this.setLeft(left);
        this.setTop(top);
        this.setWidth(200);
        this.setHeight(20);
        this.setRotation(0);
        this.setStyle(style);
        this.mDefaultContent = text;

        this.mTypeface = Typeface.createFromAsset(this.mContext.getAssets(), defaultFontName);
        this.textProperty.setFontName(mContext.getString(R.string.default_font_name));
        this.mFontPath = "";

        this.mPaint.setTypeface(this.mTypeface);

        this.init(size);
    }

    /**
     * Places the given text at integer model coordinates and passes a fixed font size of 120 to
     * init.
     */
    public ComponentText(BaseWorkareaView wv, String content, int left, int top) {
        super(wv);
        this.setLeft(left);
        this.setTop(top);
        this.setWidth(200);
        this.setHeight(20);
        this.setRotation(0);
        this.setStyle(EnumTextStyle.MultipleLine);

        this.mDefaultContent = content;
        this.mTypeface = Typeface.createFromAsset(this.mContext.getAssets(), defaultFontName);
        this.textProperty.setFontName(mContext.getString(R.string.default_font_name));
        this.mFontPath = "";

        this.mPaint.setTypeface(this.mTypeface);

        this.init(120);


    }


    /**
     * Positions the element like the no-content constructor, then starts with the given text and
     * layout style.
     */
    public ComponentText(BaseWorkareaView wv, String content, EnumTextStyle style) {
        super(wv);

        if (mContainer.getOrginCoordinate().x < 0) {
            this.setLeft(Math.abs(mContainer.getOrginCoordinate().x) / (dpm * sScale) + 10);
        } else {
            this.setLeft(10);
        }

        if (mContainer.getOrginCoordinate().y < 0) {
            this.setTop(Math.abs(mContainer.getOrginCoordinate().y) / (dpm * sScale) + 10);
        } else {
            this.setTop(10);
        }

        this.setWidth(200);
        this.setHeight(20);
        this.setRotation(0);
        this.setStyle(style);
        this.mDefaultContent = content;

        this.mTypeface = Typeface.createFromAsset(this.mContext.getAssets(), defaultFontName);
        this.textProperty.setFontName(mContext.getString(R.string.default_font_name));
        this.mFontPath = "";

        this.mPaint.setTypeface(this.mTypeface);

        this.init(0);


    }

    /**
     * Positions the element like the no-content constructor and starts with the given text in
     * MultipleLine style.
     */
    public ComponentText(BaseWorkareaView wv, String content) {
        super(wv);

        if (mContainer.getOrginCoordinate().x < 0) {
            this.setLeft(Math.abs(mContainer.getOrginCoordinate().x) / (dpm * sScale) + 10);
        } else {
            this.setLeft(10);
        }

        if (mContainer.getOrginCoordinate().y < 0) {
            this.setTop(Math.abs(mContainer.getOrginCoordinate().y) / (dpm * sScale) + 10);
        } else {
            this.setTop(10);
        }

        this.setWidth(200);
        this.setHeight(20);
        this.setRotation(0);
        this.setStyle(EnumTextStyle.MultipleLine);
        this.mDefaultContent = content;

        this.mTypeface = Typeface.createFromAsset(this.mContext.getAssets(), defaultFontName);
        this.textProperty.setFontName(mContext.getString(R.string.default_font_name));
        this.mFontPath = "";

        this.mPaint.setTypeface(this.mTypeface);

        this.init(0);


    }

    /**
     * Writes one row per property into tableName, each with a tagname and a tagvalue. The single
     * ContentValues object is reused, so each pair of puts replaces the previous pair before the
     * next insert. The leading "Text" row with an empty value marks where this component's rows
     * begin. This method writes none of the position, size, rotation, lock or dependency tags that
     * loadSelf reads.
     */
    @Override
    protected void saveSelf(SQLiteDatabase db, String tableName) {
        ContentValues values = new ContentValues();


        values.put("tagname", "Text");
        values.put("tagvalue", "");
        db.insert(tableName, null, values);

        //save font path
        String fpath = getFontPath();
        // The font path is written before the font name so that loadSelf applies the path first;
        // setFontName reads the stored path when it builds the font file location.
        values.put("tagname", "fontpath");
        values.put("tagvalue", fpath);
        db.insert(tableName, null, values);

        //save font name
        String fname = getFontName();
        values.put("tagname", "fontname");
        values.put("tagvalue", fname);
        db.insert(tableName, null, values);

        //save font size
        String fontSize = String.format(Locale.US, "%f", getFontSize());
        // Floats are formatted with Locale.US so the decimal separator is a dot, as
        // Float.parseFloat in loadSelf expects; for example, 10.5 is stored as "10.500000".
        values.put("tagname", "fontsize");
        values.put("tagvalue", fontSize);
        db.insert(tableName, null, values);


        // Flags are stored as decimal integers and read back with Integer.parseInt.
        final String bioStr = String.format("%d", getBold());
        values.put("tagname", "bold");
        values.put("tagvalue", bioStr);
        db.insert(tableName, null, values);

        //save italic
        final String itaStr = String.format("%d", getItalic());
        values.put("tagname", "italic");
        values.put("tagvalue", itaStr);
        db.insert(tableName, null, values);

        //save underline
        final String undStr = String.format("%d", getUnderLine());
        values.put("tagname", "underline");
        values.put("tagvalue", undStr);
        db.insert(tableName, null, values);

        //save delete line
        final String delStr = String.format("%d", getDelLine());
        values.put("tagname", "delline");
        values.put("tagvalue", delStr);
        db.insert(tableName, null, values);

        // Row and column spacing use the same dot-decimal format as the font size.
        String rowSpace = String.format(Locale.US, "%f", getRowSpace());
        values.put("tagname", "rowspace");
        values.put("tagvalue", rowSpace);
        db.insert(tableName, null, values);

        String colSpace = String.format(Locale.US, "%f", getColSpace());
        values.put("tagname", "colspace");
        values.put("tagvalue", colSpace);
        db.insert(tableName, null, values);


        // The style is stored by its numeric id; loadSelf maps it back by scanning
        // EnumTextStyle.values().
        final String sty = String.format("%d", getStyle().getId());
        values.put("tagname", "TextStyle");
        values.put("tagvalue", sty);
        db.insert(tableName, null, values);


    }

    /**
     * Reads this component's rows until it meets a row whose tag names another component, applying
     * each known tag and ignoring unknown ones. Tag names are upper-cased first, so the stored
     * case does not matter. Geometry is collected into local variables and applied after the loop.
     * Values from the tags ending in MM take priority; otherwise the plain value divided by 8 is
     * used.
     */
    @Override
    public void loadSelf(Cursor cursor) {
        float left = 0, top = 0, width = 0, height = 0, leftMm = 0, topMm = 0, widthMm = 0, heightMm = 0;

        String tagName;
        String tagValue;

        int id;
        while (cursor.moveToNext()) {
            tagName = cursor.getString(cursor.getColumnIndex("tagname"));
            tagValue = cursor.getString(cursor.getColumnIndex("tagvalue"));
            id = cursor.getInt(cursor.getColumnIndex("_id"));
            cursor.getBlob(cursor.getColumnIndex("image"));

            tagName = tagName.toUpperCase(Locale.US);
            // Meeting the next component's first row ends this component. The cursor is stepped
            // back after the loop, so the caller's next moveToNext lands on that row.
            if (fieldIsComponent(tagName)) {//next is another component
                break;
            } else if (tagName.equals("OBJID")) {
                setObjName(tagValue);
            } else if (tagName.equals("LEFT")) {
                left = Float.parseFloat(tagValue);
            } else if (tagName.equals("TOP")) {
                top = Float.parseFloat(tagValue);
                // Applied immediately, but the block after the loop sets top again from TOPMM or
                // from TOP / 8.
                setTop(Float.parseFloat(tagValue));
            } else if (tagName.equals("LEFTMM")) {
                leftMm = Float.parseFloat(tagValue);
            } else if (tagName.equals("TOPMM")) {
                topMm = Float.parseFloat(tagValue);
            } else if (tagName.equals("WIDTH")) {
                width = Float.parseFloat(tagValue);
            } else if (tagName.equals("HEIGHT")) {
                height = Float.parseFloat(tagValue);
            } else if (tagName.equals("WIDTHMM")) {
                widthMm = Float.parseFloat(tagValue);
            } else if (tagName.equals("HEIGHTMM")) {
                heightMm = Float.parseFloat(tagValue);
            } else if (tagName.equals("LOCK")) {
                setLocked(Integer.parseInt(tagValue) == 1 ? true : false);
            } else if (tagName.equals("ROTATION")) {
                // A malformed rotation falls back to 0; the other numeric tags let
                // NumberFormatException propagate.
                try {
                    setRotation(Float.parseFloat(tagValue));
                } catch (Exception e) {
                    setRotation(0);
                }
            } else if (tagName.equals("FONTPATH")) {
                // FONTPATH has to be applied before FONTNAME, because setFontName joins the stored
                // path with the name to load the typeface; saveSelf writes the two tags in that
                // order.
                setFontPath(tagValue);
            } else if (tagName.equals("FONTNAME")) {
                setFontName(tagValue);
            } else if (tagName.equals("FONTSIZE")) {
                // setFontSize also refreshes the pixel font size in mDisplayAttrib, but nothing is
                // remeasured here.
                setFontSize(Float.parseFloat(tagValue));
            } else if (tagName.equals("ROWSPACE")) {
                setRowSpace(Float.parseFloat(tagValue));
            } else if (tagName.equals("COLSPACE")) {
                setColSpace(Float.parseFloat(tagValue));
            } else if (tagName.equals("BOLD")) {
                setBold(Integer.parseInt(tagValue));
            } else if (tagName.equals("ITALIC")) {
                setItalic(Integer.parseInt(tagValue));
            } else if (tagName.equals("UNDERLINE")) {
                setUnderLine(Integer.parseInt(tagValue));
            } else if (tagName.equals("DELLINE")) {
                setDelLine(Integer.parseInt(tagValue));
            } else if (tagName.equals("TEXTSTYLE")) {
                final int styleID = Integer.parseInt(tagValue);
                // An id with no matching style leaves the current style unchanged.
                for (EnumTextStyle sty : EnumTextStyle.values()) {
                    if (sty.getId() == styleID) {
                        setStyle(sty);
                        break;
                    }
                }
            } else if (tagName.equals("DEPEND")) {
                // Dependency rows are parsed together with their row id and registered with the
                // data source manager, which later supplies getContent.
                mDataSourceManager.addDependList(paraseDepnedStr(this, tagValue, id));
            }
        }

        // Undoes the moveToNext that read the other component's row. When the loop ends because
        // the rows ran out, this steps back to the last row instead.
        cursor.moveToPrevious();

        // A zero MM value counts as absent, so the plain value divided by 8 is used; for example,
        // WIDTH 1600 with no WIDTHMM gives width 200. A stored WIDTHMM of exactly 0 also takes
        // this path.
        if (widthMm != 0) {
            this.setWidth(widthMm);
        } else {
            this.setWidth(width / 8);
        }

        if (heightMm != 0) {
            this.setHeight(heightMm);
        } else {
            this.setHeight(height / 8);
        }

        if (leftMm != 0) {
            this.setLeft(leftMm);
        } else {
            this.setLeft(left / 8);
        }

        if (topMm != 0) {
            this.setTop(topMm);
        } else {
            this.setTop(top / 8);
        }
    }

    /**
     * Measures the current text against the current pixel width, then copies the measured extent,
     * per style, into the pixel box and into the model width and height. Pixels are divided by dpm
     * * sScale; for example, 240 px at 8 gives 30. SingleLine_Normal follows the text in both
     * directions and SingleLine_Stretch only in height. SingleCol_Stretch, SingleCol_Stretch2 and
     * SingleCol_Normal follow it only in width. MultipleLine and SingleLine_AutoSpace2 let the
     * width only grow, and the height follows the text. SingleLine_AutoSpace matches no branch, so
     * only size changes.
     */
    private void measureRealSize() {
        mDisplayAttrib.size = measureTextSize(this, mDisplayAttrib.width, canvasHeightPx);
        if (this.getStyle() == EnumTextStyle.SingleLine_Normal) {
            Log.e("TAG", "measureTextSize3333");
            mDisplayAttrib.width = mDisplayAttrib.size.x;
            this.setWidth(mDisplayAttrib.width / (dpm * sScale));
            mDisplayAttrib.height = mDisplayAttrib.size.y;
            this.setHeight(mDisplayAttrib.height / (dpm * sScale));
        } else if (this.getStyle() == EnumTextStyle.SingleLine_Stretch) {
            mDisplayAttrib.height = mDisplayAttrib.size.y;
            this.setHeight(mDisplayAttrib.height / (dpm * sScale));
        } else if (this.getStyle() == EnumTextStyle.SingleCol_AutoSpace) {
            if (this.getWidth() > 0) {
                mDisplayAttrib.width = this.getWidth() * dpm * sScale;
            }

            if (mWidthStretched == false || mDisplayAttrib.width <= 0) {
                mDisplayAttrib.width = mDisplayAttrib.size.x;
                this.setWidth(mDisplayAttrib.width / (dpm * sScale));
            }
        } else if (this.getStyle() == EnumTextStyle.SingleCol_Stretch) {
            mDisplayAttrib.width = mDisplayAttrib.size.x;
            this.setWidth(mDisplayAttrib.width / (dpm * sScale));
        } else if (this.getStyle() == EnumTextStyle.SingleCol_Stretch2) {
            mDisplayAttrib.width = mDisplayAttrib.size.x;
            this.setWidth(mDisplayAttrib.width / (dpm * sScale));
        } else if (this.getStyle() == EnumTextStyle.SingleCol_Normal) {
            mDisplayAttrib.width = mDisplayAttrib.size.x;
            this.setWidth(mDisplayAttrib.width / (dpm * sScale));
        } else if (this.getStyle() == EnumTextStyle.MultipleLine) {
            if (mDisplayAttrib.width < mDisplayAttrib.size.x) {
                mDisplayAttrib.width = mDisplayAttrib.size.x;
                this.setWidth(mDisplayAttrib.width / (dpm * sScale));
            }
            mDisplayAttrib.height = mDisplayAttrib.size.y;
            this.setHeight(mDisplayAttrib.height / (dpm * sScale));
        } else if (this.getStyle() == EnumTextStyle.SingleLine_AutoSpace2) {
            Log.e("tag", "measureRealSize=SingleLine_AutoSpace2");

            if (mDisplayAttrib.width < mDisplayAttrib.size.x) {
                mDisplayAttrib.width = mDisplayAttrib.size.x;
                this.setWidth(mDisplayAttrib.width / (dpm * sScale));
            }
            mDisplayAttrib.height = mDisplayAttrib.size.y;
            this.setHeight(mDisplayAttrib.height / (dpm * sScale));
        }
    }


    /**
     * Sets both the screen text and the print text, then remeasures and recomputes the pixel
     * position. t must not be null, because equals is called on it. The outline and handles are
     * not rebuilt here; layout or onPositionChanged refreshes them.
     */
    public void setContent(String t) {
        mDisplayAttrib.content = t;
        mDisplayAttrib.prtContent = t;
        if (mDisplayAttrib.content.equals("")) {
            mDisplayAttrib.content = "";
        }
        measureRealSize();
        positionChanged();
    }

    /**
     * Reloads the text from the data source manager and passes it through setContent.
     */
    @Override
    public void onContentChanged() {
        setContent(getContent());
    }


    /**
     * Clearing mWidthStretched lets the measured width apply again at the new size; layout then
     * rebuilds the corners and handles for the new box.
     */
    public void onFontSizeChanged() {
        mWidthStretched = false;
        measureRealSize();
        positionChanged();
        layout();
    }

    /**
     * Only remeasures; the pixel position, outline and handles keep their previous values until a
     * later refresh.
     */
    public void onFontNameChanged() {
        mWidthStretched = false;
        measureRealSize();
    }


    /**
     * Setup run by every constructor: picks a font size, seeds the text, registers it with the
     * data source manager, measures it and creates the focus areas. Each call appends another
     * eight FocusArea slots.
     */
    public void init(float size) {
        final float smallSide = paperWidthMm > paperHeightMm ? paperHeightMm : paperWidthMm;
        final float longSide = paperWidthMm > paperHeightMm ? paperWidthMm : paperHeightMm;
        // With no size given, the font size comes from the paper's shorter side, and a strip more
        // than twice as long as it is wide gets a larger size. For paper 40 x 30, 40 is not above
        // 60, so size = 30 / (bangToMm * 8) ≈ 10.6. For paper 100 x 30, size = 90 / (bangToMm * 4)
        // ≈ 63.8.
        if (size <= 0) {
            if (longSide > smallSide * 2) {
                textProperty.setFontSize(smallSide * 3 / (bangToMm * 4));
            } else {
                textProperty.setFontSize(smallSide * 1 / (bangToMm * 8));
            }
        } else {
            this.textProperty.setFontSize(size);
        }

        if (mDefaultContent.equals("")) {
            textProperty.setContent(mContext.getResources().getString(R.string.main_attrib_ds_default_const_test));
        } else {
            textProperty.setContent(mDefaultContent);
        }
        // The text becomes the component's screen-data source. getContent later reads it back
        // through the manager, and setTextContent changes it through modifyScreenData rather than
        // through textProperty.
        this.mDataSourceManager.addScreenDataDepend(this.textProperty.getContent(), mContext.getResources()
                .getString(R.string.main_attribtab_ds_datatype_screendata));

        mDataSourceManager.addReserveDepend();
        mDisplayAttrib.content = this.getContent();
        mDisplayAttrib.prtContent = mDisplayAttrib.content;
        mDisplayAttrib.fontSize = textProperty.getFontSize() * bangToMm * dpm * sScale;
        // Measured against the full canvas width so MultipleLine text does not wrap on creation;
        // the measured extent then becomes the initial box.
        mDisplayAttrib.size = measureTextSize(this, canvasWidthPx, canvasHeightPx);
        mDisplayAttrib.width = mDisplayAttrib.size.x;
        mDisplayAttrib.height = mDisplayAttrib.size.y;

        this.setWidth(mDisplayAttrib.width / (dpm * sScale));
        this.setHeight(mDisplayAttrib.height / (dpm * sScale));

        // The order matters: positionChanged fills left/top, updateVertex builds the corners from
        // them, and updateFocusArea places handles on those corners once the slots below exist.
        positionChanged();
        updateVertex();
        // Creates slots 0 to 7. pointInSelf reports slot i as i + 1, and updateFocusArea positions
        // and shows only slots 3, 4 and 5.
        for (int i = 0; i < 8; i++) {
            FocusArea fa = new FocusArea();
            mFocusAreaList.add(fa);
        }
        updateFocusArea();
    }


    /**
     * Expects text packed as segments, each followed by "\r\r\r", and applies the first segment to
     * the screen data source. For example, "A\r\r\rB\r\r\r" yields ["A", "B"] and sets "A".
     * "A\r\r\rB" yields only ["A"]. Text with no separator yields nothing and changes nothing.
     * content must not be null.
     */
    @Override
    public void setTextContent(String content) {
        Log.e("TAG", "content=" + content);

        // split on "\r\r\r"; only the parts followed by a separator are collected
        List<String> interelement = new ArrayList<>();
        for (int index = content.indexOf("\r\r\r"); index >= 0; index = content.indexOf("\r\r\r")) {
            interelement.add(content.substring(0, index));
            content = content.substring(index + 3);
        }

        // Applied only when screen data is the component's sole data source. A blank first segment
        // is replaced by ComponentMultiGroupText's default content for column 0, and
        // onContentChanged then remeasures.
        if (isOnlyHaveScreenDataSoruce()) {
            if (interelement.size() > 0) {
                String interelt = interelement.get(0);
                if (interelt == null || interelt.trim().isEmpty()) {
                    interelt = ComponentMultiGroupText.getDefaultColumnContent(this.mContext, 0);
                }
                mDataSourceManager.modifyScreenData(0, interelt);
                onContentChanged();
            }
        }

    }

    /**
     * The displayed text is assembled by the data source manager, not read from textProperty,
     * whose content only seeds the screen data in init.
     */
    @Override
    public String getContent() {
        return mDataSourceManager.getContent(this.mContext);
    }

    /**
     * Wraps the single constant object list in an outer list, so this component acts as a group of
     * one.
     */
    @Override
    public List<List<Object>> getExtConstantObjList() {
        List<List<Object>> ll = new ArrayList<>();
        ll.add(mDataSourceManager.getExtConstantObj());
        return ll;
    }

    /**
     * Takes the entry at posInGroup, so the list must contain that index.
     */
    @Override
    public void setExtConstantObjList(List<List<String>> l, int posInGroup) {
        mDataSourceManager.setExtConstantObj(l.get(posInGroup));
    }

    /**
     * Rebuilds the pixel cache from the current model values and data-source text without
     * remeasuring, so right and bottom still use the last measured size. The corners and handles
     * are then rebuilt.
     */
    @Override
    public void reLoadAllPara() {
        mDisplayAttrib.content = getContent();
        mDisplayAttrib.prtContent = mDisplayAttrib.content;

        mDisplayAttrib.width = getWidth() * dpm * sScale;
        mDisplayAttrib.height = getHeight() * dpm * sScale;

        mDisplayAttrib.fontSize = textProperty.getFontSize() * bangToMm * dpm * sScale;

        positionChanged();
        updateVertex();
        updateFocusArea();
    }

    /**
     * A moved origin only shifts the pixel left, top, right and bottom; the corners and handles
     * are not rebuilt.
     */
    @Override
    public void orginCoordinateChanged() {
        positionChanged();
    }

    public boolean isOnlyHaveScreenDataSoruce() {
        return this.mDataSourceManager.isOnlyHaveScreenDataSoruce();
    }

    /**
     * Line height in pixels for the default typeface, computed as ceil(descent - ascent), the same
     * formula measureTextSize uses for yInc. For example, ascent -18.5 and descent 4.9 give
     * ceil(23.4) = 24.
     */
    public static float getFontHeight(int textSize) {
        double ret = 0;
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        Paint.FontMetrics fm = paint.getFontMetrics();
        ret += Math.ceil(fm.descent - fm.ascent);
        return (float) ret;
    }

    /**
     * Width of s at the given pixel size, measured with a fresh TextPaint and its default
     * typeface.
     */
    public static float getTextWidth(Context mContext, String s, int mTextSize) {
        TextPaint mPaint = new TextPaint();
        float mDensity = mContext.getResources().getDisplayMetrics().scaledDensity;
        int mDisplayMetricsDensity = mContext.getResources().getDisplayMetrics().densityDpi;
        float mDensityFloat = mContext.getResources().getDisplayMetrics().density;

        mPaint.setTextSize(mTextSize);
        mPaint.getFontMetrics();

        return mPaint.measureText(s);
    }

    /**
     * Returns 1 to 8 for a hit on focus slot 0 to 7, 0 for a hit inside the rotated outline, and
     * -1 otherwise. Handles are tested first, and only while the component is selected, so a
     * handle that overlaps the body takes precedence. The body test truncates the point to
     * integers because Region works in whole pixels.
     */
    @Override
    public int pointInSelf(PointF point) {
        //如果有选中某个组件，先查看坐标是否落到组件的resize矩形框中
        if (bSelected >= 0) {
            if (mFocusAreaList.size() > 0) {
                int i = 0;
                for (FocusArea area : mFocusAreaList) {
                    if (area.pointInSelf(point.x, point.y)) {
                        return i + 1;
                    }
                    i++;
                }
            }
        }

        //最后再看是否落入组件内部
        if (mDisplayAttrib.region.contains((int) point.x, (int) point.y)) {
            return 0;
        }

        return -1;
    }

    /**
     * Recomputes the pixel font size and box from the model values at the new sScale and shifts
     * left/top. The measured size, corners and handles are left as they were.
     */
    @Override
    public void onScaling() {
        mDisplayAttrib.fontSize = textProperty.getFontSize() * bangToMm * dpm * sScale;
        mDisplayAttrib.width = getWidth() * dpm * sScale;
        mDisplayAttrib.height = getHeight() * dpm * sScale;
        positionChanged();
    }

    @Override
    public void invalidate(Canvas canvas) {
        draw(canvas);
    }


    /**
     * Canvas remembered by drawSelect(Canvas) so the no-argument drawSelect can redraw the
     * selection later; it stays null until that first call.
     */
    Canvas canvas;

    /**
     * Redraws the handles and outline on the remembered canvas without checking bSelected.
     */
    public void drawSelect() {
        if (canvas != null) {
            for (FocusArea fa : mFocusAreaList) {
                if (fa.bShow == true) {
                    canvas.drawBitmap(fa.picture, fa.vertex.x, fa.vertex.y, mPaint);
                }
            }

            mPaint.setColor(Color.argb(255, 255, 0, 0));
            mPaint.setPathEffect(new DashPathEffect(new float[]{12, 4}, 0));
            mPaint.setStyle(Paint.Style.STROKE);

            // The stroke width is max(6 * sScale, 6), and the dashes are 6 and 2 times that. For
            // example, sScale 2 gives a 12 px stroke with 72 px dashes and 24 px gaps; sScale 0.5
            // is raised to a 6 px stroke.
            float scale = sScale * 6;
            if (scale < 6) {
                scale = 6;
            }
            mPaint.setPathEffect(new DashPathEffect(new float[]{6 * scale, 2 * scale}, 0));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(scale);
            canvas.drawPath(mDisplayAttrib.selectPath, mPaint);
        }

    }


    /**
     * Remembers the canvas, then draws only when the component is selected: first the visible
     * handle bitmaps at their vertex, then the dashed red outline from selectPath. mPaint is left
     * in STROKE style with the dash effect; draw sets FILL again before drawing text.
     */
    @Override
    public void drawSelect(Canvas canvas) {
        this.canvas = canvas;
        if (bSelected < 0) {
            return;
        }
        for (FocusArea fa : mFocusAreaList) {
            if (fa.bShow == true) {
                canvas.drawBitmap(fa.picture, fa.vertex.x, fa.vertex.y, mPaint);
            }
        }

        mPaint.setColor(Color.argb(255, 255, 0, 0));
        mPaint.setPathEffect(new DashPathEffect(new float[]{12, 4}, 0));
        mPaint.setStyle(Paint.Style.STROKE);

        float scale = sScale * 6;
        if (scale < 6) {
            scale = 6;
        }
        mPaint.setPathEffect(new DashPathEffect(new float[]{6 * scale, 2 * scale}, 0));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(scale);
        canvas.drawPath(mDisplayAttrib.selectPath, mPaint);
    }

    /**
     * Rotation changes the corners, so the full position, corner and handle refresh runs.
     */
    @Override
    public void onRotationChanged() {
        onPositionChanged();
    }

    /**
     * Pointer deltas arrive in screen pixels and are converted to model units before moving; for
     * example, deltaX 40 with sScale 2 and dpm 8 moves left by 2.5. The corners and handles follow
     * in the same call.
     */
    @Override
    public void onMoving(float deltaX, float deltaY) {
        float x = deltaX / (sScale * ComponentBase.dpm);
        float y = deltaY / (sScale * ComponentBase.dpm);

        setLeft(getLeft() + x);
        setTop(getTop() + y);
        positionChanged();
        updateVertex();
        updateFocusArea();
    }


    /**
     * Same conversion as onMoving, but only the pixel left and top are recomputed; the corners and
     * handles need a later refresh.
     */
    public void move(float deltaX, float deltaY) {

        Log.e("TAG", "text.getLeft()=" + this.getLeft());
        Log.e("TAG", "text.getTop()=" + this.getTop());

        float x = deltaX / (sScale * ComponentBase.dpm);
        float y = deltaY / (sScale * ComponentBase.dpm);

        setLeft(getLeft() + x);
        setTop(getTop() + y);
        positionChanged();
    }

    public float getxShiftMm2() {
        return xShiftMm2;
    }

    public float getyShiftMm2() {
        return yShiftMm2;
    }

    /**
     * Clears both shift values returned by getxShiftMm2 and getyShiftMm2.
     */
    public void reset() {
        xShiftMm2 = 0;
        yShiftMm2 = 0;
    }


    /**
     * Sets the rotation and shifts the pixel position without rebuilding the corners or handles.
     */
    public void RotationChenaged(float rotation) {
        this.setRotation(rotation);
        positionChanged();
    }

    @Override
    public void onPositionChanged() {
        positionChanged();
        updateVertex();
        updateFocusArea();
    }

    /**
     * Converts the model box to pixels at the current zoom; writing it back through setWidth and
     * setHeight leaves the model values unchanged apart from float rounding.
     */
    @Override
    public void onSizeChanged() {
        mDisplayAttrib.width = getWidth() * (dpm * sScale);
        mDisplayAttrib.height = getHeight() * (dpm * sScale);
        setWidth(mDisplayAttrib.width / (dpm * sScale));
        setHeight(mDisplayAttrib.height / (dpm * sScale));
    }

    /**
     * bSelected holds the handle number returned by pointInSelf, so slot bSelected - 1 decides the
     * action, and numbers outside 1 to the slot count are ignored. The right-middle handle changes
     * the width, bottom-middle the height, and bottom-right both; the other handle kinds do
     * nothing here.
     */
    @Override
    public void onStretching(float x, float y, float deltaX, float deltaY) {
        if (bSelected < 1 || bSelected > mFocusAreaList.size()) {
            return;
        }

        FocusArea fa = mFocusAreaList.get(bSelected - 1);
        if (fa.focusFunction == FocusArea.FocusFunction.OP_CHANGE_RIGHT) {//右中
            changeRight(deltaX, deltaY);
        } else if (fa.focusFunction == FocusArea.FocusFunction.OP_CHANGE_LEFt) {//左中
        } else if (fa.focusFunction == FocusArea.FocusFunction.OP_CHANGE_BOTTOM) {//下中
            changeBottom(deltaX, deltaY);
        } else if (fa.focusFunction == FocusArea.FocusFunction.OP_CHANGE_TOP) {
        } else if (fa.focusFunction == FocusArea.FocusFunction.OP_STRETCH_LEFT_TOP) {
        } else if (fa.focusFunction == FocusArea.FocusFunction.OP_STRETCH_RIGHT_TOP) {
        } else if (fa.focusFunction == FocusArea.FocusFunction.OP_STRETCH_LEFT_BOTTOM) {
        } else if (fa.focusFunction == FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM) {//右下

            changeRight(deltaX, deltaY);
            // keep the width set by changeRight
            float oldWidth = mDisplayAttrib.width;
            // For SingleLine_AutoSpace, changeBottom sets the width to the measured size.x, which
            // measureTextSize leaves at 0; the restore below keeps the dragged width instead.
            changeBottom(deltaX, deltaY);
            mDisplayAttrib.width = oldWidth;
            setWidth(mDisplayAttrib.width / (sScale * dpm));
        } else if (fa.focusFunction == FocusArea.FocusFunction.OP_ROTATE) {
        }
    }

    /**
     * Rebuilds the corners from the current pixel box, then places the handles on them.
     */
    @Override
    public void layout() {
        updateVertex();
        updateFocusArea();
    }


    /**
     * Turns a drag of the right handle into a new width. calcWidth receives the delta in model
     * units and the rotation in radians and returns the width change. The resulting pixel width is
     * clamped per style and then written to both the pixel box and the model.
     */
    private void changeRight(float deltaX, float deltaY) {//右
        float delWidth = calcWidth(deltaX / (sScale * dpm), deltaY / (sScale * dpm), (float) Math
                .toRadians(getRotation())); //单位是毫米

        //计算出模拟的width, in px
        float width = (getWidth() + delWidth) * dpm * sScale;

        // An AutoSpace column takes the dragged width directly, floored at a tenth of the pixel
        // font size, and records that the user set it; for example, a 40 px font keeps at least 4
        // px.
        if (this.getStyle() == EnumTextStyle.SingleCol_AutoSpace) {
            float minWidth = getFontSize() * bangToMm * dpm * sScale * 0.1f;
            width = (width < minWidth) ? minWidth : width;
            mDisplayAttrib.width = width;
            mWidthStretched = true;
            setWidth(mDisplayAttrib.width / (dpm * sScale));
            return;
        }

        //左右拉伸size不应该比最小字号还要小
        mDisplayAttrib.size = measureTextSize(this, mDisplayAttrib.width, canvasHeightPx);
        if (this.getStyle() == EnumTextStyle.SingleLine_Normal) {
            Log.e("TAG", "measureTextSize4444");
            //最小字宽不能小于原字宽
            if (width < getFontSize() * bangToMm * dpm * sScale) {
                width = getFontSize() * bangToMm * dpm * sScale;
            }
            // SingleLine_Normal also cannot be narrower than its whole text. For example, a 40 px
            // font dragged to 25 px is raised to 40, then to 180 if the text measures 180.
            width = (width < mDisplayAttrib.size.x) ? mDisplayAttrib.size.x : width;
            mDisplayAttrib.width = width;
            mDisplayAttrib.height = mDisplayAttrib.size.y;
        } else if (this.getStyle() == EnumTextStyle.SingleLine_Stretch
                || this.getStyle() == EnumTextStyle.SingleLine_AutoSpace) {
            //最小字宽不能小于原字宽
            if (width < getFontSize() * bangToMm * dpm * sScale) {
                width = getFontSize() * bangToMm * dpm * sScale;
            }
            mDisplayAttrib.width = width;

            mDisplayAttrib.height = mDisplayAttrib.size.y;
        } else if (this.getStyle() == EnumTextStyle.MultipleLine) {

            //最小字宽不能小于原字宽
            if (width < getFontSize() * bangToMm * dpm * sScale) {
                width = getFontSize() * bangToMm * dpm * sScale;
            }
            mDisplayAttrib.width = width;
            mDisplayAttrib.height = mDisplayAttrib.size.y;
        } else if (this.getStyle() == EnumTextStyle.SingleLine_AutoSpace2) {
            Log.e("tag", "changeRightSingleLine_AutoSpace2");
            //最小字宽不能小于原字宽
            if (width < getFontSize() * bangToMm * dpm * sScale) {
                width = getFontSize() * bangToMm * dpm * sScale;
            }
            mDisplayAttrib.width = width;
            mDisplayAttrib.height = mDisplayAttrib.size.y;
        } else if (this.getStyle() == EnumTextStyle.SingleCol_Stretch2) {
            width = (width < 10) ? 10 : width;
            mDisplayAttrib.width = width;
        }

        setWidth(mDisplayAttrib.width / (dpm * sScale));
        setHeight(mDisplayAttrib.height / (dpm * sScale));
    }

    /**
     * Turns a drag of the bottom handle into a new height. Styles whose height follows the text
     * (MultipleLine, SingleLine_Stretch, SingleLine_Normal and SingleCol_Normal) return unchanged.
     * For the other styles, the new height is floored at one pixel font size and the width is
     * recomputed per style.
     */
    private void changeBottom(float deltaX, float deltaY) {//下中

        if (this.getStyle() == EnumTextStyle.MultipleLine) {
            return;
        }

        if (this.getStyle() == EnumTextStyle.SingleLine_Stretch) {
            return;
        }

        if (this.getStyle() == EnumTextStyle.SingleLine_Normal) {
            return;
        }

        if (this.getStyle() == EnumTextStyle.SingleCol_Normal) {
            return;
        }

        // The pixel delta is converted to model units before calcHeight combines it with the
        // rotation; for example, with dpm * sScale 8, a 24 px drag becomes 3.
        float delHeight = calcHeight(deltaX / (sScale * dpm), deltaY / (sScale * dpm),
                (float) Math.toRadians(getRotation()));

        //计算出模拟的height, in px
        float height = (getHeight() + delHeight) * dpm * sScale;
        //最小字宽不能小于原字宽
        if (height < getFontSize() * bangToMm * dpm * sScale) {
            height = getFontSize() * bangToMm * dpm * sScale;
        }

        // Measured with the old height, so the width follows glyphs sized to the old box height
        // divided by the character count.
        if (this.getStyle() == EnumTextStyle.SingleCol_Stretch) {
            mDisplayAttrib.size = measureTextSize(this, mDisplayAttrib.width, mDisplayAttrib.height);
            mDisplayAttrib.height = height;
            mDisplayAttrib.width = mDisplayAttrib.size.x;
        } else if (this.getStyle() == EnumTextStyle.SingleCol_Stretch2) {
            mDisplayAttrib.height = height;
        } else {
            mDisplayAttrib.size = measureTextSize(this, mDisplayAttrib.width, canvasHeightPx);
            mDisplayAttrib.height = height;
            // The measured width is used, except for an AutoSpace column whose width the user has
            // already dragged.
            if ((this.getStyle() != EnumTextStyle.SingleCol_AutoSpace) || (mWidthStretched == false)) {
                mDisplayAttrib.width = mDisplayAttrib.size.x;
            }
        }

        setWidth(mDisplayAttrib.width / (dpm * sScale));
        setHeight(mDisplayAttrib.height / (dpm * sScale));
    }


    /**
     * Pixel left and top are the container origin plus the model position scaled by dpm * sScale;
     * for example, origin x -400, left 60 and dpm * sScale 8 give 80. Right and bottom come from
     * the last measured size, not from the box width and height.
     */
    private void positionChanged() {
        mDisplayAttrib.left = mContainer.getOrginCoordinate().x + getLeft() * dpm * sScale;
        mDisplayAttrib.top = mContainer.getOrginCoordinate().y + getTop() * dpm * sScale;
        mDisplayAttrib.right = mDisplayAttrib.left + mDisplayAttrib.size.x;
        mDisplayAttrib.bottom = mDisplayAttrib.top + mDisplayAttrib.size.y;
    }


    /**
     * Builds the four corners of the box rotated about its top-left by getRotation degrees, with y
     * growing downward, so a positive angle turns the box counter-clockwise on screen. The corners
     * go into vertexList in the order top-left, top-right, bottom-right, bottom-left, which
     * updateFocusArea relies on, and they form selectPath and the hit region. For example, at 0
     * degrees with left 10, top 5, width 100 and height 20, the corners are (10,5), (110,5),
     * (110,25) and (10,25). Any exception is printed and the remaining steps are skipped.
     */
    private void updateVertex() {
        try {
            mDisplayArea.begPt.x = mDisplayAttrib.left;
            mDisplayArea.begPt.y = mDisplayAttrib.top;
            Log.e("TAG", "mDisplayAttrib.height=" + mDisplayAttrib.height);
            mDisplayArea.size.width = mDisplayAttrib.width;
            mDisplayArea.size.height = mDisplayAttrib.height;

            PointF left_up = new PointF(mDisplayAttrib.left, mDisplayAttrib.top);
            PointF r;
            r = new PointF(mDisplayAttrib.left + mDisplayAttrib.width * (float) Math.cos(Math.toRadians(getRotation())),
                    mDisplayAttrib.top - mDisplayAttrib.width * (float) Math.sin(Math.toRadians(getRotation())));
            PointF right_up = r;
            // The bottom-right corner lies along the diagonal: length sqrt(w² + h²) at the
            // rotation minus atan2(h, w). At 0 degrees with 100 x 20, that angle is about -0.197
            // rad, which reaches (left + 100, top + 20).
            r = new PointF(mDisplayAttrib.left + (float) Math.cos(Math.toRadians(getRotation())
                    - Math.atan2(mDisplayAttrib.height, mDisplayAttrib.width))
                    * (float) Math.sqrt(Math.pow(mDisplayAttrib.width, 2) + Math.pow(mDisplayAttrib.height, 2)), mDisplayAttrib.top
                    - (float) Math.sin(Math.toRadians(getRotation())
                    - Math.atan2(mDisplayAttrib.height, mDisplayAttrib.width))
                    * (float) Math.sqrt(Math.pow(mDisplayAttrib.width, 2) + Math.pow(mDisplayAttrib.height, 2))
            );
            PointF right_down = r;
            // The bottom-left corner lies a distance h along the rotation minus 90 degrees, which
            // works out to (left + h·sin θ, top + h·cos θ).
            r = new PointF(mDisplayAttrib.left + (float) Math.cos(Math.toRadians(getRotation()) - Math.PI / 2)
                    * mDisplayAttrib.height, mDisplayAttrib.top - (float) Math.sin(Math.toRadians(getRotation()) - Math.PI / 2)
                    * mDisplayAttrib.height);
            PointF left_down = r;
            mDisplayAttrib.vertexList.clear();

            mDisplayAttrib.vertexList.add(left_up);
            mDisplayAttrib.vertexList.add(right_up);
            mDisplayAttrib.vertexList.add(right_down);
            mDisplayAttrib.vertexList.add(left_down);

            mDisplayAttrib.selectPath.reset();
            mDisplayAttrib.selectPath.moveTo(left_up.x, left_up.y);
            mDisplayAttrib.selectPath.lineTo(right_up.x, right_up.y);
            mDisplayAttrib.selectPath.lineTo(right_down.x, right_down.y);
            mDisplayAttrib.selectPath.lineTo(left_down.x, left_down.y);
            mDisplayAttrib.selectPath.close();

            RectF rectF = new RectF();
            // setPath needs a clip region; using the path's own bounds keeps the whole outline
            // inside it.
            mDisplayAttrib.selectPath.computeBounds(rectF, true); // 左,上 ,右,下
            mDisplayAttrib.region.setPath(mDisplayAttrib.selectPath, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right,
                    (int) rectF.bottom));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides all handles, then shows the ones that apply to the style: slot 3 is right-middle
     * (width), 4 is bottom-right (both) and 5 is bottom-middle (height). SingleCol_AutoSpace and
     * SingleCol_Stretch2 get 3, 4 and 5. SingleCol_Stretch and SingleCol_Normal get only 5.
     * SingleLine_Stretch, SingleLine_AutoSpace, SingleLine_Normal and MultipleLine get only 3.
     * SingleLine_AutoSpace2 matches no branch, so it shows none.
     */
    private void updateFocusArea() {
        for (FocusArea area : mFocusAreaList) {
            area.bShow = false;
        }
        if (textProperty.getStyle() == EnumTextStyle.SingleCol_AutoSpace) {
            updateFocusArea(3);
            updateFocusArea(4);
            updateFocusArea(5);
        } else if (textProperty.getStyle() == EnumTextStyle.SingleCol_Stretch ||
                textProperty.getStyle() == EnumTextStyle.SingleCol_Normal) {
            updateFocusArea(5);
        } else if (textProperty.getStyle() == EnumTextStyle.SingleCol_Stretch2) {
            updateFocusArea(3);
            updateFocusArea(4);
            updateFocusArea(5);
        } else if (textProperty.getStyle() == EnumTextStyle.SingleLine_Stretch) {
            updateFocusArea(3);
        } else if (textProperty.getStyle() == EnumTextStyle.SingleLine_AutoSpace) {
            updateFocusArea(3);
        } else if (textProperty.getStyle() == EnumTextStyle.MultipleLine) {
            updateFocusArea(3);
        } else if (textProperty.getStyle() == EnumTextStyle.SingleLine_Normal) {
            updateFocusArea(3);
        }


    }

    /**
     * Positions one handle and makes it visible. Each bitmap is placed with its top-left 40 px up
     * and to the left of the anchor point. Slots 3, 4 and 5 anchor on rotated corners from
     * vertexList, so updateVertex must run first; slots 1 and 2 use the unrotated box. An index
     * outside the list throws, and the exception is only printed.
     */
    private void updateFocusArea(int index) {
        try {
            FocusArea fa = mFocusAreaList.get(index);
            if (index == 2) {        //右上
                fa.centerPoint.x = mDisplayAttrib.left + mDisplayAttrib.width;
                fa.centerPoint.y = mDisplayAttrib.top;

                fa.vertex.x = mDisplayAttrib.left + mDisplayAttrib.width - 40;
                fa.vertex.y = mDisplayAttrib.top - 40;

                fa.picture = FocusArea.bmpArrow45;
                fa.focusFunction = FocusArea.FocusFunction.OP_STRETCH_RIGHT_TOP;


            } else if (index == 1) {            //上中
                fa.vertex.x = mDisplayAttrib.left + mDisplayAttrib.width / 2 - 40;
                fa.vertex.y = mDisplayAttrib.top - 40;

                fa.picture = FocusArea.bmpArrowUpDown;
                fa.focusFunction = FocusArea.FocusFunction.OP_CHANGE_TOP;

            } else if (index == 3) {            //右中
                // Midpoint of the top-right and bottom-right corners, which is the middle of the
                // right edge.
                fa.vertex.x = (mDisplayAttrib.vertexList.get(1).x + mDisplayAttrib.vertexList.get(2).x) / 2 - 40;
                fa.vertex.y = (mDisplayAttrib.vertexList.get(1).y + mDisplayAttrib.vertexList.get(2).y) / 2 - 40;

                fa.picture = FocusArea.bmpArrowLeftRight;
                fa.focusFunction = FocusArea.FocusFunction.OP_CHANGE_RIGHT;

            } else if (index == 4) {          //右下
                fa.vertex.x = mDisplayAttrib.vertexList.get(2).x - 40;
                fa.vertex.y = mDisplayAttrib.vertexList.get(2).y - 40;

                fa.picture = FocusArea.bmpArrow270;
                fa.focusFunction = FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM;


            } else if (index == 5) {           //下中
                // Midpoint of the bottom-right and bottom-left corners, which is the middle of the
                // bottom edge.
                fa.vertex.x = (mDisplayAttrib.vertexList.get(2).x + mDisplayAttrib.vertexList.get(3).x) / 2 - 40;
                fa.vertex.y = (mDisplayAttrib.vertexList.get(2).y + mDisplayAttrib.vertexList.get(3).y) / 2 - 40;

                fa.picture = FocusArea.bmpArrowUpDown;
                fa.focusFunction = FocusArea.FocusFunction.OP_CHANGE_BOTTOM;

            }
            // Refreshes the handle's hit region after its move, before it is shown.
            fa.updateRegion();
            fa.bShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Computes the pixel extent of the component's text for its style, using its typeface, pixel
     * font size and pixel spacing. The height starts as one line, yInc = ceil(descent - ascent).
     * Styles with no branch here (SingleLine_AutoSpace and SingleLine_AutoSpace2) return width 0
     * and one line of height. displayWidth matters only for MultipleLine wrapping, and
     * displayHeight only for the two stretched column styles.
     */
    private static PointF measureTextSize(ComponentText text, float displayWidth, float displayHeight) {
        PointF size = new PointF(0, 0);
        float word_parag_space = 0;
        float rowSpace = 0;

        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(text.mTypeface);

        textPaint.setTextSize(text.getFontSize() * bangToMm * dpm * sScale);
        final String content = text.mDisplayAttrib.content;
        word_parag_space = text.getColSpace() * dpm * sScale;
        rowSpace = text.getRowSpace() * dpm * sScale;

        double ret = 0;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        ret += Math.ceil(fm.descent - fm.ascent);
        float yInc = (float) ret;
        size.y = yInc;

        float startX = 0;
        float startY = 0;
        float interval = 0;
        float maxWidth = 0;


        // Simulates wrapping character by character. A character that would cross displayWidth
        // starts a new row, and rows are yInc + rowSpace apart. The width is the furthest row end,
        // including its trailing column space, and the height is the bottom of the last row. For
        // example, with width 100, 30 px CJK glyphs and no spacing, the rows end at 30, 60 and 90,
        // the fourth glyph wraps, and the result is (90, 2·yInc + rowSpace). A glyph wider than
        // displayWidth wraps even at the start of a row.
        if (text.getStyle() == EnumTextStyle.MultipleLine) {
            int pos = 0;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = textPaint.measureText(s1);
                if (startX + interval > displayWidth) {
                    startY += yInc + rowSpace;
                    float bottom = startY + yInc;
                    if (bottom > size.y) {
                        size.y = bottom;
                    }
                    startX = 0;
                }
                if (startX == 0) {
                    // non-CJK characters at line start are shifted by half their width
                    Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                    Matcher matcher = pattern.matcher(s1);
                    if (!matcher.matches()) {
                        // For example, an "A" 30 px wide that starts a row ends at 45 instead of
                        // 30.
                        startX += interval / 2;
                    }
                }
                startX += interval + word_parag_space;
                if (startX > size.x) {
                    size.x = startX;
                }

                if (interval > maxWidth) {
                    maxWidth = interval;
                }
                pos++;
            }
        } else if ((text.textProperty.getStyle() == EnumTextStyle.SingleLine_Normal)
                || ((text.textProperty.getStyle() == EnumTextStyle.SingleLine_Stretch))) {
            Log.e("TAG", "measureTextSize1111");
            // The single-line width is the sum of the glyph widths plus one column space after
            // each glyph, including the last, and the height stays one line. For example, three 30
            // px glyphs with 5 px spacing give 105.
            int pos = 0;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                float width1 = textPaint.measureText(s1);
                size.x += width1;
                size.x += word_parag_space;
                pos++;
            }
        } else if (text.textProperty.getStyle() == EnumTextStyle.SingleCol_AutoSpace) {
            // A column is as wide as its widest glyph and n·yInc + (n - 1)·rowSpace tall; for
            // example, 3 glyphs with yInc 40 and rowSpace 10 give a height of 140. With empty
            // text, the final subtraction leaves -rowSpace.
            size.y = 0;
            size.x = 0;

            int pos = 0;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = textPaint.measureText(s1);
                if (size.x < interval) {
                    size.x = interval;
                }
                size.y += yInc;
                size.y += rowSpace;
                pos++;
            }
            size.y -= rowSpace;
        } else if (text.textProperty.getStyle() == EnumTextStyle.SingleCol_Normal) {
            size.y = 0;
            size.x = 0;

            int pos = 0;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = textPaint.measureText(s1);
                if (size.x < interval) {
                    size.x = interval;
                }
                size.y += yInc;
                size.y += rowSpace;
                pos++;
            }
            size.y -= rowSpace;
        } else if (text.textProperty.getStyle() == EnumTextStyle.SingleCol_Stretch2) {
            size.y = 0;
            size.x = 0;

            // The text size becomes displayHeight divided by the character count, so the width
            // follows the glyphs drawn in the stretched box, while the height still counts yInc at
            // the original font size. Empty text divides by zero in float arithmetic, giving a
            // non-finite size, and the loop does not run.
            textPaint.setTextSize(displayHeight / content.length());
            int pos = 0;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = textPaint.measureText(s1);
                if (size.x < interval) {
                    size.x = interval;
                }
                size.y += yInc;
                size.y += rowSpace;
                pos++;
            }
            size.y -= rowSpace;
        } else if (text.textProperty.getStyle() == EnumTextStyle.SingleCol_Stretch) {
            size.y = 0;
            size.x = 0;

            // Same computation as for SingleCol_Stretch2.
            textPaint.setTextSize(displayHeight / content.length());
            int pos = 0;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = textPaint.measureText(s1);
                if (size.x < interval) {
                    size.x = interval;
                }
                size.y += yInc;
                size.y += rowSpace;
                pos++;
            }
            size.y -= rowSpace;
        }

        return size;
    }

    /**
     * Draws the text glyph by glyph into the given pixel box, applying bold, italic, underline,
     * the layout style and the rotation. Each glyph's position is first worked out in the
     * unrotated box as (startX, startY), then rotated about (left, top). The canvas is translated
     * there and rotated by -rotation so the glyph sits upright relative to the box, and both
     * transforms are undone in reverse order afterwards. col_gap is the column spacing and
     * word_parag_space the row spacing; some styles recompute them.
     */
    private void drawText(Paint paint, Canvas cacheCanvas, String content, float left, float top, float pageWidth, float pageHeight, float col_gap,
                          float word_parag_space) {
        // Several styles change the paint's horizontal scale, so it is reset before any metrics
        // are taken.
        paint.setTextScaleX(1);

        double ret = 0;
        Paint.FontMetrics fm = paint.getFontMetrics();
        ret += Math.ceil(fm.descent - fm.ascent);
        float yInc = (float) ret;
        float startX = left;
        float startY = top;
        float interval = 0;

        //粗体
        int fakeBold = this.getBold();
        int bBold = (fakeBold > 0) ? 1 : 0;
        // Bold is simulated with the paint's fake-bold flag, and any positive bold value turns it
        // on.
        paint.setFakeBoldText(bBold > 0);

        //斜体
        int bItalic = this.getItalic();
        // Italic is drawn as a -0.25 horizontal skew.
        float tsx = (float) ((bItalic == 0) ? 0 : -0.25);
        paint.setTextSkewX(tsx);

        //下划线
        int bUnderline = this.getUnderLine();
        paint.setUnderlineText(bUnderline != 0);

        float rotation = this.getRotation();
        double angle = Math.toRadians(rotation);

        // For glyphs on the first row (startY == top), the rotated position is simply (left +
        // d·cos θ, top - d·sin θ); the styles that use more than one row compute a per-glyph angle
        // instead.
        float sina = (float) Math.sin(angle);
        float cosa = (float) Math.cos(angle);

        float sinb, cosb;
        double temp1, temp2;

        float gap = 0;

        Log.e("tag", "textProperty.getStyle()=" + textProperty.getStyle().getId());

        //多行上下对齐
        if (textProperty.getStyle() == EnumTextStyle.MultipleLine) {
            int pos = 0;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = paint.measureText(s1);
                // Wraps when a glyph would end more than 5 px past the right edge, but not before
                // the first glyph; rows advance by yInc plus the row spacing.
                if (startX + interval > left + pageWidth + 5) {
                    if (pos > 0) {
                        startX = left;
                        startY += yInc + word_parag_space;
                    }
                }
                if (startX == left) {
                    Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                    Matcher matcher = pattern.matcher(content.substring(pos, pos + 1));
                    if (!matcher.matches()) {
                        if (content.substring(pos, pos + 1).equals(" ")) {
                            // A space at the start of a row takes its half-width shift from the
                            // width of the sample_word string.
                            interval = paint.measureText(mContext.getString(R.string.sample_word));
                        }
                        startX += interval / 2;
                    }
                }

                temp1 = Math.pow(startX - left, 2.0);
                temp2 = Math.pow(startY - top, 2.0);
                float c0 = (float) Math.sqrt(temp1 + temp2);//斜边距离
                // The glyph's offset from the top-left becomes a distance c0 and an angle;
                // subtracting that angle from the rotation and projecting gives the rotated
                // position. For example, at 90 degrees a glyph 30 px right of the top-left lands
                // at (left, top - 30), so the text runs upward.
                double cta = angle - Math.atan2(startY - top, startX - left);
                sinb = (float) Math.sin(cta);
                cosb = (float) Math.cos(cta);


                float cx = left + c0 * cosb;
                float cy = top - c0 * sinb;

                cacheCanvas.translate(cx, cy);
                cacheCanvas.rotate(-rotation);
                //依次绘制每个字符

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent, paint);

                // Two more copies, one pixel higher and one pixel to the right, thicken the
                // strokes. The baseline yInc - descent puts each glyph's bottom at the bottom of
                // its row.
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent - 1, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 1, yInc - paint.getFontMetrics().descent, paint);

                // Undoing the rotation before the translation restores the canvas matrix for the
                // next glyph.
                cacheCanvas.rotate(rotation);
                cacheCanvas.translate(-cx, -cy);

                startX += interval + col_gap;
                pos++;
            }
        } else if (textProperty.getStyle() == EnumTextStyle.SingleLine_AutoSpace2) {
            // A single glyph is centred using its width at the current size; several glyphs start
            // at the left edge.
            if (content.length() == 1) {
                startX = (pageWidth - paint.measureText(content.substring(0, 1))) / 2 + left;
            } else {
                startX = left;
            }
            // Glyphs use the full box height as their text size and are scaled horizontally so
            // that n glyphs, each as wide as the text size, would exactly fill pageWidth: scale =
            // pageWidth / pageHeight / n. For example, a 300 x 50 box with 3 glyphs gives scale 2.
            // The baseline sits at pageHeight - descent.
            float textScaleX = pageWidth / pageHeight / content.length();
            paint.setTextSize(pageHeight);
            paint.setTextScaleX(textScaleX);

            int pos = 0;
            while (pos < content.length()) {
                // Spaces advance by the width of the sample_word string instead of their own
                // width.
                if (content.substring(pos, pos + 1).equals(" ")) {
                    interval = paint.measureText(mContext.getString(R.string.sample_word));
                } else {
                    interval = paint.measureText(content.substring(pos, pos + 1));
                }
                temp1 = Math.pow(startX - left, 2.0);
                temp2 = Math.pow(startY - top, 2.0);
                float c0 = (float) Math.sqrt(temp1 + temp2);//斜边距离

                float cx = left + c0 * cosa;
                float cy = top - c0 * sina;

                cacheCanvas.translate(cx, cy);
                cacheCanvas.rotate(-rotation);
                //依次绘制每个字符
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, pageHeight - paint.getFontMetrics().descent, paint);
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, pageHeight - paint.getFontMetrics().descent - 1, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 1, pageHeight - paint.getFontMetrics().descent, paint);

                cacheCanvas.rotate(rotation);
                cacheCanvas.translate(-cx, -cy);


                // No column spacing is added in this style.
                startX += interval;
                pos++;
            }
        }


        //单行不裁剪
        else if (textProperty.getStyle() == EnumTextStyle.SingleLine_Normal) {
            int pos = 0;
            float cx, cy;
            while (pos < content.length()) {
                Log.e("TAG", "measureTextSize2222");
                String s1 = content.substring(pos, pos + 1);

                interval = paint.measureText(s1);

                temp1 = Math.pow(startX - left, 2.0);
                temp2 = Math.pow(startY - top, 2.0);
                float c0 = (float) Math.sqrt(temp1 + temp2);//斜边距离

                cx = left + c0 * cosa;
                cy = top - c0 * sina;
                cacheCanvas.translate(cx, cy);
                cacheCanvas.rotate(-rotation);
                //依次绘制每个字符

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent, paint);
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent - 1, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 1, yInc - paint.getFontMetrics().descent, paint);

                cacheCanvas.rotate(rotation);
                cacheCanvas.translate(-cx, -cy);

                // Glyphs run in a straight row, each followed by col_gap.
                startX += interval + col_gap;


                pos++;

            }
            // After drawing, the box is remeasured so its width and height track the text just
            // drawn.
            measureRealSize();
        }

        //单行均布
        else if (textProperty.getStyle() == EnumTextStyle.SingleLine_AutoSpace) {

            //计算平均间距
            if (content.length() != 1) {
                // Spreads the glyphs so the first starts at the left edge and the last ends at the
                // right: gap = (pageWidth - total glyph width) / (n - 1). For example, 200 px with
                // three 40 px glyphs gives 40. Text wider than the box gives a negative gap, so
                // the glyphs overlap. A single glyph keeps the col_gap passed in.
                float sumInterval = 0;
                int mm = 0;
                while (mm < content.length()) {
                    String s1 = content.substring(mm, mm + 1);

                    interval = paint.measureText(s1);
                    sumInterval += interval;
                    mm += 1;
                }


                col_gap = ((pageWidth - sumInterval) / (content.length() - 1));


            }
            startX = left;
            interval = 0;



            int pos = 0;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = paint.measureText(s1);
                temp1 = Math.pow(startX - left, 2.0);
                temp2 = Math.pow(startY - top, 2.0);
                float c0 = (float) Math.sqrt(temp1 + temp2);//斜边距离

                float cx = left + c0 * cosa;
                float cy = top - c0 * sina;

                cacheCanvas.translate(cx, cy);
                cacheCanvas.rotate(-rotation);
                //依次绘制每个字符
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent, paint);
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent - 1, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 1, yInc - paint.getFontMetrics().descent, paint);

                cacheCanvas.rotate(rotation);
                cacheCanvas.translate(-cx, -cy);


                startX += interval + col_gap;
                pos++;
            }
        }
        //单行裁剪
        else if (textProperty.getStyle() == EnumTextStyle.SingleLine_Stretch) {
            startX = left;

            int pos = 0;
            // Scales the row horizontally so its total measured width equals pageWidth; for
            // example, 150 px of text in a 300 px box is drawn at scale 2. A single glyph is
            // measured and given its centred start before the scale is applied.
            if (content.length() == 1) {
                interval = paint.measureText(content.substring(0, 1));
                startX = (pageWidth - interval) / 2 + left;
            } else {
                interval = 0;
                while (pos < content.length()) {
                    String s1 = content.substring(pos, pos + 1);
                    interval += paint.measureText(s1);
                    pos += 1;
                }

            }
            paint.setTextScaleX(pageWidth / interval);

            pos = 0;
            float cx, cy;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = paint.measureText(s1);
                temp1 = Math.pow(startX - left, 2.0);
                temp2 = Math.pow(startY - top, 2.0);
                float c0 = (float) Math.sqrt(temp1 + temp2);//斜边距离

                cx = left + c0 * cosa;
                cy = top - c0 * sina;
                cacheCanvas.translate(cx, cy);
                cacheCanvas.rotate(-rotation);
                //依次绘制每个字符
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent, paint);
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent - 1, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 1, yInc - paint.getFontMetrics().descent, paint);

                cacheCanvas.rotate(rotation);
                cacheCanvas.translate(-cx, -cy);


                // Advances by the scaled width, so the last glyph of a multi-glyph row ends at the
                // right edge.
                startX += interval;
                pos++;
            }
        }


        //竖向排列
        else if ((textProperty.getStyle() == EnumTextStyle.SingleCol_AutoSpace)
                || (textProperty.getStyle() == EnumTextStyle.SingleCol_Normal)) {
            // AutoSpace columns spread their rows over the box height: gap = (pageHeight - n·yInc)
            // / (n - 1). For example, 200 px with three glyphs and yInc 40 gives 40.
            if (textProperty.getStyle() == EnumTextStyle.SingleCol_AutoSpace) {
                if (content.length() != 1) {
                    word_parag_space = ((pageHeight - content.length() * yInc) / (content.length() - 1));
                }
            }

            // The horizontal scale is the box width divided by the sample_word width, kept between
            // 0.1 and 3; for example, 60 px over 40 px gives 1.5. It is skipped when either width
            // is zero or negative.
            String oneSpace = mContext.getString(R.string.sample_word);
            float oneSpaceW = paint.measureText(oneSpace);
            if (oneSpaceW > 0.0f && pageWidth > 0.0f) {
                float tscaleX = pageWidth / oneSpaceW;
                if (tscaleX < 0.1f) {
                    tscaleX = 0.1f;
                }
                if (tscaleX > 3f) {
                    tscaleX = 3f;
                }
                paint.setTextScaleX(tscaleX);
            }


            startY = top;
            float cx, cy;
            int pos = 0;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = paint.measureText(s1);

                Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                String ss = content.substring(pos, pos + 1);
                Matcher matcher = pattern.matcher(ss);
                // Characters outside the CJK ideograph range are drawn half their width in from
                // the left edge; CJK ideographs start at the edge.
                if (!matcher.matches()) {
                    if (content.substring(pos, pos + 1).equals(" ")) {
                        interval = paint.measureText(mContext.getString(R.string.sample_word));
                    }
                    startX = left + interval / 2;
                } else {
                    startX = left;
                }

                temp1 = Math.pow(startX - left, 2.0);
                temp2 = Math.pow(startY - top, 2.0);
                float c0 = (float) Math.sqrt(temp1 + temp2);//斜边距离
                double cta = angle - Math.atan2(startY - top, startX - left);
                sinb = (float) Math.sin(cta);
                cosb = (float) Math.cos(cta);

                cx = left + c0 * cosb;
                cy = top - c0 * sinb;

                cacheCanvas.translate(cx, cy);
                cacheCanvas.rotate(-rotation);

                //依次绘制每个字符
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent, paint);
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent - 1, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 1, yInc - paint.getFontMetrics().descent, paint);

                cacheCanvas.rotate(rotation);
                cacheCanvas.translate(-cx, -cy);


                // Each row advances by one line height plus the row gap.
                startY += yInc + word_parag_space;
                pos++;

            }

            // The box height becomes the drawn column height without the trailing gap, and
            // measureRealSize then recomputes the width.
            mDisplayAttrib.height = startY - top - word_parag_space;
            /*calculate the width again*/
            measureRealSize();
        }


        //竖向均布
        else if (textProperty.getStyle() == EnumTextStyle.SingleCol_Stretch) {
            int pos = 0;
            // Each glyph gets an equal share of the box height as its text size; for example, 120
            // px for 4 glyphs gives 30 px cells. The gap stays 0 unless there is a single glyph,
            // which then uses the row spacing.
            if (content.length() == 1) {
                gap = word_parag_space;
            }
            float charSize = pageHeight / content.length();
            paint.setTextSize(charSize);
            startY = top;
            float cx, cy;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = paint.measureText(s1);

                Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                String ss = content.substring(pos, pos + 1);
                Matcher matcher = pattern.matcher(ss);
                if (!matcher.matches()) {
                    if (content.substring(pos, pos + 1).equals(" ")) {
                        interval = paint.measureText(mContext.getString(R.string.sample_word));
                    }
                    startX = left + interval / 2;
                } else {
                    startX = left;
                }

                temp1 = Math.pow(startX - left, 2.0);
                temp2 = Math.pow(startY - top, 2.0);
                float c0 = (float) Math.sqrt(temp1 + temp2);//斜边距离
                double cta = angle - Math.atan2(startY - top, startX - left);

                sinb = (float) Math.sin(cta);
                cosb = (float) Math.cos(cta);

                cx = left + c0 * cosb;
                cy = top - c0 * sinb;


                cacheCanvas.translate(cx, cy);
                cacheCanvas.rotate(-rotation);
                //依次绘制每个字符
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, charSize - paint.getFontMetrics().descent, paint);
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, charSize - paint.getFontMetrics().descent - 1, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 1, charSize - paint.getFontMetrics().descent, paint);

                cacheCanvas.rotate(rotation);
                cacheCanvas.translate(-cx, -cy);

                startY += charSize + gap;
                pos++;

            }


        } else if (textProperty.getStyle() == EnumTextStyle.SingleCol_Stretch2) {
            int pos = 0;
            // The text size is the height left after the row gaps, split evenly, with 2 px used if
            // that comes out negative. The horizontal scale is pageWidth divided by that size. For
            // example, height 100 with 3 glyphs and a 5 px gap gives (100 - 10) / 3 = 30, and a
            // width of 45 gives scale 1.5.
            float charSize = (pageHeight - (content.length() - 1) * word_parag_space) / content.length();
            if (charSize < 0) {
                charSize = 2;
            }
            paint.setTextSize(charSize);
            paint.setTextScaleX(pageWidth / charSize);


            startY = top;
            float cx, cy;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = paint.measureText(s1);

                Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                String ss = content.substring(pos, pos + 1);
                Matcher matcher = pattern.matcher(ss);
                if (!matcher.matches()) {
                    if (content.substring(pos, pos + 1).equals(" ")) {
                        interval = paint.measureText(mContext.getString(R.string.sample_word));
                    }
                    startX = left + interval / 2;
                } else {
                    startX = left;
                }

                temp1 = Math.pow(startX - left, 2.0);
                temp2 = Math.pow(startY - top, 2.0);
                float c0 = (float) Math.sqrt(temp1 + temp2);//斜边距离
                double cta = angle - Math.atan2(startY - top, startX - left);
                sinb = (float) Math.sin(cta);
                cosb = (float) Math.cos(cta);

                cx = left + c0 * cosb;
                cy = top - c0 * sinb;


                cacheCanvas.translate(cx, cy);
                cacheCanvas.rotate(-rotation);
                //依次绘制每个字符
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, charSize - paint.getFontMetrics().descent, paint);
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, charSize - paint.getFontMetrics().descent - 1, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 1, charSize - paint.getFontMetrics().descent, paint);

                cacheCanvas.rotate(rotation);
                cacheCanvas.translate(-cx, -cy);

                startY += charSize + word_parag_space;
                pos++;

            }

        }

    }

    /**
     * Printing counterpart of drawText with the same per-style layout, drawing into a print canvas
     * at dpm without sScale. It differs in two places: SingleLine_Normal does not remeasure
     * afterwards, and only SingleCol_Normal updates the display height, multiplied by sScale,
     * before remeasuring.
     */
    private void drawPrintText(Paint paint, Canvas cacheCanvas, String content, float left, float top, float pageWidth, float pageHeight, float col_gap,
                               float word_parag_space) {
        paint.setTextScaleX(1);

        double ret = 0;
        Paint.FontMetrics fm = paint.getFontMetrics();
        ret += Math.ceil(fm.descent - fm.ascent);
        float yInc = (float) ret;
        float startX = left;
        float startY = top;
        float interval = 0;

        //粗体
        int fakeBold = this.getBold();
        int bBold = (fakeBold > 0) ? 1 : 0;
        paint.setFakeBoldText(bBold > 0);

        //斜体
        int bItalic = this.getItalic();
        float tsx = (float) ((bItalic == 0) ? 0 : -0.25);
        paint.setTextSkewX(tsx);

        //下划线
        int bUnderline = this.getUnderLine();
        paint.setUnderlineText(bUnderline != 0);


        float rotation = this.getRotation();
        double angle = Math.toRadians(rotation);

        float sina = (float) Math.sin(angle);
        float cosa = (float) Math.cos(angle);

        float sinb, cosb;
        double temp1, temp2;

        float gap = 0;

        Log.e("tag", "textProperty.getStyle()=" + textProperty.getStyle().getId());

        //多行上下对齐
        if (textProperty.getStyle() == EnumTextStyle.MultipleLine) {
            int pos = 0;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = paint.measureText(s1);
                // Same wrap rule as on screen: a glyph ending more than 5 px past the right edge
                // wraps, but not before the first glyph.
                if (startX + interval > left + pageWidth + 5) {
                    if (pos > 0) {
                        startX = left;
                        startY += yInc + word_parag_space;
                    }
                }
                if (startX == left) {
                    Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                    Matcher matcher = pattern.matcher(content.substring(pos, pos + 1));
                    if (!matcher.matches()) {
                        if (content.substring(pos, pos + 1).equals(" ")) {
                            interval = paint.measureText(mContext.getString(R.string.sample_word));
                        }
                        startX += interval / 2;
                    }
                }


                temp1 = Math.pow(startX - left, 2.0);
                temp2 = Math.pow(startY - top, 2.0);
                float c0 = (float) Math.sqrt(temp1 + temp2);//斜边距离
                double cta = angle - Math.atan2(startY - top, startX - left);
                sinb = (float) Math.sin(cta);
                cosb = (float) Math.cos(cta);


                float cx = left + c0 * cosb;
                float cy = top - c0 * sinb;

                cacheCanvas.translate(cx, cy);
                cacheCanvas.rotate(-rotation);
                //依次绘制每个字符
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent - 1, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 1, yInc - paint.getFontMetrics().descent, paint);

                cacheCanvas.rotate(rotation);
                cacheCanvas.translate(-cx, -cy);

                startX += interval + col_gap;
                pos++;
            }
        } else if (textProperty.getStyle() == EnumTextStyle.SingleLine_AutoSpace2) {
            if (content.length() == 1) {
                startX = (pageWidth - paint.measureText(content.substring(0, 1))) / 2 + left;
            } else {
                startX = left;
            }
            // Same fill-the-box scaling as on screen; for example, 300 x 50 with 3 glyphs gives
            // scale 2.
            float textScaleX = pageWidth / pageHeight / content.length();
            Log.e("tag", "textScaleX=" + textScaleX);

            Log.e("tag", "content.length()=" + content.length());
            paint.setTextSize(pageHeight);
            paint.setTextScaleX(textScaleX);

            int pos = 0;
            while (pos < content.length()) {
                if (content.substring(pos, pos + 1).equals(" ")) {
                    interval = paint.measureText(mContext.getString(R.string.sample_word));
                } else {
                    interval = paint.measureText(content.substring(pos, pos + 1));
                }
                temp1 = Math.pow(startX - left, 2.0);
                temp2 = Math.pow(startY - top, 2.0);
                float c0 = (float) Math.sqrt(temp1 + temp2);//斜边距离

                float cx = left + c0 * cosa;
                float cy = top - c0 * sina;

                cacheCanvas.translate(cx, cy);
                cacheCanvas.rotate(-rotation);
                //依次绘制每个字符
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, pageHeight - paint.getFontMetrics().descent, paint);
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, pageHeight - paint.getFontMetrics().descent - 1, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 1, pageHeight - paint.getFontMetrics().descent, paint);

                cacheCanvas.rotate(rotation);
                cacheCanvas.translate(-cx, -cy);


                startX += interval;
                pos++;
            }
        }
        //单行不裁剪
        else if (textProperty.getStyle() == EnumTextStyle.SingleLine_Normal) {
            int pos = 0;
            float cx, cy;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = paint.measureText(s1);

                temp1 = Math.pow(startX - left, 2.0);
                temp2 = Math.pow(startY - top, 2.0);
                float c0 = (float) Math.sqrt(temp1 + temp2);//斜边距离

                cx = left + c0 * cosa;
                cy = top - c0 * sina;
                cacheCanvas.translate(cx, cy);
                cacheCanvas.rotate(-rotation);
                //依次绘制每个字符
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent, paint);
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent - 1, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 1, yInc - paint.getFontMetrics().descent, paint);
                cacheCanvas.rotate(rotation);
                cacheCanvas.translate(-cx, -cy);


                startX += interval + col_gap;


                pos++;

            }
        }

        //单行均布
        else if (textProperty.getStyle() == EnumTextStyle.SingleLine_AutoSpace) {

            //计算平均间距
            if (content.length() != 1) {
                float sumInterval = 0;
                int mm = 0;
                while (mm < content.length()) {
                    String s1 = content.substring(mm, mm + 1);

                    interval = paint.measureText(s1);
                    sumInterval += interval;
                    mm += 1;
                }


                // Same spreading formula as on screen, so the last glyph ends at the right edge of
                // the print box.
                col_gap = ((pageWidth - sumInterval) / (content.length() - 1));


            }
            startX = left;
            interval = 0;


            int pos = 0;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = paint.measureText(s1);
                temp1 = Math.pow(startX - left, 2.0);
                temp2 = Math.pow(startY - top, 2.0);
                float c0 = (float) Math.sqrt(temp1 + temp2);//斜边距离

                float cx = left + c0 * cosa;
                float cy = top - c0 * sina;

                cacheCanvas.translate(cx, cy);
                cacheCanvas.rotate(-rotation);
                //依次绘制每个字符
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent, paint);
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent - 1, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 1, yInc - paint.getFontMetrics().descent, paint);

                cacheCanvas.rotate(rotation);
                cacheCanvas.translate(-cx, -cy);


                startX += interval + col_gap;
                pos++;
            }
        }
        //单行裁剪
        else if (textProperty.getStyle() == EnumTextStyle.SingleLine_Stretch) {
            startX = left;

            int pos = 0;
            if (content.length() == 1) {
                interval = paint.measureText(content.substring(0, 1));
                startX = (pageWidth - interval) / 2 + left;
            } else {
                interval = 0;
                while (pos < content.length()) {
                    String s1 = content.substring(pos, pos + 1);
                    interval += paint.measureText(s1);
                    pos += 1;
                }

            }
            // Same fit-to-width scaling as on screen, measured at the print font size.
            paint.setTextScaleX(pageWidth / interval);

            pos = 0;
            float cx, cy;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = paint.measureText(s1);
                temp1 = Math.pow(startX - left, 2.0);
                temp2 = Math.pow(startY - top, 2.0);
                float c0 = (float) Math.sqrt(temp1 + temp2);//斜边距离

                cx = left + c0 * cosa;
                cy = top - c0 * sina;
                cacheCanvas.translate(cx, cy);
                cacheCanvas.rotate(-rotation);
                //依次绘制每个字符
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent, paint);
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent - 1, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 1, yInc - paint.getFontMetrics().descent, paint);

                cacheCanvas.rotate(rotation);
                cacheCanvas.translate(-cx, -cy);


                startX += interval;
                pos++;
            }
        }


        //竖向排列
        else if ((textProperty.getStyle() == EnumTextStyle.SingleCol_AutoSpace)
                || (textProperty.getStyle() == EnumTextStyle.SingleCol_Normal)) {
            // Same row spreading for AutoSpace columns as on screen, using the print line height.
            if (textProperty.getStyle() == EnumTextStyle.SingleCol_AutoSpace) {
                if (content.length() != 1) {
                    word_parag_space = ((pageHeight - content.length() * yInc) / (content.length() - 1));
                }
            }

            String oneSpace = mContext.getString(R.string.sample_word);
            float oneSpaceW = paint.measureText(oneSpace);
            if (oneSpaceW > 0.0f && pageWidth > 0.0f) {
                float tscaleX = pageWidth / oneSpaceW;
                if (tscaleX < 0.1f) {
                    tscaleX = 0.1f;
                }
                if (tscaleX > 3f) {
                    tscaleX = 3f;
                }
                paint.setTextScaleX(tscaleX);
            }


            startY = top;
            float cx, cy;
            int pos = 0;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = paint.measureText(s1);

                Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                String ss = content.substring(pos, pos + 1);
                Matcher matcher = pattern.matcher(ss);
                if (!matcher.matches()) {
                    if (content.substring(pos, pos + 1).equals(" ")) {
                        interval = paint.measureText(mContext.getString(R.string.sample_word));
                    }
                    startX = left + interval / 2;
                } else {
                    startX = left;
                }

                temp1 = Math.pow(startX - left, 2.0);
                temp2 = Math.pow(startY - top, 2.0);
                float c0 = (float) Math.sqrt(temp1 + temp2);//斜边距离
                double cta = angle - Math.atan2(startY - top, startX - left);
                sinb = (float) Math.sin(cta);
                cosb = (float) Math.cos(cta);

                cx = left + c0 * cosb;
                cy = top - c0 * sinb;

                cacheCanvas.translate(cx, cy);
                cacheCanvas.rotate(-rotation);

                //依次绘制每个字符
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent, paint);
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, yInc - paint.getFontMetrics().descent - 1, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 1, yInc - paint.getFontMetrics().descent, paint);

                cacheCanvas.rotate(rotation);
                cacheCanvas.translate(-cx, -cy);


                startY += yInc + word_parag_space;
                pos++;

            }
            if (textProperty.getStyle() == EnumTextStyle.SingleCol_Normal) {

                // The print-scale column height is multiplied by sScale to become a display height
                // before the box is remeasured.
                mDisplayAttrib.height = (startY - top - word_parag_space) * sScale;
                /*calculate the width again*/
                measureRealSize();
            }
        }


        //竖向均布
        else if (textProperty.getStyle() == EnumTextStyle.SingleCol_Stretch) {
            int pos = 0;
            if (content.length() == 1) {
                gap = word_parag_space;
            }
            // Equal-share cells as on screen, sized from the print box height.
            float charSize = pageHeight / content.length();
            paint.setTextSize(charSize);
            startY = top;
            float cx, cy;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = paint.measureText(s1);

                Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                String ss = content.substring(pos, pos + 1);
                Matcher matcher = pattern.matcher(ss);
                if (!matcher.matches()) {
                    if (content.substring(pos, pos + 1).equals(" ")) {
                        interval = paint.measureText(mContext.getString(R.string.sample_word));
                    }
                    startX = left + interval / 2;
                } else {
                    startX = left;
                }

                temp1 = Math.pow(startX - left, 2.0);
                temp2 = Math.pow(startY - top, 2.0);
                float c0 = (float) Math.sqrt(temp1 + temp2);//斜边距离
                double cta = angle - Math.atan2(startY - top, startX - left);

                sinb = (float) Math.sin(cta);
                cosb = (float) Math.cos(cta);

                cx = left + c0 * cosb;
                cy = top - c0 * sinb;


                cacheCanvas.translate(cx, cy);
                cacheCanvas.rotate(-rotation);
                //依次绘制每个字符
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, charSize - paint.getFontMetrics().descent, paint);
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, charSize - paint.getFontMetrics().descent - 1, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 1, charSize - paint.getFontMetrics().descent, paint);

                cacheCanvas.rotate(rotation);
                cacheCanvas.translate(-cx, -cy);

                startY += charSize + gap;
                pos++;

            }


        } else if (textProperty.getStyle() == EnumTextStyle.SingleCol_Stretch2) {
            int pos = 0;
            // Same size split and 2 px floor as on screen.
            float charSize = (pageHeight - (content.length() - 1) * word_parag_space) / content.length();
            if (charSize < 0) {
                charSize = 2;
            }
            paint.setTextSize(charSize);
            paint.setTextScaleX(pageWidth / charSize);


            startY = top;
            float cx, cy;
            while (pos < content.length()) {
                String s1 = content.substring(pos, pos + 1);
                interval = paint.measureText(s1);

                Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                String ss = content.substring(pos, pos + 1);
                Matcher matcher = pattern.matcher(ss);
                if (!matcher.matches()) {
                    if (content.substring(pos, pos + 1).equals(" ")) {
                        interval = paint.measureText(mContext.getString(R.string.sample_word));
                    }
                    startX = left + interval / 2;
                } else {
                    startX = left;
                }

                temp1 = Math.pow(startX - left, 2.0);
                temp2 = Math.pow(startY - top, 2.0);
                float c0 = (float) Math.sqrt(temp1 + temp2);//斜边距离
                double cta = angle - Math.atan2(startY - top, startX - left);
                sinb = (float) Math.sin(cta);
                cosb = (float) Math.cos(cta);

                cx = left + c0 * cosb;
                cy = top - c0 * sinb;


                cacheCanvas.translate(cx, cy);
                cacheCanvas.rotate(-rotation);
                //依次绘制每个字符
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, charSize - paint.getFontMetrics().descent, paint);
                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 0, charSize - paint.getFontMetrics().descent - 1, paint);

                cacheCanvas.drawText(content.substring(pos, pos + 1), 0, 1, 1, charSize - paint.getFontMetrics().descent, paint);

                cacheCanvas.rotate(rotation);
                cacheCanvas.translate(-cx, -cy);

                startY += charSize + word_parag_space;
                pos++;

            }

        }

    }

    /**
     * Renders for printing: the model position and size are multiplied by dpm alone, with no
     * sScale and no container origin. The paint is filled black, its text size comes from the font
     * size, and it draws prtContent instead of the screen text.
     */
    @Override
    public void print(Paint pt, Canvas cacheCanvas) {
        pt.setTypeface(this.mTypeface);
        pt.setColor(Color.BLACK);
        pt.setTextSize(getFontSize() * bangToMm * dpm);//默认缩放比例为1
        pt.setStyle(Paint.Style.FILL);
        float left = getLeft() * dpm;
        float top = getTop() * dpm;
        float displayWidth = this.getWidth() * dpm;
        float displayHeight = this.getHeight() * dpm;
        String content = mDisplayAttrib.prtContent;

        // Spacing is passed in pixels at print scale.
        float col_gap = textProperty.colSpace * dpm;
        float word_parag_space = textProperty.rowSpace * dpm;

        drawPrintText(pt, cacheCanvas, content, left, top, displayWidth, displayHeight, col_gap, word_parag_space);

    }


    /**
     * Renders on screen from the pixel cache: dark grey fill, scaled font size, origin-relative
     * position and the current box, with the spacing scaled by sScale and dpm.
     */
    public void draw(Canvas cacheCanvas) {

        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(mDisplayAttrib.fontSize);
        mPaint.setTypeface(this.mTypeface);
        mPaint.setStyle(Paint.Style.FILL);

        float left = mDisplayAttrib.left;
        float top = mDisplayAttrib.top;

        String content = mDisplayAttrib.content;

        float col_gap = textProperty.colSpace * sScale * dpm;
        float word_parag_space = textProperty.rowSpace * sScale * dpm;

        drawText(mPaint, cacheCanvas, content, left, top, mDisplayAttrib.width, mDisplayAttrib.height, col_gap, word_parag_space);

    }

    public EnumTextStyle getStyle() {
        return this.textProperty.getStyle();
    }

    public void setStyle(EnumTextStyle style) {
        this.textProperty.setStyle(style);
    }

    /**
     * Stores the name and loads its typeface. With no font path, the file is defaultFontPath +
     * name + ".ttf"; otherwise the path and name are joined as given, so the path must end with a
     * separator and the name must include its extension. If loading throws, the bundled asset is
     * used. Nothing is remeasured here; onFontNameChanged does that.
     */
    public void setFontName(String name) {
        this.textProperty.setFontName(name);

        String fp = this.textProperty.getFontPath();
        if ("".equals(fp)) {
            fp = defaultFontPath + name + ".ttf";
        } else {
            fp += name;
        }
        try {
            this.mTypeface = Typeface.createFromFile(fp);
        } catch (Exception ex) {
            this.mTypeface = Typeface.createFromAsset(this.mContext.getAssets(), defaultFontName);
        }

        this.mPaint.setTypeface(this.mTypeface);
    }

    public String getFontName() {
        return this.textProperty.getFontName();
    }

    /**
     * Only stores the path; it takes effect at the next setFontName.
     */
    public void setFontPath(String path) {
        this.textProperty.setFontPath(path);
    }

    public String getFontPath() {
        return this.textProperty.getFontPath();
    }

    public float getFontSize() {
        return this.textProperty.getFontSize();
    }

    public int getBold() {
        return this.textProperty.getBold();
    }

    public void setBold(int bold) {
        this.textProperty.setBold(bold);
    }

    public int getItalic() {
        return this.textProperty.getItalic();
    }

    public void setItalic(int italic) {
        this.textProperty.setItalic(italic);
    }

    public int getUnderLine() {
        return this.textProperty.getUnderLine();
    }

    public void setUnderLine(int underline) {
        this.textProperty.setUnderLine(underline);
    }


    public int getDelLine() {
        return this.textProperty.getDelLine();
    }

    public void setDelLine(int delline) {
        this.textProperty.setDelLine(delline);
    }

    public int isFitToFrame() {
        return this.textProperty.isFitToFrame();
    }

    /**
     * Switches to the style with that id only when it differs from the current style, then
     * remeasures through onContentChanged; an unknown id changes nothing. The handles are not
     * rebuilt here.
     */
    public void changeTextStyle(int id) {
        for (EnumTextStyle sty : EnumTextStyle.values()) {
            if (sty.getId() == id && !sty.equals(this.textProperty.getStyle())) {
                this.textProperty.setStyle(sty);
                onContentChanged();
            }
        }
    }

    /**
     * Keeps the pixel font size in step with the model size; remeasuring is left to
     * onFontSizeChanged.
     */
    public void setFontSize(float fontsize) {
        this.textProperty.setFontSize(fontsize);

        mDisplayAttrib.fontSize = textProperty.getFontSize() * bangToMm * dpm * sScale;
    }

    public float getRowSpace() {
        return this.textProperty.getRowSpace();
    }

    /**
     * Spacing in model units. draw, print and measureTextSize scale it, but nothing is remeasured
     * here.
     */
    public void setRowSpace(float sp) {
        this.textProperty.setRowSpace(sp);
    }

    public float getColSpace() {
        return this.textProperty.getColSpace();
    }

    public void setColSpace(float sp) {
        this.textProperty.setColSpace(sp);
    }


    public DisplayComponentArea getDisplayArea() {
        return mDisplayArea;
    }

    public Typeface getmTypeface() {
        return mTypeface;
    }

    @Override
    public void update() {

    }


    /**
     * Pixel-space state at the current zoom, derived from the model values. left and top include
     * the container origin, while right and bottom use size, the last measurement. content is the
     * screen text and prtContent the printed text. vertexList holds the rotated corners in the
     * order top-left, top-right, bottom-right, bottom-left, and selectPath and region are built
     * from them.
     */
    class DisplayAttrib {
        float left, top, width, height, right, bottom;
        float fontSize;
        String content = "\u93cd\u950b\u6e70\u93c2\u56e8\u6e70";
        String prtContent = "";
        RectF container = new RectF();
        PointF size = new PointF();
        List<PointF> vertexList = new ArrayList<PointF>();
        Region region = new Region();
        Path selectPath = new Path();

    }


    /**
     * Model-unit text settings owned by the component; saveSelf persists them, and draw and print
     * read rowSpace and colSpace directly. style stays null until setStyle, which every
     * constructor calls, and init replaces the default fontSize.
     */
    private class PropertyText {

        private String content = "\u93cd\u950b\u6e70\u93c2\u56e8\u6e70";
        private EnumTextStyle style;
        private String fontName = "";
        private String fontPath = "";
        private float fontSize = 10;
        private int bold = 0;
        private int italic = 0;
        private int underline = 0;
        private int delLine = 0;

        private int bFitToFrame;
        float rowSpace = 0;
        float colSpace = 0;


        public EnumTextStyle getStyle() {
            return style;
        }

        public void setStyle(EnumTextStyle style) {
            this.style = style;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFontName() {
            return fontName;
        }

        public void setFontName(String fontName) {
            this.fontName = fontName;
        }

        public String getFontPath() {
            return fontPath;
        }

        public void setFontPath(String fontPath) {
            this.fontPath = fontPath;
        }

        public float getFontSize() {
            return fontSize;
        }

        public void setFontSize(float fontSize) {
            this.fontSize = fontSize;
        }

        public int getBold() {
            return bold;
        }

        public void setBold(int bold) {
            this.bold = bold;
        }

        public int getItalic() {
            return italic;
        }

        public void setItalic(int italic) {
            this.italic = italic;
        }

        public int getUnderLine() {
            return underline;
        }

        public void setUnderLine(int underline) {
            this.underline = underline;
        }

        public int getDelLine() {
            return this.delLine;
        }

        public void setDelLine(int delline) {
            this.delLine = delline;
        }

        public int isFitToFrame() {
            return bFitToFrame;
        }


        public float getRowSpace() {
            return this.rowSpace;
        }

        public void setRowSpace(float sp) {
            this.rowSpace = sp;
        }

        public float getColSpace() {
            return this.colSpace;
        }

        public void setColSpace(float sp) {
            this.colSpace = sp;
        }


    }

}
