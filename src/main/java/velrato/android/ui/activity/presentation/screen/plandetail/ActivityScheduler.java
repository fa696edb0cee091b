/*
 * Creates a plan instance for a plan definition and fills it with dated workouts. The date range
 * runs from the start of day of from to the start of day of till. The chain runs on subscription.
 * It saves the instance, then reads the plan's distinct workout day ids. It then walks each date
 * in the range and gives every date whose weekday is selected the next day id in turn. For each
 * such date it asks ExerciseSetProvider for that day's exercises. The per-date lists are zipped,
 * flattened in date order and handed to ListLoader, whose result is the returned Single. The four
 * fields are shared injected state; those checked here throw when unset.
 */
package velrato.android.ui.activity.presentation.screen.plandetail;

import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.write.ListLoader;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceWriter;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activity.factory.ExerciseSetProvider;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.model.user2.UserWeight;
import velrato.android.common.structure.data.RxUtils;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class ActivityScheduler {
    public ActInstRxQueries actInstRxQueries;
    public ExerciseSetProvider activityFactory;
    public PlanInstanceWriter planInstanceDataMapper;
    public PlanDefinitionQueries planDefinitionRepository;

    /**
     * selectedDays holds Calendar.DAY_OF_WEEK values (1 to 7), so a day outside that range never
     * matches. Both bounds are cut to the start of day so that the inclusive loop compares whole
     * days. The end date gets a workout when its weekday is selected.
     */
    public final Single<Integer> schedule(final PlanDefinition planDefinition, Timestamp from, Timestamp till, final Set<Integer> selectedDays, final UserWeight userWeight) {
        Intrinsics.checkParameterIsNotNull(planDefinition, "planDefinition");
        Intrinsics.checkParameterIsNotNull(from, "from");
        Intrinsics.checkParameterIsNotNull(till, "till");
        Intrinsics.checkParameterIsNotNull(selectedDays, "selectedDays");
        Intrinsics.checkParameterIsNotNull(userWeight, "userWeight");
        final Timestamp startDate = from.startOfDay();
        final Timestamp endDate = till.startOfDay();
        Intrinsics.checkExpressionValueIsNotNull(startDate, "startDate");
        Intrinsics.checkExpressionValueIsNotNull(endDate, "endDate");
        // The seed value 0 is ignored; it only defers every step until a subscriber arrives.
        Single result = Single.just(Integer.valueOf(0)).flatMap((rx.functions.Func1) new rx.functions.Func1() {
            @Override
            public final Object call(Object obj) {
                long userId = userWeight.userId;
                // The new instance takes the plan definition's id and template id, the normalised
                // dates, and the user id cast to int.
                final PlanInstance planInstance = new PlanInstance(null, null, planDefinition.getId(), planDefinition.getTemplateId(), startDate, endDate, (int) userId, false, true);
                if (ActivityScheduler.this.planInstanceDataMapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planInstanceDataMapper");
                }
                // The save's own result is dropped and the in-memory planInstance is passed on to
                // the next step.
                Single inserted = PlanInstanceWriter.save(planInstance).map((rx.functions.Func1) new rx.functions.Func1() {
                    @Override
                    public final Object call(Object value) {
                        return planInstance;
                    }
                });
                Intrinsics.checkExpressionValueIsNotNull(inserted, "planInstanceDataMapper.i\u2026    .map { planInstance }");
                return inserted;
            }
        }).flatMap((rx.functions.Func1) new rx.functions.Func1() {
            @Override
            public final Object call(Object obj) {
                final PlanInstance planInstance = (PlanInstance) obj;
                Intrinsics.checkExpressionValueIsNotNull(planInstance, "planInstance");
                // Selected weekdays, ordered starting at the locale's first day of the week
                final ArrayList weekDays = new ArrayList<>(7);
                Calendar calendar = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
                int firstDayOfWeek = calendar.getFirstDayOfWeek();
                for (int i = 0; i <= 6; i++) {
                    // The modulo wraps the weekday numbers. With firstDayOfWeek 2, i=0 gives
                    // (0+2-1)%7+1 = 2 and i=5 gives 7. i=6 gives 7%7+1 = 1, so the order is 2..7
                    // then 1.
                    int weekDay = (i + firstDayOfWeek - 1) % 7 + 1;
                    if (selectedDays.contains(weekDay)) {
                        weekDays.add(Integer.valueOf(weekDay));
                    }
                }
                if (ActivityScheduler.this.planDefinitionRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRepository");
                }
                Long localId = planDefinition.getId();
                // The plan definition must already have a local id; a null id throws here before
                // any query runs.
                if (localId == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(localId, "planDefinition.localId!!");
                long planDefinitionLocalId = localId;
                // Rows with a null timestamp and deleted = 0 are this plan's undated activity
                // entries. Grouping by day id leaves one row per workout day, so each day id
                // appears once in dayIds.
                QueryBuilder query = new QueryBuilder()
                        .select(new String[]{ActInstTable.getDayIdColumn()})
                        .from(new String[]{ActInstTable.getTableName()})
                        .where(ActInstTable.getPlanDefinitionLocalIdColumn()).equalTo(Long.valueOf(planDefinitionLocalId))
                        .and(ActInstTable.getTimestampColumn());
                Intrinsics.checkExpressionValueIsNotNull(query, "SqlQueryBuilder()\n      \u2026(ActivityTable.TIMESTAMP)");
                QueryBuilder.BuiltQuery dayIdQuery = query.isNull()
                        .and(ActInstTable.getDeletedColumn()).equalTo(Integer.valueOf(0))
                        .groupBy(new String[]{ActInstTable.getDayIdColumn()}).build();
                Single dayIdsSingle = new SqlObjectQuery(dayIdQuery).execute().map((rx.functions.Func1) PlanDefinitionQueries.IdListMapper.INSTANCE);
                Intrinsics.checkExpressionValueIsNotNull(dayIdsSingle, "SelectDatabaseOperation(\u2026 dayIds\n                }");
                Single scheduled = dayIdsSingle.flatMap((rx.functions.Func1) new rx.functions.Func1() {
                    @Override
                    public final Object call(Object value) {
                        List dayIds = (List) value;
                        Intrinsics.checkExpressionValueIsNotNull(dayIds, "dayIds");
                        // With no day ids, or no selected weekday, the loop does not run and the
                        // result is an empty list.
                        int workoutDayCount = dayIds.size();
                        ArrayList exerciseSingles = new ArrayList<>();
                        Timestamp currentDate = startDate;
                        // Index into dayIds that wraps to 0 after the last id. For example, with 3
                        // day ids and Mon/Wed/Fri selected over two weeks, the days get
                        // 0,1,2,0,1,2.
                        int workoutDay = 0;
                        // Assign the plan's workout days round-robin to the selected weekdays
                        while (!currentDate.isAfter(endDate) && workoutDayCount != 0 && weekDays.size() > 0) {
                            // DAY_OF_WEEK has the same 1 to 7 numbering as the selected days.
                            int dayOfWeek = currentDate.toCalendar().get(Calendar.DAY_OF_WEEK);
                            if (weekDays.contains(dayOfWeek)) {
                                // LENGTH_MEDIUM gives the abbreviated weekday name (e.g. "Mon")
                                // for the log line.
                                String weekDay = DateUtils.getDayOfWeekString(dayOfWeek, DateUtils.LENGTH_MEDIUM);
                                Logger.log("scheduleWorkout: " + startDate.getFormattedString() + ", workoutday=" + workoutDay
                                        + ", weekday=" + weekDay);
                                // The day id at the current position of the rotation; unselected
                                // dates do not move the rotation.
                                int dayId = ((Number) dayIds.get(workoutDay)).intValue();
                                if (ActivityScheduler.this.activityFactory == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("activityFactory");
                                }
                                Long planDefinitionId = planDefinition.getId();
                                if (planDefinitionId == null) {
                                    Intrinsics.throwNpe();
                                }
                                Intrinsics.checkExpressionValueIsNotNull(planDefinitionId, "planDefinition.localId!!");
                                // The Single is only collected here. Its work runs when the zip
                                // below subscribes to it.
                                Single<List<Exercise>> exercises = ExerciseSetProvider.createForDay(planDefinitionId.longValue(),
                                        dayId, planInstance.getLocalId(), currentDate, userWeight);
                                workoutDay = (workoutDay + 1) % workoutDayCount;
                                exerciseSingles.add(exercises);
                            }
                            // Each pass moves one day ahead, whether or not the date was
                            // scheduled, so the loop ends after the end date.
                            Calendar nextDay = currentDate.toCalendar();
                            // The date moves ahead one
                            // calendar day and rolls over month and year ends.
                            nextDay.add(Calendar.DAY_OF_YEAR, 1);
                            Intrinsics.checkExpressionValueIsNotNull(nextDay, "nextDay");
                            currentDate = Timestamp.fromMillis(nextDay.getTimeInMillis());
                            Intrinsics.checkExpressionValueIsNotNull(currentDate, "Timestamp.fromMillis(nextDay.timeInMillis)");
                        }
                        // An empty list is emitted directly instead of zipping zero sources.
                        Single single = Single.just((List) new ArrayList());
                        if (!exerciseSingles.isEmpty()) {
                            // The zip emits once every per-date Single has emitted, and its
                            // results come in list order, that is date order. DayListFlattener
                            // then joins the per-date lists into one list.
                            single = Single.zip((List) exerciseSingles, new rx.functions.FuncN() {
                                @Override
                                public Object call(Object... results) {
                                    return java.util.Arrays.asList(results);
                                }
                            }).map((rx.functions.Func1) DayListFlattener.INSTANCE);
                        }
                        Intrinsics.checkExpressionValueIsNotNull(single, "single");
                        return single;
                    }
                });
                Intrinsics.checkExpressionValueIsNotNull(scheduled, "planDefinitionRepository\u2026    )\n\n                })");
                return scheduled;
            }
        }).flatMap((rx.functions.Func1) new ListLoader());
        Intrinsics.checkExpressionValueIsNotNull(result, "Single.just(0)\n\n        \u2026InsertActivitiesAction())");
        return result;
    }
}
