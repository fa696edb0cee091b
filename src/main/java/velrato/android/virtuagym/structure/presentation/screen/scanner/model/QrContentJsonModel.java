/*
 * Describes a scanned QR payload for LoganSquare, which parses the JSON into these public fields.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Top level of a scanned QR payload: key "a" holds the activities, key "b" the body metrics.
 */
@JsonObject
public final class QrContentJsonModel {
    /**
     * The short keys in the annotations must match the payload exactly; renaming the Java field
     * does not change them.
     */
    @JsonField(name = "a")
    public List<QrCodeContentActivityJsonModel> activities;
    @JsonField(name = "b")
    public List<QrCodeContentBodymetricJsonModel> bodyMetrics;
}
