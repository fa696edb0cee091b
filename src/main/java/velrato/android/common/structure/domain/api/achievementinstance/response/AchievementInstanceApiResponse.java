/*
 * Response type whose JSON "result" field holds the list of achievement instance models, exposed
 * to BaseApiResponse code through getResults.
 */
package velrato.android.common.structure.domain.api.achievementinstance.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonObject
public final class AchievementInstanceApiResponse extends BaseApiResponse<AchievementInstanceJsonModel> {

    /**
     * The field is package-private so the generated mapper can read obj.results directly when
     * serializing. It starts as an empty list, so a response without "result" still returns a
     * non-null list.
     */
    @JsonField(name = "result")
    List<AchievementInstanceJsonModel> results = new ArrayList<>();

    /**
     * Returns the stored list itself, so changes to it by callers show up in this response.
     */
    @Override
    public final List<AchievementInstanceJsonModel> getResults() {
        return results;
    }

    public final void setResults(List<AchievementInstanceJsonModel> list) {
        // Rejects null at runtime; the generated mapper passes an empty list when "result" is not
        // an array.
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.results = list;
    }
}
