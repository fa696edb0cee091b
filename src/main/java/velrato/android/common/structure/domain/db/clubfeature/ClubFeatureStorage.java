package velrato.android.common.structure.domain.db.clubfeature;

import velrato.android.common.structure.domain.model.club.feature.ClubFeatureMapper;

/**
 * Holds a ClubFeatureMapper in a public field that callers or injection set.
 */
public final class ClubFeatureStorage {
    public ClubFeatureMapper clubFeature;
}
