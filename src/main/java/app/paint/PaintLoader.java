package app.paint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view a picture is painted in; it holds the picture's player.
 */
public class PaintLoader extends ImageView {
    public PreviewPlayer player;

    public PaintLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
