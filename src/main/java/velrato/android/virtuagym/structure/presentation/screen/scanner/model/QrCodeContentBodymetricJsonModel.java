/*
 * Holds one body-metric entry. Its value is a primitive float, so it reads 0 when absent and is
 * always written out.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class QrCodeContentBodymetricJsonModel {

    @JsonField(name = "typ")
    public String type;

    @JsonField(name = "val")
    public float value;

    @JsonField(name = "val_u")
    public String valueUnit;

}
