/*
 * Drives the strength widget from an ActivityDetails and two playlist streams. subscribe adds
 * SetValueAction and SetPositionAction to one CompositeSubscription: index events set
 * currentSetPosition and redraw the title, value and unit, while count events overwrite only the
 * value. The setsHidden and mainStatCollapsed flags are flipped by the view's show, hide, expand
 * and collapse calls and then pushed to the view. A set click either warns for device activities
 * or clears the shared bus and opens the strength editor. view and activityInfo must be set before
 * any update runs, or it throws UninitializedPropertyAccessException.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import android.app.Dialog;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.ui.dialog.ConfirmationDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.playlist.PlaylistEventBus;
import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.VideoActivityBus;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presents ActivityInfo to the view.
 */
public final class ActivityStrengthPresenter {
    public ActivityNavigator navigator;

    public ProfileHelper settings;

    public ActivityStrengthBus bus;

    public ResourceProvider resourceRetriever;
    public DialogFactory dialogFactory;
    public CalorieCalculator activityRepository;
    public TooltipManager tooltipPresenter;

    public VideoActivityBus activityPlayerViewBus;
    public PlaylistEventBus activityPlayerBus;

    /**
     * Set by onSetsShown and onSetsHidden; it also decides whether the editor opens editable.
     */
    private boolean setsHidden;
    /**
     * Set by onStatsExpanded and onStatsCollapsed, and applied through updateMainStatVisibility.
     */
    private boolean mainStatCollapsed;
    /**
     * Zero-based index of the set shown in the main stat; starts at 0 and is overwritten by each
     * playlist index event.
     */
    int currentSetPosition;
    public ActivityStrengthDataView view;
    public ActivityDetails activityInfo;

    /**
     * Both flags pick the note button state and are passed to the notes screen; this class never
     * changes them.
     */
    public boolean canEditNote;
    public boolean canEditSets;
    /**
     * Final and shared with the view, whose unsubscribe clears it.
     */
    final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Static accessor used by the stream actions; throws if view is unset.
     */
    public static final ActivityStrengthDataView getView(ActivityStrengthPresenter presenter) {
        ActivityStrengthDataView view = presenter.view;
        if(presenter.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        return view;
    }

    /**
     * The three steps are independent; each reads currentSetPosition and activityInfo on its own.
     */
    public final void updateMainSet() {
        updateMainSetTitle();
        updateMainSetValue();
        updateMainSetUnit();
    }

    private void updateMainSetTitle() {
        ActivityStrengthDataView view = this.view;
        if(this.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        ResourceProvider resourceRetriever = this.resourceRetriever;
        if(this.resourceRetriever == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }

        // The index is shown one-based: currentSetPosition 0 gives the edit_set text formatted
        // with 1.
        String title = resourceRetriever.getFormattedInt(R.string.edit_set, this.currentSetPosition + 1);
        Intrinsics.checkExpressionValueIsNotNull(title, "resourceRetriever.getStr…, currentSetPosition + 1)");
        view.setMainSetTitleText$library_ui_activity_release(title);
    }

    private void updateMainSetValue() {
        if (this.activityInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
        }

        SetEntry setEntry = activityInfo.getSet(this.currentSetPosition);
        // A missing set at the position shows 0 instead of failing.
        int value = setEntry != null ? setEntry.amount : 0;

        ActivityStrengthDataView view = this.view;
        if (this.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        view.setMainSetValue$library_ui_activity_release(value);
    }

    private void updateMainSetUnit() {
        // Falls back to an empty unit when the position has no set entry, matching the 0 value
        // above.
        String unit = "";
        if (this.activityInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
        }

        SetEntry setEntry = activityInfo.getSet(this.currentSetPosition);
        if (setEntry != null) {
            unit = setEntry.getUnit();
        }

        if (this.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        this.view.setMainSetUnit$library_ui_activity_release(unit);
    }

    /**
     * When setsHidden is true the container is hidden; otherwise the result of
     * activityInfo.isHidden() picks between showing and hiding it.
     */
    public final void updateSetsVisibility() {
        boolean showSets = !this.setsHidden;
        if(!this.setsHidden) {
            if(this.activityInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
            }

            showSets = this.activityInfo.isHidden();
        }

        ActivityStrengthDataView view;
        if(showSets) {
            view = this.view;
            if(this.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            view.showSetContainer();
        } else {
            view = this.view;
            if(this.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            view.hideSetContainer();
        }

    }

    /**
     * Re-applies the stored flag without changing it, so it can be called again to restore the
     * view's state.
     */
    public final void updateMainStatVisibility() {
        if(this.mainStatCollapsed) {
            this.collapseMainStat();
            return;
        }
        this.expandMainStat();
    }

    private void collapseMainStat() {
        ActivityStrengthDataView view = this.view;
        if(this.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        view.disableMainStat();
        view.hideSets();
    }

    private void expandMainStat() {
        ActivityStrengthDataView view = this.view;
        if(this.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        view.enableMainStat();
        view.showSetsForViewing();
    }

    /**
     * Three outcomes: a tracked or synced activity gets the accent-colored button; otherwise, if
     * neither the note nor the sets can be edited, the button is gone; otherwise it shows greyed.
     * For example, an untracked, unsynced activity with canEditNote true gets the grey button.
     */
    public final void updateNoteButton() {
        ActivityStrengthDataView view;
        if(this.isMultiSetActivity()) {
            view = this.view;
            if(this.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            view.showNoteButton();
        } else if(!this.canEditNote && !this.canEditSets) {
            view = this.view;
            if(this.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            view.hideNoteButton();
        } else {
            view = this.view;
            if(this.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            view.showNoteButtonInactive();
        }

    }

    /**
     * True when the activity is tracked, or untracked but synced; only an activity that is neither
     * returns false.
     */
    public final boolean isMultiSetActivity() {
        ActivityDetails syncedInfo = this.activityInfo;
        if(this.activityInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
        }

        if(!syncedInfo.isTracked()) {
            syncedInfo = this.activityInfo;
            if(this.activityInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
            }

            if(!syncedInfo.isSynced()) {
                return false;
            }
        }

        return true;
    }

    public final void onStatsExpanded() {
        this.mainStatCollapsed = false;
        this.updateMainStatVisibility();
    }

    public final void onStatsCollapsed() {
        this.mainStatCollapsed = true;
        this.updateMainStatVisibility();
    }

    public final void onSetsShown() {
        this.setsHidden = false;
        this.updateSetsVisibility();
    }

    public final void onSetsHidden() {
        this.setsHidden = true;
        this.updateSetsVisibility();
    }

    /**
     * Dismisses the sets tooltip first, so it does not stay over the dialog or editor that
     * follows.
     */
    final void onSetClicked(int position) {
        TooltipManager tooltipPresenter = this.tooltipPresenter;
        if(this.tooltipPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tooltipPresenter");
        }

        tooltipPresenter.dismissTooltip("activity_player_sets");
        if(this.activityInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
        }

        // Activities with a device only get a warning dialog and never reach the editor.
        if(activityInfo.hasDevice()) {
            DialogFactory dialogFactory = this.dialogFactory;
            if (this.dialogFactory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
            }

            ConfirmationDialog dialog = dialogFactory.createAlertDialogRes(R.string.warning, R.string.activity_player_edit_external_activity_warning);

            if (this.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            ActivityStrengthDataView.showDialog((Dialog)dialog);
        } else {
            if (this.bus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bus");
            }

            // Tells bus subscribers that the shared info is cleared before the editor opens.
            ActivityStrengthBus.clearActivityInfo();
            // The editor opens read-only while the sets are hidden, for example after
            // onSetsHidden.
            boolean editable = !this.setsHidden;
            ActivityNavigator navigator = this.navigator;
            if (this.navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
            }

            ActivityDetails activityInfo = this.activityInfo;
            if (this.activityInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
            }

            navigator.openStrengthEditor(activityInfo, position, editable);
        }
    }

    /**
     * Adds two subscriptions on every call with no check for repeats, so a second call without
     * clearing delivers each event twice.
     */
    public final void subscribe() {
        rx.subscriptions.CompositeSubscription subscriptions = this.subscriptions;
        if (this.activityPlayerBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityPlayerBus");
        }

        subscriptions.add(PlaylistEventBus.subscribeCount((rx.functions.Action1)(new SetValueAction(this))));
        subscriptions = this.subscriptions;
        if (this.activityPlayerBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityPlayerBus");
        }

        subscriptions.add(PlaylistEventBus.subscribeIndex((rx.functions.Action1)(new SetPositionAction<>(this))));
    }
}
