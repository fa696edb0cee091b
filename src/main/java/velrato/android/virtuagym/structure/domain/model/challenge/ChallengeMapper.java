/*
 * Converts a list of parsed ChallengeJsonModel objects into Challenge objects, one for one and in
 * the same order.
 */
package velrato.android.virtuagym.structure.domain.model.challenge;

import velrato.android.common.structure.data.CursorMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ChallengeMapper implements CursorMapper.JsonListConverter<ChallengeJsonModel, Challenge> {
    @Override
    public final List<Challenge> fromJsonModels(List<ChallengeJsonModel> jsonModels) {
        Iterable<ChallengeJsonModel> iterable = jsonModels;
        // Presizes the list to the input's size when the input is a Collection, and to 10
        // otherwise.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // A null input list fails with a NullPointerException here.
        for (ChallengeJsonModel challengeJsonModel : iterable) {
            // The arguments are positional and do not follow the model's field order. The renamed
            // ones are descr to description, thumb to thumbUrl and progressPerc to
            // progressPercent. Swapping two arguments of the same type here would still compile.
            arrayList.add(new Challenge(challengeJsonModel.challengeId, challengeJsonModel.name, challengeJsonModel.goalValue,
                    challengeJsonModel.descr, challengeJsonModel.summary, challengeJsonModel.unit, challengeJsonModel.rewardImage, challengeJsonModel.rewardName,
                    challengeJsonModel.thumb, challengeJsonModel.isPrivate, challengeJsonModel.type, challengeJsonModel.startTimestamp,
                    challengeJsonModel.combinedProgress, challengeJsonModel.progressValue, challengeJsonModel.progressPerc, challengeJsonModel.joined,
                    challengeJsonModel.endTimestamp, challengeJsonModel.recurringTime, challengeJsonModel.clubId));
        }
        // Returns a new mutable list holding the converted items.
        return CollectionsKt.toMutableList((Collection) (List) arrayList);
    }
}
