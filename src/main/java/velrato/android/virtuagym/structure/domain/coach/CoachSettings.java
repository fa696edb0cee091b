/*
 * Writes club feature flags through the inherited writer. When the flag for coaching all clients
 * is about to change, and the build has coaching features, it first starts a cleanup of the stored
 * coach clients. That cleanup ignores its result and sends any error to an ErrorLogger.
 */
package velrato.android.virtuagym.structure.domain.coach;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.clubprefs.ClubPersister;
import velrato.android.common.structure.domain.clubprefs.ClubPrefsWriter;
import velrato.android.common.structure.domain.interactor.CleanupInteractor;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.cleanup.action.coach.CleanCoachClients;

import rx.functions.Actions;

public final class CoachSettings extends ClubPrefsWriter implements ClubPersister {
    public CleanCoachClients coachClientsInteractor;
    public ResourceProvider presenterPreferences;
    public ClubFeatures clubSettings;

    @Override
    public final void putFeature(String key, boolean enabled) {
        // Switching "coach all clients" invalidates the stored coach clients.
        if (this.presenterPreferences.getBoolean(R.bool.has_coaching_features) && key.equals("feature.enable_coaches_coach_all_clients") && ClubFeatures.isCoachAllClientsEnabled() != enabled) {
            (new CleanupInteractor(this.coachClientsInteractor)).execute(Actions.empty(), new ErrorLogger());
        }

        // The change check above must run before this write, so that it compares the new value
        // with the one currently reported rather than with itself.
        super.putFeature(key, enabled);
    }
}
