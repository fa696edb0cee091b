/*
 * Converts social-update stream items between three forms: database cursor rows, JSON API models,
 * and ContentValues rows for writing back to the table. readSocialUpdate pulls each column by name
 * from SocialUpdateTable and builds a StreamItem, turning the stored stream-type id back into an
 * enum value. fromJsonModels builds StreamItems from SocialUpdateJsonModel objects in list order.
 * toContentValues goes the other way for a single item. Activity previews are the one field kept
 * as nested data, stored in a single column as a JSON list through LoganSquare in both directions.
 */
package velrato.android.common.structure.domain.model.socialupdate;

import android.content.ContentValues;
import android.database.Cursor;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.ActivityPreview;
import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel;
import velrato.android.common.structure.domain.db.socialupdate.SocialUpdateTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Implements both CursorMapper converter interfaces, so one instance can map cursor rows and JSON
 * model lists. toContentValues is static and needs no instance.
 */
public final class SocialUpdateDbMapper extends CursorMapper implements CursorMapper.CursorConverter, CursorMapper.JsonListConverter {

    /**
     * Every item built by fromJsonModels takes this stream type. Within this class it is only set
     * here, to UNKNOWN, and cursor reads ignore it because they use the stored column instead.
     */
    private StreamItem.StreamType type = StreamItem.StreamType.UNKNOWN;

    /**
     * The cursor must already be positioned on a row. Each call reads only that current row and
     * does not move the cursor.
     */
    @Override
    public final Object fromCursor(Cursor cursor) {
        return readSocialUpdate(cursor);
    }

    /**
     * Each element must be a SocialUpdateJsonModel, or the cast in the loop throws
     * ClassCastException. An empty input list gives an empty result list. Items get local id 0 and
     * derivedFromMessage false because the JSON carries neither value.
     */
    @Override
    public final List fromJsonModels(List jsonModels) {
        Iterable iterable = (Iterable) jsonModels;
        // The Kotlin helper returns the real size when the input is a Collection and 10 otherwise.
        // Its only use is to presize the result list.
        Collection socialUpdates = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            SocialUpdateJsonModel socialUpdateJsonModel = (SocialUpdateJsonModel) iterator.next();
            // userLiked becomes true only when the JSON value is exactly 1. For example, 1 gives
            // true, while 0 or 2 give false. The two empty strings fill the same constructor slots
            // as in readSocialUpdate.
            socialUpdates.add(new StreamItem(0, socialUpdateJsonModel.updateId, this.type, false, socialUpdateJsonModel.userAvatar, socialUpdateJsonModel.userId, socialUpdateJsonModel.userDisplayName, socialUpdateJsonModel.commentCount, socialUpdateJsonModel.likeCount, socialUpdateJsonModel.userLiked == 1, socialUpdateJsonModel.timestamp, socialUpdateJsonModel.message, socialUpdateJsonModel.messageId, socialUpdateJsonModel.order, socialUpdateJsonModel.commentsAllowed, socialUpdateJsonModel.image, "", "", socialUpdateJsonModel.detailTitle, socialUpdateJsonModel.detailSubtitle, socialUpdateJsonModel.detailText, socialUpdateJsonModel.detailImage, socialUpdateJsonModel.appLink, socialUpdateJsonModel.highlightedMessageText, socialUpdateJsonModel.highlightedMessageAppLink, socialUpdateJsonModel.activityPreviews, socialUpdateJsonModel.comment, socialUpdateJsonModel.commentUserId, socialUpdateJsonModel.commentUserAvatar, socialUpdateJsonModel.commentUserDisplayName, socialUpdateJsonModel.commentTimestamp, socialUpdateJsonModel.imageWidth, socialUpdateJsonModel.imageHeight, socialUpdateJsonModel.postedByEmployee));
        }
        return (List) socialUpdates;
    }

    /**
     * Reads every column by the name that SocialUpdateTable returns, so the cursor's projection
     * must include all of them. CursorReader decides how a missing or null column is handled.
     */
    private static StreamItem readSocialUpdate(Cursor cursor) {
        int streamTypeId = CursorReader.getInt(cursor, SocialUpdateTable.getStreamType());
        StreamItem.StreamType[] streamTypes = StreamItem.StreamType.values();
        int length = streamTypes.length;
        int i = 0;
        StreamItem.StreamType streamType;
        // Linear search over the enum constants, and the first constant whose getId equals the
        // stored id wins. For example, a stored id that no constant returns leaves streamType null
        // after the loop ends.
        while (true) {
            if (i >= length) {
                streamType = null;
                break;
            }
            StreamItem.StreamType candidate = streamTypes[i];
            if (candidate.getId() == streamTypeId) {
                streamType = candidate;
                break;
            }
            i++;
        }
        // Ids without a matching stream type fall back to UNKNOWN
        if (streamType == null) {
            streamType = StreamItem.StreamType.UNKNOWN;
        }
        // Activity previews are stored as a JSON list; on parse failure an empty list is used
        String activityPreviewsJson = CursorReader.getString(cursor, SocialUpdateTable.getActivityPreviews());
        // Starts as an empty mutable list, so a null column also ends up as an empty list. A null
        // list is never passed to StreamItem.
        List activityPreviews = new ArrayList();
        if (activityPreviewsJson != null) {
            try {
                // Replaces the empty list only when parsing succeeds. An IOException keeps the
                // earlier empty list and is only logged.
                activityPreviews = LoganSquare.parseList(activityPreviewsJson, ActivityPreview.class);
            } catch (IOException e) {
                Logger.log(e);
            }
        }
        int id = CursorReader.getInt(cursor, SocialUpdateTable.getId());
        int updateId = CursorReader.getInt(cursor, SocialUpdateTable.getUpdateId());
        boolean derivedFromMessage = CursorReader.getBoolean(cursor, SocialUpdateTable.getDerivedFromMessage());
        String userAvatar = CursorReader.getString(cursor, SocialUpdateTable.getUserAvatar());
        int userId = CursorReader.getInt(cursor, SocialUpdateTable.getUserId());
        String userDisplayName = CursorReader.getString(cursor, SocialUpdateTable.getUserDisplayname());
        int nrComments = CursorReader.getInt(cursor, SocialUpdateTable.getNrComments());
        int nrLikes = CursorReader.getInt(cursor, SocialUpdateTable.getNrLikes());
        boolean userLiked = CursorReader.getBoolean(cursor, SocialUpdateTable.getUserLiked());
        int timestamp = CursorReader.getInt(cursor, SocialUpdateTable.getTimestamp());
        String message = CursorReader.getString(cursor, SocialUpdateTable.getMessage());
        // Held as a boxed Integer to match the nullable message-id slot in StreamItem, which
        // toContentValues also checks for null.
        Integer messageId = CursorReader.getInt(cursor, SocialUpdateTable.getMessageId());
        int updateOrder = CursorReader.getInt(cursor, SocialUpdateTable.getUpdateOrder());
        boolean commentsAllowed = CursorReader.getBoolean(cursor, SocialUpdateTable.getCommentsAllowed());
        String image = CursorReader.getString(cursor, SocialUpdateTable.getImage());
        String detailTitle = CursorReader.getString(cursor, SocialUpdateTable.getDetailTitle());
        String detailSubtitle = CursorReader.getString(cursor, SocialUpdateTable.getDetailSubtitle());
        String detailText = CursorReader.getString(cursor, SocialUpdateTable.getDetailText());
        String detailImage = CursorReader.getString(cursor, SocialUpdateTable.getDetailImage());
        String appLink = CursorReader.getString(cursor, SocialUpdateTable.getAppLink());
        String highlightedMsgText = CursorReader.getString(cursor, SocialUpdateTable.getHighlightedMsgText());
        String highlightedMsgAppLink = CursorReader.getString(cursor, SocialUpdateTable.getHighlightedMsgAppLink());
        String comment = CursorReader.getString(cursor, SocialUpdateTable.getComment());
        int commentUserId = CursorReader.getInt(cursor, SocialUpdateTable.getCommentUserId());
        String commentUserAvatar = CursorReader.getString(cursor, SocialUpdateTable.getCommentUserAvatar());
        String commentUserDisplayName = CursorReader.getString(cursor, SocialUpdateTable.getCommentUserDisplayname());
        int commentTimestamp = CursorReader.getInt(cursor, SocialUpdateTable.getCommentTimestamp());
        int imageWidth = CursorReader.getInt(cursor, SocialUpdateTable.getImageWidth());
        int imageHeight = CursorReader.getInt(cursor, SocialUpdateTable.getImageHeight());
        // postedByEmployee is read inline as the last argument. The argument order must match the
        // StreamItem constructor exactly, because many neighbouring slots share the same type and
        // a swap would still compile.
        return new StreamItem(id, updateId, streamType, derivedFromMessage, userAvatar, userId, userDisplayName, nrComments, nrLikes, userLiked, timestamp, message, messageId, updateOrder, commentsAllowed, image, "", "", detailTitle, detailSubtitle, detailText, detailImage, appLink, highlightedMsgText, highlightedMsgAppLink, activityPreviews, comment, commentUserId, commentUserAvatar, commentUserDisplayName, commentTimestamp, imageWidth, imageHeight, CursorReader.getBoolean(cursor, SocialUpdateTable.getPostedByEmployee()));
    }

    /**
     * Builds one row for the social-update table. Most optional fields are only put when set, so
     * their keys are absent rather than null, and an update then leaves those columns as they are.
     * Stream type is written as its numeric id, which readSocialUpdate maps back through getId.
     */
    public static ContentValues toContentValues(StreamItem streamItem) {
        ContentValues contentValues = new ContentValues();
        String id = SocialUpdateTable.getId();
        // A non-positive owner id is stored as SQL NULL rather than 0. For example, an ownerId of
        // 0 puts null, and an ownerId of 7 puts 7.
        Integer ownerId = streamItem.ownerId > 0 ? Integer.valueOf(streamItem.ownerId) : null;
        contentValues.put(id, ownerId);
        contentValues.put(SocialUpdateTable.getUpdateId(), Integer.valueOf(streamItem.postId));
        contentValues.put(SocialUpdateTable.getStreamType(), Integer.valueOf(streamItem.streamType.getId()));
        contentValues.put(SocialUpdateTable.getUserAvatar(), streamItem.userAvatar);
        contentValues.put(SocialUpdateTable.getUserId(), Integer.valueOf(streamItem.userId));
        contentValues.put(SocialUpdateTable.getUserDisplayname(), streamItem.userDisplayName);
        contentValues.put(SocialUpdateTable.getNrComments(), Integer.valueOf(streamItem.timestamp));
        contentValues.put(SocialUpdateTable.getNrLikes(), Integer.valueOf(streamItem.likeCount));
        contentValues.put(SocialUpdateTable.getUserLiked(), Boolean.valueOf(streamItem.isLiked));
        contentValues.put(SocialUpdateTable.getTimestamp(), Integer.valueOf(streamItem.commentCount));
        contentValues.put(SocialUpdateTable.getMessage(), streamItem.message);
        contentValues.put(SocialUpdateTable.getCommentsAllowed(), Boolean.valueOf(streamItem.isPinned));
        contentValues.put(SocialUpdateTable.getUpdateOrder(), Integer.valueOf(streamItem.attachmentCount));
        // These booleans are written explicitly as 1 or 0, which CursorReader.getBoolean reads
        // back.
        contentValues.put(SocialUpdateTable.getDerivedFromMessage(), Integer.valueOf(streamItem.isVisible ? 1 : 0));
        contentValues.put(SocialUpdateTable.getPostedByEmployee(), Integer.valueOf(streamItem.isRead ? 1 : 0));
        contentValues.put(SocialUpdateTable.getImageWidth(), Integer.valueOf(streamItem.viewCount));
        contentValues.put(SocialUpdateTable.getImageHeight(), Integer.valueOf(streamItem.shareCount));
        // Each string below is only added when non-null, so a null field never clears a value
        // already stored in that column.
        if (streamItem.imageUrl != null) {
            contentValues.put(SocialUpdateTable.getImage(), streamItem.imageUrl);
        }
        if (streamItem.title != null) {
            contentValues.put(SocialUpdateTable.getDetailTitle(), streamItem.title);
        }
        if (streamItem.summary != null) {
            contentValues.put(SocialUpdateTable.getDetailSubtitle(), streamItem.summary);
        }
        if (streamItem.caption != null) {
            contentValues.put(SocialUpdateTable.getDetailText(), streamItem.caption);
        }
        if (streamItem.linkUrl != null) {
            contentValues.put(SocialUpdateTable.getDetailImage(), streamItem.linkUrl);
        }
        if (streamItem.linkTitle != null) {
            contentValues.put(SocialUpdateTable.getAppLink(), streamItem.linkTitle);
        }
        if (streamItem.linkDescription != null) {
            contentValues.put(SocialUpdateTable.getHighlightedMsgText(), streamItem.linkDescription);
        }
        if (streamItem.linkImageUrl != null) {
            contentValues.put(SocialUpdateTable.getHighlightedMsgAppLink(), streamItem.linkImageUrl);
        }
        if (streamItem.challengeName != null) {
            contentValues.put(SocialUpdateTable.getComment(), streamItem.challengeName);
        }
        // groupId must be non-null and greater than 0 to be written. For example, a value of 0 or
        // null leaves the column out.
        if (streamItem.groupId != null && streamItem.groupId.intValue() > 0) {
            contentValues.put(SocialUpdateTable.getMessageId(), streamItem.groupId);
        }
        // Only positive values are written here and for commentLimit below, so 0 leaves the
        // existing column value in place.
        if (streamItem.sortOrder > 0) {
            contentValues.put(SocialUpdateTable.getCommentUserId(), Integer.valueOf(streamItem.sortOrder));
        }
        if (streamItem.groupName != null) {
            contentValues.put(SocialUpdateTable.getCommentUserAvatar(), streamItem.groupName);
        }
        if (streamItem.groupAvatar != null) {
            contentValues.put(SocialUpdateTable.getCommentUserDisplayname(), streamItem.groupAvatar);
        }
        if (streamItem.commentLimit > 0) {
            contentValues.put(SocialUpdateTable.getCommentTimestamp(), Integer.valueOf(streamItem.commentLimit));
        }
        // The preview list is serialized only when hasActivityPreviews reports content. If
        // serialization throws, the error is logged and the column is left out of the row instead
        // of failing the whole write.
        if (streamItem.hasActivityPreviews()) {
            try {
                String serialize = LoganSquare.serialize(streamItem.activityPreviews, ActivityPreview.class);
                contentValues.put(SocialUpdateTable.getActivityPreviews(), serialize);
            } catch (IOException e) {
                Logger.log(e);
            }
        }
        return contentValues;
    }
}
