/*
 * Handles taps on the phone button by asking the presenter's view, which is the card itself once
 * onCardShown has run, to show the call confirmation. No analytics or dialling happens until the
 * user confirms.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.contactinfo.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.card.coach.contactinfo.presenter.CoachContactInfoPresenter.CoachContactInfoView;

import kotlin.jvm.internal.Intrinsics;

final class PhoneClickListener implements View.OnClickListener {
    final CoachContactInfoCard card;

    PhoneClickListener(CoachContactInfoCard coachContactInfoCard) {
        this.card = coachContactInfoCard;
    }

    @Override
    public final void onClick(View view) {
        CoachContactInfoView coachContactInfoView = this.card.getPresenter().view;
        if (coachContactInfoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        coachContactInfoView.showCallConfirmation();
    }
}
