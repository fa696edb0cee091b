/*
 * Defines the socialupdate table: its column names, the CREATE statement built with SqlUtils, and
 * the ALTER steps run on schema upgrade. Queries such as SocialUpdateQuery take table and column
 * names from the static getters, so one set of strings drives both schema and queries. create
 * builds the full current schema for a new database. upgrade adds only the columns tied to
 * particular versions, so a column added to create also needs an upgrade branch before existing
 * databases gain it.
 */
package velrato.android.common.structure.domain.db.socialupdate;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.SqlUtils.ColumnConstraint;
import velrato.android.common.structure.domain.database.SqlUtils.ColumnType;
import velrato.android.common.structure.domain.database.BaseTable;

import kotlin.jvm.internal.Intrinsics;

public final class SocialUpdateTable implements BaseTable {
    /**
     * Marker's constructor is private, so this is the only Marker instance that can exist.
     */
    public static final Marker MARKER = new Marker();
    /**
     * These names are read by create, upgrade and the getters alike. Renaming one changes new
     * databases and queries but leaves existing tables with the old column.
     */
    private static String NR_COMMENTS = "nr_comments";
    private static String TIMESTAMP = "timestamp";
    private static String STREAM_TYPE = "stream_type";
    private static String UPDATE_ID = "update_id";
    private static String MESSAGE = "message";
    private static String MESSAGE_ID = "message_id";
    private static String NR_LIKES = "nr_likes";
    private static String USER_LIKED = "user_liked";
    private static String COMMENT_TIMESTAMP = "comment_timestamp";
    private static String TABLE_NAME = "socialupdate";
    private static String USER_ID = "user_id";
    private static String ACTIVITY_PREVIEWS = "activity_previews";
    private static String ID = "_id";
    private static String USER_DISPLAYNAME = "user_displayname";
    private static String USER_AVATAR = "user_avatar";
    private static String IMAGE = "image";
    private static String COMMENT_USER_DISPLAYNAME = "comment_user_displayname";
    private static String COMMENTS_ALLOWED = "comments_allowed";
    private static String UPDATE_ORDER = "update_order";
    private static String COMMENT_USER_AVATAR = "comment_user_avatar";
    private static String DETAIL_SUBTITLE = "detail_subtitle";
    private static String COMMENT_USER_ID = "comment_user_id";
    private static String DETAIL_TITLE = "detail_title";
    private static String DETAIL_TEXT = "detail_text";
    private static String DETAIL_IMAGE = "detail_image";
    private static final String COMMENT_PREVIEWS = "comment_previews";
    private static String APP_LINK = "app_link";
    private static String HIGHLIGHTED_MSG_TEXT = "highlighted_msg_text";
    private static String HIGHLIGHTED_MSG_APP_LINK = "highlighted_msg_app_link";
    private static String COMMENT = "comment";
    private static String IMAGE_HEIGHT = "image_height";
    private static String IMAGE_WIDTH = "image_width";
    private static String POSTED_BY_EMPLOYEE = "posted_by_employee";
    private static String DERIVED_FROM_MESSAGE = "derived_from_message";

    /**
     * A type with no members whose one instance is MARKER; nothing outside can construct it.
     */
    public static final class Marker {
        private Marker() {
        }
    }

    /**
     * Each getter returns the current value of its column-name field, so callers build SQL from
     * these rather than repeating string literals.
     */
    public static final String getAppLink() {
        return APP_LINK;
    }

    public static final String getActivityPreviews() {
        return ACTIVITY_PREVIEWS;
    }

    public static final String getComment() {
        return COMMENT;
    }

    public static final String getCommentTimestamp() {
        return COMMENT_TIMESTAMP;
    }

    public static final String getCommentUserAvatar() {
        return COMMENT_USER_AVATAR;
    }

    public static final String getCommentUserDisplayname() {
        return COMMENT_USER_DISPLAYNAME;
    }

    public static final String getCommentUserId() {
        return COMMENT_USER_ID;
    }

    public static final String getCommentsAllowed() {
        return COMMENTS_ALLOWED;
    }

    public static final String getDerivedFromMessage() {
        return DERIVED_FROM_MESSAGE;
    }

    public static final String getDetailImage() {
        return DETAIL_IMAGE;
    }

    public static final String getDetailSubtitle() {
        return DETAIL_SUBTITLE;
    }

    public static final String getDetailText() {
        return DETAIL_TEXT;
    }

    public static final String getDetailTitle() {
        return DETAIL_TITLE;
    }

    public static final String getHighlightedMsgAppLink() {
        return HIGHLIGHTED_MSG_APP_LINK;
    }

    public static final String getHighlightedMsgText() {
        return HIGHLIGHTED_MSG_TEXT;
    }

    public static final String getId() {
        return ID;
    }

    public static final String getImage() {
        return IMAGE;
    }

    public static final String getImageHeight() {
        return IMAGE_HEIGHT;
    }

    public static final String getImageWidth() {
        return IMAGE_WIDTH;
    }

    public static final String getMessage() {
        return MESSAGE;
    }

    public static final String getMessageId() {
        return MESSAGE_ID;
    }

    public static final String getNrComments() {
        return NR_COMMENTS;
    }

    public static final String getNrLikes() {
        return NR_LIKES;
    }

    public static final String getPostedByEmployee() {
        return POSTED_BY_EMPLOYEE;
    }

    public static final String getStreamType() {
        return STREAM_TYPE;
    }

    /**
     * Used as the FROM target in SocialUpdateQuery and in every ALTER statement in upgrade.
     */
    public static final String getTableName() {
        return TABLE_NAME;
    }

    public static final String getTimestamp() {
        return TIMESTAMP;
    }

    /**
     * SocialUpdateQuery filters on this column, which create marks UNIQUE and NOT NULL, so a
     * lookup matches at most one row.
     */
    public static final String getUpdateId() {
        return UPDATE_ID;
    }

    public static final String getUpdateOrder() {
        return UPDATE_ORDER;
    }

    public static final String getUserAvatar() {
        return USER_AVATAR;
    }

    public static final String getUserDisplayname() {
        return USER_DISPLAYNAME;
    }

    public static final String getUserId() {
        return USER_ID;
    }

    public static final String getUserLiked() {
        return USER_LIKED;
    }

    /**
     * Builds the table in column order: the id column first, then required fields, then optional
     * ones. addIndex is chained right after stream_type and after update_order.
     */
    @Override
    public final void create(SQLiteDatabase db) {
        // Fails at once if db is null, before any SQL is built.
        Intrinsics.checkParameterIsNotNull(db, "db");
        // Every column given NOTNULL, from stream_type through comments_allowed except message_id,
        // must be supplied on insert. message_id and every column after comments_allowed may be
        // null, as are the columns that upgrade adds.
        SqlUtils.newTable(db, TABLE_NAME).addIdColumn().addColumn(STREAM_TYPE, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addIndex().addColumn(UPDATE_ID, ColumnType.INTEGER, ColumnConstraint.UNIQUE, ColumnConstraint.NOTNULL).addColumn(USER_AVATAR, ColumnType.TEXT, ColumnConstraint.NOTNULL).addColumn(USER_ID, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(USER_DISPLAYNAME, ColumnType.TEXT, ColumnConstraint.NOTNULL).addColumn(NR_COMMENTS, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(NR_LIKES, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(USER_LIKED, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(TIMESTAMP, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(MESSAGE, ColumnType.TEXT, ColumnConstraint.NOTNULL).addColumn(MESSAGE_ID, ColumnType.INTEGER).addColumn(UPDATE_ORDER, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addIndex().addColumn(COMMENTS_ALLOWED, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(IMAGE, ColumnType.TEXT).addColumn(ACTIVITY_PREVIEWS, ColumnType.TEXT).addColumn(DETAIL_TITLE, ColumnType.TEXT).addColumn(DETAIL_SUBTITLE, ColumnType.TEXT).addColumn(DETAIL_TEXT, ColumnType.TEXT).addColumn(DETAIL_IMAGE, ColumnType.TEXT).addColumn(APP_LINK, ColumnType.TEXT).addColumn(HIGHLIGHTED_MSG_TEXT, ColumnType.TEXT).addColumn(HIGHLIGHTED_MSG_APP_LINK, ColumnType.TEXT).addColumn(COMMENT, ColumnType.TEXT).addColumn(COMMENT_USER_ID, ColumnType.INTEGER).addColumn(COMMENT_USER_AVATAR, ColumnType.TEXT).addColumn(COMMENT_USER_DISPLAYNAME, ColumnType.TEXT).addColumn(COMMENT_TIMESTAMP, ColumnType.INTEGER).addColumn(DERIVED_FROM_MESSAGE, ColumnType.INTEGER).addColumn(IMAGE_WIDTH, ColumnType.INTEGER).addColumn(IMAGE_HEIGHT, ColumnType.INTEGER).addColumn(POSTED_BY_EMPLOYEE, ColumnType.INTEGER).create();
    }

    /**
     * Applies only the step for schema version i: 1, 12 and 13 each add columns, and any other
     * value leaves the table unchanged. Which versions arrive, and in what order, is decided by
     * the caller.
     */
    @Override
    public final void upgrade(SQLiteDatabase db, int i) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        // For i = 1 the statement built is "alter table socialupdate add column message_id
        // INTEGER".
        if (i == 1) {
            StringBuilder stringBuilder = new StringBuilder("alter table ");
            stringBuilder.append(TABLE_NAME);
            stringBuilder.append(" add column ");
            stringBuilder.append(MESSAGE_ID);
            stringBuilder.append(" INTEGER");
            SqlUtils.execSqlReportingFailure(db, stringBuilder.toString());
        } else if (i == 12) {
            StringBuilder stringBuilder = new StringBuilder("alter table ");
            stringBuilder.append(TABLE_NAME);
            stringBuilder.append(" add column ");
            stringBuilder.append(POSTED_BY_EMPLOYEE);
            stringBuilder.append(" INTEGER");
            SqlUtils.execSqlReportingFailure(db, stringBuilder.toString());
        } else if (i == 13) {
            StringBuilder stringBuilder = new StringBuilder("alter table ");
            stringBuilder.append(TABLE_NAME);
            stringBuilder.append(" add column ");
            stringBuilder.append(IMAGE_WIDTH);
            stringBuilder.append(" INTEGER");
            SqlUtils.execSqlReportingFailure(db, stringBuilder.toString());
            // A fresh builder is needed because the old one still holds the image_width statement.
            stringBuilder = new StringBuilder("alter table ");
            stringBuilder.append(TABLE_NAME);
            stringBuilder.append(" add column ");
            stringBuilder.append(IMAGE_HEIGHT);
            stringBuilder.append(" INTEGER");
            SqlUtils.execSqlReportingFailure(db, stringBuilder.toString());
        }
    }
}
