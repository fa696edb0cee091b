/*
 * Holds the state shared by the location check flow: the activity, the permission requester, the
 * pending result subscriber and the subscriptions to the bus. The other classes in this package
 * read and write these fields while the check moves from the permission request to the settings
 * check and its resolution.
 */
package velrato.android.virtuagym.structure.location;

import android.app.Activity;

import velrato.android.common.structure.presentation.permission.PermissionRequester;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.SingleSubscriber;

/**
 * Checks the location permissions and the device's location settings, and lets the user resolve them when needed.
 */
public final class LocationSettingsChecker {

    public Activity activity;
    public PermissionRequester permissionRequester;
    public LocationSettingsBus locationSettingsBus;

    /**
     * Null until permissions are granted in PermissionRequestOnSubscribe, and then read by
     * SettingsResultListener and SettingsStateAction.
     */
    SingleSubscriber<? super Boolean> resultSubscriber;

    /**
     * SettingsStateAction clears this after the first dialog result, which keeps it reusable for
     * later checks.
     */
    final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * SettingsResultListener must call this before it starts the resolution, or the dialog outcome
     * posted on the bus would be missed.
     */
    public static final void subscribeToDialogClicks(LocationSettingsChecker checker) {
        Action1<Boolean> action = new SettingsStateAction(checker);
        Subscription subscription = LocationSettingsBus.subscribeToDialogClicked(action);
        checker.subscriptions.add(subscription);
    }
}
