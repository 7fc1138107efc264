/*
 * Non-cancelable dialog that shows one message and two buttons. onCreate inflates layout
 * 2131558472, sets the message text and binds both button views through ClickBinder, one to a
 * CallbackDispatcher with 16 and one to an IndexedAction with 20, each given this dialog. dismiss
 * drops the views and the listener after the window closes.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import app.callback.ConfirmCallback;
import app.dispatch.CallbackDispatcher;
import app.dispatch.IndexedAction;
import app.ui.click.ClickBinder;

import com.elmemex.coloringbook.R;

public final class MessageDialog extends Dialog {

    public final String message;
    public TextView primaryView;
    public TextView secondaryView;
    public static final int DEFAULT_VALUE = 0;

    public ConfirmCallback listener;

    public MessageDialog(Activity activity, String msg) {
        super(activity, 2131952471);
        this.message = msg;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.primaryView = null;
        this.secondaryView = null;
        this.listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558472);
        setCancelable(false);
        // A failed lookup is only printed, and binding below still runs with whatever views were
        // assigned before the failure, possibly null.
        try {
            this.primaryView = findViewById(R.id.btn1);
            this.secondaryView = findViewById(R.id.btn2);
            final TextView tv = findViewById(R.id.message);
            tv.setText(this.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ClickBinder().bind(this.primaryView, new CallbackDispatcher(this, 16));
        new ClickBinder().bind(this.secondaryView, new IndexedAction(this, 20));
    }

}
