/*
 * Stores the device's push registration in shared preferences as a pair of a Firebase token and a
 * remote GUID, and talks to Firebase Instance ID to refresh or delete the token. saveRegistration
 * and loadRegistration read and write the two preference keys. refreshToken loads the pair, swaps
 * in the new token and writes the pair back, keeping the GUID. deleteRegistration deletes the
 * token on a worker thread and blanks both stored values.
 */
package velrato.android.virtuagym.structure.domain.device.registration;

import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.virtuagym.structure.domain.model.keyvalue.NullableStringPair;

import java.io.IOException;

public final class DeviceRegistration {

    /**
     * A null in either half is written as is, and loadRegistration will then return null for that
     * half.
     */
    public static void saveRegistration(NullableStringPair registrationData) {
        VelratoAppBase.prefs.putString("device_registration_token", registrationData.first);
        VelratoAppBase.prefs.putString("device_registration_remote_guid", registrationData.second);
    }

    /**
     * When nothing is saved, both halves of the returned pair are null.
     */
    public static NullableStringPair loadRegistration() {
        String token = VelratoAppBase.prefs.getString("device_registration_token", (String) null);
        String remoteGuid = VelratoAppBase.prefs.getString("device_registration_remote_guid", (String) null);

        return new NullableStringPair(token, remoteGuid);
    }

    /**
     * Deletes the current FCM token on a background thread and clears the stored registration.
     */
    public final void deleteRegistration() {
        new Thread() {
            @Override
            public final void run() {
                try {
                    loadRegistration();
                    FirebaseInstanceId id = FirebaseInstanceId.getInstance();
                    // deleteToken blocks on network I/O, so a call on the main looper is turned
                    // into a logged IOException instead.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        throw new IOException("MAIN_THREAD");
                    }
                    id.deleteToken("*", "*");
                } catch (IOException e) {
                    Logger.logError(e);
                }
            }
        }.start();
        // This runs right after start() without waiting for the thread, so the stored values are
        // blank even if the token deletion later fails.
        saveRegistration(new NullableStringPair(null, null));
    }

    /**
     * Fetches the current FCM token and stores it in the saved registration.
     */
    public static void refreshToken() {
        Logger.logDebug("Getting new token");
        // getToken can return null when no token has been generated yet, and that null is then
        // saved as the token.
        String newToken = FirebaseInstanceId.getInstance().getToken();
        NullableStringPair pair = loadRegistration();
        pair.first = newToken;
        saveRegistration(pair);
    }
}
