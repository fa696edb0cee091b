/*
 * Shows one plan definition's workouts in a collapsing-toolbar screen and lets the user schedule,
 * edit, copy or delete it. The activity acts as the view for WorkoutDetailPresenter and
 * PlanDetailPresenter, and every click listener here hands off to the presenter. The plan id and
 * start day come from intent extras. Saved state writes them back into the intent, so the getters
 * always read one place. Subscriptions made in onCreate, onResume and the menu handlers go into
 * presenter.subscriptions, and onPause calls presenter.unsubscribe(). For free accounts,
 * scheduling parks a ScheduleOption in the intent, opens the client list and finishes in
 * onActivityResult.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view

import velrato.android.common.structure.domain.sync.SyncBus
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.clans.fab.FloatingActionButton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import velrato.android.common.structure.data.logging.Logger
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.domain.model.user2.UserWeight
import velrato.android.common.structure.domain.tooltip.TooltipController
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.image.picasso.ImageLoader
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.common.structure.presentation.widget.fab.BrandAwareFabMenu
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager
import velrato.android.common.structure.data.RxUtils
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog.LoadingDialog
import velrato.android.common.ui.dialog2.OkCancelDialog
import velrato.android.ui.activity.presentation.screen.plan.detail.view.ActivityItemAdapter
import velrato.android.ui.activity.presentation.screen.plandetail.PlanActivityListItem as PlanDetailItem
import velrato.android.ui.activity.presentation.screen.plan.detail.presenter.PlanDetailPresenter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemListeners
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityGroup
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.ListItemHolder as LinkedActivityGroupViewHolder
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.workout.ScheduleOption
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter
import velrato.android.virtuagym.structure.presentation.widget.dialog.schedule.ScheduleWorkoutDialog

import it.sephiroth.android.library.tooltip.Tooltip
import rx.functions.Action1
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.presenter.DismissAction
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.presenter.PlanDefinitionAction

/**
 * The activity implements click callbacks for both plain rows and linked-activity groups, and both
 * route to presenter.onItemClicked. The presenter is usable only after the inject call in
 * onCreate.
 */
class WorkoutDetailActivity : BaseActivity(),
        TooltipManager.TooltipProvider,
        PlanDetailPresenter.PlanDetailView,
        LinkedActivityGroupViewHolder.OnItemClickedListener<PlanDetailItem, LinkedActivityGroup<PlanDetailItem>>,
        ActivityListItemListeners.ItemClickListener<PlanDetailItem>,
        WorkoutDetailPresenter.WorkoutDetailView {

    companion object {

        private const val EXTRA_PLAN_DEFINITION_LOCAL_ID = "extra_plan_definition_local_id"

        /**
         * The ScheduleOption chosen before the client list opens is stored in this activity's own
         * intent under this key, and onActivityResult reads it back from there.
         */
        private const val EXTRA_SCHEDULE_OPTION_PICKED = "extra_schedule_option_picked"

        /**
         * Unlike the other keys this one is public, and it also names the saved-state entry for
         * the start day.
         */
        const val EXTRA_SELECTED_DATE = "extra_selected_date"

        /**
         * Stores noon of the given day rather than the exact time. For example, a day passed at
         * 23:50 is stored as that day's 12:00 millis. The date is also logged.
         */
        fun createIntent(context: Context, planDefinitionLocalId: Long, scheduleDay: Timestamp): Intent {
            Logger.log("WorkoutDetail")
            Logger.log(scheduleDay.date.toString())
            val intent = Intent(context, WorkoutDetailActivity::class.java)
            intent.putExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, planDefinitionLocalId)
            intent.putExtra(EXTRA_SELECTED_DATE, scheduleDay.noonOfDay.millis)
            return intent
        }
    }

    /**
     * Hides the FAB menu button through the presenter's view and then asks the presenter for the
     * plan definition info.
     */
    private class ScheduleRepeatedClickListener(private val activity: WorkoutDetailActivity) : View.OnClickListener {

        override fun onClick(view: View) {
            val workoutDetailView = activity.presenter.workoutDetailView
            workoutDetailView.showEmptyView()
            activity.presenter.showPlanDefinitionInfo()
        }
    }

    /**
     * Dismisses the tooltip under the id "workout_detail_fab", the same id getTooltips registers,
     * before acting.
     */
    private class FabMenuClickListener internal constructor(private val activity: WorkoutDetailActivity) : View.OnClickListener {

        override fun onClick(view: View) {
            val presenter = activity.presenter
            presenter.tooltipPresenter.dismissTooltip("workout_detail_fab")
            // Multi-week plans go to showPlanDefinitionInfo; other plans only show the FAB menu
            // button again through showProgress.
            if (presenter.result.hasMultipleWeeks) {
                presenter.showPlanDefinitionInfo()
            } else {
                presenter.workoutDetailView.showProgress()
            }
        }
    }

    // Shows the plan title in the toolbar only while the app bar is fully collapsed.
    class OffsetChangedListener internal constructor(private val activity: WorkoutDetailActivity) : AppBarLayout.OnOffsetChangedListener {

        /**
         * This starts true, so the first offset that is not fully collapsed runs the clearing
         * branch once.
         */
        private var collapsed = true
        /**
         * -1 marks the scroll range as not yet read. The range is cached from the first callback
         * and is never re-read afterwards.
         */
        private var totalScrollRange = -1

        override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
            if (totalScrollRange == -1) {
                totalScrollRange = appBarLayout.totalScrollRange
            }
            // The offset runs from 0 when expanded down to -totalScrollRange when collapsed. For
            // example, a range of 400 and an offset of -400 sum to 0, so the title is set. The
            // title is set again on every collapsed callback but cleared only once per move away
            // from collapsed.
            if (totalScrollRange + i == 0) {
                activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = activity.planTitle
                collapsed = true
            } else if (collapsed) {
                activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = ""
                collapsed = false
            }
        }
    }

    /**
     * Hides the FAB menu button both directly and through the presenter's view, which is this same
     * activity.
     */
    private class ScheduleOnceClickListener internal constructor(private val activity: WorkoutDetailActivity) : View.OnClickListener {

        override fun onClick(view: View) {
            activity.showEmptyView()
            val presenter = activity.presenter
            presenter.workoutDetailView.showEmptyView()

            // Free accounts store a default ScheduleOption and open the client list, and
            // scheduling finishes in onActivityResult. Other accounts schedule right away for the
            // current user's weight only.
            if (presenter.isFreeAccount) {
                val scheduleOption = ScheduleOption()
                presenter.workoutDetailView.showWorkoutDetail(scheduleOption)
                presenter.navigator.openClientList()
            } else {
                presenter.scheduleWorkouts(listOf(presenter.userDetails.currentWeight))
            }
        }
    }

    /**
     * Set by the inject call in onCreate. Reading this or the other injected fields earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter : WorkoutDetailPresenter

    lateinit var imageLoader : ImageLoader

    lateinit var dialogFactory : DialogFactory

    /**
     * Created in onCreate with this activity as the item click listener.
     */
    private lateinit var adapter: ActivityItemAdapter

    /**
     * Null until showScheduleProgress runs. Each call replaces the reference with a new dialog.
     */
    private var progressDialog: LoadingDialog? = null

    /**
     * These flags are read in onPrepareOptionsMenu. All start false, so every menu item is hidden
     * until a presenter callback sets its flag. The code never sets them back to false.
     */
    private var menuEditVisible : Boolean = false
    private var menuCopyVisible : Boolean = false
    private var menuDeleteVisible : Boolean = false

    /**
     * Kept so OffsetChangedListener can put the title in the collapsed toolbar.
     */
    private var planTitle : String = ""

    /**
     * Returns 0 when the extra is missing.
     */
    override fun getPlanId(): Long =
        intent.getLongExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, 0)

    /**
     * Falls back to the current time when no date extra is present.
     */
    override fun getStartDay(): Timestamp =
        Timestamp.fromMillis(intent.getLongExtra(EXTRA_SELECTED_DATE, System.currentTimeMillis()))

    override fun showItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    /**
     * Each of these three callbacks turns on one flag and calls invalidateOptionsMenu so
     * onPrepareOptionsMenu runs again; this one shows the edit item.
     */
    override fun showRecurringBanner() {
        menuEditVisible = true
        invalidateOptionsMenu()
    }

    /**
     * Makes the delete item visible.
     */
    override fun hideRecurringBanner() {
        menuDeleteVisible = true
        invalidateOptionsMenu()
    }

    override fun setTitle(title: String) {
        planTitle = title
        findViewById<TextView>(R.id.plan_title).text = planTitle
    }

    /**
     * Makes the copy item visible.
     */
    override fun showUpsell() {
        menuCopyVisible = true
        invalidateOptionsMenu()
    }

    fun setStatusBarColor(color: Int) {
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setStatusBarScrimColor(color)
    }

    override fun setColor(color: Int) {
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setContentScrimColor(color)
    }

    /**
     * The pro_icon view is shown or hidden through the RxUtils helpers.
     */
    override fun showCompletedState() {
        RxUtils.showView(findViewById<ImageView>(R.id.pro_icon))
    }

    override fun hideCompletedState() {
        RxUtils.hideView(findViewById<ImageView>(R.id.pro_icon))
    }

    /**
     * Loads imageId as a 1280x720 thumbnail scaled to fit the cover image, with the fallback
     * drawable shown while it loads.
     */
    override fun setDescription(imageId: String) {
        imageLoader.loadThumbnail(imageId, ThumbnailSize.WORKOUT_THUMB_1280_720)
                .fit()
                .placeholder(R.drawable.workout_fallback_image)
                .into(findViewById<ImageView>(R.id.cover_image))
    }

    /**
     * Shows the FAB menu button with animation, and showEmptyView below hides it again.
     */
    override fun showProgress() {
        findViewById<BrandAwareFabMenu>(R.id.fab_menu).showMenuButton(true)
    }

    override fun showEmptyView() {
        findViewById<BrandAwareFabMenu>(R.id.fab_menu).hideMenuButton(true)
    }

    /**
     * Only sets the visibility of the whole FAB menu.
     */
    override fun showHint() {
        findViewById<BrandAwareFabMenu>(R.id.fab_menu).visibility = View.VISIBLE
    }

    /**
     * A later call overwrites any option stored earlier.
     */
    override fun showWorkoutDetail(scheduleOption: ScheduleOption) {
        intent.putExtra(EXTRA_SCHEDULE_OPTION_PICKED, scheduleOption)
    }

    /**
     * Null when no option has been stored yet.
     */
    override fun getWorkoutDetail(): ScheduleOption? =
        intent.getSerializableExtra(EXTRA_SCHEDULE_OPTION_PICKED) as ScheduleOption?

    override fun finish() {
        // The exit animation is applied after super.finish().
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Registers a single tooltip anchored above the FAB menu icon. Its id must match the one
     * dismissed in FabMenuClickListener.
     */
    override fun getTooltips(): ArrayList<TooltipController> {
        val list = ArrayList<TooltipController>()
        val hintText = resources.getString(R.string.tooltip_workout_details_fab)
        val view = findViewById<BrandAwareFabMenu>(R.id.fab_menu).menuIconView
        val placement = Tooltip.Gravity.TOP
        list.add(TooltipController("workout_detail_fab", hintText, view, placement, true))
        return list
    }

    override fun onItemClick(item: PlanDetailItem) {
        presenter.onItemClicked(item as PlanDetailItem)
    }

    /**
     * position indexes into linkedActivities, so an index out of range throws.
     */
    override fun onItemClick(item : LinkedActivityGroup<PlanDetailItem>, position : Int) {
        val linkedActivity = item.linkedActivities[position]
        presenter.onItemClicked(linkedActivity)
    }

    /**
     * Listeners and the adapter are wired before injection because they only keep a reference to
     * this activity. Presenter fields are touched only after inject.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_detail)

        setSupportActionBarForCollapsingToolbar(findViewById<Toolbar>(R.id.toolbar))
        // The built-in title is turned off because the collapsing toolbar title is managed by
        // OffsetChangedListener.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        displayBackArrow(findViewById<Toolbar>(R.id.toolbar))

        val fabRepeated = findViewById<FloatingActionButton>(R.id.menu_item_workout_schedule_repeated)
        fabRepeated.setOnClickListener(ScheduleRepeatedClickListener(this))

        val fabOnce = findViewById<FloatingActionButton>(R.id.menu_item_workout_schedule_once)
        fabOnce.setOnClickListener(ScheduleOnceClickListener(this))


        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setExpandedTitleColor(Color.WHITE)
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setCollapsedTitleTextColor(Color.WHITE)
        // Starts empty because the app bar opens expanded, and the plan title is shown in
        // R.id.plan_title instead.
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = ""

        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(OffsetChangedListener(this))
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)

        val itemClickListeners = ActivityListItemListeners<PlanDetailItem>().setItemClickListener(this)

        adapter = ActivityItemAdapter(itemClickListeners, this)
        findViewById<RecyclerView>(R.id.list).adapter = adapter

        findViewById<BrandAwareFabMenu>(R.id.fab_menu).setIconAnimated(false)
        findViewById<BrandAwareFabMenu>(R.id.fab_menu).setOnMenuButtonClickListener(FabMenuClickListener(this))

        ComponentFactory.createActivityComponent(this).inject(this)
        // Attach this activity as the views of the presenter and load the plan.
        presenter.workoutDetailView = this
        presenter.tooltipView = this
        presenter.view = this
        setStatusBarColor(presenter.syncRepository.count())
        presenter.view.setColor(presenter.planRepository.count())

        // Runs loadPlanDetail on IO, then passes the result to ReloadAction on the main thread. It
        // runs last, after this activity is attached as the view.
        presenter.subscriptions.add(RxUtils.subscribeOnIoObserveMain(
                presenter.loadPlanDetail(),
                Action1<Any> { PlanDetailPresenter.ReloadAction(presenter).invoke(it) }))

    }

    /**
     * Copies the saved values back into the intent before super, so getPlanId and getStartDay
     * return them.
     */
    override fun onRestoreInstanceState(inState: Bundle) {
        intent.putExtra(EXTRA_SELECTED_DATE, inState.getLong(EXTRA_SELECTED_DATE))
        intent.putExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, inState.getLong(EXTRA_PLAN_DEFINITION_LOCAL_ID))
        super.onRestoreInstanceState(inState)
    }

    override fun onResume() {
        super.onResume()
        // A new sync subscription is added on every resume, and onPause calls
        // presenter.unsubscribe().
        presenter.subscriptions.add(SyncBus.onSyncFinished(PlanDetailPresenter.SyncListener(presenter)))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the values the getters return, so defaults such as the current time are saved too.
        outState.putLong(EXTRA_SELECTED_DATE, startDay.millis)
        outState.putLong(EXTRA_PLAN_DEFINITION_LOCAL_ID, planId)
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_workout_details_custom, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Applies the three visibility flags each time the menu is invalidated.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.menu_edit).isVisible = menuEditVisible
        menu.findItem(R.id.menu_copy).isVisible = menuCopyVisible
        menu.findItem(R.id.menu_delete).isVisible = menuDeleteVisible
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_delete -> {
                // Delete only opens the confirmation dialog, and the actual delete happens in its
                // OK handler.
                presenter.workoutDetailView.showNoWorkouts()
                return true
            }
            R.id.menu_edit -> {
                // localId!! throws if the plan definition has no local id.
                presenter.navigator.openWorkoutEditor(presenter.result.planDefinition.localId!!, presenter.workoutDetailView.startDay, null, null)
                return true
            }
            R.id.menu_copy -> {
                // Loads a copy of the plan definition off the main thread and hands the result to
                // PlanDefinitionAction.
                presenter.subscriptions.add(RxUtils.subscribeOnIoObserveMain(
                        RxUtils.applySchedulers(presenter.copyWorkout.load(presenter.result.planDefinition)),
                        PlanDefinitionAction<Any>(presenter)))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request 17 needs the "extra_selected_users" extra. Type 1 schedules for those users,
        // type 2 schedules across a date range, and any other type or a missing option does
        // nothing.
        if (requestCode == 17 && resultCode == Activity.RESULT_OK &&
                intent != null && intent.hasExtra("extra_selected_users")) {
            @Suppress("UNCHECKED_CAST")
            val users = intent.getSerializableExtra("extra_selected_users") as List<UserWeight>
            val option = presenter.workoutDetailView.workoutDetail
            if (option != null) {
                if (option.type == 1) {
                    presenter.scheduleWorkouts(users)
                } else if (option.type == 2) {
                    // Type-2 options built in showWorkoutInfo carry the dialog's dates and days. A
                    // null field here throws.
                    presenter.addWorkoutsToSchedule(option.startDate!!, option.endDate!!, option.selectedDays!!, users)
                }
            }
        }
        // Request 19 closes the screen only when the deleted flag is true.
        if (requestCode == 19 && resultCode == Activity.RESULT_OK &&
                intent != null && intent.hasExtra("extra_workout_deleted")) {
            if (intent.getBooleanExtra("extra_workout_deleted", false)) {
                presenter.workoutDetailView.finish()
            }
        }
    }

    /**
     * The dialog is built from the current start day and plan id. Its positive button reads the
     * chosen dates and days when it is clicked.
     */
    override fun showWorkoutInfo(name: String, workoutCount: Int, weekCount: Int) {
        val dialog = ScheduleWorkoutDialog.newInstance(startDay, planId, name, workoutCount, weekCount)

        dialog.positiveListener = DialogInterface.OnClickListener { dialogInterface, i ->
            val startDate = dialog.startDate
            val endDate = dialog.endDate
            val selectedDays = dialog.selectedDays

            // Free accounts park a type-2 option and pick users in the client list. Other accounts
            // add the schedule for the current user's weight only.
            if (presenter.isFreeAccount) {
                val scheduleOption = ScheduleOption(
                        2,
                        startDate, endDate, selectedDays)
                presenter.workoutDetailView.showWorkoutDetail(scheduleOption)
                presenter.navigator.openClientList()
            } else {
                val users = listOf(presenter.userDetails.currentWeight)
                presenter.addWorkoutsToSchedule(
                        startDate, endDate, selectedDays, users)
            }
        }
        ScheduleWorkoutDialog.show(supportFragmentManager, dialog)
    }

    override fun showLoading() {
        Toast.makeText(this, R.string.workout_available_custom_plan, Toast.LENGTH_SHORT).show()
    }

    override fun showWorkoutCount(count: Int) {
        // count both picks the plural form and fills in the number, so 1 and 3 give different
        // wordings.
        val message = resources.getQuantityString(R.plurals.workout_assigned_successfully, count, count)
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showScheduleProgress() {
        val message = resources.getString(R.string.assigning_workout)
        progressDialog = dialogFactory.createLoadingDialog(message)
        progressDialog?.show()
    }

    override fun hideScheduleProgress() {
        // Dismisses only the most recent dialog and does nothing if none was ever shown.
        progressDialog?.dismiss()
    }

    override fun showNoWorkouts() {
        val dialog = dialogFactory.createCancelableDialogRes(
                R.string.dialog_workout_confirm_delete_title,
                R.string.dialog_workout_confirm_delete_message)
        dialog.setListener(object : OkCancelDialog.OkCancelListener {
            override fun onOkClicked(dialog: Dialog) {
                // On OK, runs updateOrDelete on the plan definition off the main thread, then
                // DismissAction on the main thread. The dialog closes straight away without
                // waiting for the result.
                val observable = PlanDefinitionDb.updateOrDelete(presenter.result.planDefinition)
                val action = Action1<Any> { DismissAction(presenter).invoke(it) }
                presenter.subscriptions.add(RxUtils.subscribeOnIoObserveMain(
                        RxUtils.applySchedulers(observable), action))
                dialog.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog) {
                dialog.cancel()
            }
        })
        dialog.show()
    }
}
