/*
 * List item for the home screen header, holding the club logo URL, the logo background and a
 * HeaderBannerType; its view type comes from ViewTypes. The nested enum maps the stored header
 * type string onto one of three styles.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banner.model;

import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.home.banners.ViewTypes;

public final class HeaderBanner implements ListItem {
    private final ClubFeatures clubFeatures;
    public final HeaderBannerType headerType;
    public final String logoBackground;
    public final String logoUrl;

    public HeaderBanner(String logoUrl, String logoBackground, HeaderBannerType type) {
        this.logoUrl = logoUrl;
        this.logoBackground = logoBackground;
        this.headerType = type;
        this.clubFeatures = new ClubFeatures();
    }

    private HeaderBanner() {
        // Only reachable from inside the class; it gives an empty logo URL, a null background and
        // the NONE style.
        this("", null, HeaderBannerType.NONE);
    }

    @Override
    public final int getViewType() {
        return ViewTypes.getHeaderType();
    }

    @Override
    public final long getItemId() {
        // Every header reports the same id 0, so ids do not tell one header from another.
        return 0L;
    }

    public enum HeaderBannerType {
        COLOR("color"),
        IMAGE("image"),
        NONE("");

        public static final Companion Companion = new Companion();
        private final String type;

        public static final class Companion {
            private Companion() {
            }

            // Unknown types fall back to COLOR
            public static HeaderBannerType fromType(String str) {
                HeaderBannerType[] values = HeaderBannerType.values();
                int length = values.length;
                HeaderBannerType headerBannerType = null;
                int i = 0;
                while (i < length) {
                    // Compares each constant's string to the input with equals, so matching is
                    // exact and case-sensitive: "image" gives IMAGE and "" gives NONE, while
                    // "Image" or null match nothing and end as COLOR.
                    if (values[i].getType().equals(str)) {
                        headerBannerType = values[i];
                        break;
                    }
                    i++;
                }
                return headerBannerType == null ? HeaderBannerType.COLOR : headerBannerType;
            }
        }

        private HeaderBannerType(String str) {
            this.type = str;
        }

        public final String getType() {
            return this.type;
        }
    }
}
