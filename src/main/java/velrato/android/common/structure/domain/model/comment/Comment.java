/*
 * A mutable record of one user comment: its id, text, author id, author image id and author name,
 * a rating and an edited flag, all held in public fields.
 */
package velrato.android.common.structure.domain.model.comment;

import kotlin.jvm.internal.Intrinsics;

public final class Comment {

    public int id;

    public String text;

    public int userId;

    public String userImageId;

    public String userName;

    public int rating;

    public boolean isEdited;

    /**
     * Delegates with zero, empty-string and false defaults, so an instance made this way has no
     * null string field.
     */
    private Comment() {
        this(0, "", 0, "", "", 0, false);
    }

    public Comment(int id, String text, int userId, String userImageId, String userName, int rating,
            boolean isEdited) {
        // The three string parameters must be non-null; these checks throw before any field is
        // assigned. The int and boolean fields are not checked.
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(userImageId, "userImageId");
        Intrinsics.checkParameterIsNotNull(userName, "userName");
        this.id = id;
        this.text = text;
        this.userId = userId;
        this.userImageId = userImageId;
        this.userName = userName;
        this.rating = rating;
        this.isEdited = isEdited;
    }
}
