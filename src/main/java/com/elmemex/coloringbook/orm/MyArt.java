/*
 * An ObjectBox entity in which each row records one started artwork: its percent done, its filled
 * ids, colours, status, save path and date.
 */
package com.elmemex.coloringbook.orm;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * One artwork the user has started: its progress and where its files are.
 */
@Entity
public class MyArt {
    /**
     * ObjectBox treats 0 as a new object and assigns the id when the object is put.
     */
    @Id
    public long id;
    public int percent;
    public String pic_version;
    public String status;
    public String itemId;
    public String filledIds;
    public String pickColor;
    public String allSortColor;
    public String savePath;
    public long date;

    public String getItemId() {
        return itemId;
    }

    public String getFilledIds() {
        return filledIds;
    }

    public String getPickColor() {
        return pickColor;
    }

    public String getAllSortColor() {
        return allSortColor;
    }
}
