package com.elmemex.coloringbook.item;

/**
 * One picture of the catalogue. Its thumbnail is <themesUrl>/<id>.png.
 */
public class CommonData {
    private String id;
    /**
     * 1 for a picture only premium users may open.
     */
    private int vip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
