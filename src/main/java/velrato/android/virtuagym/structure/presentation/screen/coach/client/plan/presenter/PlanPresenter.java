/*
 * Decides whether the plan tab tip is shown and wires sync events to the view so the refresh
 * spinner stops and cards reload. The view and collaborator fields are public and must be set
 * first; each guarded access throws an uninitialized-property exception when its field is null.
 * subscribeToSync adds three subscriptions per call to one CompositeSubscription that the caller
 * clears.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.presenter;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.virtuagym.structure.domain.coach.CoachLibraryTip;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.CoachClientSyncListener;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import kotlin.jvm.internal.Intrinsics;

public final class PlanPresenter {

    /**
     * clear() unsubscribes the held subscriptions but leaves the composite usable for later add
     * calls.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public View view;
    public SyncServiceStarter syncCommander;
    public SyncBus syncBus;
    public ProfileHelper userDetails;
    public CoachLibraryTip tabTipPrefsInteractor;

    public interface View {
        void hideActivateCard();

        void stopRefreshing();

        void refreshCards();

        void showTabTip();
    }

    public final void showTabTipIfNeeded() {
        if (tabTipPrefsInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabTipPrefsInteractor");
        }

        // An unset preference counts as enabled; the fragment's learn-more action writes it false.
        boolean planTabTipEnabled = VelratoAppBase.prefs.getBoolean("coach.tab_tip_coach_plan_enabled", true);

        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }

        if (ProfileHelper.hasSelectedCoachClientUser() && planTabTipEnabled) {
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.showTabTip();
        }
    }

    public final void subscribeToSync() {
        if (syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }

        // Auth-sync and response events only stop the spinner; card refresh waits for the finished
        // event below.
        subscriptions.add(SyncBus.onAuthSync(new Action1() {
            @Override public final void call(Object o) {
                view.stopRefreshing();
            }
        }));

        if (syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }

        subscriptions.add(SyncBus.onResponse(new Action1() {
            @Override public final void call(Object o) {
                view.stopRefreshing();
            }
        }));

        if (syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }

        // A matched finished sync stops the spinner, reloads the cards and rechecks the tip.
        subscriptions.add(SyncBus.onSyncFinished(new CoachClientSyncListener() {
            @Override
            public void onSyncMatched() {
                view.stopRefreshing();
                view.refreshCards();

                showTabTipIfNeeded();
            }
        }));
    }
}
