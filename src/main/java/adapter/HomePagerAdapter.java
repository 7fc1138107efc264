/*
 * Serves one tab per entry in categories, titled by the category's name. categories starts empty;
 * whoever fills it must then call refresh, or the pager keeps the old count. getItem always builds
 * a new fragment, so a page holds no state from an earlier build.
 */
package adapter;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elmemex.coloringbook.item.AllFactory;

import java.util.ArrayList;

import app.coloring.ui.ThemesFragment;

/**
 * The home page's category tabs: one ThemesFragment per category, "extra_index" its position.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<AllFactory.Category> categories = new ArrayList<>();
    public final Activity activity;

    public HomePagerAdapter(FragmentManager fm, Activity activity) {
        super(fm);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when no fragment for the position already exists, or when
        // POSITION_NONE has forced a rebuild.
        ThemesFragment fragment = new ThemesFragment();
        Bundle args = new Bundle();
        args.putInt("extra_index", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    /**
     * Every page is rebuilt on a data change, so the grids read the data again.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void refresh() {
        // Call after changing categories; getCount and getPageTitle are then read again.
        notifyDataSetChanged();
    }
}
