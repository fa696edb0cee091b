/*
 * Click listener for the workout note card's add or edit action. It asks the activity's presenter
 * to open the editor for note type 2.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.view;

import android.view.View;

final class WorkoutNoteClickListener implements View.OnClickListener {
    final ActivityNotesActivity activity;

    WorkoutNoteClickListener(ActivityNotesActivity activityNotesActivity) {
        this.activity = activityNotesActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.getPresenter().editNote(2);
    }
}
