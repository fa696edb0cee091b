/*
 * Handles a successful schedule load for SchedulePresenter, as the success callback that
 * loadEvents passes to subscribe. The loading indicator is hidden first in every case. An empty
 * list then yields the localized no-events-on-this-day message, and a non-empty list is handed to
 * showEvents. The presenter's view and resourceRetriever fields are read at call time, so they
 * must be set before the result arrives.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.presenter;

import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class LoadSuccessAction<T> implements Action1<List<ScheduleEvent>> {
    final SchedulePresenter presenter;


    /** {@inheritDoc} */
    @Override
    public final void call(List<ScheduleEvent> list) {
        SchedulePresenter schedulePresenter = this.presenter;
        // A null list fails here with Kotlin's null-expression exception, before the view is
        // touched.
        Intrinsics.checkExpressionValueIsNotNull((Object) list, "it");
        SchedulePresenter.ScheduleView view = schedulePresenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.hideLoading();
        // An empty list returns early after showing the message, so showEvents never receives an
        // empty list. For example, a day with zero events shows only the message.
        if (list.isEmpty()) {
            SchedulePresenter.ScheduleView view2 = schedulePresenter.view;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            ResourceProvider resourceProvider = schedulePresenter.resourceRetriever;
            if (resourceProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            String string = resourceProvider.getString(R.string.schedule_no_events_on_day);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "resourceRetriever.getStr…chedule_no_events_on_day)");
            view2.showMessage(string);
            return;
        }
        view = schedulePresenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.showEvents(list);
    }

    LoadSuccessAction(SchedulePresenter presenter) {
        this.presenter = presenter;
    }

}
