package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.presenter

import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.data.api.error.ApiException
import velrato.android.virtuagym.structure.presentation.navigation.NutritionAppPrompter
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.model.NutritionHistoryRetrieveInteractor

import java.util.ArrayList
import java.util.Calendar

class NutritionHistoryPresenter {

    lateinit var retrieveInteractor: NutritionHistoryRetrieveInteractor
    lateinit var view: NutritionHistoryView

    lateinit var userDetails: ProfileHelper
    lateinit var dateFormatter: DateFormatter
    lateinit var foodAppNavigator: NutritionAppPrompter

    @JvmField
    val subscriptions = rx.subscriptions.CompositeSubscription()

    interface NutritionHistoryView {
        fun hideNoInternet()

        fun showNoInternet()
        fun showDataError()
        fun hideDataError()

        fun setItems(items: List<@JvmSuppressWildcards NutritionHistoryItemJsonModel>, showValues: Boolean)
        fun hideBottomAction()
    }

    /**
     * Handles a loaded history list: hands it to the view with each day's values shown, then
     * picks the empty state.
     */
    class LoadHistorySuccessAction(private val presenter: NutritionHistoryPresenter) : rx.functions.Action1<Any> {
        private val showValues = true

        override fun call(o: Any) {
            // The payload must be a list of history items; any other type throws here.
            val results = o as List<NutritionHistoryItemJsonModel>
            val showValues = this.showValues
            presenter.view.hideNoInternet()
            presenter.view.setItems(results, showValues)

            // True when no item has all of its values at zero
            var everyItemHasValues = true
            // Stops at the first item whose calories, carbs, fat and protein are all zero; an
            // empty list leaves the flag true.
            for (model in results) {
                if (model.calories == 0 && model.carbs == 0 && model.fat == 0 && model.protein == 0) {
                    everyItemHasValues = false
                    break
                }
            }

            // The empty state is shown as soon as one all-zero item is found, and hidden when every
            // item has at least one non-zero value.
            if (!everyItemHasValues) {
                presenter.view.showDataError()
            } else {
                presenter.view.hideDataError()
            }
        }
    }

    class LoadHistoryErrorAction(private val presenter: NutritionHistoryPresenter) : rx.functions.Action1<Any> {
        override fun call(o: Any) {
            val throwable = o as Throwable
            // The throwable must be an ApiException; any other type throws on this cast.
            if ((throwable as ApiException).statusCode == 420) {
                // On a 420 status, show empty items for the last seven days
                val items = ArrayList<NutritionHistoryItemJsonModel>()

                val calendar = Calendar.getInstance()
                // Builds seven items, today first, stepping one day back each pass, so the list
                // runs from today to six days ago.
                for (i in 0..6) {
                    val nutritionHistoryItemJsonModel = NutritionHistoryItemJsonModel()
                    // Only the date is filled in; the nutrient fields keep whatever the
                    // no-argument constructor gives them.
                    nutritionHistoryItemJsonModel.dateTimeStamp = presenter.dateFormatter.formatTimestamp(DateFormatter.DateFormatPattern._1970_01_01_HYPHENATED,
                            Timestamp.fromMillis(calendar.timeInMillis))
                    items.add(nutritionHistoryItemJsonModel)
                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                }
                presenter.view.setItems(items, false)
                presenter.view.showDataError()
            } else {
                presenter.view.showNoInternet()
                presenter.view.hideDataError()
            }
        }
    }
}
