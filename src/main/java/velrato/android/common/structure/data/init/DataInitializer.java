/*
 * Registers the current user with the Intercom messenger once at start-up, choosing identified or
 * anonymous registration from the stored login state.
 */
package velrato.android.common.structure.data.init;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

import velrato.android.common.VelratoAppBase;

/**
 * Start-up data set-up run right after Intercom is initialised: the messenger gets the current
 * user, identified by user id when someone is logged in, anonymous otherwise.
 */
public final class DataInitializer {
    public static void initialize() {
        // Both conditions are needed: a logged-in flag with an id of 0 or less still registers an
        // anonymous user.
        if (VelratoAppBase.prefs.isLoggedIn() && VelratoAppBase.getCurrentUserId() > 0) {
            // The id is sent as decimal text, for example 42 becomes "42".
            Intercom.client().registerIdentifiedUser(Registration.create().withUserId(String.valueOf(VelratoAppBase.getCurrentUserId())));
        } else {
            Intercom.client().registerUnidentifiedUser();
        }
    }
}
