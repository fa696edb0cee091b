/*
 * Turns the rows of a calendar query cursor into a map from yyyy-MM-dd date keys to DayCell
 * objects holding that day's icon ids. lastQueryTime is shared with the caller, which sets it just
 * before running the query. CursorMapper logs the elapsed time when it starts mapping, resets the
 * field, and logs again once mapping is finished. queryBuilder supplies the user id that the
 * caller filters rows by.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model;

import android.database.Cursor;

import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.virtuagym.pro.vitpt.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import rx.functions.Func1;

/**
 * Holds what is needed to load the data of a month and maps the query result.
 */
public final class MonthQuery {
    /**
     * Read by the presenter for getUserId when it builds the query's user filter.
     */
    public ProfileHelper queryBuilder;
    public long lastQueryTime;

    /**
     * Maps the db Cursor to a Map of days, with each entry being a DayCell object
     */
    public final class CursorMapper implements Func1<Object, Object> {
        /**
         * SimpleDateFormat uses the default time zone, so rows are grouped by local calendar day.
         * Locale.ENGLISH keeps the digits of the keys the same on every device locale.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        @Override
        public final Object call(Object cursor) {
            Cursor result = (Cursor) cursor;
            Logger.debug("Query time : " + (System.currentTimeMillis() - lastQueryTime) + "ms");
            // The reset makes the second log measure mapping time alone.
            lastQueryTime = System.currentTimeMillis();

            HashMap<String, DayCell> dayMap = new HashMap<>();
            while (result.moveToNext()) {
                int type = CursorReader.getInt(result, ActivityDefinitionTable.getActivityTypeColumn());
                long timestamp = CursorReader.getLong(result, ActInstTable.getTimestampColumn());
                boolean done = CursorReader.getBoolean(result, ActInstTable.getDoneColumn());

                // Rows from the same local day share one key, so rows at 09:00 and at 21:00 on one
                // date update the same DayCell.
                String dateString = dateFormat.format(new Date(timestamp));
                DayCell day = dayMap.get(dateString);
                // A day's first row creates its cell from that row's timestamp. The put at the end
                // of the loop stores it, and putting an existing cell again just replaces it with
                // itself.
                if (day == null) {
                    Timestamp dateTimestamp = Timestamp.fromMillis(timestamp);
                    day = new DayCell(dateTimestamp);
                }

                // Each flag lets its icon be added at most once per day, in the order the rows
                // arrive. For example, an undone strength row followed by two done cardio rows
                // gives [strength_not_done, cardio_done]. A type other than 0 or 1 adds no icon
                // but still stores a cell for that day.
                switch (type) {
                    case 1: // strength
                        if (done) {
                            if (!day.hasStrengthDone) {
                                day.iconIds.add(R.drawable.ic_calendar_strength_done);
                                day.hasStrengthDone = true;
                            }
                        } else {
                            if (!day.hasStrengthNotDone) {
                                day.iconIds.add(R.drawable.ic_calendar_strength_not_done);
                                day.hasStrengthNotDone = true;
                            }
                        }

                        break;
                    case 0: // cardio
                        if (done) {
                            if (!day.hasCardioDone) {
                                day.iconIds.add(R.drawable.ic_calendar_cardio_done);
                                day.hasCardioDone = true;
                            }
                        } else {
                            if (!day.hasCardioNotDone) {
                                day.iconIds.add(R.drawable.ic_calendar_cardio_not_done);
                                day.hasCardioNotDone = true;
                            }
                        }

                        break;
                }

                dayMap.put(dateString, day);
            }
            // The cursor is closed here after the last row is read.
            result.close();

            Logger.debug("Mapping time : " + (System.currentTimeMillis() - lastQueryTime) + "ms");

            return dayMap;
        }
    }
}
