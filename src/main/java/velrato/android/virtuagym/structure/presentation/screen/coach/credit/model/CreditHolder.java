package velrato.android.virtuagym.structure.presentation.screen.coach.credit.model;

import velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository;

/**
 * Holds a reference to the club member credit repository.
 */
public final class CreditHolder {
    /**
     * Left unset here; anything reading it must assign it first.
     */
    public ClubMemberCreditRepository credit;
}
