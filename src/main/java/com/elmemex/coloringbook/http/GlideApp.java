package com.elmemex.coloringbook.http;

import android.content.Context;

import com.bumptech.glide.k_2;

public class GlideApp extends m3.a_2 {

    /**
     * Registers one extra component, built from the given context, on the registry.
     */
    @Override
    public final void a(Context context, k_2 registry) {
        registry.l(new com.bumptech.glide.integration.volley.a_2.a_3(context));
    }

}
