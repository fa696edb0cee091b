/*
 * Supplies MessageApiResponse as the class ResponseParser uses when it parses message responses.
 */
package velrato.android.common.structure.domain.api.message.respone;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.message.jsonmodel.MessageJsonModel;

public final class MessageApiResponseType extends ResponseParser<MessageApiResponse, MessageJsonModel> {
    @Override
    public final Class<MessageApiResponse> getResponseClass() {
        return MessageApiResponse.class;
    }
}
