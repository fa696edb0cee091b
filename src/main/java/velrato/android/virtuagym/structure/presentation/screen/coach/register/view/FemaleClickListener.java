/*
 * Handles a tap on the female gender icon: it records FEMALE in the presenter and fades the female
 * highlight in and the male one out.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.register.view;

import android.view.View;

import velrato.android.common.structure.data.Gender;

final class FemaleClickListener implements View.OnClickListener {
    final RegisterCoachBasicInfoFragment fragment;

    FemaleClickListener(RegisterCoachBasicInfoFragment registerCoachBasicInfoFragment) {
        this.fragment = registerCoachBasicInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The presenter field is what getGender reports. The fade below only changes visuals, so
        // the stored value is what later steps see.
        this.fragment.getPresenter().gender = Gender.FEMALE;
        RegisterCoachBasicInfoFragment.selectFemale(this.fragment);
    }
}
