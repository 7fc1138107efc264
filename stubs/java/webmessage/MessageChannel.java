// Stand-in for the AndroidX WebKit web message listener (names given by the decompiler; AndroidX
// WebKit is not on the class path).
package webmessage;

import android.net.Uri;
import android.webkit.WebView;

import webreply.ReplyChannel;

public class MessageChannel {

    public interface Listener {
        void onMessage(WebView view, WebMessage message, Uri sourceOrigin, boolean isMainFrame,
                       ReplyChannel replyChannel);
    }
}
