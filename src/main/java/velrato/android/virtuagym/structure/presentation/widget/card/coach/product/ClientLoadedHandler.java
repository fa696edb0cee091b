package velrato.android.virtuagym.structure.presentation.widget.card.coach.product;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository;
import velrato.android.common.structure.reactive.RxUtils;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.c_2;
import kotlin.d.b.g;
import kotlin.d.b.h;

import rx.m;

/**
 * Handles the selected client: sets the pro-account status, then fetches credits when the client
 * has a local member id.
 */
final class ClientLoadedHandler extends h implements kotlin.d.a.b_2 {
    final ClubMemberProductPresenter this$0;

    @Override
    public final Object invoke(Object result) {
        Member member = (Member) result;
        // A null member changes nothing: the client, status and credits stay as they were.
        if (member != null) {
            ClubMemberProductPresenter clubMemberProductPresenter = this.this$0;
            clubMemberProductPresenter.client = member;
            // Active with editedAt shows "active till editedAt". Active without it shows plain
            // active. Inactive with a past createdAt shows "active from createdAt". Anything else,
            // including a null or future createdAt, shows inactive.
            if (member.active) {
                if (member.editedAt != null) {
                    ClubMemberProductPresenter.ClubMemberProductView view = clubMemberProductPresenter.view;
                    if (view == null) {
                        g.a("view");
                    }
                    Timestamp editedAt = member.editedAt;
                    if (editedAt == null) {
                        g.a();
                    }
                    view.showActiveTill(editedAt);
                } else {
                    ClubMemberProductPresenter.ClubMemberProductView view = clubMemberProductPresenter.view;
                    if (view == null) {
                        g.a("view");
                    }
                    view.showProAccountActive();
                }
            } else {
                Timestamp createdAt = member.createdAt;
                if (createdAt != null && createdAt.isInPast()) {
                    ClubMemberProductPresenter.ClubMemberProductView view = clubMemberProductPresenter.view;
                    if (view == null) {
                        g.a("view");
                    }
                    Timestamp from = member.createdAt;
                    if (from == null) {
                        g.a();
                    }
                    view.showActiveFrom(from);
                } else {
                    ClubMemberProductPresenter.ClubMemberProductView view = clubMemberProductPresenter.view;
                    if (view == null) {
                        g.a("view");
                    }
                    view.showProAccountInactive();
                }
            }
            Member client = clubMemberProductPresenter.client;
            if (client == null) {
                g.a("client");
            }
            // Without a local member id no fetch happens, so the list, loader and error state stay
            // as they were.
            if (client.hasLocalMemberId()) {
                Member selectedClient = clubMemberProductPresenter.client;
                if (selectedClient == null) {
                    g.a("client");
                }
                Long localMemberId = selectedClient.localMemberId;
                if (localMemberId == null) {
                    g.a();
                }
                long memberId = localMemberId;
                // The loader and hidden action bar appear only before any credits have loaded.
                if (clubMemberProductPresenter.credits == null) {
                    ClubMemberProductPresenter.ClubMemberProductView view = clubMemberProductPresenter.view;
                    if (view == null) {
                        g.a("view");
                    }
                    view.hideBottomAction();
                    ClubMemberProductPresenter.ClubMemberProductView view2 = clubMemberProductPresenter.view;
                    if (view2 == null) {
                        g.a("view");
                    }
                    view2.showLoading();
                }
                kotlin.d.a.b_2 creditsLoadedHandler = (kotlin.d.a.b_2) new CreditsLoadedHandler(clubMemberProductPresenter);
                ClubMemberCreditRepository apiRequester = clubMemberProductPresenter.apiRequester;
                if (apiRequester == null) {
                    g.a("apiRequester");
                }
                if (clubMemberProductPresenter.userDetails == null) {
                    g.a("userDetails");
                }
                // Fetches credits for ProfileHelper.getMemberId() and the client's local member
                // id. Results go to CreditsLoadedHandler and errors to CreditsErrorHandler.
                m subscription = RxUtils.applySchedulers(apiRequester.fetchCredits(ProfileHelper.getMemberId(),
                        memberId)).a((rx.b.b_2) new FunctionActionAdapter(creditsLoadedHandler),
                        (rx.b.b_2) new CreditsErrorHandler(clubMemberProductPresenter));
                clubMemberProductPresenter.subscriptions.a(subscription);
            }
        }
        return c_2.a;
    }

    ClientLoadedHandler(ClubMemberProductPresenter clubMemberProductPresenter) {
        super(1);
        this.this$0 = clubMemberProductPresenter;
    }
}
