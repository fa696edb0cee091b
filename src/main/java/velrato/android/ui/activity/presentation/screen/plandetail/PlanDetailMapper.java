/*
 * Turns a plan definition and its ordered workout items into the content of the plan detail
 * screen. PlanDetailCombiner is an RxJava Func2 whose call counts distinct day ids as weeks and
 * weighs muscle groups. It then builds a PlanHeaderItem from the plan and the header dependencies,
 * appends the workouts, with numbered week separators when there is more than one week, and groups
 * the list through ActivityItemGrouper. The result is wrapped in PlanDetailContent. The mapper's
 * headerMapper and linkedActivitiesGrouper fields, and both fields of HeaderDependencies, must be
 * set before call runs, or it throws an uninitialized-property exception.
 */
package velrato.android.ui.activity.presentation.screen.plandetail;

import android.text.TextUtils;

import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.model.plandefinition.Difficulty;
import velrato.android.common.structure.domain.model.plandefinition.Goal;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItemGrouper;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

public final class PlanDetailMapper {
    /**
     * Source of the duration formatter and resource provider for the header; call checks it before
     * any header text is built.
     */
    public HeaderDependencies headerMapper;
    /**
     * Only checked for null in call; the grouping itself goes through the static
     * ActivityItemGrouper.group.
     */
    public ActivityItemGrouper linkedActivitiesGrouper;
    public PlanDefinitionQueries planRepository;
    public PlanWorkoutLoader workoutsLoader;

    /**
     * Inner, not static, so call can read the enclosing mapper's fields; an instance can only be
     * created through a PlanDetailMapper.
     */
    public final class PlanDetailCombiner implements rx.functions.Func2 {

        // Primary muscle groups count twice, secondary ones once.
        private static HashMap<String, Integer> countMuscleGroupOccurrences(List<PlanActivityListItem> list) {
            // Example: a workout with primary [a] and secondary [a, b], then one with primary [b],
            // gives a=3 and b=3. Keys found in no workout are absent, so an empty list yields an
            // empty map.
            HashMap<String, Integer> hashMap = new HashMap<>();
            for (PlanActivityListItem planWorkout : list) {
                Iterable<String> primaryMuscleGroupKeys = planWorkout.getPrimaryMuscleKeys();
                Intrinsics.checkExpressionValueIsNotNull((Object) primaryMuscleGroupKeys, "it.primaryMuscleGroupKeys");
                for (String muscleGroupKey : primaryMuscleGroupKeys) {
                    Map map = hashMap;
                    Intrinsics.checkExpressionValueIsNotNull((Object) muscleGroupKey, "it");
                    Integer num = hashMap.get(muscleGroupKey);
                    map.put(muscleGroupKey, Integer.valueOf((num != null ? num.intValue() : 0) + 2));
                }
                Iterable<String> secondaryMuscleGroupKeys = planWorkout.getSecondaryMuscleKeys();
                Intrinsics.checkExpressionValueIsNotNull((Object) secondaryMuscleGroupKeys, "it.secondaryMuscleGroupKeys");
                for (String muscleGroupKey : secondaryMuscleGroupKeys) {
                    Map map = hashMap;
                    Intrinsics.checkExpressionValueIsNotNull((Object) muscleGroupKey, "it");
                    Integer num = hashMap.get(muscleGroupKey);
                    map.put(muscleGroupKey, Integer.valueOf((num != null ? num.intValue() : 0) + 1));
                }
            }
            return hashMap;
        }

        // Inserts a numbered separator before each new week.
        private static List<ListItem> withWeekSeparators(List<? extends PlanActivityListItem> list) {
            // A separator is added whenever the day id differs from the previous item's, so this
            // relies on equal day ids being adjacent. previousDayId starts at -1, so the first
            // item gets separator 1 unless its own day id is -1. Example: day ids 3, 3, 7 give
            // [week 1, w, w, week 2, w].
            ArrayList arrayList = new ArrayList();
            int i = 1;
            int previousDayId = -1;
            for (PlanActivityListItem planWorkout : list) {
                if (planWorkout.getDayId() != previousDayId) {
                    arrayList.add(new WeekSeparatorItem(i));
                    i++;
                }
                arrayList.add(planWorkout);
                previousDayId = planWorkout.getDayId();
            }
            return arrayList;
        }

        /**
         * Counts distinct day ids regardless of order, so it matches the number of separators only
         * when equal day ids are adjacent; an empty list gives 0.
         */
        private static int countWeeks(List<? extends PlanActivityListItem> list) {
            HashSet hashSet = new HashSet();
            for (PlanActivityListItem planWorkout : list) {
                hashSet.add(new Integer(planWorkout.getDayId()));
            }
            return hashSet.size();
        }

        /**
         * Receives the plan definition and its workout items in loader order, and returns a
         * PlanDetailContent whose list always begins with the header item.
         */
        @Override
        public final Object call(Object obj, Object activityItems) {
            PlanDefinition planDefinition = (PlanDefinition) obj;
            List list = (List) activityItems;
            Intrinsics.checkParameterIsNotNull(planDefinition, "planDefinition");
            Intrinsics.checkParameterIsNotNull(list, "activityItems");
            ArrayList arrayList = new ArrayList();
            // weekCount decides both the extra line in the duration text and whether week
            // separators are inserted.
            int weekCount = countWeeks(list);
            HashMap<String, Integer> muscleGroupOccurrences = countMuscleGroupOccurrences(list);
            HeaderDependencies header = PlanDetailMapper.this.headerMapper;
            if (header == null) {
                Intrinsics.throwUninitializedPropertyAccessException("headerItemMapper");
            }
            Intrinsics.checkParameterIsNotNull(planDefinition, "planDefinition");
            Intrinsics.checkParameterIsNotNull(muscleGroupOccurrences, "muscleGroupOccurences");
            Long templateId = planDefinition.getTemplateId();
            // The plan's duration is read as seconds.
            TimeSpan timeSpan = new TimeSpan(planDefinition.getDuration(), TimeUnit.SECONDS);
            int totalMinutes = timeSpan.getTotalMinutes();
            // Durations above 15 minutes are rounded up to a multiple of 5 minutes.
            if (totalMinutes > 15) {
                // Example: 47 minutes leaves remainder 2, so 45 + 5 = 50 minutes; 45 stays 45. A
                // plan of 15 minutes or less keeps its original seconds-based span.
                int i = totalMinutes % 5;
                timeSpan = new TimeSpan((long) ((totalMinutes - i) + (i == 0 ? 0 : 5)), TimeUnit.MINUTES);
            }
            DurationFormatter durationFormatter = header.durationFormatter;
            if (durationFormatter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("durationFormatter");
            }
            // The duration is rendered in minutes.
            String formatDurationUnit = durationFormatter.formatDurationUnit(timeSpan, TimeUnit.MINUTES);
            // For plans with more than one week, a second line is appended: the distributed-over
            // string, a space, then the per-week resource text formatted with weekCount.
            if (weekCount > 1) {
                StringBuilder append = new StringBuilder().append(formatDurationUnit);
                Object[] objArr = new Object[2];
                ResourceProvider resourceProvider = header.resourceRetriever;
                if (resourceProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                objArr[0] = resourceProvider.getString(R.string.workout_duration_distributed_over);
                resourceProvider = header.resourceRetriever;
                if (resourceProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                objArr[1] = resourceProvider.getFormattedInt(R.string.workouts_per_week, weekCount);
                String format = String.format("\n%s %s", Arrays.copyOf(objArr, 2));
                Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(format, *args)");
                formatDurationUnit = append.append(format).toString();
            }
            Intrinsics.checkExpressionValueIsNotNull((Object) formatDurationUnit, "durationText");
            String description = planDefinition.getDescription();
            Intrinsics.checkExpressionValueIsNotNull((Object) description, "planDefinition.description");
            Difficulty difficulty = planDefinition.getDifficulty();
            Intrinsics.checkExpressionValueIsNotNull((Object) difficulty, "planDefinition.difficulty");
            Goal goal = planDefinition.getGoal();
            Intrinsics.checkExpressionValueIsNotNull((Object) goal, "planDefinition.goal");
            String categories = planDefinition.getCategories();
            // A null or empty categories value is replaced by the no-equipment string, so the
            // header always receives equipment text.
            if (TextUtils.isEmpty(categories)) {
                ResourceProvider resourceProvider = header.resourceRetriever;
                if (resourceProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                categories = resourceProvider.getString(R.string.workouts_no_equipment);
                Intrinsics.checkExpressionValueIsNotNull((Object) categories, "resourceRetriever.getStr…ng.workouts_no_equipment)");
            } else if (categories == null) {
                Intrinsics.throwNpe();
            }
            // The header goes in first, ahead of every separator and workout.
            arrayList.add(new PlanHeaderItem(templateId, formatDurationUnit, description, difficulty, goal, categories, muscleGroupOccurrences));
            // A single-week plan, or an empty workout list where weekCount is 0, gets its workouts
            // without any separators.
            if (weekCount > 1) {
                arrayList.addAll(withWeekSeparators(list));
            } else {
                arrayList.addAll(list);
            }
            if (PlanDetailMapper.this.linkedActivitiesGrouper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("linkedActivitiesListItemGrouper");
            }
            // Header, separators and workouts are passed to ActivityItemGrouper.group with
            // ListWrapper, which turns each list it is handed into a LinkedActivityGroup.
            return new PlanDetailContent(planDefinition, weekCount, ActivityItemGrouper.group(arrayList, (Function1) ListWrapper.instance));
        }

        /**
         * Stateless one-argument function, so one shared instance is enough; super(1) declares its
         * arity to the Kotlin Lambda base.
         */
        static final class ListWrapper extends Lambda implements Function1 {
            public static final ListWrapper instance = new ListWrapper();

            ListWrapper() {
                super(1);
            }

            /**
             * Wraps the given list of items in a LinkedActivityGroup; a null list throws.
             */
            @Override
            public final Object invoke(Object obj) {
                List list = (List) obj;
                Intrinsics.checkParameterIsNotNull(list, "it");
                return new LinkedActivityGroup(list);
            }
        }
    }

    /**
     * Result of call: the plan, the grouped list items, the plan name and whether the plan spans
     * several weeks.
     */
    public static final class PlanDetailContent {
        public final PlanDefinition planDefinition;
        public final boolean hasMultipleWeeks;
        public final List<ListItem> listItems;
        /**
         * Kept private and only used to derive hasMultipleWeeks.
         */
        private final int weekCount;
        public final String name;
        /**
         * Set when the plan was opened from the activity calendar; scheduling then goes back to
         * the calendar rather than to the diary.
         */
        public boolean openedFromCalendar;

        /**
         * name is taken from the plan definition here and must not be null. hasMultipleWeeks is
         * true only when call counted more than one distinct day id. openedFromCalendar is not set
         * here and starts false.
         */
        public PlanDetailContent(PlanDefinition planDefinition, int i, List<ListItem> list) {
            Intrinsics.checkParameterIsNotNull(planDefinition, "planDefinition");
            Intrinsics.checkParameterIsNotNull(list, "listItems");
            this.planDefinition = planDefinition;
            this.weekCount = i;
            this.listItems = list;
            String name = this.planDefinition.getName();
            Intrinsics.checkExpressionValueIsNotNull((Object) name, "planDefinition.name");
            this.name = name;
            this.hasMultipleWeeks = this.weekCount > 1;
        }
    }
}
