/*
 * Advances the welcome pager one page per tap of the next button; once the last page is showing,
 * the tap asks the presenter's navigator to open coach sign-up instead.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.register;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter.StepCounterPresenter;

final class NextButtonClickListener implements View.OnClickListener {
    final RegisterCoachActivity activity;

    @Override
    public void onClick(View view) {
        StepCounterPresenter presenter = this.activity.getPresenter();
        int position = presenter.currentPosition;
        // The last position is phoneViews.size() - 1, so with four welcome pages the taps on pages
        // 0 to 2 page forward and the tap on page 3 opens sign-up.
        if (position != presenter.view.getLastPosition()) {
            presenter.currentPosition++;
            presenter.view.showPage(presenter.currentPosition);
            return;
        }
        presenter.navigator.openCoachSignUp();
    }

    NextButtonClickListener(RegisterCoachActivity registerCoachActivity) {
        this.activity = registerCoachActivity;
    }
}
