/*
 * Non-cancelable promotion dialog. onCreate inflates layout 2131558473 and loads imageUrl into the
 * image view through Glide, using one drawable as both placeholder and error image. It fills three
 * bullet lines from string resources and wires the close button to CloseClickListener and the
 * action card to TrackLinkClickListener. Two seconds after creation a DelayedFlash highlights the
 * action card. The click listener reads url, trackingId and context from this dialog, so these
 * must be set at construction.
 */
package app.ui.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.common.ImageRequestListener;

import com.elmemex.coloringbook.R;

/**
 * Dialog promoting an external link that is opened from its action card.
 */
public final class LinkDialog extends BaseDialog {
    public final String url;
    public final String trackingId;
    /**
     * This field hides BaseDialog's context field of the same name; both hold the constructor's
     * Context.
     */
    public final Context context;
    public final String imageUrl;
    public WebView webView;
    public CardView actionCard;

    /**
     * The argument order differs from the field order: the second argument becomes trackingId, and
     * the third becomes url, the link opened from the action card.
     */
    public LinkDialog(Context context, String id, String trackingUrl, String imageUrl) {
        super(context);
        this.url = trackingUrl;
        this.trackingId = id;
        this.context = context;
        this.imageUrl = imageUrl;
    }

    /**
     * Prefixes a resource string with a dash and a space, so a string reading Fast becomes "-
     * Fast".
     */
    public String formatBulletText(int res) {
        return String.format("- %s", this.context.getString(res));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558473);
        setCancelable(false);
        final View ll = findViewById(R.id.close_btn);
        this.webView = findViewById(R.id.webView);
        this.actionCard = findViewById(R.id.action_button);
        ((TextView) findViewById(R.id.action_text)).setText(2131886196);
        // The no-argument Handler binds to the looper of the thread running onCreate.
        Handler handler = new Handler();
        // actionCard is assigned above because DelayedFlash reads it when it runs, two seconds
        // later.
        handler.postDelayed(new DelayedFlash(this), 2000);
        ll.setOnClickListener(new CloseClickListener(this));
        this.actionCard.setOnClickListener(new TrackLinkClickListener(this));
        final ImageView promotionImageView = (ImageView) findViewById(R.id.image);
        com.bumptech.glide.RequestManager mgr = com.bumptech.glide.Glide.with(promotionImageView);
        // Bitmap request with the same drawable as placeholder and error image
        com.bumptech.glide.RequestBuilder<Bitmap> request = mgr.asBitmap().placeholder(2131230949).error(2131230949);
        request.listener(new ImageRequestListener(this.imageUrl, this.context)).load(this.imageUrl).into(promotionImageView);
        final TextView primaryFeature = findViewById(R.id.line1);
        final TextView secondaryFeature = findViewById(R.id.line2);
        final TextView tertiaryFeature = findViewById(R.id.line3);

        // The three lines take strings 2131886330, 2131886329 and 2131886195, in that order, each
        // formatted as a bullet.
        primaryFeature.setText(this.formatBulletText(2131886330));
        secondaryFeature.setText(this.formatBulletText(2131886329));
        tertiaryFeature.setText(this.formatBulletText(2131886195));
    }

    @Override
    public void show() {
        super.show();
    }
}
