/*
 * Handles taps on home banner slides. It acts only on type 0: it reads the tapped slide's item
 * from BannerFactory by position and logs a click event. It then acts on the item's own type by
 * showing a link dialog, opening PlayArea, opening a URL, or showing the purchase or share dialog.
 * The adapter must be a HomeBannerAdapter, whose fragment supplies the context and activity for
 * every action.
 */
package app.coloring.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmemex.coloringbook.PlayArea;
import com.elmemex.coloringbook.http.RequestClient;
import com.elmemex.coloringbook.item.BannerFactory;
import com.youth.banner.adapter.BannerAdapter;

import common.NetworkUtil;
import app.ui.dialogs.LinkDialog;
import app.ui.dialogs.PurchaseDialog;
import share.ShareCallbackAdapter;
import share.ShareDialog;
import util.AnalyticsUtil;

public final class BannerClickListener implements View.OnClickListener {
    /**
     * Only 0 is acted on, and HomeBannerAdapter passes 0.
     */
    public final int type;
    public final BannerAdapter adapter;
    /**
     * Index into BannerFactory.getDatas(), which HomeFragment also hands to HomeBannerAdapter.
     */
    public final int position;

    public BannerClickListener(BannerAdapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                Fragment fragment = ((HomeBannerAdapter) adapter).fragment;
                BannerFactory.BannerItem item =
                        (BannerFactory.BannerItem) BannerFactory.getInstance().getDatas().get(position);
                if (item == null) {
                    return;
                }
                // The label is the 1-based position joined to the banner file, so position 0 with
                // banner top.png logs "1:top.png".
                AnalyticsUtil.logEvent("banner_click", (position + 1) + ":" + item.getBanner());
                switch (item.getType()) {
                    case 1: {
                        String itemId = item.getItemId();
                        if (itemId != null) {
                            itemId.equalsIgnoreCase("");
                        }
                        break;
                    }
                    case 2: {
                        // The dialog image URL is the CDN root joined with "banner" and "images/"
                        // plus the item's background file.
                        String image = RequestClient.joinUrl(new String[]{RequestClient.cdnRootUrl,
                                "banner", "images/" + item.getBackground()});
                        new LinkDialog(fragment.getContext(), item.getItemId(), item.getUrl(), image).show();
                        break;
                    }
                    case 3: {
                        // fails fast when the fragment is detached
                        fragment.requireContext();
                        AnalyticsUtil.logEvent("pic_click", item.getItemId());
                        Intent intent = new Intent(fragment.getContext(), PlayArea.class);
                        // The item id reaches PlayArea under the "itemId" extra key.
                        intent.putExtra("itemId", item.getItemId());
                        fragment.requireContext().startActivity(intent);
                        break;
                    }
                    case 4: {
                        Context context = fragment.getContext();
                        String url = item.getUrl();
                        // A detached fragment has no context, so the tap is ignored before any
                        // intent is built.
                        if (context == null) {
                            break;
                        }
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 5:
                        new PurchaseDialog(fragment.getActivity()).show();
                        break;
                    case 6: {
                        FragmentActivity activity = fragment.getActivity();
                        NoOpCallback callback = new NoOpCallback();
                        // The share flag is set before the dialog opens, in the same steps
                        // PremiumClickListener uses.
                        NetworkUtil.isAppShare = true;
                        new ShareDialog(activity, true, new ShareCallbackAdapter(activity, callback)).show();
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            default:
                break; // the library clicks through its OnBannerListener, which is never set here
        }
    }
}
