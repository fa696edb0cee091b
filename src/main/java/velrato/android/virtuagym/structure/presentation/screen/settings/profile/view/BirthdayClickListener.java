/*
 * Click handler for the birthday row that opens the birthday date picker through the activity's
 * static helper and then marks a tooltip action as done, passing the "user_profile_username" key
 * with bottom gravity.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.view.View;

import velrato.android.common.structure.domain.tooltip.TooltipController;
import it.sephiroth.android.library.tooltip.Tooltip;

final class BirthdayClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;

    @Override
    public final void onClick(View it) {
        // The tooltip is marked done as soon as the picker is shown, not when a date is confirmed.
        ProfileSettingsActivity.showBirthdayDialog(this.activity);
        (new TooltipController("user_profile_username", "", null, Tooltip.Gravity.BOTTOM, false)).markActionDone();
    }

    BirthdayClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }
}
