/*
 * Opens the presenter's birthday picker on each tap of the birthday field.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.profileeditor

import android.view.View

internal class BirthdayClickListener(private val activity: ProfessionalProfileEditorActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.showBirthdayPicker()
    }
}
