/*
 * Declares injection entry points for the sync service and for the plan definition upload task.
 */
package velrato.android.common.structure.component.injector;

import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.task.plandefinition.send.PlanDefinitionUploader;

public interface SyncComponent {
    void inject(SyncService syncService);

    void inject(PlanDefinitionUploader uploader);
}
