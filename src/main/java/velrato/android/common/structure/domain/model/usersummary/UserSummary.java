/*
 * Holds one summary row: an optional database id, a name, a barcode type and optional extra text,
 * all fixed at construction.
 */
package velrato.android.common.structure.domain.model.usersummary;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import velrato.android.common.structure.data.barcode.BarcodeType;

public final class UserSummary {
    public final Long id;
    public final String name;
    public final BarcodeType type;
    public final String extra;

    /**
     * Package-private, so only code in this package, such as the cursor mapper, can supply an id.
     * The public constructor leaves id null.
     */
    UserSummary(Long id, String name, BarcodeType type, String extra) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.extra = extra;
    }

    public UserSummary(@NonNull String name, @NonNull BarcodeType type, @Nullable String extra) {
        this(null, name, type, extra);
    }

    public final String getName() {
        return this.name;
    }

    public final BarcodeType getType() {
        return this.type;
    }

    public final String getExtra() {
        return this.extra;
    }
}
