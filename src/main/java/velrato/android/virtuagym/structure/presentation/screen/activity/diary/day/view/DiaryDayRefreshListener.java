/*
 * Turns a swipe-to-refresh pull on the diary day screen into a sync request on the fragment's
 * presenter, which is read at the moment of each pull.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.ActivityListPresenter;

import kotlin.jvm.internal.Intrinsics;

final class DiaryDayRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the fragment rather than its presenter, since the presenter may not be injected yet
     * when the listener is made.
     */
    final ActivityDiaryDayFragment fragment;

    @Override
    public final void onRefresh() {
        ActivityListPresenter presenter = this.fragment.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // The spinner keeps running until the presenter calls hideRefreshIndicator.
        presenter.requestSync();
    }

    DiaryDayRefreshListener(ActivityDiaryDayFragment activityDiaryDayFragment) {
        this.fragment = activityDiaryDayFragment;
    }
}
