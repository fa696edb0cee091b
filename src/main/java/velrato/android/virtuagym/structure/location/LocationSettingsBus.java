/*
 * A static publish and subscribe channel that carries the boolean outcome of the location settings
 * dialog from whoever posts it to the subscribed checker.
 */
package velrato.android.virtuagym.structure.location;

import velrato.android.common.structure.data.RxUtils;

import rx.Subscription;
import rx.functions.Action1;

public final class LocationSettingsBus extends RxUtils {

    /**
     * An empty holder with only a private constructor, so it has no state or behavior.
     */
    public static final Companion Companion = new Companion();

    /**
     * A PublishSubject does not replay earlier values, so a subscriber only sees posts made after
     * it subscribed.
     */
    private static final rx.subjects.PublishSubject<Boolean> dialogClicked = rx.subjects.PublishSubject.create();

    /**
     * Publishes whether the location settings dialog has been clicked.
     */
    public static void postDialogClicked(boolean dialogClicked) {
        LocationSettingsBus.dialogClicked.onNext(Boolean.valueOf(dialogClicked));
    }

    public static Subscription subscribeToDialogClicked(Action1<Boolean> action) {
        // Scheduling is delegated to the inherited RxUtils helper, and the returned Subscription
        // must be kept so it can be cancelled.
        return subscribeOnIoObserveMain(dialogClicked, action);
    }

    public static final class Companion {
        private Companion() {}
    }
}
