/*
 * Asks a coach to upgrade their membership when the client limit is reached. onCreateDialog builds
 * an alert with cancel and upgrade buttons and shows it at once. It then fills in the warning
 * text, picks an image by the current membership tier and colours the button text. Tapping upgrade
 * logs an analytics event with the tier's technical name, closes the dialog and opens the
 * membership screen. accentColor must be set before the dialog is created; navigator and analytics
 * must be set before the upgrade tap.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.membership;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.model.club.Membership;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.model.CoachMembershipInteractor;

import java.util.HashMap;

public final class UpgradeMembershipDialog extends DialogFragment {

    public Navigator navigator;
    public ActivityCounter accentColor;
    public CoachMembershipInteractor coachMembershipInteractor;
    public AnalyticsTracker analytics;
    private HashMap viewCache;

    private AlertDialog dialogView;

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {

        FragmentActivity activity = getActivity();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_upgrade_membership, null);

        // Both buttons start with null listeners. Cancel keeps the default close behaviour, and
        // the positive button gets its own handler after show.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view)
                .setTitle(R.string.upgrade_membership).setNegativeButton(R.string.dialog_button_cancel, null)
                .setPositiveButton(R.string.dialog_button_upgrade, null);

        AlertDialog dialog = builder.create();
        this.dialogView = dialog;
        dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // The dialog is shown here because its content views and buttons can only be reached after
        // show. The findViewById and getButton calls below depend on this order.
        dialogView.show();

        String limitClientsWarning = getResources().getString(R.string.warning_limit_clients_reached) + " "
                + getResources().getString(R.string.upgrade_to_add_clients);
        ((TextView) dialogView.findViewById(velrato.android.virtuagym.pro.vitpt.R.id.description)).setText(limitClientsWarning);

        // A GOLD tier shows the diamond image; every other tier shows the gold one.
        if (CoachMembershipInteractor.getMembershipType() == Membership.Tier.GOLD) {
            ((ImageView) dialogView.findViewById(velrato.android.virtuagym.pro.vitpt.R.id.image)).setImageResource(R.drawable.ic_spaceship_diamond);
        } else {
            ((ImageView) dialogView.findViewById(velrato.android.virtuagym.pro.vitpt.R.id.image)).setImageResource(R.drawable.ic_spaceship_gold);
        }

        final Button positiveButton = dialogView.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = dialogView.getButton(DialogInterface.BUTTON_NEGATIVE);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ActionEvent actionButtonMaxClients = ActionEvent.UPGRADE_PREMIUM_BUTTON_MAX_CLIENTS_POPUP;
                String androidTechnicalName = CoachMembershipInteractor.getMembershipType().getAndroidTechnicalName();
                analytics.track(new ActionAnalyticsEvent(actionButtonMaxClients, androidTechnicalName));
                // The dialog closes before navigation, so it does not stay over the membership
                // screen.
                dialogView.dismiss();
                navigator.openCoachMembership();
            }
        });

        // Both buttons take their text colour from accentColor.count(), so that field must be set
        // before onCreateDialog runs.
        positiveButton.setTextColor(accentColor.count());
        negativeButton.setTextColor(accentColor.count());

        return dialogView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
