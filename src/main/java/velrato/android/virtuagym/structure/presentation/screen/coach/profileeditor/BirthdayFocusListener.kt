/*
 * Opens the presenter's birthday picker whenever the birthday field gains focus, and ignores
 * losing focus.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.profileeditor

import android.view.View

internal class BirthdayFocusListener(private val activity: ProfessionalProfileEditorActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.presenter.showBirthdayPicker()
        }
    }
}
