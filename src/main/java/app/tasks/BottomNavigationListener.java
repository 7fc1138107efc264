/*
 * Handles a bottom-navigation tab tap by switching the launcher's ViewPager to that page without a
 * scroll animation. It also refreshes the launcher's cached lazyFragment from the pager adapter.
 * When the third tab (position 2) is selected, that tab's badge is replaced with an empty
 * notification, which clears it.
 */
package app.tasks;

import com.elmemex.coloringbook.Launcher;
import com.elmemex.coloringbook.tmbottomnavigation.BottomNavigation;
import com.elmemex.coloringbook.tmbottomnavigation.notification.AHNotification;

import java.util.List;
import java.util.Locale;

public final class BottomNavigationListener implements BottomNavigation.OnTabSelectedListener {
    public final Launcher launcher;

    public BottomNavigationListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onTabSelected(int position) {
        Launcher launcher = this.launcher;
        if (launcher.lazyFragment == null) {
            launcher.lazyFragment = launcher.pagerAdapter.lazyFragment;
        }
        launcher.viewPager.setCurrentItem(position, false);
        // If there is still no lazyFragment after the switch, the method stops before touching
        // notifications.
        if ((launcher.lazyFragment == null ? 0 : 1) == 0) {
            return;
        }
        launcher.lazyFragment = launcher.pagerAdapter.lazyFragment;
        if (position == 2) {
            BottomNavigation bottomNav = launcher.bottomNavigation;
            int notificationIndex = 2;
            // Index 2 must exist in items; with fewer than three tabs, an
            // IndexOutOfBoundsException is thrown instead of clearing the badge.
            if (notificationIndex <= bottomNav.items.size() - 1) {
                AHNotification notification = new AHNotification();
                notification.text = "";
                notification.textColor = 0;
                notification.backgroundColor = 0;
                List notifications = bottomNav.notifications;
                notifications.set(notificationIndex, notification);
                bottomNav.updateNotifications(notificationIndex, false);
                return;
            }
            throw new IndexOutOfBoundsException(String.format(Locale.US, "The position (%d) is out of bounds of the items (%d elements)", notificationIndex, bottomNav.items.size()));
        }
    }
}
