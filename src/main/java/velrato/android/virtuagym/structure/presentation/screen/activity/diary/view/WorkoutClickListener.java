/*
 * Forwards a click on the workout fab item to the presenter's onDayDetailsClicked, fetching the
 * presenter from the activity.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import android.view.View;

final class WorkoutClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        activity.getPresenter().onDayDetailsClicked();
    }

    WorkoutClickListener(ActivityDiaryActivity activity) {
        this.activity = activity;
    }

    final ActivityDiaryActivity activity;
}
