/*
 * Data access for the workout editor: loads a plan definition with its activities, recomputes and
 * saves its duration and equipment, and marks activities as deleted, each step as an rx.Single.
 * Collaborators are public fields set from outside, and several are checked before use so that a
 * missing one is reported as an uninitialized property. The planDefinition field is set only
 * inside loadPlanDefinition's map step, so it stays null until that Single is subscribed and
 * succeeds. savePlanDefinition zips the duration and equipment lookups, writes the results onto
 * the plan, then saves its days. deleteActivities builds one find-then-mark pipeline per item and
 * zips them.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.converter.ModelConverter;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.plan.DurationQueries;
import velrato.android.common.structure.domain.db.plan.EquipmentQueries;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.common.structure.data.RxUtils;

import kotlin.jvm.internal.Intrinsics;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public final class WorkoutEditorInteractor {
    public ActInstRxQueries activityDataMapper;
    public PlanDefinitionDb planDefinitionDataMapper;
    public PlanDefinitionDb planDefinitionMapper;
    public PlanDefinitionQueries planRepository;
    public EquipmentQueries planDetailsRepository;
    public DurationQueries planDetailsMapper;
    public LinkedActivityQuery linkedActivityQuery;
    public ActInstQueries activityRepository;
    /**
     * The most recent plan emitted by loadPlanDefinition; it is null before the first successful
     * load.
     */
    public PlanDefinition planDefinition;

    /**
     * Zip combiner that writes the duration from the first source and the equipment and keys from
     * the second onto the captured plan. It changes that plan in place and returns the same
     * instance, so the argument order must match the order of the zip sources.
     */
    public static final class PlanDefinitionMerger<T1, T2, R> implements Func2<T1, T2, R> {
        final PlanDefinition planDefinition;

        public PlanDefinitionMerger(PlanDefinition planDefinition) {
            this.planDefinition = planDefinition;
        }

        @Override
        public final Object call(Object durationResult, Object equipmentResult) {
            TimeSpan duration = (TimeSpan) durationResult;
            EquipmentQueries.EquipmentResult categoriesAndKeys = (EquipmentQueries.EquipmentResult) equipmentResult;

            planDefinition.setCategories(categoriesAndKeys.equipment);
            planDefinition.setTags(categoriesAndKeys.equipmentKeys);
            planDefinition.setDuration(duration);

            return planDefinition;
        }
    }

    /**
     * Non-static so it can check the interactor's activityDataMapper field. It throws if that
     * field is unset, otherwise it returns the markAsDeleted Single for flatMap to subscribe to.
     */
    final class MarkActivityDeleted implements Func1 {
        public MarkActivityDeleted() {
        }

        @Override
        public final Object call(Object o) {
            Exercise activity = (Exercise) o;
            Intrinsics.checkParameterIsNotNull(activity, "activity");

            if (activityDataMapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityDataMapper");
            }

            rx.Single<Integer> markedObservable = ActInstRxQueries.markAsDeleted(activity);
            Intrinsics.checkExpressionValueIsNotNull(markedObservable, "activityDataMapper.markAsDeleted(activity)");
            return markedObservable;
        }
    }

    /**
     * Ignores its input and saves the days of the captured plan. In savePlanDefinition, the input
     * is that same plan after PlanDefinitionMerger has updated it.
     */
    public static final class PlanDefinitionSaveFunc<T, R> implements Func1 {
        final PlanDefinition planDefinition;
        final WorkoutEditorInteractor interactor;

        public PlanDefinitionSaveFunc(WorkoutEditorInteractor workoutEditorInteractor, PlanDefinition planDefinition) {
            this.interactor = workoutEditorInteractor;
            this.planDefinition = planDefinition;
        }

        @Override
        public final Object call(Object o) {
            if (interactor.planDefinitionDataMapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planDefinitionDataMapper");
            }

            return PlanDefinitionDb.saveDays(this.planDefinition);
        }
    }

    public final rx.Single<PlanDefinition> loadPlanDefinition(long planInstanceLocalId) {
        PlanDefinitionQueries planDefinitionQueries = planRepository;
        if (planDefinitionQueries == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planRepository");
        }

        // Selects distinct rows from the plan table whose id column equals the argument.
        QueryBuilder.BuiltQuery planDefinitionQuery = new QueryBuilder().distinct().from(PlanTable.getTableName()).where(PlanTable.getIdColumn()).addArg(Long.valueOf(planInstanceLocalId)).build();
        Intrinsics.checkExpressionValueIsNotNull(planDefinitionQuery, "query");
        // Converts the query result with ModelConverter, then stores the converted plan in the
        // interactor field before passing it on.
        rx.Single<PlanDefinition> observable = planDefinitionQueries.getPlanDefinitionsWithActivities(planDefinitionQuery).map((Func1) new ModelConverter()).map((Func1) new Func1() {
            @Override
            public final Object call(Object t) {
                PlanDefinition planDefinition = (PlanDefinition) t;
                Intrinsics.checkExpressionValueIsNotNull(planDefinition, "it");
                WorkoutEditorInteractor.this.planDefinition = planDefinition;
                return planDefinition;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "planRepository.findByLoc\u2026dSchedulers.mainThread())");
        return RxUtils.applyDefaults(observable);
    }

    /**
     * Gives the plan the duration and equipment of its activities, then stores its row.
     */
    public final rx.Single<Integer> savePlanDefinition(PlanDefinition planDefinition) {
        // planDetailsMapper and planDetailsRepository are not null-checked, so both must be
        // injected first. If either lookup fails, zip never calls the combiner, and the plan is
        // neither changed nor saved.
        return rx.Single.zip(planDetailsMapper.getTotalDuration(planDefinition.id), planDetailsRepository.getEquipment(planDefinition.id),
                new PlanDefinitionMerger<TimeSpan, EquipmentQueries.EquipmentResult, PlanDefinition>(planDefinition))
                .flatMap((Func1) new PlanDefinitionSaveFunc<Object, Object>(this, planDefinition));
    }

    public final rx.Single<List<Integer>> deleteActivities(List<? extends LinkedActivity> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        ArrayList observables = new ArrayList();
        for (LinkedActivity item : items) {
            ActInstQueries actInstQueries = activityRepository;
            if (actInstQueries == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityRepository");
            }

            // LinkedActivity.getDuration returns the item's localId, so the lookup is by that id.
            rx.Single<Exercise> activityObservable = actInstQueries.findById(item.getDuration());
            if (activityObservable == null) {
                Intrinsics.throwNpe();
            }
            // Marking runs only once the combined Single is subscribed and this find emits its
            // Exercise.
            rx.Single<Integer> observable = activityObservable.flatMap((Func1) new MarkActivityDeleted());
            Intrinsics.checkExpressionValueIsNotNull(observable, "activityRepository.findB\u2026ap(MarkActivityDeleted())");
            observables.add(observable);
        }
        // Combines the per-item Singles into one Single of their results using RxUtils.zipAll.
        return RxUtils.zipAll((List) observables);
    }
}
