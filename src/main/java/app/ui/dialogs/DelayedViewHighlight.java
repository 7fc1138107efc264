/*
 * Runnable that calls CardAnimUtils.highlight with 2500 on its view; PolicyDialog posts one 500 ms
 * after wiring its action button.
 */
package app.ui.dialogs;

import android.view.View;

import app.coloring.util.CardAnimUtils;

/**
 * Runnable that highlights a view when run.
 */
public final class DelayedViewHighlight implements Runnable {
    public final View view;

    public DelayedViewHighlight(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        CardAnimUtils.highlight(2500, view);
    }
}
