/*
 * State holder for the club switcher. Other classes in this package read its fields directly and
 * throw an uninitialized-property exception when a field they need is still null.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.domain.club.ClubLoader;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.ClubSwitcher;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.data.ClubItem;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.data.ClubSwitcherInteractor;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public final class ClubSwitcherPresenter {
    /**
     * Bound by ClubSwitcherActivity.onCreate before any view call.
     */
    public View view;
    public AnalyticsTracker analyticsBus;
    public ClubFeatures clubFeatures;
    public ClubSwitcher events;
    public ClubSwitcherInteractor interactor;
    public Navigator navigator;
    public ClubLoader switchClub;
    /**
     * Shared by the list-load and club-selection subscriptions. onPause clears it, which
     * unsubscribes them but keeps the composite reusable for the next onResume.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public interface View {
        void hideFab();

        void showClubs(List<ClubItem> list);

        void showFab();
    }
}
