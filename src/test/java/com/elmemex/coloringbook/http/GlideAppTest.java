/*
 * Checks that Glide, started on a plain Robolectric Application, has a Volley-backed loader among
 * the model loaders it registers for an HTTPS GlideUrl.
 */
package com.elmemex.coloringbook.http;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Using the stock Application means Robolectric does not create the app's own Application class,
 * so Glide is set up with none of the app's startup code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideAppTest {

    @Test
    public void glideLoadsUrlsThroughVolley() {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        boolean volley = false;
        for (ModelLoader<GlideUrl, ?> loader : glide.getRegistry().getModelLoaders(new GlideUrl("https://cdn.example/p1.png"))) {
            // With |= the flag stays true once any loader matches, so neither the order of the
            // loaders nor any other loaders in the list affect the result.
            volley |= loader instanceof VolleyUrlLoader;
        }
        assertTrue(volley);
    }
}
