/*
 * Asks the user only for the permissions still denied, then reports a PermissionResult to the
 * caller. When something is missing, it asks the system and subscribes the callback to
 * PermissionResultBus, so the answer arrives only when a result is published there. When nothing
 * is missing, the callback runs at once, before requestPermissions returns.
 */
package velrato.android.common.structure.presentation.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Central utility class for requesting permissions from the system.
 */
public final class PermissionRequester {

    public void requestPermission(String permissionToRequest, Action1<PermissionResult> callback) {
       this.requestPermissions(
                new String[] {permissionToRequest},
                callback
        );
    }

    /**
     * A permission already granted is left out of the system request, so the dialog shows only the
     * missing ones.
     */
    public void requestPermissions(String[] permissionsToRequest, Action1<PermissionResult> callback) {

        List<String> permissionsNotYetGranted = new ArrayList<>();

        for (String str : permissionsToRequest) {
            boolean isDenied = ActivityCompat.checkSelfPermission(mActivity, str) == PackageManager.PERMISSION_DENIED;

            if (isDenied) {
                permissionsNotYetGranted.add(str);
            }
        }

        if (!permissionsNotYetGranted.isEmpty()) {
            // The system request is made first and the bus subscription follows; the subscription
            // receives only results published after it is added, since the bus is a
            // PublishSubject.
            requestFromSystem(permissionsNotYetGranted.toArray(new String[] {}));
            subscribeToResult(callback);
        }
        else {
            // Every requested permission is reported as 0 (PERMISSION_GRANTED); for two
            // permissions the result is {0, 0}, so allGranted returns true.
            int[] grantResults = new int[permissionsToRequest.length];
            Arrays.fill(grantResults, 0);
            callback.call(
                    new PermissionResult(
                            permissionsToRequest,
                            grantResults
                    )
            );
        }
    }

    private void subscribeToResult(final Action1<PermissionResult> subscribe) {

        // Forwards the result once, then drops the subscriptions
        final Action1<PermissionResult> callback = new Action1<PermissionResult>() {
            @Override
            public final void call(PermissionResult result) {
                subscribe.call(result);
                // Clearing unsubscribes every subscription held here, so a callback receives one
                // result and later bus events are not forwarded.
                subscriptions.clear();
            }
        };

        // The returned instance is unused; observeResults is static.
        PermissionResultBus.Companion2.getInstance();
        Subscription subscription = PermissionResultBus.observeResults(callback);

        this.subscriptions.add(subscription);
    }

    private void requestFromSystem(String[] permissions) {
        // 900 is the request code passed to the system with this request.
        ActivityCompat.requestPermissions(mActivity, permissions, 900);
    }

    // Fields
    public Activity mActivity;
    /**
     * Holds the pending bus subscriptions until a result clears them.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

}
