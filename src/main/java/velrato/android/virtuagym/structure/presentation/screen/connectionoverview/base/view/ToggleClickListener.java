/*
 * Inverts mEnableSwitch's checked state on each click. setChecked notifies any checked-change
 * listener set on the switch, so the click acts like tapping the switch.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final ConnectionListItemViewHolder holder;

    ToggleClickListener(final ConnectionListItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        holder.mEnableSwitch.setChecked(!holder.mEnableSwitch.isChecked());
    }
}
