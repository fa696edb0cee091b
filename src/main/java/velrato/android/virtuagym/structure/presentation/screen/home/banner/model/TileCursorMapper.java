/*
 * Converts one navigation item database row into a Tile. Text, picture, color, app link and
 * authentication method come from the cursor. Text shadow and alignment come from club-wide prefs,
 * so every row mapped under the same settings shares them. imageUrlBuilder must be set before
 * fromCursor is called.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banner.model;

import android.database.Cursor;
import android.text.TextUtils;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.db.navigationitem.NavigationItemTable;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;

public final class TileCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {
    public ImageLoader imageUrlBuilder;

    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        String title = CursorReader.getString(cursor, NavigationItemTable.getHomeScreenLabelColumn());
        String picture = CursorReader.getString(cursor, NavigationItemTable.getHomeScreenPictureColumn());
        String imageUrl = this.imageUrlBuilder.buildThumbnailUrl(picture, ThumbnailSize.CLUB_IMAGE_300_120);
        String color = CursorReader.getString(cursor, NavigationItemTable.getItemBackgroundColorColumn());
        String backgroundColor;
        // TextUtils.isEmpty covers both null and "", which become a fully transparent "#00000000";
        // otherwise a hash is prefixed, so "1A2B3C" becomes "#1A2B3C".
        if (TextUtils.isEmpty(color)) {
            backgroundColor = "#00000000";
        } else {
            backgroundColor = "#".concat(String.valueOf(color));
        }
        String appLink = CursorReader.getString(cursor, NavigationItemTable.getAppLinkColumn());
        String authenticationMethod = CursorReader.getString(cursor, NavigationItemTable.getWebLinkAuthenticationMethodColumn());
        // When the club has no value, the defaults are shadow on and centered text.
        boolean textShadowEnabled = VelratoAppBase.prefs.getBoolean("primary_club.text_shadow_enabled", true);
        String alignment = VelratoAppBase.prefs.getString("primary_club.horizontal_text_alignment", "center");
        // Arguments go by position: the background color fills borderColor, the app link fills
        // subtitle and the authentication method fills textColor; order is always 0.
        return new Tile(title, imageUrl, backgroundColor, appLink, authenticationMethod, textShadowEnabled,
                Tile.TileTextAlignment.Companion.fromAlignment(alignment), 0);
    }
}
