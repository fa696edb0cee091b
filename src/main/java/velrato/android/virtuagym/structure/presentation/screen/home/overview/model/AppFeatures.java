/*
 * Answers from stored preferences whether the user has a primary club.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.model;

import velrato.android.common.VelratoAppBase;

/**
 * Which parts of the app the profile header promotes: a club member's header shows the club's
 * features instead of the social notifications.
 */
public final class AppFeatures {

    /**
     * True when the user belongs to a primary club, so the header shows the club's features and
     * no notification badge.
     */
    public final boolean shouldShowPromotion() {
        // Preferences are read on every call, so a change of club shows at the next check.
        return VelratoAppBase.prefs.hasPrimaryClub();
    }
}
