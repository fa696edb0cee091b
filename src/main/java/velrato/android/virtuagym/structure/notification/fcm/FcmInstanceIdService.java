/*
 * Handles a Firebase token refresh, but only while the notifications_enabled preference is true,
 * which is the default when it was never set. The new token replaces the first value of the saved
 * device registration, and the token is logged. In builds whose has_coaching_features resource
 * flag is set, the token is also sent to Intercom.
 */
package velrato.android.virtuagym.structure.notification.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.device.registration.DeviceRegistration;
import velrato.android.virtuagym.structure.domain.model.keyvalue.NullableStringPair;

import io.intercom.android.sdk.push.IntercomPushClient;

/**
 * Stores a refreshed Firebase token and forwards it to Intercom.
 */
public class FcmInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {

        if (VelratoAppBase.prefs.getBoolean("notifications_enabled", true)) {

            DeviceRegistration deviceRegistration = new DeviceRegistration();

            String token = FirebaseInstanceId.getInstance().getToken();

            // Load, change, save: the second value of the stored pair is written back as it was
            // loaded, and only first takes the new token.
            NullableStringPair registrationData = deviceRegistration.loadRegistration();
            registrationData.first = token;
            deviceRegistration.saveRegistration(registrationData);

            // log notification data about new instance id
            Logger.logMessage("FcmInstanceIdService Token refreshed, token: " + token);

            // Intercom receives the token only when this boolean resource is true for the build.
            if (getApplicationContext().getResources().getBoolean(R.bool.has_coaching_features)) {
                //send new token to Intercom
                IntercomPushClient intercomPushClient = new IntercomPushClient();
                // pass intercom application and token to client
                intercomPushClient.sendTokenToIntercom(getApplication(), token);
            }
        }
    }
}
