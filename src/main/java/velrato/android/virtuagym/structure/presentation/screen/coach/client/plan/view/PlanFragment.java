/*
 * Shows the coach client plan tab: a pull-to-refresh scroll view of activation, workout,
 * challenge, upcoming-activities and nutrition cards plus a tip card. Injection in onCreate
 * supplies the presenter and dp converter, onViewCreated links this fragment as the presenter's
 * view, and each resume refreshes cards, checks the tip and subscribes to sync events, which
 * onPause releases again. A pull starts a client sync whose events return through the presenter to
 * stopRefreshing and refreshCards. Child views come from an id cache emptied in onDestroyView.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.coach.CoachLibraryTip;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity.ScrollableTabView;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter.PlanPresenter;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.view.ChallengeCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateCoachClientCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.tabtip.CoachTabTipCard;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.view.CurrentWorkoutPlanCard;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.view.NutritionPlanCard;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PlanFragment extends Fragment implements PlanPresenter.View, ScrollableTabView {

    public PlanPresenter presenter;
    public DpConverter dimensionConverter;

    /**
     * Id-to-view cache for the current view hierarchy; created lazily.
     */
    private HashMap cachedViews;

    /**
     * Throws an uninitialized-property exception when the presenter has not been set.
     */
    public final PlanPresenter getPresenter() {
        PlanPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection here comes before onViewCreated and onResume, which read presenter and
        // dimensionConverter.
        ComponentFactory.createScreenComponent(getActivity()).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_coach_client_plan, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        DpConverter converter = this.dimensionConverter;
        if (converter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }
        // 144dp in pixels, e.g. 288 at density 2.0.
        int originalOffset = converter.dpToPx((float) 144);

        // Move the refresh indicator below the client header
        BrandAwareSwipeRefreshLayout swipeRefreshLayout = (BrandAwareSwipeRefreshLayout) findCachedView(R.id.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull((Object) swipeRefreshLayout, "swipe_refresh");
        // The start offset is chosen so start plus the layout's current end offset equals 144dp:
        // with an end offset of 128 px at density 2.0, newOffset is 288 - 128 = 160 and
        // endOverlapped returns to 288.
        int newOffset = originalOffset - swipeRefreshLayout.getProgressViewEndOffset();
        int endOverlapped = swipeRefreshLayout.getProgressViewEndOffset() + newOffset;
        DpConverter converter1 = this.dimensionConverter;
        if (converter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }
        // While refreshing, the spinner rests at 160dp, 320 px at density 2.0.
        int endTarget = converter1.dpToPx((float) 160);
        ((BrandAwareSwipeRefreshLayout) findCachedView(R.id.swipe_refresh)).setProgressViewOffset(false, newOffset, endOverlapped);
        ((BrandAwareSwipeRefreshLayout) findCachedView(R.id.swipe_refresh)).setProgressViewEndTarget(false, endTarget);

        ((BrandAwareSwipeRefreshLayout) findCachedView(R.id.swipe_refresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner keeps turning until a sync event reaches stopRefreshing through the
                // presenter's subscriptions.
                SyncServiceStarter syncCommander = getPresenter().syncCommander;
                if (syncCommander == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
                }
                syncCommander.startSelectedCoachClientSync();
            }
        });

        PlanPresenter planPresenter = presenter;

        if (planPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        PlanPresenter.View planView = this;
        Intrinsics.checkParameterIsNotNull(planView, "view");

        // The presenter's view must be set before onResume, which throws otherwise, and its sync
        // callbacks call back into this fragment.
        planPresenter.view = planView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        PlanPresenter planPresenter = presenter;

        if (planPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        PlanPresenter.View view = planPresenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // Cards reload on every resume, so changes made on other screens appear without a pull.
        view.refreshCards();
        planPresenter.showTabTipIfNeeded();
        // Paired with the clear in onPause; without that clear each resume would add another set
        // of the three sync subscriptions.
        planPresenter.subscribeToSync();
    }

    @Override
    public final void onPause() {
        PlanPresenter planPresenter = presenter;

        if (planPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Sync callbacks and each card's own subscriptions are released so nothing updates views
        // while paused.
        planPresenter.subscriptions.clear();

        UpcomingActivitiesCard upcomingActivitiesCard = (UpcomingActivitiesCard) findCachedView(R.id.upcoming_activities_card);

        upcomingActivitiesCard.clearSubscriptions();

        ActivateCoachClientCard activateCoachClientCard = (ActivateCoachClientCard) findCachedView(R.id.activate_coach_client_card);

        activateCoachClientCard.clearSubscriptions();
        NutritionPlanCard nutritionPlanCard = (NutritionPlanCard) findCachedView(R.id.nutrition_plan_card);

        nutritionPlanCard.clearSubscriptions();
        ChallengeCard challengeCard = (ChallengeCard) findCachedView(R.id.challenge_card);

        challengeCard.clearSubscriptions();
        CurrentWorkoutPlanCard currentWorkoutPlanCard = (CurrentWorkoutPlanCard) findCachedView(R.id.current_workout_card);

        currentWorkoutPlanCard.clearSubscriptions();

        // super.onPause runs last, after every subscription is released.
        super.onPause();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlanPresenter planPresenter = presenter;

        if (planPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // After RESULT_OK the activate card is hidden and
        // the sync subscriptions are renewed.
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            // Clearing before subscribeToSync keeps a single set of sync subscriptions.
            planPresenter.subscriptions.clear();
            planPresenter.subscribeToSync();
            PlanPresenter.View view = planPresenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.hideActivateCard();
        }
    }

    @Override
    public final void setScrollOffset(int position) {
        // findCachedView returns null while the fragment has no view, so scroll requests before
        // creation or after destruction are ignored.
        if ((NestedScrollView) findCachedView(R.id.scrollview) != null) {
            ((NestedScrollView) findCachedView(R.id.scrollview)).scrollTo(0, position);
        }
    }

    @Override
    public final void hideActivateCard() {
        ActivateCoachClientCard activateCoachClientCard = (ActivateCoachClientCard) findCachedView(R.id.activate_coach_client_card);

        Intrinsics.checkExpressionValueIsNotNull(activateCoachClientCard, "activate_coach_client_card");
        // GONE also frees the card's space, so the cards below move up.
        activateCoachClientCard.setVisibility(View.GONE);
    }

    /**
     * Asks each of the five cards to refresh; runs on resume and after a matched sync finishes.
     */
    @Override
    public final void refreshCards() {
        ((ActivateCoachClientCard) findCachedView(R.id.activate_coach_client_card)).refresh();
        ((CurrentWorkoutPlanCard) findCachedView(R.id.current_workout_card)).refresh();
        ((ChallengeCard) findCachedView(R.id.challenge_card)).refresh();
        ((UpcomingActivitiesCard) findCachedView(R.id.upcoming_activities_card)).refresh();
        ((NutritionPlanCard) findCachedView(R.id.nutrition_plan_card)).refresh();
    }

    /**
     * Called from every sync event the presenter subscribes to.
     */
    @Override
    public final void stopRefreshing() {
        BrandAwareSwipeRefreshLayout swipeRefreshLayout = (BrandAwareSwipeRefreshLayout) findCachedView(R.id.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull((Object) swipeRefreshLayout, "swipe_refresh");
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void showTabTip() {
        CoachTabTipCard coachTipCard = (CoachTabTipCard) findCachedView(R.id.coach_tip_card);

        String resources = getResources().getString(R.string.plan_tab_tip_title);
        Intrinsics.checkExpressionValueIsNotNull((Object) resources, "resources.getString(R.string.plan_tab_tip_title)");
        String coachTabTipCard = getResources().getString(R.string.plan_tab_tip_explanation);
        Intrinsics.checkExpressionValueIsNotNull((Object) coachTabTipCard, "resources.getString(R.st…plan_tab_tip_explanation)");
        // Learn more switches the plan tip preference off, so later showTabTipIfNeeded calls no
        // longer show the card.
        coachTipCard.showCard(resources, coachTabTipCard, new CoachTabTipCard.Listener() {
            @Override
            public final void learnMore() {
                CoachLibraryTip coachLibraryTip = getPresenter().tabTipPrefsInteractor;
                if (coachLibraryTip == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabTipPrefsInteractor");
                }
                VelratoAppBase.prefs.setBoolean("coach.tab_tip_coach_plan_enabled", false);
            }
        });
        ((CoachTabTipCard) findCachedView(R.id.coach_tip_card)).setPointerPosition(1, 5);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.cachedViews != null) {
            // A recreated view is then searched afresh instead of returning views of the destroyed
            // hierarchy.
            this.cachedViews.clear();
        }
    }

    /**
     * Searches an id once per view hierarchy and caches it; returns null without caching while
     * getView() is null. A null search result is stored but searched again next time, since the
     * map read yields null.
     */
    private View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);

        if (view == null) {
            View view1 = getView();
            if (view1 == null) {
                return null;
            }
            view = view1.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

}
