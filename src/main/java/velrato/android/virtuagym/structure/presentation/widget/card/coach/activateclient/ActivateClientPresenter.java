package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.rx.RxUtils;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.c_2;
import kotlin.d.b.g;

import rx.j;

/**
 * Presents the activate client card.
 */
public final class ActivateClientPresenter {

    /**
     * Injected fields must be set before any method here runs; each read of a late field is
     * checked and reported by name when it is still unset.
     */
    public ProfileHelper api;
    public CoachClientQuery coachClientRepository;
    public ActivateClientNavigator navigator;
    ActivateClientView view;
    Member selectedClient;
    rx.g.b_2 subscriptions = new rx.g.b_2();

    /**
     * Each call adds a new subscription, so repeated calls stack subscriptions that all live until
     * the composite is cleared.
     */
    final void loadSelectedClient() {
        CoachClientQuery query = coachClientRepository;
        if (query == null) {
            g.a("coachClientRepository");
        }
        j<Member> coachClientObservable = query.findSelected();

        subscriptions.a(RxUtils.subscribe(RxUtils.applySchedulers(coachClientObservable), new kotlin.d.a.b_2<Member, c_2>() {
            @Override
            public final c_2 invoke(Member input) {
                // Results arriving before a view is attached are ignored.
                if (view != null) {
                    // The client is only stored while a view is attached, so selectedClient can
                    // lag behind the latest result.
                    selectedClient = input;
                    updateContent();
                }

                return c_2.a;
            }
        }));
    }

    /**
     * Does nothing until a client has been stored; otherwise every branch below needs an attached
     * view.
     */
    private void updateContent() {
        Member member = selectedClient;
        if (member != null) {
            Gender gender = member.gender;
            // A null gender falls through to the default layout, as does every gender except MALE.
            if (gender != null && gender == Gender.MALE) {
                ActivateClientView activateClientView = this.view;
                if (activateClientView == null) {
                    g.a("view");
                }
                activateClientView.showMaleLayout();
            } else {
                ActivateClientView activateClientView2 = this.view;
                if (activateClientView2 == null) {
                    g.a("view");
                }
                activateClientView2.showDefaultLayout();
            }

            // A client with a deletion time gets the invite button; a client without one has it
            // hidden.
            if ((member.deletedAt != null ? 1 : 0) != 0) {
                ActivateClientView activateClientView3 = this.view;
                if (activateClientView3 == null) {
                    g.a("view");
                }
                activateClientView3.showInviteButton();
            } else {
                ActivateClientView activateClientView4 = this.view;
                if (activateClientView4 == null) {
                    g.a("view");
                }
                activateClientView4.hideInviteButton();
            }
            ActivateClientView activateClientView5 = this.view;
            if (activateClientView5 == null) {
                g.a("view");
            }
            activateClientView5.setCardTitle(member.firstName);
        }
    }

    public interface ActivateClientView {
        boolean isClientSelected();

        void showMaleLayout();

        void showDefaultLayout();

        void showInviteButton();

        void hideInviteButton();

        void hideCard();

        void setCardTitle(String firstName);
    }
}
