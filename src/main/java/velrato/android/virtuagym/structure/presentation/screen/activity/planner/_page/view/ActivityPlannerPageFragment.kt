/*
 * Shows the planner page for a single activity: the presenter pushes ActivityDetails into the
 * video view and the metadata view, and reads the flow's ids, day and position back through the
 * PageView getters. Those values come from two argument entries that every companion factory
 * writes: the BrowserMode under "extra_flow_type" and a nested flow bundle under
 * "extra_flow_data". The presenter is attached in onViewCreated; on each resume it subscribes to
 * the strength bus while the video gets a completion listener, and on pause it is detached and
 * playback stops. User selections returned through onActivityResult go to the presenter, and
 * updateSummary shows metadata controls according to the browser mode.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.OnClick
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails
import velrato.android.common.structure.domain.model.user2.UserWeight
import velrato.android.common.structure.presentation.image.picasso.ImageLoader
import velrato.android.ui.activity.presentation.screen.activity.browser.BrowserMode
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoCallbacks
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.presenter.PagePresenter
import javax.inject.Inject

class ActivityPlannerPageFragment : Fragment(), PageView {

    @Inject lateinit var mPresenter: PagePresenter
    @Inject lateinit var sessionStore: ImageLoader
    @Inject lateinit var mNavigator: Navigator
    @Inject lateinit var mUserDetails: ProfileHelper

    /**
     * Null when arguments are unset or no nested bundle was stored; every flow getter asserts it
     * non-null and throws in that case.
     */
    private val flowData: Bundle?
        get() = arguments?.getBundle("extra_flow_data")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentFactory
                .createScreenComponent(activity)
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_activity_planner, container, false)
        // Binding here, before the view is returned, wires the @OnClick handler to the inflated
        // views.
        ButterKnife.bind(this, view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        mPresenter.subscribeToStrengthBus()
        val video: ActivityVideoView = view!!.findViewById(R.id.video)
        // A new listener is set on each resume; when the video finishes, the navigator opens the
        // become-pro screen.
        video.setListener(object : ActivityVideoCallbacks.VideoCompletionListener {
            override fun onVideoCompleted() {
                mNavigator.openBecomePro()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        mPresenter.detachView()
        val video: ActivityVideoView = view!!.findViewById(R.id.video)
        // Pairs with onResume, so playback stops whenever the page pauses.
        video.stopPlayback()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // For request code 17, only an OK result that carries data is handled; any other
            // result for that code is dropped without reaching super.
            17 -> if (data != null && resultCode == Activity.RESULT_OK) {
                // The extra must be present and hold a List of UserWeight; the cast does not check
                // the element type.
                val selectedUsers = data.getSerializableExtra("extra_selected_users") as List<UserWeight>
                mPresenter.addActivities(selectedUsers)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getStartTimestamp() = flowData!!.getLong("extra_activity_definition_remote_id")
    /**
     * Any stored value of 0 or less, including the -1 default for a missing key, means now; a
     * positive value such as 86400000 is used as the slot's millis.
     */
    override fun getTimeSlot() = flowData!!.getLong("extra_for_day_timestamp_in_millis", -1).let { if (it > 0) Timestamp.fromMillis(it) else Timestamp.now() }
    /**
     * Missing keys yield 0 here and in getPosition.
     */
    override fun getEndTimestamp(): Long = flowData!!.getLong("extra_plan_definition_local_id", 0)
    override fun getPosition() = flowData!!.getInt("extra_plan_definition_day_id", 0)

    override fun showActivityItem(activityDetails: ActivityDetails) {
        view!!.findViewById<ActivityVideoView>(R.id.video).playActivityInfo(activityDetails, false)
    }

    override fun addActivityItem(activityDetails: ActivityDetails) {
        view!!.findViewById<ActivityMetadataView>(R.id.activity_metadata).bindActivityInfo(activityDetails)
    }

    override fun finish() {
        // Both calls are no-ops when the fragment has no host activity.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun finishMassAssign() {
        // Profiles without coaching features stay on this screen with no navigation.
        if (mUserDetails.hasCoachingFeatures()) {
            mNavigator.openClientList()
        }
    }

    override fun setItemCount(itemCount: Int) {
        // itemCount both picks the plural form and fills its placeholder, so 3 selects the plural
        // text with "3" inserted.
        val text = resources.getQuantityString(R.plurals.activities_assigned_successfully, itemCount, itemCount)
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    override fun getBrowserMode(): BrowserMode =
        arguments!!.getSerializable("extra_flow_type") as BrowserMode

    override fun updateSummary() {
        // WORKOUT shows the insert-into-workout control, the two calendar modes show
        // add-to-calendar, and every other mode passes false for both.
        val showInsertIntoWorkout = getBrowserMode() == BrowserMode.WORKOUT
        val showAddToCalendar = getBrowserMode() == BrowserMode.CALENDAR || getBrowserMode() == BrowserMode.CALENDAR_MASS_ASSIGN
        val metadataView = view!!.findViewById<ActivityMetadataView>(R.id.activity_metadata)
        metadataView.updateVisibility(showInsertIntoWorkout, showAddToCalendar)
    }

    override fun showCardio() {
        // Cardio stops the metadata view's presenter, while strength refreshes it below.
        view!!.findViewById<ActivityMetadataView>(R.id.activity_metadata).stopPresenting()
    }

    override fun showStrength() {
        view!!.findViewById<ActivityMetadataView>(R.id.activity_metadata).refreshPresenter()
    }

    @OnClick
    fun onAddToCalendarClicked() {
        mPresenter.onAddToCalendarClicked()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Calendar-flow convenience: stores the remote id and day in the flow bundle and always
         * uses BrowserMode.CALENDAR.
         */
        fun newInstance(remoteId: Long, forDay: Timestamp): ActivityPlannerPageFragment {
            val extras = Bundle()
            extras.putLong("extra_activity_definition_remote_id", remoteId)
            extras.putLong("extra_for_day_timestamp_in_millis", forDay.getMillis())

            return newInstance(BrowserMode.CALENDAR, extras)
        }

        /**
         * Same arguments as the calendar overload, but the caller picks the mode.
         */
        fun newInstance(flow: BrowserMode, remoteId: Long, forDay: Timestamp): ActivityPlannerPageFragment {
            val extras = Bundle()
            extras.putLong("extra_activity_definition_remote_id", remoteId)
            extras.putLong("extra_for_day_timestamp_in_millis", forDay.getMillis())
            return newInstance(flow, extras)
        }

        /**
         * Stores no day timestamp, so getTimeSlot falls back to now for this flow.
         */
        fun newInstance(flow: BrowserMode, remoteId: Long, planDefinitionLocalId: Long, planDefinitionDayId: Int): ActivityPlannerPageFragment {
            val extras = Bundle()
            extras.putLong("extra_activity_definition_remote_id", remoteId)
            extras.putLong("extra_plan_definition_local_id", planDefinitionLocalId)
            extras.putInt("extra_plan_definition_day_id", planDefinitionDayId)
            return newInstance(flow, extras)
        }

        /**
         * Every overload ends here; a null extras is stored as it is, leaving flowData null.
         */
        fun newInstance(flow: BrowserMode, extras: Bundle?): ActivityPlannerPageFragment {
            val arguments = Bundle()
            arguments.putSerializable("extra_flow_type", flow)
            arguments.putBundle("extra_flow_data", extras)

            val pageFragment = ActivityPlannerPageFragment()
            pageFragment.arguments = arguments
            return pageFragment
        }
    }
}
