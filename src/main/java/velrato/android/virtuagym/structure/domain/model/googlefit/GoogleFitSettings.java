/*
 * Decides whether Google Fit sync is available, and exposes its stored state from preferences.
 * isAllowed needs both club and user to be set. It permits sync only when the club has the
 * activity calendar enabled and the user has no coaching features.
 */
package velrato.android.virtuagym.structure.domain.model.googlefit;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.access.AccessPolicy;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.virtuagym.Virtuagym;

public final class GoogleFitSettings extends AccessPolicy implements AccessPolicy.SessionSource {
    public ClubFeatures club;
    public ProfileHelper user;

    @Override
    public final Timestamp getSessionData() {
        // Reads the "google_fit.last_sync" value through VelratoAppBase.prefs, whereas
        // isGoogleFitEnabled below reads through Virtuagym.prefs.
        return Timestamp.of(VelratoAppBase.prefs.getLong("google_fit.last_sync"));
    }

    public static boolean isGoogleFitEnabled() {
        // Returns false until the connection flag has been stored.
        return Virtuagym.prefs.getBoolean("google_fit.connection_enabled", false);
    }

    @Override
    public final boolean isAllowed() {
        return this.club.isActivityCalendarEnabled() && !this.user.hasCoachingFeatures();
    }
}
