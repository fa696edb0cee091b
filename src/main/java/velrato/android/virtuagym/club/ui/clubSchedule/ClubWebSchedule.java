/*
 * Web view fragment for the club schedule tab. Its page comes from the primary club link stored in
 * preferences, and the only tab callback with an effect reports a schedule screen view to
 * analytics.
 */
package velrato.android.virtuagym.club.ui.clubSchedule;

import android.content.Context;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.ui.BaseWebViewFragment;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem;

/**
 * The club's class schedule: its web page (the club's "classes_link"), shown as a tab of the home
 * screen or opened from a deep link.
 */
public class ClubWebSchedule extends BaseWebViewFragment implements BottomNavigationItem.NavigationItemListener {
    public AnalyticsTracker analyticsBus;
    /**
     * The club a deep link named; 0 for the primary club.
     */
    public long clubId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection fills analyticsBus here, before any tab callback can track with it.
        ComponentFactory.createScreenComponent(getActivity()).inject(this);
    }

    @Override
    protected String getUrl() {
        // With no stored link this returns null.
        return VelratoAppBase.prefs.getString("primary_club.classes_link", null);
    }

    @Override
    public void onTabTitleChanged(String title) {
    }

    @Override
    public void onTabShown() {
        // Tracked each time the tab is shown, not once per fragment.
        analyticsBus.track(new ScreenAnalyticsEvent(ScreenEvent.SCHEDULE));
    }

    @Override
    public void onTabHidden() {
    }

    @Override
    public void onTabEntered() {
    }

    @Override
    public void onTabExited() {
    }

    @Override
    public void onTabLeft() {
    }
}
