/*
 * Saves the hide-colored switch to "p_hide_colored_open" and marks cache flags 1 and 2 dirty.
 * Screens that check those flags reload; HomeFragment checks flag 1 in onResume.
 */
package app.coloring.ui;

import android.widget.CompoundButton;

import util.CacheManager;
import util.PrefUtils;

public final class HideColoredListener implements CompoundButton.OnCheckedChangeListener {

    public final ShadingFragment fragment;

    public HideColoredListener(ShadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefUtils.putBoolean(fragment.getActivity(), "p_hide_colored_open", isChecked);

        CacheManager.getInstance().markDirty(1);
        CacheManager.getInstance().markDirty(2);
    }
}
