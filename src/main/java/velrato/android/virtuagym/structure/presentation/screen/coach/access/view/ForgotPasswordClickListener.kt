/*
 * Forgot password button handler that opens password reset through the presenter's view, then
 * records a FORGOT_PASSWORD event with "-" as the second argument.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.view

import android.view.View

import velrato.android.common.structure.data.analytics.event.ActionEvent

internal class ForgotPasswordClickListener(private val activity: CoachingAccessActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.presenter.let {
            it.view.showPasswordReset()
            it.trackEvent(ActionEvent.FORGOT_PASSWORD, "-")
        }
    }
}
