/*
 * Immutable record of one credit update, built by CreditHistoryMapper and drawn row by row in
 * CreditHistoryAdapter. The constructor rejects a null note, editor name or timestamp with an
 * exception, so every instance carries all three.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.credit.model;

import velrato.android.common.structure.data.metrics.Timestamp;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a single update to a club member's credit status
 */
public final class CreditHistoryItem {
    public final boolean isUnlimited;
    /**
     * Signed amount of the update; the adapter puts a plus sign only before positive values.
     */
    public final int change;
    /**
     * Balance after this update, filled from the JSON newAmount.
     */
    public final int remaining;
    public final String note;
    public final String editorName;
    public final Timestamp timestamp;

    public CreditHistoryItem(boolean isUnlimited, int change, int remaining, String note, String editorName, Timestamp timestamp) {
        Intrinsics.checkParameterIsNotNull(note, "note");
        Intrinsics.checkParameterIsNotNull(editorName, "editorName");
        Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
        this.isUnlimited = isUnlimited;
        this.change = change;
        this.remaining = remaining;
        this.note = note;
        this.editorName = editorName;
        this.timestamp = timestamp;
    }
}
