/*
 * Plain data holder whose public fields LoganSquare binds to snake_case JSON keys. The paired
 * RankedUser$$JsonObjectMapper reads and writes these fields directly, so a key that is missing
 * leaves an int at 0 and a string at null.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One row of a challenge ranking: the user, their place and how far they are from the next place.
 */
@JsonObject
public class RankedUser {
    @JsonField(name = "user_id")
    public int userId;
    @JsonField(name = "username")
    public String username;
    @JsonField(name = "avatar")
    public String avatar;
    @JsonField(name = "rank")
    public int rank;
    @JsonField(name = "difference")
    public String difference;
    @JsonField(name = "difference_suffix")
    public String differenceSuffix;
}
