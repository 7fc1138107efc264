/*
 * Two-button dialog that shows a percentage computed from the progress passed in, set as colored
 * HTML inside a format string resource. onCreate binds the buttons through ClickBinder to a
 * CallbackDispatcher with 17 and an IndexedAction with 21, each given this dialog. dismiss nulls
 * the buttons and the listener afterwards.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.callback.ConfirmCallback;
import app.dispatch.CallbackDispatcher;
import app.dispatch.IndexedAction;
import app.ui.click.ClickBinder;

import com.elmemex.coloringbook.R;

public final class RatingDialog extends Dialog implements View.OnClickListener {

    public static final int NO_VALUE = 0;
    public final Context context;
    public final int percent;
    public Button positiveButton;
    public Button negativeButton;
    public ConfirmCallback listener;

    public RatingDialog(Context context, int progress) {
        super(context, 2131952471);
        this.context = context;
        this.percent = progress;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.positiveButton = null;
        this.negativeButton = null;
        this.listener = null;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558481);
        this.positiveButton = findViewById(R.id.positive_btn);
        this.negativeButton = findViewById(R.id.negative_btn);
        final TextView tv = findViewById(R.id.percent);
        // Shows the remaining share with a floor of 1: progress 70 gives 30%, and progress 100 or
        // more gives 1%.
        int finalPercentage = 100 - this.percent;
        if (finalPercentage < 1) {
            finalPercentage = 1;
        }
        final String percentageMarkup = "<font size=\"16\" color=\"#ffdd38\">" + finalPercentage + "%</font>";
        // The markup fills the resource's first %s; if the resource has none, String.format
        // ignores the extra argument and the percentage is not shown.
        final String htmlContent = String.format(context.getString(2131886276), percentageMarkup);
        // fromHtml turns the font markup into styled text before it is set.
        tv.setText(Html.fromHtml(htmlContent));
        new ClickBinder().bind(this.positiveButton, new CallbackDispatcher(this, 17));
        new ClickBinder().bind(this.negativeButton, new IndexedAction(this, 21));
    }

    @Override
    public void show() {
        super.show();
    }

}
