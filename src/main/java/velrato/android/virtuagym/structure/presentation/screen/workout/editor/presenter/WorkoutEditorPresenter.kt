/*
 * Runs the workout editor screen. It loads a plan definition together with its activities grouped
 * by day, fills the form, day tabs and the selected day's list, and writes the user's edits back
 * through the injected interactors and stores. onCreate starts the load, and
 * PlanDefinitionLoadedFunction sets planDefinitionLoaded when it completes; onFinishClicked does
 * nothing until then. Checking list items opens an action mode through modifyModePresenter, and
 * its callbacks (checkAll, copy, move, delete, link, unlink) act on selector's items. Day edits
 * change the shared state held in daysInteractor and then redraw from it. Every lateinit field
 * must be assigned before onCreate runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter

import android.content.Intent
import android.graphics.Bitmap
import velrato.android.common.AnalyticsTracker
import velrato.android.common.structure.data.bitmap.BitmapResizer
import velrato.android.common.structure.data.logging.Logger
import velrato.android.common.structure.data.logging.ErrorLogger
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries
import velrato.android.common.structure.domain.model.activity.Exercise
import velrato.android.common.structure.domain.model.activity.factory.ExerciseSetProvider
import velrato.android.common.structure.domain.model.activitydetails.ActivitySaver
import velrato.android.common.structure.domain.model.plandefinition.Difficulty
import velrato.android.common.structure.domain.model.plandefinition.Goal
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition
import velrato.android.common.structure.domain.tooltip.TooltipController as TooltipItem
import velrato.android.common.structure.presentation.transition.TransitionAnimation
import velrato.android.common.structure.presentation.image.ImageUploader
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.common.structure.presentation.resources.ResourceProvider
import velrato.android.common.structure.presentation.selection.Selectable
import velrato.android.common.structure.presentation.selection.SelectableList
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager
import velrato.android.common.structure.data.RxUtils
import velrato.android.ui.activity.presentation.widget.activity.listitem.LinkInteractorType
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivityGroup
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityItem
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.WorkoutEditorEvents
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.ActivityDataMapperHolder
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.DayStore
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.EditorImageItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.EditorParams
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.ItemSelection
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivity
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.LinkedActivityGroup as LinkedActivityGroupItem
import velrato.android.common.structure.presentation.selection.Selectable as SelectableEditorItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.SelectionUtils
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.WorkoutDaysLoader
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.WorkoutEditorInteractor
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.AddDayItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorDayListItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorView
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode.ModifyModeCallback
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.actionmode.ModifyModePresenter
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker
import rx.Observable
import android.os.Bundle
import rx.android.schedulers.AndroidSchedulers
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.ui.activity.presentation.screen.activity.browser.BrowserMode
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.DayMenuAction
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb
import rx.Single
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func2
import rx.subscriptions.CompositeSubscription
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Implements ModifyModeListener so the action mode's buttons call back into the methods here, and
 * ImagePicker.ActivityLauncher so the image picker can start its activities through the view.
 */
class WorkoutEditorPresenter : ModifyModeCallback.ModifyModeListener, ImagePicker.ActivityLauncher {

    /**
     * Taken from the view in onCreate. It supplies the plan's local id, startDayMillis for the
     * detail screen, and optional prefilled goal and difficulty.
     */
    lateinit var constructionParameters: EditorParams

    lateinit var view: WorkoutEditorView

    lateinit var model: WorkoutEditorInteractor

    lateinit var navigator: Navigator

    lateinit var tooltipPresenter: TooltipManager

    lateinit var resourceRetriever: ResourceProvider

    lateinit var modifyModePresenter: ModifyModePresenter

    /**
     * Shared day state: dayListItems (the day tabs, followed by an AddDayItem), daysMap,
     * listItemsByDay and selectedDayIndex. Most methods here both read and change it.
     */
    lateinit var daysInteractor: DayStore

    lateinit var activityFactory: ExerciseSetProvider

    lateinit var activityDataMapper: ActInstRxQueries

    lateinit var activityInfoDataMapper: ActivitySaver

    lateinit var linkInteractor: LinkInteractorType

    lateinit var retrieveInteractor: WorkoutDaysLoader

    /**
     * Holds the workout images shown by the view. A bitmap picked here is stored as an item's
     * localThumbnail, and nextImageId numbers new items.
     */
    lateinit var workoutImagesInteractor: ItemSelection

    lateinit var imagePicker: ImagePicker

    lateinit var imageUploader: ImageUploader

    lateinit var editorEvents: WorkoutEditorEvents

    lateinit var activityDataMapperHolder: ActivityDataMapperHolder

    lateinit var selectionLinkableValidator: SelectionUtils

    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Collects the Rx subscriptions made by the methods in this class.
     */
    val subscriptions = CompositeSubscription()
    /**
     * Receives the errors from the image upload, the plan save and deleting activities.
     */
    val onError = ErrorLogger()
    /**
     * Stays false until PlanDefinitionLoadedFunction has filled the form; onFinishClicked checks
     * it before saving.
     */
    var planDefinitionLoaded = false

    /**
     * Assigned only by PlanDefinitionLoadedFunction. Reading it before that throws
     * UninitializedPropertyAccessException, and saving mutates this object in place.
     */
    lateinit var planDefinition: PlanDefinition

    /** this is a list of goals ordered alphabetically. */
    lateinit var goalsAlphabeticlyOrdered: List<Goal>

    lateinit var bitmapResizer: BitmapResizer

    /**
     * Holds the selected day's list items. setSelectedDay replaces them, and drags, selection,
     * link and unlink all edit this same list.
     */
    lateinit var selector: SelectableList<ListItem>



    /**
     * Starts the editor on its screen: the goal choices, then the plan, its days and its images;
     * the tooltips follow once they are shown.
     */
    fun onCreate(view: WorkoutEditorView) {
        // The view is stored first because everything that follows reads from it or writes to it.
        this.view = view
        constructionParameters = view.getConstructionParameters()
        // goalsAlphabeticlyOrdered must already be set. SavePlanDefinitionAction later indexes
        // this same list with the spinner position.
        view.showGoalOptions(goalsAlphabeticlyOrdered)
        val planDefinitionLocalId = constructionParameters.planDefinitionLocalId
        // Both sources deliver on the main thread, where the loaded function fills the view.
        val load = Single.zip(model.loadPlanDefinition(planDefinitionLocalId),
                retrieveInteractor.getGroupedActivities(planDefinitionLocalId).observeOn(AndroidSchedulers.mainThread()),
                PlanDefinitionLoadedFunction())
        // DelayedTooltipAction ignores the zip's Boolean result; it only waits 400 ms and then
        // shows the tooltips.
        subscriptions.add(RxUtils.subscribeOnSuccess(load, DelayedTooltipAction()))
    }

    /**
     * Listens to the day tabs: a tap on a day selects it, a tap on "add day" adds one.
     */
    fun onResume() {
        // A tapped day first ends any open action mode and then becomes the selected day (see
        // DaySelectedAction).
        subscriptions.add(WorkoutEditorEvents.subscribeDayItemClicked(DaySelectedAction()))
        // Adds a new last day and selects it.
        subscriptions.add(WorkoutEditorEvents.subscribeAddDayItemClicked(Action1<kotlin.Unit> { addDay() }))
    }

    /**
     * A picked image (camera or gallery) or activities added from the activity browser.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Picker request codes are checked first, so a picker code equal to REQUEST_ADD_ACTIVITIES
        // would be handled by the picker.
        if (ImagePicker.isPickerRequest(requestCode)) {
            imagePicker.onActivityResult(requestCode, resultCode, data, ImageListener())
        } else if (requestCode == REQUEST_ADD_ACTIVITIES) {
            // The result code is not checked: any return from the activity browser reloads the
            // days from storage.
            loadDays()
        }
    }

    /**
     * Saves the workout, uploading a newly picked image first; the screen closes once saved.
     */
    fun onFinishClicked() {
        // Until the plan has loaded there is nothing to save, and the screen stays.
        if (!planDefinitionLoaded) {
            return
        }
        // The dialog is closed by SavePlanDefinitionAction's callbacks or by the upload's error
        // handler.
        view.showSavingDialog()
        // The name is read now, before any upload starts.
        val save = SavePlanDefinitionAction(view.getWorkoutName())
        // Only an image that is both selected and holds a localThumbnail is uploaded. Otherwise
        // the plan keeps its current imageUrl.
        val picked = workoutImagesInteractor.images.firstOrNull { it.selected && it.localThumbnail != null }
        if (picked != null) {
            // The thumbnail is shrunk again by BitmapResizer before it is uploaded.
            val upload = RxUtils.applySchedulers(imageUploader.upload(BitmapResizer.resize(picked.localThumbnail)))
            // On success NameSubscriber stores the returned string as imageUrl and then runs the
            // save. On failure the dialog closes and nothing is saved.
            subscriptions.add(upload.subscribe(NameSubscriber(this, save), Action1<Throwable> {
                view.hideSavingDialog()
                onError.call(it)
            }))
        } else {
            save.invoke()
        }
    }

    fun openSavedWorkoutDetailScreen() {
        // Needs a loaded plan with a non-null localId, or this throws. The start day comes from
        // startDayMillis.
        navigator.openWorkoutDetail(planDefinition.localId!!, Timestamp.fromMillis(constructionParameters.startDayMillis))
    }

    /**
     * Moves an activity (or group) in the day's list while it is dragged.
     */
    fun onItemMoved(fromPosition: Int, toPosition: Int) {
        val items = selector.items
        // Positions outside the list are ignored, so a stale drag event leaves the list unchanged.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= items.size || toPosition >= items.size) {
            return
        }
        // Example: [A, B, C] moved from 0 to 2: removeAt(0) returns A and leaves [B, C]; add(2, A)
        // gives [B, C, A].
        items.add(toPosition, items.removeAt(fromPosition))
        // Only the view is updated here; the new order is written to storage in onDragStopped.
        view.notifyActivityMoved(fromPosition, toPosition)
    }

    /**
     * Stores the new order once the drag ends.
     */
    fun onDragStopped() {
        // ActivityOrderUpdater ignores its argument. It splits groups into their activities and
        // numbers them from 1 in list order, so [A, Group(B, C), D] becomes A=1, B=2, C=3, D=4.
        val update = ActivityOrderUpdater(selector.items).call(emptyList())
        subscriptions.add(RxUtils.subscribeIgnoringResult(RxUtils.applySchedulers(update)))
    }

    fun onItemChecked(group: LinkedActivityGroupItem, checked: Boolean) {
        // A group's checkbox goes through the same select and deselect path as a single activity.
        onItemSelectionChanged(group, checked)
    }

    fun onActivityItemClicked(item: LinkedActivity) {
        openActivityDetail(item)
    }

    fun onActivityItemChecked(item: LinkedActivity, checked: Boolean) {
        if (checked) {
            selectItem(item)
        } else {
            deselectItem(item)
        }
    }

    fun onGroupItemClicked(group: LinkedActivityGroupItem, position: Int) {
        // position indexes the group's activities, so it must lie within group.activities.
        openActivityDetail(group.activities[position])
    }

    fun onOverflowClicked() {
        // Every DayMenuAction value is offered.
        view.showDayOptionsDialog(DayMenuAction.values().toList())
    }

    /**
     * Opens the activity browser to add activities to the selected day of this workout.
     */
    fun onAddActivityClicked() {
        val flowData = Bundle()
        // The browser gets the plan's local id and the selected day's id. Its result comes back
        // under REQUEST_ADD_ACTIVITIES and triggers loadDays.
        flowData.putLong("extra_plan_definition_local_id", constructionParameters.planDefinitionLocalId)
        flowData.putInt("extra_plan_definition_day_id", daysInteractor.getSelectedDayId())
        val intent = ActivityBrowserActivity.createIntent(navigator.activity, BrowserMode.WORKOUT, flowData, null)
        navigator.startActivityForResultWithTransition(intent, REQUEST_ADD_ACTIVITIES, null)
    }

    fun onDeleteClicked() {
        view.showDeleteConfirmationDialog()
    }

    fun deleteWorkout() {
        deleteDefinition()
    }

    /**
     * Duplicates the selected day into a new last day, or deletes the selected day with its
     * activities.
     */
    fun onDayOptionSelected(option: DayMenuAction) {
        when (option) {
            DayMenuAction.DUPLICATE_DAY -> {
                // The activities are read before addDay, because addDay makes the new day the
                // selected one; getSelectedDayId below then returns the new day's id.
                val activities = daysInteractor.getSelectedDayActivities()
                addDay()
                val copy = copyActivities(activities, daysInteractor.getSelectedDayId())
                // Once the copies are inserted, the days are reloaded from storage.
                subscriptions.add(RxUtils.subscribeOnSuccess(copy, ReloadDaysAction()))
            }
            DayMenuAction.DELETE_DAY -> {
                val dayActivities = ArrayList<LinkedActivity>()
                // Groups are expanded so that every activity in the day is deleted, not just the
                // top-level items.
                for (item in daysInteractor.getSelectedDayListItems()) {
                    if (item is LinkedActivity) {
                        dayActivities.add(item)
                    } else if (item is LinkedActivityGroupItem) {
                        dayActivities.addAll(item.activities)
                    }
                }
                val delete = RxUtils.applySchedulers(model.deleteActivities(dayActivities))
                // After the delete succeeds, DayDeletedAction removes the day from the local state
                // and redraws.
                subscriptions.add(RxUtils.subscribeOnSuccess(delete) { DayDeletedAction().invoke(it.size) })
            }
        }
    }

    /**
     * Moves the selected activities to the day at the given index (0 = the first day).
     */
    fun onMoveToDayActionSelected(dayIndex: Int) {
        val selected = getSelectedActivities()
        val move = copyActivities(daysInteractor.filterActivitiesByIds(selected), dayIdAt(dayIndex))
                .flatMap(DeleteActivitiesFunction(selected))
        subscriptions.add(RxUtils.subscribeOnSuccess(RxUtils.applySchedulers(move)) { modifyModePresenter.finishActionMode() })
    }

    /**
     * Copies the selected activities to the day at the given index (0 = the first day).
     */
    fun onCopyToDayActionSelected(dayIndex: Int) {
        // Same as a move, but the originals stay in place.
        val copy = copyActivities(daysInteractor.filterActivitiesByIds(getSelectedActivities()), dayIdAt(dayIndex))
        subscriptions.add(RxUtils.subscribeOnSuccess(copy, FinishActionModeAction()))
    }

    private fun dayIdAt(dayIndex: Int): Int {
        // dayIndex counts only WorkoutEditorDayListItem entries and skips the AddDayItem. Example:
        // tabs [Day1 (id 0), Day2 (id 3), Add] with dayIndex 1 give id 3. An index past the last
        // day throws.
        return daysInteractor.dayListItems.filterIsInstance<WorkoutEditorDayListItem>()[dayIndex].dayId
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // Passes the picker's request through the view, so its result comes back in
        // onActivityResult.
        view.startActivityForResult(intent, requestCode)
    }

    override fun checkAll() {
        // After selecting everything, the link and unlink buttons are recomputed and the list is
        // redrawn.
        SelectableList.selectAll(selector.items)
        updateSelection()
        updateLinkState()
        view.refreshActivityList()
    }

    override fun uncheckAll() {
        SelectableList.deselectAll(selector.items)
        updateSelection()
        updateLinkState()
        view.refreshActivityList()
    }

    override fun copy() {
        // Offers only otherDays as targets.
        view.showCopyToDayDialog(daysInteractor.otherDays)
    }

    override fun move() {
        view.showMoveToDayDialog(daysInteractor.otherDays)
    }

    /**
     * Expands each selected group into its activities, following the order of
     * selector.selectedItems.
     */
    fun getSelectedActivities(): List<LinkedActivity> {
        val activities = ArrayList<LinkedActivity>()
        for (item in selector.selectedItems) {
            if (item is LinkedActivity)
                activities.add(item)
            else if (item is LinkedActivityGroupItem) {
                activities.addAll(item.activities)

            }
        }
        return activities
    }

    override fun delete() {
        val onDeleted = Action1<Any> { modifyModePresenter.finishActionMode() }
        // On success the action mode ends; errors go to onError.
        val subscription = model.deleteActivities(getSelectedActivities()).subscribe(onDeleted, Action1<Throwable> { onError.call(it) })
        subscriptions.add(subscription)
    }

    override fun onActionModeFinished() {
        // Clears the selection flags on the current items, then reloads the days from storage.
        SelectableList.deselectAll(selector.items)
        loadDays()
    }

    /**
     * Reloads the plan and the day contents together. Unlike the first load, it does not rebuild
     * the day tabs or the form fields; it hands the fresh data to daysInteractor.setDays and shows
     * the selected day's items.
     */
    fun loadDays() {
        val activityDefinitionLocalId = constructionParameters.planDefinitionLocalId

        val planDefinitionObservable = model.loadPlanDefinition(activityDefinitionLocalId)
        val daysObservable = retrieveInteractor.getGroupedActivities(activityDefinitionLocalId)

        val loadSubscription = Single.zip(planDefinitionObservable, daysObservable,
                Func2<PlanDefinition, LinkedHashMap<Int, List<ListItem>>, Boolean> { planDefinition, daysMap ->
                    daysInteractor.setDays(daysMap, planDefinition.sections)
                    setSelectedDay(daysInteractor.getSelectedDayListItems())
                    true
                })

        subscriptions.add(RxUtils.subscribeIgnoringResult(RxUtils.applySchedulers(loadSubscription)))
    }

    /**
     * Selects the given day tab by its index in dayListItems, then updates the title, the tabs and
     * the activity list.
     */
    fun deleteDay(dayItem: WorkoutEditorDayListItem) {
        daysInteractor.setSelectedDay(daysInteractor.dayListItems.indexOf(dayItem))
        val dayListItems = daysInteractor.dayListItems
        updateDayTitle()
        view.showDayItems(dayListItems)
        setSelectedDay(daysInteractor.getSelectedDayListItems())
    }

    fun updateDayTitle() {
        // selectedDayIndex counts from 0, so index 2 passes 3 into R.string.workoutdetails_day.
        val dayIndex = daysInteractor.selectedDayIndex + 1
        val dayName = resourceRetriever.getFormattedInt(R.string.workoutdetails_day, dayIndex)
        view.setDaysLabel(dayName)
    }

    fun setSelectedDay(observable: List<ListItem>) {
        // The selector gets the list before the view shows it, so selection and drags work on the
        // same items.
        selector.setItems(observable)
        // An empty day shows the no-content state instead of the list.
        if(observable.isNotEmpty())
            showOnScreen(observable)
        else
            hideAll()
    }

    private fun showOnScreen(dayItems: List<ListItem>) {
        view.hideLoader()
        view.hideNoContent()
        view.showActivityList()
        view.showActivityItems(dayItems)
    }

    private fun hideAll() {
        view.hideLoader()
        view.hideActivityList()
        view.showNoContent()
    }

    fun addDay() {
        // The item at lastDayIndex must be a WorkoutEditorDayListItem, otherwise this cast throws.
        val currentDay = daysInteractor.dayListItems[daysInteractor.lastDayIndex] as WorkoutEditorDayListItem
        // The new day's id is one more than the last day's id; a last id of 4 gives 5.
        val nextDayId = currentDay.dayId + 1

        val lastday = daysInteractor.dayListItems[daysInteractor.lastDayIndex] as WorkoutEditorDayListItem
        val item = WorkoutEditorDayListItem(nextDayId, lastday.dayNumber + 1)
        // The new day gets empty entries in both maps, so later lookups by its id find a list.
        daysInteractor.daysMap.put(nextDayId, ArrayList())
        daysInteractor.listItemsByDay.put(nextDayId, ArrayList())
        // the new day goes before the trailing "add day" item
        val position = daysInteractor.dayListItems.size - 1
        // Example: [Day1, Day2, Add] has size 3, so the new day goes in at 2, giving [Day1, Day2,
        // Day3, Add], and that day is selected.
        daysInteractor.dayListItems.add(position, item)
        daysInteractor.setSelectedDay(position)
        updateDayTitle()
        view.showDayItems(daysInteractor.dayListItems)
        setSelectedDay(daysInteractor.getSelectedDayListItems())
        view.scrollToLastDay()
    }

    fun selectItem(selected: SelectableEditorItem) {
        // Marks the item, redraws, and dismisses the checkbox tooltip. It then tells
        // modifyModePresenter whether every item is selected, recomputes the link buttons, and
        // opens the action mode only if none is active yet.
        SelectableList.selectItem(selected)
        view.refreshActivityList()
        tooltipPresenter.dismissTooltip("workout_edit_checkbox")
        when {
            selector.allSelected() -> modifyModePresenter.checkAll()
            else -> modifyModePresenter.uncheckAll()
        }
        updateSelection()
        updateLinkState()

        if (!modifyModePresenter.isActionModeActive) {
            modifyModePresenter.startActionMode(this)
        }
    }

    fun deselectItem(selected: SelectableEditorItem) {
        SelectableList.deselectItem(selected)
        view.refreshActivityList()
        updateSelection()
        updateLinkState()
        // Deselecting the last selected item closes the action mode.
        if (selector.noneSelected()) {
            modifyModePresenter.finishActionMode()
        }
    }

    private fun updateSelection() {
        val selectedItems = selector.selectedItems
        // Link is offered only when SelectionUtils.canMergeSelection accepts the current
        // selection.
        if (SelectionUtils.canMergeSelection(selectedItems))
            modifyModePresenter.showLink()
        else
            modifyModePresenter.hideLink()
    }

    private fun updateLinkState() {
        val selectedItems = selector.selectedItems
        // Unlink is offered when the selection contains a linked activity.
        if (SelectionUtils.containsLinkedActivity(selectedItems))
            modifyModePresenter.showUnlink()
        else
            modifyModePresenter.hideUnlink()
    }

    /**
     * Opens the activity detail screen for this activity in read-only mode, with the weights not
     * editable.
     */
    fun openActivityDetail(dayItem: LinkedActivity) {
        val localId = dayItem.localId
        val activityDefinitionRemoteId = dayItem.activityDefinitionRemoteId
        val context = navigator.activity

        Logger.log("ActivityDetail")
        Logger.log(localId.toString())
        Logger.log(activityDefinitionRemoteId.toString())
        val intent = Intent(context, ActivityDetailActivity::class.java)
        intent.putExtra("extra_activity_local_id", localId)
        intent.putExtra("extra_activity_definition_remote_id", activityDefinitionRemoteId)
        intent.putExtra("extra_read_only", true)
        intent.putExtra("weights_editable", false)
        navigator.startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT)
    }


    /**
     * Builds copies of the activities for the target day, adds them to that day's in-memory list,
     * renumbers that list, and returns a Single that inserts only the copies.
     */
    fun copyActivities(activities: List<Exercise>, toDayId: Int): Single<Int> {
        val copies = ArrayList<Exercise>()
        for (activity in activities) {
            // Every activity needs a planDefinitionLocalId. A null one throws here, before any
            // Single is created.
            val activityDefinitionLocalId = activity.planDefinitionLocalId ?: throw NullPointerException()
            copies.add(activityFactory.createCopy(activity, activityDefinitionLocalId, toDayId))
        }
        // The day's list is changed in place, so the local state includes the copies even before
        // the insert completes.
        val list = daysInteractor.getActivitiesForDay(toDayId) as MutableList<Exercise>
        list.addAll(copies)
        var position = 0
        // Counts run from 1 across the whole day. Example: a day with 2 activities plus 3 copies
        // ends with counts 1 to 5, and the copies get 3, 4 and 5.
        for (recordedActivity in list) {
            recordedActivity.setCount(++position)
        }
        return RxUtils.applySchedulers(ActInstRxQueries.insertAll(copies))
    }

    /**
     * Matches by identity (===) and returns the goal's position in goalsAlphabeticlyOrdered. A
     * goal not found gives 0, the first option.
     */
    fun goalIndex(goal: Goal): Int {
        var position = 0
        for (option in goalsAlphabeticlyOrdered) {
            if (option === goal) {
                return position
            }
            position++
        }
        return 0
    }

    fun difficultyIndex(difficulty: Difficulty): Int {
        // The difficulty's id is used as the spinner position, with negative ids clamped to 0.
        return Math.max(0, difficulty.id)
    }

    fun deleteDefinition() {
        // Works on model.planDefinition, not on this class's planDefinition. The view closes once
        // the update-or-delete succeeds.
        val subscription = PlanDefinitionDb.updateOrDelete(model.planDefinition)
        subscriptions.add(RxUtils.subscribeOnSuccess(subscription) { view.closeAfterWorkoutDeleted() })
    }

    fun onItemSelectionChanged(selected: LinkedActivityGroupItem, isSelected: Boolean) {
        if (isSelected) {
            selectItem(selected)
        } else {
            deselectItem(selected)
        }
    }

    /**
     * Merges the items whose isSelectable() is true into one new group, links the group's
     * activities in sequence, and then rewrites the order of the whole day.
     */
    override fun link() {
        val items = selector.items
        val nonGroupedItems = ArrayList<ListItem>()
        val groupedItems = ArrayList<LinkedActivity>()
        var index = 0
        var firstGroupedItemPosition = -1
        // selected activities are merged into one group placed where the first selected item was
        for (item in items) {
            if (item is Selectable && item.isSelectable()) {
                if (item is LinkedActivity || item is LinkedActivityGroupItem) {
                    // Remembers the list position of the first merged item, where the new group
                    // will go.
                    if (firstGroupedItemPosition == -1) {
                        firstGroupedItemPosition = index
                    }
                    when {
                        item is LinkedActivity -> groupedItems.add(item)
                        // Existing groups are dissolved into the new group rather than nested
                        // inside it.
                        item is LinkedActivityGroupItem -> groupedItems.addAll(item.activities)
                    }
                } else {
                    nonGroupedItems.add(item)
                }
            } else {
                nonGroupedItems.add(item)
            }
            index++
        }
        val linkedActivityGroupItem = LinkedActivityGroupItem(groupedItems)
        when {
            // Example: [A, B*, C, D*] leaves [A, C] with the first position 1, giving [A, G(B, D),
            // C]. For [A, B*, C*] the position 1 is not less than the size 1, so the group is
            // appended: [A, G(B, C)].
            firstGroupedItemPosition < nonGroupedItems.size -> nonGroupedItems.add(firstGroupedItemPosition, linkedActivityGroupItem)
            else -> nonGroupedItems.add(linkedActivityGroupItem)
        }
        // The selector's own list is replaced in place, so the selection and the view see the new
        // order.
        items.clear()
        items.addAll(nonGroupedItems)

        // every activity except the last one gets linked to the next one
        val observables = ArrayList<Single<Boolean>>()
        for (i in 0 until groupedItems.size - 1) {
            val current = groupedItems[i]
            // Activities that are already linked are skipped. With 3 activities, those at 0 and 1
            // get linked, and the last is never linked here.
            if (!current.isLinked) {
                // The cast requires each activity to be a LinkedActivityItem.
                observables.add(linkInteractor.link(current as LinkedActivityItem))
            }
        }
        // Only after every link succeeds does ActivityOrderUpdater rewrite the order of the whole
        // list.
        val subscription = RxUtils.zipSingles(observables).flatMap(ActivityOrderUpdater(items))
        subscriptions.add(RxUtils.subscribeOnSuccess(subscription) {
            view.refreshActivityList()
            modifyModePresenter.finishActionMode()
        })
    }

    override fun unlink() {
        val items = selector.items
        val updatedList = ArrayList<ListItem>()
        val selectedLinks = ArrayList<LinkedActivity>()
        for (listItem in items) {
            if (listItem is LinkedActivityGroup) {
                if (listItem is Selectable) {
                    // A group whose isSelectable() is true is replaced by its own activities, at
                    // the group's position and in the group's order.
                    if (listItem.isSelectable()) {
                        val grouped = listItem.activities
                        selectedLinks.addAll(grouped)
                        updatedList.addAll(grouped)
                    } else {
                        updatedList.add(listItem)
                    }
                } else {
                    updatedList.add(listItem)
                }
            } else {
                updatedList.add(listItem)
            }
        }
        items.clear()
        items.addAll(updatedList)

        val observables = ArrayList<Single<Boolean>>()
        for (item in selectedLinks) {
            // Only activities that are still linked are unlinked, including the last one of a
            // group if it is linked.
            if (item.isLinked) {
                observables.add(linkInteractor.unlink(item))
            }
        }
        // No order update follows, because dissolving a group keeps its activities in the same
        // sequence that ActivityOrderUpdater would write.
        val subscription = RxUtils.zipSingles(observables)
        subscriptions.add(RxUtils.subscribeOnSuccess(subscription) {
            view.refreshActivityList()
            modifyModePresenter.finishActionMode()
        })
    }

    companion object {
        /**
         * The activity browser's request code, under which added activities come back.
         */
        const val REQUEST_ADD_ACTIVITIES = 1
    }

    /**
     * Used after a day is duplicated; it ignores the inserted count and reloads everything.
     */
    inner class ReloadDaysAction : (Int) -> Unit {
        override fun invoke(result: Int) {
            loadDays()
        }
    }

    inner class DayDeletedAction : (Int) -> Unit {
        /**
         * Removes the selected day from both maps and from the tabs, then selects a remaining day
         * and redraws.
         */
        override fun invoke(deleted: Int) {
            val days = daysInteractor
            val selectedDayId = days.getSelectedDayId()
            days.listItemsByDay.remove(selectedDayId)
            days.daysMap.remove(selectedDayId)
            days.dayListItems.removeAt(days.selectedDayIndex)
            // Keeps the index from going past lastDayIndex, so deleting the final day selects a
            // day before it.
            days.selectedDayIndex = Math.min(days.selectedDayIndex, days.lastDayIndex)
            // renumber the remaining days
            var dayNumber = 0
            for (dayItem in days.dayListItems.filterIsInstance<WorkoutEditorDayListItem>()) {
                // Only dayNumber changes; the day ids stay as they were, and those ids are the
                // keys into the maps.
                dayItem.dayNumber = ++dayNumber
            }
            days.setSelectedDay(days.selectedDayIndex)
            updateDayTitle()
            view.showDayItems(daysInteractor.dayListItems)
            setSelectedDay(daysInteractor.getSelectedDayListItems())
        }
    }

    inner class PlanDefinitionLoadedFunction : Func2<PlanDefinition, LinkedHashMap<Int, List<ListItem>>, Boolean> {
        /**
         * Runs when both the plan and the grouped days have arrived. It rebuilds the images, the
         * day tabs and the form, and marks the plan as loaded.
         */
        override fun call(planDefinition: PlanDefinition, items: LinkedHashMap<Int, List<ListItem>>): Boolean {
            this@WorkoutEditorPresenter.planDefinition = planDefinition
            view.showWorkoutImages(workoutImagesInteractor.loadImages(planDefinition.imageUrl))

            val days = daysInteractor
            days.setDays(items, planDefinition.sections)
            // The tabs are rebuilt from scratch on each call.
            days.dayListItems.clear()
            if (days.listItemsByDay.isEmpty()) {
                // With no days, a single tab with id 0 and number 1 is shown, passing true as its
                // third argument.
                days.dayListItems.add(WorkoutEditorDayListItem(0, 1, true))
            } else {
                var index = 0
                for ((dayId, _) in days.listItemsByDay) {
                    // Tab numbers count from 1 in the order of listItemsByDay, and the tab at
                    // selectedDayIndex gets true as its third argument.
                    days.dayListItems.add(WorkoutEditorDayListItem(dayId, index + 1, index == days.selectedDayIndex))
                    index++
                }
            }
            // The AddDayItem always ends the list, and addDay depends on that to insert a new day
            // before it.
            days.dayListItems.add(AddDayItem())
            // The first day is selected each time this runs.
            days.setSelectedDay(0)

            view.setToolbarTitle(resourceRetriever.getString(R.string.workout_editor_title_edit))
            view.setWorkoutName(planDefinition.name)
            view.setWorkoutDescription(planDefinition.description)
            view.setSelectedLevelPosition(difficultyIndex(planDefinition.difficulty))
            view.setSelectedGoalPosition(goalIndex(planDefinition.goal))
            // A daysPerWeek of 1 to 7 maps to position daysPerWeek - 1, so 3 gives 2; any other
            // value gives 0. SavePlanDefinitionAction applies the reverse mapping.
            val frequencyIndex = when (planDefinition.daysPerWeek) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                6 -> 5
                7 -> 6
                else -> 0
            }
            view.setSelectedDayCountPosition(frequencyIndex)
            updateDayTitle()
            view.showDayItems(daysInteractor.dayListItems)
            setSelectedDay(daysInteractor.getSelectedDayListItems())

            // Prefilled values replace the plan's goal and difficulty in the view only, falling
            // back to GAIN_MUSCLE and NOVICE.
            if (constructionParameters.hasPrefilledValues) {
                val goal = constructionParameters.prefilledGoal ?: Goal.GAIN_MUSCLE
                val difficulty = constructionParameters.prefilledDifficulty ?: Difficulty.NOVICE
                view.setSelectedLevelPosition(difficultyIndex(difficulty))
                view.setSelectedGoalPosition(goalIndex(goal))
            }
            // Set last, so onFinishClicked cannot save a form that is only partly filled.
            planDefinitionLoaded = true
            return true
        }
    }

    inner class DelayedTooltipAction : (Any) -> Unit {
        override fun invoke(result: Any) {
            // Emits one tick after 400 ms, which then shows the tooltips.
            val timer = Observable.timer(400, TimeUnit.MILLISECONDS).take(1)
            val subscription = RxUtils.subscribeOnNext(RxUtils.applySchedulersToObservable(timer), TooltipAction())
            subscriptions.add(subscription)
        }
    }

    inner class TooltipAction : () -> Unit {
        override fun invoke() {
            val provider = TooltipProvider()
            // The tooltips are fetched from the view at the moment they are shown.
            tooltipPresenter.showNext(provider, "workout_list")
        }
    }

    inner class TooltipProvider : TooltipManager.TooltipProvider {
        override fun getTooltips(): ArrayList<TooltipItem> =
            view.getTooltips()
    }

    inner class ImageListener : ImagePicker.ImageListener {
        override fun onImageSelected(bitmap: Bitmap) {
            var resizedBitmap = bitmap
            // Caps the longer side at 2048 while keeping the aspect ratio. A 3000x4000 portrait
            // image gives ratio 0.75 and becomes 1536x2048; a 4096x1024 landscape image becomes
            // 2048x512.
            val maxSize = 2048

            val height = resizedBitmap.height
            val width = resizedBitmap.width

            // Square images take the landscape branch. A side of exactly 2048 still goes through
            // scaling, to the same size.
            if (height > width) {
                // portrait
                if (resizedBitmap.height < maxSize) {
                    // size is already perfect
                } else {
                    val scaleRatio = width / height.toFloat()

                    val scaledWidth = Math.round(scaleRatio * maxSize)
                    val scaledHeight = maxSize
                    // Passing false for the filter flag scales without bilinear filtering.
                    resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, scaledWidth, scaledHeight, false)
                }
            } else {
                // landscape
                if (resizedBitmap.width < maxSize) {
                    // size is already perfect
                } else {
                    val scaleRatio = height / width.toFloat()

                    val scaledWidth = maxSize
                    val scaledHeight = Math.round(scaleRatio * maxSize)
                    resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, scaledWidth, scaledHeight, false)
                }
            }
            // a picked bitmap replaces the previously picked one
            val workoutImage = workoutImagesInteractor.images.firstOrNull { it.localThumbnail != null }
            if (workoutImage != null) {
                workoutImage.localThumbnail = resizedBitmap
                workoutImage.selected = true
            } else {
                val selectableImage = EditorImageItem(
                        workoutImagesInteractor.nextImageId,
                        null,
                        resizedBitmap)
                workoutImagesInteractor.nextImageId++
                val previousIndex = workoutImagesInteractor.images.size - 1
                // The new item goes in before the list's last entry; [R1, R2, X] becomes [R1, R2,
                // new, X].
                workoutImagesInteractor.images.add(previousIndex, selectableImage)
                workoutImagesInteractor.selectImage(selectableImage)
            }

            view.showWorkoutImages(workoutImagesInteractor.images)
        }

        override fun onError() {
        }
    }

    inner class FinishActionModeAction : (Int) -> Unit {
        override fun invoke(result: Int) {
            modifyModePresenter.finishActionMode()
        }
    }

    /**
     * Ignores the upstream value and returns the deletion of the activities it was given.
     */
    inner class DeleteActivitiesFunction(private val activities: List<LinkedActivity>) : Func1<Any, Single<*>> {
        override fun call(o: Any): Single<*> {
            return model.deleteActivities(activities)
        }
    }

    /**
     * Compares goals by the strings resourceRetriever returns for their name resources, using
     * String comparison.
     */
    inner class GoalNameComparator : Comparator<Goal> {
        override fun compare(goal: Goal, otherGoal: Goal): Int {
            return compareValues(resourceRetriever.getString(goal.nameResId), resourceRetriever.getString(otherGoal.nameResId))
        }
    }

    class ActivityPresenterStub : Action1<Any> {
        override fun call(t: Any) {

        }
    }

    /**
     * Its argument is ignored, so it works both when called directly (onDragStopped) and inside
     * flatMap after linking. It returns one order update per activity, zipped together.
     */
    inner class ActivityOrderUpdater(private val selected: List<ListItem>) : Func1<List<Boolean>, Single<List<Int>>> {
        override fun call(booleans: List<Boolean>): Single<List<Int>> {
            val activities = ArrayList<LinkedActivity>()
            for (b in selected) {
                if (b is LinkedActivity) {
                    activities.add(b)
                } else if (b is LinkedActivityGroupItem) {
                    activities.addAll(b.activities)
                }
            }

            val orderObservables = ArrayList<Single<Int>>()
            var order = 0
            for (activity in activities) {
                val activityLocalId = activity.localId
                // Orders start at 1 and follow the list, with groups expanded in place.
                orderObservables.add(activityInfoDataMapper.updateOrder(activityLocalId, ++order))
            }
            return RxUtils.zipSingles(orderObservables)
        }
    }

    /**
     * A nested, non-inner class, so it takes the presenter explicitly. It writes the upload's
     * string result as imageUrl and then runs onDone.
     */
    class NameSubscriber(private val outer: WorkoutEditorPresenter, private val onDone: () -> Unit) : Action1<String> {
        override fun call(t: String) {
            outer.planDefinition.imageUrl = t
            onDone()
        }
    }

    /**
     * Runs onDone whatever value arrives.
     */
    class DoneSubscriber(private val onDone: () -> Unit) : Action1<Any> {
        override fun call(o: Any) {
            onDone()
        }
    }

    /**
     * Copies the form's values into planDefinition and saves it. On success the view closes and
     * opens the workout detail; on failure the dialog closes and the error is passed to onError.
     */
    inner class SavePlanDefinitionAction(private val name: String) : () -> Unit {
        override fun invoke() {
            planDefinition.name = name
            planDefinition.description = view.getWorkoutDescription()
            val goalPosition = view.getSelectedGoalPosition()
            // The position indexes goalsAlphabeticlyOrdered, the list given to showGoalOptions, so
            // the two must match. A position outside the list throws.
            planDefinition.goal = goalsAlphabeticlyOrdered[goalPosition]
            // Positions 0 to 4 map to NOVICE through EXPERT; any other position gives NOVICE.
            planDefinition.difficulty = when (view.getSelectedLevelPosition()) {
                0 -> Difficulty.NOVICE
                1 -> Difficulty.BEGINNER
                2 -> Difficulty.INTERMEDIATE
                3 -> Difficulty.ADVANCED
                4 -> Difficulty.EXPERT
                else -> Difficulty.NOVICE
            }
            // daysPerWeek is the position plus 1, so positions 0 to 6 give 1 to 7; any other
            // position gives 1.
            planDefinition.daysPerWeek = when (view.getSelectedDayCountPosition()) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                else -> 1
            }
            val saveSingle = model.savePlanDefinition(planDefinition)
            val subscription = RxUtils.applySchedulers(saveSingle).subscribe(Action1<Any> {
                view.hideSavingDialog()
                view.closeAndOpenWorkoutDetail()
            }, Action1<Throwable> {
                view.hideSavingDialog()
                onError.call(it)
            })
            subscriptions.add(subscription)
        }
    }

    inner class AddDayAction : Action1<Any> {
        override fun call(o: Any) {
            // Wraps addDay as an Action1 and ignores the value it receives.
            addDay()
        }
    }

    inner class DaySelectedAction : Action1<WorkoutEditorDayListItem> {
        override fun call(dayItem: WorkoutEditorDayListItem) {
            // The action mode is closed before the day changes, so it does not stay open over
            // another day's list.
            modifyModePresenter.finishActionMode()
            deleteDay(dayItem)
        }
    }

    class RefreshAction(private val outer: WorkoutEditorPresenter) : (Any) -> Unit {
        override fun invoke(o: Any) {
            // Ignores the value and only closes the action mode.
            outer.modifyModePresenter.finishActionMode()
        }
    }

}
