/*
 * An ObjectBox entity holding the user's counters. Only hint has a getter, and the other fields
 * are read directly.
 */
package com.elmemex.coloringbook.orm;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The user's one row: hints and balances.
 */
@Entity
public class UserProperty {
    @Id
    public long id;
    public int hint;
    public int bucket;
    public int diamond;
    public int gold;
    public int vip;

    public int getHint() {
        return hint;
    }
}
