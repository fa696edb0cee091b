/*
 * Logs the start of the activity definition video sync and returns a Single over the injected
 * videoSync, which does its work only once subscribed.
 */
package velrato.android.common.structure.domain.sync.task.activitydefinition.video;

import velrato.android.common.structure.data.logging.Logger;

import rx.functions.Func1;
import rx.Single;

public final class ActivityDefinitionVideosSyncFunc implements Func1 {
    public ActivityDefinitionVideosSync videoSync;

    @Override
    public final Object call(Object o) {
        Logger.log("Run download activity definition videos sync task");
        return Single.create(videoSync);
    }
}
