/*
 * Converts comment JSON models into Comment objects, one for each model, in input order.
 */
package velrato.android.common.structure.domain.model.comment;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.api.comment.jsonmodel.CommentJsonModel;

import java.util.ArrayList;
import java.util.List;

public final class CommentMapper extends CursorMapper
        implements CursorMapper.JsonListConverter<CommentJsonModel, Comment> {

    /**
     * Builds a new list on each call, so an empty input gives an empty list. A model with a null
     * comment, avatar or display name makes the Comment constructor throw, which aborts the whole
     * conversion.
     */
    @Override
    public final List<Comment> fromJsonModels(List<CommentJsonModel> list) {
        List<Comment> comments = new ArrayList<>();
        for (CommentJsonModel model : list) {
            comments.add(new Comment(model.commentId,
                    model.comment,
                    model.userId,
                    model.userAvatar,
                    model.userDisplayName,
                    model.timestamp,
                    model.postedByEmployee));
        }

        return comments;
    }
}
