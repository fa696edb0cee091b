package velrato.android.common.structure.domain.db.activitydefinition.mapping;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionCount;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;

import java.util.List;

import rx.functions.Func1;

/**
 * Adapts a list of activity definitions into an ActivityDefinitionCount, so it can be used as an
 * Rx map step after a list query.
 */
public final class ActivityDefinitionListMapper implements Func1<List<ActivityDefinition>, ActivityDefinitionCount> {

    public ActivityDefinitionCount mapper;

    @Override
    public final ActivityDefinitionCount call(List<ActivityDefinition> list) {
        return ActivityDefinitionCount.count(list);
    }
}
