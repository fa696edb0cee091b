/*
 * Cleanup step that removes every preference whose key starts with "device.", logs the elapsed
 * milliseconds, and completes the subscriber with 0.
 */
package velrato.android.virtuagym.structure.domain.cleanup.misc;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;

import java.util.Locale;

import rx.SingleSubscriber;

public final class DevicePreferencesCleaner extends CleanupAction {

    private long startTime;

    @Override
    public final void call(SingleSubscriber<? super Long> subscriber) {
        startTime = System.currentTimeMillis();
        // The trailing dot narrows the match, so a key such as "devices_x" does not start with
        // this prefix and is kept.
        VelratoAppBase.prefs.removeWithPrefix("device.");

        long responseTime = System.currentTimeMillis() - startTime;
        Logger.debug(String.format(Locale.ENGLISH, "%s : %dms", "clean neo health connections", responseTime));

        subscriber.onSuccess(0l);
    }
}
