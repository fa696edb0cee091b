/*
 * Success callback for the invite request sent by ActivationRequestSync. It ends loading, cancels
 * the rest of the attempt and shows the client's email to the view. It then stamps the client and
 * saves it both as the selected client and by local id. When that update completes,
 * ActivateClientBusHandler emits the activate client card's event.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateClientDependencies;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.Subscription;

final class UpdateSuccessAction<T> implements rx.functions.Action1 {
    final ClientActivationPresenter presenter;

    UpdateSuccessAction(ClientActivationPresenter clientActivationPresenter) {
        this.presenter = clientActivationPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.view.hideLoading();
        // Clearing syncSubscriptions unsubscribes the attempt's sync listener and this request, so
        // no second invite follows from the same sync.
        this.presenter.syncSubscriptions.clear();
        ClientActivationPresenter.View view = this.presenter.view;
        // Unlike activateClient, this path needs a loaded client that has an email; if either is
        // null, a NullPointerException is thrown here.
        Member coachClient = this.presenter.coachClient;
        if (coachClient == null) {
            Intrinsics.throwNpe();
        }
        String email = coachClient.email;
        if (email == null) {
            Intrinsics.throwNpe();
        }
        view.showActivationCode(email);
        Member updatedClient = this.presenter.coachClient;
        if (updatedClient != null) {
            updatedClient.setDeletedAt(Timestamp.now());
            ActivateClientDependencies interactor = this.presenter.coachClientActivationInteractor;
            if (interactor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClientActivationInteractor");
            }
            Intrinsics.checkParameterIsNotNull(updatedClient, "coachClient");
            // The same modified time is stored by both saves below.
            Timestamp now = Timestamp.now();
            Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
            updatedClient.setModified(now);
            updatedClient.deleted = true;
            if (interactor.coachClientRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClientDataMapper");
            }
            CoachClientStore.saveSelectedCoachClient(updatedClient);
            if (interactor.coachClientRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClientDataMapper");
            }
            Single<Integer> update = CoachClientStore.updateByLocalId(updatedClient);
            Intrinsics.checkExpressionValueIsNotNull(update, "coachClientDataMapper.updateByLocalId(coachClient)");
            // The Integer result goes to ActivateClientBusHandler. The subscription sits in
            // viewSubscriptions, so the syncSubscriptions clear above does not cancel it.
            Subscription subscription = RxUtils.subscribe(RxUtils.applySchedulers(update), new ActivateClientBusHandler(this.presenter));
            this.presenter.viewSubscriptions.add(subscription);
        }
    }
}
