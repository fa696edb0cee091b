/*
 * Handles taps on the card's address row by opening EditClientAddressActivity through the
 * Navigator held by the card's presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.EditClientAddressActivity;

import kotlin.jvm.internal.Intrinsics;

final class AddressClickListener implements View.OnClickListener {
    final ClientInfoCard card;

    AddressClickListener(ClientInfoCard clientInfoCard) {
        this.card = clientInfoCard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The Navigator comes from the presenter's clientInfoFormatter field and is read on every
        // click; getPresenter throws if the presenter was never injected.
        Navigator navigator = this.card.getPresenter().clientInfoFormatter;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        Activity activity = navigator.activity;
        // Each null check throws UninitializedPropertyAccessException with the missing property's
        // name, so a Navigator without an Activity fails here and not inside the Intent
        // constructor.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intrinsics.checkParameterIsNotNull(activity, "context");
        navigator.startActivity(new Intent(activity, EditClientAddressActivity.class));
    }
}
