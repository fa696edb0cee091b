/*
 * Shows workout collections as rows stacked in a vertical layout, driven by an injected
 * WorkoutBrowserPresenter for which this fragment is the view. Each time the screen resumes it
 * starts a list of Single queries (the created-by-coach list, then the presenter's goal lists),
 * zips them, and passes the combined result to CollectionsLoadedHandler on the main thread. The
 * subscription is kept in presenter.workoutsSubject and cleared on pause. The presenter answers
 * through the view methods below, which add, refresh or remove rows by their viewPosition index
 * and toggle each row's show-all text. Injection in onCreate and view registration in
 * onViewCreated must both happen before onResume uses presenter.view.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.overview.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import velrato.android.common.structure.data.r.WorkoutFilter
import velrato.android.common.structure.extensions.hide
import velrato.android.common.structure.extensions.mergeAll
import velrato.android.common.structure.extensions.show
import velrato.android.common.structure.extensions.subscribe
import velrato.android.common.structure.extensions.wrapSingle
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.collections.model.WorkoutCollectionInteractor
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.collections.model.WorkoutCollectionViewModel
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.collections.presenter.WorkoutBrowserPresenter
import javax.inject.Inject
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.FuncN
import velrato.android.virtuagym.structure.presentation.adapter.workout.item.NamedTile
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.collections.presenter.CollectionsLoadedHandler
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.WorkoutListEvents

class WorkoutOverviewFragment : Fragment(), WorkoutBrowserPresenter.WorkoutBrowserView {

    @Inject lateinit var presenter: WorkoutBrowserPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so the presenter is set before onViewCreated and onResume read it.
        ComponentFactory.createScreenComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_workout_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onResume calls methods on presenter.view, so this fragment has to be registered first;
        // the lifecycle runs onViewCreated before onResume.
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()
        // onResume adds a new subscription on every return to the screen, so clearing here pairs
        // with it and leaves one load per visible period.
        presenter.workoutsSubject.clear()
    }

    override fun onResume() {
        super.onResume()

        // showLoading makes the loader visible, and hideLoading hides the no-content view, not the
        // loader. Running both before the queries start shows the loader and removes any earlier
        // empty state while loading.
        presenter.view.showLoading()
        presenter.view.hideLoading()

        // Entries are added in the order the handler maps them by index.
        val requiredObservables: MutableList<Single<List<NamedTile>>> = ArrayList()

        // The filter is built from fixed arguments; the item limit is passed separately below.
        val workoutFilter = WorkoutFilter(null, true, null, null, null, 61)

        // requests one item beyond the visible maximum
        val observableCreatedByCoach = presenter.interactor.planDefinitionRepository.getPlanDefinitions(workoutFilter, presenter.maxVisibleItems + 1).map(WorkoutCollectionInteractor.ItemsMapFuncSecond(presenter.interactor))
        // wrapSingle turns the mapped query into a Single so it can be zipped with the goal
        // queries.
        requiredObservables.add(observableCreatedByCoach.wrapSingle())
        requiredObservables.addAll(presenter.getGoalWorkoutObservables())

        // Zipping hands the handler all lists at once, in the order above, which it maps by
        // index: the created-by-me list first, then one list per goal. The queries answer on a
        // background thread; the collections are built on the main thread.
        val subscription = Single.zip(requiredObservables, FuncN { it.toList() }).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { CollectionsLoadedHandler(presenter).invoke(it) }
        )

        // Kept so that onPause can clear it.
        presenter.workoutsSubject.add(subscription)
    }

    override fun showLoading() {
        val loader = requireView().findViewById<BrandAwareLoader>(R.id.loader)
        loader.show()
    }

    /**
     * Only the loader is hidden here; rows leave the layout only through removeCollection.
     */
    override fun clearCollections() {
        val loader = requireView().findViewById<BrandAwareLoader>(R.id.loader)
        loader.hide()
    }

    override fun showEmptyState() {
        requireView().findViewById<NoContentView>(R.id.no_content_view).setImageAndStringRes(R.drawable.ic_workouts_icon, R.string.no_workout_for_display)
        requireView().findViewById<NoContentView>(R.id.no_content_view).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        val content = requireView().findViewById<NoContentView>(R.id.no_content_view)
        content.hide()
    }

    /**
     * viewPosition is a child index in workout_collections, and the child there must be a
     * WorkoutCollectionView or the cast throws; viewPosition 0 refreshes the first row.
     */
    override fun refreshCollection(workoutCollectionViewModel: WorkoutCollectionViewModel) {
        val existingCollection = requireView().findViewById<LinearLayoutCompat>(R.id.workout_collections)
            .getChildAt(workoutCollectionViewModel.viewPosition) as WorkoutCollectionView
        existingCollection.setWorkoutListItems(workoutCollectionViewModel.workoutItems)
        updateCollapsedState(workoutCollectionViewModel, existingCollection)
    }

    override fun removeCollection(workoutCollectionViewModel: WorkoutCollectionViewModel) {
        // Removing a row shifts every later child down by one index, so positions used after this
        // refer to the new order.
        requireView().findViewById<LinearLayoutCompat>(R.id.workout_collections).removeViewAt(workoutCollectionViewModel.viewPosition)
    }

    override fun addCollection(workoutCollection: WorkoutCollectionViewModel) {
        val collectionView = WorkoutCollectionView(context!!)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // addView inserts at viewPosition and shifts later rows up; the index must lie between 0
        // and the current child count, or LinearLayout throws.
        requireView().findViewById<LinearLayoutCompat>(R.id.workout_collections).addView(collectionView, workoutCollection.viewPosition, layoutParams)

        collectionView.setWorkoutListItems(workoutCollection.workoutItems)
        collectionView.setTitle(workoutCollection.title)
        // Created-by-me rows send the show-all event; any other row sends the goal event and needs
        // a non-null workoutGoal, or the !! throws.
        collectionView.setTitleClickListener(View.OnClickListener {
            val workoutGoal = workoutCollection.workoutGoal
            if (workoutCollection.isCreatedByMe) {
                WorkoutListEvents.emitCreatedByMeShowAllClick()
            } else {
                WorkoutListEvents.emitGoalTitleClick(workoutGoal!!)
            }
        })

        updateCollapsedState(workoutCollection, collectionView)
    }

    /**
     * Scrolling to the top reuses showError, whose body does only that scroll.
     */
    override fun scrollListToTop() = showError()

    override fun showError() {
        val scrollView = requireView().findViewById<ScrollView>(R.id.scroll_view)
        scrollView.fullScroll(ScrollView.FOCUS_UP)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Both addCollection and refreshCollection call this, so a refreshed row's show-all text
         * follows the latest model as well.
         */
        private fun updateCollapsedState(model: WorkoutCollectionViewModel, collectionView: WorkoutCollectionView) {
            if (model.showShowAllButton) {
                collectionView.showShowAllText()
            } else {
                collectionView.hideShowAllText()
            }
        }
    }
}
