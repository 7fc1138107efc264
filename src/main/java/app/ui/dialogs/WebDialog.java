package app.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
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
        // -1 is MATCH_PARENT for both sides, so the page fills the window.
        getWindow().setLayout(-1, -1);
        // A failure is only printed; the dialog then has no close listener.
        try {
            final WebView wv = findViewById(R.id.webView);
            wv.loadUrl("https://policy.example/");

            final View ll = findViewById(2131362001);
            ll.setOnClickListener(new DialogDismissListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
    }

}
