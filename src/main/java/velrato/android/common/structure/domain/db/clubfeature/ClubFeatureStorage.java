/*
 * Turns one cursor row of club_feature into a FeatureToggle, reading each column by the name that
 * ClubFeatureSchema exposes.
 */
package velrato.android.common.structure.domain.db.clubfeature;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.model.club.feature.ClubFeature;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.structure.domain.model.club.feature.FeatureToggle;

public final class ClubFeatureStorage implements CursorMapper.CursorConverter<FeatureToggle> {
    public ClubFeatureMapper clubFeature;

    /**
     * One stored feature row; a feature name this app does not know gives null.
     */
    @Override
    public FeatureToggle fromCursor(Cursor cursor) {
        // Any exception raised while reading or parsing the row is logged and turned into null,
        // whatever its cause, so the caller gets null instead of an exception.
        try {
            ClubFeature feature = ClubFeature.fromString(CursorReader.getString(cursor, ClubFeatureSchema.getNameColumn()));
            // The enabled column is stored as an INTEGER and is read back here as a boolean.
            return new FeatureToggle(feature, CursorReader.readLong(cursor, ClubFeatureSchema.getClubIdColumn()),
                    CursorReader.readBoolean(cursor, ClubFeatureSchema.getEnabledColumn()));
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }
}
