/*
 * Turns a batch of schedule event json models into ScheduleEvents asynchronously. It collects
 * every model's activity id, loads those definitions through activityDefinitionRepository, and
 * maps the loaded list with a ScheduleEventCombiner that holds the models.
 * activityDefinitionRepository is a public field that is never set here, so it must be assigned
 * before any non-empty list is mapped.
 */
package velrato.android.virtuagym.structure.domain.model.schedule;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import rx.Single;
import rx.functions.Func1;

public final class ScheduleEventMapper extends CursorMapper {
    public ActivityDefinitionQuery activityDefinitionRepository;

    public final Single<List<ScheduleEvent>> mapJsonModels(List<ScheduleEventJsonModel> jsonModels) {
        // An empty batch returns an already-completed Single holding an empty list, without
        // querying definitions.
        if (jsonModels.isEmpty()) {
            Single empty = Single.just((List) new ArrayList());
            return empty;
        }
        Iterable<ScheduleEventJsonModel> iterable = jsonModels;
        // The initial capacity is the collection's size, or 10 when the size is unknown. Repeated
        // activity ids are kept and passed to the query as they are.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ScheduleEventJsonModel scheduleEventJsonModel : iterable) {
            arrayList.add(scheduleEventJsonModel.activityId);
        }
        List activityIds = (List) arrayList;
        ActivityDefinitionQuery activityDefinitionQuery = this.activityDefinitionRepository;
        // The combiner runs only after the definitions are emitted. An error from the query passes
        // through map without producing events.
        Single mapped = activityDefinitionQuery.loadActivityDefinitions(activityIds).map((Func1) new ScheduleEventCombiner(jsonModels));
        return mapped;
    }
}
