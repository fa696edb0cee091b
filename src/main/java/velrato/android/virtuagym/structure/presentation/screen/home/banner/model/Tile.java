/*
 * Data for one home-screen tile list item: title, subtitle, image URL, colors, text alignment and
 * order, plus mutable selected and enabled flags that start true. The full constructor does the
 * null handling, and the mask constructor and the no-arg constructor feed it defaults. The nested
 * enum turns an alignment string from settings into LEFT, RIGHT or CENTER.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banner.model;

import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.presentation.screen.home.banners.ViewTypes;

public final class Tile implements ListItem {
    private final ClubFeatures clubFeatures;
    public final String imageUrl;
    public final int order;
    public final boolean textShadowEnabled;
    public final String title;
    public final String borderColor;
    public final String textColor;
    public final TileTextAlignment textAlignment;
    public final String subtitle;
    public boolean selected;
    public boolean enabled;

    public Tile(String title, String imageUrl, String borderColor, String subtitle, String textColor, boolean textShadowEnabled, TileTextAlignment textAlignment, int order) {
        this.borderColor = borderColor;
        this.textColor = textColor;
        this.textShadowEnabled = textShadowEnabled;
        this.textAlignment = textAlignment;
        this.order = order;
        this.clubFeatures = new ClubFeatures();
        // After construction, title, image URL and subtitle are never null, but the two color
        // strings are stored as given and may be null.
        this.title = title == null ? "" : title;
        this.imageUrl = imageUrl == null ? "" : imageUrl;
        this.subtitle = subtitle == null ? "" : subtitle;
        this.selected = true;
        this.enabled = true;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public Tile(String title, String subtitle, TileTextAlignment textAlignment, int order, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? null : title, null, null, (defaultsMask & 8) != 0 ? null : subtitle, null, false, (defaultsMask & 64) != 0 ? TileTextAlignment.CENTER : textAlignment, (defaultsMask & 128) != 0 ? 0 : order);
    }

    public Tile() {
        // Mask 255 sets every bit, so this tile gets an empty title and subtitle, CENTER alignment
        // and order 0.
        this(null, null, null, 0, 255);
    }

    @Override
    public final int getViewType() {
        return ViewTypes.getSecondType();
    }

    @Override
    public final long getItemId() {
        return 0L;
    }

    public static int getBorderColor() {
        if (ClubFeatures.isCustomHomescreenEnabled()) {
            // A hash is prepended to the pref value before parsing, so "FF0000" becomes "#FF0000";
            // when the custom home screen is off, the result is -1, the ARGB int for opaque white.
            return RxUtils.parseColor(new StringBuilder("#").append(Virtuagym.prefs.getString("primary_club.homescreen_tile_border_color", "")).toString(), 0);
        }
        return -1;
    }

    public enum TileTextAlignment {
        LEFT("left"),
        RIGHT("right"),
        CENTER("center");

        public static final Companion Companion = new Companion();
        private final String alignment;

        public static final class Companion {
            private Companion() {
            }

            // Unknown alignments fall back to CENTER
            public static TileTextAlignment fromAlignment(String str) {
                TileTextAlignment tileTextAlignment;
                TileTextAlignment[] values = TileTextAlignment.values();
                int length = values.length;
                TileTextAlignment tileTextAlignment2 = null;
                int i = 0;
                while (i < length) {
                    // Because this uses equals on the constant's string, null or differently cased
                    // input such as "Left" matches nothing and falls back to CENTER.
                    if (values[i].getAlignment().equals(str)) {
                        tileTextAlignment2 = values[i];
                        break;
                    }
                    i++;
                }
                tileTextAlignment = tileTextAlignment2 == null ? TileTextAlignment.CENTER : tileTextAlignment2;
                return tileTextAlignment;
            }
        }

        private TileTextAlignment(String str) {
            this.alignment = str;
        }

        public final String getAlignment() {
            return this.alignment;
        }
    }
}
