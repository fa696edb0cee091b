/*
 * The raw Single gives its value no type, so callers handle it untyped.
 */
package velrato.android.common.structure.data.session;

import rx.Single;

/**
 * Ends the user's session: logs out and clears the user's data.
 */
public interface SessionHandler {
    Single logout();
}
