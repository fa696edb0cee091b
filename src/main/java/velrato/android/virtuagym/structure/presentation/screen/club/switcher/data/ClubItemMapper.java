/*
 * Turns one club-table cursor row into a ClubItem for the switcher list; the activity wraps it in
 * a ClubMapper to map its query results. The logo comes from the print-logo column and falls back
 * to the plain logo column. The last constructor argument is today's opening-hours text, parsed
 * from the hours JSON column.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.data;

import android.database.Cursor;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.club.ClubOpeningHours;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel;
import velrato.android.common.structure.domain.db.club.ClubTable;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClubItemMapper extends CursorMapper implements CursorMapper.CursorConverter {
    @Override
    public final Object fromCursor(Cursor cursor) {
        long clubId = CursorReader.getLong(cursor, ClubTable.getIdColumn());
        String logo = CursorReader.getString(cursor, ClubTable.getPrintLogoColumn());
        // TextUtils.isEmpty is true for both null and "", so a missing or blank print logo falls
        // back to the plain logo column.
        if (TextUtils.isEmpty(logo)) {
            logo = CursorReader.getString(cursor, ClubTable.getLogoColumn());
        }
        int gradientStart = CursorReader.getInt(cursor, ClubTable.getGradientStartColumn());
        String name = CursorReader.getString(cursor, ClubTable.getNameColumn());
        String formattedAddress = CursorReader.getString(cursor, ClubTable.getFormattedAddressColumn());
        return new ClubItem(clubId, logo, gradientStart, name, formattedAddress, getOpeningHours(cursor));
    }

    private static String getOpeningHours(Cursor cursor) {
        String hoursJson = CursorReader.getString(cursor, ClubTable.getHoursColumn());
        // Null or empty JSON skips parsing and yields "".
        if (!TextUtils.isEmpty(hoursJson)) {
            try {
                List<ClubOpeningPeriodJsonModel> openingPeriods = LoganSquare.parseList(hoursJson, ClubOpeningPeriodJsonModel.class);
                String openingHoursToday = new ClubOpeningHours(openingPeriods).getOpeningHoursToday();
                // Throws IllegalStateException if ClubOpeningHours returns null, rather than
                // passing null on.
                Intrinsics.checkExpressionValueIsNotNull(openingHoursToday, "ClubOpeningPeriodHandler…ods).openingHoursForToday");
                return openingHoursToday;
            } catch (IOException e) {
                Logger.log((Throwable) e);
            }
        }
        return "";
    }
}
