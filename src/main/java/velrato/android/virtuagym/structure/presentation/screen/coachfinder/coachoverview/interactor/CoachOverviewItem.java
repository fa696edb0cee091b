/*
 * Pairs a coach profile with a flag saying whether that coach is connected to the user, with value
 * equality over both fields.
 */
package velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.interactor;

import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;

import java.io.Serializable;

public final class CoachOverviewItem implements Serializable {
    public final CoachProfile coachProfile;
    public boolean isConnectedToUser;

    public CoachOverviewItem(CoachProfile coachProfile, boolean isConnectedToUser) {
        this.coachProfile = coachProfile;
        this.isConnectedToUser = isConnectedToUser;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity short-cuts to true. Otherwise the other object must be a CoachOverviewItem with
        // an equal (or equally null) profile and the same flag.
        if (this != o) {
            if (o instanceof CoachOverviewItem) {
                CoachOverviewItem other = (CoachOverviewItem) o;
                boolean sameCoachProfile = coachProfile == null
                        ? other.coachProfile == null
                        : coachProfile.equals(other.coachProfile);
                if (sameCoachProfile && isConnectedToUser == other.isConnectedToUser) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a profile hashing to 10 gives 310, plus 1 when connected, so 311; a null
        // profile gives 0 or 1. Because the flag is mutable, changing it while the item sits in a
        // hash set changes its hash.
        int result = (coachProfile != null ? coachProfile.hashCode() : 0) * 31;
        return result + (isConnectedToUser ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "CoachOverviewItem(coachProfile=" + coachProfile + ", isConnectedToUser=" + isConnectedToUser + ")";
    }
}
