/*
 * Holds static helpers that every table reader can share, each looking a column up by name on the
 * row the cursor currently points at. Many methods are aliases that forward to one implementation,
 * so a change to getString, readInt, readLong, readFloat, getBoolean or getIntegerList changes
 * every alias that forwards to it.
 */
package velrato.android.common.structure.data.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Reads a column of the cursor's current row by column name. A column the cursor lacks throws
 * IllegalArgumentException. SQL NULL reads as Android's Cursor reads it: 0 or false for the
 * numbers, as the callers that unbox them expect, null for the strings. getNullableLong keeps it
 * null for the callers that check for null.
 */
public final class CursorReader {

    private CursorReader() {
    }

    private static int index(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }

    public static String getString(Cursor cursor, String column) {
        int index = index(cursor, column);
        // Checking isNull first makes a NULL column come back as null whatever the cursor's
        // getString would do.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    public static String getNullableString(Cursor cursor, String column) {
        return getString(cursor, column);
    }

    public static String readString(Cursor cursor, String column) {
        return getString(cursor, column);
    }

    public static String readRawString(Cursor cursor, String column) {
        return getString(cursor, column);
    }

    public static int getInt(Cursor cursor, String column) {
        return readInt(cursor, column);
    }

    public static int readInt(Cursor cursor, String column) {
        // A NULL column reads as 0 here, so callers cannot tell NULL from a stored 0;
        // getNullableLong exists for that case.
        return cursor.getInt(index(cursor, column));
    }

    public static long getLong(Cursor cursor, String column) {
        return readLong(cursor, column);
    }

    /**
     * For the callers that keep an empty column as null.
     */
    public static Long getNullableLong(Cursor cursor, String column) {
        int index = index(cursor, column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    public static long readLong(Cursor cursor, String column) {
        return cursor.getLong(index(cursor, column));
    }

    public static float getFloat(Cursor cursor, String column) {
        return readFloat(cursor, column);
    }

    public static float readFloat(Cursor cursor, String column) {
        return cursor.getFloat(index(cursor, column));
    }

    /**
     * SQLite stores flags as integers: anything but 0 is true.
     */
    public static boolean getBoolean(Cursor cursor, String column) {
        // Example: a stored 2 reads as true and a NULL reads as 0, which gives false.
        return cursor.getInt(index(cursor, column)) != 0;
    }

    public static boolean readBoolean(Cursor cursor, String column) {
        return getBoolean(cursor, column);
    }

    public static byte[] getBlob(Cursor cursor, String column) {
        return cursor.getBlob(index(cursor, column));
    }

    public static byte[] getSerializedArray(Cursor cursor, String column) {
        return getBlob(cursor, column);
    }

    /**
     * A comma separated text column as a list; an empty or NULL column gives an empty list.
     */
    public static List<String> getStringList(Cursor cursor, String column) {
        String value = getString(cursor, column);
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        // No trimming happens: "a, b" gives "a" and " b". String.split drops trailing empty parts,
        // so "a,b," gives two items. Copying into an ArrayList makes the list growable, which the
        // fixed-size Arrays.asList list is not.
        return new ArrayList<>(Arrays.asList(value.split(",")));
    }

    /**
     * A text column holding a JSON array of numbers, or comma separated numbers.
     */
    public static List<Integer> getIntegerList(Cursor cursor, String column) {
        String value = getString(cursor, column);
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        List<Integer> list = new ArrayList<>();
        try {
            // JSON is tried first: "[1,2]" gives [1, 2].
            JSONArray array = new JSONArray(value);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getInt(i));
            }
        } catch (JSONException e) {
            // Text that is not a JSON array, such as "1, 2,", falls back to splitting on commas,
            // trimming each part and skipping blank parts, which gives [1, 2]. A part that is not
            // a number throws NumberFormatException, which is not caught here.
            for (String part : value.split(",")) {
                if (!part.trim().isEmpty()) {
                    list.add(Integer.parseInt(part.trim()));
                }
            }
        }
        return list;
    }

    public static int[] getIntArray(Cursor cursor, String column) {
        List<Integer> list = getIntegerList(cursor, column);
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            // Unboxing cannot hit null here, because getIntegerList only ever adds int values.
            array[i] = list.get(i);
        }
        return array;
    }

    public static int[] readIntArray(Cursor cursor, String column) {
        return getIntArray(cursor, column);
    }
}
