package app.coloring.ui;

import android.view.View;

/**
 * The theme dialog's close button: case 4 closes the ThemeDialog it holds.
 */
public final class ThemeCloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ThemeCloseClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 4:
                ((ThemeDialog) target).dismiss();
                break;
        }
    }
}
