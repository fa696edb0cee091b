/*
 * Holds a response whose result is one challenge model, and exposes it through the list-based
 * getResults of BaseApiResponse.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.virtuagym.structure.domain.model.challenge.ChallengeJsonModel;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public final class ChallengeApiResponse extends BaseApiResponse<ChallengeJsonModel> {
    @JsonField
    ChallengeJsonModel challenge;

    @Override
    public final List<ChallengeJsonModel> getResults() {
        // A new list is built on each call: it has one element when a challenge was parsed and is
        // empty when none was.
        ArrayList arrayList = new ArrayList();
        ChallengeJsonModel challengeJsonModel = this.challenge;
        if (challengeJsonModel != null) {
            arrayList.add(challengeJsonModel);
        }
        return arrayList;
    }
}
