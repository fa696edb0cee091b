/*
 * Builds the JSON body for a schedule notification request. send_email is set to 1 every time, and
 * reason is added only when a non-null value is given.
 */
package velrato.android.virtuagym.structure.domain.api.schedule.request2;

import velrato.android.common.structure.domain.api.JsonParams;

public final class ScheduleNotificationParams extends JsonParams {

    public ScheduleNotificationParams() {
        // Delegating with null leaves the body holding only send_email.
        this(null);
    }

    public ScheduleNotificationParams(String reason) {
        try {
            put("send_email", 1);
            if (reason != null) {
                put("reason", reason);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw only satisfies the compiler's flow check
            // while the original exception propagates.
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows the checked exception from put without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged.
        throw (T) thrown;
    }

}
