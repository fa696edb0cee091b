/*
 * Handles a tap on the cancel button. It first checks that the presenter's sign-up bus has been
 * set and throws if not. It then emits the cancel-registration event through the static
 * SignUpEvents call.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.register.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpEvents;

import kotlin.jvm.internal.Intrinsics;

final class CancelClickListener implements View.OnClickListener {
    final RegisterCoachBasicInfoFragment fragment;

    CancelClickListener(RegisterCoachBasicInfoFragment registerCoachBasicInfoFragment) {
        this.fragment = registerCoachBasicInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // getPresenter throws if the presenter is not injected yet. This check adds the same guard
        // for the bus field, although the emit below is static and does not read it.
        if (this.fragment.getPresenter().registerNewCoachBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("registerNewCoachBus");
        }
        SignUpEvents.emitCancelRegistration();
    }
}
