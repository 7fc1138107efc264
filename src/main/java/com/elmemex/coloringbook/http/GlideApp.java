/*
 * Glide module that swaps Glide's loader for GlideUrl models to the Volley integration, so images
 * fetched by URL go through Volley; it changes no builder options.
 */
package com.elmemex.coloringbook.http;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;

/**
 * Found by Glide through its meta-data entry (value "GlideModule") in the manifest.
 */
public class GlideApp extends LibraryGlideModule implements GlideModule {

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // replace drops the loaders already registered for GlideUrl to InputStream, leaving
        // Volley's as the only one.
        registry.replace(GlideUrl.class, InputStream.class, new VolleyUrlLoader.Factory(context));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

}
