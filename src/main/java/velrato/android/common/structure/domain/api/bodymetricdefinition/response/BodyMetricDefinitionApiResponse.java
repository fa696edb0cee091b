/*
 * Holds a decoded body metric definition response: the JSON "result" array lands in results, and
 * every other field goes to BaseApiResponse.
 */
package velrato.android.common.structure.domain.api.bodymetricdefinition.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel;

import java.util.List;

@JsonObject
public class BodyMetricDefinitionApiResponse extends BaseApiResponse<BodyMetricDefinitionJsonModel> {
    @JsonField(name = "result")
    public List<BodyMetricDefinitionJsonModel> results;

    /**
     * Returns the stored list directly, which is null when "result" was missing or was not an
     * array.
     */
    @Override
    public final List<BodyMetricDefinitionJsonModel> getResults() {
        return this.results;
    }
}
