/*
 * Rebuilds the coach's current membership from stored preferences. getMembershipType reduces that
 * membership to its tier.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.membership.model;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.model.club.Membership;

import kotlin.jvm.internal.Intrinsics;

public final class CoachMembershipInteractor {
    public static Membership getMembership() {
        // The type and client limit fall back to the FREE tier's values when no purchase has
        // stored them. The presenter's purchase listener writes these same keys.
        String coachMembershipType = VelratoAppBase.prefs.getString("primary_club.coach_app_membership_type", Membership.Tier.FREE.getAndroidTechnicalName());
        int coachMembershipAmountOfClients = VelratoAppBase.prefs.getInt("primary_club.coach_app_membership_max_clients", Membership.Tier.FREE.getMaxClients());
        Intrinsics.checkExpressionValueIsNotNull((Object) coachMembershipType, "type");
        return new Membership(coachMembershipType, coachMembershipAmountOfClients);
    }

    public static Membership.Tier getMembershipType() {
        return getMembership().toTier();
    }
}
