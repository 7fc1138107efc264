// Stand-in for an internal class of the ironSource SDK (obfuscated name): an ad unit's web view and
// its log tag.
package com.ironsource.sdk.b;

import android.webkit.WebView;

public class b_2 {
    public final WebView c;
    public final String e;

    public b_2(WebView webView, String logTag) {
        this.c = webView;
        this.e = logTag;
    }
}
