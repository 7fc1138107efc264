/*
 * Click handler for a ThemeDialog's action button: after a one-second debounce it logs the theme
 * id and opens the store for the theme's package name.
 */
package app.coloring.ui;

import android.view.View;

import tracking.Analytics;
import util.AnalyticsUtil;
import app.coloring.util.StoreUtils;

public final class ThemeMoreClickListener implements View.OnClickListener {
	
   public final ThemeDialog dialog;
	
   public ThemeMoreClickListener(ThemeDialog dialog) {
      this.dialog = dialog;
   }
	
   @Override
   public final void onClick(View v) {
      // ignore repeated clicks within one second
      long now = System.currentTimeMillis();
      // lastClickTime is static, so a click recorded by any instance blocks this one.
      if(now - AnalyticsUtil.lastClickTime < 1000L) 
      return;
      AnalyticsUtil.lastClickTime = now;

      Analytics.INSTANCE.logEventWithParam("theme_more_click", dialog.theme.getId());
      StoreUtils.openStore(dialog.activity, dialog.theme.getPackageName());
   }
	
}
