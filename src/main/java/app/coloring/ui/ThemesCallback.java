/*
 * Callback that ThemesFragment sets on its ThemesAdapter, holding a reference back to that
 * fragment.
 */
package app.coloring.ui;

import adapter.ThemesAdapter;

public final class ThemesCallback implements ThemesAdapter.Callback {
    public final ThemesFragment fragment;

    public ThemesCallback(ThemesFragment fragment) {
        this.fragment = fragment;
    }
}
