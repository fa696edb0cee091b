/*
 * Fetches the coach's selected client through the query, keeps it, and drives the card view from
 * it: layout by gender, an invite button for deleted members, and the first name as title.
 * loadSelectedClient needs coachClientRepository set. Each result is applied only if a view is
 * attached by the time it arrives. Each load's subscription is added to one shared composite
 * subscription.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;

/**
 * Presents the activate client card.
 */
public final class ActivateClientPresenter {

    public ProfileHelper userDetails;
    public CoachClientQuery coachClientRepository;
    public ActivateCoachClientEvents activateClientBus;
    ActivateClientView view;
    Member selectedClient;
    /**
     * Each call to loadSelectedClient adds one more subscription here, so repeated loads
     * accumulate in this one container.
     */
    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    final void loadSelectedClient() {
        CoachClientQuery query = coachClientRepository;
        // An unset repository fails fast here with Kotlin's uninitialized-property exception
        // instead of a plain null pointer later.
        if (query == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
        }
        Single<Member> coachClientObservable = query.getSelectedCoachClient();

        subscriptions.add(RxUtils.subscribe(RxUtils.applySchedulers(coachClientObservable), new kotlin.jvm.functions.Function1<Member, Unit>() {
            @Override
            public final Unit invoke(Member input) {
                // Results arriving before a view is attached are ignored.
                if (view != null) {
                    // The result is stored before updateContent runs, because updateContent reads
                    // selectedClient rather than the callback argument.
                    selectedClient = input;
                    updateContent();
                }

                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * Does nothing while no client is loaded; otherwise it sets the layout, then the invite
     * button, then the title, each call requiring an attached view.
     */
    private void updateContent() {
        Member member = selectedClient;
        if (member != null) {
            Gender gender = member.getGender();
            // A null or non-male gender falls through to the default layout.
            if (gender != null && gender == Gender.MALE) {
                ActivateClientView activateClientView = this.view;
                if (activateClientView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                activateClientView.showMaleLayout();
            } else {
                ActivateClientView activateClientView = this.view;
                if (activateClientView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                activateClientView.showDefaultLayout();
            }

            // A non-null deletion time marks the client as removed and shows the invite button; a
            // client without one has the button hidden.
            if ((member.getDeletedAt() != null ? 1 : 0) != 0) {
                ActivateClientView activateClientView = this.view;
                if (activateClientView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                activateClientView.showInviteButton();
            } else {
                ActivateClientView activateClientView = this.view;
                if (activateClientView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                activateClientView.hideInviteButton();
            }
            ActivateClientView activateClientView = this.view;
            if (activateClientView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // The title is the member's first name as returned, with no formatting.
            activateClientView.setCardTitle(member.getFirstName());
        }
    }

    /**
     * Implemented by the card; the presenter switches layouts, invite button visibility and title
     * through these calls.
     */
    public interface ActivateClientView {
        boolean isCollapsed();

        void showMaleLayout();

        void showDefaultLayout();

        void showInviteButton();

        void hideInviteButton();

        void hideCard();

        void setCardTitle(String firstName);
    }
}
