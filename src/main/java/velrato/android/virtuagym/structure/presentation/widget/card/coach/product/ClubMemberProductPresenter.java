package velrato.android.virtuagym.structure.presentation.widget.card.coach.product;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository;
import velrato.android.common.structure.domain.holder.database.MemberPermissions;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.club.credit.ClubMemberCredit;
import velrato.android.common.structure.domain.model.member.MemberOperation;
import velrato.android.common.structure.reactive.RxUtils;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import java.util.List;

import kotlin.d.b.g;

import rx.j;
import rx.m;

/**
 * Loads the selected client, gates the pro-account row on permission, and fetches the client's
 * credits into the view.
 */
public final class ClubMemberProductPresenter {

    public ClubMemberCreditRepository apiRequester;
    public ProfileHelper userDetails;
    public MemberPermissions memberPermissionsRepository;
    public CoachClientQuery coachClientRepository;
    public ClubFeatures clubModel;
    /**
     * Null until ClubMemberProductCard.onCardShown assigns it.
     */
    ClubMemberProductView view;
    Member client;
    /**
     * Null until the first successful fetch. While null, a fetch shows the loader; afterwards
     * refreshes keep the old list visible.
     */
    List<ClubMemberCredit> credits;
    /**
     * Collects the client lookup and credit fetch subscriptions from every loadSelectedClient
     * call.
     */
    public rx.g.b_2 subscriptions = new rx.g.b_2();

    public static final ClubMemberProductView getView(ClubMemberProductPresenter clubMemberProductPresenter) {
        ClubMemberProductView productView = clubMemberProductPresenter.view;
        if (productView == null) {
            g.a("view");
        }
        return productView;
    }

    public final void loadSelectedClient() {
        // Without an attached view the call is a no-op, including no permission check or fetch.
        if (this.view != null) {
            if (this.memberPermissionsRepository == null) {
                g.a("memberPermissionsRepository");
            }
            // Only members with the EDIT_MEMBER permission can open the pro-account detail.
            if (MemberPermissions.hasPermission(MemberOperation.EDIT_MEMBER)) {
                ClubMemberProductView productView = this.view;
                if (productView == null) {
                    g.a("view");
                }
                productView.enableProAccountClick();
            } else {
                ClubMemberProductView productView = this.view;
                if (productView == null) {
                    g.a("view");
                }
                productView.disableProAccountClick();
            }
            CoachClientQuery coachClientQuery = this.coachClientRepository;
            if (coachClientQuery == null) {
                g.a("coachClientRepository");
            }
            j<Member> selected = coachClientQuery.findSelected();
            g.a(selected, "coachClientRepository.findSelected()");
            // The selected client is looked up with the shared schedulers and handed to
            // ClientLoadedHandler.
            m subscription = RxUtils.subscribeWith(RxUtils.applySchedulers(selected),
                    (kotlin.d.a.b_2) new ClientLoadedHandler(this));
            this.subscriptions.a(subscription);
        }
    }

    /**
     * Callbacks the card implements for the presenter.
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
