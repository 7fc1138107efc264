/*
 * A Glide RequestListener for bitmap loads that logs a failure together with the URL it was built
 * with, and leaves every outcome to Glide's normal handling.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Logs an image that failed to load; Glide still shows its error image.
 */
public class ImageRequestListener implements RequestListener<Bitmap> {
    public final String imageUrl;
    public final Context context;

    public ImageRequestListener(String imageUrl, Context context) {
        this.imageUrl = imageUrl;
        this.context = context;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        Log.w("ImageRequest", "load failed: " + imageUrl, e);
        // Returning false lets Glide carry on with its own failure handling on the target, such as
        // setting the error image.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the bitmap into the target as usual.
        return false;
    }
}
