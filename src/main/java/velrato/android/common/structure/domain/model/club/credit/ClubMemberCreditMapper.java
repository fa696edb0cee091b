/*
 * Turns a list of parsed JSON credit entries into domain credits, keeping input order and dropping
 * any entry whose conversion fails. fromJsonModels calls toCredit for each element, and toCredit
 * logs the exception and returns null, which the loop filters out, so one malformed entry does not
 * abort the whole batch.
 */
package velrato.android.common.structure.domain.model.club.credit;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.clubmembercredit.jsonmodel.ClubMemberCreditJsonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClubMemberCreditMapper extends CursorMapper implements CursorMapper.JsonListConverter<ClubMemberCreditJsonModel, ClubMemberCredit> {
    @Override
    public final List<ClubMemberCredit> fromJsonModels(List<ClubMemberCreditJsonModel> list) {
        Intrinsics.checkParameterIsNotNull(list, "jsonModels");
        Iterable<ClubMemberCreditJsonModel> iterable = list;
        Collection collection = new ArrayList();
        for (ClubMemberCreditJsonModel credit : iterable) {
            ClubMemberCredit clubMemberCredit = toCredit(credit);
            if (clubMemberCredit != null) {
                collection.add(clubMemberCredit);
            }
        }
        return (List) collection;
    }

    /**
     * A null element fails this check before the try block, so it reaches the caller instead of
     * being skipped; a null service type or name inside a non-null element is caught below and the
     * entry dropped.
     */
    private static ClubMemberCredit toCredit(ClubMemberCreditJsonModel clubMemberCreditJsonModel) {
        Intrinsics.checkParameterIsNotNull(clubMemberCreditJsonModel, "jsonModel");
        try {
            return new ClubMemberCredit(clubMemberCreditJsonModel.clubId, clubMemberCreditJsonModel.memberId, clubMemberCreditJsonModel.serviceType, clubMemberCreditJsonModel.serviceName, clubMemberCreditJsonModel.creditAmount, clubMemberCreditJsonModel.creditUnlimited);
        } catch (Exception e) {
            Logger.log((Throwable) e);
            return null;
        }
    }
}
