/*
 * Checks that ChipOutlineProvider copies a Chip's drawable bounds into the view outline, and makes
 * the outline fully transparent when the chip reports no drawable. Both tests run under
 * Robolectric on a context themed with Material Components, which a Chip needs when it is
 * constructed.
 */
package app.chip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChipOutlineProviderTest {

    /**
     * The Material Chip requires a Material Components theme on its context, so the application is
     * wrapped in the Light theme rather than used directly.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light);

    @Test
    public void outlineFollowsChipDrawable() {
        Chip chip = new Chip(context);
        chip.getChipDrawable().setBounds(0, 0, 120, 40);
        Outline outline = new Outline();
        // Alpha starts at 1 so the final check shows that the provider keeps the outline opaque
        // when a drawable exists.
        outline.setAlpha(1f);
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 120, 40), rect);
        assertEquals(1f, outline.getAlpha(), 0f);
    }

    @Test
    public void outlineIsTransparentWithoutChipDrawable() {
        Chip chip = new Chip(context) {
            @Override
            public Drawable getChipDrawable() {
                // Returning null forces the provider down its no-drawable path, which must drop
                // the alpha from the starting 1 to 0.
                return null;
            }
        };
        Outline outline = new Outline();
        outline.setAlpha(1f);
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        assertEquals(0f, outline.getAlpha(), 0f);
    }
}
