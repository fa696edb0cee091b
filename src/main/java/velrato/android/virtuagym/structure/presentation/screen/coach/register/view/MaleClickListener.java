/*
 * Handles a tap on the male gender icon: it records MALE in the presenter and fades the male
 * highlight in and the female one out.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.register.view;

import android.view.View;

import velrato.android.common.structure.data.Gender;

final class MaleClickListener implements View.OnClickListener {
    final RegisterCoachBasicInfoFragment fragment;

    MaleClickListener(RegisterCoachBasicInfoFragment registerCoachBasicInfoFragment) {
        this.fragment = registerCoachBasicInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // This restores the same value the presenter starts with, so tapping male before any
        // female tap changes no state, only the animation.
        this.fragment.getPresenter().gender = Gender.MALE;
        RegisterCoachBasicInfoFragment.selectMale(this.fragment);
    }
}
