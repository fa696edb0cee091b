/*
 * Turns the current row of a banner table cursor into a HomeBanner by reading six columns by name.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banner.model;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.domain.db.banner.BannerTable;

public final class HomeBannerMapper extends CursorMapper implements CursorMapper.CursorConverter {

    @Override
    public final Object fromCursor(Cursor cursor) {
        long id = CursorReader.getLong(cursor, BannerTable.getId());
        String title = CursorReader.getString(cursor, BannerTable.getTitle());
        String imageUrl = CursorReader.getString(cursor, BannerTable.getImage());
        String link = CursorReader.getString(cursor, BannerTable.getLink());
        String appLink = CursorReader.getString(cursor, BannerTable.getAppLink());
        String appLinkData = CursorReader.getString(cursor, BannerTable.getAppLinkData());

        // Values are passed positionally into (id, title, imageUrl, description, linkUrl, target),
        // so link fills description, appLink fills linkUrl and appLinkData fills target.
        return new HomeBanner(id, title, imageUrl, link, appLink, appLinkData);
    }
}
