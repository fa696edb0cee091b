package velrato.android.virtuagym.structure.presentation.screen.coach.home.library.presenter;

import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.rx.RxUtils;
import velrato.android.virtuagym.structure.domain.coach.CoachLibraryTip;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.presentation.screen.coach.clients.ClientsInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.model.CoachMembershipInteractor;

import kotlin.c_2;
import kotlin.d.b.g;

import rx.g.b_2;
import rx.m;

public final class ClientLimitPresenter {

    public CoachLibraryTip tabTipPrefsInteractor;

    public CoachMembershipInteractor coachMembershipInteractor;

    public ClubFeatures clubFeatures;

    public ClientsInteractor model;

    public CoachClientStore coachClients;

    public ClientLimitView view;

    int clientCount;

    private final b_2 subscriptions = new b_2();

    public interface ClientLimitView {

        void showMaxClients(int maxClientCount);
        void showLimitReached();
        void showClients();
        void hideLoading();
        void showTabTip();
    }

    public final void checkClientLimit() {
        if (clubFeatures == null) {
            g.a("clubFeatures");
        }

        // When the club config is not ready, the client count is never fetched and the client list
        // is shown directly, with no limit check.
        if (ClubFeatures.isConfigReady()) {
            ClientsInteractor clientsInteractor = model;
            if (clientsInteractor == null) {
                g.a("model");
            }
            // The subscription is kept in subscriptions so it is held with the presenter's other
            // work rather than left untracked.
            m subscription = RxUtils.subscribe(RxUtils.applySchedulers(clientsInteractor.getClientCount()), (kotlin.d.a.b_2) (new kotlin.d.a.b_2() {

                public final Object invoke(Object o) {
                    int count = ((Number) o).intValue();
                    // The latest count is stored on the presenter before the comparison, so
                    // clientCount reflects the most recent emission even when the limit path is
                    // taken.
                    clientCount = count;

                    if (coachMembershipInteractor == null) {
                        g.a("coachMembershipInteractor");
                    }
                    // The limit is exceeded only when the count is strictly greater than the plan
                    // maximum; a count equal to the maximum still goes to showClients.
                    if (clientCount > CoachMembershipInteractor.getMembership().getPlan().getMaxClients()) {
                        // Already too many clients, can't add more
                        ClientLimitView clientLimitView = view;
                        if (clientLimitView == null) {
                            g.a("view");
                        }
                        clientLimitView.showLimitReached();
                        ClientLimitView clientLimitView2 = view;
                        if (clientLimitView2 == null) {
                            g.a("view");
                        }
                        if (coachMembershipInteractor == null) {
                            g.a("coachMembershipInteractor");
                        }
                        // The limit-reached path never calls hideLoading or showTabTip; only
                        // showClients does both.
                        clientLimitView2.showMaxClients(CoachMembershipInteractor.getMembership().getPlan().getMaxClients());
                    } else {
                        showClients();
                    }
                    return c_2.a;
                }
            }));
            subscriptions.a(subscription);
        } else {
            showClients();
        }
    }

    /**
     * Shows the list, then hides loading, then offers the tab tip; every path that does not hit
     * the limit ends here.
     */
    void showClients() {
        ClientLimitView clientLimitView = view;
        if (clientLimitView == null) {
            g.a("view");
        }
        clientLimitView.showClients();
        ClientLimitView clientLimitView2 = view;
        if (clientLimitView2 == null) {
            g.a("view");
        }
        clientLimitView2.hideLoading();
        showTabTip();
    }

    private void showTabTip() {
        if (tabTipPrefsInteractor == null) {
            g.a("tabTipPrefsInteractor");
        }

        // The tip is shown only when CoachLibraryTip reports it enabled; otherwise the view is
        // left unchanged.
        if (CoachLibraryTip.isCoachLibraryTipEnabled()) {
            ClientLimitView clientLimitView = this.view;
            if (clientLimitView == null) {
                g.a("view");
            }
            clientLimitView.showTabTip();
        }
    }
}
