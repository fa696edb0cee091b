/*
 * Finishes the detail screen's unsubscribe flow once a Boolean result arrives. It records an
 * UNSUBSCRIBE_CLIENT action event, hides loading and closes the screen, in that order. The
 * Boolean's value does not change the outcome.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics2.AnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnsubscribeHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final CoachClientDetailPresenter presenter;

    public UnsubscribeHandler(CoachClientDetailPresenter coachClientDetailPresenter) {
        super(1);
        this.presenter = coachClientDetailPresenter;
    }

    @Override
    public final Unit invoke(Boolean bool) {
        // Unboxing means a null Boolean throws NullPointerException here, before any tracking or
        // view change.
        bool.booleanValue();
        AnalyticsTracker analyticsTracker = this.presenter.analyticsBus;
        // An unset analyticsBus throws before the view is touched, so the screen stays open.
        if (analyticsTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsBus");
        }
        analyticsTracker.track((AnalyticsEvent) new ActionAnalyticsEvent(ActionEvent.UNSUBSCRIBE_CLIENT));
        CoachClientDetailPresenter.getView(this.presenter).hideLoading();
        CoachClientDetailPresenter.getView(this.presenter).closeScreen();
        return Unit.INSTANCE;
    }
}
