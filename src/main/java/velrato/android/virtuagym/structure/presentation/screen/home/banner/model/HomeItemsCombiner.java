/*
 * Assembles the home screen list and reads the primary club's display settings from preferences.
 * combine puts a header banner first, then all tiles, then one row holding every banner, but only
 * when there are banners. Each static getter reads one club setting and falls back to a default.
 * The hasBanners flag is written from outside through setHasBanners.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banner.model;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.Virtuagym;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class HomeItemsCombiner {

    /**
     * HomeItemsDefaults declares no fields or methods, so this instance carries no state.
     */
    public static final HomeItemsDefaults Companion = new HomeItemsDefaults((byte) 0);

    public SessionCounter preferences;
    public TileTable tiles;
    public HomeBannerQuery bannerQuery;

    public boolean hasBanners;

    public static final void setHasBanners(HomeItemsCombiner combiner, boolean hasBanners) {
        combiner.hasBanners = hasBanners;
    }

    /**
     * The new items to set to the Adapter.
     */
    public static final List combine(List tiles, List banners) {
        List items = new ArrayList();
        // Missing settings come back as empty strings, and these are passed to fromType and the
        // header unchanged.
        String headerBackgroundType = Virtuagym.prefs.getString("primary_club.header_background_type", "");
        String logo = Virtuagym.prefs.getString("primary_club.logo", "");
        String logo_bg = Virtuagym.prefs.getString("primary_club.logo_bg", "");

        HeaderBanner.HeaderBannerType headerBannerType = HeaderBanner.HeaderBannerType.Companion.fromType(headerBackgroundType);
        items.add(new HeaderBanner(logo, logo_bg, headerBannerType));

        items.addAll(tiles);


        // With no banners, no banner row is added and the result holds only the header and the
        // tiles. Otherwise the banners are copied into a new mutable list, so later changes to the
        // input do not reach the item.
        Collection bannerCollection = (Collection) banners;
        if (!bannerCollection.isEmpty()) {
            List bannerList = kotlin.collections.CollectionsKt.toMutableList(bannerCollection);

            items.add(new HomeBannerListItem(bannerList));
        }

        return items;
    }

    public static boolean isUseBackgroundImage() {
        return Virtuagym.prefs.getBoolean("primary_club.use_background_image", false);
    }

    public static String getBackgroundImage() {
        String backgroundImage = Virtuagym.prefs.getString("primary_club.background_image", "");
        return backgroundImage;
    }

    public static int getBackgroundOverlayColor() {
        // The '#' is prepended to the stored value before parsing, so an unset value is parsed as
        // just "#".
        int color  = RxUtils.parseColor("#" + Virtuagym.prefs.getString("primary_club.background_overlay_color", ""), 0);
        return color;
    }

    public static float getBackgroundOverlayOpacity() {
        return VelratoAppBase.prefs.getFloat("primary_club.background_overlay_opacity");
    }

    public static int getItemsPerRow() {
        // When the club sets no value, two items are shown per row.
        return Virtuagym.prefs.getInt("primary_club.items_per_row", 2);
    }

    public static final class HomeItemsDefaults {
        private HomeItemsDefaults() {
        }

        public HomeItemsDefaults(byte b) {
            this();
        }
    }
}
