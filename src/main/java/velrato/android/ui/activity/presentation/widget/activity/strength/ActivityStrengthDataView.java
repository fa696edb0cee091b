/*
 * Strength-activity widget that inflates its layout, gets its collaborators from the component
 * injection in the constructor, and forwards every touch to ActivityStrengthPresenter, which calls
 * back into the show, hide and set methods here to draw its state. Clicks on the main stat or on a
 * set end in the presenter's onSetClicked, the note button opens the notes screen through the
 * navigator, and the skip button emits a playlist skip on VideoActivityBus. Child views are
 * fetched through findCachedView, so each found id hits findViewById once. The host calls
 * subscribe and unsubscribe to start and stop the presenter's stream subscriptions.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.tooltip.TooltipController;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.SetContainer;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.UnitTextView;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.VideoActivityBus;

import java.util.ArrayList;
import java.util.HashMap;

import it.sephiroth.android.library.tooltip.Tooltip;
import kotlin.jvm.internal.Intrinsics;

/**
 * View that shows the main set stat, the sets and the note button of a strength activity.
 */
public final class ActivityStrengthDataView extends RelativeLayout {

    /**
     * The link runs both ways: this view forwards its clicks and lifecycle calls to the presenter,
     * and the presenter reaches back through its own view field to read the navigator and redraw.
     */
    public ActivityStrengthPresenter presenter;
    /**
     * Its count() value is the tint applied to the note button in showNoteButton.
     */
    public ActivityCounter accentColor;
    public ActivityNavigator navigator;
    /**
     * Read only through the static getTooltip, which MainSetUpdater uses to dismiss it; it may
     * stay null.
     */
    public TooltipController tooltip;
    /**
     * Map from view id to child view, created lazily on the first findCachedView call.
     */
    private HashMap _$_findViewCache;

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when the presenter was
     * never set; the same guard comes before every use of presenter below.
     */
    public final ActivityStrengthPresenter getPresenter() {
        ActivityStrengthPresenter presenter = this.presenter;
        if(this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

    public final void setPresenter(ActivityStrengthPresenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "<set-?>");
        this.presenter = presenter;
    }

    public final ActivityCounter getAccentColor() {
        ActivityCounter accentColor = this.accentColor;
        if(this.accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }

        return accentColor;
    }

    public final void setAccentColor(ActivityCounter accentColor) {
        Intrinsics.checkParameterIsNotNull(accentColor, "<set-?>");
        this.accentColor = accentColor;
    }

    public final ActivityNavigator getNavigator() {
        ActivityNavigator navigator = this.navigator;
        if(this.navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }

        return navigator;
    }

    public final void setNavigator(ActivityNavigator navigator) {
        Intrinsics.checkParameterIsNotNull(navigator, "<set-?>");
        this.navigator = navigator;
    }

    /**
     * Builds a new list on each call, holding one tooltip anchored above the sets container; its
     * key "activity_player_sets" is the one the presenter dismisses when a set is clicked.
     */
    public final ArrayList<TooltipController> getTooltips() {
        ArrayList<TooltipController> tooltips = new ArrayList<>();
        tooltips.add(new TooltipController("activity_player_sets", this.getResources().getString(R.string.tooltip_activity_player_sets), (StrengthSetContainerView) this.findCachedView(R.id.sets), Tooltip.Gravity.TOP, true));
        return tooltips;
    }

    /**
     * Both context and attrs must be non-null, so this constructor only serves inflation from XML.
     */
    public ActivityStrengthDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        // Attaching to this view (third argument true) must happen before the listener setup
        // below, because findCachedView needs the inflated children.
        LayoutInflater.from(this.getContext()).inflate(R.layout.widget_activity_meta_data_strength, this, true);
        // Injection runs before any listener can fire, so the presenter and navigator are in place
        // by the time a click reaches them.
        ActivityComponentFactory.createViewComponent((View)this).inject(this);

        ((LinearLayout)this.findCachedView(R.id.main_stat_holder)).setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                ActivityStrengthPresenter presenter = ActivityStrengthDataView.this.getPresenter();
                // Reopens the set shown in the main stat, the zero-based currentSetPosition last
                // written by SetPositionAction.
                presenter.onSetClicked(presenter.currentSetPosition);
            }
        }));
        ((StrengthSetContainerView)this.findCachedView(R.id.sets)).setOnSetClickedListener((SetContainer.OnSetClickedListener)(new SetContainer.OnSetClickedListener() {
            @Override
            public final void onSetClicked(int it) {
                // The position comes from the set container's own click callback.
                ActivityStrengthDataView.this.getPresenter().onSetClicked(it);
            }
        }));
        ((ImageButton)this.findCachedView(R.id.activity_note)).setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                ActivityStrengthPresenter presenter = ActivityStrengthDataView.this.getPresenter();
                // The navigator is taken from the presenter's view, which is normally this same
                // view; the presenter's two editing flags are passed through to the notes screen
                // unchanged.
                ActivityStrengthDataView view = presenter.view;
                if(presenter.view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                ActivityDetails activityInfo = presenter.activityInfo;
                if(presenter.activityInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityInfo");
                }

                boolean canEditNote = presenter.canEditNote;
                boolean canEditSets = presenter.canEditSets;
                Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
                ActivityNavigator navigator = view.navigator;
                if(view.navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }

                navigator.openNotes(activityInfo, canEditNote, canEditSets);
            }
        }));
        ((BrandAwareImageView)this.findCachedView(R.id.button_skip)).setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                ActivityStrengthPresenter presenter = ActivityStrengthDataView.this.getPresenter();
                // The skip goes through a static method, but the presenter's activityPlayerViewBus
                // must still be set or this click throws.
                if(presenter.activityPlayerViewBus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityPlayerViewBus");
                }

                VideoActivityBus.emitSkipPlaylistItem();
            }
        }));
    }

    /**
     * Starts the presenter's count and index subscriptions; pair each call with unsubscribe,
     * because every call adds two more subscriptions.
     */
    public final void subscribe() {
        ActivityStrengthPresenter presenter = this.presenter;
        if(this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.subscribe();
    }

    public final void unsubscribe() {
        ActivityStrengthPresenter presenter = this.presenter;
        if(this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // clear() unsubscribes everything added so far but leaves the composite usable, so a later
        // subscribe works again, which unsubscribe() on it would not allow.
        presenter.subscriptions.clear();
    }

    /**
     * expand and collapse record the state in the presenter, which then enables or disables the
     * main stat click and the sets.
     */
    public final void expand() {
        ActivityStrengthPresenter presenter = this.presenter;
        if(this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.onStatsExpanded();
    }

    public final void collapse() {
        ActivityStrengthPresenter presenter = this.presenter;
        if(this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.onStatsCollapsed();
    }

    /**
     * Marks the sets as shown and refreshes set visibility.
     */
    public final void markSetsShown() {
        ActivityStrengthPresenter presenter = this.presenter;
        if(this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.onSetsShown();
    }

    /**
     * Marks the sets as hidden and refreshes set visibility.
     */
    public final void markSetsHidden() {
        ActivityStrengthPresenter presenter = this.presenter;
        if(this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.onSetsHidden();
    }

    /**
     * Only toggles clickability; visibility is handled separately by showMainStat and
     * hideMainStat.
     */
    public final void enableMainStat() {
        LinearLayout mainStatHolder = (LinearLayout)this.findCachedView(R.id.main_stat_holder);
        Intrinsics.checkExpressionValueIsNotNull(mainStatHolder, "main_stat_holder");
        mainStatHolder.setClickable(true);
    }

    public final void disableMainStat() {
        LinearLayout mainStatHolder = (LinearLayout)this.findCachedView(R.id.main_stat_holder);
        Intrinsics.checkExpressionValueIsNotNull(mainStatHolder, "main_stat_holder");
        mainStatHolder.setClickable(false);
    }

    /**
     * Called by the presenter's title update with the edit_set text already formatted with the
     * one-based set number.
     */
    public final void setMainSetTitleText$library_ui_activity_release(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView mainStatTitle = (TextView)this.findCachedView(R.id.main_stat_title);
        Intrinsics.checkExpressionValueIsNotNull(mainStatTitle, "main_stat_title");
        mainStatTitle.setText((CharSequence)text);
    }

    /**
     * Receives 0 from the presenter when no set exists at the current position, and raw stream
     * values from SetValueAction.
     */
    public final void setMainSetValue$library_ui_activity_release(int amount) {
        UnitTextView mainStatValue = (UnitTextView)this.findCachedView(R.id.main_stat_value);
        mainStatValue.setAmount(amount);
    }

    /**
     * Receives an empty string when no set entry exists at the current position.
     */
    public final void setMainSetUnit$library_ui_activity_release(String unit) {
        Intrinsics.checkParameterIsNotNull(unit, "unit");
        UnitTextView mainStatValue = (UnitTextView)this.findCachedView(R.id.main_stat_value);
        mainStatValue.setUnit(unit);
    }

    /**
     * This pair toggles the weights display, while showSetsForViewing and hideSets enable or
     * disable the sets; the presenter drives this pair from its sets-hidden flag and the other
     * from its collapsed flag.
     */
    public final void showSetContainer() {
        StrengthSetContainerView sets = (StrengthSetContainerView)this.findCachedView(R.id.sets);
        sets.showWeights();
    }

    public final void hideSetContainer() {
        StrengthSetContainerView sets = (StrengthSetContainerView)this.findCachedView(R.id.sets);
        sets.hideWeights();
    }

    public final void showSetsForViewing() {
        StrengthSetContainerView sets = (StrengthSetContainerView)this.findCachedView(R.id.sets);
        sets.enableSets();
    }

    public final void hideSets() {
        StrengthSetContainerView sets = (StrengthSetContainerView)this.findCachedView(R.id.sets);
        sets.disableSets();
    }

    public final void showMainStat() {
        LinearLayout mainStatHolder = (LinearLayout)this.findCachedView(R.id.main_stat_holder);
        Intrinsics.checkExpressionValueIsNotNull(mainStatHolder, "main_stat_holder");
        mainStatHolder.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE, so the main stat still takes up its space and the layout
     * does not shift.
     */
    public final void hideMainStat() {
        LinearLayout mainStatHolder = (LinearLayout)this.findCachedView(R.id.main_stat_holder);
        Intrinsics.checkExpressionValueIsNotNull(mainStatHolder, "main_stat_holder");
        mainStatHolder.setVisibility(View.INVISIBLE);
    }

    /**
     * Static and only shows the dialog, so the presenter can call it without touching any view
     * state.
     */
    public static void showDialog(Dialog dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        dialog.show();
    }

    /**
     * Used for tracked or synced activities; the button is then tinted with the accent color so it
     * reads as active.
     */
    public final void showNoteButton() {
        ImageButton noteButton = (ImageButton)this.findCachedView(R.id.activity_note);
        Intrinsics.checkExpressionValueIsNotNull(noteButton, "activity_note");
        noteButton.setVisibility(View.VISIBLE);
        ImageButton coloredNoteButton = (ImageButton)this.findCachedView(R.id.activity_note);
        ActivityCounter accentColor = this.accentColor;
        if(this.accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }

        // SRC_IN paints the icon's opaque pixels in the accent color and keeps its transparent
        // ones.
        coloredNoteButton.setColorFilter(accentColor.count(), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Visible but tinted with the secondary text color, for activities that are neither tracked
     * nor synced yet still allow note or set edits.
     */
    public final void showNoteButtonInactive() {
        ImageButton noteButton = (ImageButton)this.findCachedView(R.id.activity_note);
        Intrinsics.checkExpressionValueIsNotNull(noteButton, "activity_note");
        noteButton.setVisibility(View.VISIBLE);
        ((ImageButton)this.findCachedView(R.id.activity_note)).setColorFilter(ContextCompat.getColor(this.getContext(), R.color.fg_text_secondary), PorterDuff.Mode.SRC_IN);
    }

    /**
     * GONE, so the button gives up its space.
     */
    public final void hideNoteButton() {
        ImageButton noteButton = (ImageButton)this.findCachedView(R.id.activity_note);
        Intrinsics.checkExpressionValueIsNotNull(noteButton, "activity_note");
        noteButton.setVisibility(View.GONE);
    }

    /**
     * Caches each id's view after its first findViewById. A miss stores null, which get returns as
     * null again, so ids with no view are looked up on every call. Entries are never removed, so
     * the cache assumes the child for an id is not replaced.
     */
    public final View findCachedView(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Static accessor used by MainSetUpdater; returns null when no tooltip was set.
     */
    public static final TooltipController getTooltip(ActivityStrengthDataView view) {
        return view.tooltip;
    }
}
