/*
 * Each instance method follows the same steps. It asks setRepository for the next free order of a
 * diary day or plan day, loads the activity definitions through setDataSource, and builds each
 * activity with newExercise. loadDefinitions keeps the definitions in the caller's id order. For
 * diary activities, withCalories then sets the calories. The public fields are not set here, so
 * they must be filled before any instance method runs. createForDay is static and uses none of
 * them: it builds its own mapper and queries from ComponentHolder.component and copies template
 * rows instead of building activities from definitions.
 */
package velrato.android.common.structure.domain.model.activity.factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Single;
import rx.functions.Func3;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;
import velrato.android.common.structure.domain.model.user2.UserWeight;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.TimeSpan;

/**
 * Creates new activities (activity instances) with their sets: for a day of the user's diary, for a
 * workout day of a plan definition (a template, without a date), or for a plan instance from the
 * plan's templates. A new activity starts undone and dirty, with the sets the user did last time
 * for that activity, or else the activity definition's default sets, and the calories the user
 * would burn with them.
 */
public final class ExerciseSetProvider {
    /**
     * The rest value a default set gets when its definition has no rest for that set's index.
     */
    private static final int DEFAULT_REST = 30;

    /**
     * None of these fields are assigned in this class, and the instance methods use them directly,
     * so a missing one only fails when a method reaches it.
     */
    public ActivityDefinitionQuery setDataSource;
    public ActInstQueries setRepository;
    /**
     * The unit of the zero speed that newExercise gives an activity the user never did before.
     */
    public SpeedUnit defaultLoad;
    /**
     * The unit of the zero distance that newExercise gives an activity the user never did before.
     */
    public DistanceUnit defaultDistance;
    /**
     * The unit of the zero weight in every default set built by defaultSets.
     */
    public WeightUnit defaultWeight;
    /**
     * Supplies the current user's id and, in loadActivityDetails, the current weight.
     */
    public ProfileHelper clock;
    public CalorieCalculator workoutStore;

    /**
     * The activities of a plan instance for one date: a copy of each template activity of the plan
     * definition's workout day, dated, tied to the plan instance and owned by the weight's user, with
     * the calories for that weight.
     */
    public static Single<List<Exercise>> createForDay(long planDefinitionLocalId, int dayId, Long planInstanceLocalId,
                                                      Timestamp date, UserWeight userWeight) {
        // Because the method is static it cannot use the instance fields, so it builds its own
        // mapper and queries with units from the application component.
        ApplicationComponent component = ComponentHolder.component;
        ActivityMapper mapper = new ActivityMapper();
        mapper.energyUnit = component.getSpeedUnit();
        mapper.distanceUnit = component.getDistanceUnit();
        mapper.weightUnit = component.getWeightUnit();
        ActInstQueries templates = new ActInstQueries();
        templates.mapper = mapper;
        final ActivityDefinitionQuery definitions = new ActivityDefinitionQuery();
        definitions.converter = new ActivityDefinitionMapper();
        // Template rows are the plan definition's rows for this workout day that have no timestamp
        // and are not deleted. They are read in ord column order, and that order carries through
        // to the result list.
        QueryBuilder.BuiltQuery query = new QueryBuilder().select()
                .from(ActInstTable.getTableName())
                .where(ActInstTable.getPlanDefinitionLocalIdColumn()).equalTo(planDefinitionLocalId)
                .and(ActInstTable.getDayIdColumn()).equalTo(dayId)
                .and(ActInstTable.getTimestampColumn()).isNull()
                .and(ActInstTable.getDeletedColumn()).equalTo(0)
                .orderBy(ActInstTable.getOrdColumn())
                .build();
        return templates.queryAll(query).flatMap(templateList -> {
            List<Integer> definitionIds = new ArrayList<>();
            for (Exercise template : templateList) {
                // A template's position value is what the lookup below matches against each
                // definition's activityId, so these are the definitions to load.
                definitionIds.add((int) template.position);
            }
            // With no templates there is nothing to copy, so an empty list is returned without
            // querying the definitions.
            if (definitionIds.isEmpty()) {
                return Single.just(new ArrayList<Exercise>());
            }
            return definitions.loadActivityDefinitions(definitionIds).map(definitionList -> {
                // The map is keyed by activityId so each template finds its definition in one
                // lookup. If an id appears twice, the last definition wins.
                Map<Long, ActivityDefinition> byId = new HashMap<>();
                for (ActivityDefinition definition : definitionList) {
                    byId.put(definition.activityId, definition);
                }
                List<Exercise> exercises = new ArrayList<>();
                for (Exercise template : templateList) {
                    // Each copy is undone with 0 calories, dated to the given date, tied to the
                    // plan instance and owned by the weight's user. Its set list is a new list, so
                    // edits to it leave the template's list alone, though the set entries
                    // themselves are shared.
                    Exercise exercise = new Exercise(null, null, template.position, (int) userWeight.userId,
                            template.getLastReps(), template.weight, template.duration, false, 0, template.source,
                            template.device, planInstanceLocalId, null, planDefinitionLocalId, template.maxHeartRate,
                            dayId, template.count, date, Timestamp.now(), new ArrayList<>(template.sets),
                            template.measurement, template.note, null, template.label, template.origin, template.custom,
                            UUID.randomUUID().toString(), true, false);
                    ActivityDefinition definition = byId.get(template.position);
                    // A template whose definition did not load keeps 0 calories rather than
                    // failing the whole list.
                    if (definition != null) {
                        exercise.setTimer(CalorieCalculator.calculate(new ActivityDetails(exercise, definition), userWeight));
                    }
                    exercises.add(exercise);
                }
                return exercises;
            });
        });
    }

    /**
     * New activities of the given activity definitions for the weight's user on the day, placed after
     * the day's other activities in the order of the ids.
     */
    public final Single<List<ActivityDetails>> loadSetsByIds(UserWeight weight, List<Long> activityIds, Timestamp day) {
        // The next free order of the user's day is fetched first, then the definitions in the ids'
        // order, and each activity takes the following order. For example, three ids with a next
        // order of 5 get 5, 6 and 7. If the second id has no definition, it is skipped and the
        // other two get 5 and 6.
        return setRepository.getNextOrderForDay(weight.userId, day).flatMap(firstOrder ->
                loadDefinitions(activityIds).map(definitions -> {
                    List<ActivityDetails> activities = new ArrayList<>();
                    int order = firstOrder;
                    for (ActivityDefinition definition : definitions) {
                        // No latest activity is passed here, so every activity starts from its
                        // definition's default sets.
                        Exercise exercise = newExercise(definition, null, weight.userId, day, null, null, order++);
                        activities.add(withCalories(new ActivityDetails(exercise, definition), weight));
                    }
                    return activities;
                }));
    }

    /**
     * New template activities of the given activity definitions on a workout day of a plan
     * definition, placed after the day's other activities in the order of the ids.
     */
    public final Single<List<ActivityDetails>> createNewActivities(List<Long> activityIds, long planDefinitionLocalId, int dayId) {
        // The user id is read once, when the method is called, and not when the Single runs.
        final long userId = clock.getUserId();
        // Orders continue after the plan day's existing activities, just as loadSetsByIds does for
        // a diary day.
        return setRepository.getNextOrderForPlanDay(planDefinitionLocalId, dayId).flatMap(firstOrder ->
                loadDefinitions(activityIds).map(definitions -> {
                    List<ActivityDetails> activities = new ArrayList<>();
                    int order = firstOrder;
                    for (ActivityDefinition definition : definitions) {
                        // A null timestamp makes each activity a template of the plan day. No
                        // calories are calculated, so the calories slot stays 0.
                        Exercise exercise = newExercise(definition, null, userId, null, planDefinitionLocalId, dayId, order++);
                        activities.add(new ActivityDetails(exercise, definition));
                    }
                    return activities;
                }));
    }

    /**
     * A new activity of the activity definition for the current user on the date, after the day's
     * other activities, with the sets the user did last time for it.
     */
    public final Single<ActivityDetails> loadActivityDetails(long activityDefinitionId, Timestamp date) {
        final long userId = clock.getUserId();
        // zip emits only after all three queries succeed, and a failure in any of them fails the
        // whole Single. findLatestByActDef's value is passed on as latest, which newExercise
        // treats as a first time when it is null.
        return Single.zip(setDataSource.loadActivityDefinition(activityDefinitionId),
                setRepository.findLatestByActDef(userId, activityDefinitionId),
                setRepository.getNextOrderForDay(userId, date),
                (definition, latest, order) -> {
                    Exercise exercise = newExercise(definition, latest, userId, date, null, null, order);
                    // Calories use the weight returned by clock.getCurrentWeight() at the moment
                    // the three values arrive.
                    return withCalories(new ActivityDetails(exercise, definition), clock.getCurrentWeight());
                });
    }

    /**
     * Delegates unchanged, so both names give the same activity.
     */
    public final Single<ActivityDetails> loadSetsForDate(long activityDefinitionId, Timestamp date) {
        return loadActivityDetails(activityDefinitionId, date);
    }

    /**
     * The activity for another user (e.g. a coach's client): a copy owned by the weight's user, with
     * the calories for that weight.
     */
    public final Single<ActivityDetails> createActivityDetails(UserWeight weight, ActivityDetails activity) {
        // fromCallable defers the copy until subscription and repeats it on every subscription,
        // each time with a new UUID.
        return Single.fromCallable(() -> {
            Exercise source = activity.workout;
            // The copy starts undone-agnostic: it keeps the source's completed flag but starts
            // with 0 calories, a new set list and a fresh UUID. The definition object is shared
            // with the source activity.
            Exercise exercise = new Exercise(null, null, source.position, (int) weight.userId, source.getLastReps(),
                    source.weight, source.duration, source.completed, 0, source.source, source.device, null, null,
                    source.targetHeartRate, source.maxHeartRate, source.cadence, source.count, source.pace,
                    Timestamp.now(), new ArrayList<>(source.sets), source.measurement, source.note, source.description,
                    source.label, source.origin, source.custom, UUID.randomUUID().toString(), true, false);
            // Calories are recalculated for the given weight, so they may differ from the source
            // activity's calories.
            return withCalories(new ActivityDetails(exercise, activity.definition), weight);
        });
    }

    /**
     * A done activity for the current user, now, with the values given (e.g. read from a scanned
     * code), at the given position of the day.
     */
    public final Exercise create(long activityDefinitionId, TimeSpan duration, Integer calories, Speed speed, Distance distance,
                                 Integer position, List<SetEntry> sets, SetType setType, ActivityDefinition activityDefinition) {
        // One now value fills both time slots, so the two hold the same moment.
        Timestamp now = Timestamp.now();
        // A missing calories value becomes 0 and a missing position becomes 1. activityDefinition
        // must not be null because its rest after exercise is read. The activity is marked done,
        // and the sets list is stored as given, not copied.
        return new Exercise(null, null, activityDefinitionId, clock.getUserId(), activityDefinition.getRestAfterExercise(),
                null, duration, true, calories == null ? 0 : calories, speed, distance, null, null, null, null, null,
                position == null ? 1 : position, now, now, sets, setType, null, null, null, null, false,
                UUID.randomUUID().toString(), true, false);
    }

    /**
     * A copy of a plan definition's activity on another workout day of the given plan definition.
     */
    public final Exercise createCopy(Exercise activity, long planDefinitionLocalId, int dayId) {
        // Delegates to ExerciseSetCopier, the same code path that the static copier uses
        // elsewhere.
        return ExerciseSetCopier.copy(activity, planDefinitionLocalId, dayId);
    }

    /**
     * Combines the activity definition, the user's last activity of it (or null) and the next free
     * position of a plan definition's workout day into a new template activity of that day.
     */
    public final class SetsCombiner implements Func3<ActivityDefinition, Exercise, Integer, ActivityDetails> {
        /**
         * These are fixed per combiner, so one combiner only ever builds activities for one plan
         * day.
         */
        private final long planDefinitionLocalId;
        private final int dayId;

        public SetsCombiner(long planDefinitionLocalId, int dayId) {
            this.planDefinitionLocalId = planDefinitionLocalId;
            this.dayId = dayId;
        }

        @Override
        public ActivityDetails call(ActivityDefinition definition, Exercise latest, Integer order) {
            // As an inner class it reads the user id from the outer provider's clock on every
            // call. A null latest gives the definition's default sets, and no calories are
            // computed.
            Exercise exercise = newExercise(definition, latest, clock.getUserId(), null, planDefinitionLocalId, dayId, order);
            return new ActivityDetails(exercise, definition);
        }
    }

    /**
     * Loads the definitions and returns them in the caller's id order, not in the order the query
     * returns them.
     */
    private Single<List<ActivityDefinition>> loadDefinitions(List<Long> activityIds) {
        List<Integer> ids = new ArrayList<>();
        for (Long id : activityIds) {
            ids.add(id.intValue());
        }
        // An empty id list returns an empty list without running a query.
        if (ids.isEmpty()) {
            return Single.just(new ArrayList<>());
        }
        return setDataSource.loadActivityDefinitions(ids).map(definitions -> {
            // The map is keyed by activityId so the loop below can restore the caller's order.
            Map<Long, ActivityDefinition> byId = new HashMap<>();
            for (ActivityDefinition definition : definitions) {
                byId.put(definition.activityId, definition);
            }
            List<ActivityDefinition> ordered = new ArrayList<>();
            for (Long id : activityIds) {
                // An id whose definition was not loaded is dropped. A repeated id yields its
                // definition twice, so ids [7, 3, 7] give definitions 7, 3 and 7.
                if (byId.containsKey(id)) {
                    ordered.add(byId.get(id));
                }
            }
            return ordered;
        });
    }

    /**
     * Mutates the activity's own Exercise and returns the same object, so callers can build and
     * add it in one expression.
     */
    private static ActivityDetails withCalories(ActivityDetails activity, Weight weight) {
        activity.workout.setTimer(CalorieCalculator.calculate(activity, weight));
        return activity;
    }

    /**
     * A new undone activity of the definition: with the latest activity's values when the user did
     * it before, otherwise with the definition's default sets and zero speed and distance.
     */
    private Exercise newExercise(ActivityDefinition definition, Exercise latest, long userId, Timestamp timestamp,
                                 Long planDefinitionLocalId, Integer dayId, int order) {
        List<SetEntry> sets;
        SetType setType;
        TimeSpan duration;
        Speed speed;
        Distance distance;
        // With a latest activity, its set type, duration, speed and distance are reused, and its
        // sets are copied into a new list.
        if (latest != null) {
            sets = new ArrayList<>(latest.sets);
            setType = latest.measurement;
            duration = latest.duration;
            speed = latest.source;
            distance = latest.device;
        } else {
            sets = defaultSets(definition);
            setType = definition.setType;
            // A definition without a duration gives 0 seconds.
            duration = definition.duration != null ? definition.duration : new TimeSpan(0L, TimeUnit.SECONDS);
            speed = new Speed(0f, defaultLoad);
            distance = new Distance(0f, defaultDistance);
        }
        // Whatever the source of the values, the rest after the exercise comes from the
        // definition, the activity is undone with 0 calories, and it gets a fresh UUID. A null
        // timestamp makes it a plan day template, and a null plan definition id makes it a diary
        // activity.
        return new Exercise(null, null, definition.activityId, (int) userId, definition.getRestAfterExercise(), null,
                duration, false, 0, speed, distance, null, null, planDefinitionLocalId, null, dayId, order, timestamp,
                Timestamp.now(), sets, setType, null, null, null, null, false, UUID.randomUUID().toString(), true, false);
    }

    /**
     * The definition's sets: its repetitions (or seconds, for a timed activity), each with no weight
     * and the definition's rest after that set. A cardio activity has no sets.
     */
    private List<SetEntry> defaultSets(ActivityDefinition definition) {
        List<SetEntry> sets = new ArrayList<>();
        if (definition.isCardio()) {
            return sets;
        }
        // A definition measured in SECONDS takes its amounts from timeReps; any other takes them
        // from reps. There is one set per amount, so reps [12, 10, 8] give three sets.
        List<Integer> amounts = definition.setType == SetType.SECONDS ? definition.timeReps : definition.reps;
        for (int i = 0; i < amounts.size(); i++) {
            // Set i uses the definition's rest after set i when it has one, otherwise
            // DEFAULT_REST. For example, with only set 0 having a rest of 60, three sets get 60,
            // 30 and 30.
            int rest = definition.hasRestAfterSet(i) ? definition.getRestAfterSet(i) : DEFAULT_REST;
            sets.add(new SetEntry(amounts.get(i), new Weight(0f, defaultWeight), definition.setType, rest));
        }
        return sets;
    }
}
