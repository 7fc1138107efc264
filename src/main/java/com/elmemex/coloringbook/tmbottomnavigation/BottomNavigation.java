/*
 * Builds its tabs at runtime from the public items list. Each tab is an icon over a title, with a
 * badge laid over it at the top centre, and all tabs share one row with equal weight. The icons,
 * titles, badges and notifications lists share one index per tab, so items must be filled before
 * createItems runs. Any position passed to updateNotifications must also be below the tab count. A
 * click stores that tab as current, restyles every tab, then tells the listener. The style setters
 * re-run updateItems over whatever tabs exist at that moment.
 */
package com.elmemex.coloringbook.tmbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmemex.coloringbook.tmbottomnavigation.notification.AHNotification;

import java.util.ArrayList;

import navigation.BottomNavItem;

/**
 * The bottom tab bar: one tab per item (icon, title as the title state says, and a badge from its
 * notification). A click selects the tab and tells the listener.
 */
public class BottomNavigation extends FrameLayout {

    public enum TitleState { SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * Filled by callers; changes here show only after the next createItems.
     */
    public final ArrayList<BottomNavItem> items = new ArrayList<>();
    /**
     * Kept across rebuilds, because createItems adds entries only for indexes that are missing, so
     * badge texts already set survive a rebuild.
     */
    public final ArrayList<AHNotification> notifications = new ArrayList<>();

    private final ArrayList<ImageView> icons = new ArrayList<>();
    private final ArrayList<TextView> titles = new ArrayList<>();
    private final ArrayList<TextView> badges = new ArrayList<>();
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private boolean colored;
    private boolean forceTint = true;
    private boolean translucentNavigation;
    private boolean behaviorTranslation = true;
    private OnTabSelectedListener listener;
    /**
     * createItems neither checks nor resets this. If it is at or beyond the tab count, no tab
     * looks selected.
     */
    private int currentItem;
    private final int activeColor = 0xFF3F51B5;
    private final int inactiveColor = 0xFF9E9E9E;

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Builds the tabs from items; every item gets an (empty) notification.
     */
    public void createItems() {
        // Empties the views and the three view lists so a rebuild neither doubles the tabs nor
        // leaves stale index mappings.
        removeAllViews();
        icons.clear();
        titles.clear();
        badges.clear();
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < items.size(); i++) {
            // Adds a notification only when that index has none, so a list longer than items is
            // kept as it is.
            if (notifications.size() <= i) notifications.add(new AHNotification());
            BottomNavItem item = items.get(i);
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.drawableRes);
            column.addView(icon);
            TextView title = new TextView(getContext());
            title.setText(item.titleRes);
            title.setTextSize(12);
            column.addView(title);
            TextView badge = new TextView(getContext());
            badge.setTextSize(10);
            badge.setPadding(8, 0, 8, 0);
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(Color.RED);
            FrameLayout tab = new FrameLayout(getContext());
            tab.addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Added after the column in the FrameLayout, so the badge draws on top of it, pinned
            // to the top centre.
            tab.addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            // Copies i into a final local so each click listener captures its own tab's position.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 splits the row equally, so four tabs each get a quarter.
            row.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            icons.add(icon);
            titles.add(title);
            badges.add(badge);
            // Passes false, so each new badge keeps the white-on-red set above and takes only its
            // text and visibility from the notification.
            updateNotifications(i, false);
        }
        // Restyles once all tabs exist, so the current tab is highlighted from the start.
        updateItems();
    }

    private void setCurrentItem(int position) {
        currentItem = position;
        updateItems();
        // The listener runs after the restyle, and it also runs when the already current tab is
        // tapped again.
        if (listener != null) listener.onTabSelected(position);
    }

    /**
     * Marks the current tab and shows the titles as the title state says.
     */
    private void updateItems() {
        for (int i = 0; i < icons.size(); i++) {
            boolean selected = i == currentItem;
            ImageView icon = icons.get(i);
            icon.setSelected(selected);
            // Unselected icons are half transparent whether or not forceTint is on.
            icon.setAlpha(selected ? 1f : 0.5f);
            if (forceTint) icon.setColorFilter(selected ? activeColor : inactiveColor);
            else icon.clearColorFilter();
            TextView title = titles.get(i);
            title.setTextColor(selected ? activeColor : inactiveColor);
            // With SHOW_WHEN_ACTIVE and tab 1 current, only tab 1 shows its title; ALWAYS_HIDE
            // hides every title.
            boolean show = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            title.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * Shows the notification of a tab as its badge; no text hides the badge. The colours change
     * only with updateStyle, and zero keeps the default.
     */
    public void updateNotifications(int position, boolean updateStyle) {
        // Both lookups throw IndexOutOfBoundsException for a position outside the built tabs,
        // including any call before createItems.
        AHNotification notification = notifications.get(position);
        TextView badge = badges.get(position);
        boolean empty = notification.text == null || notification.text.isEmpty();
        badge.setText(notification.text);
        badge.setVisibility(empty ? GONE : VISIBLE);
        // Without updateStyle, the badge keeps whatever colours it last had.
        if (updateStyle) {
            badge.setTextColor(notification.textColor != 0 ? notification.textColor : Color.WHITE);
            badge.setBackgroundColor(notification.backgroundColor != 0 ? notification.backgroundColor : Color.RED);
        }
    }

    public void setColored(boolean colored) {
        this.colored = colored;
        updateItems();
    }

    /**
     * Turning this off clears the colour filter, so icons show their own drawable colours.
     */
    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        updateItems();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateItems();
    }

    public void setTranslucentNavigationEnabled(boolean enabled) {
        this.translucentNavigation = enabled;
    }

    public void setBehaviorTranslationEnabled(boolean enabled) {
        this.behaviorTranslation = enabled;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }
}
