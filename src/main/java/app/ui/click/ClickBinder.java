/*
 * Passes a view's clicks on to a ClickCallback. A null view is skipped, so binding a view missing
 * from the layout does nothing.
 */
package app.ui.click;

import android.view.View;

import callbacks.ClickCallback;

/**
 * Hands a view's clicks on to a ClickCallback.
 */
public final class ClickBinder {

    public void bind(View view, final ClickCallback callback) {
        if (view == null) return;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick();
            }
        });
    }
}
