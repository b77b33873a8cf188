/*
 * Groups several ComponentText children into one block that can be moved, stretched, rotated,
 * drawn, printed and saved as a single canvas component. The children sit as stacked rows (mDir 0
 * or 2, plus 6 in one constructor) or as side-by-side columns (mDir 1). The constructors derive a
 * font size from the paper dimensions and build the children. layoutComponentText then spreads any
 * leftover height or width as equal gaps along the rotated axis. textProperty holds the style and
 * font settings that the setters push down to every child, and mDisplayAttrib holds the pixel
 * geometry. After each geometry change the code calls positionChanged, updateVertex and
 * updateFocusArea in that order, because each step reads what the one before it wrote.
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
import com.lvrenyang.printescheme.R;
import com.vellerel.BaseWorkareaView;
import com.vellerel.WorkareaView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Block made of several text children; mm values live in the base class (getLeft, getWidth and so
 * on), and the pixel mirror of them lives in mDisplayAttrib.
 */
public class ComponentMultiGroupText extends ComponentBase 
{
    /**
     * Millimetres reserved between two adjacent columns when calcDefaultColumnFontSize divides the
     * canvas width among columns.
     */
    private static final float COLUMN_GAP_MM = 2f;
    /**
     * Children in display order, top to bottom for rows or left to right for columns; it stays
     * null after the bare constructor until loadSelf or createTextList creates it.
     */
    private ArrayList<ComponentText> mTextList = null;
    /**
     * Layout direction: 0 and 2 build SingleLine_Stretch rows, 1 builds SingleCol_AutoSpace
     * columns, and 6 builds auto-spaced rows only in the five-argument constructor; saveSelf
     * writes it under the "Dir" tag.
     */
    private int mDir = 0;
    /**
     * Holds the style and font settings; setFontSize, setFontName and setFontPath also copy their
     * value to every child, and the style stays null until changeTextStyle assigns one.
     */
    private PropertyText textProperty = new PropertyText();
    private Typeface mTypeface;
    /**
     * Number of groups requested; the constructors and setColumnCount set it, and the font-size
     * formulas divide by it.
     */
    private int mGroupNum = 2;

    private String mFontName;
    private String mFontPath;
    /**
     * Pixel-space geometry on the workarea, recomputed from the mm values whenever size, position,
     * scale or origin changes.
     */
    private DisplayAttrib mDisplayAttrib = new DisplayAttrib();
    /**
     * Multiplier from font-size units to millimetres, so font size 20 gives 20 × 0.3527 = 7.054 mm
     * of text height.
     */
    protected static float bangToMm = 0.3527f;
    private String mDefaultContent = "";

    /**
     * Creates only the eight focus-area slots and leaves mTextList null, so content and geometry
     * must come from loadSelf or createTextList before drawing or layout.
     */
    public ComponentMultiGroupText(BaseWorkareaView container) 
    {
        super(container);
        // Eight slots are kept because focus areas are addressed by list position and pointInSelf
        // reports that position plus one.
        for (int i = 0; i < 8; i++) 
        {
            FocusArea fa = new FocusArea();
            mFocusAreaList.add(fa);
        }
    }

    /**
     * Builds a default group at 10 mm from the workarea origin; a null contentList produces
     * generated default texts, while a non-null list skips child creation and leaves the block
     * with no children and zero size.
     */
    public ComponentMultiGroupText(BaseWorkareaView container, int num, int direction, ArrayList<String> contentList)
    {
        super(container);
        this.mGroupNum = num;
        this.mDir = direction;

        float left = 10;
        float top = 10;

        // A negative origin means the workarea is panned, so the offset is pushed inward to keep
        // the block visible: origin x −400 px with dpm 8 and sScale 1 gives left = 10 + 400 / 8 =
        // 60 mm.
        if (mContainer.getOrginCoordinate().x < 0)
        {
            left = 10f + Math.abs(mContainer.getOrginCoordinate().x) / (dpm * sScale);
        }
        if (mContainer.getOrginCoordinate().y < 0)
        {
            top = 10f + Math.abs(mContainer.getOrginCoordinate().y) / (dpm * sScale);
        }
        setLeft(left);
        setTop(top);
        // A strip whose long side exceeds twice its short side gets text three quarters of the
        // short side, shared among groups. Paper 30×100 mm with 2 groups gives 30·3 / (0.3527·4) /
        // 2 ≈ 31.9, about 11.25 mm per group. Other paper gets one eighth: 50×60 mm with 2 groups
        // gives 50 / (0.3527·8) / 2 ≈ 8.86.
        float minSideLength = paperWidthMm > paperHeightMm ? paperHeightMm : paperWidthMm;
        float maxSideLength = paperWidthMm > paperHeightMm ? paperWidthMm : paperHeightMm;
        float fontSize = -1;
        if (maxSideLength > minSideLength * 2f)
        {
            fontSize = minSideLength * 3f / (bangToMm * 4f) / num;
        }
        else
        {
            fontSize = minSideLength * 1f / (bangToMm * 8f) / num;
        }
        setFontSize(fontSize);

        if (mTextList != null)
        {
            mTextList.clear();
        }
        mTextList = new ArrayList<>(num);
        float maxWidth = 0;
        float maxHeight = 0;

        // Single-pass loop whose break skips all child creation when contentList is non-null.
        do
        {
            if (contentList != null)
            {
                break;
            }

            // Rows: each child starts below the previous one at top + maxHeight, so the group is
            // as wide as its widest row and as tall as all rows together.
            if (this.mDir == 0)
            {
                for (int i = 0; i < num; i++)
                {
                    String simpleContent = getDefaultColumnContent(mContext, i);
                    ComponentText text = new ComponentText(container, left, top + maxHeight, fontSize,
                            simpleContent, EnumTextStyle.SingleLine_Stretch);
                    mTextList.add(text);
                    if (text.getWidth() > maxWidth)
                    {
                        maxWidth = text.getWidth();
                    }
                    maxHeight += text.getHeight();
                }
            }
            else if (this.mDir == 1)
            {
                // Columns: each child starts right of the previous one at left + maxWidth, so the
                // group is as wide as all columns together and as tall as its tallest column.
                for (int i = 0; i < num; i++)
                {
                    String simpleContent = getDefaultColumnContent(mContext, i);
                    ComponentText text = new ComponentText(container, left + maxWidth, top, fontSize,
                            simpleContent, EnumTextStyle.SingleCol_AutoSpace);
                    mTextList.add(text);
                    if (text.getHeight() > maxHeight)
                    {
                        maxHeight = text.getHeight();
                    }
                    maxWidth += text.getWidth();
                }
            }
        } while (false);

         // Columns are stretched to the tallest column's height, and onSizeChanged lets each child
         // re-fit its text to that height.
         for (ComponentText text : mTextList)
         { 
             if (this.mDir == 1)
             {
                 text.setHeight(maxHeight);
                 text.onSizeChanged();
             } 
         }

        setWidth(maxWidth);
        setHeight(maxHeight);

        // Converts mm to display pixels through dots-per-mm and zoom; every later pixel
        // calculation starts from these two values.
        mDisplayAttrib.width = maxWidth * dpm * sScale;
        mDisplayAttrib.height = maxHeight * dpm * sScale;
        // positionChanged sets the pixel corner, updateVertex builds the rotated outline from it,
        // and updateFocusArea reads that outline, so this order is required.
        positionChanged();
        updateVertex();

        // The slots must exist before updateFocusArea, which looks them up by index.
        for (int i = 0; i < 8; i++) {
            FocusArea fa = new FocusArea();
            mFocusAreaList.add(fa);
        }
        updateFocusArea();

        // 铺满画布宽度
        if (this.mDir == 1)
        {
            // Replaces the summed column width with the usable canvas width, and layout turns the
            // difference into equal column gaps.
            applyDefaultCanvasWidth();
        }
    }

    /**
     * Variant that fills children from contentList, with a resource string for missing entries,
     * and supports mDir 2 and 6. For any row direction contentList must be non-null because its
     * size is read. When the origin y is not negative, the block is placed 100 mm above the page
     * bottom. The last parameter plays no part in the layout.
     */
    public ComponentMultiGroupText(BaseWorkareaView container, int num, int direction, ArrayList<String> contentList, int bLocation0IsRight)
    {
        super(container);
        this.mGroupNum = num;
        this.mDir = direction;

        float left = 10;
        float top = 10;
        {
            if (mContainer.getOrginCoordinate().x < 0)
            {
                left = 10f + (float)(Math.abs(mContainer.getOrginCoordinate().x)) / (dpm * sScale);
            }
            Log.e("TAG", "this.mContainer.getOrginCoordinate().y=" + mContainer.getOrginCoordinate().y);
            if (mContainer.getOrginCoordinate().y < 0)
            {
                top = 10f + (float) (Math.abs(mContainer.getOrginCoordinate().y)) / (dpm * sScale);
            }
            else	
            {
                // The top becomes page height minus 100 mm, so a 150 mm page puts the block at 50
                // mm.
                top = getPageSizeMm().y - 100f;
            }
        }
        setLeft(left);
        setTop(top);
        float minSideLength = paperWidthMm > paperHeightMm ? paperHeightMm : paperWidthMm;
        float maxSideLength = paperWidthMm > paperHeightMm ? paperWidthMm : paperHeightMm;
        float fontSize = -1;
        if (maxSideLength > minSideLength * 2)
        {
            fontSize = minSideLength * 3f / (bangToMm * 4) / num;
        }
        else
        {
            fontSize = minSideLength * 1f / (bangToMm * 8) / num;
        }
        setFontSize(fontSize);

        if (mTextList != null)
        {
            mTextList.clear();
        }
        mTextList = new ArrayList<>(num);
        float maxWidth = 0;
        float maxHeight = 0;
        _do: do
        {
            {
                if ((mDir == 0) || (mDir == 2))
                {
                    if (mDir == 2)
                    {
                        top = getPageSizeMm().y - 100f;
                        // The font is divided by 2.6 and truncated to a whole number, so 31.9
                        // becomes 12.
                        fontSize = (int) (fontSize / 2.6);
                        setTop(top);
                        setFontSize(fontSize);
                    }
                    for (int i = 0; i < num; i++)
                    {
                        String simpleContent = mContext.getResources().getString(R.string.main_attrib_ds_default_const_test);
                        if (i < contentList.size())
                        {
                            simpleContent = contentList.get(i);
                        }
                        ComponentText text = new ComponentText(container, left, top + maxHeight, fontSize,
                                simpleContent, EnumTextStyle.SingleLine_Stretch);
                        mTextList.add(text);
                        if (text.getWidth() > maxWidth)
                        {
                            maxWidth = text.getWidth();
                        }
                        maxHeight += text.getHeight();
                    }
                }
                else if (mDir == 6)
                {
                    // mDir 6 uses half the paper-derived font, the same top as mDir 2, and
                    // SingleLine_AutoSpace rows.
                    top = getPageSizeMm().y - 100f;
                    fontSize /= 2;
                    setTop(top);
                    setFontSize(fontSize);
                    for (int i = 0; i < num; i++)
                    {
                        String simpleContent = mContext.getResources().getString(R.string.main_attrib_ds_default_const_test);
                        if (i < contentList.size())
                        {
                            simpleContent = contentList.get(i);
                        }
                        Log.e("TAG", "fontSize=" + fontSize);
                        ComponentText text = new ComponentText(container, left, top + maxHeight, fontSize,
                                simpleContent, EnumTextStyle.SingleLine_AutoSpace);
                        mTextList.add(text);
                        Log.e("TAG", "component=" + text.getWidth());
                        if (text.getWidth() > maxWidth)
                        {
                            maxWidth = text.getWidth();
                        }
                        // Each row adds 10 mm of spacing after itself, the last row included, so
                        // three 8 mm rows make the group 3 × 18 = 54 mm tall.
                        maxHeight += text.getHeight() + 10f;

                    }
                }
                else if (mDir == 1)
                {
                    // Columns ignore contentList and always show the resource string.
                    for (int i = 0; i < num; i++)
                    {
                        String simpleContent = mContext.getResources().getString(R.string.main_attrib_ds_default_const_test);
                        ComponentText text = new ComponentText(container, left + maxWidth, top, fontSize,
                                simpleContent, EnumTextStyle.SingleCol_AutoSpace);
                        mTextList.add(text);
                        if (text.getHeight() > maxHeight)
                        {
                            maxHeight = text.getHeight();
                        }
                        maxWidth += text.getWidth();
                    }
                }
                // Leaves the labelled single-pass block after one direction has been handled.
                break _do;
            } 
        } while (false);

        for (ComponentText text : mTextList)
        {
            if (mDir == 1)
            {
                text.setHeight(maxHeight);
                text.onSizeChanged();
            }
        }
        setWidth(maxWidth);
        setHeight(maxHeight);
        Log.e("TAG", "width=" + maxWidth);
        mDisplayAttrib.width = maxWidth * dpm * sScale;
        mDisplayAttrib.height = maxHeight * dpm * sScale;
        positionChanged();
        updateVertex();

        for (int i = 0; i < 8; i++)
        {
            FocusArea fa = new FocusArea();
            mFocusAreaList.add(fa);
        }
        updateFocusArea();
    }

    /**
     * Returns the live list itself, so callers that change it change this component's children.
     */
    public List<ComponentText> getTextList()
    {
        return mTextList;
    }

    // 默认列内容
    static public String getDefaultColumnContent(Context context, int index)
    {
        int[] ids = {
            R.string.text_default_column_1, R.string.text_default_column_2, R.string.text_default_column_3,
            R.string.text_default_column_4, R.string.text_default_column_5, R.string.text_default_column_6,
            R.string.text_default_column_7, R.string.text_default_column_8, R.string.text_default_column_9,
            R.string.text_default_column_10
        };
        // A null context or an index outside 0..9 falls through to the built string instead of
        // reading resources.
        if (context != null && index >= 0 && index < ids.length)
        {
            return context.getString(ids[index]);
        }
        String cn = "\u6587\u5b57";
        String seq = "";
        String[] nums = {"\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d", "\u4e03", "\u516b", "\u4e5d", "\u5341"};
        if (index >= 0 && index < nums.length) seq = nums[index];
        else seq = String.valueOf(index + 1);
        return cn + seq + "\u5217";
    }

    // 当前画布扣除左右花边占用后的可用宽度（mm）
    public float getCanvasContentWidth()
    {
        // 按页面宽度，再减去左右花边占用的水平空间
        float estimatedContentWidth = getPageSizeMm().x;

        float leftReserved = 0;
        float rightReserved = 0;

        {
            List<ComponentBase> componentList = null;
            // Only a WorkareaView exposes its component list; for other containers nothing is
            // reserved and the full page width is returned.
            if (mContainer instanceof WorkareaView)
            {
                componentList = ((WorkareaView) mContainer).getComponentList();
            }

            if (componentList != null)
            {
                float pageWidth = getPageSizeMm().x;
                float pageHeight = getPageSizeMm().y;
                for (ComponentBase comp : componentList)
                {
                    // 1. ComponentPage 持有的左右花边，按边距加宽度预留
                    if (comp instanceof ComponentPage)
                    {
                        ComponentPage page = (ComponentPage) comp;
                        for (ComponentPage.Lace lace : page.mLaceList)
                        {
                            // Laces that are missing, switched off or without a bitmap take no
                            // space.
                            if (lace == null || !lace.haveLace || lace.laceBmp == null) continue;
                            // A lace occupies the page from its edge through its own width, so
                            // edgeDistance 3 and width 5 reserve 8 mm; taking the maximum means
                            // laces on the same side overlap rather than add.
                            float laceRight = lace.edgeDistance + lace.width;
                            if (lace.laceDir == ComponentPage.LaceDir.LEFT)
                            {
                                leftReserved = Math.max(leftReserved, laceRight);
                            }
                            else if (lace.laceDir == ComponentPage.LaceDir.RIGHT)
                            {
                                rightReserved = Math.max(rightReserved, laceRight);
                            }
                        }
                    }

                    // 2. 高度不小于页面一半的 ComponentLace，按其位于左侧或右侧预留宽度
                    if (comp instanceof ComponentLace)
                    {
                        // Only laces at least half the page height count as side borders; shorter
                        // ones, and ones with no width, are skipped.
                        if (comp.getHeight() < pageHeight * 0.5f) continue;
                        float compWidth = comp.getWidth();
                        if (compWidth <= 0) continue;
                        float compLeft = comp.getLeft();
                        // A lace whose centre lies left of the page centre reserves up to its
                        // right edge; otherwise it reserves from its left edge to the page edge.
                        // On a 100 mm page, a lace at 2 mm that is 6 mm wide reserves 8 mm on the
                        // left, and one at 92 mm reserves 100 − 92 = 8 mm on the right.
                        if (compWidth / 2f + compLeft < pageWidth / 2f)
                        {
                            leftReserved = Math.max(leftReserved, compLeft + compWidth);
                        }
                        else
                        {
                            rightReserved = Math.max(rightReserved, pageWidth - compLeft);
                        }
                    }
                }
            }
        }

        // A 100 mm page with 8 mm reserved on each side gives 84 mm. Reservations of 50 and 45 mm
        // would give 5 mm, which is raised to the 20 mm floor. Negative reservations are capped at
        // the page width.
        float width = estimatedContentWidth - leftReserved - rightReserved;
        if (width < estimatedContentWidth * 0.2f)
        {
            width = estimatedContentWidth * 0.2f;
        }
        if (width > estimatedContentWidth)
        {
            width = estimatedContentWidth;
        }
        return width;
    }

    // 根据列数估算单列字号（mm→bang），保证一行能放下
    private float calcDefaultColumnFontSize(int columnCount)
    {
        // Makes a character's full size in mm equal one column's share of the usable width. With
        // 84 mm and 3 columns: (84 − 2 × 2) / 3 ≈ 26.67 mm, and 26.67 / 0.3527 ≈ 75.6. The result
        // is at least 1, and a count below 1 is treated as one column.
        if (columnCount < 1) columnCount = 1;
        float contentWidthMm = getCanvasContentWidth();
        float targetWidthPerCol = (contentWidthMm - (columnCount - 1) * COLUMN_GAP_MM) / columnCount;
        float fontSizeBang = targetWidthPerCol / bangToMm;
        if (fontSizeBang < 1) fontSizeBang = 1;
        return fontSizeBang;
    }

    // 默认多列纵向文字铺满画布可用宽度
    public void applyDefaultCanvasWidth()
    {
        // Changes only the width; the height is kept and the extra width becomes column gaps in
        // layoutComponentText, before the pixel outline and focus areas are rebuilt.
        float width = getCanvasContentWidth();

        setWidth(width);
        mDisplayAttrib.width = getWidth() * dpm * sScale;

        layoutComponentText();
        positionChanged();
        updateVertex();
        updateFocusArea();
    }

    // 设置默认列竖排的列数，并重新生成列组件（SingleCol_AutoSpace）
    public void setColumnCount(int num)
    {
        if (num < 1) num = 1;

        // 尽量复用已有列里的内容
        ArrayList<String> contents = new ArrayList<>();
        for (int i = 0; i < num; i++)
        {
            String c = null;
            if (mTextList != null && i < mTextList.size())
            {
                String existing = mTextList.get(i).getContent();
                if (existing != null && !existing.trim().isEmpty())
                {
                    c = existing;
                }
                else
                {
                    c = getDefaultColumnContent(mContext, i);
                }
            }
            // Covers positions beyond the current child count as well as blank existing text.
            if (c == null || c.trim().isEmpty())
            {
                c = getDefaultColumnContent(mContext, i);
            }
            contents.add(c);
        }

        mGroupNum = num;
        // Columns are forced whatever the previous direction was, because createTextList picks the
        // child style from mDir.
        mDir = 1;

        // 设置字号
        {
            float minSideLength = paperWidthMm > paperHeightMm ? paperHeightMm : paperWidthMm;
            float maxSideLength = paperWidthMm > paperHeightMm ? paperWidthMm : paperHeightMm;
            float fontSize = -1;
            // Strips size the font so the columns fill the usable canvas width; other paper keeps
            // the one-eighth formula, e.g. 50 mm short side and 4 columns gives 50 / (0.3527 · 8)
            // / 4 ≈ 4.43.
            if (maxSideLength > minSideLength * 2)
            {
                fontSize = calcDefaultColumnFontSize(mGroupNum);
            }
            else
            {
                fontSize = minSideLength * 1f / (bangToMm * 8) / mGroupNum;
            }
            setFontSize(fontSize);
        }
        // 重新生成列组件（沿用上面的 fontSize）
        createTextList(contents);

        if (mTextList == null || mTextList.isEmpty())
        {
            return;
        }

        // 使用统一字号（按列数计算得到的 fontSize）重新设置每个列的字号
        float fontSize = getFontSize();
        float maxHeight = 0;
        for (ComponentText t : mTextList)
        {
            t.setFontSize(fontSize);
            t.onFontSizeChanged();
            if (t.getHeight() > maxHeight) maxHeight = t.getHeight();
        }

        // 高度取各列中最高的
        setHeight(maxHeight);

        // The width is left as it was; layoutComponentText spreads what remains as gaps, with the
        // gap floored at zero when the columns are wider than the group.
        layoutComponentText();
        mDisplayAttrib.width = getWidth() * dpm * sScale;
        mDisplayAttrib.height = getHeight() * dpm * sScale;
        positionChanged();
        updateVertex();
        updateFocusArea();
    }

    public int GetDirectory()
    {
        return mDir;
    }

    public void setDirectory(int direction)
    {
        mDir = direction;
    }

    /**
     * Clears and refills the children at (0, 0) with the current font name, size and rotation;
     * they get real positions only when layoutComponentText runs. A direction other than 0, 1 or 2
     * leaves the list empty, and contentList must be non-null.
     */
    public void createTextList(List<String> contentList)
    {
        if (mTextList == null)
        {
            mTextList = new ArrayList<ComponentText>();
        }
        mTextList.clear();

        if ((mDir == 0)||(mDir == 2))
        {
            for (int i = 0; i < contentList.size(); i++)
            {
                Log.e("TAG", "createTextList");
                ComponentText text = new ComponentText(mContainer, 0, 0, getFontSize(),
                        contentList.get(i), EnumTextStyle.SingleLine_Stretch);
                text.setFontName(getFontName());
                text.setFontSize(getFontSize());
                text.setRotation(getRotation());
                mTextList.add(text);
            }
        }
        else if (mDir == 1)
        {
            for (int i = 0; i < contentList.size(); i++)
            {
                ComponentText text = new ComponentText(mContainer, 0, 0, getFontSize(),
                        contentList.get(i), EnumTextStyle.SingleCol_AutoSpace);
                mTextList.add(text);
                text.setFontName(getFontName());
                text.setFontSize(getFontSize());
                text.setRotation(getRotation());
            }
        }
    }

    public ArrayList<ComponentText> getComponentTextList()
    {
        return mTextList;
    }

    /**
     * Converts the mm position to pixels relative to the workarea origin: origin x −100 px, left
     * 10 mm, dpm 8 and sScale 1 give −100 + 80 = −20 px. Right and bottom use the measured text
     * size, not width and height.
     */
    private void positionChanged()
    {
        mDisplayAttrib.left = mContainer.getOrginCoordinate().x + getLeft() * dpm * sScale;
        mDisplayAttrib.top = mContainer.getOrginCoordinate().y + getTop() * dpm * sScale;
        mDisplayAttrib.right = mDisplayAttrib.left + mDisplayAttrib.size.x;
        mDisplayAttrib.bottom = mDisplayAttrib.top + mDisplayAttrib.size.y;
    }

    /**
     * Builds the four rotated corners about the top-left corner, with angles counter-clockwise and
     * screen y growing downward. At rotation 0 with (10, 10), width 200 and height 100, the
     * corners are (10, 10), (210, 10), (210, 110) and (10, 110). The far corner lies along the
     * diagonal: √(200² + 100²) ≈ 223.6 px at rotation − atan2(100, 200).
     */
    private void updateVertex()
    {
        mDisplayArea.begPt.x = mDisplayAttrib.left;
        mDisplayArea.begPt.y = mDisplayAttrib.top;
        mDisplayArea.size.width = mDisplayAttrib.width;
        mDisplayArea.size.height = mDisplayAttrib.height;

        // A zero width is replaced by 50 px so an empty group still has an outline to hit;
        // mDisplayArea has already copied the value from before this change.
        if (mDisplayAttrib.width == 0)
        {
            mDisplayAttrib.width = 50;
        }
        float width = mDisplayAttrib.width;
        float height = mDisplayAttrib.height;
        PointF p1 = new PointF(mDisplayAttrib.left, mDisplayAttrib.top);
        float torightdx = (float) Math.sin(Math.toRadians(getRotation()));
        float torightdy = (float) Math.cos(Math.toRadians(getRotation()));
        PointF p2 = new PointF(mDisplayAttrib.left + width*torightdy, mDisplayAttrib.top - width*torightdx);
        double ang = Math.toRadians(getRotation()) - Math.atan2(height, width);
        float rbang1 = (float) Math.sin(ang);
        float rbang2 = (float) Math.cos(ang);
        double tang = Math.pow(width, 2) + Math.pow(height, 2);
        PointF p3 = new PointF(mDisplayAttrib.left + (float)Math.sqrt(tang)*rbang2, mDisplayAttrib.top - (float)Math.sqrt(tang)*rbang1);
        float leftdx = (float) Math.sin(Math.toRadians(getRotation()) - Math.PI / 2);
        float leftdy = (float) Math.cos(Math.toRadians(getRotation()) - Math.PI / 2);
        PointF p4 = new PointF(mDisplayAttrib.left + height*leftdy, mDisplayAttrib.top - height*leftdx);

        // The list is refilled with exactly four corners in this order, and the focus areas read
        // corners 1, 2 and 3 by position.
        mDisplayAttrib.vertexList.clear();

        mDisplayAttrib.vertexList.add(p1);
        mDisplayAttrib.vertexList.add(p2);
        mDisplayAttrib.vertexList.add(p3);
        mDisplayAttrib.vertexList.add(p4);

        mDisplayAttrib.selectPath.reset();
        mDisplayAttrib.selectPath.moveTo(p1.x, p1.y);
        mDisplayAttrib.selectPath.lineTo(p2.x, p2.y);
        mDisplayAttrib.selectPath.lineTo(p3.x, p3.y);
        mDisplayAttrib.selectPath.lineTo(p4.x, p4.y);
        mDisplayAttrib.selectPath.close();

        // The region is the filled outline clipped to its bounding box, and pointInSelf hit-tests
        // against it.
        RectF rectF = new RectF();
        mDisplayAttrib.selectPath.computeBounds(rectF, true);
        Region clip = new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        mDisplayAttrib.region.setPath(mDisplayAttrib.selectPath, clip);
    }

    /**
     * Hides every slot and then shows only the right-edge midpoint (3), the bottom-right corner
     * (4) and the bottom-edge midpoint (5); the two styles differ only in update order.
     */
    private void updateFocusArea()
    {
        // 第一步，全部设置为不显示
        for (final FocusArea fa : mFocusAreaList)
        {
            fa.bShow = false;
        }

        // 第二步，更新需要显示的焦点区
        if (textProperty.getStyle() == EnumTextStyle.SingleCol_Stretch3)
        {
            updateFocusArea(3);
            updateFocusArea(4);
            updateFocusArea(5);
            return;
        }
        updateFocusArea(5);
        updateFocusArea(4);
        updateFocusArea(3);
    }

    /**
     * Places one focus icon 40 px up and left of its anchor, sets its image and drag function, and
     * marks it shown. Index 3 reads the vertex list without a size check, so updateVertex must
     * have run before it.
     */
    private void updateFocusArea(int indexFocus)
    {
        FocusArea fa = mFocusAreaList.get(indexFocus);
        if (indexFocus == 2)
        { // 右上角
            fa.centerPoint.x = mDisplayAttrib.left + mDisplayAttrib.width;
            fa.centerPoint.y = mDisplayAttrib.top;
            fa.vertex.x = mDisplayAttrib.left + mDisplayAttrib.width - 40;
            fa.vertex.y = mDisplayAttrib.top - 40;
            fa.picture = FocusArea.bmpArrow45;
            fa.focusFunction = FocusArea.FocusFunction.OP_STRETCH_RIGHT_TOP;
        }
        else if (indexFocus == 1)
        { // 上中
            fa.vertex.x = mDisplayAttrib.left + mDisplayAttrib.width / 2 - 40;
            fa.vertex.y = mDisplayAttrib.top - 40;
            fa.picture = FocusArea.bmpArrowUpDown;
            fa.focusFunction = FocusArea.FocusFunction.OP_CHANGE_TOP;
        }
        else if (indexFocus == 3)
        { // 右上角与右下角 中间点
            fa.vertex.x = (mDisplayAttrib.vertexList.get(1).x + mDisplayAttrib.vertexList.get(2).x) / 2 - 40;
            fa.vertex.y = (mDisplayAttrib.vertexList.get(1).y + mDisplayAttrib.vertexList.get(2).y) / 2 - 40;
            fa.picture = FocusArea.bmpArrowLeftRight;
            fa.focusFunction = FocusArea.FocusFunction.OP_CHANGE_RIGHT;
        }
        else if (indexFocus == 4)
        { // 右下角
            if (mDisplayAttrib.vertexList.size() > 2)
            {
                fa.vertex.x = mDisplayAttrib.vertexList.get(2).x - 40;
                fa.vertex.y = mDisplayAttrib.vertexList.get(2).y - 40;
            }
            fa.picture = FocusArea.bmpArrow270;
            fa.focusFunction = FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM;
        }
        else if (indexFocus == 5)
        { // 右下角与左下角 中间点
            if (mDisplayAttrib.vertexList.size() > 3)
            {
                fa.vertex.x = (mDisplayAttrib.vertexList.get(2).x + mDisplayAttrib.vertexList.get(3).x) / 2 - 40;
                fa.vertex.y = (mDisplayAttrib.vertexList.get(2).y + mDisplayAttrib.vertexList.get(3).y) / 2 - 40;
            }
            fa.picture = FocusArea.bmpArrowUpDown;
            fa.focusFunction = FocusArea.FocusFunction.OP_CHANGE_BOTTOM;
        }

        // The hit region is refreshed after the icon has moved so touches match the drawn
        // position.
        fa.updateRegion();
        fa.bShow = true;
    }

    @Override
    public void update()
    {
    }

    /**
     * SingleCol_Stretch3 draws every child's text itself in vertical slices, shifted by width /
     * count for each child after the first. Other styles make each child draw itself after
     * receiving the group style, when one is set. SingleLine_AutoSpace2 also re-runs the layout on
     * every redraw.
     */
    @Override
    public void invalidate(Canvas canvas)
    {
        Log.e("tag", "invalidate");
        if (textProperty.getStyle() == EnumTextStyle.SingleCol_Stretch3)
        {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize((float) mDisplayAttrib.fontSize);
            mPaint.setStyle(Paint.Style.FILL);
            float x = mDisplayAttrib.left;
            float y = mDisplayAttrib.top;
            for (int i = 0; i < mTextList.size(); i++)
            {
                String content = mTextList.get(i).getContent();
                mPaint.setTypeface(mTextList.get(i).getmTypeface());

                if (i != 0)
                {
                    x += mDisplayAttrib.width / mTextList.size();
                }
                drawText(mPaint, canvas, content, x, y, mDisplayAttrib.width, mDisplayAttrib.height,
                        textProperty.getColSpace() * sScale * dpm, textProperty.getRowSpace() * sScale * dpm, mTextList.size());
            }
        }

        else
        {
            if (textProperty.getStyle() == EnumTextStyle.SingleLine_AutoSpace2)
            {
                layoutComponentText();
            }
            for (int i = 0; i < mTextList.size(); i++)
            {
                Log.e("tag", "invalidate222");
                if (textProperty.getStyle() != null)
                {

                    mTextList.get(i).setStyle(textProperty.getStyle());

                }
                mTextList.get(i).invalidate(canvas);
            }
        }
    }

    /**
     * bSelected below zero means unselected, so nothing is drawn. Otherwise the shown focus icons
     * are drawn, then a red dashed outline along the selection path.
     */
    @Override
    public void drawSelect(Canvas canvas)
    {
        if (bSelected < 0)
        {
            return;
        }
        for (FocusArea fa : mFocusAreaList)
        {
            if (fa.bShow)
            {
                canvas.drawBitmap(fa.picture, fa.vertex.x, fa.vertex.y, mPaint);
            }
        }

        mPaint.setColor(Color.RED);
        // dash边框
        mPaint.setPathEffect(new DashPathEffect(new float[] { 12, 4 }, 0));

        mPaint.setStyle(Paint.Style.STROKE);
        // Dash size and stroke grow with zoom but never drop below 6 px; at sScale 2 the length is
        // 12, giving 72 px dashes, 24 px gaps and a 12 px stroke.
        float length = sScale * 6;
        if (length < 6)
        {
            length = 6;
        }
        mPaint.setPathEffect(new DashPathEffect(new float[] { length * 6, length * 2 }, 0));
        mPaint.setStrokeWidth(length);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mDisplayAttrib.selectPath, mPaint);
    }

    /**
     * Returns the focus position plus one when the group is selected and the point lies on a focus
     * area, 0 inside the outline, and −1 elsewhere. A hit on list entry 4 returns 5, which
     * onStretching turns back into 4.
     */
    @Override
    public int pointInSelf(PointF point)
    {
        int nRet;
        if (bSelected >= 0 && mFocusAreaList.size() > 0)
        {
            nRet = 0;
            for (FocusArea fa : mFocusAreaList)
            {
                if (fa.pointInSelf(point.x, point.y))
                {
                    return nRet + 1;
                }
                nRet++;
            }
        }

        if (mDisplayAttrib.region.contains((int) point.x, (int) point.y))
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    /**
     * dx and dy arrive in screen pixels. Children move by those pixels first; the values are then
     * converted to mm, so 16 px at dpm 8 and sScale 1 moves the group by 2 mm.
     */
    @Override
    public void onMoving(float dx, float dy)
    {
        for (ComponentText component : mTextList)
        {
            component.move(dx, dy);
        }

        dx /= sScale * dpm;
        dy /= sScale * dpm;
        setLeft(getLeft() + dx);
        setTop(getTop() + dy);
        Log.e("tag", "component onMoving=" + dy);
        positionChanged();
        updateVertex();

        updateFocusArea();
    }

    /**
     * Acts only when bSelected names a focus slot (1..size); other drag functions set in
     * updateFocusArea, such as top or right-top, are not handled here.
     */
    @Override
    public void onStretching(float oldx, float oldy, float x, float y)
    {
        if (bSelected < 1 || bSelected > mFocusAreaList.size())
        {
            return;
        }

        FocusArea fa = mFocusAreaList.get(bSelected - 1);

        if (fa.focusFunction == FocusArea.FocusFunction.OP_CHANGE_RIGHT)
        {
            changeRight(x, y);
        }
        else if (fa.focusFunction == FocusArea.FocusFunction.OP_CHANGE_BOTTOM)
        {
            changeBottom(x, y);
        }
        else if (fa.focusFunction == FocusArea.FocusFunction.OP_STRETCH_RIGHT_BOTTOM)
        {
            changeRight(x, y);
            changeBottom(x, y);
        }
    }

    // 改变控件右边宽
    private void changeRight(float x, float y)
    {
        x /= sScale * dpm;
        y /= sScale * dpm;
        float dx = calcWidth(x, y, (float) Math.toRadians(getRotation()));

        float width = getWidth() + dx;

        // 竖排模式下宽度不能小于各列宽度之和
        if (mDir == 1)
        {
            if (mTextList != null && mTextList.size() > 0)
            {
                float totalMinWidth = 0;
                for (ComponentText text : mTextList)
                {
                    totalMinWidth += text.getWidth();
                }
                if (width < totalMinWidth)
                {
                    width = totalMinWidth;
                }
            }
        }

        setWidth(width < 1 ? 1 : width);

        // The pixel width and child layout must be updated before the outline is rebuilt from
        // them.
        widthChanged();

        positionChanged();
        updateVertex();

        updateFocusArea();
    }

    // 改变控件底边高
    private void changeBottom(float x, float y)
    {
        x /= sScale * dpm;
        y /= sScale * dpm;
        float dy = calcHeight(x, y, (float) Math.toRadians(getRotation()));

        float height = getHeight() + dy;
        setHeight(height < 1 ? 1 : height);

        heightChanged();

        positionChanged();
        updateVertex();
        updateFocusArea();
    }

    /**
     * Recomputes the pixel width with a 1 px floor, then re-spreads the children over the new
     * width.
     */
    private void widthChanged()
    {
        mDisplayAttrib.width = getWidth() * dpm * sScale;
        if (mDisplayAttrib.width < 1)
        {
            mDisplayAttrib.width = 1;
        }
        layoutComponentText();
    }

    /**
     * Recomputes the pixel height with a 1 px floor, then re-spreads the children over the new
     * height.
     */
    private void heightChanged()
    {
        mDisplayAttrib.height = getHeight() * dpm * sScale;
        if (mDisplayAttrib.height < 1)
        {
            mDisplayAttrib.height = 1;
        }
        layoutComponentText();
    }

    /**
     * Splits on the three-carriage-return separator, counting only segments that are followed by
     * one. "A\r\r\rB\r\r\r" gives [A, B], and text after the last separator is dropped, which
     * matches getContent ending every child with it. A count that differs from the child count is
     * logged, and only the shorter length is applied.
     */
    @Override
    public void setTextContent(String string)
    {
        List<String> contentList = new ArrayList<>();
        int index = string.indexOf("\r\r\r");
        while (index >= 0)
        {
            String content = string.substring(0, index);
            contentList.add(content);

            string = string.substring(index + 3, string.length());
            index = string.indexOf("\r\r\r");
        }

        if (contentList.size() != mTextList.size())
        {
            Log.e("TAG", "MultiGroupText content count " + contentList.size() + " != " + mTextList.size());
        }

        int count = Math.min(contentList.size(), mTextList.size());
        for (int i = 0; i < count; i++)
        {
            ComponentText text = mTextList.get(i);
            String content = contentList.get(i);
            // 空内容时恢复为默认列内容
            if (content == null || content.trim().isEmpty())
            {
                content = getDefaultColumnContent(mContext, i);
            }
            // Children that report only a screen data source have entry 0 replaced, and children
            // with some screen dependence get a general update; children with neither keep their
            // text.
            if (text.isOnlyHaveScreenDataSoruce())
            {
                text.mDataSourceManager.modifyScreenData(0, content);
                text.onContentChanged();
            }
            else if (text.mDataSourceManager.hasScreenDataDependence())
            {
                text.mDataSourceManager.modifyAnyScreenData(content);
                text.onContentChanged();
            }
        }
    }

    /**
     * Stores the size and copies it to every child without re-measuring; onFontSizeChanged must
     * follow for the sizes and layout to change.
     */
    public void setFontSize(float size)
    {
        textProperty.setFontSize(size);

        if (mTextList != null)
        {
            for (ComponentText text : mTextList)
            {
                text.setFontSize(size);
            }
        }
    }

    /**
     * Children re-measure first so layoutComponentText spreads them using their new sizes.
     */
    public void onFontSizeChanged()
    {
        if (mTextList == null) return;

        // 先更新每个 ComponentText 的自身字号
        for (ComponentText text : mTextList)
        {
            text.onFontSizeChanged();
        }

        // 重新计算各子组件的位置
        layoutComponentText();
    }

    /**
     * Lets each child reload its typeface; the group layout is not recomputed here.
     */
    public void onFontNameChanged()
    {
        for (ComponentText text : mTextList)
        {
            text.onFontNameChanged();
        }
    }

    /**
     * Recomputes the pixel size from mm at the new zoom, lets children rescale, and then rebuilds
     * the position, outline and focus areas.
     */
    @Override
    public void onScaling()
    {
        mDisplayAttrib.width = getWidth() * dpm * sScale;
        mDisplayAttrib.height = getHeight() * dpm * sScale;
        Log.e("tag", "onScaling=" + mDisplayAttrib.width);
        for (ComponentText component : mTextList)
        {
            component.onScaling();
        }

        positionChanged();
        updateVertex();
        updateFocusArea();
    }

    @Override
    public void onPositionChanged()
    {
    }

    @Override
    public void onSizeChanged()
    {
    }

    /**
     * Writes one row per tag into datatable, reusing the same ContentValues so each put replaces
     * the previous pair. Position, size, rotation and lock are not written here, though loadSelf
     * reads them.
     */
    @Override
    protected void saveSelf(SQLiteDatabase database, String datatable)
    {
        ContentValues cv = new ContentValues();

        String tagvalue = "";
        cv.put("tagname", "MultiGroupText");
        cv.put("tagvalue", tagvalue);
        database.insert(datatable, null, cv);

        tagvalue = getFontPath();
        cv.put("tagname", "fontpath");
        cv.put("tagvalue", tagvalue);
        database.insert(datatable, null, cv);

        tagvalue = String.format("%d", mDir);
        cv.put("tagname", "Dir");
        cv.put("tagvalue", tagvalue);
        database.insert(datatable, null, cv);

        tagvalue = getFontName();
        cv.put("tagname", "fontname");
        cv.put("tagvalue", tagvalue);
        database.insert(datatable, null, cv);

        // Locale.US keeps a dot as the decimal mark so Float.parseFloat in loadSelf can read the
        // value back.
        tagvalue = String.format(Locale.US, "%f", getFontSize());
        cv.put("tagname", "fontsize");
        cv.put("tagvalue", tagvalue);
        database.insert(datatable, null, cv);

        tagvalue = String.format("%d", getBold());
        cv.put("tagname", "bold");
        cv.put("tagvalue", tagvalue);
        database.insert(datatable, null, cv);

        tagvalue = String.format("%d", getItalic());
        cv.put("tagname", "italic");
        cv.put("tagvalue", tagvalue);
        database.insert(datatable, null, cv);

        tagvalue = String.format("%d", getUnderLine());
        cv.put("tagname", "underline");
        cv.put("tagvalue", tagvalue);
        database.insert(datatable, null, cv);

        tagvalue = String.format("%d", getDelLine());
        cv.put("tagname", "delline");
        cv.put("tagvalue", tagvalue);
        database.insert(datatable, null, cv);

        // The TextContent marker is written before the SubText rows, one per child in list order,
        // and loadSelf rebuilds the children in that order.
        tagvalue = "";
        cv.put("tagname", "TextContent");
        cv.put("tagvalue", tagvalue);
        database.insert(datatable, null, cv);
        for (ComponentText text : mTextList)
        {
            tagvalue = text.getContent();
            cv.put("tagname", "SubText");
            cv.put("tagvalue", tagvalue);
            database.insert(datatable, null, cv);
        }
    }

    /**
     * Stores the font path and copies it to each child when the list exists.
     */
    public void setFontPath(String filepath)
    {
        textProperty.setFontPath(filepath);
        if (mTextList != null)
        {
            for (ComponentText text : mTextList)
            {
                text.setFontPath(filepath);
            }
        }
    }

    public String getFontPath()
    {
        return textProperty.getFontPath();
    }

    /**
     * Stores the font name and copies it to each child when the list exists.
     */
    public void setFontName(String name)
    {
        textProperty.setFontName(name);
        if (mTextList != null)
        {
            for (ComponentText text : mTextList)
            {
                text.setFontName(name);
            }
        }
    }

    public String getFontName()
    {
        return textProperty.getFontName();
    }

    public float getFontSize()
    {
        return textProperty.getFontSize();
    }

    public int getBold()
    {
        return textProperty.getBold();
    }

    public void setBold(int value)
    {
        textProperty.setBold(value);
    }

    public int getItalic()
    {
        return textProperty.getItalic();
    }

    public void setItalic(int value)
    {
        textProperty.setItalic(value);
    }

    public int getUnderLine()
    {
        return textProperty.getUnderLine();
    }

    public void setUnderLine(int value)
    {
        textProperty.setUnderLine(value);
    }

    public int getDelLine()
    {
        return textProperty.getDelLine();
    }

    public void setDelLine(int value)
    {
        textProperty.setDelLine(value);
    }

    /**
     * Reads tag rows until a tag that starts another component, matching names case-insensitively
     * because they are upper-cased. Only DIR and ROTATION fall back to 0 on bad numbers; a bad
     * value in another numeric tag throws out of this method. The children are then rebuilt from
     * the SubText values.
     */
    @Override
    public void loadSelf(Cursor cursor)
    {
        List<String> subTextList = new ArrayList<String>();
        float tagWidth = 0;
        float tagWidthMm = 0;
        float tagHeight = 0;
        float tagHeightMm = 0;

        float tagLeft = 0;
        float tagLeftMm = 0;
        float tagTop = 0;
        float tagTopMm = 0;

        while (cursor.moveToNext())
        {
            String tagname = cursor.getString(cursor.getColumnIndex("tagname"));
            String tagvalue = cursor.getString(cursor.getColumnIndex("tagvalue"));
            cursor.getInt(cursor.getColumnIndex("_id"));
            cursor.getBlob(cursor.getColumnIndex("image"));

            tagname = tagname.toUpperCase(Locale.US);
            // A row belonging to the next component ends this component's data.
            if (fieldIsComponent(tagname))
            {
                break;
            }

            if (tagname.equals("DIR"))
            {
                try
                {
                    mDir = Integer.parseInt(tagvalue);
                }
                catch (Exception e)
                {
                    // 格式异常时按 0 处理
                    mDir = 0;
                }
            }
            else if (tagname.equals("OBJID"))
            {
                setObjName(tagvalue);
            }
            else if (tagname.equals("LEFT"))
            {
                tagLeft = Float.parseFloat(tagvalue);
            }
            else if (tagname.equals("TOP"))
            {
                tagTop = Float.parseFloat(tagvalue);
                setTop(Float.parseFloat(tagvalue));
            }
            else if (tagname.equals("LEFTMM"))
            {
                tagLeftMm = Float.parseFloat(tagvalue);
            }
            else if (tagname.equals("TOPMM"))
            {
                tagTopMm = Float.parseFloat(tagvalue);
            }
            else if (tagname.equals("WIDTH"))
            {
                tagWidth = Float.parseFloat(tagvalue);
            }
            else if (tagname.equals("HEIGHT"))
            {
                tagHeight = Float.parseFloat(tagvalue);
            }
            else if (tagname.equals("WIDTHMM"))
            {
                tagWidthMm = Float.parseFloat(tagvalue);
            }
            else if (tagname.equals("HEIGHTMM"))
            {
                tagHeightMm = Float.parseFloat(tagvalue);
            }
            else if (tagname.equals("LOCK"))
            {
                int lock = Integer.parseInt(tagvalue);
                setLocked((lock == 1) ? true : false);
            }
            else if (tagname.equals("ROTATION"))
            {
                try
                {
                    setRotation(Float.parseFloat(tagvalue));
                }
                catch (Exception e)
                {
                    setRotation(0);
                }
            }
            else if (tagname.equals("FONTPATH"))
            {
                setFontPath(tagvalue);
            }
            else if (tagname.equals("FONTNAME"))
            {
                setFontName(tagvalue);
            }
            else if (tagname.equals("FONTSIZE"))
            {
                setFontSize(Float.parseFloat(tagvalue));
            }
            else if (tagname.equals("BOLD"))
            {
                setBold(Integer.parseInt(tagvalue));
            }
            else if (tagname.equals("ITALIC"))
            {
                setItalic(Integer.parseInt(tagvalue));
            }
            else if (tagname.equals("UNDERLINE"))
            {
                setUnderLine(Integer.parseInt(tagvalue));
            }
            else if (tagname.equals("DELLINE"))
            {
                setDelLine(Integer.parseInt(tagvalue));
            }
            else if (tagname.equals("TEXTCONTENT"))
            {
                if (mTextList == null)
                {
                    mTextList = new ArrayList<ComponentText>();
                }
                mTextList.clear();
            }
            else if (tagname.equals("SUBTEXT"))
            {
                subTextList.add(tagvalue);
            }
        }

        // Steps back one row, so a following moveToNext lands on the row that stopped the loop.
        cursor.moveToPrevious();

        // 兼容只设置了像素的坐标
        if (tagWidthMm != 0)
        {
            setWidth(tagWidthMm);
        }
        else
        {
            setWidth(tagWidth / 8);
        }
        if (tagHeightMm != 0)
        {
            setHeight(tagHeightMm);
        }
        else
        {
            setHeight(tagHeight / 8);
        }
        if (tagLeftMm != 0)
        {
            setLeft(tagLeftMm);
        }
        else
        {
            setLeft(tagLeft / 8);
        }
        if (tagTopMm != 0)
        {
            setTop(tagTopMm);
        }
        else
        {
            setTop(tagTop / 8);
        }

        // The children are rebuilt from the collected SubText values at (0, 0) in the saved
        // direction; any other direction leaves none, and positions come later from layout.
        if (mTextList == null)
        {
            mTextList = new ArrayList<ComponentText>();
        }
        mTextList.clear();

        if ((mDir == 0)||(mDir==2))
        {
            for (int i = 0; i < subTextList.size(); i++)
            {
                ComponentText text = new ComponentText(mContainer, 0, 0, getFontSize(),
                        subTextList.get(i), EnumTextStyle.SingleLine_Stretch);
                text.setFontName(getFontName());
                text.setFontSize(getFontSize());
                text.setRotation(getRotation());
                mTextList.add(text);
            }
        }
        else if (mDir == 1)
        {
            for (int i = 0; i < subTextList.size(); i++)
            {
                ComponentText text = new ComponentText(mContainer, 0, 0, getFontSize(),
                        subTextList.get(i), EnumTextStyle.SingleCol_AutoSpace);
                text.setFontName(getFontName());
                text.setFontSize(getFontSize());
                text.setRotation(getRotation());
                mTextList.add(text);
            }
        }

    }

    /**
     * Recomputes the pixel size, re-applies rotation and font settings to each child and
     * re-measures it, then lays out and rebuilds the geometry. A null list stops it before any of
     * this.
     */
    @Override
    public void reLoadAllPara()
    {
        if (mTextList == null) return;
        mDisplayAttrib.width = getWidth() * dpm * sScale;
        Log.e("tag", "reLoadAllPara=" + mDisplayAttrib.width);
        mDisplayAttrib.height = getHeight() * dpm * sScale;

        for (ComponentText text : mTextList)
        {
            text.RotationChenaged(getRotation());
            text.setFontPath(getFontPath());
            text.setFontSize(getFontSize());
            text.setFontName(getFontName());
            text.onFontSizeChanged();
        }

        layoutComponentText();
        positionChanged();
        updateVertex();
        updateFocusArea();
    }

    /**
     * Runs when the workarea origin moves: the group and each child recompute their pixel
     * positions, then the outline and focus areas are rebuilt.
     */
    @Override
    public void orginCoordinateChanged()
    {
        positionChanged();
        for (ComponentText text : mTextList)
        {
            text.orginCoordinateChanged();
        }
        updateVertex();
        updateFocusArea();
    }

    /**
     * Children take the new angle first, because layout positions them along axes derived from
     * that same rotation.
     */
    @Override
    public void onRotationChanged()
    {
        for (ComponentText text : mTextList)
        {
            text.RotationChenaged(getRotation());
        }
        layoutComponentText();

        positionChanged();
        updateVertex();
        updateFocusArea();
    }

    /**
     * Rows: the gap is (height − row heights) / (rows − 1), floored at 0. For a 60 mm group with
     * three 10 mm rows the gap is 15, so the offsets are 0, 25 and 50 along the rotated downward
     * axis. With fewer than two rows the method returns without moving anything.
     */
    private void layoutComponentText()
    {
        float offset = 0;
        float n;
        if (mTextList == null)
        {
            return;
        }

        if ((mDir == 0)||(mDir == 2))
        {
            if (mTextList.size() < 2)
            {
                return;
            }

            float totalHeight = 0;
            for (ComponentText text : mTextList)
            {
                totalHeight += text.getHeight();
            }
            n = (getHeight() - totalHeight) / (mTextList.size() - 1);
            if (n < 0)
            {
                n = 0f;
            } 
            for (ComponentText text : mTextList)
            {
                // The downward axis is (sin, cos) of the rotation, the same direction updateVertex
                // uses for the left edge.
                text.setLeft(getLeft() + (float) Math.sin(Math.toRadians(getRotation())) * offset);
                text.setTop(getTop() + (float) Math.cos(Math.toRadians(getRotation())) * offset);
                text.setWidth(getWidth());
                Log.e("tag", "layoutComponentText=" + getHeight());
                offset += text.getHeight() + n;
                // Under SingleLine_AutoSpace2 each row is resized to an equal share of the height
                // after its offset step has used its previous height.
                if (textProperty.getStyle() == EnumTextStyle.SingleLine_AutoSpace2)
                {
                    text.setHeight(getHeight() / mTextList.size());
                }
                text.onPositionChanged();
                text.onSizeChanged();

            }
        }
        else if (mDir == 1)
        {
            // Columns: the gap is (width − column widths) / (columns − 1), and 0 for a single
            // column. For an 84 mm group with three 20 mm columns the gap is 12, so the offsets
            // are 0, 32 and 64.
            if (mTextList.size() < 1)
            {
                return;
            }
            // 剩余宽度平均分配为列间距
            int n_col = mTextList.size();
            float total_width = 0;
            for (ComponentText text : mTextList)
            {
                total_width += text.getWidth();
            }

            if (n_col > 1)
            {
                n = (getWidth() - total_width) / (n_col - 1);
                if (n < 0)
                {
                    n = 0f;
                }
            }
            else
            {
                n = 0;
            }

            for (ComponentText text : mTextList)
            {
                // Each column takes the group height before it is positioned along the rotated
                // rightward axis (cos, −sin), which matches the top edge in updateVertex.
                text.setHeight(getHeight());
                text.onSizeChanged();
                text.setLeft(getLeft() + (float) Math.cos(Math.toRadians(getRotation())) * offset);
                
                text.setTop(getTop() - (float) Math.sin(Math.toRadians(getRotation())) * offset);
                text.onPositionChanged();
                // 下一个子组件的偏移加上当前子组件的宽度和列间距
                offset += text.getWidth() + n;
            }
        }
    }

    /**
     * Re-measures using the joined content of all children.
     */
    @Override
    public void onContentChanged()
    {
        setContent(getContent());
    }

    public void onNewContentChanged()
    {
        mDisplayAttrib.content = getContent();
        if (mDisplayAttrib.content.equals(""))
        {
            mDisplayAttrib.content = "";
        }
        measureRealSize();
        positionChanged();
    }

    /**
     * Stores the display string, then measures it and updates the pixel position.
     */
    public void setContent(String content)
    {
        mDisplayAttrib.content = content;
        if (mDisplayAttrib.content.equals(""))
        {
            mDisplayAttrib.content = "";
        }
        measureRealSize();
        positionChanged();
    }

    /**
     * Measures against the current pixel width and the canvas height. Only SingleCol_Stretch3
     * adopts the measured width, converted back to mm through dpm × sScale.
     */
    public void measureRealSize()
    {
        mDisplayAttrib.size = measureTextSize(this, mDisplayAttrib.width, canvasHeightPx);

        if (getStyle() == EnumTextStyle.SingleCol_Stretch3)
        {
            mDisplayAttrib.width = mDisplayAttrib.size.x;
            setWidth(mDisplayAttrib.width / (dpm * sScale));
            Log.e("tag", "measureRealSize=" + mDisplayAttrib.width);
        }
    }

    /**
     * By default returns zero width and one line height (ceil of descent − ascent). Under
     * SingleCol_Stretch3 the text size becomes maxHeight / character count, the width is the
     * widest single character, and the height sums one line height per character plus the row
     * spacing between characters. The line height was taken before the size changed, and the count
     * includes separator characters.
     */
    private static PointF measureTextSize(ComponentMultiGroupText text, float maxWidth, float maxHeight)
    {
        PointF size = new PointF(0, 0);

        TextPaint tp = new TextPaint();
        tp.setTypeface(text.mTypeface);
        tp.setTextSize((float) (text.getFontSize() * bangToMm * dpm * sScale));

        String content = text.mDisplayAttrib.content;

        float tmpdis = (float) (0 + Math.ceil(tp.getFontMetrics().descent - tp.getFontMetrics().ascent));
        size.y = tmpdis;

        if (text.textProperty.getStyle() == EnumTextStyle.SingleCol_Stretch3)
        {
            size.y = 0;
            size.x = 0;
            tp.setTextSize(maxHeight / content.length());
            for (int n = 0; n < content.length(); n++)
            {
                String sliceString = content.substring(n, n + 1);
                float xx = tp.measureText(sliceString);
                if (size.x < xx)
                {
                    size.x = xx;
                }
                size.y += tmpdis;
                size.y += text.getRowSpace() * dpm * sScale;
            }
            size.y -= text.getRowSpace() * dpm * sScale;
        }

        return size;
    }

    public float getRowSpace()
    {
        return textProperty.getRowSpace();
    }

    public float getColSpace()
    {
        return textProperty.getColSpace();
    }

    /**
     * Every child is followed by the separator, the last one included, so "A" and "B" give
     * "A\r\r\rB\r\r\r", which setTextContent splits back into two parts.
     */
    @Override
    public String getContent()
    {
        String result = "";
        for (ComponentText text : mTextList)
        {
            result += text.getContent();
            result += "\r\r\r";
        }
        return result;
    }

    /**
     * Returns the longest child text, keeping the first one on ties, and "" when there are no
     * children.
     */
    public String getContentSize()
    {
        String result = "";
        for (ComponentText text : mTextList)
        {
            if (result.length() < text.getContent().length())
            {
                result = text.getContent();
            }
        }
        return result;
    }

    /**
     * Takes the first entry of each child's list, one entry per child in order.
     */
    @Override
    public List<List<Object>> getExtConstantObjList()
    {
        List<List<Object>> data = new ArrayList<>();
        for (ComponentText text : mTextList)
        {
            data.add(text.getExtConstantObjList().get(0));
        }
        return data;
    }

    /**
     * Each child receives the whole table along with its own position in the list.
     */
    @Override
    public void setExtConstantObjList(List<List<String>> data, int index)
    {
        int i = 0;
        for (ComponentText text : mTextList)
        {
            text.setExtConstantObjList(data, i);
            i++;
        }
    }

    /**
     * Same split as invalidate but using the caller's paint and canvas; other styles print each
     * child as it is, without a layout pass first.
     */
    @Override
    public void print(Paint p, Canvas c)
    {
        Log.e("test", "print222");
        if (textProperty.getStyle() == EnumTextStyle.SingleCol_Stretch3)
        {
            float x = mDisplayAttrib.left;
            float y = mDisplayAttrib.top;
            p.setColor(Color.BLACK);
            p.setStyle(Paint.Style.FILL);
            for (int i = 0; i < mTextList.size(); i++)
            {
                String content = mTextList.get(i).getContent();
                p.setTypeface(mTextList.get(i).getmTypeface());
                if (i != 0)
                {
                    x += mDisplayAttrib.width / mTextList.size();
                }
                drawText(p, c, content, x, y, mDisplayAttrib.width, mDisplayAttrib.height, 
                        textProperty.getColSpace() * sScale * dpm, textProperty.getRowSpace() * sScale * dpm, mTextList.size());
            }
        }
        else
        {
            Log.e("Muti", "mTextList.szie=" + mTextList.size());
            for (int i = 0; i < mTextList.size(); i++)
            {
                mTextList.get(i).print(p, c);
            }
        }
    }

    /**
     * Draws one child's text character by character with bold, italic and underline from
     * textProperty. Each character's offset from (left, top) is rotated by the component angle.
     * The canvas is translated and rotated for each glyph and restored in reverse order, so it
     * ends in its previous state.
     */
    private void drawText(Paint paint, Canvas c, String content, float left, float top, float width, float height, float colduistance,
            float rowdistance, int n_text)
    {
        paint.setTextScaleX(1f);
        float tmpdis = (float) (0 + Math.ceil(paint.getFontMetrics().descent - paint.getFontMetrics().ascent));
        float right = left + width;

        paint.setFakeBoldText((getBold() > 0 ? true : false)); // 加粗
        paint.setTextSkewX((getItalic() == 0 ? 0.0f : -0.25f)); // 倾斜
        paint.setUnderlineText((getUnderLine() == 0 ? false : true)); // 下划线

        float rotation = getRotation();
        double radians = Math.toRadians(rotation - 0);

        paint.setFakeBoldText((getBold() > 0 ? true : false)); // 加粗
        paint.setTextSkewX((getItalic() == 0 ? 0.0f : -0.25f)); // 倾斜
        paint.setUnderlineText((getUnderLine() == 0 ? false : true)); // 下划线

        // The character height fills the given height minus the gaps between characters: 300 px, 4
        // characters and a 10 px gap give (300 − 30) / 4 = 67.5, and a negative result becomes 2.
        // The horizontal scale spreads a glyph over one group's share of the width: 300 / 67.5 / 3
        // ≈ 1.48.
        if (textProperty.getStyle() == EnumTextStyle.SingleCol_Stretch3)
        {
            String sliceString;
            float y = top;
            tmpdis = content.length() == 1 ? height : (height - (content.length() - 1) * rowdistance) / content.length();
            if (tmpdis < 0)
            {
                tmpdis = 2;
            }
            paint.setTextSize(tmpdis);
            paint.setTextScaleX((width / tmpdis) / (n_text <= 0 ? 1 : n_text));
            for (int n = 0; n < content.length(); n++)
            {
                float x = left;
                sliceString = content.substring(n, n + 1);
                float tmpdisx = paint.measureText(sliceString);
                Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");

                Matcher matcher = pattern.matcher(content.substring(n, n + 1));

                // Characters outside U+4E00–U+9FA5 are shifted right by their own width, and a
                // space uses the width of the sample word instead.
                if (!matcher.matches())
                { // 非中文字
                    if (content.substring(n, n + 1).equals(" "))
                    {
                        tmpdisx = paint.measureText(mContext.getString(R.string.sample_word));
                    }
                    x += tmpdisx;
                }

                // 按旋转角度计算该字的绘制原点
                double a = x - left;
                double b = y - top;
                float e = (float) Math.sqrt(Math.pow(a, 2) + Math.pow(b, 2));
                double radian = radians - Math.atan2(b, a);
                float sinf1 = (float) Math.sin(radian);
                float cosf1 = (float) Math.cos(radian);
                float dx = left + cosf1 * e;
                float dy = top - e * sinf1;

                c.translate(dx, dy);
                c.rotate(-rotation);

                // Three draws offset by one pixel thicken each glyph.
                c.drawText(sliceString, 0, 1, 0, tmpdis - paint.getFontMetrics().descent, paint);
                c.drawText(sliceString, 0, 1, 0, tmpdis - paint.getFontMetrics().descent - 1, paint);
                c.drawText(sliceString, 0, 1, 1, tmpdis - paint.getFontMetrics().descent, paint);
                c.rotate(rotation);
                c.translate(-dx, -dy);
                // Moves down by one character height plus the row gap.
                y += tmpdis + rowdistance;
            }
        }

        else if (textProperty.getStyle() == EnumTextStyle.SingleLine_AutoSpace2)
        {
            String sliceString;
            float x = left;
            float y = top;
            for (int n = 0; n < content.length(); n++)
            {
                sliceString = content.substring(n, n + 1);
                float tmpdisx = paint.measureText(sliceString);
                // Wraps to a new line when the next character would pass the right edge by more
                // than 5 px, except for the first character.
                if (tmpdisx + x > right + 5 && n > 0)
                {
                    x = left;
                    y += tmpdis + rowdistance;
                }

                // At the start of a line, characters outside the ideograph range are indented by
                // half their width, and a space by half the sample word's width.
                if (x == left)
                {
                    Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");

                    Matcher matcher = pattern.matcher(content.substring(n, n + 1));

                    if (!matcher.matches())
                    { // 非中文字
                        if (content.substring(n, n + 1).equals(" "))
                        {
                            tmpdisx = paint.measureText(mContext.getString(R.string.sample_word));
                        }
                        x += tmpdisx / 2;
                    }
                }

                // 按旋转角度计算该字的绘制原点
                double a = x - left;
                double b = y - top;
                float e = (float) Math.sqrt(Math.pow(a, 2) + Math.pow(b, 2));
                double radian = radians - Math.atan2(b, a);
                float sinf1 = (float) Math.sin(radian);
                float cosf1 = (float) Math.cos(radian);
                float dx = left + cosf1 * e;
                float dy = top - e * sinf1;

                c.translate(dx, dy);
                c.rotate(-rotation);

                c.drawText(sliceString, 0, 1, 0, tmpdis - paint.getFontMetrics().descent, paint);
                c.drawText(sliceString, 0, 1, 0, tmpdis - paint.getFontMetrics().descent - 1, paint);
                c.drawText(sliceString, 0, 1, 1, tmpdis - paint.getFontMetrics().descent, paint);

                c.rotate(rotation);
                c.translate(-dx, -dy);
                // Advances by the character width plus the column gap.
                x += tmpdisx + colduistance;
            }
        }

    }

    /**
     * Full refresh: child layout, then pixel position, outline and focus areas, in the order each
     * step needs.
     */
    @Override
    public void layout()
    {
        layoutComponentText();
        positionChanged();
        updateVertex();
        updateFocusArea();
    }

    public EnumTextStyle getStyle()
    {
        return textProperty.getStyle();
    }

    /**
     * Finds the style whose id matches; if it differs from the current one it is set and the
     * content is re-measured. An unknown id or the current style changes nothing.
     */
    public void changeTextStyle(int method_id)
    {
        for (EnumTextStyle method : EnumTextStyle.values())
        {
            if (method.getId() == method_id && method != textProperty.getStyle())
            {
                textProperty.setStyle(method);
                onContentChanged();
            }
        }
    }

    /**
     * Style and font settings shared by the group. style starts null, fontSize starts at 10, and
     * rowSpace and colSpace start at 0.
     */
    private class PropertyText
    {
        private EnumTextStyle style;
        private String content = "\ufffd\ufffd\ufffd\ufffd\ufffd\u0131\ufffd";
        private String fontName = "";
        private String fontPath = "";
        private float fontSize = 10.f;
        private int bold = 0;
        private int italic = 0;
        private int underline = 0; // 下划线
        private int delLine = 0;   // 删除线
        float rowSpace = 0;
        float colSpace = 0;
        private int bFitToFrame;

        public EnumTextStyle getStyle()
        {
            return style;
        }

        public void setStyle(EnumTextStyle style)
        {
            this.style = style;
        }

        public String getContent()
        {
            return content;
        }

        public void setContent(String content)
        {
            this.content = content;
        }

        public String getFontName()
        {
            return fontName;
        }

        public void setFontName(String fontName)
        {
            this.fontName = fontName;
        }

        public String getFontPath()
        {
            return fontPath;
        }

        public void setFontPath(String fontPath)
        {
            this.fontPath = fontPath;
        }

        public float getFontSize()
        {
            return fontSize;
        }

        public void setFontSize(float fontSize)
        {
            this.fontSize = fontSize;
        }

        public int getBold()
        {
            return bold;
        }

        public void setBold(int bold)
        {
            this.bold = bold;
        }

        public int getItalic()
        {
            return italic;
        }

        public void setItalic(int italic)
        {
            this.italic = italic;
        }

        public int getUnderLine()
        {
            return underline;
        }

        public void setUnderLine(int underline)
        {
            this.underline = underline;
        }

        public int getDelLine()
        {
            return delLine;
        }

        public void setDelLine(int delLine)
        {
            this.delLine = delLine;
        }

        public int isFitToFrame()
        {
            return bFitToFrame;
        }

        public float getRowSpace()
        {
            return rowSpace;
        }

        public void setRowSpace(float rowSpace)
        {
            this.rowSpace = rowSpace;
        }

        public float getColSpace()
        {
            return colSpace;
        }

        public void setColSpace(float colSpace)
        {
            this.colSpace = colSpace;
        }

    }

    /**
     * Pixel-space geometry of the group. updateVertex rebuilds vertexList, selectPath and region
     * together, and size is the measured text size that positionChanged uses for right and bottom.
     */
    class DisplayAttrib
    {
        List<PointF> vertexList = new ArrayList<PointF>();
        RectF container = new RectF();
        float left, top, right, bottom;  // 在工作区上的显示坐标
        float width, height;             // 在工作区上的显示大小
        float fontSize;                  // 在工作区上的显示字大
        String content = "\ufffd\ufffd\ufffd\ufffd\ufffd\u0131\ufffd";               // 显示的字符串
        PointF size = new PointF();
        Region region = new Region();    // 用于判断是否触屏
        Path selectPath = new Path();
    }
}
