/*
 * Resets static in-memory copies kept beside the stored preferences.
 */
package velrato.android.common.structure.data.preferences;

import velrato.android.common.VelratoAppBase;

/**
 * Holds what is kept in memory beside the stored preferences.
 */
public class PreferenceStore {

    /**
     * Drops the in-memory copies of preference data, so they are read again from the stored
     * preferences of the account that is now logged in.
     */
    public static void clearCachedData() {
        // The static club drawable on VelratoAppBase is the only copy held here. Any new in-memory
        // copy of preference data has to be nulled in this method too.
        VelratoAppBase.primaryClubDrawable = null;
    }
}
