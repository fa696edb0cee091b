/*
 * When the password keyboard's done action fires, this submits login in the LOGIN state and
 * sign-up in any other state, INITIAL included.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.view

import velrato.android.common.structure.presentation.widget.password.PasswordView

internal class DoneActionListener(private val activity: CoachingAccessActivity) : PasswordView.ActionDoneListener {

    override fun onActionDone() {
        val presenter = activity.presenter
        if (presenter.view.getState() == CoachingAccessActivity.ScreenState.LOGIN) presenter.login() else presenter.signUp()
    }
}
