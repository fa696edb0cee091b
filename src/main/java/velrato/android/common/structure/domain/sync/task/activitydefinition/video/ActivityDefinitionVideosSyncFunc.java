package velrato.android.common.structure.domain.sync.task.activitydefinition.video;

import velrato.android.common.structure.data.logging.Logger;

import rx.b.g;
import rx.j;

/**
 * Ignores its input and defers the whole video sync to the observable built from videoSync when
 * subscribed.
 */
public final class ActivityDefinitionVideosSyncFunc implements g {
    public ActivityDefinitionVideosSync videoSync;

    @Override
    public final Object call(Object o) {
        Logger.log("Run download activity definition videos sync task");
        return j.a(videoSync);
    }
}
