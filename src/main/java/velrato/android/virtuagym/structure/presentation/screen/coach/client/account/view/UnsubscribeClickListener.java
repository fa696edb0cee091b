/*
 * Handles taps on the unsubscribe button by checking connectivity with the presenter's network
 * detector and sending the tap to one of two view methods.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view;

import android.view.View;

import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.CoachClientDetailPresenter;

import kotlin.jvm.internal.Intrinsics;

final class UnsubscribeClickListener implements View.OnClickListener  {
    private final CoachClientAccountFragment fragment;

    UnsubscribeClickListener(CoachClientAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CoachClientDetailPresenter presenter = fragment.getPresenter();
        NetworkDetector networkDetector = presenter.clientStore;
        if (networkDetector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkDetector");
        }
        // When connected, showAccountDetails opens the unsubscribe confirmation dialog; offline,
        // refreshData shows a message that the action needs a network, so the confirmation is only
        // offered while connected.
        if (networkDetector.isConnected()) {
            CoachClientDetailPresenter.CoachClientDetailView detailView = presenter.view;
            if (detailView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            detailView.showAccountDetails();
        } else {
            CoachClientDetailPresenter.CoachClientDetailView detailView = presenter.view;
            if (detailView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            detailView.refreshData();
        }
    }
}
