package velrato.android.virtuagym.structure.presentation.screen.coach.signup;

import velrato.android.common.structure.data.RxUtils;

import kotlin.d.b.g;

import rx.b.b_2;
import rx.f.a_2;
import rx.m;

/**
 * Each event lives in a static subject shared by the whole process, so any emit reaches every
 * subscriber that is still registered, wherever it subscribed.
 */
public final class SignUpEvents extends RxUtils {
    private static final a_2<Void> sAccountCreated = a_2.c();
    private static final a_2<Void> sCancelRegistration = a_2.c();
    private static final a_2<Void> sCreateAccount = a_2.c();
    private static final a_2<Void> sRequestNextStep = a_2.c();
    public static final Companion INSTANCE = new Companion((byte) 0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    /**
     * Each event carries no payload, so a null is emitted only as a signal.
     */
    public static void emitAccountCreated() {
        sAccountCreated.a((Void) null);
    }

    public static void emitCancelRegistration() {
        sCancelRegistration.a((Void) null);
    }

    public static void emitCreateAccount() {
        sCreateAccount.a((Void) null);
    }

    public static void emitRequestNextStep() {
        sRequestNextStep.a((Void) null);
    }

    /**
     * The returned subscription belongs to the caller, who must end it, because the subjects are
     * static and would otherwise keep the action alive.
     */
    public static m subscribeAccountCreated(b_2<?> action) {
        g.b(action, "action");
        m subscription = subscribe(sAccountCreated, action);
        g.a((Object) subscription, "subscribe(sAccountCreated, action)");
        return subscription;
    }

    public static m subscribeCancelRegistration(b_2<?> action) {
        g.b(action, "action");
        m subscription = subscribe(sCancelRegistration, action);
        g.a((Object) subscription, "subscribe(sCancelRegistration, action)");
        return subscription;
    }

    public static m subscribeCreateAccount(b_2<?> action) {
        g.b(action, "action");
        m subscription = subscribe(sCreateAccount, action);
        g.a((Object) subscription, "subscribe(sCreateAccount, action)");
        return subscription;
    }

    public static m subscribeRequestNextStep(b_2<?> action) {
        g.b(action, "action");
        m subscription = subscribe(sRequestNextStep, action);
        g.a((Object) subscription, "subscribe(sRequestNextStep, action)");
        return subscription;
    }
}
