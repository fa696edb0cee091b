/*
 * Opens the product dialog with a new, blank product whose currency sign comes from the
 * "primary_club.currency_sign" preference. Setting hasPendingChanges to true first makes the
 * dialog's save listener append the product as a new certification.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.profileeditor

import android.view.View
import velrato.android.common.VelratoAppBase
import velrato.android.common.structure.domain.model.coachprofile.CoachProfileProduct

internal class AddProductClickListener(private val activity: ProfessionalProfileEditorActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = activity.presenter
        presenter.hasPendingChanges = true
        presenter.view.showCertification(CoachProfileProduct("", null, VelratoAppBase.prefs.getStringOrNull("primary_club.currency_sign")))
    }
}
