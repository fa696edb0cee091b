/*
 * Rebuilds a ClubSettings from the cursor's current row, reading each column through the
 * home-screen schema's column getters. It never moves the cursor, so the caller must position it
 * on a row first, and it returns Object, so callers cast the result.
 */
package velrato.android.common.structure.domain.model.club.homescreensettings;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenSchema;

public final class ClubSettingsCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {
    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        // Values are read in the ClubSettings constructor's positional order, the same order
        // HomeScreenMapper uses for JSON, so both sources fill identical fields; for example the
        // background color column ends up in the field name.
        long clubId = CursorReader.readLong(cursor, HomeScreenSchema.getClubIdColumn());
        String backgroundColor = CursorReader.readString(cursor, HomeScreenSchema.getBackgroundColorColumn());
        int itemsPerRow = CursorReader.readInt(cursor, HomeScreenSchema.getItemsPerRowColumn());
        String horizontalTextAlignment = CursorReader.readString(cursor, HomeScreenSchema.getHorizontalTextAlignmentColumn());
        boolean textShadowEnabled = CursorReader.readBoolean(cursor, HomeScreenSchema.getTextShadowEnabledColumn());
        String shape = CursorReader.readString(cursor, HomeScreenSchema.getShapeColumn());
        String headerBackgroundType = CursorReader.readString(cursor, HomeScreenSchema.getHeaderBackgroundTypeColumn());
        Boolean useBackgroundImage = CursorReader.readBoolean(cursor, HomeScreenSchema.getUseBackgroundImageColumn());
        String backgroundImage = CursorReader.readString(cursor, HomeScreenSchema.getBackgroundImageColumn());
        String backgroundOverlayColor = CursorReader.readString(cursor, HomeScreenSchema.getBackgroundOverlayColorColumn());
        Float backgroundOverlayOpacity = CursorReader.readFloat(cursor, HomeScreenSchema.getBackgroundOverlayOpacityColumn());
        String tileBorderColor = CursorReader.readString(cursor, HomeScreenSchema.getTileBorderColorColumn());
        // If the alignment or shape column reads as null, the constructor rejects it, so such a
        // row yields no object.
        return new ClubSettings(clubId, backgroundColor, itemsPerRow, horizontalTextAlignment, textShadowEnabled, shape, headerBackgroundType, useBackgroundImage, backgroundImage, backgroundOverlayColor, backgroundOverlayOpacity, tileBorderColor);
    }
}
