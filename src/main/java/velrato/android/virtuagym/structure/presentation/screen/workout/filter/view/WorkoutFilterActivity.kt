/*
 * Shows the workout filter screen and returns the chosen WorkoutFilter to its caller. The injected
 * presenter is attached once the views exist, and the level and goal spinners and the equipment
 * list are filled through setDifficulties, setGoals and setEquipment. Pressing the done action
 * reads the spinner positions and equipment checks, writes them onto presenter.workoutFilter, and
 * returns that filter in the result intent before finishing. The reset button only moves the
 * controls back to their first positions; nothing is written to the filter until done is pressed.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.view

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter

import androidx.recyclerview.widget.LinearLayoutManager

import velrato.android.common.structure.data.r.WorkoutFilter
import velrato.android.common.structure.domain.model.plandefinition.Difficulty
import velrato.android.common.structure.domain.model.plandefinition.Goal
import velrato.android.common.structure.extensions.hide
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.data.WorkoutFilterItem
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.presenter.WorkoutFilterPresenter
import kotlinx.android.synthetic.main.activity_workout_filter.*

import java.util.ArrayList
import java.util.HashSet
import javax.inject.Inject

class WorkoutFilterActivity : BaseActivity(), WorkoutFilterView {

    @Inject
    lateinit var presenter: WorkoutFilterPresenter

    private lateinit var adapter: EquipmentFilterAdapter
    private lateinit var levelAdapter: ArrayAdapter<String>
    private lateinit var goalAdapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_filter)

        // Injection must run before attachView below, since the lateinit presenter is unset until
        // then.
        ComponentFactory.createActivityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.workout_filter_title)
        displayCancel(toolbar)

        workouts_spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
                resources.getStringArray(R.array.workout_filter_options_workouts))
        adapter = EquipmentFilterAdapter()
        equipment_list.layoutManager = LinearLayoutManager(this)
        // With no item animator, the full refreshes in setEquipment redraw rows without change
        // animations.
        equipment_list.itemAnimator = null
        equipment_list.adapter = adapter

        button_reset.setOnClickListener(ResetListener())

        // Attached last so callbacks such as setEquipment find the lateinit adapter and the views
        // already set; touching the adapter earlier throws UninitializedPropertyAccessException.
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        // Subscriptions are dropped each time the activity pauses.
        presenter.subscriptions.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_workout_filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the done action is handled here; every other item goes to the base class.
        if (item.itemId == R.id.action_done) {
            val filter = presenter.workoutFilter
            // Position 1 of the workouts spinner turns on showOnlyCreatedByMe; any other position
            // turns it off.
            filter.showOnlyCreatedByMe = presenter.view.getMinDuration() == 1
            val maxDuration = presenter.view.getMaxDuration()
            // Spinner position 0 is the "all" entry added in setDifficulties, so position n maps
            // to selectedDifficulties[n - 1] and 0 means no difficulty. With three difficulties, position
            // 2 picks selectedDifficulties[1].
            if (maxDuration > 0) {
                filter.difficulty = presenter.selectedDifficulties[maxDuration - 1]
            } else {
                filter.difficulty = null
            }
            val sortOrder = presenter.view.getSortOrder()
            // Goals use the same mapping: position 0 clears the goal, and position 3 takes
            // selectedGoals[2].
            if (sortOrder > 0) {
                filter.goal = presenter.selectedGoals[sortOrder - 1]
            } else {
                filter.goal = null
            }
            // The filter stores exclusions: every unchecked equipment name goes in, so with
            // everything checked the set is empty, and repeated names collapse to one entry.
            val excludedEquipmentNames = HashSet<String>()
            for (equipmentItem in presenter.items) {
                if (!equipmentItem.selected) {
                    excludedEquipmentNames.add(equipmentItem.name)
                }
            }
            // The filter is marked non-default whenever done is pressed, even when the choices
            // equal the reset state.
            filter.isDefault = false
            filter.excludedEquipmentNames = excludedEquipmentNames
            presenter.view.setSelection(filter)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getMinDuration(): Int {
        return workouts_spinner.selectedItemPosition
    }

    override fun setMinDuration(minDuration: Int) {
        workouts_spinner.setSelection(minDuration)
    }

    override fun getMaxDuration(): Int {
        return level_spinner.selectedItemPosition
    }

    override fun setMaxDuration(maxDuration: Int) {
        level_spinner.setSelection(maxDuration)
    }

    override fun getSortOrder(): Int {
        return goal_spinner.selectedItemPosition
    }

    override fun setSortOrder(sortOrder: Int) {
        goal_spinner.setSelection(sortOrder)
    }

    override fun clearFilters() {
        header.visibility = View.VISIBLE
    }

    override fun applyFilters() {
        workout_options_container.hide()
    }

    override fun setEquipment(items: List<WorkoutFilterItem>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun setSelection(filter: WorkoutFilter) {
        // The launching intent is reused, so the returned filter replaces the one it arrived with,
        // under the same key that getSelection reads.
        intent.putExtra(WorkoutFilterActivity.EXTRA_WORKOUT_FILTER, filter)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun setDifficulties(availableDifficulties: List<Difficulty>) {
        val levels = ArrayList<String>()
        val all = resources.getString(R.string.level_all)
        levels.add(all)
        // Labels follow the order of availableDifficulties; the mapping in onOptionsItemSelected
        // needs selectedDifficulties in that same order.
        for (level in availableDifficulties) {
            val title = resources.getString(level.titleResId)
            levels.add(title)
        }

        levelAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, levels)
        level_spinner.adapter = levelAdapter
    }


    override fun setGoals(availableGoals: List<Goal>) {
        val sortByOptions = ArrayList<String>()
        sortByOptions.add(resources.getString(R.string.plan_goal_0_all))
        // Labels follow the order of availableGoals; selectedGoals must keep that order for the
        // position mapping to hold.
        for (goal in availableGoals) {
            val label = resources.getString(goal.nameResId)
            sortByOptions.add(label)
        }
        goalAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sortByOptions)
        goal_spinner.adapter = goalAdapter
    }

    override fun getSelection(): WorkoutFilter {
        // A missing extra makes this cast of null to a non-null type throw.
        return intent.getSerializableExtra(EXTRA_WORKOUT_FILTER) as WorkoutFilter
    }

    private inner class ResetListener : View.OnClickListener {

        /**
         * Position 0 on every spinner and all equipment checked is the state that done turns into
         * showOnlyCreatedByMe off, no difficulty, no goal and an empty exclusion set.
         */
        override fun onClick(v: View?) {
            presenter.view.setMinDuration(0)
            presenter.view.setMaxDuration(0)
            presenter.view.setSortOrder(0)
            for (equipmentItem in presenter.items) {
                equipmentItem.selected = true
            }
            // The list is pushed back to the adapter so the new checks appear at once.
            presenter.view.setEquipment(presenter.items)
        }
    }

    companion object {

        /**
         * This key carries the filter in the launching intent and carries it back out in the
         * result.
         */
        const val EXTRA_WORKOUT_FILTER = "extra_workout_filter"
    }
}
