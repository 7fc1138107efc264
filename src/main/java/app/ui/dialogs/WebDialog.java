/*
 * Full-window dialog that loads a fixed policy page into its WebView and dismisses itself through
 * DialogDismissListener when the view with id 2131362001 is clicked.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elmemex.coloringbook.R;

public final class WebDialog extends Dialog implements View.OnClickListener {

    public WebDialog(Activity activity) {
        super(activity, 2131952471);
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }


    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558475);
        // The page fills the window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // If the WebView lookup or load fails, the exception is printed and the close view never
        // gets its click listener.
        try {
            final WebView webView = findViewById(R.id.webView);
            webView.loadUrl("https://policy.example/");

            final View closeView = findViewById(2131362001);
            closeView.setOnClickListener(new DialogDismissListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
    }

}
