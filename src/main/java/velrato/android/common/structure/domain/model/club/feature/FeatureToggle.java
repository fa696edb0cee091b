/*
 * Pairs one club feature with a club id and whether that feature is on for the club; only the
 * feature field is not final and can be reassigned.
 */
package velrato.android.common.structure.domain.model.club.feature;

public final class FeatureToggle {
    public ClubFeature feature;
    public final long clubId;
    public final boolean enabled;

    public FeatureToggle(ClubFeature feature, long clubId, boolean enabled) {
        this.feature = feature;
        this.clubId = clubId;
        this.enabled = enabled;
    }

    public final ClubFeature getFeature() {
        return this.feature;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

}
