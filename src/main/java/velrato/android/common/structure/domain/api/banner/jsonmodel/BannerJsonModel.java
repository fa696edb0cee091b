/*
 * A plain LoganSquare model whose annotated fields the generated mapper reads and writes. The
 * boxed types mark the values that may be absent.
 */
package velrato.android.common.structure.domain.api.banner.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A home screen banner as the API sends it; dates are in seconds and deleted is 1 for a removed banner.
 */
@JsonObject
public class BannerJsonModel {

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "title")
    public String title;

    /**
     * The banner image address.
     */
    @JsonField(name = "image")
    public String text;

    /**
     * The web link the banner opens.
     */
    @JsonField(name = "link")
    public String imageUrl;

    @JsonField(name = "app_link")
    public String buttonText;

    @JsonField(name = "app_link_data")
    public String url;

    /**
     * Boxed, so a banner without a start date holds null rather than 0.
     */
    @JsonField(name = "valid_from")
    public Long startDate;

    @JsonField(name = "valid_till")
    public Long endDate;

    @JsonField(name = "club_id")
    public Integer clubId;

    @JsonField(name = "target")
    public String order;

    /**
     * An int rather than a boolean, matching the number the API sends; the mapper reads null or a
     * missing key as 0.
     */
    @JsonField(name = "deleted")
    public int deleted;

    @JsonField(name = "modified")
    public long modified;

    @JsonField(name = "created")
    public long created;
}
