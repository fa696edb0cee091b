/*
 * Reads three sound toggles for the player: countdown, motivation and progress. Each reads a
 * boolean from the app-wide VelratoAppBase.prefs under its own key and passes a boolean resource
 * as the default argument, so the resource supplies the value when the user has not set one.
 * resourceRetriever must be set, or each getter throws.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model.settings;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.library.ui.activity.R;

import kotlin.jvm.internal.Intrinsics;

public final class SoundSettings {

    public ResourceProvider resourceRetriever;

    public final boolean isCountdownEnabled() {
        // The preferences come from a static field of the app class rather than an injected field,
        // so only the resource provider is checked.
        Preferences preferences = VelratoAppBase.prefs;
        ResourceProvider resourceProvider = this.resourceRetriever;
        if (resourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }
        // The keys "sound.countdown", "sound.motivation" and "sound.progress" each pair with their
        // own resource. Changing a key means a user's saved choice is no longer read.
        return preferences.getBoolean("sound.countdown", resourceProvider.getBoolean(R.bool.setting_play_countdown));
    }

    public final boolean isMotivationEnabled() {
        Preferences preferences = VelratoAppBase.prefs;
        ResourceProvider resourceProvider = this.resourceRetriever;
        if (resourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }
        return preferences.getBoolean("sound.motivation", resourceProvider.getBoolean(R.bool.setting_play_motivation));
    }

    public final boolean isProgressEnabled() {
        Preferences preferences = VelratoAppBase.prefs;
        ResourceProvider resourceProvider = this.resourceRetriever;
        if (resourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }
        return preferences.getBoolean("sound.progress", resourceProvider.getBoolean(R.bool.setting_play_progress));
    }
}
