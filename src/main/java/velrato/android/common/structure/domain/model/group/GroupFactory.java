package velrato.android.common.structure.domain.model.group;

import android.database.Cursor;
import android.text.Html;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A GroupFactory converts Group objects from JSON models and from database cursors.
 */
public final class GroupFactory extends CursorMapper implements CursorMapper.CursorConverter,
        CursorMapper.JsonListConverter<GroupJsonModel, Group> {

    /**
     * Builds one Group per JSON model, in input order; an empty input gives an empty list, and the
     * result is a new list that callers may change.
     */
    @Override
    public final List<Group> fromJsonModels(List<GroupJsonModel> jsonModels) {
        List<Group> groups = new ArrayList<>();
        for (GroupJsonModel jsonModel : jsonModels) {
            groups.add(mapModel(jsonModel));
        }
        return groups;
    }

    private static Group mapModel(GroupJsonModel jsonModel) {
        Integer clubId = null;
        try {
            // Integer.valueOf also throws NumberFormatException for a null club id, so a missing
            // id and a non-numeric id both leave clubId null.
            clubId = Integer.valueOf(jsonModel.clubId);
        } catch (NumberFormatException e) {
            // a club id that is not a number stays null
        }

        // Name and description arrive with HTML markup or entities; Html.fromHtml strips tags and
        // decodes entities, so "Run &amp; Walk" becomes "Run & Walk". allowedToComment is compared
        // with 1, so any other value means false.
        return new Group(jsonModel.groupId,
                Html.fromHtml(jsonModel.name).toString(),
                Html.fromHtml(jsonModel.description).toString(),
                jsonModel.language,
                jsonModel.joinable,
                jsonModel.allowedToComment == 1,
                jsonModel.allowedToPost,
                jsonModel.memberCount,
                jsonModel.joined,
                jsonModel.pendingInvitation,
                clubId,
                jsonModel.avatar,
                jsonModel.headerImage);
    }

    /**
     * Reads one row at the cursor's current position; the column names must match the group table,
     * and a row that cannot be read raises InvalidCursorException.
     */
    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        return new Group(
                CursorReader.getInt(cursor, "group_id"),
                CursorReader.getString(cursor, "name"),
                CursorReader.getString(cursor, "descr"),
                CursorReader.getString(cursor, "language"),
                CursorReader.getBoolean(cursor, "joinable"),
                CursorReader.getBoolean(cursor, "allowed_to_comment"),
                CursorReader.getBoolean(cursor, "allowed_to_post"),
                CursorReader.getInt(cursor, "nr_members"),
                CursorReader.getBoolean(cursor, "joined"),
                CursorReader.getBoolean(cursor, "pending_invitation"),
                CursorReader.getInt(cursor, "club_id"),
                CursorReader.getString(cursor, "avatar"),
                CursorReader.getString(cursor, "header_image")
        );
    }
}
