/*
 * Asks presenter.view to open the image picker each time the profile picture is tapped.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.profileeditor

import android.view.View

internal class ProfilePictureClickListener(private val activity: ProfessionalProfileEditorActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.view.openImagePicker()
    }
}
