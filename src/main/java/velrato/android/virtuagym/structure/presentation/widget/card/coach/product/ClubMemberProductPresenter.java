/*
 * Drives the club member product card: it decides whether the pro account row is clickable, loads
 * the selected coach client, and, through ClientLoadedHandler, CreditsLoadedHandler and
 * CreditsErrorHandler, loads and sorts that client's credits. The handlers read and write this
 * presenter's view, client and credits fields directly, so those fields are the shared state of
 * one load cycle. Every request it starts is added to the one CompositeSubscription. Calls need a
 * set order: injection fills the public fields, the card attaches itself as view, and only then
 * does loadSelectedClient do anything.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.product;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository;
import velrato.android.common.structure.domain.holder.database.MemberPermissions;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.club.credit.ClubMemberCredit;
import velrato.android.common.structure.domain.model.member.MemberOperation;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.Subscription;

public final class ClubMemberProductPresenter {

    public ClubMemberCreditRepository apiRequester;
    public ProfileHelper userDetails;
    public MemberPermissions memberPermissionsRepository;
    public CoachClientQuery coachClientRepository;
    public ClubFeatures clubModel;
    /**
     * Set by the card in onCardShown. It stays null until then, and while it is null
     * loadSelectedClient returns without doing anything.
     */
    ClubMemberProductView view;
    /**
     * Last non-null Member the selected-client query returned; set by ClientLoadedHandler.
     */
    Member client;
    /**
     * Null until the first successful credit fetch, then the sorted list. ClientLoadedHandler
     * shows the loader only while it is null.
     */
    List<ClubMemberCredit> credits;
    /**
     * Collects every request this presenter and its handlers start, so one unsubscribe cancels
     * them all.
     */
    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Static accessor for the handlers; throws if no view is attached.
     */
    public static final ClubMemberProductView getView(ClubMemberProductPresenter clubMemberProductPresenter) {
        ClubMemberProductView productView = clubMemberProductPresenter.view;
        if (productView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return productView;
    }

    public final void loadSelectedClient() {
        // Silently skips the whole load before the card has attached itself.
        if (this.view != null) {
            // The repository field must be injected, yet the permission is read through the shared
            // MemberPermissions.INSTANCE.
            if (this.memberPermissionsRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("memberPermissionsRepository");
            }
            // Without EDIT_MEMBER permission the pro account row stays visible but cannot be
            // clicked.
            if (MemberPermissions.INSTANCE.hasPermission(MemberOperation.EDIT_MEMBER)) {
                ClubMemberProductView productView = this.view;
                if (productView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                productView.enableProAccountClick();
            } else {
                ClubMemberProductView productView = this.view;
                if (productView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                productView.disableProAccountClick();
            }
            CoachClientQuery coachClientQuery = this.coachClientRepository;
            if (coachClientQuery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
            }
            Single<Member> selected = coachClientQuery.getSelectedCoachClient();
            Intrinsics.checkExpressionValueIsNotNull(selected, "coachClientRepository.findSelected()");
            // Success goes to ClientLoadedHandler, which may chain the credit fetch. The
            // subscription joins the others so it can be cancelled with them.
            rx.Subscription subscription = RxUtils.subscribeWith(RxUtils.applySchedulers(selected),
                    (kotlin.jvm.functions.Function1) new ClientLoadedHandler(this));
            this.subscriptions.add(subscription);
        }
    }

    /**
     * Calls the presenter and its handlers make on the card; ClubMemberProductCard implements
     * each.
     */
    public interface ClubMemberProductView {
        void openProDetail(long memberId);

        void showActiveTill(Timestamp till);

        void openCreditDetail(ClubMemberCredit item);

        void showCredits(List<ClubMemberCredit> items);

        void showActiveFrom(Timestamp from);

        void hideBottomAction();

        void showLoading();

        void showError();

        void enableProAccountClick();

        void disableProAccountClick();

        void showProAccountActive();

        void showProAccountInactive();
    }
}
