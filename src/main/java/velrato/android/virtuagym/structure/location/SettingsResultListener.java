/*
 * Handles the end of the Play services location settings check and turns it into the boolean for
 * the pending subscriber. A successful check emits whether location is usable. When a resolution
 * is required, it subscribes to the dialog bus and shows the system dialog, and the answer then
 * comes later through SettingsStateAction. Every other failure emits false.
 */
package velrato.android.virtuagym.structure.location;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import rx.SingleSubscriber;

final class SettingsResultListener implements OnCompleteListener<LocationSettingsResponse> {

    final LocationSettingsChecker locationChecker;

    SettingsResultListener(LocationSettingsChecker locationChecker) {
        this.locationChecker = locationChecker;
    }

    @Override
    public final void onComplete(Task<LocationSettingsResponse> task) {
        try {
            // The location settings were checked successfully
            LocationSettingsResponse response = task.getResult(ApiException.class);
            SingleSubscriber<? super Boolean> resultSubscriber = locationChecker.resultSubscriber;
            // Emission is skipped when no subscriber has been stored on the checker.
            if (resultSubscriber != null) {
                LocationSettingsStates settingsStates = response.getLocationSettingsStates();
                // Success is not enough on its own; the value reports whether the states say
                // location can actually be used.
                resultSubscriber.onSuccess(Boolean.valueOf(settingsStates.isLocationUsable()));
            }
        } catch (ApiException exception) {
            // Only this status code leads to the dialog; any other ApiException code falls through
            // and emits false.
            if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                // Let the user resolve the settings; the outcome arrives through the dialog click bus
                try {
                    // This subscription must come before the dialog is launched, because the
                    // PublishSubject won't replay a click posted earlier.
                    LocationSettingsChecker.subscribeToDialogClicks(locationChecker);
                    ResolvableApiException rae = (ResolvableApiException) exception;
                    Activity activity = locationChecker.activity;
                    // The dialog's result goes to the activity's onActivityResult with this
                    // request code, and from there it is presumably posted on LocationSettingsBus.
                    rae.startResolutionForResult(activity, 18); // HomeActivity.REQUEST_CODE_START_FITNESS
                    // Returning here leaves the subscriber pending, so false is not emitted while
                    // the dialog is open.
                    return;
                } catch (IntentSender.SendIntentException sie) {}
            }
            // The settings can't be resolved or the resolution couldn't be shown
            SingleSubscriber<? super Boolean> resultSubscriber = locationChecker.resultSubscriber;
            // This is reached when the status needs no resolution or when starting the dialog
            // threw, and in both cases the answer is false.
            if (resultSubscriber != null) {
                resultSubscriber.onSuccess(Boolean.FALSE);
            }
        }
    }
}
