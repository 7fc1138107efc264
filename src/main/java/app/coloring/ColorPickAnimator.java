/*
 * Feeds each animation frame's float value into a ColorPickView's animationValue and invalidates
 * it, so the view redraws with that value.
 */
package app.coloring;

import android.animation.ValueAnimator;

import com.elmemex.coloringbook.Views.ColorPickView;

public final class ColorPickAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ColorPickView pickView;

    public ColorPickAnimator(ColorPickView colorPickView) {
        this.pickView = colorPickView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires an animator producing Float values, such as one from
        // ValueAnimator.ofFloat.
        float fFloatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        ColorPickView colorPickView = this.pickView;
        colorPickView.animationValue = fFloatValue;
        colorPickView.invalidate();
    }
}
