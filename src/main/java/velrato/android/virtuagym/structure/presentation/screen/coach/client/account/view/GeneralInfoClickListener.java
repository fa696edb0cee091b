/*
 * Handles taps on the card's general info row by passing an Intent for
 * EditCoachClientBasicInfoFragment to the Navigator's startActivity.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.EditCoachClientBasicInfoFragment;

import kotlin.jvm.internal.Intrinsics;

final class GeneralInfoClickListener implements View.OnClickListener {
    final ClientInfoCard card;

    GeneralInfoClickListener(ClientInfoCard clientInfoCard) {
        this.card = clientInfoCard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The Navigator is reached through the card's presenter on each click, and getPresenter
        // throws when injection has not run.
        Navigator navigator = this.card.getPresenter().clientInfoFormatter;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        // A missing Navigator or Activity throws UninitializedPropertyAccessException naming the
        // property; the Activity then serves as the Intent's context.
        Activity activity = navigator.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intrinsics.checkParameterIsNotNull(activity, "context");
        navigator.startActivity(new Intent(activity, EditCoachClientBasicInfoFragment.class));
    }
}
