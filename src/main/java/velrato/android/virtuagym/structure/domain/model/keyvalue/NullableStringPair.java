/*
 * A mutable pair of two strings, either of which may be null, with public fields and no equality
 * or hashing of its own.
 */
package velrato.android.virtuagym.structure.domain.model.keyvalue;

import androidx.annotation.Nullable;

public final class NullableStringPair {
    @Nullable
    public String first;
    @Nullable
    public String second;

    public NullableStringPair(@Nullable String first, @Nullable String second) {
        this.first = first;
        this.second = second;
    }
}
