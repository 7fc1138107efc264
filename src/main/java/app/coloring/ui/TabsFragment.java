/*
 * Hosts the main tab pager. onCreateView inflates the view. onFirstShow builds the
 * TabsPagerAdapter, links the tabs and starts loading a rewarded ad if none is ready. Each time
 * the page becomes visible, onShowChanged asks pages to refresh with type 3: only page 2 when it
 * is the current page, otherwise pages 0 and 1.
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

import adapter.TabsPagerAdapter;
import ads.AdHelper;

public class TabsFragment extends LazyFragment {

    public View rootView;

    public TabsPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_tabs, container, false);

        return rootView;
    }

    @Override
    public void onFirstShow() {
        // init
        viewPager = rootView.findViewById(R.id.view_pager);
        tabLayout = rootView.findViewById(R.id.tabLayout);

        pagerAdapter = new TabsPagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 3, the pager keeps up to three pages on each side of the current one
        // alive.
        viewPager.setOffscreenPageLimit(3);

        pagerAdapter.notifyDataSetChanged();

        tabLayout.setupWithViewPager(viewPager);

        if (!AdHelper.isRewardedReady()) {
            AdHelper.loadRewarded(0, getActivity(), AdHelper.rewardedUnitId);
        }
    }

    @Override
    public void refresh(int type) {

    }

    @Override
    public void onShowChanged(boolean show) {
        // LazyFragment runs onFirstShow before the first onShowChanged(true), so viewPager is set
        // by the time it is read below.
        if (!show) {
            return;
        }

        Bundle extras = new Bundle();
        if (viewPager.getCurrentItem() == 2) {
            if (pagerAdapter != null) {
                LazyFragment ebookFragment = (LazyFragment) pagerAdapter.fragments.get(2);
                if (ebookFragment != null) {
                    ebookFragment.refresh(3);
                }
                return;
            }
        }
        // Without an adapter nothing is refreshed; otherwise pages 0 and 1 are refreshed, each
        // only when its entry is non-null.
        if (pagerAdapter != null) {
            LazyFragment homeFragment = (LazyFragment) pagerAdapter.fragments.get(0);
            LazyFragment progressFragment = (LazyFragment) pagerAdapter.fragments.get(1);
            if (homeFragment != null) {
                homeFragment.refresh(3);
            }
            if (progressFragment != null) {
                progressFragment.refresh(3);
            }
        }
    }
}
