// Stand-in for the Unity Ads SDK's web view bridge: there is no ad web view, so a message from
// one is logged and dropped.
package com.unity3d.services.core.webview.bridge;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;

public class WebViewBridgeInterface {

    public void onHandleCallback(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame,
                                 JavaScriptReplyProxy replyProxy) {
        Log.i("UnityAds", "Web view message from " + sourceOrigin + " dropped");
    }
}
