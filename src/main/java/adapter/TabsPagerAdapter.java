package adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elmemex.coloringbook.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.coloring.ui.ArtListFragment;

/**
 * The My Art pages: artworks in progress ("index" 0) and completed ("index" 1). It keeps the
 * legacy user-visible-hint behaviour that LazyFragment relies on.
 */
public final class TabsPagerAdapter extends FragmentPagerAdapter {
    public final FragmentActivity activity;
    /**
     * The pages by position once created; TabsFragment also reads a third slot, which stays empty.
     */
    public final List<Fragment> fragments = new ArrayList<>(Arrays.asList(new Fragment[3]));

    public TabsPagerAdapter(FragmentManager fm, FragmentActivity activity) {
        super(fm);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        ArtListFragment fragment = new ArtListFragment();
        Bundle args = new Bundle();
        args.putInt("index", position);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(position == 0 ? R.string.art_in_progress : R.string.art_completed);
    }
}
