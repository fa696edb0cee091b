/*
 * Extends ApiExecutor and exposes two public fields, a credit history mapper and a response class
 * provider, for callers to set; it declares no methods of its own.
 */
package velrato.android.virtuagym.structure.domain.api.credit.history;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.api.clubmembercredithistory.response.ClubMemberCreditHistoryResponseClassProvider;
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.model.CreditHistoryMapper;

public final class ClubMemberCreditHistoryRequest extends ApiExecutor {
    public CreditHistoryMapper credit;
    public ClubMemberCreditHistoryResponseClassProvider history;
}
