/*
 * Presents the activity player. Its collaborators sit in public fields, and the callback classes
 * in this package call its static helpers and getModel to bind, show and prepare activity details
 * on the PlayerView. Every read here of view, model, resourceRetriever or weightUnit throws
 * UninitializedPropertyAccessException when that field is unset, so these must be assigned before
 * any callback runs. showEditSetDialog opens the pause dialog and, when its countdown ends, plays
 * the plan instance the model holds at that moment. getSetDescription turns one set into display
 * text, with its weight and unit added when the activity has weight.
 */
package velrato.android.ui.activity.presentation.screen.activity.player;

import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.ui.activity.playlist.PlaylistEventBus;
import velrato.android.ui.activity.presentation.screen.activity.refresh.ActivityRefresher;
import velrato.android.ui.activity.presentation.screen.activity.planinstance.PlanInstanceLoader;
import velrato.android.ui.activity.presentation.screen.activity.planinstance.PlanInstanceMarker;
import velrato.android.ui.activity.presentation.screen.activity.player.page.view.PlayerView;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPauseDialog;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import rx.subscriptions.CompositeSubscription;

public final class ActivityPlayerPresenter {
    /**
     * These fields are public and never assigned inside this class. Each one read here is
     * null-checked at the point of use and throws if it is unset.
     */
    public ActivityCounter domainHelper;
    public DialogFactory displayHelper;
    public PlayerView view;
    public CardioActivityEvents cardioWidget;
    public ActivityStrengthBus strengthWidget;
    public ActivityRefresher router;
    public PlanInstanceMarker playerRestPeriodInteractor;
    public PlaylistEventBus activityPlayerBus;
    public ResourceProvider resourceRetriever;
    public TooltipManager tooltipPresenter;
    public WeightUnit weightUnit;
    public PlanInstanceLoader model;
    /**
     * Final, so it is never replaced. SaveActivityInfoFunction and PlaylistItemAction add their
     * subscriptions to it.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Static view accessor for the callback classes in this package. It throws instead of
     * returning null when no view has been set.
     */
    public static final PlayerView getView(ActivityPlayerPresenter activityPlayerPresenter) {
        PlayerView playerView = activityPlayerPresenter.view;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return playerView;
    }

    /**
     * Used by the load, update, refresh and playlist callbacks. It binds the details to the view,
     * then shows its metadata, and throws if no view is set.
     */
    public static final void showActivityInfo(ActivityPlayerPresenter activityPlayerPresenter, ActivityDetails activityDetails) {
        PlayerView playerView = activityPlayerPresenter.view;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        playerView.bindActivityInfo(activityDetails);
        playerView = activityPlayerPresenter.view;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        playerView.showMetadata();
    }

    /**
     * Checks through validateView that a view is set, then prepares the details on it. Unlike
     * showActivityInfo, it neither binds the details nor shows metadata.
     */
    public static final void updateActivityInfo(ActivityPlayerPresenter activityPlayerPresenter, ActivityDetails activityDetails) {
        activityPlayerPresenter.validateView();
        PlayerView playerView = activityPlayerPresenter.view;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        playerView.prepareActivityInfo(activityDetails);
        if (activityPlayerPresenter.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        if (activityPlayerPresenter.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
    }

    /**
     * Model accessor used by the callback classes. It throws when model is unset, so it never
     * returns null.
     */
    public final PlanInstanceLoader getModel() {
        PlanInstanceLoader planInstanceLoader = this.model;
        if (planInstanceLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        return planInstanceLoader;
    }

    /**
     * Throws UninitializedPropertyAccessException when no view is set and otherwise returns false.
     */
    final boolean validateView() {
        if (this.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return false;
    }

    /**
     * Opens the rest-period dialog with restPeriod as the countdown, title and subtitle as its texts,
     * and the activity's description alongside.
     */
    final void showEditSetDialog(ActivityDetails activityDetails, int restPeriod, String title, String subtitle) {
        String description = activityDetails.getDescription();
        PlayerView playerView = this.view;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // The listener runs when the countdown ends and reads the model's current plan instance at
        // that moment, not the activityDetails passed in here. If there is none, nothing plays.
        playerView.showPauseDialog(restPeriod, title, subtitle, description, (WorkoutPauseDialog.CountdownFinishedListener) new WorkoutPauseDialog.CountdownFinishedListener() {
            @Override
            public final void onCountdownFinished() {
                ActivityPlayerPresenter activityPlayerPresenter = ActivityPlayerPresenter.this;
                PlanInstanceLoader planInstanceLoader = activityPlayerPresenter.model;
                if (planInstanceLoader == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                }
                ActivityDetails activityInfo = planInstanceLoader.getCurrentPlanInstance();
                if (activityInfo != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activityInfo, "activityInfo");
                    activityPlayerPresenter.validateView();
                    PlayerView currentView = activityPlayerPresenter.view;
                    if (currentView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    // Starts playback on whichever view is set when the countdown ends.
                    currentView.playActivityInfo(activityInfo);
                    if (activityPlayerPresenter.view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    if (activityPlayerPresenter.view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                }
            }
        });
    }

    /**
     * Builds the text for set i: the set's formatted amount and, when the activity has weight, a
     * space followed by the weight and unit name. A null set returns an empty string, and so does
     * any exception, including one thrown by getSet.
     */
    final String getSetDescription(ActivityDetails activityDetails, int i) {
        try {
            SetEntry set = activityDetails.getSet(i);
            if (set == null) {
                return "";
            }
            Intrinsics.checkExpressionValueIsNotNull(set, "activityInfo.getSet(setIndex) ?: return \"\"");
            String formatAmount = set.formatAmount();
            if (activityDetails.hasWeight()) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(formatAmount);
                stringBuilder.append(" ");
                double d = set.weight.value;
                ResourceProvider resourceProvider = this.resourceRetriever;
                if (resourceProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                WeightUnit weightUnit = this.weightUnit;
                if (weightUnit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weightUnit");
                }
                String string = resourceProvider.getString(weightUnit.getNameResId());
                String format;
                // Whole weights print without decimals: 20.0 becomes "20 " plus the unit name, and
                // 22.5 becomes "22.5 " plus the unit name. A weight outside the int range fails
                // this test and takes the decimal branch.
                if (d == ((double) ((int) d))) {
                    // The English locale keeps the decimal separator a dot whatever the device
                    // locale.
                    Locale locale = Locale.ENGLISH;
                    Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
                    format = String.format(locale, "%d %s", Arrays.copyOf(new Object[]{Integer.valueOf((int) d), string}, 2));
                    Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(locale, format, *args)");
                } else {
                    Locale locale = Locale.ENGLISH;
                    Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
                    format = String.format(locale, "%.1f %s", Arrays.copyOf(new Object[]{Double.valueOf(d), string}, 2));
                    Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(locale, format, *args)");
                }
                stringBuilder.append(format);
                formatAmount = stringBuilder.toString();
            }
            return formatAmount;
        } catch (Exception e) {
            return "";
        }
    }
}
