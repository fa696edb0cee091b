/*
 * Holds one posted message with its author, comment and like counts, like state, time, image size
 * and optional subject, body and footer, and converts itself into a StreamItem. The constructor
 * rejects null message text, avatar and display name through Kotlin parameter checks.
 */
package velrato.android.common.structure.domain.model.message;

import velrato.android.common.structure.domain.model.socialupdate.StreamItem;

import kotlin.jvm.internal.Intrinsics;

public final class Message {
    private final int id;
    private final String message;
    private final int userId;
    private final String userAvatar;
    private final String userDisplayname;
    private final int nrComments;
    private final int nrLikes;
    private final boolean userLiked;
    private final int timestamp;
    private final int imageHeight;
    private final int imageWidth;
    private final boolean postedByEmployee;
    private String subject;
    private String body;
    private String footer;

    public Message(int id, String message, int userId, String userAvatar, String userDisplayname, int nrComments, int nrLikes, boolean userLiked, int timestamp, String subject, String body, String footer, int imageHeight, int imageWidth, boolean postedByEmployee) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(userAvatar, "userAvatar");
        Intrinsics.checkParameterIsNotNull(userDisplayname, "userDisplayname");
        this.id = id;
        this.message = message;
        this.userId = userId;
        this.userAvatar = userAvatar;
        this.userDisplayname = userDisplayname;
        this.nrComments = nrComments;
        this.nrLikes = nrLikes;
        this.userLiked = userLiked;
        this.timestamp = timestamp;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.postedByEmployee = postedByEmployee;
        // A null subject, body or footer becomes an empty string, so toViewModel never hands null
        // to the stream item for these three.
        this.subject = subject == null ? "" : subject;
        this.body = body == null ? "" : body;
        this.footer = footer == null ? "" : footer;
    }

    /**
     * The stream item gets type UNKNOWN and the message id three times: as its id, boxed as an
     * Integer, and as an int. Width is passed before height here, the reverse of this
     * constructor's order.
     */
    public final StreamItem toViewModel(boolean strictMode) {
        return new StreamItem(this.id, StreamItem.StreamType.UNKNOWN, this.userAvatar, this.userId, this.userDisplayname, this.nrComments, this.nrLikes, this.userLiked, this.timestamp, this.message, Integer.valueOf(this.id), this.id, strictMode, this.footer, this.subject, this.body, this.imageWidth, this.imageHeight, this.postedByEmployee);
    }
}
