package velrato.android.common.structure.data;

import velrato.android.common.structure.data.callback.ErrorLogger;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Utilities class that contains shortcuts for working with RX
 */
public abstract class RxUtils {
    /**
     * Subscribes subscriber with subscribeOn and observeOn on the main thread and with default errors logger.
     *
     * @param o where to subscribe
     * @param s who to subscribe
     * @return subscription param
     */
    public static Subscription subscribeOnIoObserveMain(rx.f.a_2 o, Action1 s) {
        // Both subscribeOn and observeOn use the main thread despite the method name; errors go to
        // an ErrorLogger.
        return o.b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .a(s, new ErrorLogger());
    }
}
