package com.bumptech.glide.manager;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * The app's store of product details (its own code under this name).
 */
public final class n_2 {
    private static final n_2 instance = new n_2();
    /**
     * The SkuDetails of the last product query.
     */
    public List c;

    public static n_2 b() {
        return instance;
    }

    /**
     * The premium product, or null when the list lacks it.
     */
    public SkuDetails c() {
        if (c != null) {
            for (Object item : c) {
                if ("premium".equals(((SkuDetails) item).getSku())) return (SkuDetails) item;
            }
        }
        return null;
    }
}
