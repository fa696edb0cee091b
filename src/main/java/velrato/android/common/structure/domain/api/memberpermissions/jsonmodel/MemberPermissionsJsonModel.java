package velrato.android.common.structure.domain.api.memberpermissions.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * JSON model for the permissions of a member
 */
@JsonObject
public class MemberPermissionsJsonModel {
    /**
     * Stays null when the field is missing or not a JSON array.
     */
    @JsonField(name = "member_permissions") public List<String> permissions;
}
