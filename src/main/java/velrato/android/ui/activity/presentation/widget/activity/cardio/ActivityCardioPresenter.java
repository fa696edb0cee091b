/*
 * Presents one cardio activity on an ActivityCardioDataView and hands edits back to that activity.
 * bind stores the view and the ActivityDetails, then fills in the duration, distance, speed and
 * kcal values, sets the note button state and may show a note tooltip. The dialog listeners in
 * this package read and write the stored activity through getActivityInfo. After each change they
 * call notifyActivityChanged so the view re-checks the activity and the change is published.
 * showDuration, updateButtons and the edit methods dereference view and activityInfo, so they need
 * a successful bind first.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Dialog;
import android.text.format.DateUtils;
import android.widget.LinearLayout;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;
import velrato.android.common.structure.domain.tooltip.TooltipController;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.ConfirmationDialog;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.pulse.DeviceSettings;
import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.playlist.PlaylistEventBus;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.VideoActivityBus;
import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.Locale;

public final class ActivityCardioPresenter {
    /**
     * Set only by bind. Until bind succeeds it stays null, and the methods that use it will fail.
     */
    ActivityCardioDataView view;
    ActivityDetails activityInfo;
    /**
     * isRunning and isPaused are set from outside and read only by updateButtons to choose the
     * note button state.
     */
    public boolean isRunning;
    public boolean isPaused;
    public DialogFactory dialogFactory;
    public TooltipManager tooltipPresenter;
    /**
     * Used to label the speed row and as the unit of speeds built by the duration and speed
     * listeners.
     */
    public SpeedUnit velocityUnit;
    public DistanceUnit distanceUnit;
    public CalorieCalculator activityCalorieCalculator;
    public ResourceProvider resourceRetriever;
    public CardioActivityEvents bus;
    public PlaylistEventBus playlistEventBus;
    public VideoActivityBus videoActivityBus;
    public NeoHealthGoDevice neoHealthGo;
    public DeviceSettings deviceSettings;
    public ProfileHelper userDetails;
    final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Static entry point for the dialog listeners. Returns whatever bind last stored, which is
     * null before any successful bind.
     */
    public static final ActivityDetails getActivityInfo(ActivityCardioPresenter presenter) {
        return presenter.activityInfo;
    }

    public final SpeedUnit getVelocityUnit() {
        return velocityUnit;
    }

    public final DistanceUnit getDistanceUnit() {
        return distanceUnit;
    }

    /**
     * Returns false for an activity that is not enabled, leaving any earlier view and activity in
     * place. Otherwise it returns true after the view has been filled.
     */
    public final boolean bind(ActivityCardioDataView view, ActivityDetails activityInfo) {
        if (!activityInfo.isEnabled()) {
            return false;
        }
        this.view = view;
        this.activityInfo = activityInfo;
        // This has to come after this.view is assigned, because showDuration writes to the view.
        showDuration(activityInfo.getTrackerData());
        // Distance and speed values and labels are set only when the definition has a distance.
        // The two holders below are hidden otherwise.
        if (activityInfo.definition.hasDistance) {
            Distance distance = activityInfo.getSource();
            this.view.setDistanceValue(distance.getValue());
            // The label is the localized distance word followed by the unit's name in parentheses.
            String distanceLabel = String.format(Locale.ENGLISH, "%s (%s)",
                    resourceRetriever.getString(R.string.distance),
                    resourceRetriever.getString(distanceUnit.getNameResId()));
            this.view.setDistanceLabel(distanceLabel);
            Speed speed = activityInfo.getLevel();
            this.view.setCardioSpeedValue(speed.getValue());
            String speedLabel = String.format(Locale.ENGLISH, "%s (%s)",
                    resourceRetriever.getString(R.string.speed),
                    resourceRetriever.getString(velocityUnit.getNameResId()));
            this.view.setCardioSpeedLabel(speedLabel);
        }
        this.view.setDistanceHolderVisible(activityInfo.definition.hasDistance);
        // The speed holder follows hasDistance, not a separate flag, so speed is never shown
        // without distance.
        this.view.setSpeedHolderVisible(activityInfo.definition.hasDistance);
        this.view.setKcalValue(activityInfo.getEffort());
        updateButtons();
        // When the preference was never written, tooltips default to on only for users without
        // coaching features.
        boolean tooltipsEnabled = VelratoAppBase.prefs.getBoolean("profile.tooltip_enalbled",
                !userDetails.hasCoachingFeatures());
        // The tooltip is built only when isFinished is true (activityInfo.isActive()) and tooltips
        // are enabled. It is anchored above the note holder.
        if (isFinished() && tooltipsEnabled) {
            ActivityCardioDataView dataView = this.view;
            dataView.tooltip = new TooltipController("activity_player_note",
                    dataView.getResources().getString(R.string.tooltip_activity_player_note),
                    (LinearLayout) dataView._$_findCachedViewById(R.id.note_holder),
                    Tooltip.Gravity.TOP, true);
            TooltipController noteTooltip = dataView.tooltip;
            if (noteTooltip != null) {
                noteTooltip.show();
            }
            // The tooltip gets a DismissTooltipRunnable posted on the note holder to run 4000 ms
            // later.
            dataView._$_findCachedViewById(R.id.note_holder)
                    .postDelayed(new DismissTooltipRunnable(dataView), 4000L);
        }
        return true;
    }

    /**
     * formatElapsedTime renders seconds as M:SS or H:MM:SS; for example, 3725 seconds shows as
     * 1:02:05.
     */
    public final void showDuration(TimeSpan duration) {
        view.setMainStatValueText(DateUtils.formatElapsedTime(duration.getTotalSeconds()));
    }

    /**
     * Picks one of three states in this order. A finished activity gets the full note button. One
     * that is neither running nor paused has it hidden. Any running or paused activity gets the
     * muted button.
     */
    public final void updateButtons() {
        if (isFinished()) {
            view.showNoteButton();
            return;
        }
        if (!isRunning && !isPaused) {
            view.hideNoteButton();
            return;
        }
        view.showMutedNoteButton();
    }

    private boolean isFinished() {
        return activityInfo.isActive();
    }

    /**
     * Editing pauses the player first, so playback does not run on while a value is picked.
     */
    final void pausePlayer() {
        PlaylistEventBus.notifyStop();
    }

    final void showEditDialog(Dialog dialog) {
        // Activities coming from an external source cannot be edited; only a warning is shown.
        if (activityInfo.hasDevice()) {
            // The warning replaces the requested dialog, so signalClear below is not sent on this
            // path.
            ConfirmationDialog warningDialog = dialogFactory.createAlertDialogRes(R.string.warning,
                    R.string.activity_player_edit_external_activity_warning);
            ActivityCardioDataView.showDialog((Dialog) warningDialog);
            return;
        }
        ActivityCardioDataView.showDialog(dialog);
        // Runs only after the edit dialog has been shown for an activity without a device.
        CardioActivityEvents.signalClear();
    }

    final void showEditTooltip() {
        // Passes a supplier of the view's tooltips rather than the list itself, so showNext reads
        // them when it runs.
        tooltipPresenter.showNext(view::getTooltips, "activity_player_edit_cardio");
    }

    /**
     * The listeners store this result with setDuration after they change duration, distance or
     * speed, so it reflects the values already written.
     */
    public static final int calculateCalories(ActivityCardioPresenter presenter) {
        return presenter.activityCalorieCalculator.calculate(presenter.activityInfo);
    }

    public static final void notifyActivityChanged(ActivityCardioPresenter presenter) {
        // The view re-checks the activity before the change is published to other listeners.
        presenter.view.checkActivity(presenter.activityInfo);
        CardioActivityEvents.publish(presenter.activityInfo);
    }
}
