package app.coloring.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Draws the eye to a view: it pulses (grows a little and back) for about the given time.
 */
public final class CardAnimUtils {

    public static void highlight(int durationMs, View view) {
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f));
        pulse.setDuration(500);
        pulse.setRepeatCount(Math.max(0, durationMs / 500 - 1));
        pulse.start();
    }
}
