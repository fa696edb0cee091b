/*
 * Builds ClubFeatures over the application context with an empty ProfileHelper and gives it to the
 * interactor together with a fixed accent colour. The same interactor is asked for its tabs twice,
 * with two feature preferences flipped in between. A different result proves each getTabs call
 * reads the current preferences. Tabs are compared by the class name of each one's fragment, in
 * order, along with the community flag and the notifications position.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem;

/**
 * The home screen's bottom bar is built from the club's features: the first tab is the custom home
 * screen or the plan, the community tab comes only with the community feature, and the empty
 * centre slot, the notifications and the user's page always follow.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTabsInteractorTest {
    /**
     * The shared package prefix of every expected fragment class name.
     */
    private static final String HOME = "velrato.android.virtuagym.structure.presentation.screen.";

    /**
     * Uses the runtime class of each tab's fragment, so the comparison checks the concrete screen
     * type and its position.
     */
    private static List<String> fragmentNames(List<BottomNavigationItem> tabs) {
        List<String> names = new ArrayList<>();
        for (BottomNavigationItem tab : tabs) {
            names.add(tab.fragment.getClass().getName());
        }
        return names;
    }

    @Test
    public void tabsFollowTheClubFeatures() {
        Context context = RuntimeEnvironment.getApplication();
        ClubFeatures features = new ClubFeatures();
        features.context = context;
        features.user = new ProfileHelper();
        HomeScreenTabsInteractor interactor = new HomeScreenTabsInteractor();
        interactor.context = context;
        interactor.clubFeatures = features;
        // The accent colour is given as a lambda returning a fixed colour.
        interactor.accentColor = () -> Color.BLUE;

        VelratoAppBase.prefs.put("feature.enable_custom_homescreen", false);
        VelratoAppBase.prefs.put("feature.enable_community", true);
        List<BottomNavigationItem> tabs = interactor.getTabs();
        assertEquals(Arrays.asList(HOME + "home.plan.view.PlanFragment",
                HOME + "home.community.view.CommunityGroupsFragment",
                HOME + "home.overview.view.OverviewFragment",
                HOME + "notificationcenter.view.NotificationCenterFragment",
                HOME + "home.me.view.HomeMeFragment"), fragmentNames(tabs));
        assertTrue(interactor.hasCommunityTab());
        // Worked case: plan 0, community 1, overview 2, notifications 3.
        assertEquals(3, interactor.getNotificationsPosition());

        VelratoAppBase.prefs.put("feature.enable_custom_homescreen", true);
        VelratoAppBase.prefs.put("feature.enable_community", false);
        // The same interactor is reused, so this result can differ from the first only if the
        // preferences are read again.
        tabs = interactor.getTabs();
        assertEquals(Arrays.asList(HOME + "home.banners.CustomHomeScreenFragment",
                HOME + "home.overview.view.OverviewFragment",
                HOME + "notificationcenter.view.NotificationCenterFragment",
                HOME + "home.me.view.HomeMeFragment"), fragmentNames(tabs));
        assertFalse(interactor.hasCommunityTab());
        // Without community the tabs are custom home 0, overview 1, notifications 2, so the
        // notifications position moves down by one.
        assertEquals(2, interactor.getNotificationsPosition());
    }
}
