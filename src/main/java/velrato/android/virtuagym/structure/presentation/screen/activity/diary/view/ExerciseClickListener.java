/*
 * Forwards a click on the exercise fab item to the presenter's onAddClicked, fetching the
 * presenter from the activity on each click.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import android.view.View;

final class ExerciseClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        activity.getPresenter().onAddClicked();
    }

    ExerciseClickListener(ActivityDiaryActivity activity) {
        this.activity = activity;
    }

    final ActivityDiaryActivity activity;
}
