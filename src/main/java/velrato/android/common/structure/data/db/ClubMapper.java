/*
 * Serves as a map step from a query's cursor to its models. It walks the cursor from its current
 * position, converting row after row, and always closes the cursor before returning or failing.
 */
package velrato.android.common.structure.data.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import rx.exceptions.Exceptions;
import rx.functions.Func1;

import velrato.android.common.structure.data.CursorMapper;

/**
 * Maps every row of a query's cursor with the given converter and closes the cursor; a row the
 * converter rejects fails the stream.
 */
public class ClubMapper<T> implements Func1<Cursor, List<T>> {
    /**
     * Returns untyped results, so each result is cast to T unchecked.
     */
    private final CursorMapper.CursorConverter converter;

    public ClubMapper(CursorMapper.CursorConverter converter) {
        this.converter = converter;
    }

    @Override
    public List<T> call(Cursor cursor) {
        List<T> items = new ArrayList<>();
        try {
            // A fresh cursor sits before its first row, so moveToNext visits every row; a cursor
            // already moved on is not rewound.
            while (cursor.moveToNext()) {
                items.add((T) converter.fromCursor(cursor));
            }
        } catch (InvalidCursorException e) {
            // Func1.call cannot throw the checked exception, so Exceptions.propagate wraps it
            // unchecked and the stream ends with an error.
            throw Exceptions.propagate(e);
        } finally {
            // The finally block closes the cursor on both the success and the error path.
            cursor.close();
        }
        return items;
    }
}
