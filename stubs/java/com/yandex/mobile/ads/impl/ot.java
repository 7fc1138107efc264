// Stand-in for an internal class of the Yandex Mobile Ads SDK (its DivKit image loader). Nothing is
// fetched: a request only records its URL in the caller's reference.
package com.yandex.mobile.ads.impl;

import android.widget.ImageView;

import com.yandex.div.core.images.DivImageDownloadCallback;

import kotlin.jvm.internal.Ref;

public class ot {

    public static void b(Ref.ObjectRef request, ot loader, String url, ImageView imageView) {
        request.element = url;
    }

    public static void d(Ref.ObjectRef request, ot loader, String url, DivImageDownloadCallback callback) {
        request.element = url;
    }
}
