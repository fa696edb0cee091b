/*
 * Runs on any emitted value, which it ignores. It records a screen analytics event for the coach
 * registration survey and tells the view to show the survey success state.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.AnalyticsEvent;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.analytics.event.TrackableScreen;

import rx.functions.Action1;

public final class SurveySuccessAction<T> implements Action1<Object> {
    final RegisterCoachPresenter presenter;

    public SurveySuccessAction(RegisterCoachPresenter registerCoachPresenter) {
        this.presenter = registerCoachPresenter;
    }

    @Override
    public final void call(Object obj) {
        AnalyticsTracker analyticsBus = this.presenter.analyticsBus;
        // Tracking comes first, so the event is sent even if showSurveySuccess throws.
        analyticsBus.track((AnalyticsEvent) new ScreenAnalyticsEvent((TrackableScreen) ScreenEvent.REGISTER_COACH_SURVEY));
        RegisterCoachPresenter.RegisterCoachView view = this.presenter.view;
        view.showSurveySuccess();
    }
}
