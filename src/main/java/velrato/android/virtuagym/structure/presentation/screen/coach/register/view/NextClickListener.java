/*
 * Validates the four text fields when Next is tapped. It reads each field through the presenter's
 * View and checks it against a fixed minimum length. It reports each failing field on the View and
 * asks for the next sign-up step only when all fields pass.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.register.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachBasicInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpEvents;

import kotlin.jvm.internal.Intrinsics;

final class NextClickListener implements View.OnClickListener {
    final RegisterCoachBasicInfoFragment fragment;

    NextClickListener(RegisterCoachBasicInfoFragment registerCoachBasicInfoFragment) {
        this.fragment = registerCoachBasicInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegisterCoachBasicInfoPresenter presenter = this.fragment.getPresenter();
        // The View field is read again and null-checked before every use, so a missing View throws
        // at the first read, before any field is checked.
        RegisterCoachBasicInfoPresenter.View view2 = presenter.view;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // The minimums are 2 chars for first name, 2 for last name, 1 for business name and 7 for
        // phone. The fragment's error texts repeat 2, 2 and 1, so changing a number here means
        // changing it there too.
        boolean firstNameValid = RegisterCoachBasicInfoPresenter.hasMinLength(view2.getFirstName(), 2);
        RegisterCoachBasicInfoPresenter.View view3 = presenter.view;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        boolean lastNameValid = RegisterCoachBasicInfoPresenter.hasMinLength(view3.getLastName(), 2);
        RegisterCoachBasicInfoPresenter.View view4 = presenter.view;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        boolean businessNameValid = RegisterCoachBasicInfoPresenter.hasMinLength(view4.getBusinessName(), 1);
        RegisterCoachBasicInfoPresenter.View view5 = presenter.view;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // Only the length is checked, not the content. For example, "555-12" has 6 chars and
        // fails, while "5551234" has 7 and passes.
        boolean phoneValid = RegisterCoachBasicInfoPresenter.hasMinLength(view5.getPhone(), 7);
        // Only move on to the next step when every field passes validation
        boolean allValid = firstNameValid && lastNameValid && businessNameValid && phoneValid;
        // Every failing field gets its own error, not just the first one. For example, an empty
        // last name and a 5-char phone both show errors on the same tap.
        if (!firstNameValid) {
            RegisterCoachBasicInfoPresenter.View view6 = presenter.view;
            if (view6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view6.showFirstNameError();
        }
        if (!lastNameValid) {
            RegisterCoachBasicInfoPresenter.View view7 = presenter.view;
            if (view7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view7.showLastNameError();
        }
        if (!businessNameValid) {
            RegisterCoachBasicInfoPresenter.View view8 = presenter.view;
            if (view8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view8.showBusinessNameError();
        }
        if (!phoneValid) {
            RegisterCoachBasicInfoPresenter.View view9 = presenter.view;
            if (view9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view9.showPhoneError();
        }
        // With any field invalid, the errors above are the only effect; no event is emitted.
        if (allValid) {
            if (presenter.registerNewCoachBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("registerNewCoachBus");
            }
            SignUpEvents.emitRequestNextStep();
        }
    }
}
