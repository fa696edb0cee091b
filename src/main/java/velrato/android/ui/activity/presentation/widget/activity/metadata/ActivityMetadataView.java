/*
 * A frame layout that inflates the activity metadata widget, has its presenter injected and
 * registers itself with that presenter in the constructor. Most public methods pass straight on to
 * the presenter or to one of two child views, the cardio data view and the strength data view,
 * which are found by id. Those children are looked up once and kept in a lazily created map, so
 * repeated calls skip findViewById. The presenter must be present before any method that uses it
 * is called, since none of them checks it for null.
 */
package velrato.android.ui.activity.presentation.widget.activity.metadata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.tooltip.TooltipController;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public final class ActivityMetadataView extends FrameLayout {
    /**
     * Created on first use by findCachedView. It maps a view id to the child view found for that
     * id.
     */
    private HashMap cachedViews;

    /**
     * Filled in by the injection in the constructor; the setter allows it to be replaced later.
     */
    @Inject
    public ActivityMetadataPresenter presenter;

    public final ActivityMetadataPresenter getPresenter() {
        return this.presenter;
    }

    public final void setPresenter(ActivityMetadataPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * These tooltips come from the presenter, while the cardio and strength tooltips come from the
     * child views.
     */
    public final ArrayList<TooltipController> getTooltips() {
        ActivityMetadataPresenter presenter = this.presenter;
        return presenter.getTooltips();
    }

    public final ArrayList<TooltipController> getCardioTooltips() {
        return ((ActivityCardioDataView) findCachedView(R.id.cardio_metadata)).getTooltips();
    }

    public final ArrayList<TooltipController> getStrengthTooltips() {
        return ((ActivityStrengthDataView) findCachedView(R.id.strength_metadata)).getTooltips();
    }

    public ActivityMetadataView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated into this view before injection and setView, so the child views
        // already exist when the presenter first receives this view.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_activity_meta_data, this, true);
        // Injection fills the presenter field, and the setView call below relies on that field
        // being non-null.
        ActivityComponentFactory.createViewComponent(this).inject(this);

        ActivityMetadataPresenter activityMetadataPresenter = this.presenter;
        activityMetadataPresenter.setView(this);
    }

    /**
     * Read only when bindCardioData runs, so the value passed on is whatever this field holds at
     * that moment.
     */
    public ActivityCardioDataView.HeartRateListener cardioListener;

    public final void bindActivityInfo(ActivityDetails activityInfo) {
        ActivityMetadataPresenter activityMetadataPresenter = this.presenter;
        activityMetadataPresenter.onActivityChanged(activityInfo);
    }

    public final void startPresenting() {
        ActivityMetadataPresenter activityMetadataPresenter = this.presenter;
        activityMetadataPresenter.hidePrimary();
    }

    public final void stopPresenting() {
        ActivityMetadataPresenter activityMetadataPresenter = this.presenter;
        activityMetadataPresenter.animateOut();
    }

    public final void refreshPresenter() {
        ActivityMetadataPresenter activityMetadataPresenter = this.presenter;
        activityMetadataPresenter.hideCardioHint();
    }

    public final void bindCardioData() {
        ((ActivityCardioDataView) findCachedView(R.id.cardio_metadata)).bindHeartRateListener(cardioListener);
    }

    public final void resetStrengthData() {
        ((ActivityStrengthDataView) findCachedView(R.id.strength_metadata)).subscribe();
    }

    public final void resetCardioData() {
        ((ActivityCardioDataView) findCachedView(R.id.cardio_metadata)).clearSubscriptions();
    }

    public final void animateStrengthData() {
        ((ActivityStrengthDataView) findCachedView(R.id.strength_metadata)).unsubscribe();
    }

    public final void hideCardioBars() {
        ((ActivityCardioDataView) findCachedView(R.id.cardio_metadata)).enableHolders();
    }

    public final void showCardioBars() {
        ((ActivityCardioDataView) findCachedView(R.id.cardio_metadata)).disableHolders();
    }

    /**
     * The strength chart and bar methods map to markSetsShown, markSetsHidden, expand and
     * collapse.
     */
    public final void hideStrengthCharts() {
        ((ActivityStrengthDataView) findCachedView(R.id.strength_metadata)).markSetsShown();
    }

    public final void showStrengthCharts() {
        ((ActivityStrengthDataView) findCachedView(R.id.strength_metadata)).markSetsHidden();
    }

    public final void startStrengthAnimation() {
        ((ActivityStrengthDataView) findCachedView(R.id.strength_metadata)).showMainStat();
    }

    public final void stopStrengthAnimation() {
        ((ActivityStrengthDataView) findCachedView(R.id.strength_metadata)).hideMainStat();
    }

    public final void hideStrengthBars() {
        ((ActivityStrengthDataView) findCachedView(R.id.strength_metadata)).expand();
    }

    public final void showStrengthBars() {
        ((ActivityStrengthDataView) findCachedView(R.id.strength_metadata)).collapse();
    }

    public final void hideCardioDetails() {
        ((ActivityCardioDataView) findCachedView(R.id.cardio_metadata)).updateHeartIcon();
    }

    public final void showCardioDetails() {
        ((ActivityCardioDataView) findCachedView(R.id.cardio_metadata)).hideHeartRate();
    }

    public final void updateVisibility(boolean showCardio, boolean showStrength) {
        ActivityMetadataPresenter activityMetadataPresenter = this.presenter;
        activityMetadataPresenter.setMetadataFlags(showCardio, showStrength);
    }

    /**
     * Looks the id up in the map and, on a miss, falls back to findViewById and stores the result.
     * A null result is stored as well, but because get then returns null, the search runs again on
     * the next call. Callers cast the result, so the id must name a child of the expected type.
     */
    public final View findCachedView(int id) {
        // With lazy creation, no map is allocated unless some child is actually requested.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        // get boxes the id with Integer.valueOf and put autoboxes it the same way, so both calls
        // use equal Integer keys.
        View view = (View) this.cachedViews.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.cachedViews.put(id, view);
        }
        return view;
    }
}
