package com.elmemex.coloringbook.item;

/**
 * One picture of the catalogue. Its thumbnail is <themesUrl>/<id>.png.
 */
public class CommonData {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
