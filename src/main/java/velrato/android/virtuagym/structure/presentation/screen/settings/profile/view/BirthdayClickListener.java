package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.view.View;

import velrato.android.common.structure.domain.tooltip.TooltipController;

/**
 * Opens the birthday picker and marks the tooltip action done.
 */
final class BirthdayClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;

    @Override
    public final void onClick(View it) {
        ProfileSettingsActivity.showBirthdayDialog(this.activity);
        (new TooltipController("user_profile_username", "", null, it.sephiroth.android.library.tooltip.Tooltip.Gravity.BOTTOM, false)).markActionDone();
    }

    BirthdayClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }
}
