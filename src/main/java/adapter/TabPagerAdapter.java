/*
 * Creates the three page fragments once, in tab order, and returns the same instance for a
 * position each time. setPrimaryItem records the page the pager is currently showing in
 * lazyFragment, which stays null until the pager first calls it.
 */
package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.coloring.ui.HomeFragment;
import app.coloring.ui.LazyFragment;
import app.coloring.ui.ShadingFragment;
import app.coloring.ui.TabsFragment;

/**
 * The three bottom-tab pages: home, My Art and settings. lazyFragment is the page shown.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public final List<LazyFragment> fragments = new ArrayList<>();
    public LazyFragment lazyFragment;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        // List order is tab order: position 0 is home, 1 is My Art and 2 is settings.
        fragments.add(new HomeFragment());
        fragments.add(new TabsFragment());
        fragments.add(new ShadingFragment());
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because every fragment this adapter hands out comes from fragments, all
        // of them LazyFragment instances.
        lazyFragment = (LazyFragment) object;
    }
}
