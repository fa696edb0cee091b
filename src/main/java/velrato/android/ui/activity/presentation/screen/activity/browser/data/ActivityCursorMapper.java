/*
 * Turns one cursor row of the activity definition table into an ActivityBrowserItem. It reads the
 * id, thumbnail, type, name, primary muscle, equipment and pro flag columns. The stored thumbnail
 * value is turned into a 180 by 180 URL through imageResolver, which must be set before the first
 * row is read. A read failure surfaces as the declared InvalidCursorException.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.data;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.library.ui.resources.R;

public final class ActivityCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {
    public ImageLoader imageResolver;

    @Override
    public final Object fromCursor(Cursor queriedCursor) throws InvalidCursorException {
        long id = CursorReader.getLong(queriedCursor, ActivityDefinitionTable.getIdColumn());
        String thumbUrl = CursorReader.getString(queriedCursor, ActivityDefinitionTable.getThumbnailColumn());
        // The raw column value is passed to the image loader as is; any empty or null handling
        // happens there.
        String imageUrl = this.imageResolver.buildThumbnailUrl(thumbUrl, ThumbnailSize.ACTIVITY_THUMB_180_180);
        // Activity type 0 gets the cardio placeholder, every other type the strength one
        int defaultThumb = CursorReader.getInt(queriedCursor, ActivityDefinitionTable.getActivityTypeColumn()) == 0 ? R.drawable.ic_activity_default_thumb_cardio : R.drawable.ic_activity_default_thumb_strength;
        String name = CursorReader.getString(queriedCursor, ActivityDefinitionTable.getNameColumn());
        String muscleGroup = CursorReader.getString(queriedCursor, ActivityDefinitionTable.getMuscPrimColumn());
        String equipment = CursorReader.getString(queriedCursor, ActivityDefinitionTable.getEquipmentColumn());
        // The name becomes the title and the primary muscle the subtitle; equipment fills the
        // constructor's bodyPart slot.
        return new ActivityBrowserItem(id, imageUrl, defaultThumb, name, muscleGroup, equipment, CursorReader.getBoolean(queriedCursor, ActivityDefinitionTable.getProColumn()));
    }
}
