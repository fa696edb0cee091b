/*
 * Chooses how to load clubs from a resource flag: when the flag is set, it executes a club-scoped
 * sync request; otherwise it falls back to ClubRepository's own getClubs.
 */
package velrato.android.virtuagym.structure.domain.api.club.repository;

import velrato.android.common.structure.domain.api.club.repository.ClubRepository;
import velrato.android.common.structure.domain.api.club.repository.ClubSource;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.AppConfig;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.api.club.request.ClubScopedRequest;

import java.util.List;

import rx.Single;

/**
 * Returns the list of clubs, scoped to the app's club when the login is restricted to the
 * club.
 */
public final class ClubListRequest extends ClubRepository implements ClubSource {
    public ResourceProvider featureFlags;

    @Override
    public final Single<List<Club>> getClubs() {
        // featureFlags must be set before getClubs is called; the flag is read on every call
        // rather than cached.
        if (this.featureFlags.getBoolean(R.bool.is_login_restricted_to_club)) {
            // AppConfig.appId is passed as the club id for the scope parameter.
            return execute(new ClubScopedRequest(AppConfig.appId));
        }
        return super.getClubs();
    }
}
