package velrato.android.virtuagym.structure.location;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.e;
import com.google.android.gms.location.g;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import rx.k;

final class SettingsResultListener implements OnCompleteListener<e> {

    final LocationSettingsChecker locationChecker;

    SettingsResultListener(LocationSettingsChecker locationChecker) {
        this.locationChecker = locationChecker;
    }

    @Override
    public final void onComplete(Task<e> task) {
        try {
            // The location settings were checked successfully
            e response = task.getResult(ApiException.class);
            k<? super Boolean> resultSubscriber = locationChecker.resultSubscriber;
            // Null means no subscriber was stored, so the outcome is dropped.
            if (resultSubscriber != null) {
                g settingsStates = response.a();
                resultSubscriber.a(Boolean.valueOf(settingsStates.a()));
            }
        } catch (ApiException exception) {
            if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                // Let the user resolve the settings; the outcome arrives through the dialog click bus
                try {
                    // Subscribes before the dialog opens so the user's answer posted on
                    // LocationSettingsBus is caught.
                    LocationSettingsChecker.subscribeToDialogClicks(locationChecker);
                    ResolvableApiException rae = (ResolvableApiException) exception;
                    Activity activity = locationChecker.activity;
                    rae.a(activity);
                    // Returns early because the result comes later from SettingsStateAction, not
                    // from here.
                    return;
                } catch (IntentSender.SendIntentException sie) {}
            }
            // The settings can't be resolved or the resolution couldn't be shown
            k<? super Boolean> resultSubscriber = locationChecker.resultSubscriber;
            if (resultSubscriber != null) {
                resultSubscriber.a(Boolean.FALSE);
            }
        }
    }
}
