/*
 * Holds one coach client record as public fields that the generated mapper fills and writes, one
 * field per JSON key; for example, firstName maps to "firstname" and baBicCode to "ba_bic_code".
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.jsonmodel;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CoachClientJsonModel {

    /**
     * Boxed, so a JSON null or a missing key stays null instead of 0; userId and lastInviteSent
     * work the same way.
     */
    @JsonField public Long memberId;
    @JsonField public String firstName;
    @JsonField public String lastName;
    /**
     * Primitive, so a null or missing club_id reads as 0.
     */
    @JsonField public long clubId;
    @JsonField public boolean userActivationPending;
    @JsonField public boolean isPro;
    @Nullable
    @JsonField public String birthday;
    @Nullable
    @JsonField public float weight;
    @Nullable
    @JsonField public float length;
    @Nullable
    @JsonField public String gender;
    @Nullable
    @JsonField public String email;
    @Nullable
    @JsonField public Long userId;
    @Nullable
    @JsonField public String lang;
    @Nullable
    @JsonField public Long lastInviteSent;
    @Nullable
    @JsonField public String phoneLandline;
    @Nullable
    @JsonField public String phoneMobile;
    @Nullable
    @JsonField public String picture;
    @Nullable
    @JsonField public String proStart;
    @Nullable
    @JsonField public String proEnd;
    @Nullable
    @JsonField public String street;
    @Nullable
    @JsonField public String streetExtra;
    @Nullable
    @JsonField public String place;
    @Nullable
    @JsonField public String country;
    @Nullable
    @JsonField public String zip;
    @Nullable
    @JsonField public String baNumber;
    @Nullable
    @JsonField public String baOwner;
    @Nullable
    @JsonField public String baPlace;
    @Nullable
    @JsonField public String baBicCode;

}
