package velrato.android.virtuagym.structure.presentation.widget.card.coach.product;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Subscription;

/**
 * Handles the selected client: sets the pro-account status, then fetches credits when the client
 * has a local member id.
 */
final class ClientLoadedHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    final ClubMemberProductPresenter this$0;

    @Override
    public final Object invoke(Object result) {
        Member member = (Member) result;
        // A null member changes nothing: the client, status and credits stay as they were.
        if (member != null) {
            ClubMemberProductPresenter clubMemberProductPresenter = this.this$0;
            clubMemberProductPresenter.client = member;
            // Active with editedAt shows "active till editedAt". Active without it shows plain
            // active. Inactive with a future createdAt shows "active from createdAt". Anything else,
            // including a null or past createdAt, shows inactive.
            if (member.getActive()) {
                if (member.getEditedAt() != null) {
                    ClubMemberProductPresenter.ClubMemberProductView view = clubMemberProductPresenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    Timestamp editedAt = member.getEditedAt();
                    if (editedAt == null) {
                        Intrinsics.throwNpe();
                    }
                    view.showActiveTill(editedAt);
                } else {
                    ClubMemberProductPresenter.ClubMemberProductView view = clubMemberProductPresenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    view.showProAccountActive();
                }
            } else {
                Timestamp createdAt = member.getCreatedAt();
                if (createdAt != null && !createdAt.isInPast()) {
                    ClubMemberProductPresenter.ClubMemberProductView view = clubMemberProductPresenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    Timestamp from = member.getCreatedAt();
                    if (from == null) {
                        Intrinsics.throwNpe();
                    }
                    view.showActiveFrom(from);
                } else {
                    ClubMemberProductPresenter.ClubMemberProductView view = clubMemberProductPresenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    view.showProAccountInactive();
                }
            }
            Member client = clubMemberProductPresenter.client;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("client");
            }
            // Without a local member id no fetch happens, so the list, loader and error state stay
            // as they were.
            if (client.hasLocalMemberId()) {
                Member selectedClient = clubMemberProductPresenter.client;
                if (selectedClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("client");
                }
                Long localMemberId = selectedClient.getLocalMemberId();
                if (localMemberId == null) {
                    Intrinsics.throwNpe();
                }
                long memberId = localMemberId;
                // The loader and hidden action bar appear only before any credits have loaded.
                if (clubMemberProductPresenter.credits == null) {
                    ClubMemberProductPresenter.ClubMemberProductView view = clubMemberProductPresenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    view.hideBottomAction();
                    ClubMemberProductPresenter.ClubMemberProductView view2 = clubMemberProductPresenter.view;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    view2.showLoading();
                }
                kotlin.jvm.functions.Function1 creditsLoadedHandler = (kotlin.jvm.functions.Function1) new CreditsLoadedHandler(clubMemberProductPresenter);
                ClubMemberCreditRepository apiRequester = clubMemberProductPresenter.apiRequester;
                if (apiRequester == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("apiRequester");
                }
                if (clubMemberProductPresenter.userDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                }
                // Fetches credits for ProfileHelper.getCurrentClubId() and the client's local member
                // id. Results go to CreditsLoadedHandler and errors to CreditsErrorHandler.
                rx.Subscription subscription = RxUtils.applySchedulers(apiRequester.fetchCredits(ProfileHelper.getCurrentClubId(),
                        memberId)).subscribe((rx.functions.Action1) new FunctionActionAdapter(creditsLoadedHandler),
                        (rx.functions.Action1) new CreditsErrorHandler(clubMemberProductPresenter));
                clubMemberProductPresenter.subscriptions.add(subscription);
            }
        }
        return Unit.INSTANCE;
    }

    ClientLoadedHandler(ClubMemberProductPresenter clubMemberProductPresenter) {
        super(1);
        this.this$0 = clubMemberProductPresenter;
    }
}
