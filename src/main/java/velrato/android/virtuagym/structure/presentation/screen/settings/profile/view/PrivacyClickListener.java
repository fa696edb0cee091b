/*
 * Click handler for the privacy row that starts UserPrivacySettingsActivity through the injected
 * Navigator.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity;

final class PrivacyClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;

    @Override
    public final void onClick(View it) {
        Navigator navigator = this.activity.getNavigator();
        // The Intent's context is the navigator's own activity field, not this screen, so that
        // field must already be set when the row is clicked.
        Activity navigatorActivity = navigator.activity;
        Context context = (Context)navigatorActivity;
        navigator.startActivity(new Intent(context, UserPrivacySettingsActivity.class));
    }

    PrivacyClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }
}
