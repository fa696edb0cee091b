/*
 * Builds the JSON body for joining or leaving a challenge, which holds a single "join" field.
 */
package velrato.android.virtuagym.structure.domain.api.challenge.body;

import velrato.android.common.structure.domain.api.JsonParams;

public final class JoinChallengeBody extends JsonParams {
    public JoinChallengeBody(boolean join) {
        try {
            // The flag is sent as 1 for join and 0 otherwise; any exception from put is rethrown
            // unchecked.
            put("join", join ? 1 : 0);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
