/*
 * Holds one element of the activity list in QrContentJsonModel. Every field is a boxed or
 * reference type, so a key that is absent from the JSON leaves the field null rather than zero.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public final class QrCodeContentActivityJsonModel {

    @JsonField(name = "cal")
    public Integer calories;

    @JsonField(name = "dis")
    public Float distance; //nullable

    @JsonField(name = "dis_u")
    public String distanceUnit; //nullable

    @JsonField(name = "dur")
    public Long duration; //nullable

    @JsonField(name = "id")
    public Long id; //nullable

    /**
     * After parsing, this list and weights may contain null elements, and the mapper drops those
     * when writing.
     */
    @JsonField(name = "sts")
    public List<Integer> statuses;

    @JsonField(name = "sts_t")
    public Integer statusTotal;

    @JsonField(name = "wei")
    public List<Integer> weights;

    @JsonField(name = "wei_u")
    public String weightUnit;

}
