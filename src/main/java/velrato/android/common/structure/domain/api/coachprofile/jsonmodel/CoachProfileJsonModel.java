/*
 * Holds one coach profile as read from JSON, with each field bound to the snake_case key named in
 * its annotation.
 */
package velrato.android.common.structure.domain.api.coachprofile.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public final class CoachProfileJsonModel {

    /**
     * Strings start empty, so a key absent from the JSON leaves "" rather than null; an explicit
     * JSON null still sets null.
     */
    @JsonField(name = "first_name")
    public String firstName = "";
    @JsonField(name = "last_name")
    public String lastName = "";
    @JsonField(name = "job_title")
    public String jobTitle = "";
    @JsonField(name = "image")
    public String image = "";
    @JsonField(name = "gender")
    public String gender = "";
    @JsonField(name = "bio")
    public String bio = "";
    @JsonField(name = "phone")
    public String phone = "";
    @JsonField(name = "email")
    public String email = "";
    @JsonField(name = "link")
    public String link = "";
    @JsonField(name = "member_id")
    public long memberId;
    @JsonField(name = "user_id")
    public long userId;
    /**
     * Both lists stay null unless the JSON carries an array for them.
     */
    @JsonField(name = "products")
    public List<CoachProfileProductJsonModel> products;
    @JsonField(name = "skills")
    public List<String> skills;
}
