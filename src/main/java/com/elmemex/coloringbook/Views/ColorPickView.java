/*
 * Draws one palette entry from item: a filled disc with a radius of three quarters of the smaller
 * half-size. A selected entry gets a ring whose radius grows with animationValue. The colour's
 * number, or a tick when finished, is drawn in black or white depending on the disc's brightness.
 * animateSelection runs a 0 to 1 animator over 200 ms through ColorPickAnimator.
 */
package com.elmemex.coloringbook.Views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.coloring.ColorPickAnimator;
import paint.PaintData;

/**
 * One colour of the palette: a disc with its number; the selected colour gets a ring that grows in,
 * a finished one is faded and ticked.
 */
public class ColorPickView extends View {
    /**
     * 1 means a fully grown ring, so an entry selected without animation draws it at full size.
     */
    public float animationValue = 1f;
    public PaintData.ColorItem item;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Grows the selection ring in.
     */
    public void animateSelection() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ColorPickAnimator(this));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until an item is bound.
        if (item == null) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.75f;
        // item.color must be a string Color.parseColor accepts, such as "#FF0000", or drawing
        // throws.
        int color = Color.parseColor(item.color);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // setColor resets alpha, so the fade must come after it; finished colours are drawn at 80
        // of 255.
        paint.setAlpha(item.finished ? 80 : 255);
        canvas.drawCircle(cx, cy, r, paint);
        if (item.selected) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 6);
            // With r = 30 the ring has width 5 and radius 35 when fully grown, starting at radius
            // 30.
            canvas.drawCircle(cx, cy, r + r / 6 * animationValue, paint);
        }
        // Perceived brightness with weights 299, 587 and 114; sums reach 255000, and above 150000
        // counts as light. Yellow (255,255,0) gives 225930, so it gets black text.
        boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 150000;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(light ? Color.BLACK : Color.WHITE);
        paint.setTextSize(r * 0.8f);
        // The baseline is lowered by 0.28 r so the digits sit near the disc's centre.
        canvas.drawText(item.finished ? "\u2713" : String.valueOf(item.number), cx, cy + r * 0.28f, paint);
    }
}
