/*
 * Holds one record of printer and label settings: numeric paper and print values plus ten numbered
 * tag slots, each with a name, value, head and tail string. The numeric setters take text and
 * parse it, so raw strings from a text source can be stored directly, while the getters return the
 * parsed primitives. Fields are package-private, so code in com.neo.db can assign them directly
 * and skip that parsing. There is no call order, but a field that was never set reads as 0, 0.0f
 * or null.
 */
package com.neo.db;

public class TFactoryTable {
    /**
     * Plain int with no parsing setter; until setId runs it reads 0.
     */
    int id;
    String description;
    int paperWidth;
    int paperHeight;
    int density;
    int printSpeed;
    /**
     * Only numeric field held as a float, so fractional gaps such as 2.5 are kept; every other
     * numeric field is an int.
     */
    float paperGap;
    int printOffset;

    /**
     * Ten parallel tag groups, numbered 1 to 10, each of four strings; they are stored exactly as
     * passed, null included, and read null until set.
     */
    String tag1Name;
    String tag1Value;
    String tag1Head;
    String tag1Tail;
    String tag2Name;
    String tag2Value;
    String tag2Head;
    String tag2Tail;
    String tag3Name;
    String tag3Value;
    String tag3Head;
    String tag3Tail;
    String tag4Name;
    String tag4Value;
    String tag4Head;
    String tag4Tail;
    String tag5Name;
    String tag5Value;
    String tag5Head;
    String tag5Tail;
    String tag6Name;
    String tag6Value;
    String tag6Head;
    String tag6Tail;
    String tag7Name;
    String tag7Value;
    String tag7Head;
    String tag7Tail;
    String tag8Name;
    String tag8Value;
    String tag8Head;
    String tag8Tail;
    String tag9Name;
    String tag9Value;
    String tag9Head;
    String tag9Tail;
    String tag10Name;
    String tag10Value;
    String tag10Head;
    String tag10Tail;


    /**
     * Getters return stored values without conversion, so numeric fields come back as the parsed
     * primitive, not the original text.
     */
    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getPaperWidth() {
        return paperWidth;
    }

    public int getPaperHeight() {
        return paperHeight;
    }

    public int getDensity() {
        return density;
    }

    /**
     * Speed is stored in the field printSpeed; getSpeed and setSpeed are the only accessors for
     * it.
     */
    public int getSpeed() {
        return printSpeed;
    }

    public float getPaperGap() {
        return paperGap;
    }

    public int getPrintOffset() {
        return printOffset;
    }

    /**
     * Tag getters return the same String reference the matching setter stored.
     */
    public String getTag1Name() {
        return tag1Name;
    }

    public String getTag1Value() {
        return tag1Value;
    }

    public String getTag1Head() {
        return tag1Head;
    }

    public String getTag1Tail() {
        return tag1Tail;
    }

    public String getTag2Name() {
        return tag2Name;
    }

    public String getTag2Value() {
        return tag2Value;
    }

    public String getTag2Head() {
        return tag2Head;
    }

    public String getTag2Tail() {
        return tag2Tail;
    }

    public String getTag3Name() {
        return tag3Name;
    }

    public String getTag3Value() {
        return tag3Value;
    }

    public String getTag3Head() {
        return tag3Head;
    }

    public String getTag3Tail() {
        return tag3Tail;
    }

    public String getTag4Name() {
        return tag4Name;
    }

    public String getTag4Value() {
        return tag4Value;
    }

    public String getTag4Head() {
        return tag4Head;
    }

    public String getTag4Tail() {
        return tag4Tail;
    }

    public String getTag5Name() {
        return tag5Name;
    }

    public String getTag5Value() {
        return tag5Value;
    }

    public String getTag5Head() {
        return tag5Head;
    }

    public String getTag5Tail() {
        return tag5Tail;
    }

    public String getTag6Name() {
        return tag6Name;
    }

    public String getTag6Value() {
        return tag6Value;
    }

    public String getTag6Head() {
        return tag6Head;
    }

    public String getTag6Tail() {
        return tag6Tail;
    }

    public String getTag7Name() {
        return tag7Name;
    }

    public String getTag7Value() {
        return tag7Value;
    }

    public String getTag7Head() {
        return tag7Head;
    }

    public String getTag7Tail() {
        return tag7Tail;
    }

    public String getTag8Name() {
        return tag8Name;
    }

    public String getTag8Value() {
        return tag8Value;
    }

    public String getTag8Head() {
        return tag8Head;
    }

    public String getTag8Tail() {
        return tag8Tail;
    }

    public String getTag9Name() {
        return tag9Name;
    }

    public String getTag9Value() {
        return tag9Value;
    }

    public String getTag9Head() {
        return tag9Head;
    }

    public String getTag9Tail() {
        return tag9Tail;
    }

    public String getTag10Name() {
        return tag10Name;
    }

    public String getTag10Value() {
        return tag10Value;
    }

    public String getTag10Head() {
        return tag10Head;
    }

    public String getTag10Tail() {
        return tag10Tail;
    }


    /**
     * Takes an int directly, unlike the other numeric setters, which take text.
     */
    public void setId(int id) {
        this.id = id;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    /**
     * Integer.parseInt throws NumberFormatException for null, empty, fractional ("12.5"),
     * space-padded (" 80") or out-of-range ("3000000000") text, and the field keeps its old value;
     * "80" stores 80 and "-5" stores -5.
     */
    public void setPaperWidth(String paperWidth) {
        this.paperWidth = Integer.parseInt(paperWidth);
    }


    /**
     * Same parsing rules as setPaperWidth; "40" stores 40.
     */
    public void setPaperHeight(String paperHeight) {
        this.paperHeight = Integer.parseInt(paperHeight);
    }


    /**
     * Parsed with Integer.parseInt, so any text that is not a plain integer throws and leaves the
     * previous density in place.
     */
    public void setDensity(String density) {
        this.density = Integer.parseInt(density);
    }


    /**
     * Writes printSpeed; "4" stores 4, while "4.0" throws NumberFormatException because
     * Integer.parseInt accepts no decimal point.
     */
    public void setSpeed(String speed) {
        this.printSpeed = Integer.parseInt(speed);
    }


    /**
     * Float.parseFloat trims surrounding whitespace and accepts decimals, so " 2.5 " stores 2.5f;
     * null throws NullPointerException and other non-numeric text throws NumberFormatException.
     */
    public void setPaperGap(String paperGap) {
        this.paperGap = Float.parseFloat(paperGap);
    }


    /**
     * Integer parse like the other int setters; a negative offset such as "-3" is accepted and
     * stored as -3.
     */
    public void setPrintOffset(String printOffset) {
        this.printOffset = Integer.parseInt(printOffset);
    }


    /**
     * Tag setters do no parsing or checks, so null and empty strings are stored as given.
     */
    public void setTag1Name(String tag1Name) {
        this.tag1Name = tag1Name;
    }


    public void setTag1Value(String tag1Value) {
        this.tag1Value = tag1Value;
    }


    public void setTag1Head(String tag1Head) {
        this.tag1Head = tag1Head;
    }


    public void setTag1Tail(String tag1Tail) {
        this.tag1Tail = tag1Tail;
    }


    public void setTag2Name(String tag2Name) {
        this.tag2Name = tag2Name;
    }


    public void setTag2Value(String tag2Value) {
        this.tag2Value = tag2Value;
    }


    public void setTag2Head(String tag2Head) {
        this.tag2Head = tag2Head;
    }


    public void setTag2Tail(String tag2Tail) {
        this.tag2Tail = tag2Tail;
    }


    public void setTag3Name(String tag3Name) {
        this.tag3Name = tag3Name;
    }


    public void setTag3Value(String tag3Value) {
        this.tag3Value = tag3Value;
    }


    public void setTag3Head(String tag3Head) {
        this.tag3Head = tag3Head;
    }


    public void setTag3Tail(String tag3Tail) {
        this.tag3Tail = tag3Tail;
    }


    public void setTag4Name(String tag4Name) {
        this.tag4Name = tag4Name;
    }


    public void setTag4Value(String tag4Value) {
        this.tag4Value = tag4Value;
    }


    public void setTag4Head(String tag4Head) {
        this.tag4Head = tag4Head;
    }


    public void setTag4Tail(String tag4Tail) {
        this.tag4Tail = tag4Tail;
    }


    public void setTag5Name(String tag5Name) {
        this.tag5Name = tag5Name;
    }


    public void setTag5Value(String tag5Value) {
        this.tag5Value = tag5Value;
    }


    public void setTag5Head(String tag5Head) {
        this.tag5Head = tag5Head;
    }


    public void setTag5Tail(String tag5Tail) {
        this.tag5Tail = tag5Tail;
    }


    public void setTag6Name(String tag6Name) {
        this.tag6Name = tag6Name;
    }


    public void setTag6Value(String tag6Value) {
        this.tag6Value = tag6Value;
    }


    public void setTag6Head(String tag6Head) {
        this.tag6Head = tag6Head;
    }


    public void setTag6Tail(String tag6Tail) {
        this.tag6Tail = tag6Tail;
    }


    public void setTag7Name(String tag7Name) {
        this.tag7Name = tag7Name;
    }


    public void setTag7Value(String tag7Value) {
        this.tag7Value = tag7Value;
    }


    public void setTag7Head(String tag7Head) {
        this.tag7Head = tag7Head;
    }


    public void setTag7Tail(String tag7Tail) {
        this.tag7Tail = tag7Tail;
    }


    public void setTag8Name(String tag8Name) {
        this.tag8Name = tag8Name;
    }


    public void setTag8Value(String tag8Value) {
        this.tag8Value = tag8Value;
    }


    public void setTag8Head(String tag8Head) {
        this.tag8Head = tag8Head;
    }


    public void setTag8Tail(String tag8Tail) {
        this.tag8Tail = tag8Tail;
    }


    public void setTag9Name(String tag9Name) {
        this.tag9Name = tag9Name;
    }


    public void setTag9Value(String tag9Value) {
        this.tag9Value = tag9Value;
    }


    public void setTag9Head(String tag9Head) {
        this.tag9Head = tag9Head;
    }


    public void setTag9Tail(String tag9Tail) {
        this.tag9Tail = tag9Tail;
    }


    /**
     * The tenth group is the last; no setter or getter exists past tag10.
     */
    public void setTag10Name(String tag10Name) {
        this.tag10Name = tag10Name;
    }


    public void setTag10Value(String tag10Value) {
        this.tag10Value = tag10Value;
    }


    public void setTag10Head(String tag10Head) {
        this.tag10Head = tag10Head;
    }


    public void setTag10Tail(String tag10Tail) {
        this.tag10Tail = tag10Tail;
    }
}
