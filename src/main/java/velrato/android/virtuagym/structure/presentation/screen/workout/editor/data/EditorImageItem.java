/*
 * Serializable value for one image choice in the workout editor: an id, an optional thumbnail
 * string and an optional in-memory Bitmap. The constructor derives hasImage and hasThumbnail once
 * and never updates them. equals and hashCode include the mutable selected flag, so changing
 * selection changes equality and the hash; do not toggle it while the item is a key in a hash
 * collection. The Bitmap is transient, so after deserialization it is null while hasImage keeps
 * its value from construction.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import android.graphics.Bitmap;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class EditorImageItem implements Serializable {
    public final int imageId;
    public final String thumbnail;
    public transient Bitmap localThumbnail;
    public boolean selected;
    public final boolean hasImage;
    public final boolean hasThumbnail;

    public EditorImageItem(int imageId, String thumbnail, Bitmap localThumbnail) {
        this.imageId = imageId;
        this.thumbnail = thumbnail;
        this.localThumbnail = localThumbnail;
        this.selected = false;

        String str = this.thumbnail;
        boolean bool = true;
        // A null or empty thumbnail counts as missing. For example, an empty thumbnail with a
        // non-null bitmap gives hasImage true and hasThumbnail false.
        if (str == null || str.length() == 0) {
            bool = false;
        }

        if (bool || this.localThumbnail != null) {
            this.hasImage = true;
        } else {
            this.hasImage = false;
        }

        String str1 = this.thumbnail;
        this.hasThumbnail = !(str1 == null || str1.length() == 0);
    }

    @Override
    public final boolean equals(Object other) {
        boolean truthy = true;

        if (this != other) {
            if (other instanceof EditorImageItem) {
                EditorImageItem that = (EditorImageItem) other;
                if (this.imageId == that.imageId) {
                    if (Intrinsics.areEqual((Object) this.thumbnail, (Object) that.thumbnail)) {
                        // Intrinsics.areEqual treats two null bitmaps as equal and otherwise
                        // defers to the Bitmap's own equals.
                        if (Intrinsics.areEqual(this.localThumbnail, that.localThumbnail)) {
                            if (this.selected == that.selected) {
                            } else {
                                truthy = false;
                            }
                        } else {
                            truthy = false;
                        }
                    } else {
                        truthy = false;
                    }
                } else {
                    truthy = false;
                }
            } else {
                truthy = false;
            }
        }

        return truthy;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 fold over the fields. Example: imageId 2, null thumbnail,
        // null bitmap, selected true gives ((2*31+0)*31+0)*31+1 = 59583.
        final int hash = this.imageId * 31;
        final String thumbnail = this.thumbnail;
        final int thumbHash = (hash + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31;
        final Bitmap localThumbnail = this.localThumbnail;
        final int bmpHash = (thumbHash + (localThumbnail != null ? localThumbnail.hashCode() : 0)) * 31;
        final boolean selected = this.selected;
        return bmpHash + (selected ? 1 : selected ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "WorkoutEditorImageItem(idNumber=" + imageId + ", thumbnail=" + thumbnail + ", localThumbnail=" + localThumbnail + ", isSelected=" + selected + ")";
    }
}
