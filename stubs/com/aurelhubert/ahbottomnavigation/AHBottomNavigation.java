// Stand-in for AHBottomNavigation on androidx (the served 2.2.0 is built on the old support library):
// a bottom bar with one tab per item (icon, title, notification badge). The current tab is drawn in
// the accent colour, the others in grey; a tap asks the listener and, when it agrees, selects the tab.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Redraws selection changes at once, without the library's tab animations.
 */
public class AHBottomNavigation extends FrameLayout {
    public static final String TAG = "AHBottomNavigation";
    private static final int INACTIVE_COLOR = 0xFF757575;

    public enum TitleState {
        SHOW_WHEN_ACTIVE, ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    /** The tabs, in bar order; createItems() rebuilds the bar from them. */
    public final ArrayList<AHBottomNavigationItem> items = new ArrayList<>();
    private final SparseArray<String> notifications = new SparseArray<>();
    private final LinearLayout bar;
    private OnTabSelectedListener listener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int currentItem;
    private int accentColor = 0xFF3F51B5;
    private int notificationBackgroundColor = 0xFFF63D2B;
    private boolean forceTint;
    private boolean behaviorTranslationEnabled = true;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new LinearLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
    }

    public void addItems(List<AHBottomNavigationItem> newItems) {
        items.addAll(newItems);
        createItems();
    }

    public void removeAllItems() {
        items.clear();
        createItems();
    }

    public int getItemsCount() {
        return items.size();
    }

    /** Builds one tab view per item. */
    public void createItems() {
        bar.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            AHBottomNavigationItem item = items.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            FrameLayout iconHolder = new FrameLayout(getContext());
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.drawable == null ? null : item.drawable.mutate());
            iconHolder.addView(icon, new LayoutParams(dp(24), dp(24), Gravity.CENTER));
            TextView badge = new TextView(getContext());
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setTextColor(0xFFFFFFFF);
            badge.setGravity(Gravity.CENTER);
            badge.setPadding(dp(4), 0, dp(4), 0);
            iconHolder.addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.END | Gravity.TOP));
            tab.addView(iconHolder, new LinearLayout.LayoutParams(dp(40), dp(28)));
            TextView title = new TextView(getContext());
            title.setText(item.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setSingleLine();
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            bar.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentItem >= items.size()) {
            currentItem = 0;
        }
        updateItems();
    }

    private void onTabClicked(int position) {
        boolean wasSelected = position == currentItem;
        if (listener == null || listener.onTabSelected(position, wasSelected)) {
            currentItem = position;
            updateItems();
        }
    }

    private void updateItems() {
        for (int i = 0; i < bar.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) bar.getChildAt(i);
            FrameLayout iconHolder = (FrameLayout) tab.getChildAt(0);
            ImageView icon = (ImageView) iconHolder.getChildAt(0);
            TextView badge = (TextView) iconHolder.getChildAt(1);
            TextView title = (TextView) tab.getChildAt(1);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : INACTIVE_COLOR;
            if (icon.getDrawable() != null) {
                if (forceTint) {
                    icon.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                } else {
                    icon.getDrawable().clearColorFilter();
                }
            }
            title.setTextColor(color);
            // Under SHOW_WHEN_ACTIVE the other titles hide whatever the tab count, unlike the
            // library, which shows every title when there are exactly three tabs.
            title.setVisibility(selected || titleState == TitleState.ALWAYS_SHOW ? VISIBLE : GONE);
            String notification = notifications.get(i, "");
            badge.setText(notification);
            badge.setVisibility(notification.isEmpty() ? GONE : VISIBLE);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(8));
            background.setColor(notificationBackgroundColor);
            badge.setBackground(background);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateItems();
    }

    /** Shows the text in a badge on the tab; an empty text removes the badge. */
    public void setNotification(String text, int position) {
        if (position >= 0 && position < items.size()) {
            notifications.put(position, text == null ? "" : text);
            updateItems();
        }
    }

    public void setNotificationBackgroundColor(int color) {
        this.notificationBackgroundColor = color;
        updateItems();
    }

    /** With force tint the icons take the tab colour (accent when current, grey otherwise). */
    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        updateItems();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        updateItems();
    }

    /** Whether the bar may hide on scroll; this stand-in keeps it always shown. */
    public boolean isBehaviorTranslationEnabled() {
        return behaviorTranslationEnabled;
    }

    public void setBehaviorTranslationEnabled(boolean enabled) {
        this.behaviorTranslationEnabled = enabled;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the tab as current without asking the listener. */
    public void setCurrentItem(int position) {
        // Unlike this one, the library's one-argument setCurrentItem also calls the tab listener.
        if (position >= 0 && position < items.size()) {
            currentItem = position;
            updateItems();
        }
    }
}
