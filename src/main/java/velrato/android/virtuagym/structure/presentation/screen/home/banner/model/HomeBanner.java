/*
 * Immutable banner model whose five text fields are never null, because the constructor replaces
 * each null argument with an empty string.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banner.model;

import android.text.TextUtils;

public final class HomeBanner {

    private final long id;
    public final String title;
    public final String imageUrl;
    public final String linkUrl;
    public final String description;
    private final String target;

    /**
     * Arguments come in the order id, title, imageUrl, description, linkUrl, target; callers must
     * match this order, since description precedes linkUrl.
     */
    public HomeBanner(long id, String title, String imageUrl, String description, String linkUrl, String target) {
        this.id = id;
        if (title != null) {
            this.title = title;
        } else this.title = "";
        if (imageUrl != null) {
            this.imageUrl = imageUrl;
        } else this.imageUrl = "";
        if (linkUrl != null) {
            this.linkUrl = linkUrl;
        } else this.linkUrl = "";
        if (description != null) {
            this.description = description;
        } else this.description = "";
        if (target != null) {
            this.target = target;
        } else this.target = "";
    }

    /**
     * A null description was stored as "", so a banner built without one reports false here.
     */
    public final boolean hasDescription() {
        return !TextUtils.isEmpty(description);
    }
}
