/*
 * Turns the current row of an instructions cursor into a Label holding that row's description
 * text.
 */
package velrato.android.common.structure.domain.db.instructions;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.model.label.Label;

public final class InstructionCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {

    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        InstructionTable.TagColumns tagColumns = InstructionTable.companion;
        // Only the description column is read; neither id column is carried into the Label.
        final String description = CursorReader.getString(cursor, InstructionTable.getDescriptionColumn());

        return new Label(description);
    }
}
