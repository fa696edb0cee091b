/*
 * Holds the two converter contracts that mappers implement: CursorConverter reads a single Cursor
 * row, and JsonListConverter converts a whole list at once, which is how JsonListMapper calls it.
 */
package velrato.android.common.structure.data;

import android.database.Cursor;

import java.util.List;

import velrato.android.common.structure.data.db.InvalidCursorException;

/**
 * Base of the mappers between the app's models, their database rows and their JSON models.
 */
public abstract class CursorMapper {

    /**
     * Turns the cursor's current row into a model.
     */
    public interface CursorConverter<T> {
        /**
         * Declared to throw InvalidCursorException, so callers must handle a row that cannot be
         * converted.
         */
        T fromCursor(Cursor cursor) throws InvalidCursorException;
    }

    /**
     * Turns parsed JSON models into models, one each, in order.
     */
    public interface JsonListConverter<J, M> {
        List<M> fromJsonModels(List<J> jsonModels);
    }
}
