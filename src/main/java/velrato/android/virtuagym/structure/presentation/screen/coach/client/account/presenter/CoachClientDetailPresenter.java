/*
 * Holds the collaborators and the view for the coach client detail screen; the public fields are
 * assigned from outside and start null. Helpers in this package, such as ErrorHandler,
 * UnsubscribeHandler and the loading actions, reach the view only through getView. An unattached
 * view therefore fails fast with UninitializedPropertyAccessException. The subscriptions container
 * is created once with the presenter and is never replaced.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.holder.database.MemberPermissions;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.structure.domain.coach.CoachLibraryTip;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient.CoachClientUpdater;

import kotlin.jvm.internal.Intrinsics;

public final class CoachClientDetailPresenter {
    public ClubFeatures club;
    public SyncServiceStarter syncManager;
    public SyncBus syncProvider;
    public MemberPermissions memberPermissionsRepository;
    public CoachClientUpdater coachClientUpdater;
    public AnalyticsTracker analyticsBus;
    public NetworkDetector clientStore;
    public ResourceProvider resourceRetriever;
    public CoachLibraryTip coachLibraryTip;
    public CoachClientDetailView view;
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    // Returns the view, failing when it has not been attached yet
    public static final CoachClientDetailView getView(CoachClientDetailPresenter coachClientDetailPresenter) {
        CoachClientDetailView coachClientDetailView = coachClientDetailPresenter.view;
        if (coachClientDetailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return coachClientDetailView;
    }

    /**
     * The screen operations that the presenter's helpers call: ErrorHandler chooses between
     * showFinancialError and showUnknownError, and UnsubscribeHandler ends with closeScreen.
     */
    public interface CoachClientDetailView {
        void closeScreen();

        void hideLoading();

        void refreshData();

        void showAccountDetails();

        void showContent();

        void showFinancialError();

        void showLoading();

        void showMessage(String tabExplanation);

        void showSubscriptionInfo();

        void showUnknownError();

        void showUnsubscribeSuccess();
    }
}
