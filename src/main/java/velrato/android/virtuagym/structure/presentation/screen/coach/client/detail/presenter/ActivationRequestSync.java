/*
 * Sync listener registered by ClientActivationPresenter.activateClient. When it fires, it sends a
 * club member invite request for the selected coach client and routes the outcome to
 * UpdateSuccessAction or UpdateErrorAction. The subscription joins the presenter's
 * syncSubscriptions, so a later activateClient or cleanup cancels a pending request.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.clubmember.SendClubMemberInviteRequest;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateClientDependencies;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.Subscription;

public final class ActivationRequestSync extends AllCoachClientsSyncListener {
    final ClientActivationPresenter presenter;

    ActivationRequestSync(ClientActivationPresenter clientActivationPresenter) {
        super();
        this.presenter = clientActivationPresenter;
    }

    @Override
    public final void onSyncMatched() {
        ClientActivationPresenter clientActivationPresenter = this.presenter;
        // Every dependency is checked before the request is built, so an unset one throws before
        // anything is sent.
        ActivateClientDependencies dependencies = clientActivationPresenter.coachClientActivationInteractor;
        if (dependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientActivationInteractor");
        }
        if (dependencies.apiService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubMemberRequester");
        }
        if (dependencies.profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // The club is the current club; the member is the selected coach client (ProfileHelper).
        long clubId = velrato.android.common.VelratoAppBase.prefs.getPrimaryClub();
        if (dependencies.profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        long memberId = ProfileHelper.getCoachClientMemberId();
        // Nothing goes to the server until this Single is subscribed below.
        Single response = dependencies.apiService.executeApiRequest(new SendClubMemberInviteRequest(clubId, memberId));
        Intrinsics.checkExpressionValueIsNotNull(response, "executeApiRequest(request)");
        // RxUtils.applySchedulers wraps the request before subscribing; success goes to
        // UpdateSuccessAction and any error goes to UpdateErrorAction.
        Subscription subscription = RxUtils.applySchedulers(response).subscribe(new UpdateSuccessAction(clientActivationPresenter), new UpdateErrorAction(clientActivationPresenter));
        // Kept in syncSubscriptions, so UpdateSuccessAction's clear, a new activateClient or
        // cleanup can cancel it.
        clientActivationPresenter.syncSubscriptions.add(subscription);
    }
}
