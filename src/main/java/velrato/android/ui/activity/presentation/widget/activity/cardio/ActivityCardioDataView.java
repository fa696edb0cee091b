/*
 * Custom RelativeLayout that shows a cardio activity's duration, calories, distance, speed, a
 * heart-rate icon and a note button, and turns taps on them into presenter-driven actions. The
 * constructor inflates the layout, injects the presenter, accent colour and navigator, and then
 * attaches every click handler. The handlers and the public methods read and write the presenter's
 * fields (activityInfo, dialogFactory, device settings, subscriptions). Several methods reach this
 * widget back through presenter.view rather than using this, so checkActivity, which passes this
 * widget and the details to the presenter's bind, has to run before they are used. Child views are
 * found once and then reused through a lazily built map from view id to view.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.tooltip.TooltipController;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.UnitPickerDialog;
import velrato.android.common.ui.duration.DurationPickerDialog;
import velrato.android.common.ui.picker.Increment;
import velrato.android.common.VelratoAppBase;
import velrato.android.library.activity.player.R;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.pulse.DeviceSettings;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.playlist.PlaylistEventBus;
import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.VideoActivityBus;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityCardioDataView extends RelativeLayout {

    public ActivityCardioPresenter presenter;
    /**
     * Null until bindHeartRateListener is called; every heart-icon branch checks for null and then
     * just returns, so taps before binding change nothing on screen.
     */
    HeartRateListener heartRateListener;
    /**
     * Read from outside through the static getTooltip; DismissTooltipRunnable treats a null value
     * as nothing to dismiss.
     */
    TooltipController tooltip;
    /**
     * Its count() value is the tint for the active heart icon and the unmuted note button, so it
     * must be set before either is shown.
     */
    public ActivityCounter accentColor;
    public ActivityNavigator navigator;
    /**
     * Raw map from Integer view id to the child View; it is created on the first lookup.
     */
    private HashMap _$_findViewCache;

    public static final TooltipController getTooltip(ActivityCardioDataView view) {
        return view.tooltip;
    }

    /**
     * Builds a new list and a new controller on every call; the single hint is anchored above the
     * main stat holder with TOP gravity and takes its text from the edit-cardio tooltip string.
     */
    public final ArrayList<TooltipController> getTooltips() {
        ArrayList<TooltipController> tooltips = new ArrayList<>();
        LinearLayout mainStatHolder = (LinearLayout) _$_findCachedViewById(R.id.main_stat_holder);
        String string = getResources().getString(R.string.tooltip_activity_player_edit_cardio);
        TooltipController tooltip = new TooltipController("activity_player_edit_cardio", string, mainStatHolder, Tooltip.Gravity.TOP, true);
        tooltips.add(tooltip);
        return tooltips;
    }

    public final ActivityCardioPresenter getPresenter() {
        return this.presenter;
    }

    public final void setPresenter(ActivityCardioPresenter activityCardioPresenter) {
        this.presenter = activityCardioPresenter;
    }

    public final ActivityCounter getAccentColor() {
        return this.accentColor;
    }

    public final void setAccentColor(ActivityCounter accentColor) {
        this.accentColor = accentColor;
    }

    public final ActivityNavigator getNavigator() {
        return this.navigator;
    }

    public final void setNavigator(ActivityNavigator activityNavigator) {
        this.navigator = activityNavigator;
    }

    public ActivityCardioDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's children become direct children of this widget;
        // every cached lookup below depends on this step running first.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_activity_meta_data_cardio, this, true);
        // Injection must follow inflation and come before any tap, because every listener below
        // calls getPresenter() and uses its fields directly.
        ActivityComponentFactory.createViewComponent(this).inject(this);
        ((ImageButton)_$_findCachedViewById(R.id.activity_note)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Passes the presenter's running flag as the editable argument and its paused flag
                // as the from-player argument, and uses the navigator on presenter.view rather
                // than this widget's own field.
                ActivityCardioPresenter activityCardioPresenter = getPresenter();
                ActivityCardioDataView view = activityCardioPresenter.view;
                ActivityDetails activityInfo = activityCardioPresenter.activityInfo;
                boolean isEditable = activityCardioPresenter.isRunning;
                boolean isFromPlayer = activityCardioPresenter.isPaused;
                ActivityNavigator activityNavigator = view.navigator;
                activityNavigator.openNotes(activityInfo, isEditable, isFromPlayer);
            }
        });
        ((BrandAwareImageView)_$_findCachedViewById(R.id.button_skip)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Skipping never touches the presenter; it goes only through the static bus event.
                VideoActivityBus.emitSkipPlaylistItem();
            }
        });
        ((LinearLayout)_$_findCachedViewById(R.id.main_stat_holder)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                ActivityCardioPresenter activityCardioPresenter = getPresenter();
                ActivityDetails activityInfo = activityCardioPresenter.activityInfo;
                TimeSpan duration = activityInfo.getTrackerData();
                // Each edit handler works the same way: pause the player, build a dialog preloaded
                // with the current value, attach a listener that receives the new value, and hand
                // the dialog to showEditDialog.
                activityCardioPresenter.pausePlayer();
                DialogFactory dialogFactory = activityCardioPresenter.dialogFactory;
                Activity activity = dialogFactory.activity;
                // Unlike the other three pickers, this one is built straight from the factory's
                // Activity instead of through createUnitPickerDialog.
                DurationPickerDialog dialog = new DurationPickerDialog(activity);
                dialog.setTitle(R.string.edit_cardio_activity_duration_title);
                dialog.hideHundredths();
                dialog.setDuration(duration);
                dialog.setListener(new DurationDialogListener(activityCardioPresenter));
                activityCardioPresenter.showEditDialog(dialog);
            }
        });
        ((LinearLayout)_$_findCachedViewById(R.id.kcal_holder)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityCardioPresenter activityCardioPresenter = getPresenter();
                activityCardioPresenter.pausePlayer();
                RoundedValueDialogListener listener = new RoundedValueDialogListener(activityCardioPresenter);
                DialogFactory dialogFactory = activityCardioPresenter.dialogFactory;
                UnitPickerDialog dialog = dialogFactory.createUnitPickerDialog();
                dialog.setTitle(R.string.edit_cardio_activity_calories_title);
                // Calories are capped at 9999, and the int effort is widened to float because the
                // picker takes a float value.
                dialog.setMaxValue(9999);
                ActivityDetails activityInfo = activityCardioPresenter.activityInfo;
                dialog.setValue((float) activityInfo.getEffort());
                dialog.setListener(listener);
                activityCardioPresenter.showEditDialog(dialog);
            }
        });
        ((LinearLayout)_$_findCachedViewById(R.id.distance_holder)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityCardioPresenter activityCardioPresenter = getPresenter();
                activityCardioPresenter.pausePlayer();
                DialogFactory dialogFactory = activityCardioPresenter.dialogFactory;
                UnitPickerDialog dialog = dialogFactory.createUnitPickerDialog();
                ResourceProvider resourceRetriever = dialogFactory.resourceProvider;
                DistanceUnit distanceUnit = dialogFactory.distanceUnit;
                // The unit label follows whichever distance unit the dialog factory holds, so the
                // picker shows its label in that unit.
                dialog.setUnitLabel(resourceRetriever.getString(distanceUnit.getNameResId()));
                dialog.setIncrement(Increment.createDefault());
                dialog.setTitle(R.string.edit_cardio_activity_distance_title);
                // the picker works in tenths of a unit
                dialog.setMaxValue((int) (ActivityDefinition.maxDistance * 10.0F));
                ActivityDetails activityInfo = activityCardioPresenter.activityInfo;
                Distance distance = activityInfo.getSource();
                dialog.setValue(distance.getValue());
                dialog.setListener(new DistanceDialogListener(activityCardioPresenter));
                activityCardioPresenter.showEditDialog(dialog);
            }
        });
        ((LinearLayout)_$_findCachedViewById(R.id.speed_holder)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityCardioPresenter activityCardioPresenter = getPresenter();
                activityCardioPresenter.pausePlayer();
                DialogFactory dialogFactory = activityCardioPresenter.dialogFactory;
                UnitPickerDialog dialog = dialogFactory.createUnitPickerDialog();
                ResourceProvider resourceRetriever = dialogFactory.resourceProvider;
                SpeedUnit velocityUnit = dialogFactory.speedUnit;
                dialog.setUnitLabel(resourceRetriever.getString(velocityUnit.getNameResId()));
                dialog.setIncrement(Increment.createDefault());
                dialog.setTitle(R.string.edit_cardio_activity_speed_title);
                // the picker works in tenths of a unit
                dialog.setMaxValue((int) (ActivityDefinition.maxSpeed * 10.0F));
                ActivityDetails activityInfo = activityCardioPresenter.activityInfo;
                // Speed is read through getLevel, just as distance is read through getSource.
                Speed speed = activityInfo.getLevel();
                dialog.setValue(speed.getValue());
                dialog.setListener(new SpeedDialogListener(activityCardioPresenter));
                activityCardioPresenter.showEditDialog(dialog);
            }
        });
        ((ImageView)_$_findCachedViewById(R.id.heart)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                ActivityCardioPresenter activityCardioPresenter = getPresenter();
                NeoHealthGoDevice neoHealthGo = activityCardioPresenter.neoHealthGo;
                boolean isDeviceConnected;
                // Counts as connected when the Go device is allowed and has a stored MAC address;
                // if not, when the pulse device settings are allowed and report connected.
                if (neoHealthGo.isAllowed() && activityCardioPresenter.neoHealthGo.hasMacAddress()) {
                    isDeviceConnected = true;
                } else {
                    DeviceSettings neoHealthPulse = activityCardioPresenter.deviceSettings;
                    isDeviceConnected = neoHealthPulse.isAllowed() && activityCardioPresenter.deviceSettings.isConnected();
                }
                ActivityDetails activityInfo = activityCardioPresenter.activityInfo;
                // Checks run in order: a tracked activity opens the measurement screen whatever
                // the device state; then no connected device opens the connection overview; then a
                // premium activity without pro shows the upgrade dialog; then the zone checks; and
                // only then does a measurement start.
                if (activityInfo.isHeartRateTracked()) {
                    ActivityCardioDataView dataView = activityCardioPresenter.view;
                    long activityLocalId = activityCardioPresenter.activityInfo.getId();
                    HeartRateListener listener = dataView.heartRateListener;
                    if (listener != null) {
                        listener.openHeartRateMeasurementScreen(activityLocalId);
                    }
                    return;
                }
                if (!isDeviceConnected) {
                    ActivityCardioDataView dataView = activityCardioPresenter.view;
                    HeartRateListener listener = dataView.heartRateListener;
                    if (listener != null) {
                        listener.openConnectionOverview();
                    }
                    return;
                }
                // The pro status comes from the global preferences on VelratoAppBase; activities
                // that are not premium skip this check.
                if (activityInfo.isPremium()) {
                    if (!VelratoAppBase.prefs.isPro()) {
                        DialogFactory dialogFactory = activityCardioPresenter.dialogFactory;
                        ConfirmDialog dialog = dialogFactory.createCancelableDialogRes(R.string.become_pro_become_pro,
                                R.string.dialog_heart_rate_pro);
                        // This confirm dialog is shown directly, not through showEditDialog, and
                        // the player is not paused on this path.
                        dialog.setListener(new DeleteDialogListener(activityCardioPresenter));
                        dialog.show();
                        return;
                    }
                }
                // The tracked case has already returned above, so an activity outside the low zone
                // gets the past-warning alert.
                if (!activityInfo.isInLowZone()) {
                    if (!activityInfo.isHeartRateTracked()) {
                        DialogFactory dialogFactory = activityCardioPresenter.dialogFactory;
                        dialogFactory.createAlertDialogRes(R.string.info, R.string.dialog_heart_rate_warning_past).show();
                        return;
                    }
                }
                // An activity that is in the low zone but not the high zone gets the
                // future-warning alert; only one that is in both zones reaches
                // openHeartRateMeasure.
                if (!activityInfo.isInHighZone()) {
                    DialogFactory dialogFactory = activityCardioPresenter.dialogFactory;
                    dialogFactory.createAlertDialogRes(R.string.info, R.string.dialog_heart_rate_warning_future).show();
                    return;
                }
                ActivityCardioDataView dataView = activityCardioPresenter.view;
                long activityLocalId = activityCardioPresenter.activityInfo.getId();
                HeartRateListener listener = dataView.heartRateListener;
                if (listener != null) {
                    listener.openHeartRateMeasure(activityLocalId);
                }
            }
        });
    }

    /**
     * Besides storing the listener, this subscribes the presenter to remaining-duration events
     * from PlaylistEventBus and keeps the subscription in presenter.subscriptions;
     * clearSubscriptions empties that collection.
     */
    public final void bindHeartRateListener(HeartRateListener heartRateListener) {
        this.heartRateListener = heartRateListener;
        ActivityCardioPresenter activityCardioPresenter = this.presenter;
        ActivityCardioPresenter it = activityCardioPresenter;
        it.subscriptions.add(PlaylistEventBus.subscribeDuration(new RemainingDurationSubscriber(it)));
    }

    public final void clearSubscriptions() {
        ActivityCardioPresenter activityCardioPresenter = this.presenter;
        ActivityCardioPresenter it = activityCardioPresenter;
        it.subscriptions.clear();
    }

    /**
     * Returns whatever the presenter's bind reports for this widget and these details; this call
     * is what gives the presenter its view and activityInfo.
     */
    public final boolean checkActivity(ActivityDetails activityInfo) {
        ActivityCardioPresenter activityCardioPresenter = this.presenter;
        ActivityCardioPresenter it = activityCardioPresenter;
        return it.bind(this, activityInfo);
    }

    /**
     * Example: a premium activity with distance 3.2 and speed 0 hides both the distance and speed
     * holders; with effort 0 the calories holder is hidden as well.
     */
    public final void disableHolders() {
        ActivityCardioPresenter activityCardioPresenter = this.presenter;
        ActivityCardioPresenter it = activityCardioPresenter;
        ActivityCardioDataView view = it.view;
        // Turning off clickable after setOnClickListener stops the holder's listener from firing
        // until enableHolders turns it back on.
        LinearLayout main_stat_holder = (LinearLayout)view._$_findCachedViewById(R.id.main_stat_holder);
        main_stat_holder.setClickable(false);

        LinearLayout speed_holder = (LinearLayout)view._$_findCachedViewById(R.id.speed_holder);
        speed_holder.setClickable(false);

        LinearLayout distance_holder = (LinearLayout)view._$_findCachedViewById(R.id.distance_holder);
        distance_holder.setClickable(false);

        LinearLayout kcal_holder = (LinearLayout)view._$_findCachedViewById(R.id.kcal_holder);
        kcal_holder.setClickable(false);

        Distance distance;
        Speed speed;
        ActivityDetails activityInfo = it.activityInfo;
        boolean visibility = activityInfo.isPremium();
        // Distance and speed stay visible only for a premium activity whose distance and speed are
        // both above zero; otherwise both are hidden together.
        if (visibility) {
            distance = it.activityInfo.getSource();
            if (distance.getValue() > 0.0f) {
                speed = it.activityInfo.getLevel();
                if (speed.getValue() > 0.0f) {
                    visibility = true;
                } else {
                    visibility = false;
                }
            } else {
                visibility = false;
            }
        }
        it.view.setDistanceHolderVisible(visibility);
        it.view.setSpeedHolderVisible(visibility);
        ActivityCardioDataView activityCardioDataView = it.view;
        activityCardioDataView.setKcalHolderVisible(it.activityInfo.getEffort() > 0);
    }

    /**
     * The reverse of disableHolders: all four holders become clickable, distance and speed follow
     * only the premium flag whatever their values, and calories is always shown.
     */
    public final void enableHolders() {
        ActivityCardioPresenter activityCardioPresenter = this.presenter;
        ActivityCardioPresenter it = activityCardioPresenter;
        ActivityCardioDataView view = it.view;
        LinearLayout main_stat_holder = (LinearLayout)view._$_findCachedViewById(R.id.main_stat_holder);
        main_stat_holder.setClickable(true);

        LinearLayout speed_holder = (LinearLayout)view._$_findCachedViewById(R.id.speed_holder);
        speed_holder.setClickable(true);

        LinearLayout distance_holder = (LinearLayout)view._$_findCachedViewById(R.id.distance_holder);
        distance_holder.setClickable(true);

        LinearLayout kcal_holder = (LinearLayout)view._$_findCachedViewById(R.id.kcal_holder);
        kcal_holder.setClickable(true);

        it.view.setDistanceHolderVisible(it.activityInfo.isPremium());

        it.view.setSpeedHolderVisible(it.activityInfo.isPremium());

        it.view.setKcalHolderVisible(true);
    }

    public final void updateHeartIcon() {
        ActivityCardioPresenter activityCardioPresenter = this.presenter;
        ActivityCardioPresenter it = activityCardioPresenter;
        boolean hasHeartRateDevice = false;
        ActivityDetails activityInfo = it.activityInfo;
        // When not enabled, the heart is hidden and no device or zone checks run.
        if (activityInfo.isEnabled()) {
            DeviceSettings neoHealthPulse = it.deviceSettings;
            // A device counts as present if the pulse settings are allowed, or failing that, if
            // the Go device is allowed.
            if (neoHealthPulse.isAllowed()) {
                hasHeartRateDevice = true;
            } else {
                NeoHealthGoDevice neoHealthGo = it.neoHealthGo;
                hasHeartRateDevice = neoHealthGo.isAllowed();
            }

            boolean deviceIssue = false;
            // The isEnabled half of this test is already known to be true here, so deviceIssue
            // comes down to the details reporting no device.
            if (!activityInfo.hasDevice() && activityInfo.isEnabled()) {
                deviceIssue = true;
            }

            // Outside the high zone, a present device with a device issue shows the heart in the
            // fixed disabled colour; any other case hides it.
            if (!activityInfo.isInHighZone()) {
                if (hasHeartRateDevice && deviceIssue) {
                    ActivityCardioDataView view = it.view;
                    view.showDisabledHeart();
                } else {
                    ActivityCardioDataView view = it.view;
                    view.hideHeart();
                }
            } else {
                // High zone only: a tracked activity shows the accent heart, otherwise the
                // disabled-or-hidden rule above applies. In both zones, tracking or a present
                // device with an issue shows the accent heart rather than the disabled one, and
                // anything else hides it.
                if (!activityInfo.isInLowZone()) {
                    if (activityInfo.isHeartRateTracked()) {
                        ActivityCardioDataView view = it.view;
                        view.showHeart();
                    } else {
                        if (hasHeartRateDevice && deviceIssue) {
                            ActivityCardioDataView view = it.view;
                            view.showDisabledHeart();
                        } else {
                            ActivityCardioDataView view = it.view;
                            view.hideHeart();
                        }
                    }
                } else if (activityInfo.isHeartRateTracked() || (hasHeartRateDevice && deviceIssue)) {
                    ActivityCardioDataView view = it.view;
                    view.showHeart();
                } else {
                    ActivityCardioDataView view = it.view;
                    view.hideHeart();
                }
            }
        } else {
            ActivityCardioDataView view = it.view;
            view.hideHeart();
        }
    }

    /**
     * Goes through presenter.view, so it acts on whichever widget the presenter was bound to.
     */
    public final void hideHeartRate() {
        ActivityCardioPresenter activityCardioPresenter = this.presenter;
        ActivityCardioDataView view = activityCardioPresenter.view;
        view.hideHeart();
    }

    private final void hideHeart() {
        ImageView heart = (ImageView)_$_findCachedViewById(R.id.heart);
        // GONE rather than INVISIBLE, so the icon takes no space in the layout.
        heart.setVisibility(GONE);
    }

    private final void showHeart() {
        ((ImageView)_$_findCachedViewById(R.id.heart)).setColorFilter(getAccentColor().count(), PorterDuff.Mode.SRC_ATOP);
        ImageView heart = (ImageView)_$_findCachedViewById(R.id.heart);
        heart.setVisibility(VISIBLE);
    }

    private final void showDisabledHeart() {
        ((ImageView)_$_findCachedViewById(R.id.heart)).setColorFilter(-7829368, PorterDuff.Mode.SRC_ATOP);
        ImageView heart = (ImageView)_$_findCachedViewById(R.id.heart);
        heart.setVisibility(VISIBLE);
    }

    public final void showNoteButton() {
        ImageButton activity_note = (ImageButton)_$_findCachedViewById(R.id.activity_note);
        activity_note.setVisibility(VISIBLE);

        ((ImageButton)_$_findCachedViewById(R.id.activity_note)).setColorFilter(getAccentColor().count(), PorterDuff.Mode.SRC_IN);
    }

    public final void showMutedNoteButton() {
        ImageButton activity_note = (ImageButton)_$_findCachedViewById(R.id.activity_note);
        activity_note.setVisibility(VISIBLE);

        ((ImageButton)_$_findCachedViewById(R.id.activity_note)).setColorFilter(ContextCompat.getColor(getContext(), R.color.fg_text_secondary), PorterDuff.Mode.SRC_IN);
    }

    public final void hideNoteButton() {
        ImageButton activity_note = (ImageButton)_$_findCachedViewById(R.id.activity_note);
        activity_note.setVisibility(GONE);
    }

    public final void setMainStatValueText(String text) {
        TextView main_stat_value = (TextView)_$_findCachedViewById(R.id.main_stat_value);
        main_stat_value.setText(text);
    }

    public final void setKcalValue(int kcal) {
        TextView cardio_kcal_value = (TextView)_$_findCachedViewById(R.id.cardio_kcal_value);
        cardio_kcal_value.setText(String.valueOf(kcal));
    }

    public final void setDistanceValue(float distance) {
        TextView cardio_distance_value = (TextView)_$_findCachedViewById(R.id.cardio_distance_value);
        // String.valueOf on a float always shows at least one decimal place, so 5f appears as
        // "5.0"; very small or very large values switch to exponent notation.
        cardio_distance_value.setText(String.valueOf(distance));
    }

    public final void setDistanceLabel(String text) {
        TextView cardio_distance_label = (TextView)_$_findCachedViewById(R.id.cardio_distance_label);
        cardio_distance_label.setText(text);
    }

    public final void setCardioSpeedValue(float speed) {
        TextView cardio_speed_value = (TextView)_$_findCachedViewById(R.id.cardio_speed_value);
        // Formatted the same way as distance, so 12.5f is shown as "12.5".
        cardio_speed_value.setText(String.valueOf(speed));
    }

    public final void setCardioSpeedLabel(String text) {
        TextView cardio_speed_label = (TextView)_$_findCachedViewById(R.id.cardio_speed_label);
        cardio_speed_label.setText(text);
    }

    /**
     * Static, so it can be called without a widget instance; it only calls show().
     */
    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    /**
     * Gives the remaining time to the presenter instead of setting any text here.
     */
    public final void setRemainingDuration(TimeSpan remainingDuration) {
        ActivityCardioPresenter activityCardioPresenter = this.presenter;
        activityCardioPresenter.showDuration(remainingDuration);
    }

    public final void setDistanceHolderVisible(boolean visible) {
        LinearLayout distance_holder = (LinearLayout)_$_findCachedViewById(R.id.distance_holder);
        // All three holder toggles use GONE, so hidden holders free their space in the layout.
        distance_holder.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void setSpeedHolderVisible(boolean visible) {
        LinearLayout speed_holder = (LinearLayout)_$_findCachedViewById(R.id.speed_holder);
        speed_holder.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void setKcalHolderVisible(boolean visible) {
        LinearLayout kcal_holder = (LinearLayout)_$_findCachedViewById(R.id.kcal_holder);
        kcal_holder.setVisibility(visible ? ActivityCardioDataView.VISIBLE : ActivityCardioDataView.GONE);
    }

    /**
     * Callbacks for the heart icon. The measurement screen opens when the activity is already
     * tracked, the connection overview when neither device is connected, and a measurement starts
     * when every check passes.
     */
    public interface HeartRateListener {

        /**
         * Each method takes the activity's local id from getId() on the presenter's details.
         */
        void openHeartRateMeasure(long activityLocalId);

        void openHeartRateMeasurementScreen(long activityLocalId);

        void openConnectionOverview();

        void openBecomePro();
    }

    public final View _$_findCachedViewById(int id) {
        // The map is created on first use, so no lookup happens during construction.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        // A missing view is stored as null, which still counts as a miss, so findViewById runs
        // again on the next call instead of the failure being cached.
        if (view == null) {
            View found = findViewById(id);
            this._$_findViewCache.put(id, found);

            return found;
        }

        return view;
    }
}
