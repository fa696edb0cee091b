/*
 * A dashboard card promoting the activity library. When shown it sets its title, attaches itself
 * to the presenter and shows a promotion whose action opens the activity browser in calendar
 * mass-assign mode for the current moment. Dependencies are injected in initViews, and the
 * presenter and its navigator must be set before the card is shown or clicked. findCachedView
 * memoizes findViewById lookups by id.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activitylibrary.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.ui.activity.presentation.screen.activity.browser.BrowserMode;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activitylibrary.presenter.ActivityLibraryPresenter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLibraryCard extends BaseCardView implements ActivityLibraryPresenter.ActivityLibraryView {

    /**
     * Must be set before the card is shown or clicked; reading it through getPresenter throws if
     * it is still null.
     */
    public ActivityLibraryPresenter presenter;
    /**
     * Lazily created map from view id to the view found for it, used only by findCachedView.
     */
    private HashMap cachedViews;

    public final ActivityLibraryPresenter getPresenter() {
        ActivityLibraryPresenter activityLibraryPresenter = this.presenter;
        if (activityLibraryPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return activityLibraryPresenter;
    }

    public final void setPresenter(ActivityLibraryPresenter activityLibraryPresenter) {
        // Rejects null with an exception, so this setter cannot clear the presenter.
        Intrinsics.checkParameterIsNotNull(activityLibraryPresenter, "<set-?>");
        this.presenter = activityLibraryPresenter;
    }

    public ActivityLibraryCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    @Override
    public final void onCardShown() {
        String string = getResources().getString(R.string.activity_library);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "resources.getString(R.string.activity_library)");
        setTitle(string);

        ActivityLibraryPresenter activityLibraryPresenter = this.presenter;
        if (activityLibraryPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Attaches this card as the presenter's view before onReady builds the promotion.
        Intrinsics.checkParameterIsNotNull(this, "view");
        activityLibraryPresenter.view = this;
        onReady();
    }

    @Override
    public final void initViews() {
        // Builds a view-scoped component for this card and lets it inject the card's dependencies.
        ComponentFactory.createViewComponent((View) this).inject(this);
    }

    @Override
    public final void refreshContent() {
    }

    @Override
    public final boolean hasCard() {
        // The card is always offered, regardless of any data.
        return true;
    }

    @Override
    public final void onReady() {
        // The click handler reads the presenter and navigator at click time, so they may be set
        // after this runs but must be set before a click.
        showPromotion(R.drawable.ic_activity_library_coaching_app, R.string.activity_library_coaching_app, R.string.activity_library_action, new OnClickListener() {
            @Override
            public final void onClick(View v) {
                ActivityLibraryPresenter presenter = getPresenter();
                Navigator navigator = presenter.navigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                // The browser is opened for the current moment, passed as epoch milliseconds under
                // the day-timestamp extra.
                Timestamp forDay = Timestamp.now();
                Intrinsics.checkExpressionValueIsNotNull(forDay, "Timestamp.now()");
                ActivityBrowserActivity.Companion companion = ActivityBrowserActivity.Companion;
                Activity activity = navigator.activity;
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                }
                Context context = activity;
                Bundle bundle = new Bundle();
                bundle.putLong("extra_for_day_timestamp_in_millis", forDay.getMillis());
                // Request code 1 identifies this launch when its result returns to the navigator's
                // activity.
                navigator.startActivityForResultWithTransition(companion.createIntent(context, BrowserMode.CALENDAR_MASS_ASSIGN, bundle, null), 1, null);
            }
        });
    }

    public final View findCachedView(int id) {
        // The map is created on the first lookup.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(id));
        // On a miss the id is looked up with findViewById and the result stored; a null result is
        // stored too, but since get then returns null, an absent id is looked up again on every
        // call.
        if (view == null) {
            view = findViewById(id);
            this.cachedViews.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
