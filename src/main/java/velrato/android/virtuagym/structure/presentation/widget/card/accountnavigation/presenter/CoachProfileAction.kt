/*
 * Rx success callback for a coach profile lookup. A non-null CoachProfile closes the loading
 * dialog and opens the coach detail screen through the presenter's navigator, while null falls
 * back to navigateToDefault. Any value that is not a CoachProfile makes the cast throw
 * ClassCastException.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.accountnavigation.presenter

import velrato.android.common.structure.domain.model.coachprofile.CoachProfile
import rx.functions.Action1
import velrato.android.virtuagym.structure.presentation.navigation.Navigator

class CoachProfileAction(private val presenter: AccountNavigationPresenter) : Action1<Any> {
    override fun call(o: Any?) {
        val coachProfile = o as CoachProfile?
        if (coachProfile != null) {
            presenter.view.hideLoadingDialog()
            Navigator.openCoachDetail(presenter.navigator, coachProfile)
        } else {
            presenter.navigateToDefault()
        }
    }
}
