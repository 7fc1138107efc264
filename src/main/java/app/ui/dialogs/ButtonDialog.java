/*
 * Two-button dialog. onCreate inflates layout 2131558482, finds the positive and negative buttons
 * and hands each to ClickBinder with a dispatcher that receives this dialog (CallbackDispatcher
 * with 18, IndexedAction with 22). dismiss closes the window first and then drops the button and
 * listener references.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.callback.ConfirmCallback;
import app.dispatch.CallbackDispatcher;
import app.dispatch.IndexedAction;
import app.ui.click.ClickBinder;

import com.elmemex.coloringbook.R;

public final class ButtonDialog extends Dialog implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    public Button positiveButton;
    public Button negativeButton;
    public ConfirmCallback listener;

    public ButtonDialog(Context context) {
        super(context, 2131952471);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.positiveButton = null;
        this.negativeButton = null;
        this.listener = null;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558482);
        this.positiveButton = findViewById(R.id.positive_btn);
        this.negativeButton = findViewById(R.id.negative_btn);
        // The buttons are looked up just above, so both fields are set before the binders receive
        // them.
        new ClickBinder().bind(this.positiveButton, new CallbackDispatcher(this, 18));
        new ClickBinder().bind(this.negativeButton, new IndexedAction(this, 22));
    }

    @Override
    public void show() {
        super.show();
    }
}
