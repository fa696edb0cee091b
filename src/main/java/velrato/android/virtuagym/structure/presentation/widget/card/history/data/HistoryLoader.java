/*
 * Loads the history card's data for either the last seven days or the last four weeks, and
 * remembers which of the two the user chose. Each load asks HistoryQuery for grouped kcal rows
 * from a start date. A grouper then fills the period so each day or week up to today has exactly
 * one entry, with zero kcal where nothing was stored. Work runs on the io scheduler and results
 * arrive on the Android main thread.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.data;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Timestamp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Single;
import rx.schedulers.Schedulers;

public final class HistoryLoader {

    public HistoryQuery query;

    /**
    * The actual queries that we use to load our data from the DB.
    * */
    public final Single<List<HistoryEntry>> loadLastSevenDays() {
        Calendar calendar = Calendar.getInstance();
        // Six days back plus today makes seven days. On the 10th, for example, the start is the
        // 4th at the current time of day, which loadHistory later resets to midnight.
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        final Timestamp startDate = Timestamp.fromMillis(calendar.getTimeInMillis());

        return query.loadHistory(startDate, HistoryQuery.PeriodType.DAILY)
                .map(new DailyGrouper(startDate))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Single<List<HistoryEntry>> loadLastFourWeeks() {
        Calendar calendar = Calendar.getInstance();
        // Three weeks back, then moved to the locale's first day of that week, so the range covers
        // those three weeks plus the current one, four in total.
        calendar.add(Calendar.WEEK_OF_YEAR, -3);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        Timestamp startDate = Timestamp.fromMillis(calendar.getTimeInMillis());

        return query.loadHistory(startDate, HistoryQuery.PeriodType.WEEKLY)
                .map(new WeeklyGrouper(startDate))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
    * Option-related functionality
    * */
    public static HistoryCardOption loadSavedOption() {
        int optionId = VelratoAppBase.prefs.getInt("history_card_option", 0);
        try {
            // The stored number is used as an ordinal index. The default 0 gives OPTION_7_DAYS,
            // and an out-of-range value throws and falls back to OPTION_7_DAYS.
            return HistoryCardOption.values()[optionId];
        } catch (Exception e) {
            return HistoryCardOption.OPTION_7_DAYS;
        }
    }

    public static void saveOption(HistoryCardOption option) {
        // Stores the option's id, which loadSavedOption reads back as an ordinal, so each id must
        // equal its constant's position.
        VelratoAppBase.prefs.setInt("history_card_option", option.getId());
    }

    /**
    * These grouper classes map the loaded entries onto every day / week of the period, adding empty entries where nothing was loaded.
    * */
    final class DailyGrouper implements Func1 {

        private Timestamp startDate;

        public DailyGrouper(Timestamp startDate) {
            this.startDate = startDate;
        }

        @Override
        public final Object call(Object loadedValuesObj) {
            List<HistoryEntry> values = (List<HistoryEntry>) loadedValuesObj;
            List<HistoryEntry> mergedValues = new ArrayList<>();

            // iterate all the days from the start date up to today
            Calendar calendar = Timestamp.toCalendar(startDate);
            // Starts at the start date and steps one day until past the end of today, so a start
            // six days back gives seven iterations.
            while (!Timestamp.fromMillis(calendar.getTimeInMillis()).isAfter(Timestamp.now().endOfDay())) {
                boolean found = false;
                Timestamp mDate = Timestamp.fromMillis(calendar.getTimeInMillis());

                // The first loaded entry on the same day wins. A day without one gets a zero-kcal
                // entry with no end date.
                for (HistoryEntry loadedEntry : values) {
                    if (loadedEntry.startDate.isSameDay(mDate)) {
                        mergedValues.add(loadedEntry);

                        found = true;
                        break;
                    }
                }

                if (!found) {
                    mergedValues.add(new HistoryEntry(mDate, 0, null));
                }

                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            return mergedValues;
        }
    }
    final class WeeklyGrouper implements Func1 {

        private Timestamp startDate;

        public WeeklyGrouper(Timestamp startDate) {
            this.startDate = startDate;
        }

        @Override
        public final Object call(Object loadedValuesObj) {
            List<HistoryEntry> values = (List<HistoryEntry>)loadedValuesObj;
            List<HistoryEntry> mergedValues = new ArrayList<>();

            // iterate all the weeks from the start date up to today
            Calendar calendar = Timestamp.toCalendar(startDate);
            // Steps a week at a time from the start date until past the end of today, which gives
            // four iterations for loadLastFourWeeks.
            while (!Timestamp.fromMillis(calendar.getTimeInMillis()).isAfter(Timestamp.now().endOfDay())) {
                boolean found = false;
                Timestamp mDate = Timestamp.fromMillis(calendar.getTimeInMillis());

                for (HistoryEntry loadedEntry : values) {
                    Timestamp mEntryDate = loadedEntry.startDate;

                    boolean yearsMatch = Timestamp.getYear(mDate) == Timestamp.getYear(mEntryDate);
                    boolean weeksMatch = Timestamp.getWeekOfYear(mDate) == Timestamp.getWeekOfYear(mEntryDate);

                    // the year + the week must match, only then are we in the same week!
                    if (yearsMatch && weeksMatch) {
                        if (!found) {
                            loadedEntry.startDate = loadedEntry.startDate.startOfWeek();
                            loadedEntry.endDate = loadedEntry.startDate.endOfWeek();
                            mergedValues.add(loadedEntry);
                            found = true;
                        } else {
                            HistoryEntry mHistoryEntry = mergedValues.get(mergedValues.size() - 1);
                            mHistoryEntry.kcalTotal = mHistoryEntry.kcalTotal + loadedEntry.kcalTotal;
                            mergedValues.set((mergedValues.size() - 1), mHistoryEntry);
                        }
                    }
                }

                if (!found) {
                    // A week with no loaded rows gets a zero-kcal entry spanning that week.
                    mergedValues.add(new HistoryEntry(mDate.startOfWeek(), 0, mDate.endOfWeek()));
                }

                calendar.add(Calendar.WEEK_OF_YEAR, 1);
            }

            return mergedValues;
        }
    }

    public enum HistoryCardOption {
        OPTION_7_DAYS(0),
        OPTION_4_WEEKS(1);

        private int mId;

        public final int getId() {
            return mId;
        }

        HistoryCardOption(int mId) {
            this.mId = mId;
        }
    }
}
