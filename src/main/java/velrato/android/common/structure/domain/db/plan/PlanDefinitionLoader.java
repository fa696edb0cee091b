/*
 * Loads the exercises for each plan definition in a list and groups them into sections by cadence.
 * call() starts one findByPlanDefinition lookup per definition and maps each result through
 * GroupByDayFunc. It then zips all lookups into one Single, which SortPlanDefinitionsFunc turns
 * into a list ordered like the input. An empty input list is returned as is, wrapped in
 * Single.just.
 */
package velrato.android.common.structure.domain.db.plan;

import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import rx.functions.Func1;
import rx.functions.FuncN;
import rx.Single;

final class PlanDefinitionLoader implements Func1 {
    private ActInstQueries database;

    public PlanDefinitionLoader(ActInstQueries database) {
        this.database = database;
    }

    @Override
    public final Object call(Object realmClasses) {
        List planDefinitions = (List) realmClasses;
        if (planDefinitions.isEmpty()) {
            return Single.just(planDefinitions);
        }
        List observables = new ArrayList<>();
        Iterator<PlanDefinition> it = planDefinitions.iterator();
        while (it.hasNext()) {
            PlanDefinition planDefinition = it.next();
            observables.add(this.database.findByPlanDefinition(planDefinition.id).map(new GroupByDayFunc(planDefinition)));
        }
        if (observables.isEmpty()) {
            return Single.just(new ArrayList());
        }
        // zip emits only after every lookup succeeds, and fails if any one of them fails.
        return Single.zip(observables, new SortPlanDefinitionsFunc(planDefinitions));
    }

    /**
     * Sets a definition's sections from its exercises, one section per distinct cadence, and
     * returns the same object it was given.
     */
    final class GroupByDayFunc implements Func1 {
        private PlanDefinition planDefinition;

        public GroupByDayFunc(PlanDefinition planDefinition) {
            this.planDefinition = planDefinition;
        }

        @Override
        public final Object call(Object realmClasses) {
            int i;
            List<Exercise> activities = (List<Exercise>) realmClasses;
            // LinkedHashMap keeps cadences in first-seen order; cadences 1, 2, 1 for exercises e0,
            // e1, e2 give sections [[e0, e2], [e1]].
            LinkedHashMap groupedData = new LinkedHashMap();
            for (i = 0; i < activities.size(); i++) {
                Exercise exercise = activities.get(i);
                int cadence = exercise.cadence;

                List exerciseGroup = new ArrayList();
                if (groupedData.containsKey(Integer.valueOf(cadence))) {
                    exerciseGroup = (List) groupedData.get(Integer.valueOf(cadence));
                }
                exerciseGroup.add(exercise);
                groupedData.put(Integer.valueOf(cadence), exerciseGroup);
            }
            ArrayList dayList = new ArrayList(groupedData.values());
            // Overwrites whatever sections the definition already had.
            this.planDefinition.setSections(dayList);
            return this.planDefinition;
        }
    }

    /**
     * Ranks definitions by their position in the input list, found with indexOf. A definition that
     * is not in the list gets -1 and sorts first.
     */
    final class PlanDefinitionComparator implements Comparator {
        private List<PlanDefinition> planDefinitionOrder;

        public PlanDefinitionComparator(List<PlanDefinition> planDefinitionOrder) {
            this.planDefinitionOrder = planDefinitionOrder;
        }

        @Override
        public final int compare(Object first, Object second) {
            PlanDefinition inst = (PlanDefinition) first;
            PlanDefinition anotherInst = (PlanDefinition) second;
            // indexOf uses equals, so equal definitions share the first matching position and
            // compare as 0.
            int cadence = this.planDefinitionOrder.indexOf(inst);
            int anotherCandece = this.planDefinitionOrder.indexOf(anotherInst);
            if (cadence < anotherCandece) {
                return -1;
            } else if (cadence == anotherCandece) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Combines the zipped results into one list and restores the input order using
     * PlanDefinitionComparator.
     */
    final class SortPlanDefinitionsFunc implements FuncN {
        private List<PlanDefinition> planDefinitionsToSort;

        public SortPlanDefinitionsFunc(List<PlanDefinition> planDefinitionsToSort) {
            this.planDefinitionsToSort = planDefinitionsToSort;
        }

        @Override
        public final Object call(Object[] realmClasses) {
            // Builds a new list from the combined array and sorts it.
            List<PlanDefinition> sorted = new ArrayList<>();
            for (Object realmClass : realmClasses) {
                sorted.add((PlanDefinition) realmClass);
            }
            // Collections.sort is stable, so definitions that compare as 0 keep their zipped
            // order.
            Collections.sort(sorted, new PlanDefinitionComparator(planDefinitionsToSort));
            return sorted;
        }
    }
}
