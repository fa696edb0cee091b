/*
 * Holds one post from a social stream as a serializable value: its author, time, counts, media
 * ids, link preview, group details and activity previews. The short constructor hands off to the
 * full one, filling every field it does not take with a fixed default. The has-methods test
 * whether a piece of content is present. The like state is the only mutable state besides the
 * video ids and caption. It consists of likeCount and isLiked, which like and unlike change
 * together without any synchronization.
 */
package velrato.android.common.structure.domain.model.socialupdate;

import android.text.TextUtils;

import velrato.android.common.structure.domain.api.socialupdate.jsonmodel.ActivityPreview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StreamItem implements Serializable {
    public final int postId;
    public final boolean isVisible;
    public final String userAvatar;
    public final int userId;
    public final String userDisplayName;
    public final int timestamp;
    /**
     * Not final because like and unlike change it in place after construction, together with
     * isLiked.
     */
    public int likeCount;
    public boolean isLiked;
    public final int commentCount;
    public final String message;
    /**
     * Boxed so it can hold null, unlike the plain int ids around it.
     */
    public final Integer groupId;
    public final boolean isPinned;
    public final String imageUrl;
    public String youtubeVideoId;
    public String vimeoVideoId;
    public final String title;
    public final String linkUrl;
    final String linkTitle;
    public final String linkDescription;
    public final String linkImageUrl;
    public final List<ActivityPreview> activityPreviews;
    public final int viewCount;
    public final int shareCount;
    public final boolean isRead;

    final int ownerId;
    final StreamType streamType;
    final int attachmentCount;
    final int commentLimit;
    final String groupName;
    final String groupAvatar;
    final int sortOrder;
    final String challengeName;
    final String summary;
    public String caption;

    /**
     * Each constant carries an int id that getId returns. The ids run from zero to three, and
     * UNKNOWN takes minus one.
     */
    public enum StreamType {
        MAIN(0),
        USER_PROFILE(1),
        GROUP_MESSAGES(2),
        CHALLENGE_UPDATES(3),
        UNKNOWN(-1);

        private final int id;

        StreamType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public static final class Companion {
            private Companion() {
            }
        }

        public static final Companion Companion = new Companion();
    }

    public StreamItem(int id,
                      StreamType streamType,
                      String userAvatar,
                      int userId,
                      String userDisplayName,
                      int timestamp,
                      int likeCount,
                      boolean isLiked,
                      int commentCount,
                      String message,
                      Integer groupId,
                      int attachmentCount,
                      boolean isPinned,
                      String imageUrl,
                      String youtubeVideoId,
                      String vimeoVideoId,
                      int viewCount,
                      int shareCount,
                      boolean isRead) {
        // Defaults used by this constructor: ownerId is zero, isVisible is true, and sortOrder and
        // commentLimit are zero. The seven text fields from title through linkImageUrl, plus
        // challengeName, groupName and groupAvatar, are all empty strings. activityPreviews gets a
        // new mutable ArrayList. As a result, hasLink and hasActivityPreviews always return false
        // for items built this way.
        this(0,
                id,
                streamType,
                true,
                userAvatar,
                userId,
                userDisplayName,
                timestamp,
                likeCount,
                isLiked,
                commentCount,
                message,
                groupId,
                attachmentCount,
                isPinned,
                imageUrl,
                youtubeVideoId,
                vimeoVideoId,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                new ArrayList<>(),
                "",
                0,
                "",
                "",
                0,
                viewCount,
                shareCount,
                isRead);
    }

    public StreamItem(int ownerId,
                      int id,
                      StreamType streamType,
                      boolean isVisible,
                      String userAvatar,
                      int userId,
                      String userDisplayName,
                      int timestamp,
                      int likeCount,
                      boolean isLiked,
                      int commentCount,
                      String message,
                      Integer groupId,
                      int attachmentCount,
                      boolean isPinned,
                      String imageUrl,
                      String youtubeVideoId,
                      String vimeoVideoId,
                      String title,
                      String summary,
                      String caption,
                      String linkUrl,
                      String linkTitle,
                      String linkDescription,
                      String linkImageUrl,
                      List<? extends ActivityPreview> activityPreviews,
                      String challengeName,
                      int sortOrder,
                      String groupName,
                      String groupAvatar,
                      int commentLimit,
                      int viewCount,
                      int shareCount,
                      boolean isRead) {
        // Fields are stored exactly as given, with no null checks or copies. Only activityPreviews
        // gets a default below, and a non-null list is kept by reference. Any later change the
        // caller makes to that list therefore shows through here.
        this.postId = id;
        this.streamType = streamType;
        this.isVisible = isVisible;
        this.userAvatar = userAvatar;
        this.userId = userId;
        this.userDisplayName = userDisplayName;
        this.timestamp = timestamp;
        this.likeCount = likeCount;
        this.isLiked = isLiked;
        this.commentCount = commentCount;
        this.message = message;
        this.groupId = groupId;
        this.attachmentCount = attachmentCount;
        this.isPinned = isPinned;
        this.imageUrl = imageUrl;
        this.youtubeVideoId = youtubeVideoId;
        this.vimeoVideoId = vimeoVideoId;
        this.title = title;
        this.summary = summary;
        this.caption = caption;
        this.linkUrl = linkUrl;
        this.linkTitle = linkTitle;
        this.linkDescription = linkDescription;
        this.linkImageUrl = linkImageUrl;
        this.challengeName = challengeName;
        this.sortOrder = sortOrder;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        this.commentLimit = commentLimit;
        this.viewCount = viewCount;
        this.shareCount = shareCount;
        this.isRead = isRead;
        this.ownerId = ownerId;
        // A missing list becomes an immutable empty list.
        this.activityPreviews = activityPreviews == null
                ? Collections.<ActivityPreview>emptyList()
                : (List<ActivityPreview>) activityPreviews;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so either one counts as no
     * image. For example, imageUrl of "" gives false, and so does null.
     */
    public boolean hasImage() {
        return !TextUtils.isEmpty(imageUrl);
    }

    /**
     * Uses the same null-or-empty test as hasImage. Items from the short constructor have linkUrl
     * set to "", so this returns false for them.
     */
    public boolean hasLink() {
        return !TextUtils.isEmpty(linkUrl);
    }

    public boolean hasYoutubeVideo() {
        // Like hasImage and hasLink, a null id counts as no video. Either constructor passes its
        // argument through unchanged.
        return !TextUtils.isEmpty(youtubeVideoId);
    }

    /**
     * Uses the same null-or-empty test as the YouTube check. A mutable id that is set to null or
     * "" after construction makes this return false.
     */
    public boolean hasVimeoVideo() {
        return !TextUtils.isEmpty(vimeoVideoId);
    }

    /**
     * Does not look at isLiked first, so every call adds one to the count. For example, a count of
     * 5 becomes 6 after one call and 7 after a second call, while isLiked stays true.
     */
    public void like() {
        isLiked = true;
        likeCount++;
    }

    /**
     * The constructor never leaves activityPreviews null, so calling isEmpty here cannot fail on a
     * null list. A list passed as null becomes the shared empty list, and this method then returns
     * false.
     */
    public boolean hasActivityPreviews() {
        return !activityPreviews.isEmpty();
    }

    /**
     * Mirrors like. It clears the flag and subtracts one whatever the current state is, so a count
     * of 3 becomes 2 even if the item was not liked.
     */
    public void unlike() {
        isLiked = false;
        likeCount--;
    }
}
