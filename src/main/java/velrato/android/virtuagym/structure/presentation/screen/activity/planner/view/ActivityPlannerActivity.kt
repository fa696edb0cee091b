/*
 * Hosts a three-tab screen for one activity definition (a planner page, statistics and muscle
 * groups), all keyed by the remote id read from the flow-data bundle. Callers build the launch
 * intent with createIntent, which stores a BrowserMode and a Bundle; the flow, forDay and flowData
 * getters reread these from the intent on every access, and the save/restore pair carries them
 * across recreation. The activity serves as the presenter's PlannerView: onCreate wires the view,
 * onResume subscribes to the definition load, and onPause clears that subscription. Load callbacks
 * toggle the instructions menu item, and results from launched screens are parsed from JSON and
 * passed to the presenter after a short delay, or forwarded to the page fragment.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import com.google.gson.Gson
import velrato.android.common.structure.data.RxUtils
import velrato.android.common.structure.data.analytics.event.ScreenEvent
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent
import velrato.android.common.structure.data.logging.Logger
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails as ActivityInfo
import velrato.android.common.structure.domain.model.label.Label
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.widget.tab.TabPagerAdapter
import velrato.android.ui.activity.presentation.screen.activity.browser.BrowserMode
import velrato.android.ui.activity.presentation.screen.activitystatistics.ActivityStatistics
import velrato.android.ui.activity.presentation.screen.musclegroups.ActivityMuscleGroups
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view.ActivityPlannerPageFragment
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.presenter.ActivityPlannerPresenter
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.presenter.ActivityDefinitionHandler
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.presenter.ShowCardioResultAction
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.presenter.ShowCardioResultDelayedAction
import velrato.android.virtuagym.structure.presentation.widget.dialog.DialogFactory
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_activity_detail.*

class ActivityPlannerActivity : BaseActivity(), PlannerView {

    @Inject lateinit var presenter: ActivityPlannerPresenter

    @Inject lateinit var dialogFactory: DialogFactory

    // Drives the instructions menu item's visibility; onLoadStarted sets it, hideProgress clears
    // it, and onPrepareOptionsMenu applies it.
    private var instructionsVisible: Boolean = false

    // Assigned only in onCreate; onActivityResult forwards request code 17 to it, so it must exist
    // before any result arrives.
    private lateinit var plannerPageFragment: ActivityPlannerPageFragment

    // Reread from the intent on each access; the cast to a non-null type throws if the extra is
    // absent, so every launch must go through createIntent or carry the same extra.
    private val flow: BrowserMode
        get() = intent.getSerializableExtra(EXTRA_FLOW_TYPE) as BrowserMode

    // Any value that is not positive falls back to the current time: a missing key yields -1, and
    // so does 0. For example, 1700000000000 becomes that instant, while -1 becomes
    // Timestamp.now().
    private val forDay: Timestamp
        get() {
            val millis = flowData.getLong(EXTRA_FOR_DAY_TIMESTAMP_IN_MILLIS, -1)
            return if (millis > 0) {
                Timestamp.fromMillis(millis)
            } else
                Timestamp.now()
        }

    // Holds every per-flow key listed in the companion; the other getters and getSelectedDate all
    // read from it.
    private val flowData: Bundle
        get() = intent.getBundleExtra(EXTRA_FLOW_DATA)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_activity_detail)

        // Injection must run before presenter or dialogFactory is touched further down.
        ComponentFactory.createActivityComponent(this).inject(this)
        setSupportActionBar(toolbar)
        displayCancel(toolbar)

        // Despite its name, getSelectedDate returns the activity definition remote id, or -1 when
        // the key is absent.
        val activityRemoteId = getSelectedDate()
        val flow = flow
        // Always zero here; it is widened to Long for ActivityStatistics.
        val clubSportsRanking = 0
        if (flow == BrowserMode.WORKOUT) {
            // WORKOUT also passes the plan's local id and day id, each defaulting to 0 when
            // missing from the flow data.
            plannerPageFragment = ActivityPlannerPageFragment.newInstance(BrowserMode.WORKOUT, activityRemoteId,
                    flowData.getLong(EXTRA_PLAN_DEFINITION_LOCAL_ID, 0),
                    flowData.getInt(EXTRA_PLAN_DEFINITION_DAY_ID, 0))
        } else if (flow == BrowserMode.CALENDAR_MASS_ASSIGN) {
            plannerPageFragment = ActivityPlannerPageFragment.newInstance(BrowserMode.CALENDAR_MASS_ASSIGN, activityRemoteId, forDay)
        } else if (flow == BrowserMode.CALENDAR) {
            // CALENDAR and every other mode build the page with the same two arguments.
            plannerPageFragment = ActivityPlannerPageFragment.newInstance(activityRemoteId, forDay)
        } else {
            plannerPageFragment = ActivityPlannerPageFragment.newInstance(activityRemoteId, forDay)
        }
        val activityStatistics = ActivityStatistics.newInstance(activityRemoteId, clubSportsRanking.toLong())
        val muscleGroupsFragment = ActivityMuscleGroups.newInstance(activityRemoteId)

        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addTab(getString(R.string.activity_tab_player), plannerPageFragment)
        adapter.addTab(getString(R.string.activity_tab_statistics), activityStatistics)
        adapter.addTab(getString(R.string.activity_tab_musclegroups), muscleGroupsFragment)
        // With three tabs, a limit of 2 keeps all pages alive while the user swipes between them.
        pager.offscreenPageLimit = 2
        pager.adapter = adapter
        // Runs after the adapter is set so that the tab titles come from the adapter's pages.
        tab_layout.setupWithViewPager(pager)

        // The view must be set before onResume, which reads the selected id back through
        // presenter.view.
        presenter.view = this
        presenter.eventBus.track(ScreenAnalyticsEvent(ScreenEvent.ACTIVITY_PREVIEW))
    }

    override fun onRestoreInstanceState(inState: Bundle) {
        // Put the flow extras back on the intent so the getters above can read them.
        intent.putExtra(EXTRA_FLOW_TYPE, inState.getSerializable(EXTRA_FLOW_TYPE))
        // Both puts happen before super, so the intent already holds the extras when restored
        // fragments or later lifecycle calls read the getters.
        intent.putExtra(EXTRA_FLOW_DATA, inState.getBundle(EXTRA_FLOW_DATA))
        super.onRestoreInstanceState(inState)
    }

    override fun onResume() {
        super.onResume()
        // The load is keyed by the remote id and its result goes to ActivityDefinitionHandler.
        // Adding it to presenter.subscriptions is what lets onPause cancel it.
        presenter.subscriptions.add(RxUtils.attach(presenter.loader.loadActivityDefinition(presenter.view.getSelectedDate()),
                ActivityDefinitionHandler(presenter)))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the same two extras that onRestoreInstanceState writes back onto the intent.
        outState.putSerializable(EXTRA_FLOW_TYPE, flow)
        outState.putBundle(EXTRA_FLOW_DATA, flowData)
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()

        // Subscriptions are dropped on every pause; onResume starts the definition load again.
        presenter.subscriptions.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val instructionsItem = menu.findItem(R.id.menu_item_instructions)
        // Reads the flag at preparation time; a change only shows once
        // supportInvalidateOptionsMenu triggers a new prepare pass.
        instructionsItem.isVisible = instructionsVisible

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.menu_item_instructions) {
            // presenter.view is this activity, so this ends in showPlannerItems, which opens the
            // instructions dialog with the loader's exercises.
            presenter.view.showPlannerItems(presenter.loader.exercises)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    // resultCode is not checked for codes 9 and 14; only the presence of the JSON extra decides
    // whether anything happens.
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {

            // Code 9 skips an empty or missing JSON string. Otherwise the parsed details are shown
            // through ShowCardioResultAction on the main thread 200 ms later.
            9 -> {

                if (intent != null) {
                    val extra = intent.getStringExtra(EXTRA_ACTIVITY_DETAILS_JSON)
                    if (!TextUtils.isEmpty(extra)) {
                        val newActivityDetails = Gson().fromJson(extra, ActivityInfo::class.java)
                        Handler().postDelayed(ShowCardioResultAction(presenter, newActivityDetails), 200L)
                    }


                }
            }

            // Unlike code 9, there is no empty-string check before parsing. Besides the delayed
            // result action, the details are also published to CardioActivityEvents right away.
            14 -> {
                if (intent != null) {
                    val extra = intent.getStringExtra(EXTRA_ACTIVITY_DETAILS_JSON)
                    val newActivityDetails = Gson().fromJson(extra, ActivityInfo::class.java)
                    val delayMillis: Long = 200
                    Handler().postDelayed(ShowCardioResultDelayedAction(presenter, newActivityDetails), delayMillis)
                    CardioActivityEvents.publish(newActivityDetails)
                }
            }

            17 -> {
                // Passes all three arguments through unchanged, letting the page fragment handle
                // its own request.
                plannerPageFragment.onActivityResult(requestCode, resultCode, intent)
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, intent)
            }
        }

    }


    override fun showMessage(title: String) {
        supportActionBar?.title = title
    }

    // Shows the instructions item and asks for the menu to be rebuilt so onPrepareOptionsMenu
    // picks up the flag.
    override fun onLoadStarted() {
        instructionsVisible = true
        supportInvalidateOptionsMenu()
    }

    // Hides the instructions item through the same flag-and-invalidate path as onLoadStarted.
    override fun hideProgress() {
        instructionsVisible = false
        supportInvalidateOptionsMenu()
    }

    override fun showPlannerItems(instructions: List<Label>) {
        dialogFactory.createActivityInstructionsDialog(instructions).show()
    }

    // Returns -1 when the remote id is missing; onCreate and onResume both use this value as the
    // activity id.
    override fun getSelectedDate(): Long {
        return flowData.getLong(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, -1)
    }

    companion object {

        /**
         * The first two keys are intent extras; the next four are keys inside the flow-data
         * bundle; the last is read from result intents.
         */
        private const val EXTRA_FLOW_TYPE = "extra_flow_type"
        private const val EXTRA_FLOW_DATA = "extra_flow_data"
        private const val EXTRA_FOR_DAY_TIMESTAMP_IN_MILLIS = "extra_for_day_timestamp_in_millis"
        private const val EXTRA_ACTIVITY_DEFINITION_REMOTE_ID = "extra_activity_definition_remote_id"
        private const val EXTRA_PLAN_DEFINITION_LOCAL_ID = "extra_plan_definition_local_id"
        private const val EXTRA_PLAN_DEFINITION_DAY_ID = "extra_plan_definition_day_id"
        private const val EXTRA_ACTIVITY_DETAILS_JSON = "extra_activity_info_json"

        /**
         * The Bundle parameter becomes the flow data as given, so the caller must put the remote
         * id and any per-flow keys into it before launching.
         */
        fun createIntent(context: Context, flow: BrowserMode, activityDefinitionId: Bundle): Intent {
            Logger.log("ActivityPlanner")
            val intent = Intent(context, ActivityPlannerActivity::class.java)
            intent.putExtra(EXTRA_FLOW_TYPE, flow)
            intent.putExtra(EXTRA_FLOW_DATA, activityDefinitionId)
            return intent
        }

    }

}
