/*
 * Turns one heart rate session row into a HeartRateSession by reading its columns through
 * CursorReader and decoding the stored JSON with HeartRateSerializer. Any row that the session
 * constructor rejects surfaces as InvalidCursorException. A static helper also converts heart rate
 * values into graph DataPoints.
 */
package velrato.android.common.structure.domain.model.heartrate;

import android.database.Cursor;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionTable;
import velrato.android.common.structure.presentation.progresstracker.graph.model.DataPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a heart rate session row of the database to a POJO.
 */
public final class HeartRateSessionMapper extends CursorMapper implements CursorMapper.CursorConverter {

    public HeartRateSerializer serializer;

    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        return readSession(cursor);
    }

    private static HeartRateSession readSession(Cursor cursor) throws InvalidCursorException {
        try {
            // Unparseable or empty JSON gives an empty list, which HeartRateSession rejects, so
            // such a row fails as an invalid cursor.
            List<HeartRateValue> heartRates = HeartRateSerializer.deserialize(CursorReader.getString(cursor, HeartRateSessionTable.getHeartRateValuesColumn()));
            Long sessionId = CursorReader.getLong(cursor, HeartRateSessionTable.getIdColumn());
            Long localActivityId = CursorReader.getLong(cursor, HeartRateSessionTable.getLocalActivityIdColumn());
            Long remoteActivityId = CursorReader.getLong(cursor, HeartRateSessionTable.getRemoteActivityIdColumn());
            boolean dirty = CursorReader.getBoolean(cursor, HeartRateSessionTable.getDirtyColumn());
            // The constructor turns ids of zero or below into null, and throws
            // IllegalArgumentException when both activity ids are null or there are no heart rate
            // values.
            return new HeartRateSession(sessionId, localActivityId, remoteActivityId, heartRates, dirty);
        } catch (IllegalArgumentException e) {
            // Wrapping means callers only have to handle InvalidCursorException for bad rows.
            throw new InvalidCursorException(e);
        }
    }

    /**
     * Transforms the internal HeartRateValue data objects to DataPoints, so we can
     * display the data in our ProgressTracker.
     *
     * @param hearRateValues are the raw internal heart rate values.
     *
     * @return a list of DataPoints
     */
    @NonNull
    public static List<DataPoint> toProgressValues(List<HeartRateValue> hearRateValues) {
        List<DataPoint> dataPointList = new ArrayList<>();

        for (HeartRateValue heartRateValue : hearRateValues) {
            // Produces one DataPoint per value in input order; a duration stored as null is passed
            // on as null.
            dataPointList.add(new DataPoint(heartRateValue.bpm, heartRateValue.duration));
        }

        return dataPointList;
    }

}
