/*
 * Opens the terms and conditions when the agreement text's second link is tapped.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.view

internal class AgreementLinkAction(private val activity: CoachingAccessActivity) : () -> Unit {

    override fun invoke() {
        activity.presenter.view.showTermsAndConditions()
    }
}
