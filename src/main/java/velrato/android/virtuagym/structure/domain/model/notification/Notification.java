/*
 * Holds one notification-center entry: fixed content and arrival time, plus viewed, clicked,
 * deleted and dirty flags that callers change directly on the public fields. The getters expose
 * the content for display, isRead reports the clicked flag, and getTime renders the timestamp
 * relative to the current clock.
 */
package velrato.android.virtuagym.structure.domain.model.notification;

import android.text.format.DateUtils;

import velrato.android.common.structure.data.metrics.Timestamp;

/**
 * A notification of the notification center. dirty marks local changes (viewed, clicked,
 * deleted) that still have to be sent to the server.
 */
public class Notification {
    public final String guid;
    public final String text;
    public final String image;
    public final String deeplink;
    /**
     * The state flags are not final, unlike the content fields, so local changes are made in place
     * on the same object.
     */
    public boolean viewed;
    public boolean clicked;
    public boolean deleted;
    public boolean dirty;
    public final Timestamp timestamp;

    public Notification(String guid, String text, String image, String deeplink, boolean viewed, boolean clicked,
                        boolean deleted, boolean dirty, Timestamp timestamp) {
        this.guid = guid;
        this.text = text;
        this.image = image;
        this.deeplink = deeplink;
        this.viewed = viewed;
        this.clicked = clicked;
        this.deleted = deleted;
        this.dirty = dirty;
        this.timestamp = timestamp;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return image;
    }

    public String getUrl() {
        return deeplink;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    /**
     * Read means clicked here; a notification that was only viewed does not count as read.
     */
    public boolean isRead() {
        return clicked;
    }

    /**
     * How long ago the notification arrived, e.g. "5 minutes ago".
     */
    public CharSequence getTime() {
        // With minute resolution, spans under an hour count whole minutes, so 90 s ago reads as 1
        // minute ago. The result depends on the current clock, so it has to be computed again for
        // each display.
        return DateUtils.getRelativeTimeSpanString(timestamp.getMillis(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
    }
}
