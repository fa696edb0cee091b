/*
 * Plain field holder for one body metric record, filled and written by the matching mapper, which
 * maps keys such as user_id and timestamp_edit onto these fields.
 */
package velrato.android.common.structure.domain.api.bodymetric.jsonmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BodyMetricJsonModel {

    @JsonField
    public int deleted;

    @JsonField
    public long id;

    @JsonField
    public int timestamp;

    @JsonField
    public int timestampEdit;

    /**
     * NonNull is only an annotation here, and type is left null when the JSON lacks it.
     */
    @NonNull
    @JsonField
    public String type;

    @JsonField
    public int userId;

    @Nullable
    @JsonField
    public String unit;

    @JsonField
    public float value;
}
