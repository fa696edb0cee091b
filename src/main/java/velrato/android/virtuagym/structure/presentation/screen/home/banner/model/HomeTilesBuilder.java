/*
 * Holds the context and ClubFeatures that BannerTilesFunc reads and the hasBanners flag it writes,
 * and creates feature tiles from string and drawable resources.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banner.model;

import android.content.Context;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.model.club.ClubFeatures;

public final class HomeTilesBuilder {
    public Context context;
    public ProfileHelper userDetails;
    public ClubFeatures clubFeatures;
    public SessionCounter userSession;
    public HomeBannerQuery contentType;
    public boolean hasBanners;

    final Tile createTile(int resId, int iconDrawable, String path) {
        String string = context.getString(resId);
        // Mask 118 leaves bits 1, 8 and 128 clear, so the title and path are kept and iconDrawable
        // lands in order; bit 64 is set, so alignment becomes CENTER.
        return new Tile(string, path, null, iconDrawable, 118);
    }

}
