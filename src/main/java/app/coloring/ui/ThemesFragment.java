/*
 * Shows one grid page of the themes screen, picked by the "extra_index" argument. Page 0 lists the
 * first category's items through ThemeAdapter, and any other page lists themes through
 * ThemesAdapter in the order filterThemes gives. Both adapters get one item width, worked out from
 * the screen width and NetworkUtil.spanCount. Purchase events arrive through EventBus in
 * onPurchaseResponse, which redraws the category grid after a premium purchase succeeds.
 */
package app.coloring.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.elmemex.coloringbook.R;
import com.elmemex.coloringbook.item.AllFactory;
import com.elmemex.coloringbook.item.PurchaseEntity;
import com.elmemex.coloringbook.item.PurchaseItem;
import com.elmemex.coloringbook.item.Themes;
import com.elmemex.coloringbook.item.ThemesFactory;

import java.util.ArrayList;
import java.util.List;

import adapter.SpaceItemDecoration;
import adapter.ThemeAdapter;
import adapter.ThemesAdapter;
import common.NetworkUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import kotlinx.coroutines.e0_2;
import org.greenrobot.eventbus.ThreadMode;
import util.AnalyticsUtil;

public class ThemesFragment extends LazyFragment {

    public int tabIndex;

    public RecyclerView recyclerView;
    public int itemWidth;

    public ThemesAdapter themesAdapter;
    public ThemeAdapter categoryAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_themes, container, false);

        // Receives purchase events on the main thread. The fragment is unregistered in
        // onDestroyView.
        EventBus.getDefault().register(this);

        recyclerView = root.findViewById(R.id.recyclerV);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), NetworkUtil.spanCount);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the notifyDataSetChanged that follows a purchase redraws items
        // without change animations.
        recyclerView.setItemAnimator(null);

        // The fragment must be created with arguments; a missing "extra_index" reads as 0, the
        // category page.
        tabIndex = getArguments().getInt("extra_index");

        // parent max width
        int parentWidth = e0_2.screenWidth(getActivity());
        // recycleview width
        int recycleviewWidth = parentWidth - e0_2.dpToPx(getContext(), 6.0F);
        // items spacing
        int intervalWidth = e0_2.dpToPx(getContext(), 10.0F) * NetworkUtil.spanCount;
        // max item width
        itemWidth = (recycleviewWidth - intervalWidth) / NetworkUtil.spanCount;

        recyclerView.addItemDecoration(new SpaceItemDecoration(e0_2.dpToPx(getContext(), 5)));

        // Both adapters get itemWidth. With spanCount 3, a screen width of 1080 and dpToPx giving
        // 18 for 6 and 30 for 10, it is (1062 - 90) / 3 = 324. Only the adapter that matches
        // tabIndex is attached below.
        categoryAdapter = new ThemeAdapter(getActivity(), itemWidth);
        categoryAdapter.setHasStableIds(true);
        themesAdapter = new ThemesAdapter(getActivity(), itemWidth);
        themesAdapter.setHasStableIds(true);

        if (tabIndex == 0) {
            categoryAdapter.needShowAll = false;
            List<AllFactory.Category> categories = AllFactory.getInstance().getCategories();
            // With no categories, the category adapter is attached with no data set.
            if (!categories.isEmpty()) {
                categoryAdapter.setData(categories.get(0).getDatas());
            }
            recyclerView.setAdapter(categoryAdapter);
        } else {
            ArrayList<Themes> filtered = filterThemes(ThemesFactory.getInstance().getThemes());
            themesAdapter.items.clear();
            themesAdapter.items.addAll(filtered);
            themesAdapter.notifyDataSetChanged();
            themesAdapter.callback = new ThemesCallback(this);
            recyclerView.setAdapter(themesAdapter);
        }

        return root;
    }

    /**
     * Returns a new list that drops themes whose package name equals this app's own. It orders the
     * rest by tag: tag 1, then tag 2, then any other tag, keeping input order inside each group.
     * For A(tag 2), B(tag 1), C(tag 0), D(tag 1) it returns B, D, A, C. A null or empty input
     * gives an empty list.
     */
    public final ArrayList<Themes> filterThemes(List<Themes> themes) {
        ArrayList<Themes> mine = new ArrayList<>();
        if (themes == null || themes.isEmpty()) {
            return mine;
        }

        ArrayList<Themes> original = new ArrayList<>();
        ArrayList<Themes> modified = new ArrayList<>();
        ArrayList<Themes> left = new ArrayList<>();

        String packageName = getContext().getPackageName();
        for (Themes t : themes) {
            if (packageName.equals(t.getPackageName())) {
                continue;
            }

            if (t.getTag() == 2) {
                modified.add(t);
            } else if (t.getTag() == 1) {
                original.add(t);
            } else {
                left.add(t);
            }

        }

        mine.addAll(original);
        mine.addAll(modified);
        mine.addAll(left);

        return mine;
    }


    /**
     * EventBus calls this on the main thread for each PurchaseEntity posted while the fragment is
     * registered; codes other than 4 and 5 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity response) {
        if (response == null) {
            return;
        }

        switch (response.getCode()) {
            case 4:
                PurchaseItem item = (PurchaseItem) response.getParams();
                Purchase purchase = item.getPurchase();
                // Only the first SKU of the purchase is checked.
                String sku = purchase.getSkus().get(0);
                int errorCode = item.getState();
                // The grid is redrawn only when the item state is 0, the purchase is PURCHASED and
                // that SKU is "premium".
                if (errorCode == 0 && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (sku.equals("premium")) {
                        e0_2.K0(getContext());
                        if (categoryAdapter != null) {
                            categoryAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 5:
                // Code 5 calls e0_2.K0 only when e0_2.w0 returns false, and leaves the grid as it
                // is.
                if (!e0_2.w0(getContext())) {
                    e0_2.K0(getContext());
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }
}
