/*
 * Shared do-nothing Runnable that WifiConnector holds as its retry task initially.
 */
package velrato.android.virtuagym.structure.wifi;

final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }

    NoOpRunnable() {
    }


}
