/*
 * Full-screen, non-cancelable policy consent dialog. The constructor sets the content view and
 * centers the window before onCreate runs. onCreate stretches the window, hides the later view,
 * labels the action as accept, attaches PrivacyClickListener and AcceptClickListener, and
 * highlights the action button after half a second. show logs policy_page_enter on every call.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import tracking.Analytics;

import com.elmemex.coloringbook.R;

public final class PolicyDialog extends BaseDialog {
    public final Activity activity;

    public PolicyDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The content is set in the constructor, so the window attributes and the view lookups in
        // onCreate work on this layout.
        setContentView(2131558621);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog fills the window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A missing view is printed and ends the rest of this block, so the listeners and the
        // highlight after it are not set up.
        try {
            findViewById(R.id.later).setVisibility(View.GONE);
            TextView accept = findViewById(R.id.action_text);
            accept.setText(R.string.accept);

            findViewById(R.id.privacy).setOnClickListener(new PrivacyClickListener(this));

            View actionButton = findViewById(R.id.action_button);
            actionButton.setOnClickListener(new AcceptClickListener(this));
            Handler handler = new Handler();
            handler.postDelayed(new DelayedViewHighlight(actionButton), 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        Analytics.INSTANCE.logEvent("policy_page_enter");
    }
}
