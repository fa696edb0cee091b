package velrato.android.ui.activity.presentation.screen.activity.refresh;

import velrato.android.common.structure.data.RxUtils;

import rx.b.b_2;
import rx.m;

public final class ActivityRefresher extends RxUtils {
    private static final rx.f.a_2<Void> subject = rx.f.a_2.c();

    public static void emit() {
        // Pushes a null Void value to every current subscriber.
        subject.a((Void) null);
    }

    /**
     * Subscribers do their work on the io scheduler and observe on the main thread.
     */
    public static m subscribe(b_2 action) {
        return subscribeOnIoObserveMain(subject, action);
    }
}
