/*
 * Declares an abstract access rule whose subclasses decide isAllowed, plus two nested interfaces
 * returning a session Timestamp and scope strings.
 */
package velrato.android.common.structure.domain.access;

import velrato.android.common.structure.data.metrics.Timestamp;

public abstract class AccessPolicy {

    /**
     * Determines whether access is allowed.
     */
    public abstract boolean isAllowed();

    public interface SessionSource {
        Timestamp getSessionData();
    }

    public interface ScopeSource {
        String[] getScopes();
    }
}
