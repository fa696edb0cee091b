/*
 * Login button handler that opens the login form, or submits it when the form is already open.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.view

import android.view.View

internal class LoginClickListener(private val activity: CoachingAccessActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        CoachingAccessActivity.showLoginForm(activity)
    }
}
