package app.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.elmemex.coloringbook.R;

/**
 * A spinner with a countdown; while a rewarded video is pending (pendingAd) the countdown shows it
 * as soon as it is ready.
 */
public final class LoadingDialog extends Dialog {
    public Object pendingAd;
    public boolean adLoaded;
    public int secondsLeft;
    public CountdownTimer timer;

    public LoadingDialog(Activity activity) {
        super(activity, 2131952471);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }

    @Override
    public void show() {
        super.show();
        secondsLeft = 10;
        timer = new CountdownTimer(this, secondsLeft * 1000L, (TextView) findViewById(R.id.loading_countdown), null);
        timer.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The timer stops with the dialog, so no later tick shows a second ad.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        pendingAd = null;
    }
}
