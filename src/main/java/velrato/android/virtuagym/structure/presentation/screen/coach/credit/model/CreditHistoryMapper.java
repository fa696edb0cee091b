/*
 * Turns a list of credit history JSON models into CreditHistoryItem values, keeping their order
 * and dropping any entry that fails to map. Each model goes through fromJsonModel, which copies
 * its fields and converts the seconds timestamp. On any exception it logs the error and returns
 * null, and fromJsonModels skips those nulls.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.credit.model;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel.ClubMemberCreditHistoryJsonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps JSON model objects to presentation level ones
 */
public final class CreditHistoryMapper extends CursorMapper implements CursorMapper.JsonListConverter<ClubMemberCreditHistoryJsonModel, CreditHistoryItem> {

    @Override
    public final List<CreditHistoryItem> fromJsonModels(List<ClubMemberCreditHistoryJsonModel> list) {
        // A null list is rejected here and is not caught, unlike failures on single items; an
        // empty list gives an empty result.
        Intrinsics.checkParameterIsNotNull(list, "jsonModels");
        Iterable<ClubMemberCreditHistoryJsonModel> iterable = list;
        Collection<CreditHistoryItem> arrayList = new ArrayList<>();
        for (ClubMemberCreditHistoryJsonModel jsonModel : iterable) {
            CreditHistoryItem item = fromJsonModel(jsonModel);
            // Null marks a failed entry, so three models with one null note give a two-item list.
            if (item != null) {
                arrayList.add(item);
            }
        }
        return (List<CreditHistoryItem>) arrayList;
    }

    /**
     * Returns null when the model could not be mapped; the error is logged.
     */
    private static CreditHistoryItem fromJsonModel(ClubMemberCreditHistoryJsonModel clubMemberCreditHistoryJsonModel) {
        Intrinsics.checkParameterIsNotNull(clubMemberCreditHistoryJsonModel, "jsonModel");
        try {
            boolean isUnlimited = clubMemberCreditHistoryJsonModel.isUnlimited;
            int change = clubMemberCreditHistoryJsonModel.change;
            // newAmount becomes the item's remaining field.
            int newAmount = clubMemberCreditHistoryJsonModel.newAmount;
            String note = clubMemberCreditHistoryJsonModel.note;
            String editorName = clubMemberCreditHistoryJsonModel.editorName;
            Timestamp timestamp = Timestamp.fromSeconds(clubMemberCreditHistoryJsonModel.timestamp);
            Intrinsics.checkExpressionValueIsNotNull(timestamp, "Timestamp.fromSeconds(jsonModel.timestamp)");
            return new CreditHistoryItem(isUnlimited, change, newAmount, note, editorName, timestamp);
        } catch (Exception e) {
            Logger.log((Throwable) e);
            return null;
        }
    }
}
