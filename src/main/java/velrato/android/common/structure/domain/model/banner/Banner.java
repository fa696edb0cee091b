/*
 * An immutable value object: every field is final and set once by the constructor.
 */
package velrato.android.common.structure.domain.model.banner;

import velrato.android.common.structure.data.metrics.Timestamp;

/**
 * A home screen banner of a club: what it shows, where it links to and when it is valid.
 */
public final class Banner {
    public final long id;
    public final String title;
    public final String image;
    public final String link;
    public final String appLink;
    public final String appLinkData;
    public final Timestamp validFrom;
    public final Timestamp validTill;
    /**
     * Boxed, so a banner may carry no club id at all.
     */
    public final Integer clubId;
    public final String target;
    public final boolean deleted;
    public final Timestamp modified;
    public final Timestamp created;

    /**
     * Takes the values in field order and checks none of them. Nulls pass through as given, and
     * validFrom and validTill are not compared with each other.
     */
    public Banner(long id, String title, String image, String link, String appLink, String appLinkData,
                  Timestamp validFrom, Timestamp validTill, Integer clubId, String target, boolean deleted,
                  Timestamp modified, Timestamp created) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.link = link;
        this.appLink = appLink;
        this.appLinkData = appLinkData;
        this.validFrom = validFrom;
        this.validTill = validTill;
        this.clubId = clubId;
        this.target = target;
        this.deleted = deleted;
        this.modified = modified;
        this.created = created;
    }
}
