/*
 * Presenter for a coach client's performance tab, with public fields set from outside; each read
 * of a missing field throws Kotlin's uninitialized-property exception instead of a null pointer
 * error. The view must be assigned before showTabTipIfNeeded or any sync callback runs, since both
 * reach it through getView. subscribeToSync puts three sync-bus listeners into the shared
 * subscriptions set, and all three stop the view's refresh indicator. Only the sync-finished
 * listener also refreshes the cards and checks the tip again. The owner detaches the listeners by
 * clearing that set.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.presenter;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.virtuagym.structure.domain.coach.CoachLibraryTip;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.CoachClientSyncListener;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class PerformancePresenter {

    public PerformanceView view;

    public CoachLibraryTip tabTipPrefsInteractor;

    public SyncBus syncBus;

    public ProfileHelper userDetails;

    public SyncServiceStarter syncCommander;

    public ClubFeatures clubFeatures;

    /**
     * Holds every listener added by subscribeToSync; each call adds three more, so the set must be
     * cleared before subscribing again or callbacks would fire twice.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public final PerformanceView getView() {
        PerformanceView performanceView = view;
        if (performanceView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return performanceView;
    }

    public final void showTabTipIfNeeded() {
        if (tabTipPrefsInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabTipPrefsInteractor");
        }
        // The flag defaults to true when never stored; the fragment's learn-more action stores
        // false under this key, after which this check stays false.
        boolean tabTipEnabled = VelratoAppBase.prefs.getBoolean("coach.tab_tip_coach_performance_enabled", true);
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // Both conditions must hold: a non-coach profile never gets the tip, even with the flag
        // still on.
        if (ProfileHelper.isCoach() && tabTipEnabled) {
            getView().showTabTip();
        }
    }

    public final void subscribeToSync() {
        if (syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        subscriptions.add(SyncBus.onAuthSync(new Action1() {
            @Override
            public final void call(Object o) {
                getView().stopRefreshing();
            }
        }));
        if (syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        subscriptions.add(SyncBus.onResponse(new Action1() {
            @Override
            public final void call(Object o) {
                getView().stopRefreshing();
            }
        }));
        if (syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        subscriptions.add(SyncBus.onSyncFinished(new CoachClientSyncListener() {
            @Override
            public final void onSyncMatched() {
                PerformancePresenter.this.getView().stopRefreshing();
                PerformancePresenter.this.getView().refreshCards();
                showTabTipIfNeeded();
            }
        }));
    }

    public interface PerformanceView {
        void hideHistoryCard();

        void hideProgressAndBodyCompositionCards();

        void hideActivateCoachClientCard();

        void refreshCards();

        void showTabTip();

        void stopRefreshing();
    }
}
