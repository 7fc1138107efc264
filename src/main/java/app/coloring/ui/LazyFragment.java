package app.coloring.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base fragment that defers work until the page is visible. onFirstShow runs at most once per
 * view, and onShowChanged runs on each visibility change once a view exists.
 */
public class LazyFragment extends Fragment {

    public boolean firstLoad;

    public View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These fields are reset here and in onDestroy, so a re-created instance starts again from
        // its first show.
        firstLoad = true;
        shown = false;
        contentView = null;
        keepView = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        firstLoad = true;
        shown = false;
        contentView = null;
        keepView = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A re-created view is recorded and set up again at its first show.
        firstLoad = true;
        shown = false;
        contentView = null;
    }

    public void onShowChanged(boolean show) {

    }

    public void onFirstShow() {

    }

    public void refresh(int type) {

    }

    public boolean shown;

    public boolean keepView;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the first view since the last onDestroyView is recorded. Later calls reuse
        // contentView when keepView is true.
        if (contentView == null) {
            contentView = view;

            if (getUserVisibleHint()) {
                if (firstLoad) {
                    onFirstShow();
                    firstLoad = false;
                }
                onShowChanged(true);
                shown = true;
            }
        }
        super.onViewCreated(keepView ? contentView : view, savedInstanceState);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are ignored; onViewCreated reads the hint at
        // that point instead.
        if (contentView == null) {
            return;
        }

        if (firstLoad && isVisibleToUser) {
            onFirstShow();
            firstLoad = false;
        }
        if (isVisibleToUser) {
            onShowChanged(true);
            shown = true;
        } else {
            // A hide is reported only after a matching show, so onShowChanged(false) never fires
            // twice in a row.
            if (!shown) {
                return;
            }
            shown = false;
            onShowChanged(false);
        }
    }
}
