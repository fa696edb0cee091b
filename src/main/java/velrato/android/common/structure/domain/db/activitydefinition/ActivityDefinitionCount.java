/*
 * Exposes one static entry point that passes a list of activity definitions to an
 * ActivityDefinitionWriter and returns the Integer Single that the writer's execute call yields.
 */
package velrato.android.common.structure.domain.db.activitydefinition;

import velrato.android.common.structure.data.db.BaseTable;
import velrato.android.common.structure.domain.db.activitydefinition.store.ActivityDefinitionWriter;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;

import java.util.List;

import rx.Single;

public final class ActivityDefinitionCount extends BaseTable {
    public static Single<Integer> count(List<ActivityDefinition> programmed) {
        return new ActivityDefinitionWriter(programmed).execute();
    }
}
