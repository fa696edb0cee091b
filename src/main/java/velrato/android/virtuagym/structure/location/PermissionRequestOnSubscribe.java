/*
 * The subscribe logic of a Single that asks for both location permissions and then, if they are
 * granted, checks the device's location settings with Play services. A denial emits false right
 * away. On a grant, the subscriber is stored on the shared checker and a SettingsResultListener is
 * attached to the settings check, so that class and SettingsStateAction later emit the final
 * boolean. This call itself emits a value only in the denied case.
 */
package velrato.android.virtuagym.structure.location;

import android.Manifest;
import android.app.Activity;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import velrato.android.common.structure.presentation.permission.PermissionResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.Single;
import rx.SingleSubscriber;

public final class PermissionRequestOnSubscribe implements Single.OnSubscribe {

    private final LocationSettingsChecker checker;

    public PermissionRequestOnSubscribe(LocationSettingsChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void call(Object o) {
        // The raw OnSubscribe signature hands over an Object, so it is cast here to reach
        // onSuccess.
        final SingleSubscriber subscriber = (SingleSubscriber) o;
        Function1<PermissionResult, Unit> handleAfterPermissionRequest = new Function1<PermissionResult, Unit>() {
            @Override
            public Unit invoke(PermissionResult result) {
                // Both fine and coarse location must be granted; if only one of them is granted,
                // the code goes down the false branch.
                if (result.allGranted()) {
                    // Permission granted, now check the location settings
                    checker.resultSubscriber = subscriber;
                    // High accuracy is the level that the settings check tests the device against.
                    LocationRequest locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                    // setAlwaysShow(true) asks Play services to always offer the settings dialog
                    // when a resolution is possible.
                    com.google.android.gms.location.LocationSettingsRequest.Builder builder = new com.google.android.gms.location.LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest).setAlwaysShow(true);

                    Activity activity = checker.activity;
                    // The check runs asynchronously, and its outcome arrives at
                    // SettingsResultListener, which reads the subscriber stored just above.
                    LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build()).addOnCompleteListener(new SettingsResultListener(checker));
                } else {
                    // No permission for location services
                    subscriber.onSuccess(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
        };

        // Requesting both permissions together means that one result covers both of them, which
        // allGranted then tests.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // The Kotlin function is wrapped in an Rx Action1 because the requester takes that
        // callback type.
        checker.permissionRequester.requestPermissions(permissions, new PermissionResultAction(handleAfterPermissionRequest));
    }
}
