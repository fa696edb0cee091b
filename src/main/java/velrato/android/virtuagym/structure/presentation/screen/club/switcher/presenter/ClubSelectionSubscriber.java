/*
 * Handles a club tapped in the list. Selecting the current club does nothing; any other club is
 * loaded by id through the presenter's ClubLoader, and SwitchClubAction runs on the result. The
 * activity registers this subscriber in onResume. The load subscription joins the presenter's
 * composite, so onPause cancels a load that is still in flight.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.presenter;

import velrato.android.common.structure.domain.club.ClubLoader;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.data.ClubItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

public final class ClubSelectionSubscriber<T> implements Action1<ClubItem> {
    final ClubSwitcherPresenter presenter;

    public ClubSelectionSubscriber(ClubSwitcherPresenter clubSwitcherPresenter) {
        this.presenter = clubSwitcherPresenter;
    }

    @Override
    public final void call(ClubItem clubItem) {
        ClubSwitcherPresenter clubSwitcherPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(clubItem, "it");
        // Tapping the already-marked club is a no-op: no reload and no screen exit.
        if (!clubItem.isCurrent) {
            long clubId = clubItem.clubId;
            CompositeSubscription compositeSubscription = clubSwitcherPresenter.subscriptions;
            ClubLoader switchClub = clubSwitcherPresenter.switchClub;
            // Throws instead of calling into an unset loader.
            if (switchClub == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchClub");
            }
            Single loadClub = switchClub.loadClub(clubId);
            Intrinsics.checkExpressionValueIsNotNull(loadClub, "switchClub.get(clubId)");
            // Adding to the shared composite ties this load to the screen's pause cycle.
            compositeSubscription.add(RxUtils.subscribe(loadClub, (Function1) new SwitchClubAction(clubSwitcherPresenter)));
        }
    }
}
