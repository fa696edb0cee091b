/*
 * Handles a failed schedule load for SchedulePresenter, as the error callback that loadEvents
 * passes to subscribe: the loading indicator is hidden, then the view shows the localized
 * schedule-unavailable message. The presenter's view and resourceRetriever fields are read at call
 * time, so both must be set before a failure arrives.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.presenter;

import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class LoadErrorAction<T> implements Action1<Throwable> {
    final SchedulePresenter presenter;


    /** {@inheritDoc} */
    @Override
    public final void call(Throwable throwable) {
        SchedulePresenter schedulePresenter = this.presenter;
        SchedulePresenter.ScheduleView view = schedulePresenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.hideLoading();
        // The view field is read again after hideLoading rather than reusing the local. The
        // throwable is not inspected, so every failure shows the same message.
        view = schedulePresenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        ResourceProvider resourceProvider = schedulePresenter.resourceRetriever;
        if (resourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }
        String string = resourceProvider.getString(R.string.schedule_unavailable);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "resourceRetriever.getStr…ing.schedule_unavailable)");
        view.showMessage(string);
    }

    LoadErrorAction(SchedulePresenter presenter) {
        this.presenter = presenter;
    }

}
