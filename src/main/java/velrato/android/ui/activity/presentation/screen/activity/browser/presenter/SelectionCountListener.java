/*
 * Kotlin function callback that receives a number, ignores it, and runs the presenter's
 * add-activities tracking, which also finishes the view.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionCountListener extends Lambda implements Function1 {
    final ActivityBrowserPresenter presenter;

    @Override
    public final Object invoke(Object obj) {
        // The value is unboxed but not used; any Number is accepted.
        int it = ((Number) obj).intValue();
        ActivityBrowserPresenter.trackAddedActivities(presenter);
        return Unit.INSTANCE;
    }

    public SelectionCountListener(ActivityBrowserPresenter activityBrowserPresenter) {
        super(1);
        this.presenter = activityBrowserPresenter;
    }
}
