/*
 * Forwards the first dialog outcome received from LocationSettingsBus to the pending subscriber,
 * and then drops the checker's bus subscriptions.
 */
package velrato.android.virtuagym.structure.location;

import rx.functions.Action1;
import rx.SingleSubscriber;

final class SettingsStateAction implements Action1<Boolean> {

    final LocationSettingsChecker locationChecker;

    SettingsStateAction(LocationSettingsChecker locationChecker) {
        this.locationChecker = locationChecker;
    }

    @Override
    public final void call(Boolean alertActivated) {
        SingleSubscriber<? super Boolean> resultSubscriber = locationChecker.resultSubscriber;
        if (resultSubscriber != null) {
            // The posted boolean is passed through as it is, so false from the dialog means the
            // check result is false.
            resultSubscriber.onSuccess(alertActivated);
        }
        // Clearing the subscriptions unsubscribes all of them, so later posts on the bus no longer
        // reach this checker.
        locationChecker.subscriptions.clear();
    }
}
