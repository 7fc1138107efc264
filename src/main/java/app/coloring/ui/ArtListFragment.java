/*
 * Shows one grid of the user's artworks, picked by the "index" argument: 0 lists in-progress works
 * and any other value lists completed ones. onCreateView only inflates the view. onFirstShow,
 * which LazyFragment calls when the page is first visible, builds the grid, its column count, item
 * width and adapter. reloadItems then fills the adapter from ArtDao. It runs again on refresh, and
 * on resume when cache flag 3 is dirty.
 */
package app.coloring.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elmemex.coloringbook.R;
import com.elmemex.coloringbook.widget.ArtRecycleView;

import java.util.ArrayList;
import java.util.List;

import account.UserAccount;
import adapter.ArtAdapter;
import adapter.SpaceItemDecoration;
import adapter.ThemeAdapter;
import db.ArtDao;
import kotlinx.coroutines.e0_2;
import util.AnalyticsUtil;
import util.CacheManager;

public class ArtListFragment extends LazyFragment {

    public View rootView;

    public ArtRecycleView recyclerView;
    public ArtAdapter adapter;

    /**
     * 0 selects in-progress works and also marks the adapter as the started list; any other value
     * selects completed works.
     */
    public int filterType = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_art, container, false);
        Bundle bundle = getArguments();
        // The fragment must be created with arguments; a missing "index" key reads as 0, the
        // in-progress list.
        filterType = bundle.getInt("index");

        return rootView;
    }

    @Override
    public void onFirstShow() {
        recyclerView = rootView.findViewById(R.id.recyclerArt);

        // Tablets get three columns and other devices two, and the same count divides the width
        // below.
        int col = AnalyticsUtil.isTablet(getContext()) ? 3 : 2;

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), col);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEmptyView(rootView.findViewById(R.id.emptyView));

        // parent max width
        int parentWidth = e0_2.screenWidth(getActivity());
        // recycleview width
        int recycleviewWidth = parentWidth - e0_2.dpToPx(getContext(), 6.0F);
        // items spacing
        int intervalWidth = e0_2.dpToPx(getContext(), 10.0F) * col;
        // max item width
        int itemWidth = (recycleviewWidth - intervalWidth) / col;

        recyclerView.addItemDecoration(new SpaceItemDecoration(e0_2.dpToPx(getContext(), 5)));

        boolean started = (filterType == 0);
        // itemWidth sizes each grid item: with a screen width of 1080, dpToPx giving 18 for 6 and
        // 30 for 10, and 2 columns, it is (1062 - 60) / 2 = 501. started is true only for the
        // in-progress list.
        adapter = new ArtAdapter(getActivity(), itemWidth, started);
        adapter.setHasStableIds(true);

        new ThemeAdapter(getActivity(), itemWidth);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        reloadItems();
    }

    public final void reloadItems() {
        // The grid and adapter are created only in onFirstShow, so refresh or onResume calls that
        // come earlier do nothing.
        if (recyclerView == null) {
            return;
        }

        List items;
        if (filterType == 0) {
            // With no signed-in account the list is emptied instead of queried.
            if (UserAccount.current == null) {
                items = new ArrayList<>();
            } else {
                items = ArtDao.queryByStatus("inprogress");
            }
        } else {
            if (UserAccount.current == null) {
                items = new ArrayList<>();
            } else {
                items = ArtDao.queryByStatus("completed");
            }
        }
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refresh(int type) {
        reloadItems();
    }

    @Override
    public void onShowChanged(boolean show) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (CacheManager.getInstance().isDirty(3)) {
            reloadItems();
        }
    }
}
