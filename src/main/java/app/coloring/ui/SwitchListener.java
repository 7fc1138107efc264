/*
 * Writes a ShadingFragment switch straight to preferences: action 0 stores the new state under
 * "p_vibrator_open", and any other action stores it under "p_auto_switch_color". No cache flag is
 * marked, so nothing is reloaded; code that reads these keys sees the value the next time it reads
 * them.
 */
package app.coloring.ui;

import android.widget.CompoundButton;

import util.PrefUtils;

public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int action;

    public final ShadingFragment fragment;

    public SwitchListener(ShadingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (action) {
            case 0:
                PrefUtils.putBoolean(fragment.getActivity(), "p_vibrator_open", isChecked);
                break;
            default:
                PrefUtils.putBoolean(fragment.getActivity(), "p_auto_switch_color", isChecked);
                break;
        }
    }
}
