/*
 * Drives a metadata panel that shows either cardio or strength data for the current activity,
 * switching between two child views held by the view. onActivityChanged picks the mode from the
 * activity definition, hides one child, shows and binds the other, and then reapplies the stored
 * hint and bar flags. The public show and hide methods only record a flag and call a private
 * helper that acts when the mode matches, so flags set earlier are replayed after a mode switch.
 * setView must come before any other call, since every path reads the view field. startAnimations
 * registers playback callbacks that slide the active panel down when playback starts and back up
 * when it pauses.
 */
package velrato.android.ui.activity.presentation.widget.activity.metadata;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.tooltip.TooltipController;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioPresenter;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.MainSetUpdater;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthPresenter;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.VideoActivityBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class ActivityMetadataPresenter {
    public VideoActivityBus videoHelper;
    /**
     * Set only by setView and dereferenced without a null check everywhere, so any call made
     * before setView throws a NullPointerException.
     */
    ActivityMetadataView view;
    /**
     * Starts as NONE, so every mode-gated method does nothing until onActivityChanged receives a
     * cardio or strength activity; setMetadataFlags is the exception because its else branch also
     * covers NONE.
     */
    int mode = MetadataMode.NONE;
    /**
     * When true, updateVisibility hides the bars of the active panel; when false, it shows them.
     */
    private boolean isPrimaryHint = true;
    /**
     * Read only in strength mode, by updateCardioData: true hides the strength charts and false
     * shows them.
     */
    private boolean isCardioDataShown = true;
    /**
     * Starts false and only showStrengthHint sets it, so the strength animation stays stopped
     * until that call.
     */
    private boolean isStrengthDataShown = false;
    /**
     * Read only in cardio mode: true hides the cardio details and false shows them; only
     * showCardioDataHint sets it.
     */
    private boolean isCardioHintShown = false;

    public final void setView(ActivityMetadataView view) {
        this.view = view;
    }

    /**
     * Registers both playback callbacks and then prepares the panel for the current mode. The
     * callbacks read mode when they fire rather than when they are registered, so they follow
     * later mode switches.
     */
    public final void startAnimations() {
        // Shows the skip button and slides the data panel down out of sight
        VideoActivityBus.subscribeToStartedPlaying(new Action1<ActivityDetails>() {
            @Override
            public final void call(ActivityDetails o) {
                if (mode == MetadataMode.CARDIO) {
                    ActivityCardioDataView cardioView =
                            (ActivityCardioDataView) view.findCachedView(R.id.cardio_metadata);
                    BrandAwareImageView skipButton =
                            (BrandAwareImageView) cardioView._$_findCachedViewById(R.id.button_skip);
                    Intrinsics.checkExpressionValueIsNotNull(skipButton, "button_skip");
                    skipButton.setVisibility(View.VISIBLE);
                    ViewPropertyAnimator animator =
                            ((LinearLayout) cardioView._$_findCachedViewById(R.id.cardio_data)).animate();
                    LinearLayout layout =
                            (LinearLayout) cardioView._$_findCachedViewById(R.id.cardio_data);
                    Intrinsics.checkExpressionValueIsNotNull(layout, "cardio_data");
                    // y() sets an absolute top position, not an offset. For example, a panel 120
                    // px tall moves its top to y = 240, which puts it below its own height. The
                    // accelerate curve with factor 2 starts slowly and leaves quickly.
                    ViewPropertyAnimator slideAnimator = animator
                            .y(2.0f * (float) layout.getHeight())
                            .setInterpolator((TimeInterpolator) new AccelerateInterpolator(2.0f));
                    Intrinsics.checkExpressionValueIsNotNull(slideAnimator, "cardio_data.animate()\n  \u2026celerateInterpolator(2f))");
                    // The ViewPropertyAnimator starts by itself on the next frame, so setting the
                    // 300 ms duration last still applies to this run.
                    slideAnimator.setDuration(300);
                } else if (mode == MetadataMode.STRENGTH) {
                    ActivityStrengthDataView strengthView =
                            (ActivityStrengthDataView) view.findCachedView(R.id.strength_metadata);
                    BrandAwareImageView skipButton =
                            (BrandAwareImageView) strengthView.findCachedView(R.id.button_skip);
                    Intrinsics.checkExpressionValueIsNotNull(skipButton, "button_skip");
                    skipButton.setVisibility(View.VISIBLE);
                    ViewPropertyAnimator animator = ((LinearLayout) strengthView
                            .findCachedView(R.id.sets_container)).animate();
                    LinearLayout layout = (LinearLayout) strengthView
                            .findCachedView(R.id.sets_container);
                    Intrinsics.checkExpressionValueIsNotNull(layout, "sets_container");
                    ViewPropertyAnimator slideAnimator = animator
                            .y(2.0f * (float) layout.getHeight())
                            .setInterpolator((TimeInterpolator) new AccelerateInterpolator(2.0f));
                    Intrinsics.checkExpressionValueIsNotNull(slideAnimator, "sets_container.animate()\u2026celerateInterpolator(2f))");
                    slideAnimator.setDuration(300);
                }
            }
        });
        // Slides the data panel back into view
        VideoActivityBus.subscribeToPausedPlaying(new Action1<Object>() {
            @Override
            public final void call(Object o) {
                // The panel returns to y = 0, the parent's top edge, wherever the slide-out
                // stopped, and the decelerate curve eases it into place.
                if (mode == MetadataMode.CARDIO) {
                    ViewPropertyAnimator animator =
                            ((LinearLayout) ((ActivityCardioDataView)
                                    view.findCachedView(R.id.cardio_metadata))
                                    ._$_findCachedViewById(R.id.cardio_data)).animate()
                                    .y(0.0f)
                                    .setInterpolator((TimeInterpolator) new DecelerateInterpolator(2.0f));
                    Intrinsics.checkExpressionValueIsNotNull(animator, "cardio_data.animate()\n  \u2026celerateInterpolator(2f))");
                    animator.setDuration(300);
                } else if (mode == MetadataMode.STRENGTH) {
                    ViewPropertyAnimator animator =
                            ((LinearLayout) ((ActivityStrengthDataView)
                                    view.findCachedView(R.id.strength_metadata))
                                    .findCachedView(R.id.sets_container)).animate()
                                    .y(0.0f)
                                    .setInterpolator((TimeInterpolator) new DecelerateInterpolator(2.0f));
                    Intrinsics.checkExpressionValueIsNotNull(animator, "sets_container.animate()\u2026celerateInterpolator(2f))");
                    animator.setDuration(300);
                }
            }
        });
        // Binds or resets the panel immediately, so it matches the mode before any playback event
        // arrives; in NONE mode nothing runs.
        if (mode == MetadataMode.CARDIO) {
            view.bindCardioData();
        } else if (mode == MetadataMode.STRENGTH) {
            view.resetStrengthData();
        }
    }

    /**
     * In cardio mode this resets the cardio data, and in strength mode it calls
     * animateStrengthData; in NONE mode nothing happens.
     */
    public final void animateOut() {
        if (mode == MetadataMode.CARDIO) {
            view.resetCardioData();
        } else if (mode == MetadataMode.STRENGTH) {
            view.animateStrengthData();
        }
    }

    /**
     * Applies isCardioDataShown to the strength charts and does nothing outside strength mode.
     */
    private void updateCardioData() {
        if (mode == MetadataMode.STRENGTH) {
            if (isCardioDataShown) {
                view.hideStrengthCharts();
            } else {
                view.showStrengthCharts();
            }
        }
    }

    /**
     * Starts or stops the strength animation from isStrengthDataShown, in strength mode only.
     */
    private void updateStrengthData() {
        if (mode == MetadataMode.STRENGTH) {
            if (isStrengthDataShown) {
                view.startStrengthAnimation();
            } else {
                view.stopStrengthAnimation();
            }
        }
    }

    /**
     * Applies isCardioHintShown to the cardio details, in cardio mode only.
     */
    private void updateCardioHints() {
        if (mode == MetadataMode.CARDIO) {
            if (isCardioHintShown) {
                view.hideCardioDetails();
            } else {
                view.showCardioDetails();
            }
        }
    }

    /**
     * Routes isPrimaryHint to the bars of whichever panel is active; in NONE mode neither helper
     * runs.
     */
    private void updateVisibility() {
        if (mode == MetadataMode.CARDIO) {
            updateCardioTooltip();
        } else if (mode == MetadataMode.STRENGTH) {
            updateStrengthTooltip();
        }
    }

    private void updateCardioTooltip() {
        if (isPrimaryHint) {
            view.hideCardioBars();
        } else {
            view.showCardioBars();
        }
    }

    private void updateStrengthTooltip() {
        if (isPrimaryHint) {
            view.hideStrengthBars();
        } else {
            view.showStrengthBars();
        }
    }

    /**
     * Passes the recording state to the active child presenter. In cardio mode the flags become
     * isRunning and isPaused and the buttons refresh. In any other mode, including NONE, they
     * become canEditNote and canEditSets on the strength presenter and only the note button
     * refreshes.
     */
    public final void setMetadataFlags(boolean isRecording, boolean isPaused) {
        if (mode == MetadataMode.CARDIO) {
            ActivityCardioPresenter presenter =
                    ((ActivityCardioDataView) view.findCachedView(R.id.cardio_metadata)).presenter;
            // The child presenter is assigned outside this class; if it is still null, this throws
            // UninitializedPropertyAccessException instead of a NullPointerException further down.
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            presenter.isRunning = isRecording;
            presenter.isPaused = isPaused;
            presenter.updateButtons();
        } else {
            ActivityStrengthPresenter presenter =
                    ((ActivityStrengthDataView) view.findCachedView(R.id.strength_metadata)).presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            presenter.canEditNote = isRecording;
            presenter.canEditSets = isPaused;
            presenter.updateNoteButton();
        }
    }

    /**
     * Each show and hide pair stores its flag before applying it, so the value survives a mode
     * switch and onActivityChanged applies it again.
     */
    public final void showPrimary() {
        isPrimaryHint = true;
        updateVisibility();
    }

    public final void hidePrimary() {
        isPrimaryHint = false;
        updateVisibility();
    }

    /**
     * The flag written here only takes effect in strength mode, through updateCardioData.
     */
    public final void showCardioHint() {
        isCardioDataShown = true;
        updateCardioData();
    }

    public final void hideCardioHint() {
        isCardioDataShown = false;
        updateCardioData();
    }

    /**
     * isStrengthDataShown is set only here, so after this call every later switch into strength
     * mode starts the strength animation.
     */
    public final void showStrengthHint() {
        isStrengthDataShown = true;
        updateStrengthData();
    }

    /**
     * Only takes effect in cardio mode; afterwards every switch into cardio mode hides the cardio
     * details.
     */
    public final void showCardioDataHint() {
        isCardioHintShown = true;
        updateCardioHints();
    }

    /**
     * Returns the active panel's tooltips; in NONE mode it returns a new empty list, never null.
     */
    public final ArrayList<TooltipController> getTooltips() {
        if (mode == MetadataMode.STRENGTH) {
            return view.getStrengthTooltips();
        }
        if (mode == MetadataMode.CARDIO) {
            return view.getCardioTooltips();
        }
        return new ArrayList<>();
    }

    /**
     * The order matters. The old panel is reset or animated first, then the mode is switched, then
     * visibility is swapped and the new panel is bound. If an activity is neither cardio nor strength,
     * the mode and panels stay unchanged and only the shared updates at the end run.
     */
    public final void onActivityChanged(ActivityDetails activityDetails) {
        // The strength panel is animated before the mode changes and before it is hidden, so that
        // work runs while the strength view is still visible.
        if (activityDetails.definition.isCardio()) {
            view.animateStrengthData();
            mode = MetadataMode.CARDIO;
            ActivityStrengthDataView strengthView =
                    (ActivityStrengthDataView) view.findCachedView(R.id.strength_metadata);
            Intrinsics.checkExpressionValueIsNotNull(strengthView, "strength_metadata");
            strengthView.setVisibility(View.GONE);
            ActivityCardioDataView cardioView =
                    (ActivityCardioDataView) view.findCachedView(R.id.cardio_metadata);
            Intrinsics.checkExpressionValueIsNotNull(cardioView, "cardio_metadata");
            cardioView.setVisibility(View.VISIBLE);
            ActivityMetadataView metadataView = view;
            Intrinsics.checkParameterIsNotNull(activityDetails, "activityInfo");
            ((ActivityCardioDataView) metadataView.findCachedView(
                    R.id.cardio_metadata)).checkActivity(activityDetails);
            // checkActivity hands the new activity to the cardio view before bindCardioData fills
            // it.
            view.bindCardioData();
        } else if (activityDetails.definition.isStrength()) {
            view.resetCardioData();
            mode = MetadataMode.STRENGTH;
            ActivityCardioDataView cardioView =
                    (ActivityCardioDataView) view.findCachedView(R.id.cardio_metadata);
            Intrinsics.checkExpressionValueIsNotNull(cardioView, "cardio_metadata");
            cardioView.setVisibility(View.GONE);
            ActivityStrengthDataView strengthView = (ActivityStrengthDataView) view
                    .findCachedView(R.id.strength_metadata);
            Intrinsics.checkExpressionValueIsNotNull(strengthView, "strength_metadata");
            strengthView.setVisibility(View.VISIBLE);
            ActivityMetadataView metadataView = view;
            Intrinsics.checkParameterIsNotNull(activityDetails, "activityInfo");
            ActivityStrengthDataView strengthDataView = (ActivityStrengthDataView) metadataView
                    .findCachedView(R.id.strength_metadata);
            Intrinsics.checkParameterIsNotNull(activityDetails, "activityInfo");
            // The strength presenter is set up here directly instead of through a single call on
            // the child view.
            ActivityStrengthPresenter presenter = strengthDataView.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            Intrinsics.checkParameterIsNotNull(strengthDataView, "view");
            Intrinsics.checkParameterIsNotNull(activityDetails, "activityInfo");
            // presenter.view must be assigned before any update method below, because those
            // methods read it and throw if it is null.
            presenter.view = strengthDataView;
            // This is always true here, since the outer branch has already checked isStrength.
            if (activityDetails.definition.isStrength()) {
                // activityInfo must be set before updateMainSet and the reads below, which throw
                // if it is still null.
                presenter.activityInfo = activityDetails;
                presenter.updateMainSet();
                ActivityStrengthDataView dataView = presenter.view;
                if (dataView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                ActivityDetails activityInfo = presenter.activityInfo;
                if (activityInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
                }
                // The set list comes from workout.sets and the set type from workout.measurement;
                // both go to the sets container together.
                List<SetEntry> sets = activityInfo.workout.sets;
                Intrinsics.checkExpressionValueIsNotNull(sets, "activityInfo.sets");
                activityInfo = presenter.activityInfo;
                if (activityInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
                }
                Exercise exercise = activityInfo.workout;
                Intrinsics.checkExpressionValueIsNotNull(exercise, "activityInfo.activity");
                SetType setType = exercise.measurement;
                Intrinsics.checkExpressionValueIsNotNull(setType, "activityInfo.activity.setType");
                Intrinsics.checkParameterIsNotNull(sets, "sets");
                Intrinsics.checkParameterIsNotNull(setType, "setType");
                ((StrengthSetContainerView) dataView.findCachedView(R.id.sets)).setSets(sets, setType);
                // These refreshes run after the container has its sets, so the visibility and note
                // state reflect the new activity.
                presenter.updateSetsVisibility();
                presenter.updateMainStatVisibility();
                presenter.updateNoteButton();
                Preferences preferences = VelratoAppBase.prefs;
                ProfileHelper userDetails = presenter.settings;
                if (userDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                }
                // Reads the stored tooltip flag. If the key has never been stored, the default is
                // true only for users without coaching features.
                boolean showTooltip = preferences.getBoolean("profile.tooltip_enalbled", !userDetails.hasCoachingFeatures());
                // The note tooltip appears only for multi-set activities, and only when the flag
                // is on.
                if (presenter.isMultiSetActivity() && showTooltip) {
                    ActivityStrengthDataView tooltipView = presenter.view;
                    if (tooltipView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    // Each strength switch creates a new TooltipController, anchored above
                    // note_holder with TOP gravity, which replaces any earlier one on the view.
                    tooltipView.tooltip = new TooltipController("activity_player_note",
                            tooltipView.getResources().getString(R.string.tooltip_activity_player_note),
                            (LinearLayout) tooltipView.findCachedView(R.id.note_holder),
                            it.sephiroth.android.library.tooltip.Tooltip.Gravity.TOP, true);
                    // After the tooltip is shown, a MainSetUpdater for this view is posted on
                    // note_holder to run 4000 ms, that is 4 seconds, later.
                    TooltipController tooltip = tooltipView.tooltip;
                    if (tooltip != null) {
                        tooltip.show();
                    }
                    ((LinearLayout) tooltipView.findCachedView(R.id.note_holder))
                            .postDelayed(
                                    (Runnable) new MainSetUpdater(tooltipView),
                                    4000L);
                }
            }
            // The flags are replayed now that mode is STRENGTH, so the charts and animation match
            // the state set earlier; then the strength panel is reset.
            updateCardioData();
            updateStrengthData();
            view.resetStrengthData();
        }
        // These run for every activity. While mode is still NONE they do nothing; otherwise they
        // apply the flags to the panel that is now active.
        updateVisibility();
        updateCardioHints();
    }

    /**
     * The modes are compared only with ==, so only the fact that their values differ matters.
     */
    static final class MetadataMode {
        public static final int NONE = 1;
        public static final int CARDIO = 2;
        public static final int STRENGTH = 3;
    }
}
