package velrato.android.virtuagym.structure.presentation.screen.coach.membership.model;

import velrato.android.common.AppBase;
import velrato.android.common.structure.domain.model.club.Membership;

import kotlin.d.b.g;

public final class CoachMembershipInteractor {
    public static Membership getMembership() {
        String coachMembershipType = AppBase.Preferences.getString("primary_club.coach_app_membership_type", Membership.Tier.FREE.getAndroidTechnicalName());
        int coachMembershipAmountOfClients = AppBase.Preferences.getInt("primary_club.coach_app_membership_max_clients", Membership.Tier.FREE.getMaxClients());
        g.a((Object) coachMembershipType, "type");
        return new Membership(coachMembershipType, coachMembershipAmountOfClients);
    }

    public static Membership.Tier getMembershipType() {
        return getMembership().toTier();
    }
}
