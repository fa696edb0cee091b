/*
 * Sends a cancel tap to the view's reason picker, so no leave request goes out until the user
 * picks a reason.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter.ScheduleEventDetailPresenter;

/**
 * Forwards a cancel click to the view's showCancelReasonPicker.
 */
final class CancelButtonClickListener implements View.OnClickListener {
    private final ScheduleEventDetailActivity activity;

    CancelButtonClickListener(final ScheduleEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // presenter.view is this same activity, since onCreate sets it to itself.
        ScheduleEventDetailPresenter presenter = activity.getPresenter();
        ScheduleEventDetailPresenter.ScheduleEventDetailView detailView = presenter.view;
        detailView.showCancelReasonPicker();
    }
}
