/*
 * Keeps one Otto bus for the whole app and creates it on the first getBus call. Its post delivers
 * every event on the main thread: a post made on the main thread is handed on at once, and a post
 * from any other thread is queued to the main looper.
 */
package velrato.android.common.structure.data;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * Provides a single event bus that always posts on the main thread.
 */
public final class BusProvider {
    private static MainThreadBus bus;

    public static Bus getBus() {
        if (bus == null) {
            bus = new MainThreadBus();
        }
        return bus;
    }

    static final class MainThreadBus extends Bus {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void post(final Object event) {
            // A post made on the main thread reaches subscribers before post returns; a post from
            // another thread is delivered later, when the main looper runs the queued runnable.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The qualified super call goes straight to Bus.post from inside the
                        // runnable, so the event is not checked or queued a second time.
                        MainThreadBus.super.post(event);
                    }
                });
            }
        }
    }
}
