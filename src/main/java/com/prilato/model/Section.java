/*
 * Holds one section entry: an id, int values for icon, small image and background, a title and
 * description, and a normal flag. showRedDot and co are the only fields with setters, and they
 * start as false and 0.
 */
package com.prilato.model;

public class Section
{
    int sectionId, icon, bgImg, co;
    String title, desc;
    boolean normal, showRedDot;
    int littleImg;

    /**
     * littleImg comes before bgImg here, unlike the field order, and both are int, so swapped
     * arguments still compile.
     */
    public Section(int sectionId, int icon, int littleImg, int bgImg, String title, String desc, boolean normal) {
        this.sectionId = sectionId;
        this.icon = icon;
        this.bgImg = bgImg;
        this.title = title;
        this.desc = desc;
        this.normal = normal;
        this.littleImg = littleImg;
        this.showRedDot = false;
        this.co = 0;
    }

    public int getSectionId() { return sectionId; }
    public int getIcon() { return icon; }
    public int getBgImg() { return bgImg; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public boolean isNormal() { return normal; }
    public int getLittleImg() { return littleImg; }

    public boolean showRedDot() { return showRedDot; }
    public void setShowRedDot(boolean showRedDot) { this.showRedDot = showRedDot; }

    public int getCo() { return co; }
    public void setCo(int co) { this.co = co; }
}
