/*
 * Shows a coach client's performance cards and acts as the presenter's view. Dependencies are
 * injected in onCreateView; onViewCreated then positions the pull-to-refresh indicator, binds this
 * fragment to the presenter and hides cards whose club features are off. Each resume refreshes all
 * cards, checks the tab tip and subscribes to sync, and each pause clears the presenter's
 * listeners and every card's subscriptions, so listeners live only while the screen is resumed. A
 * swipe starts a client sync, and sync callbacks later stop the indicator. Views are found through
 * an id-keyed cache that is emptied when the view is destroyed.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.coach.CoachLibraryTip;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter.PerformancePresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.view.BodyCompositionCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateCoachClientCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.tabtip.CoachTabTipCard;
import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCard;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.presenter.NutritionHistoryPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.view.NutritionHistoryCard;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.view.ProgressCard;
import velrato.android.virtuagym.structure.presentation.widget.card.statistics.presenter.StatisticsCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.statistics.view.StatisticsCard;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PerformanceFragment extends Fragment implements PerformancePresenter.PerformanceView, CoachClientDetailActivity.ScrollableTabView {

    public DpConverter dimensionConverter;

    /**
     * Maps a view id to the view found under this fragment's root; created on first lookup and
     * emptied in onDestroyView.
     */
    private HashMap viewCache;

    public PerformancePresenter presenter;

    public final PerformancePresenter getPresenter() {
        PerformancePresenter performancePresenter = this.presenter;
        if (performancePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return performancePresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_coach_client_performance, container, false);
        // Injection must happen here, before onViewCreated reads dimensionConverter and presenter;
        // if it ran later, those reads would throw.
        ComponentFactory.createScreenComponent(getActivity()).inject(this);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        DpConverter dpConverter = this.dimensionConverter;
        if (dpConverter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }
        // Move the refresh indicator so that it ends 144dp down and settles at 160dp
        int dpToPx = dpConverter.dpToPx(144.0f);
        BrandAwareSwipeRefreshLayout swipeRefresh = (BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull((Object) swipeRefresh, "swipe_refresh");
        // The start offset is the 144dp target minus the current end offset; for example, if
        // dpToPx(144) gave 432 and the end offset were 120, the start becomes 312.
        int i = dpToPx - swipeRefresh.getProgressViewEndOffset();
        BrandAwareSwipeRefreshLayout swipeRefresh2 = (BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull((Object) swipeRefresh2, "swipe_refresh");
        // Adding the old end offset back gives exactly the target (312 + 120 = 432), so the new
        // end matches 144dp whatever the old end was.
        int progressViewEndOffset = i + swipeRefresh2.getProgressViewEndOffset();
        DpConverter dpConverter2 = this.dimensionConverter;
        if (dpConverter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }
        int dpToPx2 = dpConverter2.dpToPx(160.0f);
        ((BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh)).setProgressViewOffset(false, i, progressViewEndOffset);
        ((BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh)).setProgressViewEndTarget(false, dpToPx2);
        ((BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh)).setOnRefreshListener(new RefreshListener(this));
        PerformancePresenter performancePresenter = this.presenter;
        if (performancePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        Intrinsics.checkParameterIsNotNull(this, "view");
        // The view must be bound first: the hide calls below and every later presenter callback
        // reach this fragment through this field.
        performancePresenter.view = this;
        ClubFeatures clubFeatures = performancePresenter.clubFeatures;
        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        // Club features are read only here, when the view is created, and each disabled feature
        // hides its own cards independently.
        if (!clubFeatures.isHistoryEnabled()) {
            PerformancePresenter.PerformanceView performanceView = performancePresenter.view;
            if (performanceView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            performanceView.hideHistoryCard();
        }
        ClubFeatures clubFeatures2 = performancePresenter.clubFeatures;
        if (clubFeatures2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        if (!clubFeatures2.isProgressEnabled()) {
            PerformancePresenter.PerformanceView performanceView = performancePresenter.view;
            if (performanceView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            performanceView.hideProgressAndBodyCompositionCards();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PerformancePresenter performancePresenter = this.presenter;
        if (performancePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        PerformancePresenter.PerformanceView performanceView = performancePresenter.view;
        if (performanceView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // Runs on every resume and pairs with onPause, which clears the subscriptions added here,
        // so each resume leaves exactly one set of sync listeners.
        performanceView.refreshCards();
        performancePresenter.showTabTipIfNeeded();
        performancePresenter.subscribeToSync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PerformancePresenter performancePresenter = this.presenter;
        if (performancePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        switch (requestCode) {
            // Request code 13 with RESULT_OK clears the sync listeners and subscribes again,
            // then hides the activate card. Any other result or request code does nothing.
            case 13:
                if (resultCode == Activity.RESULT_OK) {
                    // Clearing first drops the listeners added in onResume, so subscribing again
                    // leaves one set of listeners rather than two.
                    performancePresenter.subscriptions.clear();
                    performancePresenter.subscribeToSync();
                    PerformancePresenter.PerformanceView performanceView = performancePresenter.view;
                    if (performanceView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    performanceView.hideActivateCoachClientCard();
                    return;
                }
                return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PerformancePresenter performancePresenter = this.presenter;
        if (performancePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Detaching here stops sync callbacks from reaching the views while the screen is paused;
        // onResume subscribes again.
        performancePresenter.subscriptions.clear();
        // Two cards expose their presenters, and their subscription sets are cleared directly; the
        // other cards clear through their own clearSubscriptions method.
        NutritionHistoryPresenter nutritionHistoryPresenter = ((NutritionHistoryCard) _$_findCachedViewById(R.id.nutrition_history_card)).presenter;
        if (nutritionHistoryPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        nutritionHistoryPresenter.subscriptions.clear();
        ((ProgressCard) _$_findCachedViewById(R.id.progress_card)).clearSubscriptions();
        ((HistoryCard) _$_findCachedViewById(R.id.history_card)).clearSubscriptions();
        StatisticsCardPresenter statisticsCardPresenter = ((StatisticsCard) _$_findCachedViewById(R.id.statistics_card)).presenter;
        if (statisticsCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        statisticsCardPresenter.subscriptions.clear();
        ((BodyCompositionCard) _$_findCachedViewById(R.id.body_composition_card)).clearSubscriptions();
        ((ActivateCoachClientCard) _$_findCachedViewById(R.id.activate_coach_client_card)).clearSubscriptions();
    }

    @Override
    public void setScrollOffset(int offset) {
        // The null check lets the containing activity call this before the view exists or after it
        // is gone, when the lookup returns null.
        if (((NestedScrollView) _$_findCachedViewById(R.id.scrollview)) != null) {
            ((NestedScrollView) _$_findCachedViewById(R.id.scrollview)).scrollTo(0, offset);
        }
    }

    /**
     * Refreshes every card, including cards hidden by club features; it is called on resume and
     * after a matching sync finishes.
     */
    @Override
    public void refreshCards() {
        ((NutritionHistoryCard) _$_findCachedViewById(R.id.nutrition_history_card)).refresh();
        ((ActivateCoachClientCard) _$_findCachedViewById(R.id.activate_coach_client_card)).refresh();
        ((ProgressCard) _$_findCachedViewById(R.id.progress_card)).refresh();
        ((HistoryCard) _$_findCachedViewById(R.id.history_card)).refresh();
        ((StatisticsCard) _$_findCachedViewById(R.id.statistics_card)).refresh();
        ((BodyCompositionCard) _$_findCachedViewById(R.id.body_composition_card)).refresh();
    }

    @Override
    public void hideProgressAndBodyCompositionCards() {
        ProgressCard progressCard = (ProgressCard) _$_findCachedViewById(R.id.progress_card);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressCard, "progress_card");
        // View.GONE, so the cards take no layout space.
        progressCard.setVisibility(View.GONE);
        BodyCompositionCard bodyCompositionCard = (BodyCompositionCard) _$_findCachedViewById(R.id.body_composition_card);
        Intrinsics.checkExpressionValueIsNotNull((Object) bodyCompositionCard, "body_composition_card");
        bodyCompositionCard.setVisibility(View.GONE);
    }

    @Override
    public void hideHistoryCard() {
        HistoryCard historyCard = (HistoryCard) _$_findCachedViewById(R.id.history_card);
        Intrinsics.checkExpressionValueIsNotNull((Object) historyCard, "history_card");
        historyCard.setVisibility(View.GONE);
    }

    @Override
    public void stopRefreshing() {
        // Sync callbacks can arrive after the view is gone; the lookup then returns null and the
        // call is skipped.
        BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout = (BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh);
        if (brandAwareSwipeRefreshLayout != null) {
            brandAwareSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void hideActivateCoachClientCard() {
        ActivateCoachClientCard activateCoachClientCard = (ActivateCoachClientCard) _$_findCachedViewById(R.id.activate_coach_client_card);
        Intrinsics.checkExpressionValueIsNotNull((Object) activateCoachClientCard, "activate_coach_client_card");
        activateCoachClientCard.setVisibility(View.GONE);
    }

    @Override
    public void showTabTip() {
        // Learn more stores false under the same key the presenter reads, so later checks no
        // longer show the tip.
        CoachTabTipCard.Listener listener = new CoachTabTipCard.Listener() {
            @Override
            public final void learnMore() {
                CoachLibraryTip coachLibraryTip = PerformanceFragment.this.getPresenter().tabTipPrefsInteractor;
                if (coachLibraryTip == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabTipPrefsInteractor");
                }
                VelratoAppBase.prefs.setBoolean("coach.tab_tip_coach_performance_enabled", false);
            }
        };
        CoachTabTipCard coachTabTipCard = (CoachTabTipCard) _$_findCachedViewById(R.id.coach_tip_card);
        String title = getResources().getString(R.string.performance_tab_tip_title);
        Intrinsics.checkExpressionValueIsNotNull((Object) title, "resources.getString(R.st…erformance_tab_tip_title)");
        String explanation = getResources().getString(R.string.performance_tab_tip_explanation);
        Intrinsics.checkExpressionValueIsNotNull((Object) explanation, "resources.getString(R.st…ance_tab_tip_explanation)");
        coachTabTipCard.showCard(title, explanation, listener);
        ((CoachTabTipCard) _$_findCachedViewById(R.id.coach_tip_card)).setPointerPosition(2, 5);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view hierarchy has new view objects, so entries left in the cache would
        // point at destroyed views.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    private View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null entry, either never looked up or cached as not found, falls through to a fresh
        // findViewById.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            // Before onCreateView returns or after the view is destroyed there is no root, so this
            // returns null and caches nothing.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
