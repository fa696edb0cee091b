/*
 * Handles a matched sync after login on the coaching access screen. It records an access-granted
 * analytics event, starts Intercom, hides the progress indicator and then decides where the user
 * goes. Accounts with coach clubs move on to the logged-in screen. All others are logged out
 * through the presenter's session handler and, once the logout Single delivers its result, see the
 * no-coach error. The listener reads the presenter's fields directly, so those fields must be set
 * before a match arrives.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.AnalyticsEvent;
import velrato.android.common.structure.data.analytics2.AppAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.AppEvent;
import velrato.android.common.structure.data.intercom.IntercomInteractor;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.pro.vitpt.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Subscription;
import rx.Single;

public final class AccessSyncListener extends SyncTypeListener {
    @Override
    public final void onSyncMatched() {
        // Each presenter field read in this method is checked first. A null field throws
        // UninitializedPropertyAccessException naming it, which stops the handler at that point.
        AnalyticsTracker tracker = this.presenter.analyticsBus;
        if(this.presenter.analyticsBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsBus");
        }

        tracker.track((AnalyticsEvent)(new AppAnalyticsEvent(AppEvent.ACCESS_GRANTED)));
        if(this.presenter.intercomInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("intercomInteractor");
        }

        // The intercomInteractor check above still applies although init is called on the class.
        // If the interactor is not set, the handler stops before the view is touched.
        IntercomInteractor.init();
        this.presenter.getView().hideProgress();
        if(this.presenter.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }

        // userDetails must likewise be set, even though hasCoachClubs is called on the class and
        // not on the field.
        if(ProfileHelper.hasCoachClubs()) {
            this.presenter.getView().showLoggedInScreen();
        } else {
            // Accounts without coach clubs are logged out again and get an error
            Single logoutObservable = this.presenter.getSessionHandler().logout();
            Intrinsics.checkExpressionValueIsNotNull(logoutObservable, "sessionHandler.logout()");
            // Callback that receives the logout result and ignores it. It hides progress again and
            // shows the no-coach text under the generic login-error title through showLoginError.
            class NoCoachErrorAction extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object result) {

                    AccessSyncListener.this.presenter.getView().hideProgress();
                    CoachingAccessPresenter presenter = AccessSyncListener.this.presenter;
                    String errorMessage = AccessSyncListener.this.presenter.getResourceRetriever().getString(R.string.no_coach_error);
                    Intrinsics.checkExpressionValueIsNotNull(errorMessage, "resourceRetriever.getStr\u2026(R.string.no_coach_error)");
                    CoachingAccessPresenter.showLoginError(presenter, errorMessage);
                    return Unit.INSTANCE;
                }

                NoCoachErrorAction() {
                    super(1);
                }
            }

            Subscription logoutSubscription = RxUtils.subscribe(RxUtils.applySchedulers(logoutObservable), (Function1)(new NoCoachErrorAction()));
            // The logout subscription goes into the presenter's shared composite, next to the
            // login request subscription.
            this.presenter.subscriptions.add(logoutSubscription);
        }
    }

    public AccessSyncListener(CoachingAccessPresenter presenter) {
        this.presenter = presenter;
    }

    final CoachingAccessPresenter presenter;
}
