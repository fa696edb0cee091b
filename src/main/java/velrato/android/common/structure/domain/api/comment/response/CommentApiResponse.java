/*
 * Response body for a comment fetch whose result array lands in comments; getResults exposes that
 * list, or null when result was absent or not an array, to code written against BaseApiResponse.
 */
package velrato.android.common.structure.domain.api.comment.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.comment.jsonmodel.CommentJsonModel;

import java.util.List;

@JsonObject
public class CommentApiResponse extends BaseApiResponse<CommentJsonModel> {

    @JsonField(name = "result")
    public List<CommentJsonModel> comments;

    @Override
    public final List<CommentJsonModel> getResults() {
        return comments;
    }
}
