/*
 * Fragment for a settings screen that shows a palette of two-color swatches with a preview of the
 * chosen pair, three preference switches, the version name and a restore button driven by purchase
 * events. onCreateView keeps the inflated root, and onFirstShow later binds everything from it,
 * leaving the swatch build to a one-shot global layout listener. Tapping a swatch moves the
 * selection mark, updates the preview and saves both color strings to preferences. When e0_2.w0
 * returns false the fragment registers with EventBus, and onPurchaseResponse hides the restore
 * button once code 4 reports a purchased premium sku or code 5 arrives.
 */
package app.coloring.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import tracking.Analytics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.coloring.palette.ColorPair;
import app.coloring.palette.PaletteManager;
import util.AnalyticsUtil;
import util.PrefUtils;

import com.android.billingclient.api.Purchase;
import com.elmemex.coloringbook.Views.ShadingEffectView;
import com.elmemex.coloringbook.item.PurchaseEntity;
import com.elmemex.coloringbook.item.PurchaseItem;

import java.util.List;

import kotlinx.coroutines.e0_2;

import org.greenrobot.eventbus.ThreadMode;

public class ShadingFragment extends LazyFragment {

    /**
     * Zero, used both as the first swatch index and as the right and bottom margins.
     */
    public static final int NONE = 0;
    public FrameLayout palette;
    public int unitWidth;
    /**
     * Kept so the listener can remove itself after its first pass.
     */
    public PaletteLayoutListener layoutListener;
    public int itemSize;
    public ShadingEffectView previewView;
    public View rootView;
    public ImageView restoreButton;

    @Override
    public final void onFirstShow() {
        final View view = rootView;

        // Both sizes must be set before the layout listener runs, since it reads them for every
        // swatch.
        unitWidth = e0_2.dpToPx(getActivity(), 4);
        itemSize = e0_2.dpToPx(getActivity(), 40);

        palette = view.findViewById(2131362254);
        previewView = view.findViewById(2131362501);
        final PaletteManager paletteManager = PaletteManager.getInstance();
        ColorPair selectedColors = paletteManager.getSelectedColors(getActivity());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so stored
        // colors must be in a form it accepts.
        previewView.setColors(Color.parseColor(selectedColors.first), Color.parseColor(selectedColors.second));
        layoutListener = new PaletteLayoutListener();
        // The palette has no width until laid out, so swatches are built from the first global
        // layout callback instead of here.
        palette.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        view.findViewById(2131362444).setOnClickListener(new MenuClickListener(this, 0));
        view.findViewById(2131362169).setOnClickListener(new com.applovin.impl.a.a.b.a.d_2(this, 3));
        view.findViewById(2131362438).setOnClickListener(new MenuClickListener(this, 1));
        view.findViewById(2131362504).setOnClickListener(new PremiumClickListener(this));

        Switch vibratorSwitch = view.findViewById(2131362677);
        Switch hideColoredSwitch = view.findViewById(2131362218);
        Switch switchColorAutomatically = view.findViewById(2131362043);
        // Defaults apply when a key is unset: vibrator on, hide-colored off, automatic color
        // switch on.
        vibratorSwitch.setChecked(PrefUtils.getBoolean(getActivity(), "p_vibrator_open", true));
        hideColoredSwitch.setChecked(PrefUtils.getBoolean(getActivity(), "p_hide_colored_open", false));
        switchColorAutomatically.setChecked(PrefUtils.getBoolean(getActivity(), "p_auto_switch_color", true));
        // The vibrator and automatic-switch toggles share SwitchListener and are told apart by 0
        // and 1.
        vibratorSwitch.setOnCheckedChangeListener(new SwitchListener(this, 0));
        hideColoredSwitch.setOnCheckedChangeListener(new HideColoredListener(this));
        switchColorAutomatically.setOnCheckedChangeListener(new SwitchListener(this, 1));

        TextView version = view.findViewById(2131362500);
        String versionName = AnalyticsUtil.getVersionName(getActivity());
        // A version name of 2.1, for example, shows as v2.1.
        version.setText(String.format("v%s", versionName));

        restoreButton = view.findViewById(2131362499);
        // When w0 returns true the button is hidden and the fragment never registers, so purchase
        // events do not reach it.
        if (e0_2.w0(getContext())) {
            restoreButton.setVisibility(View.GONE);
        } else {
            EventBus.getDefault().register(this);
            restoreButton.setOnClickListener(new DialogClickListener(this));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored because onFirstShow reads its views from rootView rather than from a parameter.
        rootView = inflater.inflate(2131558487, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // onFirstShow registers again for the next view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles a tap on one swatch; it holds the swatch and the two color strings the layout
     * listener took from PaletteManager.
     */
    public final class ColorClickListener implements View.OnClickListener {

        public final ShadingEffectView view;
        public final String firstColor;
        public final String secondColor;

        public ColorClickListener(ShadingEffectView view, String firstColor, String secondColor) {
            this.view = view;
            this.firstColor = firstColor;
            this.secondColor = secondColor;
        }

        @Override
        public final void onClick(View v) {
            // Clears the mark on every marked child first so exactly one swatch stays marked; the
            // cast requires every palette child to be a ShadingEffectView.
            for (int i = 0; i < palette.getChildCount(); i++) {
                ShadingEffectView colorView = (ShadingEffectView) palette.getChildAt(i);
                if (colorView.isShowSelected) {
                    colorView.setIsShowSelected(false);
                    colorView.invalidate();
                }
            }

            view.setIsShowSelected(true);
            int[] colors = view.getColor();
            // The preview takes the parsed ints from the swatch, while preferences get the
            // original strings.
            previewView.setColors(colors[0], colors[1]);
            previewView.invalidate();
            view.invalidate();

            PaletteManager.getInstance();
            final Context context = getContext();
            PrefUtils.putString(context, "p_first_color", firstColor);
            PrefUtils.putString(context, "p_second_color", secondColor);

            Analytics.INSTANCE.logEvent("game_mosic_change");
        }
    }

    public final class PaletteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public final void onGlobalLayout() {
            int space = (palette.getWidth() - itemSize * 3) / 4;

            final PaletteManager paletteManager = PaletteManager.getInstance();
            final Context context = getContext();
            final ColorPair selectedPaletteColors = paletteManager.getSelectedColors(context);
            boolean hasSelected = false;
            for (int i = 0; i < PaletteManager.getInstance().colorPairs.size(); i++) {
                int leftMargin;
                // Swatches sit on one row: index 0 is offset by the 5 dp value, index i by i times
                // (25 dp value + itemSize); with 50 and 80 px that gives 130 for index 1 and 260
                // for index 2.
                if (i == NONE) {
                    leftMargin = e0_2.dpToPx(getActivity(), 5);
                } else {
                    leftMargin = (e0_2.dpToPx(getActivity(), 25) + itemSize) * i;
                }

                int topMargin = e0_2.dpToPx(getActivity(), 10);
                String firstColor = PaletteManager.getInstance().colorPairs.get(i).first;
                String secondColor = PaletteManager.getInstance().colorPairs.get(i).second;
                final ShadingEffectView shadingEffectView = new ShadingEffectView(getContext(), null);
                shadingEffectView.setRadius(itemSize / 2);
                shadingEffectView.setUnitWidth(unitWidth);
                shadingEffectView.setColors(Color.parseColor(firstColor), Color.parseColor(secondColor));
                // Compared ignoring case, so #ffaa00 matches a stored #FFAA00.
                if (firstColor.equalsIgnoreCase(selectedPaletteColors.first) && secondColor.equalsIgnoreCase(selectedPaletteColors.second)) {
                    hasSelected = true;
                    shadingEffectView.setIsShowSelected(true);
                }

                palette.addView(shadingEffectView);
                // addView gives the new swatch default FrameLayout params, so they are present to
                // cast and resize here.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shadingEffectView.getLayoutParams();
                layoutParams.height = layoutParams.width = itemSize;
                layoutParams.setMargins(leftMargin, topMargin, NONE, NONE);
                shadingEffectView.setLayoutParams(layoutParams);
                shadingEffectView.setOnClickListener(new ColorClickListener(shadingEffectView, firstColor, secondColor));
            }
            // With no stored pair matched, the first swatch is marked; this needs colorPairs to
            // hold at least one pair.
            if (!hasSelected) {
                ShadingEffectView firstView = (ShadingEffectView) palette.getChildAt(NONE);
                firstView.setIsShowSelected(true);
                firstView.invalidate();
            }

            // Without removal every later layout pass would add another full row of swatches.
            palette.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Delivered on the main thread, so the restore button can be changed directly; codes other
     * than 2, 4 and 5 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity event) {
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            case 2: {
                getActivity();
                AnalyticsUtil.logEvent("shop_open_success");
                // Code 2 carries a raw List in its params, stored as-is in field c of n_2.b().
                List skuList = (List) event.getParams();
                com.bumptech.glide.manager.n_2.b().c = skuList;
                break;
            }
            case 4: {
                // Code 4 carries a PurchaseItem; only its first sku is checked, so getSkus must be
                // non-empty.
                PurchaseItem purchaseItem = (PurchaseItem) event.getParams();
                Purchase purchase = purchaseItem.getPurchase();
                String sku = purchase.getSkus().get(0);
                // All three must hold: item state 0, billing state PURCHASED and sku premium; a
                // pending purchase leaves the button shown.
                if (purchaseItem.getState() == 0 && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && sku.equals("premium")) {
                    e0_2.K0(getContext());
                    if (restoreButton != null) {
                        restoreButton.setVisibility(View.GONE);
                    }
                }
                break;
            }

            case 5: {
                // Code 5 runs K0 and logs pay_restore only when w0 still returns false.
                if (!e0_2.w0(getContext())) {
                    e0_2.K0(getContext());
                    getContext();
                    AnalyticsUtil.logEvent("pay_restore");
                    if (restoreButton != null) {
                        restoreButton.setVisibility(View.GONE);
                    }
                }
                // Another subscriber (ThemesFragment) may have set premium first: hide it anyway.
                if (restoreButton != null) restoreButton.setVisibility(View.GONE);
                break;
            }
        }
    }
}
