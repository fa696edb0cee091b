/*
 * Decides whether the coach's client list is shown normally or in a limit-reached state. The
 * caller sets the public fields, then calls checkClientLimit. If the club feature config is ready,
 * it loads the client count asynchronously, stores it in clientCount and compares it with the max
 * clients of the current membership tier. Otherwise it goes straight to the normal path. The
 * normal path shows the clients, hides loading and may show the tab tip. Each field access is
 * preceded by a null guard that throws UninitializedPropertyAccessException, so every dependency
 * must be assigned before the first call.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.home.library.presenter;

import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.domain.coach.CoachLibraryTip;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.presentation.screen.coach.clients.ClientsInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.model.CoachMembershipInteractor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

public final class ClientLimitPresenter {

    /**
     * Only null-checked in showTabTip; the tip decision itself comes from the static
     * CoachLibraryTip.isCoachLibraryTipEnabled.
     */
    public CoachLibraryTip tabTipPrefsInteractor;

    public CoachMembershipInteractor coachMembershipInteractor;

    public ClubFeatures clubFeatures;

    public ClientsInteractor model;

    public CoachClientStore coachClients;

    public ClientLimitView view;

    /**
     * Latest count delivered by loadClientCount, written inside the subscription callback; it
     * stays 0 until the first result arrives.
     */
    int clientCount;

    /**
     * Holds the count-loading subscription created by each checkClientLimit call.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Callbacks the presenter drives: either showLimitReached plus showMaxClients, or showClients
     * plus hideLoading and an optional showTabTip.
     */
    public interface ClientLimitView {

        void showMaxClients(int maxClientCount);
        void showLimitReached();
        void showClients();
        void hideLoading();
        void showTabTip();
    }

    public final void checkClientLimit() {
        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }

        // When the config is not ready, no count is loaded and the screen is shown as if under the
        // limit.
        if (ClubFeatures.isConfigReady()) {
            ClientsInteractor clientsInteractor = model;
            if (clientsInteractor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
            }
            // The count is loaded on schedulers chosen by RxUtils.applySchedulers; the view is
            // updated only inside the callback, not before this method returns.
            Subscription subscription = RxUtils.subscribe(RxUtils.applySchedulers(clientsInteractor.loadClientCount()), (kotlin.jvm.functions.Function1) (new kotlin.jvm.functions.Function1() {

                public final Object invoke(Object o) {
                    int count = ((Number) o).intValue();
                    clientCount = count;

                    if (coachMembershipInteractor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("coachMembershipInteractor");
                    }
                    // The comparison is strict: with a tier max of 10, a count of 11 reaches the
                    // limit branch, while a count of 10 still shows the clients.
                    if (clientCount > CoachMembershipInteractor.getMembership().toTier().getMaxClients()) {
                        // Already too many clients, can't add more
                        ClientLimitView clientLimitView = view;
                        if (clientLimitView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        clientLimitView.showLimitReached();
                        ClientLimitView clientLimitView2 = view;
                        if (clientLimitView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        if (coachMembershipInteractor == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("coachMembershipInteractor");
                        }
                        // The max is read from the membership again here, so the view gets the
                        // same tier limit used in the comparison above.
                        clientLimitView2.showMaxClients(CoachMembershipInteractor.getMembership().toTier().getMaxClients());
                    } else {
                        showClients();
                    }
                    return Unit.INSTANCE;
                }
            }));
            subscriptions.add(subscription);
        } else {
            showClients();
        }
    }

    /**
     * Shared normal path for both the "config not ready" and "under the limit" cases; the tab tip
     * is considered only after the list is shown and loading is hidden.
     */
    void showClients() {
        ClientLimitView clientLimitView = view;
        if (clientLimitView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        clientLimitView.showClients();
        ClientLimitView clientLimitView2 = view;
        if (clientLimitView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        clientLimitView2.hideLoading();
        showTabTip();
    }

    private void showTabTip() {
        if (tabTipPrefsInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabTipPrefsInteractor");
        }

        // The tip is shown only when this static flag is set; otherwise nothing further happens.
        if (CoachLibraryTip.isCoachLibraryTipEnabled()) {
            ClientLimitView clientLimitView = this.view;
            if (clientLimitView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            clientLimitView.showTabTip();
        }
    }
}
