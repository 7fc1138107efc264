/*
 * Dialog offered when hints run out. The watch button goes to a CallbackDispatcher built with this
 * dialog and code 0, which decides what watching does. The close button only dismisses.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.elmemex.coloringbook.R;

import app.dispatch.CallbackDispatcher;
import app.tasks.HintRewardListener;
import app.ui.click.ClickBinder;
import callbacks.ClickCallback;

/**
 * Shown when no hints are left: watching a rewarded video earns more.
 */
public final class HintDialog extends Dialog {
    public final Activity activity;
    public HintRewardListener listener;

    public HintDialog(Activity activity) {
        super(activity, 2131952471);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        // findViewById may return null for a missing view. ClickBinder then skips it, so a layout
        // without the button still opens.
        new ClickBinder().bind(findViewById(R.id.hint_watch), new CallbackDispatcher(this, 0));
        new ClickBinder().bind(findViewById(R.id.hint_close), new ClickCallback() {
            @Override
            public void onClick() {
                dismiss();
            }
        });
    }
}
