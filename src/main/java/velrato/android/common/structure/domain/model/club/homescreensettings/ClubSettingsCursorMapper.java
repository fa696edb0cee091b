package velrato.android.common.structure.domain.model.club.homescreensettings;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenSchema;

/**
 * Reads one home-screen settings row at the cursor's current position; the caller positions the
 * cursor.
 */
public final class ClubSettingsCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {
    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        long readLong = CursorReader.readLong(cursor, HomeScreenSchema.getClubIdColumn());
        String readString = CursorReader.readString(cursor, HomeScreenSchema.getBackgroundColorColumn());
        int readInt = CursorReader.readInt(cursor, HomeScreenSchema.getItemsPerRowColumn());
        // The alignment and shape columns must hold non-null values, or the ClubSettings
        // constructor throws when the row is mapped.
        String readString2 = CursorReader.readString(cursor, HomeScreenSchema.getHorizontalTextAlignmentColumn());
        boolean readBoolean = CursorReader.readBoolean(cursor, HomeScreenSchema.getTextShadowEnabledColumn());
        String readString3 = CursorReader.readString(cursor, HomeScreenSchema.getShapeColumn());
        String readString4 = CursorReader.readString(cursor, HomeScreenSchema.getHeaderBackgroundTypeColumn());
        // Kept as a boxed Boolean, like the opacity Float below, so the constructor's nullable
        // parameters receive these values directly.
        Boolean readBoolean2 = CursorReader.readBoolean(cursor, HomeScreenSchema.getUseBackgroundImageColumn());
        String readString5 = CursorReader.readString(cursor, HomeScreenSchema.getBackgroundImageColumn());
        String readString6 = CursorReader.readString(cursor, HomeScreenSchema.getBackgroundOverlayColorColumn());
        Float readFloat = CursorReader.readFloat(cursor, HomeScreenSchema.getBackgroundOverlayOpacityColumn());
        String readString7 = CursorReader.readString(cursor, HomeScreenSchema.getTileBorderColorColumn());
        // Argument order must match the ClubSettings constructor position by position. Swapping
        // two columns of the same type still compiles but stores the values in the wrong fields.
        return new ClubSettings(readLong, readString, readInt, readString2, readBoolean, readString3, readString4, readBoolean2, readString5, readString6, readFloat, readString7);
    }
}
