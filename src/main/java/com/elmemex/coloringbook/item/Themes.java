/*
 * A plain data holder for one other app: its id, name and package name, a sort tag, and the
 * pictures shown for it.
 */
package com.elmemex.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

/**
 * Another app of ours, shown on the "Themes" tab with some of its pictures.
 */
public class Themes {
    private String id;
    private String name;
    private String packageName;
    /**
     * 1 original, 2 modified; others sort last.
     */
    private int tag;
    /**
     * Starts as an empty list rather than null, but setDatas can replace it with any list,
     * including null.
     */
    private List<CommonData> datas = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public List<CommonData> getDatas() {
        return datas;
    }

    public void setDatas(List<CommonData> datas) {
        this.datas = datas;
    }
}
