/*
 * Holds the parsed message list of an API response and exposes it through the BaseApiResponse
 * contract.
 */
package velrato.android.common.structure.domain.api.message.respone;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.message.jsonmodel.MessageJsonModel;

import java.util.List;

@JsonObject
public class MessageApiResponse extends BaseApiResponse<MessageJsonModel> {
    @JsonField
    public List<MessageJsonModel> result;

    /**
     * Returns the stored list itself, which is null when the JSON had no result array.
     */
    @Override
    public final List<MessageJsonModel> getResults() {
        return result;
    }
}
