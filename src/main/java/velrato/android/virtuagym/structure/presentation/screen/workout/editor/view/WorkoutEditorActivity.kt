/*
 * Runs the workout editor screen as a passive view. onCreate inflates the layout, injects
 * dependencies, and wires the image, day and activity lists and the level, goal and day spinners.
 * It then hands itself to the presenter. Taps, drag steps, checkbox changes and dialog picks are
 * forwarded to the presenter, which calls back through the WorkoutEditorView methods to fill
 * adapters, toggle visibility and open dialogs. Closing goes through the presenter too: finish()
 * only asks it to save, and the real super.finish() runs in closeAndOpenWorkoutDetail or
 * closeAfterWorkoutDeleted.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.structure.domain.color.ActivityCounter
import velrato.android.common.structure.domain.model.plandefinition.Goal
import velrato.android.common.Preferences as Settings
import velrato.android.common.structure.domain.tooltip.TooltipController as TutorialElement
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.common.structure.presentation.widget.recyclerview.dragdrop.ReorderTouchCallback as DragAndDropTouchHelperCallback
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog.LoadingDialog
import velrato.android.common.ui.dialog2.OkCancelDialog
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemListeners as ActivityListItemDelegate
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.SelectableCheckBoxViewHolder as ActivityGroupHeaderDelegate
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.ListItemHolder as ActivityGroupItemDelegate
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivityGroup as ActivityGroupListItem
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.EditorImageItem as Image
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivity as WorkoutEditorActivityListItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.EditorParams as WorkoutEditorConstructionParameters
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivityGroup as WorkoutEditorGroupListItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter
import kotlinx.android.synthetic.main.activity_workout_editor.*
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivity
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorFooterAdapter as WorkoutEditorDayAdapter
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorAdapter as WorkoutEditorActivityAdapter
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.DayMenuAction as WorkoutEditorDayOption
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import javax.inject.Inject

/**
 * Implements every list, header, check and reorder listener itself, so the same instance is handed
 * to each adapter and delegate in onCreate and every callback lands in a presenter call.
 */
class WorkoutEditorActivity : BaseActivity(),
    WorkoutEditorView,
    ActivityGroupItemDelegate.OnItemClickedListener<LinkedActivity, ActivityGroupListItem>,
    ActivityListItemDelegate.ItemClickListener<LinkedActivity>,
    ActivityListItemDelegate.ItemCheckedListener<LinkedActivity>,
    DragAndDropTouchHelperCallback.ReorderListener,
    ActivityGroupHeaderDelegate.ItemCheckListener<LinkedActivity, ActivityGroupListItem> {

    companion object {}

    /**
     * The three adapters are assigned in onCreate, so any view method the presenter calls before
     * presenter.onCreate(this) would hit an uninitialized lateinit property and throw.
     */
    private lateinit var dayAdapter: WorkoutEditorDayAdapter
    private lateinit var activityAdapter: WorkoutEditorActivityAdapter
    private lateinit var imageAdapter: WorkoutImageAdapter

    /**
     * Replaced on each showSavingDialog call, so hideSavingDialog dismisses only the most recently
     * shown loader.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Created lazily by getViewById and maps a view id to the view found for it on first lookup.
     */
    private var viewCache: HashMap<Int, View>? = null

    @Inject
    lateinit var presenter: WorkoutEditorPresenter
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var settings: Settings

    /**
     * Its count() result is used as the progress colour of the saving dialog.
     */
    @Inject
    lateinit var accentColor : ActivityCounter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_workout_editor)

        // Injection must come before the listeners below, because the image callbacks and button
        // handlers dereference presenter.
        ComponentFactory.createActivityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        // The title starts empty and is filled later by setToolbarTitle.
        supportActionBar?.title = null
        displayBackArrow(toolbar)

        workout_images_list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        imageAdapter = WorkoutImageAdapter(object : WorkoutImageAdapter.WorkoutImageListener {
            override fun onAddClicked() {
                // Goes through the presenter's view reference rather than calling this instance
                // directly.
                presenter.view.openImagePicker()
            }

            override fun onImageClicked(image: Image) {
                // Selection lives in the interactor, so after selecting, the whole image list is
                // pushed back to the adapter to redraw the selected state.
                presenter.workoutImagesInteractor.select(image)
                presenter.view.showWorkoutImages(presenter.workoutImagesInteractor.images)
            }
        })
        workout_images_list.adapter = imageAdapter

        // Positions in this list are what getSelectedLevelPosition and setSelectedLevelPosition
        // read and write.
        level_spinner.adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, resources.getStringArray(R.array.workout_editor_options_level))

        setupDaySpinner()

        no_content.setImageAndStringRes(null, R.string.workout_editor_no_activities_on_day)

        dayAdapter = WorkoutEditorDayAdapter()
        workout_editor_list_days.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        workout_editor_list_days.adapter = dayAdapter

        // One item delegate carries both click and check listeners for single activity rows, while
        // the group row and group header listeners are passed to the adapter separately.
        val builder = ActivityListItemDelegate<LinkedActivity>()
                .setItemClickListener(this as ActivityListItemDelegate.ItemClickListener<LinkedActivity>)
                .setItemCheckedListener(this as ActivityListItemDelegate.ItemCheckedListener<LinkedActivity>)
        activityAdapter = WorkoutEditorActivityAdapter(builder, this as ActivityGroupItemDelegate.OnItemClickedListener<LinkedActivity, ActivityGroupListItem>, this as ActivityGroupHeaderDelegate.ItemCheckListener<LinkedActivity, ActivityGroupListItem>)
        // Registers for reorder callbacks, which arrive in onItemSelected, onItemDragged and
        // onDragFinished.
        workout_editor_list_activities.setDragAndDropListener(this as DragAndDropTouchHelperCallback.ReorderListener)
        workout_editor_list_activities.adapter = activityAdapter

        overflow_menu.setOnClickListener { presenter.onOverflowClicked() }
        button_add.setOnClickListener { presenter.onAddActivityClicked() }
        button_delete.setOnClickListener { presenter.onDeleteClicked() }

        // Called last so every adapter, spinner and listener exists before the presenter starts
        // pushing data into the view.
        presenter.onCreate(this)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The ids are copied into the intent before the state is restored
        val planDefinitionLocalId = savedInstanceState.getLong("extra_plan_definition_local_id")
        val planDefinitionDayId = savedInstanceState.getLong("extra_plan_definition_day_id")
        intent.putExtra("extra_plan_definition_local_id", planDefinitionLocalId)
        intent.putExtra("extra_plan_definition_day_id", planDefinitionDayId)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes back the parameters read from the intent. getConstructionParameters casts to a
        // non-null type, so a missing extra throws here.
        outState.putSerializable("extra_construction_parameters", getConstructionParameters())

        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwarded after super so camera and gallery results from the image picker reach the
        // presenter.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()

        // Ends the modify action mode, drops the presenter's subscriptions and hides tooltips
        // whenever the screen leaves the foreground.
        presenter.modifyModePresenter.finishActionMode()
        presenter.subscriptions.clear()
        presenter.tooltipPresenter.hideAllTooltips()
    }

    // The presenter saves the workout before the screen is closed
    override fun finish() {
        // Back navigation that calls finish() only asks the presenter to finish. The screen stays
        // open until the presenter calls one of the close methods below, which call
        // super.finish().
        presenter.onFinishClicked()
    }

    override fun closeAndOpenWorkoutDetail() {
        // super.finish() skips the override above, which would otherwise loop back into the
        // presenter.
        super.finish()
        presenter.openSavedWorkoutDetailScreen()
    }

    override fun closeAfterWorkoutDeleted() {
        // The flag is set on the activity's own intent, so the caller receives every original
        // extra plus extra_workout_deleted = true.
        intent.putExtra("extra_workout_deleted", true)

        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun showActivityList() {
        workout_editor_list_activities.visibility = View.VISIBLE
    }

    override fun hideActivityList() {
        // INVISIBLE keeps the list's layout space, while showNoContent and hideNoContent toggle
        // the empty view between VISIBLE and GONE.
        workout_editor_list_activities.visibility = View.INVISIBLE
    }

    override fun showNoContent() {
        no_content.visibility = View.VISIBLE
    }

    override fun hideNoContent() {
        no_content.visibility = View.GONE
    }
    
    override fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun getWorkoutName(): String {
        // A null text becomes an empty string, so the presenter never receives null.
        return workout_editor_name.text?.toString() ?: ""
    }

    override fun setWorkoutName(name: String) {
        workout_editor_name.setText(name)
    }

    override fun getWorkoutDescription(): String {
        return workout_editor_description.text?.toString() ?: ""
    }

    override fun setWorkoutDescription(description: String) {
        workout_editor_description.setText(description)
    }

    override fun getSelectedLevelPosition(): Int {
        return level_spinner.selectedItemPosition
    }

    override fun setSelectedLevelPosition(position: Int) {
        level_spinner.setSelection(position)
    }

    override fun getSelectedGoalPosition(): Int {
        return goal_spinner.selectedItemPosition
    }

    override fun setSelectedGoalPosition(position: Int) {
        goal_spinner.setSelection(position)
    }

    /**
     * setupDaySpinner fills this spinner with 1..7, so position 0 means one day and position 6
     * means seven.
     */
    override fun getSelectedDayCountPosition(): Int {
        return day_spinner.selectedItemPosition
    }

    override fun setSelectedDayCountPosition(position: Int) {
        day_spinner.setSelection(position)
    }

    override fun showActivityItems(items: List<ListItem>) {
        activityAdapter.setItems(items)
    }

    override fun showDayItems(items: List<ListItem>) {
        dayAdapter.setItems(items)
    }

    override fun hideLoader() {
        loader.visibility = View.GONE
    }

    override fun refreshActivityList() {
        // Rebinds every row, unlike notifyActivityMoved, which only animates a single move.
        activityAdapter.notifyDataSetChanged()
    }

    override fun notifyActivityMoved(fromPosition: Int, toPosition: Int) {
        // Only tells the adapter about a move. The presenter changes the item order itself during
        // onItemMoved.
        activityAdapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {
        // Hands the touched holder to the list so it can start dragging that row.
        workout_editor_list_activities.onDragStarted(viewHolder)
    }

    override fun onItemDragged(fromPosition: Int, toPosition: Int) {
        // Reported for each step of a drag. The presenter reorders its items and answers with
        // notifyActivityMoved, then onDragStopped runs once when the drag ends.
        presenter.onItemMoved(fromPosition, toPosition)
    }

    override fun onDragFinished() {
        presenter.onDragStopped()
    }

    override fun onItemChecked(item: ActivityGroupListItem, checked: Boolean) {
        // Both aliases name LinkedActivityGroup, so this cast never changes the type.
        val group = item as WorkoutEditorGroupListItem
        presenter.onItemChecked(group, checked)
    }

    override fun onItemClick(item: LinkedActivity) {
        // WorkoutEditorActivityListItem is an alias of LinkedActivity, so the cast keeps the same
        // type.
        presenter.onActivityItemClicked(item as WorkoutEditorActivityListItem)
    }

    override fun onItemSelectionChanged(item: LinkedActivity, checked: Boolean) {
        presenter.onActivityItemChecked(item as WorkoutEditorActivityListItem, checked)
    }

    override fun getTooltips(): ArrayList<TutorialElement> {
        val views = ArrayList<TutorialElement>()

        // Only the activity list contributes tooltips.
        views.addAll(workout_editor_list_activities.tooltips)

        return views
    }

    override fun onItemClick(item: ActivityGroupListItem, position: Int) {
        val group = item as WorkoutEditorGroupListItem
        presenter.onGroupItemClicked(group, position)
    }

    override fun showDayOptionsDialog(options: List<WorkoutEditorDayOption>) {
        val items = ArrayList<String>()
        for (option in options) {
            // Labels are added in option order, so the dialog's which index picks the matching
            // entry in options.
            items.add(getString(option.nameResId))
        }

        dialogFactory.createTitledListDialog(items, DialogInterface.OnClickListener { dialogInterface, which ->
            dialogInterface?.dismiss()
            presenter.onDayOptionSelected(options[which])
        }, null).show()
    }

    override fun showDeleteConfirmationDialog() {
        val dialog = dialogFactory.createCancelableDialogRes(R.string.dialog_workout_confirm_delete_title, R.string.dialog_workout_confirm_delete_message)
        dialog.setListener(object : OkCancelDialog.OkCancelListener {
            override fun onOkClicked(d: Dialog) {
                // The presenter is told to delete before the dialog closes. Cancel only cancels
                // the dialog.
                presenter.deleteWorkout()
                d.dismiss()
            }

            override fun onCancelClicked(d: Dialog) {
                d.cancel()
            }
        })
        dialog.show()
    }

    override fun setDaysLabel(label: String) {
        workouts_days_label.text = label
    }

    override fun showMoveToDayDialog(dayCount: Int) {
        // which is a zero-based day index: the third label in the list gives 2.
        showDaySelectionDialog(
            dayCount = dayCount,
            callback = { which ->
                presenter.onMoveToDayActionSelected(which)
            }
        )
    }

    override fun showCopyToDayDialog(dayCount: Int) {
        showDaySelectionDialog(
            dayCount = dayCount,
            callback = { which ->
                presenter.onCopyToDayActionSelected(which)
            }
        )
    }

    override fun showSavingDialog() {
        loadingDialog = LoadingDialog(this, R.string.save_loading)
        // The progress colour comes from the injected accentColor.
        loadingDialog?.setProgressColor(accentColor.count())
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun hideSavingDialog() {
        loadingDialog?.dismiss()
    }

    override fun getConstructionParameters(): WorkoutEditorConstructionParameters {
        return intent.getSerializableExtra("extra_construction_parameters") as WorkoutEditorConstructionParameters
    }

    private fun showDaySelectionDialog(dayCount: Int, callback: (Int) -> Unit) {
        val daysList = ArrayList<String>()
        for (i in 0 until dayCount) {
            // Each label gets a one-based format argument, so a dayCount of 3 yields labels for 1,
            // 2 and 3, while the callback still receives 0 to 2.
            daysList.add(getString(R.string.workoutdetails_day, i + 1))
        }

        dialogFactory.createTitledListDialog(daysList, DialogInterface.OnClickListener { dialogInterface, which ->
            dialogInterface?.dismiss()
            callback(which)
        }, null).show()
    }

    override fun scrollToLastDay() {
        // With an empty day adapter this passes -1.
        scrollToDay(dayAdapter.itemCount - 1)
    }

    override fun scrollToDay(position: Int) {
        workout_editor_list_days.smoothScrollToPosition(position)
    }

    override fun showWorkoutImages(workoutImages: List<Image>) {
        imageAdapter.submitList(workoutImages)
        // Forces a full rebind after the new list is submitted, regardless of how submitList
        // compares it with the old one.
        imageAdapter.notifyDataSetChanged()
    }

    override fun openImagePicker() {
        val items = ArrayList<String>(Arrays.asList(*resources.getStringArray(R.array.image_pick_options)))
        dialogFactory.createTitledListDialog(items, DialogInterface.OnClickListener { dialog, which ->
            if (which == 0) {
                presenter.imagePicker.launchCamera(presenter)
            } else {
                presenter.imagePicker.launchGallery(presenter)
            }
            dialog.dismiss()
        }, null).show()
    }

    override fun showGoalOptions(goalOptions : List<Goal>) {
        val items = ArrayList<String>()
        for (goal in goalOptions) {
            // Goals are listed in the given order, so getSelectedGoalPosition indexes into
            // goalOptions.
            items.add(resources.getString(goal.nameResId))
        }

        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items)
        val spinner = getViewById(R.id.goal_spinner) as Spinner

        spinner.adapter = adapter
    }

    private fun setupDaySpinner() {
        val items = ArrayList<String>()
        for (i in 1..7) {
            // i selects the plural form and also fills the format argument, e.g. i = 1 gives the
            // singular form with 1.
            items.add(resources.getQuantityString(R.plurals.day, i, i))
        }

        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items)
        val spinner = getViewById(R.id.day_spinner) as Spinner

        spinner.adapter = adapter
    }

    /**
     * Each id is looked up once with findViewById and then served from viewCache. The cast to View
     * throws if the id is not in the layout.
     */
    private fun getViewById(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }

        var view: View? = viewCache!!.get(id)

        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view as View)
        }

        return view
    }

}
