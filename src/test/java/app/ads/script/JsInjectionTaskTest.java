/*
 * Robolectric tests of JsInjectionTask: one checks that running it evaluates the given script in
 * the web view, the other that a null web view makes it log an error under the tag given to b_2.
 */
package app.ads.script;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.ironsource.sdk.b.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsInjectionTaskTest {

    @Test
    public void evaluatesScriptInAdWebView() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        new JsInjectionTask(new b_2(webView, "IronSourceAdUnit"), "window.ready()", "banner").run();
        // shadowOf exposes the last script passed to the web view for evaluation, so no page needs
        // to load.
        assertEquals("window.ready()", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void logsFailureWithAdUnitLabel() {
        new JsInjectionTask(new b_2(null, "IronSourceAdUnit"), "window.ready()", "banner").run();
        // The expected text names the label passed as the third argument and API level 35.
        assertEquals("injectJavaScriptIntoWebView | Error while trying inject JS into external adUnit: banner, "
                + "Android API level: 35", ShadowLog.getLogsForTag("IronSourceAdUnit").get(0).msg);
    }
}
