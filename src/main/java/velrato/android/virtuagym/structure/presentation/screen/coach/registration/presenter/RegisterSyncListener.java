/*
 * Runs when a matching sync is reported during coach registration. It tracks an access-granted
 * analytics event, calls IntercomInteractor.login, hides the loading indicator and emits the
 * account-created sign-up event.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.AnalyticsEvent;
import velrato.android.common.structure.data.analytics2.AppAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.AppEvent;
import velrato.android.common.structure.data.intercom.IntercomInteractor;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpEvents;

public final class RegisterSyncListener extends SyncTypeListener {
    final RegisterCoachPresenter presenter;

    public RegisterSyncListener(RegisterCoachPresenter registerCoachPresenter) {
        this.presenter = registerCoachPresenter;
    }

    @Override
    public final void onSyncMatched() {
        AnalyticsTracker analyticsBus = this.presenter.analyticsBus;
        analyticsBus.track((AnalyticsEvent) new AppAnalyticsEvent(AppEvent.ACCESS_GRANTED));
        IntercomInteractor.login();
        // Loading is hidden only after tracking and login have run.
        RegisterCoachPresenter.getView(this.presenter).hideLoading();
        // Account creation is announced last, after every other step.
        SignUpEvents.emitAccountCreated();
    }
}
