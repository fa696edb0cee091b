/*
 * Provides static entry points for registration and instance getters that the screens call. The
 * getters read the preferences each time, so they follow log-ins and log-outs without any caching.
 */
package velrato.android.common.structure.data.intercom;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.init.DataInitializer;

/**
 * Connects the Intercom messenger (initialised by the application) with the account: after a log
 * in or a registration the user is registered with Intercom, and the coach screens read whether
 * Intercom applies and whether the coach is on the freemium plan.
 */
public final class IntercomInteractor {

    /**
     * Registers the current user with Intercom, identified when logged in, anonymous otherwise.
     */
    public static void init() {
        // Delegates so that start-up and this call register the user the same way.
        DataInitializer.initialize();
    }

    /**
     * Registers a just created account with Intercom under its user id.
     */
    public static void login() {
        // Registers whatever getCurrentUserId returns, without the checks init makes, so the new
        // account's id must already be current.
        Intercom.client().registerIdentifiedUser(Registration.create().withUserId(String.valueOf(VelratoAppBase.getCurrentUserId())));
    }

    public boolean isIntercomEnabled() {
        // Intercom is enabled exactly when someone is logged in.
        return VelratoAppBase.prefs.isLoggedIn();
    }

    public boolean isFreemium() {
        return VelratoAppBase.prefs.isFreemiumCoaching();
    }
}
