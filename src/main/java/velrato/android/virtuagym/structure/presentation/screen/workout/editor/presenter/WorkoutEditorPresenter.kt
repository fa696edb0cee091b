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
import velrato.android.common.structure.domain.tooltip.TooltipItem
import velrato.android.common.structure.presentation.transition.TransitionAnimation
import velrato.android.common.structure.presentation.image.ImageUploader
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.common.structure.presentation.resources.ResourceProvider
import velrato.android.common.structure.presentation.selection.Selectable
import velrato.android.common.structure.presentation.selection.SelectableList
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager
import velrato.android.common.structure.data.RxUtils
import velrato.android.ui.activity.presentation.widget.activity.listitem.LinkInteractorType
import velrato.android.ui.activity.presentation.widget.activity.listitem.link.LinkedActivityGroup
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
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.model.LinkedActivityGroupItem
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.model.SelectableEditorItem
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
import rx.Single
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func2
import rx.subscriptions.CompositeSubscription
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class WorkoutEditorPresenter : ModifyModeCallback.Listener, ImagePicker.ActivityLauncher {

    lateinit var constructionParameters: EditorParams

    lateinit var view: WorkoutEditorView

    lateinit var model: WorkoutEditorInteractor

    lateinit var navigator: Navigator

    lateinit var tooltipPresenter: TooltipManager

    lateinit var resourceRetriever: ResourceProvider

    lateinit var modifyModePresenter: ModifyModePresenter

    lateinit var daysInteractor: DayStore

    lateinit var activityFactory: ExerciseSetProvider

    lateinit var activityDataMapper: ActInstRxQueries

    lateinit var activityInfoDataMapper: ActivitySaver

    lateinit var linkInteractor: LinkInteractorType

    lateinit var retrieveInteractor: WorkoutDaysLoader

    lateinit var workoutImagesInteractor: ItemSelection

    lateinit var imagePicker: ImagePicker

    lateinit var imageUploader: ImageUploader

    lateinit var editorEvents: WorkoutEditorEvents

    lateinit var activityDataMapperHolder: ActivityDataMapperHolder

    lateinit var selectionLinkableValidator: SelectionUtils

    lateinit var analyticsTracker: AnalyticsTracker

    val subscriptions = CompositeSubscription()
    val onError = ErrorLogger()
    var planDefinitionLoaded = false

    lateinit var planDefinition: PlanDefinition

    /** this is a list of goals ordered alphabetically. */
    lateinit var goalsAlphabeticlyOrdered: List<Goal>

    lateinit var bitmapResizer: BitmapResizer

    lateinit var selector: SelectableList<ListItem>



    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        view.startActivityForResult(intent, requestCode)
    }

    override fun onSelectAll() {
        selector.selectAll(selector.items)
        updateSelection()
        updateLinkState()
        view.hideSelection()
    }

    override fun onDeselectAll() {
        selector.deselectAll(selector.items)
        updateSelection()
        updateLinkState()
        view.hideSelection()
    }

    override fun onStart() {
        view.showCopyToDayDialog(daysInteractor.otherDays)
    }

    override fun onMoveToDay() {
        view.showMoveToDayDialog(daysInteractor.otherDays)
    }

    fun getSelectedActivities(): List<LinkedActivity> {
        val activities = ArrayList<LinkedActivity>()
        for (item in selector.selectedItems) {
            // Groups contribute each of their activities, so the result is a flat list.
            if (item is LinkedActivity)
                activities.add(item)
            else if (item is LinkedActivityGroupItem) {
                activities.addAll(item.activities)

            }
        }
        return activities
    }

    override fun onDeleteSelected() {
        val onDeleted = Action1<Any> { modifyModePresenter.finishActionMode() }
        val subscription = model.deleteActivities(getSelectedActivities()).subscribe(onDeleted, onError)
        subscriptions.add(subscription)
    }

    override fun onActionModeFinished() {
        // The selection is cleared before reloading, because loadDays replaces the selector's
        // items.
        selector.deselectAll(selector.items)
        loadDays()
    }

    fun loadDays() {
        val activityDefinitionLocalId = constructionParameters.planDefinitionLocalId

        val planDefinitionObservable = model.loadPlanDefinition(activityDefinitionLocalId)
        val daysObservable = retrieveInteractor.loadDefinition(activityDefinitionLocalId)

        val loadSubscription = Single.zip(planDefinitionObservable, daysObservable,
                Func2<PlanDefinition, LinkedHashMap<Int, List<ListItem>>, Boolean> { planDefinition, daysMap ->
                    daysInteractor.setDays(daysMap, planDefinition.daysWithActivities)
                    // Runs after both the plan and the days have loaded, so the selected day's
                    // items exist.
                    setSelectedDay(daysInteractor.selectedDayListItems)
                    true
                })

        subscriptions.add(RxUtils.subscribeIgnoringResult(RxUtils.applySchedulers(loadSubscription)))
    }

    fun deleteDay(dayItem: WorkoutEditorDayListItem) {
        daysInteractor.setSelectedDay(daysInteractor.dayListItems.indexOf(dayItem))
        val dayListItems = daysInteractor.dayListItems
        updateDayTitle()
        view.showExercises(dayListItems)
        setSelectedDay(daysInteractor.selectedDayListItems)
    }

    fun updateDayTitle() {
        // The stored index is 0-based and the title shows it 1-based.
        val dayIndex = daysInteractor.selectedDayIndex + 1
        val dayName = resourceRetriever.getFormattedInt(R.string.workoutdetails_day, dayIndex)
        view.showTitle(dayName)
    }

    fun setSelectedDay(observable: List<ListItem>) {
        selector.setItems(observable)
        // An empty day shows the empty state instead of the list.
        if(observable.isNotEmpty())
            showOnScreen(observable)
        else
            hideAll()
    }

    private fun showOnScreen(dayItems: List<ListItem>) {
        view.hideRetry()
        view.showEmptyView()
        view.hideProgress()
        view.showActivities(dayItems)
    }

    private fun hideAll() {
        view.hideRetry()
        view.showError()
        view.showEmptyState()
    }

    fun addDay() {
        // The last day item is read to get the next id, so the new day id is one more than the
        // last day's id, not the largest id.
        val currentDay = daysInteractor.dayListItems[daysInteractor.lastDayIndex] as WorkoutEditorDayListItem
        val nextDayId = currentDay.dayId + 1

        val lastday = daysInteractor.dayListItems[daysInteractor.lastDayIndex] as WorkoutEditorDayListItem
        val item = WorkoutEditorDayListItem(nextDayId, lastday.dayNumber + 1)
        // Both per-day maps get an empty entry so that selecting the new day finds a list.
        daysInteractor.daysMap.put(nextDayId, ArrayList())
        daysInteractor.listItemsByDay.put(nextDayId, ArrayList())
        // the new day goes before the trailing "add day" item
        val position = daysInteractor.dayListItems.size - 1
        daysInteractor.dayListItems.add(position, item)
        daysInteractor.setSelectedDay(position)
        updateDayTitle()
        view.showExercises(daysInteractor.dayListItems)
        setSelectedDay(daysInteractor.selectedDayListItems)
        view.showSaved()
    }

    fun selectItem(selected: SelectableEditorItem) {
        selector.selectItem(selected)
        view.hideSelection()
        tooltipPresenter.dismissTooltip("workout_edit_checkbox")
        // Action mode shows "all selected" only when every item is selected.
        when {
            selector.allSelected() -> modifyModePresenter.select()
            else -> modifyModePresenter.deselect()
        }
        updateSelection()
        updateLinkState()

        // Action mode starts on the first selection and is not restarted after that.
        if (!modifyModePresenter.isSelectable) {
            modifyModePresenter.startActionMode(this)
        }
    }

    fun deselectItem(selected: SelectableEditorItem) {
        selector.deselectItem(selected)
        view.hideSelection()
        updateSelection()
        updateLinkState()
        // Deselecting the last selected item ends action mode.
        if (selector.noneSelected()) {
            modifyModePresenter.finishActionMode()
        }
    }

    private fun updateSelection() {
        val selectedItems = selector.selectedItems
        if (selectionLinkableValidator.canMergeSelection(selectedItems))
            modifyModePresenter.showLinkOption()
        else
            modifyModePresenter.hideLinkOption()
    }

    private fun updateLinkState() {
        val selectedItems = selector.selectedItems
        if (selectionLinkableValidator.containsLinkedActivity(selectedItems))
            modifyModePresenter.showUnlinkOption()
        else
            modifyModePresenter.hideUnlinkOption()
    }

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


    fun copyActivities(activities: List<Exercise>, toDayId: Int): Single<Int> {
        val copies = ArrayList<Exercise>()
        for (activity in activities) {
            // A copy needs the source's plan definition id, so an activity without one aborts the
            // whole copy before anything is inserted.
            val activityDefinitionLocalId = activity.planDefinitionLocalId ?: throw NullPointerException()
            copies.add(activityFactory.createCopy(activity, activityDefinitionLocalId, toDayId))
        }
        // The copies are added to the day's in-memory list, and the whole list is renumbered from
        // 1. For example, 3 existing activities plus 2 copies get orders 1 to 5. Only the copies
        // are inserted.
        val list = daysInteractor.activitiesForDay(toDayId)
        list.addAll(copies)
        var position = 0
        for (recordedActivity in list) {
            recordedActivity.setOrder(++position)
        }
        return RxUtils.applySchedulers(activityDataMapper.insert(copies))
    }

    fun goalIndex(goal: Goal): Int {
        var position = 0
        for (option in goalsAlphabeticlyOrdered) {
            // Goals are matched by identity. A goal not found in the list gives index 0.
            if (option === goal) {
                return position
            }
            position++
        }
        return 0
    }

    fun difficultyIndex(difficulty: Difficulty): Int {
        // Negative difficulty ids are clamped to index 0.
        return Math.max(0, difficulty.id)
    }

    fun deleteDefinition() {
        val subscription = model.planDefinitionDataMapper.markAsDeleted(model.planDefinition)
        subscriptions.add(RxUtils.subscribeOnSuccess(subscription) { view.onPlanDeleted() })
    }

    fun onItemSelectionChanged(selected: LinkedActivityGroupItem, isSelected: Boolean) {
        if (isSelected) {
            selectItem(selected)
        } else {
            deselectItem(selected)
        }
    }

    override fun onSaveResult() {
        val items = selector.items
        val nonGroupedItems = ArrayList<ListItem>()
        val groupedItems = ArrayList<LinkedActivity>()
        var index = 0
        var firstGroupedItemPosition = -1
        // selected activities are merged into one group placed where the first selected item was
        for (item in items) {
            if (item is Selectable && item.isSelectable()) {
                if (item is LinkedActivity || item is LinkedActivityGroupItem) {
                    // Only the index of the first selected activity or group is kept, as the
                    // insert position.
                    if (firstGroupedItemPosition == -1) {
                        firstGroupedItemPosition = index
                    }
                    when {
                        item is LinkedActivity -> groupedItems.add(item)
                        // Selected groups are flattened, so merging two groups gives one group
                        // with all of their activities.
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
            // If the group's original index is past the end of the shortened list, the group is
            // appended instead.
            firstGroupedItemPosition < nonGroupedItems.size -> nonGroupedItems.add(firstGroupedItemPosition, linkedActivityGroupItem)
            else -> nonGroupedItems.add(linkedActivityGroupItem)
        }
        items.clear()
        items.addAll(nonGroupedItems)

        // every activity except the last one gets linked to the next one
        val observables = ArrayList<Single<Boolean>>()
        // The last activity is skipped because it has nothing after it to link to. An empty or
        // single-item selection makes no link calls. Activities that are already linked are not
        // linked again.
        for (i in 0 until groupedItems.size - 1) {
            val current = groupedItems[i]
            if (!current.isLinked) {
                observables.add(linkInteractor.link(current as LinkedActivityItem))
            }
        }
        // Order updates run after all links finish. They renumber every activity in the new list
        // from 1.
        val subscription = RxUtils.zipSingles(observables).flatMap(ActivityOrderUpdater(items))
        subscriptions.add(RxUtils.subscribeOnSuccess(subscription) {
            view.hideSelection()
            modifyModePresenter.finishActionMode()
        })
    }

    override fun onRemoveLinks() {
        val items = selector.items
        val updatedList = ArrayList<ListItem>()
        val selectedLinks = ArrayList<LinkedActivityItem>()
        for (listItem in items) {
            // Only groups that are selected are broken up. Their activities go back in place of
            // the group, in the same order.
            if (listItem is LinkedActivityGroup) {
                if (listItem is Selectable) {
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
            // Only activities that are still linked get an unlink call. An empty list still
            // completes and ends action mode.
            if (item.isLinked) {
                observables.add(linkInteractor.unlink(item))
            }
        }
        val subscription = RxUtils.zipSingles(observables)
        subscriptions.add(RxUtils.subscribeOnSuccess(subscription) {
            view.hideSelection()
            modifyModePresenter.finishActionMode()
        })
    }

    inner class ReloadDaysAction : (Int) -> Unit {
        override fun invoke(result: Int) {
            loadDays()
        }
    }

    inner class DayDeletedAction : (Int) -> Unit {
        override fun invoke(deleted: Int) {
            val days = daysInteractor
            // Removes the currently selected day. The index is clamped afterwards, so deleting the
            // last day selects the new last one.
            val selectedDayId = days.selectedDayId
            days.listItemsByDay.remove(selectedDayId)
            days.daysMap.remove(selectedDayId)
            days.dayListItems.removeAt(days.selectedDayIndex)
            days.selectedDayIndex = Math.min(days.selectedDayIndex, days.lastDayIndex)
            // renumber the remaining days
            var dayNumber = 0
            // Days are renumbered 1..n in list order, which skips the "add day" item. For example,
            // after deleting day 2 of 3, the old day 3 becomes day 2.
            for (dayItem in days.dayListItems.filterIsInstance<WorkoutEditorDayListItem>()) {
                dayItem.dayNumber = ++dayNumber
            }
            days.setSelectedDay(days.selectedDayIndex)
            updateDayTitle()
            view.showExercises(daysInteractor.dayListItems)
            setSelectedDay(daysInteractor.selectedDayListItems)
        }
    }

    inner class PlanDefinitionLoadedFunction : Func2<PlanDefinition, LinkedHashMap<Int, List<ListItem>>, Boolean> {
        override fun call(planDefinition: PlanDefinition, items: LinkedHashMap<Int, List<ListItem>>): Boolean {
            // Stored so later saves and deletes act on the definition that was actually loaded.
            this@WorkoutEditorPresenter.planDefinition = planDefinition
            view.showWorkoutImages(workoutImagesInteractor.loadImages(planDefinition.image))

            val days = daysInteractor
            days.setDays(items, planDefinition.daysWithActivities)
            days.dayListItems.clear()
            // With no days loaded, a single selected day with id 0 and number 1 is made so the
            // editor always has one day to show.
            if (days.listItemsByDay.isEmpty()) {
                days.dayListItems.add(WorkoutEditorDayListItem(0, 1, true))
            } else {
                var index = 0
                for ((dayId, _) in days.listItemsByDay) {
                    // Day numbers run from 1 in the map's iteration order, so the day ids need not
                    // be consecutive.
                    days.dayListItems.add(WorkoutEditorDayListItem(dayId, index + 1, index == days.selectedDayIndex))
                    index++
                }
            }
            // The "add day" item is always last, which is why other code inserts new days at size
            // - 1.
            days.dayListItems.add(AddDayItem())
            days.setSelectedDay(0)

            view.showToolbarTitle(resourceRetriever.getString2(R.string.workout_editor_title_edit))
            view.showName(planDefinition.name)
            view.showDescription(planDefinition.description)
            view.selectDifficulty(difficultyIndex(planDefinition.difficulty))
            view.selectGoal(goalIndex(planDefinition.goal))
            // Frequency 1..7 maps to picker index 0..6. Any other value, such as 0 or 8, shows
            // index 0.
            val frequencyIndex = when (planDefinition.frequency) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                6 -> 5
                7 -> 6
                else -> 0
            }
            view.selectFrequency(frequencyIndex)
            updateDayTitle()
            view.showExercises(daysInteractor.dayListItems)
            setSelectedDay(daysInteractor.selectedDayListItems)

            // For a new workout, the goal and difficulty from the launch parameters replace the
            // stored ones. A missing goal becomes GAIN_MUSCLE and a missing difficulty becomes
            // NOVICE.
            if (constructionParameters.isNewWorkout) {
                val goal = constructionParameters.goal ?: Goal.GAIN_MUSCLE
                val difficulty = constructionParameters.difficulty ?: Difficulty.NOVICE
                view.selectDifficulty(difficultyIndex(difficulty))
                view.selectGoal(goalIndex(goal))
            }
            // This flag is set only after the view has been filled.
            planDefinitionLoaded = true
            return true
        }
    }

    inner class DelayedTooltipAction : (Any) -> Unit {
        override fun invoke(result: Any) {
            // A 400 ms delay before showing the tooltips. The timer emits once.
            val timer = Observable.timer(400, TimeUnit.MILLISECONDS).take(1)
            val subscription = RxUtils.subscribeOnNext(RxUtils.applySchedulersToObservable(timer), TooltipAction())
            subscriptions.add(subscription)
        }
    }

    inner class TooltipAction : () -> Unit {
        override fun invoke() {
            val provider = TooltipProvider()
            tooltipPresenter.showTooltips(provider, "workout_list")
        }
    }

    inner class TooltipProvider : TooltipManager.TooltipProvider {
        override val tooltips: ArrayList<TooltipItem>
            get() = view.getTooltipItems()
    }

    inner class ImageListener : ImagePicker.ImageListener {
        override fun onImage(bitmap: Bitmap) {
            var resizedBitmap = bitmap
            val maxSize = 2048

            val height = resizedBitmap.height
            val width = resizedBitmap.width

            // The longer side is capped at 2048 and the aspect ratio is kept. For example,
            // 3000x4000 becomes 1536x2048. Square images take the landscape branch. Sides below
            // 2048 are left as they are.
            if (height > width) {
                // portrait
                if (resizedBitmap.height < maxSize) {
                    // size is already perfect
                } else {
                    val scaleRatio = width / height.toFloat()

                    val scaledWidth = Math.round(scaleRatio * maxSize)
                    val scaledHeight = maxSize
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
            val workoutImage = workoutImagesInteractor.images.firstOrNull { it.bitmap != null }
            if (workoutImage != null) {
                workoutImage.bitmap = resizedBitmap
                workoutImage.isSelected = true
            } else {
                val selectableImage = EditorImageItem(
                        workoutImagesInteractor.nextImageId,
                        null,
                        resizedBitmap)
                // The next id is incremented after use, so image ids stay unique within the
                // editor.
                workoutImagesInteractor.nextImageId++
                val previousIndex = workoutImagesInteractor.images.size - 1
                workoutImagesInteractor.images.add(previousIndex, selectableImage)
                workoutImagesInteractor.selectImage(selectableImage)
            }

            view.showWorkoutImages(workoutImagesInteractor.images)
        }

        override fun onCancel() {
        }
    }

    inner class FinishActionModeAction : (Int) -> Unit {
        override fun invoke(result: Int) {
            modifyModePresenter.finishActionMode()
        }
    }

    inner class DeleteActivitiesFunction(private val activities: List<LinkedActivity>) : Func1<Any, Single<*>> {
        override fun call(o: Any): Single<*> {
            return model.deleteActivities(activities)
        }
    }

    inner class GoalNameComparator : Comparator<Goal> {
        override fun compare(goal: Goal, otherGoal: Goal): Int {
            return compareValues(resourceRetriever.getString2(goal.nameResId), resourceRetriever.getString2(otherGoal.nameResId))
        }
    }

    class ActivityPresenterStub : Action1<Any> {
        override fun call(t: Any) {

        }
    }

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
                orderObservables.add(activityInfoDataMapper.updateOrder(activityLocalId, ++order))
            }
            return RxUtils.zipSingles(orderObservables)
        }
    }

    class NameSubscriber(private val outer: WorkoutEditorPresenter, private val onDone: () -> Unit) : Action1<String> {
        override fun call(t: String) {
            // The uploaded image value is stored on the plan before onDone runs.
            outer.planDefinition.image = t
            onDone()
        }
    }

    class DoneSubscriber(private val onDone: () -> Unit) : Action1<Any> {
        override fun call(o: Any) {
            onDone()
        }
    }

    inner class SavePlanDefinitionAction(private val name: String) : () -> Unit {
        override fun invoke() {
            planDefinition.name = name
            planDefinition.description = view.getDescriptionInput()
            val goalPosition = view.getSelectedGoalIndex()
            // The goal index indexes the same alphabetical list used by goalIndex. An index
            // outside the list throws.
            planDefinition.goal = goalsAlphabeticlyOrdered[goalPosition]
            // Difficulty index 0..4 maps NOVICE..EXPERT, and unknown indices fall back to NOVICE.
            planDefinition.difficulty = when (view.getSelectedDifficultyIndex()) {
                0 -> Difficulty.NOVICE
                1 -> Difficulty.BEGINNER
                2 -> Difficulty.INTERMEDIATE
                3 -> Difficulty.ADVANCED
                4 -> Difficulty.EXPERT
                else -> Difficulty.NOVICE
            }
            // This is the inverse of the load mapping: index 0..6 becomes frequency 1..7, and
            // anything else becomes 1.
            planDefinition.frequency = when (view.getSelectedFrequencyIndex()) {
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
                view.onPlanSaved()
                // The editor closes only after the save succeeds. On error it stays open, and the
                // error goes to onError.
                view.closeEditor()
            }, onError)
            subscriptions.add(subscription)
        }
    }

    inner class AddDayAction : Action1<Any> {
        override fun call(o: Any) {
            addDay()
        }
    }

    inner class DaySelectedAction : Action1<WorkoutEditorDayListItem> {
        override fun call(dayItem: WorkoutEditorDayListItem) {
            modifyModePresenter.finishActionMode()
            deleteDay(dayItem)
        }
    }

    class RefreshAction(private val outer: WorkoutEditorPresenter) : (Any) -> Unit {
        override fun invoke(o: Any) {
            outer.modifyModePresenter.finishActionMode()
        }
    }

}
