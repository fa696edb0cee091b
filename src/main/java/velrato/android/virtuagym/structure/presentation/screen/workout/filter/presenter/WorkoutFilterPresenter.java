/*
 * Fills the workout filter screen when a view is attached. attachView takes the current
 * WorkoutFilter from the view and starts three independent queries. The first counts plans per
 * difficulty, the second counts plans per goal in name order, and the third is a raw plan query
 * whose equipment column becomes selectable items. Each result is pushed back to the view through
 * its setters, and every subscription goes into one CompositeSubscription. The dependency fields
 * are public and read without null checks, so they must be assigned before attachView runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.presenter;

import android.database.Cursor;
import android.text.TextUtils;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.query.RawSqlQuery;
import velrato.android.common.structure.data.r.WorkoutFilter;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.db.plan.PlanQuery;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.plandefinition.Difficulty;
import velrato.android.common.structure.domain.model.plandefinition.Goal;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.data.Func1Adapter;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.data.WorkoutFilterInteractor;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.data.WorkoutFilterItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.data.WorkoutFilterTable;
import velrato.android.virtuagym.structure.presentation.screen.workout.filter.view.WorkoutFilterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import kotlin.Unit;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

import rx.Subscription;
import rx.functions.Action1;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

public final class WorkoutFilterPresenter {
    /**
     * Difficulties and goals that have at least one plan, in the order shown to the view. Each
     * list is replaced whole when its count query completes.
     */
    public List<Difficulty> selectedDifficulties;
    public List<Goal> selectedGoals;
    /**
     * Goals sorted by their localized names. buildGoalCounts builds this list lazily and then
     * reuses it, and the goal callback walks it in the same order as the count results.
     */
    List<Goal> goalOrdered;
    public ResourceProvider resourceRetriever;
    public WorkoutFilterView view;
    public WorkoutFilterTable workoutFilterEquipmentItemRepository;
    public ClubFeatures clubFeatures;
    public WorkoutFilterInteractor interactor;
    /**
     * Equipment items from the last non-empty query result; empty until then.
     */
    public List<WorkoutFilterItem> items;
    public final CompositeSubscription subscriptions;
    public WorkoutFilter workoutFilter;

    public final ResourceProvider getResourceRetriever() {
        return this.resourceRetriever;
    }

    /**
     * Static accessor the anonymous callbacks use to reach the view. It reads the field when the
     * callback runs, not when the subscription is made.
     */
    public static final WorkoutFilterView getView(WorkoutFilterPresenter workoutFilterPresenter) {
        return workoutFilterPresenter.view;
    }

    public final void attachView(WorkoutFilterView workoutFilterView) {
        this.view = workoutFilterView;
        this.workoutFilter = workoutFilterView.getSelection();
        ClubFeatures clubFeatures = this.clubFeatures;
        // applyFilters is called when the user has created at least one workout or the club allows
        // plan creation.
        if (this.workoutFilter.workoutCreatedByMeCount > 0 || clubFeatures.isPlanCreationEnabled()) {
            this.view.applyFilters();
        }
        boolean showOnlyCreatedByMe = this.workoutFilter.showOnlyCreatedByMe;
        // The value passed depends only on showOnlyCreatedByMe: 1 when it is set, 0 otherwise.
        this.view.setMinDuration(showOnlyCreatedByMe ? 1 : 0);

        Difficulty[] values = Difficulty.values();
        // One count query per Difficulty constant, added in declaration order. The callback below
        // reads the zipped results by the same index, so this order must match
        // Difficulty.values().
        Collection difficultyCounts = new ArrayList(values.length);
        for (Difficulty difficulty : values) {
            difficultyCounts.add(RxUtils.applySchedulers(this.interactor.planDefinitionRepository.getCount(new WorkoutFilter(null, false, difficulty, null, null, 59), Integer.valueOf(1))));
        }
        Subscription difficultySubscription = RxUtils.subscribe(RxUtils.zip((List) difficultyCounts), new Function1() {
            @Override
            public Object invoke(Object obj) {
                List list = (List) obj;
                WorkoutFilterPresenter workoutFilterPresenter = WorkoutFilterPresenter.this;
                List<Difficulty> availableDifficulties = new ArrayList<>();
                Difficulty selectedDifficulty = workoutFilterPresenter.workoutFilter.difficulty;
                int index = 0;
                // selectedPosition is 1-based within the available list, and 0 when the filter has
                // no difficulty or its difficulty has no plans. Example: with counts [3, 0, 5] and
                // the third difficulty selected, the available list has two entries and the
                // position is 2.
                int selectedPosition = 0;
                for (Difficulty difficulty : Difficulty.values()) {
                    Number number = (Number) list.get(index);
                    if (number.intValue() > 0) {
                        availableDifficulties.add(difficulty);
                        if (selectedDifficulty != null && selectedDifficulty == difficulty) {
                            selectedPosition = availableDifficulties.size();
                        }
                    }
                    index++;
                }
                workoutFilterPresenter.selectedDifficulties = availableDifficulties;
                WorkoutFilterPresenter.getView(workoutFilterPresenter).setDifficulties(availableDifficulties);
                // The 1-based position computed above is what setMaxDuration receives.
                WorkoutFilterPresenter.getView(workoutFilterPresenter).setMaxDuration(selectedPosition);
                return Unit.INSTANCE;
            }
        });
        this.subscriptions.add(difficultySubscription);

        // Goal counts are built in goalOrdered order, and the callback iterates goalOrdered with
        // the same index.
        Subscription goalSubscription = RxUtils.subscribe(RxUtils.zip(buildGoalCounts()), new Function1() {
            @Override
            public Object invoke(Object obj) {
                List list = (List) obj;
                WorkoutFilterPresenter workoutFilterPresenter = WorkoutFilterPresenter.this;
                List<Goal> availableGoals = new ArrayList<>();
                Goal selectedGoal = workoutFilterPresenter.workoutFilter.goal;
                int index = 0;
                int selectedPosition = 0;
                for (Goal goal : workoutFilterPresenter.goalOrdered) {
                    Number number = (Number) list.get(index);
                    if (number.intValue() > 0) {
                        availableGoals.add(goal);
                        if (selectedGoal != null && selectedGoal == goal) {
                            selectedPosition = availableGoals.size();
                        }
                    }
                    index++;
                }
                workoutFilterPresenter.selectedGoals = availableGoals;
                WorkoutFilterPresenter.getView(workoutFilterPresenter).setGoals(availableGoals);
                // As with difficulties, setSortOrder receives the 1-based position of the selected
                // goal, or 0.
                WorkoutFilterPresenter.getView(workoutFilterPresenter).setSortOrder(selectedPosition);
                return Unit.INSTANCE;
            }
        });
        this.subscriptions.add(goalSubscription);

        // Equipment names the current filter excludes. The set is captured here and used to
        // preselect items when the query returns.
        final Set<String> set = this.workoutFilter.excludedEquipmentNames;
        WorkoutFilterTable workoutFilterTable = this.workoutFilterEquipmentItemRepository;
        // Workout types for the equipment query: user-created plans always, club and platform
        // plans only when the club features enable them. The LinkedHashSet keeps insertion order
        // and ignores duplicates.
        Set<PlanQuery.WorkoutType> linkedHashSet = new LinkedHashSet<>();
        linkedHashSet.add(PlanQuery.WorkoutType.CREATED_BY_USER);
        ClubFeatures clubFeatures2 = workoutFilterTable.clubFeatures;
        if (clubFeatures2.isClubPlansEnabled()) {
            linkedHashSet.add(PlanQuery.WorkoutType.CLUB);
        }
        clubFeatures2 = workoutFilterTable.clubFeatures;
        if (clubFeatures2.isPlatformPlansEnabled()) {
            linkedHashSet.add(PlanQuery.WorkoutType.PLATFORM);
        }
        String buildSql = new PlanQuery(PlanQuery.ResultType.PLAN_DEFINITION).setWorkoutTypes(linkedHashSet).buildSql();
        Single<Cursor> cursors = new RawSqlQuery(buildSql).execute();
        // Joins the comma-separated equipment of all plans and turns the distinct, sorted names into filter items
        Function1 mapToItems = new Function1() {
            @Override
            public Object invoke(Object obj) {
                Cursor cursor = (Cursor) obj;
                TreeSet<String> treeSet = new TreeSet<>();
                String str = "";
                // Non-empty equipment strings from all rows are joined with ", " so that one split
                // handles them together. Example: rows "Mat, Rope", "" and "Mat" give "Mat, Rope,
                // Mat", which the TreeSet reduces to Mat and Rope in sorted order.
                while (cursor.moveToNext()) {
                    String equipmentString = CursorReader.getString(cursor, PlanTable.getEquipmentColumn());
                    if (!TextUtils.isEmpty(equipmentString)) {
                        if (TextUtils.isEmpty(str)) {
                            str = equipmentString;
                        } else {
                            str = str + ", " + equipmentString;
                        }
                    }
                }
                // Splitting an empty string yields one empty token, so the length check leaves the
                // set empty when no plan lists any equipment.
                for (String equipment : new Regex(", ").split(str, 0)) {
                    if (equipment.length() > 0) {
                        treeSet.add(equipment);
                    }
                }
                List<WorkoutFilterItem> arrayList = new ArrayList<>(treeSet.size());
                for (String equipment : treeSet) {
                    arrayList.add(new WorkoutFilterItem(equipment));
                }
                // The cursor is closed here, after all rows are read, because this map step is its
                // last user.
                cursor.close();
                return arrayList;
            }
        };
        // Func1Adapter lets the Kotlin function serve as the RxJava map step.
        Single equipmentItems = cursors.map(new Func1Adapter(mapToItems));
        Subscription equipmentSubscription = RxUtils.subscribeOnIoObserveMain(equipmentItems, new Action1() {
            @Override
            public void call(Object obj) {
                List list = (List) obj;
                // An empty result leaves items and the view untouched, so any equipment list shown
                // earlier stays.
                if (!list.isEmpty()) {
                    for (WorkoutFilterItem workoutFilterItem : (List<WorkoutFilterItem>) list) {
                        // An item is selected unless its name is in the excluded set, which
                        // overrides the default of true.
                        workoutFilterItem.selected = !set.contains(workoutFilterItem.name);
                    }
                    WorkoutFilterPresenter.this.items = list;
                    WorkoutFilterPresenter.getView(WorkoutFilterPresenter.this).clearFilters();
                    WorkoutFilterPresenter.getView(WorkoutFilterPresenter.this).setEquipment(list);
                }
            }
        });
        this.subscriptions.add(equipmentSubscription);
    }

    /**
     * Returns one count Single per goal, in goalOrdered order. On its first call it also builds
     * goalOrdered, which the goal callback in attachView relies on.
     */
    private List<Single<Integer>> buildGoalCounts() {
        Collection mutableList = new ArrayList();
        if (this.goalOrdered == null) {
            Comparator<Goal> goalNameComparator = new Comparator<Goal>() {
                @Override
                public final int compare(Goal goal, Goal goal2) {
                    // Goals are compared by their localized display strings, so the order follows
                    // the device language. compareValues ranks a null before any non-null value.
                    return ComparisonsKt.compareValues(getResourceRetriever().getString(goal.getNameResId()), getResourceRetriever().getString(goal2.getNameResId()));
                }
            };
            List<Goal> sortedGoals = new ArrayList<>(Arrays.asList(Goal.values()));
            Collections.sort(sortedGoals, goalNameComparator);
            this.goalOrdered = sortedGoals;
        }
        List<Goal> list = this.goalOrdered;
        for (Goal goal : list) {
            WorkoutFilterInteractor workoutFilterInteractor = this.interactor;
            PlanDefinitionQueries planDefinitionQueries = workoutFilterInteractor.planDefinitionRepository;
            mutableList.add(RxUtils.applySchedulers(planDefinitionQueries.getCount(new WorkoutFilter(null, false, null, goal, null, 55), Integer.valueOf(1))));
        }
        return (List) mutableList;
    }

    public WorkoutFilterPresenter() {
        this.items = new ArrayList<>();
        this.subscriptions = new CompositeSubscription();
        // The default filter only covers the time before attachView replaces it with the view's
        // selection.
        this.workoutFilter = new WorkoutFilter(null, false, null, null, null, 63);
    }
}
