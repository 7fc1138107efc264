/*
 * Home screen with a banner carousel above a tabbed pager of categories. onCreateView connects the
 * carousel to BannerFactory's data and to this fragment's lifecycle, and fills the pager with the
 * "All" and "Themes" categories. The carousel starts in onResume, stops in onStop and is destroyed
 * with the view, which also drops the pager adapter. refresh redraws the banner for type 0 and
 * refreshes the pager for types 1 and 2. onResume refreshes the pager when cache flag 1 is dirty.
 */
package app.coloring.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elmemex.coloringbook.R;
import com.elmemex.coloringbook.item.AllFactory;
import com.elmemex.coloringbook.item.BannerFactory;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;

import adapter.HomePagerAdapter;
import util.CacheManager;

public class HomeFragment extends LazyFragment {

    public static final int DEFAULT_TAB = 0;

    public Banner bannerView;
    public ViewPager viewPager;

    public HomeBannerAdapter bannerAdapter;

    /**
     * Set by the first refresh of type 1 or 2. onCreateView fills the categories without setting
     * it, so that first refresh rebuilds the same two categories once more.
     */
    public boolean categoriesLoaded = false;

    /**
     * Null after onDestroyView, so later refresh calls of type 1 or 2 and the dirty check in
     * onResume skip the pager.
     */
    public HomePagerAdapter pagerAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        bannerView = root.findViewById(R.id.banner);
        bannerAdapter = new HomeBannerAdapter(this, BannerFactory.getInstance().getDatas());
        bannerView.setAdapter(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();
        // The observer ties the carousel to this fragment's lifecycle. It auto-advances with a
        // loop time of 6000 and a scroll time of 800, and its circle indicator draws the selected
        // dot 20 wide in white.
        bannerView
            .addBannerLifecycleObserver(this)
            .setLoopTime(6000)
            .setScrollTime(800)
            .setIndicator(new CircleIndicator(getContext()))
            .setIndicatorSelectedWidth(20)
            .setIndicatorSelectedColorRes(R.color.white);

        viewPager = root.findViewById(R.id.viewPagerM);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);
        ArrayList<AllFactory.Category> categories = pagerAdapter.categories;
        categories.clear();
        categories.addAll(buildCategories());
        pagerAdapter.notifyDataSetChanged();
        TabLayout tabLayout = root.findViewById(R.id.tabLayoutM);
        tabLayout.setupWithViewPager(viewPager);

        return root;
    }

    /**
     * Returns a new list on every call, with "All" first and "Themes" second, and the pager
     * receives it in that order.
     */
    public static ArrayList<AllFactory.Category> buildCategories() {
        ArrayList<AllFactory.Category> destinations = new ArrayList<>();

        AllFactory.Category themes = new AllFactory.Category();
        themes.setName("Themes");

        AllFactory.Category all = new AllFactory.Category();
        all.setName("All");

        destinations.add(all);
        destinations.add(themes);

        return destinations;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (CacheManager.getInstance().isDirty(1)) {
            if (pagerAdapter != null) {
                pagerAdapter.refresh();
            }
        }

        if (bannerView != null) {
            bannerView.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (bannerView != null) {
            bannerView.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (bannerView != null) {
            bannerView.destroy();
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refresh(int type) {
        // Any type other than 0, 1 and 2 changes nothing here.
        if (type == 0) {
            if (bannerAdapter != null) {
                bannerAdapter.notifyDataSetChanged();
            }
        } else if (type == 1 || type == 2) {
            if (pagerAdapter == null) {
                return;
            }

            if (!categoriesLoaded) {
                ArrayList<AllFactory.Category> categories = pagerAdapter.categories;
                categories.clear();
                categories.addAll(buildCategories());
                pagerAdapter.notifyDataSetChanged();
                categoriesLoaded = true;
            }

            if (pagerAdapter != null) {
                pagerAdapter.refresh();
            }
        }
    }
}
