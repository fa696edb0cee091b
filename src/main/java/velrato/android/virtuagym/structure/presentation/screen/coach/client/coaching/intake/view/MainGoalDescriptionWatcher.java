/*
 * TextWatcher that forwards the whole text of the goal description to the activity's presenter
 * after each edit; the other two callbacks do nothing.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view;

import android.text.Editable;
import android.text.TextWatcher;

import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter;

public final class MainGoalDescriptionWatcher implements TextWatcher {

    final EditIntakeActivity activity;

    MainGoalDescriptionWatcher(EditIntakeActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        IntakePresenter presenter = this.activity.getPresenter();
        // Sends the full current text each time, not just the change, so the presenter always
        // holds the latest string.
        presenter.setMainGoalExtraInfo(s.toString());
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
