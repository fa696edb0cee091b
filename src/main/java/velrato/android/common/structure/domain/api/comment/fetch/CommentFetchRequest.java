/*
 * Fetches a list of comments in three steps: the inherited executor runs the GET request, the
 * result is parsed with the configured response type, and the parsed JSON models are turned into
 * domain comments by the comment mapper. execute reads both public fields when it builds its map
 * steps, so they need to be assigned before it is called.
 */
package velrato.android.common.structure.domain.api.comment.fetch;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.domain.api.comment.response.CommentApiResponseType;
import velrato.android.common.structure.domain.model.comment.Comment;
import velrato.android.common.structure.domain.model.comment.CommentMapper;

import java.util.List;

import rx.Single;

public final class CommentFetchRequest extends ApiExecutor {

    public CommentMapper commentMapper;
    public CommentApiResponseType responseType;

    @NonNull
    public final Single<List<Comment>> execute(GetRequest request) {
        // The cast binds the call to the superclass execute that accepts an ApiRequest. Parsing
        // must come before list mapping because the mapper works on the parsed models.
        return super.execute((ApiRequest) request)
                .map(new ParseResponseFunc(responseType))
                .map(new JsonListMapper(commentMapper));
    }
}
