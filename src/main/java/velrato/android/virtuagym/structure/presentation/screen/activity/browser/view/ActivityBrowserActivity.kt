/*
 * Shows a paged, searchable list of activities that the user can filter by muscle group and
 * equipment, then pick one or several to return, preview or assign. The activity injects its
 * collaborators and then registers itself as the presenter's view and dialog provider. After that,
 * most actions go through the presenter and come back as view callbacks such as showItems,
 * appendItems and navigateToFlow. Intent extras fix the mode: the flow type, the flow data bundle,
 * and the preview, multi-select, filter, cardio and query options. Filter and planner screens
 * report back through onActivityResult, which updates the model and reloads. Pending Rx work is
 * held in the presenter's subscriptions and cleared in onPause.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.browser.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ScreenEvent
import velrato.android.common.structure.data.logging.ErrorLogger
import velrato.android.common.structure.data.logging.Logger
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.domain.color.SessionCounter as PrimaryColor
import velrato.android.common.structure.domain.db.write.ListLoader as InsertActivitiesAction
import velrato.android.common.structure.domain.model.user2.UserWeight
import velrato.android.common.structure.domain.tooltip.TooltipController
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.editor.KeyboardController
import velrato.android.common.structure.presentation.widget.recyclerview.pagination.EndlessScrollListener
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager
import velrato.android.common.structure.data.RxUtils
import velrato.android.ui.activity.muscle.MuscleGroup
import velrato.android.ui.activity.presentation.screen.activity.browser.BrowserMode
import velrato.android.ui.activity.presentation.screen.activity.browser.data.ActivityBrowserItem
import velrato.android.ui.activity.presentation.screen.activity.browser.data.ActivityBrowserModel
import velrato.android.ui.activity.presentation.screen.activity.browser.presenter.ActivityBrowserPresenter
import velrato.android.ui.activity.presentation.screen.activity.browser.presenter.ItemsLoadedListener
import velrato.android.ui.activity.presentation.screen.activity.browser.presenter.SelectionCountListener
import velrato.android.ui.activity.presentation.screen.activity.browser.data.ActivityDefinitionListMapper
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserView
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemListeners
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.ActivityPlannerActivity
import velrato.android.virtuagym.structure.presentation.widget.fab.SearchFabPresenter

import it.sephiroth.android.library.tooltip.Tooltip
import rx.Single
import rx.functions.Action1
import rx.functions.Func1

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_activity_browser.*

/**
 * A screen that allows browsing and selection of activities.
 */
class ActivityBrowserActivity : BaseActivity(), TooltipManager.TooltipProvider, ActivityBrowserView, ActivityListItemListeners.ItemCheckedListener<ActivityBrowserItem>, ActivityListItemListeners.ItemClickListener<ActivityBrowserItem>, SearchFabPresenter.SearchFabListener {

    // Filled by the component injection in onCreate, so reading any of these lateinit fields
    // before that point throws.
    @Inject
    lateinit var mSoftKeyboardController: KeyboardController

    @Inject
    lateinit var mPresenter: ActivityBrowserPresenter

    @Inject
    lateinit var mNavigator: Navigator

    @Inject
    lateinit var mUserDetails: ProfileHelper

    @Inject
    lateinit var mSearchFabPresenter: SearchFabPresenter

    // Both stay null until onCreateOptionsMenu inflates the menu, so expandSearch, collapseSearch
    // and getQueryLength depend on the menu already existing.
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null

    // Created in onCreate; the view callbacks use safe calls, so an update that arrives before
    // then does nothing.
    private var adapter: ActivityListItemAdapter<ActivityBrowserItem>? = null

    // In multi-select mode, once at least one item is selected, a tap toggles that item instead of
    // opening it. With nothing selected, a tap falls through: in preview mode it opens the planner
    // flow for the item, otherwise it finishes and returns the item's activity id.
    override fun onItemClick(item: ActivityBrowserItem) {
        val callbackItem = item as ActivityBrowserItem

        // With multi-select on and zero items selected, this is false, so the first tap still
        // opens or returns the item rather than starting a selection.
        if (mPresenter.view.isMultiSelectEnabled() && mPresenter.selectedItems.isNotEmpty()) {
            if (callbackItem.isSelected) {
                mPresenter.deselectItem(callbackItem)
            } else {
                mPresenter.selectItem(callbackItem)
            }
            // Rebinds every row so the toggled item's checked state is drawn again; returning here
            // stops the tap from also navigating.
            mPresenter.view.notifyDataChanged()
            return
        }

        // Preview decides between opening the planner, whose result comes back under request code
        // 4, and ending this screen at once.
        if (mPresenter.view.isPreviewEnabled()) {
            mPresenter.view.navigateToFlow(callbackItem.activityId)
        } else {
            mPresenter.view.finishWithActivityId(callbackItem.activityId)
        }
    }

    // Reaches here only from the checked listener, which onCreate registers just when multi-select
    // is enabled.
    override fun onItemSelectionChanged(item: ActivityBrowserItem, isSelected: Boolean) {
        val callbackItem = item as ActivityBrowserItem
        if (isSelected) {
            mPresenter.selectItem(callbackItem)
        } else {
            mPresenter.deselectItem(callbackItem)
        }
    }

    // Built in onCreate with a page size of EXERCISES_PER_PAGE; showItems resets it whenever the
    // list is replaced.
    private var paginator: EndlessScrollListener? = null

    // Read fresh from the intent on each access; it holds the bundle that createIntent stores and
    // feeds planDefinitionLocalId, planDefinitionDayId and forDay.
    private val flowData: Bundle
        get() = intent.getBundleExtra("extra_flow_data")

    // Order matters: views are bound and injection runs before any presenter use, listeners are
    // attached, and the presenter is wired to this view before the first load.
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_browser)
        ButterKnife.bind(this)

        // Must run before the first access to mPresenter or the other injected fields below.
        ComponentFactory.createActivityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        // The title resource id comes from the extraTitleResId extra, with 0 as the fallback.
        supportActionBar?.setTitle(intent.getIntExtra(extraTitleResId, 0))
        displayCancel(toolbar)

        // The filter bar is shown only when the launcher set the filters extra.
        filter_bar.visibility = if (isFilterEnabled()) View.VISIBLE else View.GONE

        no_content.setText(R.string.activity_browser_no_content)

        list.layoutManager = LinearLayoutManager(this)
        // With no item animator, the full rebinds after selection toggles and page appends happen
        // without animation.
        list.itemAnimator = null
        // When the user starts dragging the list, the search field loses focus and the soft
        // keyboard is hidden so it does not cover results.
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    clearSearchFocus()
                    hideKeyboardFromList()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        paginator = EndlessScrollListener(
            list,
            list.layoutManager as LinearLayoutManager,
            EXERCISES_PER_PAGE
        )

        // Each page request subscribes to the model's load for that page number and hands results
        // to ItemsLoadedListener and errors to ErrorLogger. Adding the subscription to the
        // presenter's set lets onPause cancel a page still in flight.
        paginator!!.setLoadListener(object : EndlessScrollListener.PageLoadListener {
            override fun onLoadPage(pageNumber: Int) {
                mPresenter.subscriptions.add(mPresenter.model.loadActivities(pageNumber).subscribe(ItemsLoadedListener<Any>(mPresenter), ErrorLogger() as Action1<Throwable>))
            }
        })

        // The click listener is always set; the checkbox listener is set only in multi-select
        // mode, so rows report checks only there.
        val listeners = ActivityListItemListeners<ActivityBrowserItem>()
            .setItemClickListener(this)
        if (isMultiSelectEnabled()) {
            listeners.setItemCheckedListener(this)
        }
        adapter = ActivityListItemAdapter(listeners)
        list.adapter = adapter

        // Tapping the search fab also dismisses the "activity_browser_search" tooltip, whose key
        // matches the one built in getTooltips.
        fab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mSearchFabPresenter.onFabClicked()
                mPresenter.lifecycleCallbacks.dismissTooltip("activity_browser_search")
            }
        })

        // The bottom button acts on the current selection according to the flow mode read from the
        // intent.
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val presenter = mPresenter
                when (presenter.view.flow) {
                    // Workout mode turns the selected items into activity ids, creates new
                    // activities for the plan definition and day, maps them to definitions and
                    // inserts them. The resulting Int goes to SelectionCountListener.
                    BrowserMode.WORKOUT -> {
                        val model = presenter.model
                        val items = presenter.selectedItems as List<ActivityBrowserItem>
                        val planDefinitionLocalId = presenter.view.planDefinitionLocalId
                        val planDefinitionDayId = presenter.view.planDefinitionDayId
                        val activityIds = items.map { it.activityId }
                        // Create the activities for the plan day and insert them
                        val insertActivities = model.activityFactory.createNewActivities(activityIds, planDefinitionLocalId, planDefinitionDayId)
                            .map(ActivityDefinitionListMapper.instance)
                            .flatMap(InsertActivitiesAction() as Func1<Any, Single<Int>>)
                        // Scheduling is applied before subscribing, and the subscription is stored
                        // so that onPause can cancel an insert that has not finished.
                        val subscription = RxUtils.subscribe(RxUtils.applySchedulers(insertActivities), SelectionCountListener(presenter))
                        presenter.subscriptions.add(subscription)
                    }
                    // In calendar mode the selection is added only for the current user, passed as
                    // a one-element list of that user's weight.
                    BrowserMode.CALENDAR -> presenter.addWeightedActivities(listOf(presenter.userProfile.currentWeight))
                    // Mass-assign mode goes through onAssignClicked, which opens the client list
                    // only for profiles with coaching features.
                    BrowserMode.CALENDAR_MASS_ASSIGN -> presenter.view.onAssignClicked()
                }
            }
        })

        // Both filter buttons dismiss the same "activity_browser_filter" tooltip and open their
        // picker with the model's current filter value; the picker results arrive in
        // onActivityResult.
        btn_filter_musclegroups.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mPresenter.lifecycleCallbacks.dismissTooltip("activity_browser_filter")
                mPresenter.settings.openMuscleGroupFilter(mPresenter.model.nameFilter)
            }
        })

        btn_filter_equipment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mPresenter.lifecycleCallbacks.dismissTooltip("activity_browser_filter")
                mPresenter.settings.openEquipmentFilter(mPresenter.model.equipmentFilter)
            }
        })

        // Wiring the presenter back to this activity must come before the calls below, which all
        // go through presenter.view.
        mPresenter.view = this
        mPresenter.dialogProvider = this
        mPresenter.analyticsBus.track(ScreenAnalyticsEvent(ScreenEvent.ACTIVITY_BROWSER))

        mPresenter.view.applyPrimaryColor(mPresenter.featureFlags)

        mPresenter.lifecycleCallbacks.showNext(mPresenter.dialogProvider, "activity_browser")

        // A preselected muscle group is resolved to its display name and applied as the filter
        // before the first load, so the first page is already filtered.
        val preselectMuscleGroup = mPresenter.view.preselectMuscleGroup
        if (preselectMuscleGroup != null) {
            val musclegroupName = mPresenter.resourceRetriever.getString(preselectMuscleGroup.resId)
            mPresenter.setFilterText(preselectMuscleGroup.name, musclegroupName)
        }

        // In cardio-only mode the model is set to include deleted entries.
        if (mPresenter.view.isCardioOnly()) {
            mPresenter.model.includeDeleted = true
        }

        // A query passed in the intent becomes the initial category filter.
        val query = mPresenter.view.query
        if (query != null) {
            mPresenter.model.categoryFilter = query
        }

        // The first load runs only after every intent-based filter is set, so the first results
        // reflect all of them.
        mPresenter.loadActivities()

        mSearchFabPresenter.setListener(this)
    }

    protected override fun onResume() {
        super.onResume()
    }

    // Clearing the subscriptions cancels pending page loads and inserts; tooltips are hidden and
    // the search fab presenter is paused along with the screen.
    protected override fun onPause() {
        super.onPause()
        mPresenter.subscriptions.clear()
        mPresenter.lifecycleCallbacks.hideAllTooltips()
        mSearchFabPresenter.onPause()
    }

    // Sets up the search action view with a hint and white input text, then hands it to the search
    // fab presenter, which drives expanding and collapsing.
    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_browser, menu)

        searchMenuItem = menu.findItem(R.id.search)
        searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
        searchView!!.queryHint = getString(R.string.menu_search_hint)
        (searchView!!.findViewById<View>(androidx.appcompat.R.id.search_src_text) as TextView).setTextColor(Color.WHITE)

        mSearchFabPresenter.setSearchView(searchView)

        return true
    }

    // Request codes: 2 is the equipment filter, 3 the muscle group filter, 4 the activity planner
    // and 17 the selected users. Other codes go to the base class.
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Equipment filter
            2 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Stores the equipment key in the model and shows its name, then reloads so
                    // the list reflects the new filter.
                    val equipmentKey = data.getStringExtra("result_data_equipment_key")
                    val equipmentName = data.getStringExtra("result_data_equipment_name")
                    mPresenter.model.equipmentFilter = equipmentKey
                    mPresenter.view.setEquipmentText(equipmentName)
                    mPresenter.loadActivities()
                }
            }
            // Muscle group filter
            3 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    var musclegroupName = data.getStringExtra("result_data_muscle_group_name")
                    var relatedMuscleGroupKey = data.getStringExtra("result_data_muscle_group_key")
                    // If the picker returns only one of the two values, or neither, the muscle
                    // group filter is cleared and the "all" label is shown. For example, a name
                    // without a key still resets the filter to all groups.
                    if (relatedMuscleGroupKey == null || musclegroupName == null) {
                        relatedMuscleGroupKey = null
                        musclegroupName = mPresenter.resourceRetriever.getString(R.string.activitysearch_filter_musclegroups_all)
                    }

                    mPresenter.setFilterText(relatedMuscleGroupKey, musclegroupName)
                    mPresenter.loadActivities()
                }
            }
            // Activity planner
            4 -> {
                // A successful planner result is passed straight back to this screen's caller and
                // the browser closes; any other result keeps the browser open.
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.view.finishWithResult(resultCode, data)
                }
            }
            // Users selected for assignment
            17 -> if (data != null && resultCode == Activity.RESULT_OK) {
                // The selected users arrive as a serialized list of UserWeight and are assigned
                // the selected activities through the presenter.
                val selectedUsers = data.getSerializableExtra("extra_selected_users") as List<UserWeight>
                mPresenter.addWeightedActivities(selectedUsers)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // The filter bar is tinted with the integer that the color object's count() returns.
    public override fun applyPrimaryColor(color: PrimaryColor) {
        filter_bar.setBackgroundColor(color.count())
    }

    // Replacing the list resets the paginator so page counting starts again. The items are copied
    // into a mutable list because appendItems later adds to it in place.
    override fun showItems(items: List<ActivityBrowserItem>) {
        paginator?.reset()
        adapter?.setItems(items.toMutableList())
    }

    // New items are added to the end and only that range is reported. For example, with 30 rows
    // and a 30-item page, rows 30 to 59 are announced as inserted.
    override fun appendItems(items: List<ActivityBrowserItem>) {
        adapter?.let {
            val previousSize = it.items.size
            it.items.addAll(items)
            it.notifyItemRangeInserted(previousSize, items.size)
        }
    }

    override fun showNoContent() {
        no_content.visibility = View.VISIBLE
    }

    override fun hideNoContent() {
        no_content.visibility = View.GONE
    }

    override fun showList() {
        list.visibility = View.VISIBLE
    }

    override fun hideList() {
        list.visibility = View.GONE
    }

    // Users without coaching features get no response from this action.
    override fun onAssignClicked() {
        if (mUserDetails.hasCoachingFeatures()) {
            mNavigator.openClientList()
        }
    }

    override fun expandSearch() {
        MenuItemCompat.expandActionView(searchMenuItem)
    }

    override fun collapseSearch() {
        MenuItemCompat.collapseActionView(searchMenuItem)
    }

    // Shows the keyboard for whichever view currently has focus.
    override fun showKeyboard() {
        mSoftKeyboardController.showKeyboard(currentFocus)
    }

    override fun hideKeyboardFromList() {
        mSoftKeyboardController.hideKeyboard(list.windowToken)
    }

    override fun clearSearchFocus() {
        searchView?.clearFocus()
    }

    // Requires that onCreateOptionsMenu has already run, because it dereferences searchView
    // without a null check.
    override fun getQueryLength(): Int {
        return searchView!!.query.length
    }

    // Each query change replaces the category filter and triggers a full reload, which ends in
    // showItems.
    override fun onQueryChanged(query: String?) {
        mPresenter.model.categoryFilter = query
        mPresenter.loadActivities()
    }

    // The filter tooltip is added first and only when filters are enabled; the search tooltip is
    // always added. Both use the keys that the click handlers dismiss.
    override fun getTooltips(): ArrayList<TooltipController> {
        val tooltipContainer = ArrayList<TooltipController>()

        if (isFilterEnabled()) {
            tooltipContainer.add(TooltipController(
                    "activity_browser_filter",
                    resources.getString(R.string.tooltip_exercise_search_filter),
                    filter_bar,
                    Tooltip.Gravity.BOTTOM, true)
            )
        }

        tooltipContainer.add(TooltipController(
                "activity_browser_search",
                resources.getString(R.string.tooltip_exercise_search_search_button),
                fab,
                Tooltip.Gravity.TOP, true)
        )
        return tooltipContainer
    }

    override fun setEquipmentText(equipment: String) {
        filter_equipment_text.text = equipment
    }

    override fun setMuscleGroupText(muscleGroupName: String) {
        filter_musclegroups_text.text = muscleGroupName
    }

    override fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        loader.visibility = View.GONE
    }

    override fun scrollToTop() {
        list.scrollToPosition(0)
    }

    // Both planner flows use request code 4, so their results end up in the planner branch of
    // onActivityResult.
    override fun navigateToFlow(activityId: Long) {
        when (flow) {
            // Calendar mode opens the planner for the chosen activity on the day from forDay.
            BrowserMode.CALENDAR -> mNavigator.openPlanner(activityId, forDay)
            BrowserMode.WORKOUT -> {
                val localId = planDefinitionLocalId
                val dayId = planDefinitionDayId
                val context: Context = mNavigator.activity
                val bundle = Bundle()
                bundle.putLong("extra_activity_definition_remote_id", activityId)
                bundle.putLong("extra_plan_definition_local_id", localId)
                bundle.putInt("extra_plan_definition_day_id", dayId)
                mNavigator.startActivityForResultWithTransition(ActivityPlannerActivity.createIntent(context, BrowserMode.WORKOUT, bundle), 4, null)
            }
            BrowserMode.CALENDAR_MASS_ASSIGN -> {
                val day = forDay
                val context: Context = mNavigator.activity
                val bundle = Bundle()
                bundle.putLong("extra_activity_definition_remote_id", activityId)
                bundle.putLong("extra_for_day_timestamp_in_millis", day.millis)
                mNavigator.startActivityForResultWithTransition(ActivityPlannerActivity.createIntent(context, BrowserMode.CALENDAR_MASS_ASSIGN, bundle), 4, null)
            }
        }
    }

    // The count both chooses the plural form and fills the number in the message.
    override fun showAssignedToast(activityCount: Int) {
        Toast.makeText(this, resources.getQuantityString(R.plurals.activities_assigned_successfully, activityCount, activityCount), Toast.LENGTH_LONG).show()
    }

    override fun finishWithResult(resultCode: Int, data: Intent?) {
        setResult(resultCode, data)
        finish()
    }

    // Reuses the launching intent as the result, so the caller gets back its own extras together
    // with the chosen activity id.
    override fun finishWithActivityId(activityId: Long) {
        val data = intent
        data.putExtra("extra_activity_definition_remote_id", activityId)
        finishWithResult(Activity.RESULT_OK, data)
    }


    override fun showAssignButton() {
        button.visibility = View.VISIBLE
    }

    override fun hideAssignButton() {
        button.visibility = View.GONE
    }

    // Falls back to 0 when the flow data has no plan definition id; planDefinitionDayId falls back
    // the same way.
    override val planDefinitionLocalId: Long
        get() = flowData.getLong("extra_plan_definition_local_id", 0)

    override val planDefinitionDayId: Int
        get() = flowData.getInt("extra_plan_definition_day_id", 0)

    // A missing value reads as -1 and falls back to now, and so does an explicit 0. A positive
    // value such as 86400000 becomes that exact timestamp.
    override val forDay: Timestamp
        get() {
            val forDayInMillis = flowData.getLong("extra_for_day_timestamp_in_millis", -1)
            return if (forDayInMillis > 0) Timestamp.fromMillis(forDayInMillis) else Timestamp.now()
        }

    override fun setButtonText(text: String) {
        button.text = text
    }

    override fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    // Read from the flow type extra that createIntent always sets.
    override val flow: BrowserMode
        get() = intent.getSerializableExtra("extra_flow_type") as BrowserMode

    private fun isFilterEnabled(): Boolean {
        return intent.getBooleanExtra(extraEnableFilters, false)
    }

    override fun isPreviewEnabled(): Boolean {
        return intent.getBooleanExtra(extraEnablePreview, false)
    }

    override fun isMultiSelectEnabled(): Boolean {
        return intent.getBooleanExtra(extraEnableMultiSelect, false)
    }

    override val preselectMuscleGroup: MuscleGroup?
        get() = intent.getSerializableExtra(extraPreselectMuscleGroup) as MuscleGroup?

    override fun isCardioOnly(): Boolean {
        return intent.getBooleanExtra(extraShowOnlyOfTypeCardio, false)
    }

    override val query: String?
        get() = intent.getStringExtra("extra_query")

    // The extra keys are private constants; the @JvmStatic getters expose them to Java callers
    // that build launch intents.
    companion object {

        /**
         * Extra provided to the [BrandAwareToolbar] title to be shown.
         */
        @JvmStatic val extraTitleResId = "extra_title_res_id"

        /**
         * Extra to determine whether filtering menus should be shown or not.
         */
        private val extraEnableFilters = "extra_enable_filters"
        private val extraEnablePreview = "extra_enable_preview"
        private val extraEnableMultiSelect = "extra_enable_multi_select"
        private val extraPreselectMuscleGroup = "extra_preselect_muscle_group"
        private val extraShowOnlyOfTypeCardio = "extra_show_only_of_type_cardio"

        // Page size used by the paginator for endless scrolling.
        private val EXERCISES_PER_PAGE = 30

        @JvmStatic fun getExtraEnableFilters() = extraEnableFilters
        @JvmStatic fun getExtraEnablePreview() = extraEnablePreview
        @JvmStatic fun getExtraEnableMultiSelect() = extraEnableMultiSelect
        @JvmStatic fun getExtraPreselectMuscleGroup() = extraPreselectMuscleGroup
        @JvmStatic fun getExtraShowOnlyOfTypeCardio() = extraShowOnlyOfTypeCardio

        fun newBuilder(context: Context): ActivityBrowserIntentBuilder {
            return ActivityBrowserIntentBuilder(context)
        }

        // Builds a calendar-mode intent whose flow data holds only the day in milliseconds, with
        // no initial query.
        fun createIntentForDay(context: Context, forDay: Timestamp): Intent {
            var flowData = Bundle()
            flowData.putLong("extra_for_day_timestamp_in_millis", forDay.millis)
            return createIntent(context, BrowserMode.CALENDAR, flowData, null)
        }

        // Builds the base intent with title, close button, search bar and navigation drawer. It
        // then adds the flow type and flow data extras that the flow and flowData getters read.
        fun createIntent(context: Context, flow: BrowserMode, flowData: Bundle, query: String?): Intent {
            Logger.log("ActivityBrowser")
            val intent = ActivityBrowserActivity.newBuilder(context).withTitle().withCloseButton().withSearchBar().withNavigationDrawer()
                .withQuery(query).createIntent()
            intent.putExtra("extra_flow_type", flow)
            intent.putExtra("extra_flow_data", flowData)
            return intent
        }
    }
}
