/*
 * One medical info record as exchanged with the server; the generated mapper maps each field to a
 * snake_case key, for example clubId to "club_id".
 */
package velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class MedicalInfoJsonModel {

    @JsonField
    public String guid;

    @JsonField
    public long clubId;

    @JsonField
    public long memberId;

    @JsonField
    public String type;

    @JsonField
    public String value;

    /**
     * Being a primitive long, this reads as 0 when the JSON key is absent or null.
     */
    @Nullable
    @JsonField
    public long timestampCreated;

    @Nullable
    @JsonField
    public long timestampEndDate;

    @JsonField
    public boolean deleted;

}
