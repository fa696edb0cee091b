/*
 * Assembles the bottom navigation items for the home screen, each wrapping a new fragment, and
 * remembers the community item and the notifications index from the last build for the presenter
 * to query. context, clubFeatures and accentColor are public fields that must be set before
 * getTabs runs, because createTab reads all of them. The centre entry is left blank so the FAB can
 * sit over it.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.home.banners.CustomHomeScreenFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.CommunityGroupsFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.HomeMeFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.OverviewFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.PlanFragment;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterFragment;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem;

/**
 * Builds the tabs of the home screen's bottom bar from the club's features: the custom home
 * screen (or the plan), the community when the club has it, the empty centre slot under the FAB,
 * the notifications and the user's own page.
 */
public final class HomeScreenTabsInteractor {
    /**
     * Resolves the tab titles and icons; it must be set before getTabs is called.
     */
    public Context context;
    public ClubFeatures clubFeatures;
    public ActivityCounter accentColor;

    /**
     * Reset on every build, so it reflects only the latest tabs.
     */
    public BottomNavigationItem communityNavItem;
    /**
     * Stays -1 until getTabs has run at least once.
     */
    private int notificationsPosition = -1;

    /**
     * Builds a new list of tabs, each with a new fragment. The centre slot comes out at index
     * (size - 1) / 2, where the FAB covers it.
     */
    public List<BottomNavigationItem> getTabs() {
        List<BottomNavigationItem> tabs = new ArrayList<>();
        // This check is static, unlike the community check, which uses the injected instance.
        if (ClubFeatures.isCustomHomescreenEnabled()) {
            tabs.add(createTab(new CustomHomeScreenFragment(), R.string.bottom_nav_home, R.drawable.ic_home_open));
        } else {
            tabs.add(createTab(new PlanFragment(), R.string.plan, R.drawable.ic_plan_open));
        }
        // Cleared first, so a club that has lost community no longer reports a community tab.
        communityNavItem = null;
        if (clubFeatures.isCommunityEnabled()) {
            communityNavItem = createTab(new CommunityGroupsFragment(), R.string.community, R.drawable.ic_community_open);
            tabs.add(communityNavItem);
        }
        // A transparent icon, transparent colours and empty strings leave this slot blank under
        // the FAB.
        tabs.add(new BottomNavigationItem(new OverviewFragment(), "", new ColorDrawable(Color.TRANSPARENT), "",
                Color.TRANSPARENT, Color.TRANSPARENT));
        // Recorded before the add, so it equals the new tab's index: home, community and centre
        // put notifications at 3, and without community at 2. The centre check then holds: (5 - 1)
        // / 2 = 2 and (4 - 1) / 2 = 1.
        notificationsPosition = tabs.size();
        tabs.add(createTab(new NotificationCenterFragment(), R.string.notifications, R.drawable.ic_notifications_open));
        tabs.add(createTab(new HomeMeFragment(), R.string.bottom_nav_account, R.drawable.ic_profile_open));
        return tabs;
    }

    public boolean hasCommunityTab() {
        return communityNavItem != null;
    }

    /**
     * Index of the notifications tab in the last built tabs, or -1 before getTabs has run.
     */
    public int getNotificationsPosition() {
        return notificationsPosition;
    }

    private BottomNavigationItem createTab(BottomNavigationItem.NavigationItemListener fragment, int titleRes, int iconRes) {
        String title = context.getString(titleRes);
        // mutate gives this tab its own drawable state, so tinting one tab's icon does not change
        // other drawables loaded from the same resource.
        Drawable icon = ContextCompat.getDrawable(context, iconRes).mutate();
        // The title is passed twice, and the accent from accentColor.count() and Color.GRAY are
        // given as the item's two colours.
        return new BottomNavigationItem(fragment, title, icon, title, accentColor.count(), Color.GRAY);
    }
}
