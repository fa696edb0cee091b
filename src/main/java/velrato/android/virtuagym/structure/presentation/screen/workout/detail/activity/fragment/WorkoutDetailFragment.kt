/*
 * Shows one activity's video and metadata and lets the user schedule it as a workout, acting as
 * the view that WorkoutDetailPresenter drives. Dependencies are injected in onCreate. The add
 * button and presenter attachment are wired in onViewCreated. The video listener is set on each
 * resume, and playback stops on each pause. The presenter reads the activity id and start date
 * from fragment arguments, and reads the schedule option from the host activity's intent, where
 * showWorkoutEditor also stores it. Scheduling input comes back through the schedule dialog's
 * positive button or through onActivityResult, and both routes end in presenter calls.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import velrato.shared.ui.resources.R.id as ViewIds
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition
import velrato.android.common.structure.domain.model.user2.UserWeight
import velrato.android.common.structure.presentation.image.picasso.ImageLoader
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoCallbacks
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.workout.ScheduleOption
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.presenter.WorkoutDetailPresenter
import velrato.android.virtuagym.structure.presentation.widget.dialog.schedule.ScheduleWorkoutDialog as ScheduleDialog
import java.io.Serializable

class WorkoutDetailFragment : Fragment(), ActivityScheduleView {

    lateinit var presenter: WorkoutDetailPresenter

    lateinit var tracker: ImageLoader

    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated touches presenter, because reading an
        // unset lateinit field throws UninitializedPropertyAccessException.
        ComponentFactory.createScreenComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_workout_detail_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener keeps the fragment and only reads presenter when a click happens, so it
        // never holds a presenter reference of its own.
        requireView().findViewById<BrandAwareRaisedButton>(ViewIds.add_workout_button).setOnClickListener(AddWorkoutClickListener(this))

        // The presenter is attached after the click listener is set, and it is detached again in
        // onDestroy. A view that is paused and then resumed is not attached again here.
        presenter.attach(this)
    }

    override fun onResume() {
        super.onResume()
        // A fresh listener is set on every resume. When the video finishes, the navigator opens
        // the become-pro screen.
        requireView().findViewById<ActivityVideoView>(ViewIds.video).setListener(object : ActivityVideoCallbacks.VideoCompletionListener {
            override fun onVideoCompleted() {
                navigator.openBecomePro()
            }
        })
    }

    override fun onPause() {
        super.onPause()

        // Stopping playback here keeps the video from running while the fragment is not in the
        // foreground.
        requireView().findViewById<ActivityVideoView>(ViewIds.video).stopPlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // All four conditions must hold. A cancelled result, a different request code or a missing
        // extra is ignored.
        if (requestCode == CLIENT_PICKER_REQUEST_CODE
                && resultCode == Activity.RESULT_OK
                && data != null
                && data.hasExtra("extra_selected_users")) {
            val userWeights = data.getSerializableExtra("extra_selected_users") as List<UserWeight>
            presenter.scheduleForUserWeights(userWeights)
        }
    }

    override fun getActivityId(): Long {
        // Returns -1 when the argument is missing. The !! throws if the fragment was created
        // without any arguments bundle.
        return arguments!!.getLong("extra_activity_local_id", -1)
    }

    override fun showActivityInfo(activityInfo: ActivityDetails) {
        val videoViewContainer = requireView().findViewById<ActivityVideoView>(ViewIds.video)
        videoViewContainer.playActivityInfo(activityInfo, false)
    }

    override fun showActivityDetails(activityInfo: ActivityDetails) {
        val activityMetaDataView = requireView().findViewById<ActivityMetadataView>(ViewIds.activity_metadata)
        activityMetaDataView.bindActivityInfo(activityInfo)
    }

    override fun hideLoading() {
        requireView().findViewById<ActivityMetadataView>(ViewIds.activity_metadata).startPresenting()
    }

    override fun showLoading() {
        requireView().findViewById<ActivityMetadataView>(ViewIds.activity_metadata).refreshPresenter()
    }

    override fun getStartDate(): Timestamp {
        // When no date was passed in, scheduling starts from the current time.
        val selectedMillis = arguments!!.getLong("extra_selected_date", System.currentTimeMillis())
        return Timestamp.fromMillis(selectedMillis)
    }

    override fun showScheduleDialog(planDefinition: PlanDefinition, startDay: Timestamp) {
        // The plan definition must already have a local id, or the !! throws a
        // NullPointerException.
        val localId = planDefinition.localId!!
        val dialog = ScheduleDialog.newInstance(startDay, localId, planDefinition.name, planDefinition.daysPerWeek, planDefinition.weekCount)
        // The dialog's dates and selected days are read when the button is clicked, so they
        // reflect the user's edits in the dialog.
        dialog.positiveListener = DialogInterface.OnClickListener { _, _ ->
            presenter.scheduleWorkouts(dialog.startDate, dialog.endDate, dialog.selectedDays)
        }
        ScheduleDialog.show(fragmentManager!!, dialog)
    }

    override fun showContent() {
        val activityMetaDataView = requireView().findViewById<ActivityMetadataView>(ViewIds.activity_metadata)
        activityMetaDataView.updateVisibility(false, false)
    }

    override fun showWorkoutEditor(option: ScheduleOption) {
        // Storing the option on the host activity's intent lets getWorkoutSchedule read it back
        // later. Nothing is stored when the fragment has no activity.
        activity?.intent?.putExtra("extra_schedule_option_picked", option as Serializable)
    }

    override fun getWorkoutSchedule(): ScheduleOption? {
        val intent = activity?.intent
        // Returns null when the fragment is detached or when no option has been stored yet.
        return intent?.getSerializableExtra("extra_schedule_option_picked") as ScheduleOption?
    }


    override fun showWorkoutsAdded(workoutCount: Int) {
        // workoutCount both picks the plural form and fills the placeholder. For example, 1 gives
        // the singular text and 3 gives the plural text showing 3.
        val message = resources.getQuantityString(R.plurals.workout_assigned_successfully, workoutCount, workoutCount)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * This is a nested class rather than an inner one, so it receives the fragment explicitly
     * through its constructor.
     */
    private class AddWorkoutClickListener(private val fragment: WorkoutDetailFragment): View.OnClickListener {
        override fun onClick(view: View) {
            fragment.presenter.scheduleFromPlanDefinition()
        }
    }

    companion object {

        /**
         * onActivityResult only accepts results that carry this request code.
         */
        private val CLIENT_PICKER_REQUEST_CODE = 17
    }

}
