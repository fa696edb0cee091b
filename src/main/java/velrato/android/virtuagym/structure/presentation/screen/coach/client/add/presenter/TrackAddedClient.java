/*
 * An Rx action that ignores the emitted value, records an ADDED_CLIENT analytics event through the
 * presenter's tracker, and then shows success on the presenter's view.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics2.AnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class TrackAddedClient<T> implements Action1 {
    final AddCoachClientPresenter presenter;

    public TrackAddedClient(AddCoachClientPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object it) {
        AnalyticsTracker analyticsBus = this.presenter.analyticsBus;
        if (analyticsBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsBus");
        }

        // The event is tracked before the view is checked, so a missing view still records the
        // event and only then throws UninitializedPropertyAccessException.
        analyticsBus.track((AnalyticsEvent) (new ActionAnalyticsEvent(ActionEvent.ADDED_CLIENT)));
        AddCoachClientPresenter.AddCoachClientView view = this.presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        view.showSuccess();
    }
}
