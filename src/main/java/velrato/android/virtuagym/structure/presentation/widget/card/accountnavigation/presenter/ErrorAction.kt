/*
 * Rx error callback that first hides the loading dialog. An ApiException marked as a server error
 * then shows the server error, and any other ApiException goes to navigateToDefault, which hides
 * the dialog a second time and opens the profile editor.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.accountnavigation.presenter

import velrato.android.common.structure.data.api.error.ApiException
import rx.functions.Action1

class ErrorAction(private val presenter: AccountNavigationPresenter) : Action1<Throwable> {
    override fun call(o: Throwable?) {
        val error = o
        presenter.view.hideLoadingDialog()
        // Casting to ApiException throws for any other Throwable or null.
        if ((error as ApiException).isServerError) {
            presenter.view.showServerError()
        } else {
            presenter.navigateToDefault()
        }
    }
}
