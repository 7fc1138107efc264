/*
 * Forwards the end of an animation to the PlayArea it was built with, calling onAnimationDone
 * after the adapter's own handling; the start callback adds nothing beyond the adapter's.
 */
package app.tasks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.elmemex.coloringbook.PlayArea;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final PlayArea area;

    public AnimatorEndListener(PlayArea area) {
        this.area = area;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.area.onAnimationDone();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
