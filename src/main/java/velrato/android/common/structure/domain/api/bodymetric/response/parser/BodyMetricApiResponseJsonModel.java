/*
 * Holds a decoded body metric response: the JSON "result" array goes into results, and the other
 * fields belong to BaseApiResponse.
 */
package velrato.android.common.structure.domain.api.bodymetric.response.parser;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.bodymetric.jsonmodel.BodyMetricJsonModel;

import java.util.List;

@JsonObject
public class BodyMetricApiResponseJsonModel extends BaseApiResponse<BodyMetricJsonModel> {
    @JsonField(name = "result")
    public List<BodyMetricJsonModel> results;

    /**
     * Returns the field as stored, which is null when "result" was absent or not an array.
     */
    @Override
    public final List<BodyMetricJsonModel> getResults() {
        return this.results;
    }
}
