package com.applovin.impl.a.a;

import android.view.View;

import app.coloring.ui.ThemeDialog;

/**
 * The app's own click handler (its name is a leftover of the build): case 4 closes the
 * ThemeDialog it holds.
 */
public final class c_2 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public c_2(Object target, int type) {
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
