/*
 * Holds one selectable entry: a title string resource id, up to three description resource ids, a
 * text tag and an optional attached object. Constructors set only the title, the tag, the first
 * description and the object, so the second and third description ids stay 0.
 */
package com.global;

/**
 * 列表项
 */

public class ListItem {

    int titleResId=0;
    int descr1ResId=0;
    int descr2ResId=0;
    int descr3ResId=0;

    String tag;
    /**
     * For the lists GlobalVar.getDefaultVar reads, this holds the enum constant whose getVal()
     * becomes the stored default.
     */
    Object obj=null;

    public ListItem(int title,String itemTag)
    {
        this.titleResId = title;
        this.tag = itemTag;
    }
    public ListItem(int title,String itemTag,Object itemObj)
    {
        this.titleResId = title;
        this.tag = itemTag;
        this.obj = itemObj;
    }
    public ListItem(int title,int descr,String itemTag)
    {
        this.titleResId = title;
        this.descr1ResId = descr;
        this.tag = itemTag;
    }
    public ListItem(int title,int descr,String itemTag,Object itemObj)
    {
        this.titleResId = title;
        this.descr1ResId = descr;
        this.tag = itemTag;
        this.obj = itemObj;
    }

    public int getTitleResId()
    {
        return this.titleResId;
    }
    public int getDescr1ResId()
    {
        return this.descr1ResId;
    }
    public int getDescr2ResId()
    {
        return this.descr2ResId;
    }
    public int getDescr3ResId()
    {
        return this.descr3ResId;
    }
    public String getTag()
    {
        return this.tag;
    }
    public Object getObj(){return this.obj;}
}
