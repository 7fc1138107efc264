/*
 * Full-screen dialog that lists a theme's items in a grid and offers an action button that leads
 * to the theme's store page. The constructor sets the content view and registers with EventBus,
 * onCreate binds the views and adapter, and dismiss unregisters; until then, events of type 2
 * refresh the grid. Three seconds after onCreate the action card is highlighted through
 * CardHighlightRunnable.
 */
package app.coloring.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coloring.adapter.GridSpacingDecoration;
import adapter.ThemeAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import util.AnalyticsUtil;
import app.ui.dialogs.BaseDialog;

import com.elmemex.coloringbook.R;
import com.elmemex.coloringbook.item.Themes;
import com.elmemex.coloringbook.item.UINotifyEvent;

import kotlinx.coroutines.e0_2;

import org.greenrobot.eventbus.ThreadMode;

public final class ThemeDialog extends BaseDialog {

   public final Themes theme;
   public final Activity activity;
   public ThemeAdapter adapter;
   public static final int NONE = 0;
   public WebView webView;
   public TextView titleView;
   public TextView idView;

   public ThemeDialog(FragmentActivity activity, Themes theme) {
      super(activity);
      this.activity = activity;
      this.theme = theme;
      setContentView(2131558480);
      // Registered before onCreate runs, so events can arrive while adapter is still null;
      // onUINotifyEvent checks for that.
      EventBus.getDefault().register(this);
   }

   @Override
   public final void dismiss() {
      super.dismiss();
      EventBus.getDefault().unregister(this);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      webView = findViewById(2131362285);
      titleView = findViewById(2131362000);
      idView = findViewById(2131362165);
      ImageView close = findViewById(2131362166);
      RecyclerView recyclerView = findViewById(2131362634);
      int spanCount = !AnalyticsUtil.isTablet(activity) ? 2 : 3;
      recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount));
      recyclerView.addItemDecoration(new GridSpacingDecoration(e0_2.dpToPx(getContext(), 6), spanCount));
      // Width per column is the screen width minus one 6 dp value and one 10 dp value per column,
      // divided by spanCount; e.g. 1080 px with 18 and 30 px over 2 columns gives (1080 - 18 - 60)
      // / 2 = 501.
      int columnWidth = (e0_2.screenWidth(activity) - e0_2.dpToPx(getContext(), 6) - e0_2.dpToPx(getContext(), 10) * spanCount) / spanCount;
      adapter = new ThemeAdapter(activity, columnWidth);
      adapter.isDialog = true;
      adapter.showHeader = false;
      adapter.setHasStableIds(true);
      idView.setText(theme.getId());
      adapter.setData(theme.getDatas());
      recyclerView.setAdapter(adapter);
      titleView.setText(2131886411);
      CardView actionButton = findViewById(R.id.action_button);
      actionButton.setOnClickListener(new ThemeMoreClickListener(this));
      (new Handler()).postDelayed(new CardHighlightRunnable(actionButton), 3000L);
      findViewById(2131362164).setOnClickListener(new ThemeCloseClickListener(this, 4));
   }

   @Subscribe(
         threadMode = ThreadMode.MAIN
   )
   public void onUINotifyEvent(UINotifyEvent event) {
      // Only type 2 is handled; other event types are ignored.
      if(event.getType() == 2) {
         if(this.adapter != null) {
            this.adapter.notifyDataSetChanged();
         }
      }
   }
}
