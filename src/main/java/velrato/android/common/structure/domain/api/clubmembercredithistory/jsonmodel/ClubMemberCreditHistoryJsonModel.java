/*
 * Holds one credit history entry. The naming policy maps newAmount to new_amount and editorName to
 * editor_name, and note and editorName start as empty strings rather than null.
 */
package velrato.android.common.structure.domain.api.clubmembercredithistory.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public final class ClubMemberCreditHistoryJsonModel {
    @JsonField
    public int change;
    @JsonField
    public int newAmount;
    @JsonField
    public String note = "";
    @JsonField
    public long timestamp;
    @JsonField
    public String editorName = "";
    @JsonField(name = {"is_unlimited"})
    public boolean isUnlimited;
}
