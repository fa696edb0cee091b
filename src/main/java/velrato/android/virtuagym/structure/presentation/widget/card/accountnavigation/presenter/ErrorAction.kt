package velrato.android.virtuagym.structure.presentation.widget.card.accountnavigation.presenter

import velrato.android.common.structure.data.api.errorhandling.HttpError
import rx.functions.Action1

/**
 * Error handler: loading is hidden first in every case; server errors show a message, others fall
 * back to the default screen.
 */
class ErrorAction(private val presenter: AccountNavigationPresenter) : Action1<Any> {
    override fun call(o: Any?) {
        val error = o as Throwable?
        presenter.view.hideLoading()
        // Casting to HttpError throws for any other Throwable or null.
        if ((error as HttpError).isServerError) {
            presenter.view.showServerError()
        } else {
            presenter.navigateToDefault()
        }
    }
}
