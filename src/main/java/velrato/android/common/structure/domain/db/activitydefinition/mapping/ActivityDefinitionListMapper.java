package velrato.android.common.structure.domain.db.activitydefinition.mapping;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionCount;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;

import java.util.List;

import rx.Single;
import rx.functions.Func1;

/**
 * Stores a list of activity definitions through ActivityDefinitionCount, so it can be used as an
 * Rx flatMap step after a list download; emits the number of written rows.
 */
public final class ActivityDefinitionListMapper implements Func1<List<ActivityDefinition>, Single<Integer>> {

    public ActivityDefinitionCount mapper;

    @Override
    public final Single<Integer> call(List<ActivityDefinition> list) {
        return ActivityDefinitionCount.count(list);
    }
}
