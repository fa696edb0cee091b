/*
 * Shows a list of workout search results under a row of four filter chips, and the presenter
 * drives it through the SearchResultView callbacks. onCreate injects dependencies and hands the
 * presenter the filter stored in the fragment arguments. onViewCreated wires the chips and the
 * list, then attaches itself as the presenter's view. onResume asks the presenter to load, and
 * onPause clears the presenter's subscriptions. Chip taps open WorkoutFilterActivity with the
 * current filter, while item taps and drag-scrolls are forwarded to WorkoutListEvents rather than
 * handled here.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.view

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import velrato.android.common.structure.extensions.hide
import velrato.android.common.structure.extensions.show
import velrato.android.common.structure.data.r.WorkoutFilter
import velrato.android.common.structure.domain.color.ActivityCounter
import velrato.android.common.structure.domain.model.club.ClubFeatures
import velrato.android.common.structure.domain.model.plandefinition.Difficulty
import velrato.android.common.structure.domain.model.plandefinition.Goal
import velrato.android.common.structure.presentation.listitem.workout.WorkoutListItem
import velrato.android.common.structure.presentation.widget.decoration.BottomSpacingDecoration
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.WorkoutListEvents
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.presenter.SearchResultPresenter
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.view.WorkoutFilterActivity
import velrato.android.virtuagym.structure.presentation.widget.chip.BrandAwareOutlinedChip
import javax.inject.Inject

class WorkoutSearchResultFragment : Fragment(), SearchResultPresenter.SearchResultView {

    /**
     * The three injected fields are set by the inject call in onCreate, so touching them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: SearchResultPresenter
    @Inject lateinit var accentColor: ActivityCounter
    @Inject lateinit var clubFeatures: ClubFeatures

    @JvmField var loaded = false

    /**
     * Created in onViewCreated, so displayWorkouts must not be called before the view exists.
     */
    private lateinit var adapter: SearchResultAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come first, because the next line reads the lateinit presenter.
        ComponentFactory.createScreenComponent(activity).inject(this)
        // Throws if the fragment was created without arguments or without a WorkoutFilter under
        // ARG_WORKOUT_FILTER.
        presenter.workoutFilter = getWorkoutFilter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_workout_search_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val filterChips = listOf<BrandAwareOutlinedChip>(
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.workouts_type_filter_chip),
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.goal_filter_chip),
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.difficulty_filter_chip),
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.equipment_filter_chip)
        )

        filterChips.forEach {
            // Each chip gets its own handler, but the handler ignores which view was tapped, so
            // all four chips open the same filter screen.
            it.setOnClickListener(ChipClickHandler())
        }

        // Every chip starts with the injected accent color on both stroke and text.
        applyChipColors(requireView().findViewById<BrandAwareOutlinedChip>(R.id.workouts_type_filter_chip))
        applyChipColors(requireView().findViewById<BrandAwareOutlinedChip>(R.id.goal_filter_chip))
        applyChipColors(requireView().findViewById<BrandAwareOutlinedChip>(R.id.difficulty_filter_chip))
        applyChipColors(requireView().findViewById<BrandAwareOutlinedChip>(R.id.equipment_filter_chip))

        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // getDimension returns pixels as a float, and toInt truncates it, so 15.75 becomes 15 px
        // of bottom spacing per item.
        val workoutListItemVerticalDivider = resources.getDimension(R.dimen.workout_big_thumb_vertical_spacing).toInt()
        requireView().findViewById<RecyclerView>(R.id.list).addItemDecoration((
            BottomSpacingDecoration(workoutListItemVerticalDivider)))

        requireView().findViewById<RecyclerView>(R.id.list).addOnScrollListener(ScrollListener())

        adapter = SearchResultAdapter(ItemClickHandler())
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
        // The view is attached only after the adapter and layout manager are set, so the presenter's first
        // callbacks find a ready list.
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()
        // Dropping subscriptions while paused stops results from arriving off screen; because
        // onResume reloads, every return to the screen triggers a fresh load.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.loadWorkouts()
    }

    override fun getWorkoutFilter(): WorkoutFilter {
        // `!!` throws when arguments are missing, and the cast throws if the stored value is null
        // or not a WorkoutFilter.
        return arguments!!.getSerializable(ARG_WORKOUT_FILTER) as WorkoutFilter
    }

    override fun clearWorkouts() {
        // Only slides the chip holder back to translationY 0 so the chips are fully visible; the
        // list contents are left untouched.
        requireView().findViewById<HorizontalScrollView>(R.id.filter_chips_holder).translationY = 0f
    }

    override fun setFilterFlags(createdByMe: Boolean, position: Int) {
        // When position is 0 and plan creation is off, the chip is hidden and createdByMe is
        // ignored; for example, (true, 0) with creation disabled hides the chip, while (true, 1)
        // highlights it with "created by me".
        if (position == 0 && !clubFeatures.isPlanCreationEnabled()) {
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.workouts_type_filter_chip).hide()
            return
        }

        if (createdByMe) {
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.workouts_type_filter_chip).highlight()
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.workouts_type_filter_chip).setChipText(R.string.created_by_me)
        } else {
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.workouts_type_filter_chip).resetColor()
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.workouts_type_filter_chip).setChipText(R.string.all)
        }
        // Shown last, so a chip hidden by an earlier call at position 0 reappears once another
        // position is reported.
        requireView().findViewById<BrandAwareOutlinedChip>(R.id.workouts_type_filter_chip).show()
    }

    override fun setGoalFilter(selectedGoal: Goal?) {
        // A null goal returns the chip to its default color and the generic goal label;
        // setDifficultyFilter below follows the same pattern.
        if (selectedGoal == null) {
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.goal_filter_chip).resetColor()
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.goal_filter_chip).setChipText(R.string.goal)
        } else {
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.goal_filter_chip).highlight()
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.goal_filter_chip).setChipText(selectedGoal.nameResId)
        }
    }

    override fun setDifficultyFilter(selectedLevel: Difficulty?) {
        if (selectedLevel == null) {
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.difficulty_filter_chip).resetColor()
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.difficulty_filter_chip).setChipText(R.string.level)
        } else {
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.difficulty_filter_chip).highlight()
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.difficulty_filter_chip).setChipText(selectedLevel.titleResId)
        }
    }

    override fun setTagFilter(equipmentNames: Set<String>) {
        // The label depends on the count: an empty set restores the equipment label, one name "X"
        // gives "X" plus the excluded string, and three names give the equipment string, ": 3 ",
        // and the excluded string.
        when (equipmentNames.size) {
            0 -> {
                requireView().findViewById<BrandAwareOutlinedChip>(R.id.equipment_filter_chip).resetColor()
                requireView().findViewById<BrandAwareOutlinedChip>(R.id.equipment_filter_chip).setChipText(R.string.equipment)
            }
            1 -> {
                requireView().findViewById<BrandAwareOutlinedChip>(R.id.equipment_filter_chip).highlight()
                requireView().findViewById<BrandAwareOutlinedChip>(R.id.equipment_filter_chip).setChipText("${equipmentNames.first()} ${resources.getString(R.string.excluded)}")
            }
            else -> {
                requireView().findViewById<BrandAwareOutlinedChip>(R.id.equipment_filter_chip).highlight()
                requireView().findViewById<BrandAwareOutlinedChip>(R.id.equipment_filter_chip).setChipText(resources.getString(R.string.equipment) + ": ${equipmentNames.size} ${resources.getString(R.string.excluded)}")
            }
        }
    }

    override fun showLoading() {
        val chips = listOf<BrandAwareOutlinedChip>(
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.workouts_type_filter_chip),
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.goal_filter_chip),
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.difficulty_filter_chip),
            requireView().findViewById<BrandAwareOutlinedChip>(R.id.equipment_filter_chip)
        )
        /*
            Bring every filter chip to the front (on z-axis) in list order, then bring the chips
            that are not highlighted to the front once more.
        */
        for (chip in chips) {
            // bringChildToFront moves a child to the end of the ChipGroup's child order, and
            // ChipGroup lays children out in that order, so this pass restores the list order.
            requireView().findViewById<ChipGroup>(R.id.chip_group).bringChildToFront(chip)
        }

        // This second pass moves the non-highlighted chips behind the highlighted ones, so
        // highlighted chips come first. For example, with only the goal chip highlighted the order
        // becomes goal, type, difficulty, equipment.
        for (chip in chips) {
            if (!chip.highlighted) {
                requireView().findViewById<ChipGroup>(R.id.chip_group).bringChildToFront(chip)
            }
        }
    }

    override fun resetScroll() {
        val layoutManager = requireView().findViewById<RecyclerView>(R.id.list).layoutManager as LinearLayoutManager
        // Jumps straight to the first item without animation, unlike showSearchHint.
        layoutManager.scrollToPosition(0)
    }

    override fun showWorkoutList() {
        requireView().findViewById<RecyclerView>(R.id.list).show()
    }

    override fun hideProgress() {
        requireView().findViewById<RecyclerView>(R.id.list).hide()
    }

    override fun displayWorkouts(items: MutableList<WorkoutListItem>) {
        adapter.submitList(items)
        // Forces every visible row to rebind after the new list is submitted.
        adapter.notifyDataSetChanged()
    }

    /**
     * Delegates to showSearchHint, which smooth-scrolls to position 0.
     */
    override fun scrollResultsToTop() = showSearchHint()

    override fun showSearchHint() {
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Returns milliseconds per pixel; at 480 dpi that is 5/480 ≈ 0.0104 ms, so
                // scrolling 1000 px takes about 10 ms.
                return 5f / displayMetrics.densityDpi
            }
        }
        smoothScroller.targetPosition = 0
        (requireView().findViewById<RecyclerView>(R.id.list).layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
    }

    override fun showNoFilterResults() {
        // Both empty states reuse the same NoContentView with a different image and text, and
        // hideEmptyState hides it again.
        requireView().findViewById<NoContentView>(R.id.no_content_view).setImageAndStringRes(R.drawable.no_items_found, R.string.no_workouts_for_filters)
        requireView().findViewById<NoContentView>(R.id.no_content_view).visibility = View.VISIBLE
    }

    override fun showEmptyFilterPrompt() {
        requireView().findViewById<NoContentView>(R.id.no_content_view).setImageAndStringRes(R.drawable.ic_workouts_icon, R.string.no_workout_for_display)
        requireView().findViewById<NoContentView>(R.id.no_content_view).visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        requireView().findViewById<NoContentView>(R.id.no_content_view).hide()
    }

    override fun isLoadingVisible(): Boolean {
        return loaded
    }

    override fun showLoadingIndicator() {
        loaded = true
    }

    private fun applyChipColors(chip: Chip) {
        // ColorStateList.valueOf applies the single accent color in every state, whether pressed,
        // checked or disabled.
        chip.chipStrokeColor = ColorStateList.valueOf(accentColor.count())
        chip.setTextColor(ColorStateList.valueOf(accentColor.count()))
    }

    fun applyWorkoutFilter(workoutFilter: WorkoutFilter) {
        // The guard covers calls made before onCreate has injected the presenter; such a filter is
        // dropped, not queued.
        if (this::presenter.isInitialized) {
            presenter.applyWorkoutFilter(workoutFilter)
        }
    }

    override fun showWorkoutCount(resultCount: Int) {
        // More than two results enable the chip holder's scroll-driven translation, so 3 results
        // gives true and 2 gives false. The casts throw if the holder is not in a
        // CoordinatorLayout with a ScrollAwareBehavior.
        if (resultCount > 2) {
            ((requireView().findViewById<HorizontalScrollView>(R.id.filter_chips_holder).layoutParams as CoordinatorLayout.LayoutParams).behavior as ScrollAwareBehavior<*>).translationEnabled = true
        } else {
            ((requireView().findViewById<HorizontalScrollView>(R.id.filter_chips_holder).layoutParams as CoordinatorLayout.LayoutParams).behavior as ScrollAwareBehavior<*>).translationEnabled = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class ItemClickHandler : SearchResultAdapter.OnWorkoutClickListener {
        override fun onWorkoutClicked(workout: WorkoutListItem) {
            // The click is only published to the shared event stream; this fragment does no
            // navigation for it.
            WorkoutListEvents.emitWorkoutListItemClick(workout)
        }
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Report the list scroll once the user starts dragging it
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                WorkoutListEvents.emitWorkoutListScrolled()
            }
            super.onScrollStateChanged(recyclerView, newState)
        }
    }

    private inner class ChipClickHandler : View.OnClickListener {
        override fun onClick(view: View) {
            // The presenter's formatter supplies both the host activity and the transition-aware
            // start call used below.
            val navigator = presenter.formatter
            val workoutFilter = presenter.workoutFilter
            val context: Context = navigator.activity
            val intent = Intent(context, WorkoutFilterActivity::class.java)
            // The same key is used to read the filter from the fragment arguments in
            // getWorkoutFilter.
            intent.putExtra(ARG_WORKOUT_FILTER, workoutFilter)
            // Request code 10 tags this launch so that the returned result can be matched to it.
            navigator.startActivityForResultWithTransition(intent, 10, null)
        }
    }

    companion object {
        /**
         * Shared key for both the fragment argument and the intent extra that carry the
         * WorkoutFilter.
         */
        const val ARG_WORKOUT_FILTER = "extra_workout_filter"
    }
}
