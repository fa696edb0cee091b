/*
 * Register button handler that opens the register form, or submits sign-up when the form is
 * already open.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.view

import android.view.View

internal class RegisterClickListener(private val activity: CoachingAccessActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        CoachingAccessActivity.showRegisterForm(activity)
    }
}
