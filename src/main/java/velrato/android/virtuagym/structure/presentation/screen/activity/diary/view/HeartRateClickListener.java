/*
 * Forwards a click on the heart rate fab item to the presenter's onStartClicked, fetching the
 * presenter from the activity.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import android.view.View;

final class HeartRateClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        activity.getPresenter().onStartClicked();
    }

    HeartRateClickListener(ActivityDiaryActivity activity) {
        this.activity = activity;
    }

    final ActivityDiaryActivity activity;
}
