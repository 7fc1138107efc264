/*
 * Shows the share layout with a close button and a share button. Sharing sends a plain-text
 * message holding the app's store link through the system chooser, reports completion to the
 * ShareCallbackAdapter, then dismisses. Closing only dismisses, so the callback does not fire on
 * that path.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elmemex.coloringbook.R;

import app.ui.dialogs.BaseDialog;

/**
 * Invites the user to share the app: the share button sends the app's store link through the
 * system chooser.
 */
public final class ShareDialog extends BaseDialog {
    public final Activity activity;
    public final boolean appShare;
    public final ShareCallbackAdapter callback;

    public ShareDialog(Activity activity, boolean appShare, ShareCallbackAdapter callback) {
        super(activity);
        this.activity = activity;
        this.appShare = appShare;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                // With a null title the chooser uses the system's default heading; it is started
                // from the activity, not the dialog.
                activity.startActivity(Intent.createChooser(intent, null));
                // Completion is reported as soon as the chooser opens, whether or not the user
                // picks a target or finishes sharing.
                callback.onComplete();
                dismiss();
            }
        });
    }
}
