/*
 * Runs once a selected club has been loaded: it records a CLUB_SWITCH action event carrying the
 * club's name, then finishes the screen through the navigator. Tracking comes first, so the event
 * is recorded before the screen closes. An unset analytics tracker throws before the navigator is
 * touched.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SwitchClubAction extends Lambda<Unit> implements Function1<Club, Unit> {
    final ClubSwitcherPresenter presenter;

    SwitchClubAction(ClubSwitcherPresenter clubSwitcherPresenter) {
        // The 1 is the function's arity for Kotlin's Lambda base class and matches the single Club
        // parameter.
        super(1);
        this.presenter = clubSwitcherPresenter;
    }

    @Override
    public final Unit invoke(Club club) {
        ClubSwitcherPresenter clubSwitcherPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(club, "it");
        ActionAnalyticsEvent event = new ActionAnalyticsEvent(ActionEvent.CLUB_SWITCH, club.name);
        AnalyticsTracker analyticsBus = clubSwitcherPresenter.analyticsBus;
        if (analyticsBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsBus");
        }
        analyticsBus.track(event);
        Navigator navigator = this.presenter.navigator;
        // Throws if no navigator is set, after the event has already been tracked.
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        navigator.finish();
        return Unit.INSTANCE;
    }
}
