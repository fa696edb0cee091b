/*
 * Holds a response whose result is a list of challenge models, and hands that list back from
 * getResults.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.model.challenge.ChallengeJsonModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonObject
public final class ChallengesApiResponse extends BaseApiResponse<ChallengeJsonModel> {
    @JsonField
    List<ChallengeJsonModel> challenges = new ArrayList();

    public final void setChallenges(List<ChallengeJsonModel> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.challenges = list;
    }

    @Override
    public final List<ChallengeJsonModel> getResults() {
        return this.challenges;
    }
}
