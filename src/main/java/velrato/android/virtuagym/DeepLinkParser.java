/*
 * Holds a deep-link target value type and a helper that reads a numeric id from a string after its
 * first character.
 */
package velrato.android.virtuagym;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.logging.Logger;

public abstract class DeepLinkParser {

    public static final class DeepLinkTarget {
        public long id;
        public String type;
        @Nullable
        public String value;

        public DeepLinkTarget(String type, long id) {
            this.type = type;
            this.id = id;
        }

        public DeepLinkTarget(String type, String value) {
            this.type = type;
            this.value = value;
            // A target built from a string value always gets id 1.
            this.id = (long) 1;
        }
    }

    /**
     * Null or one-character input gives 0. Otherwise the first character is dropped, so "p42"
     * gives 42, and text that does not parse as a long, such as "pab", is logged and gives 0.
     */
    static long parseId(String s) {
        if (s == null || s.length() < 2) {
            return 0;
        }
        try {
            return Long.valueOf(s.substring(1)).longValue();
        } catch (NumberFormatException e) {
            Logger.error(e);
            return 0;
        }
    }
}
