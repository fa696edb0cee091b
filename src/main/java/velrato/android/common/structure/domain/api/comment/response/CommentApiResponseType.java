/*
 * Tells the generic ResponseParser which class comment responses are read into;
 * CommentFetchRequest passes an instance of it to ParseResponseFunc as its first map step.
 */
package velrato.android.common.structure.domain.api.comment.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.comment.jsonmodel.CommentJsonModel;

public final class CommentApiResponseType extends ResponseParser<CommentApiResponse, CommentJsonModel> {

    @Override
    public final Class<CommentApiResponse> getResponseClass() {
        return CommentApiResponse.class;
    }
}
