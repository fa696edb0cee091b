/*
 * Adapts WifiConnector.WifiStateListener callbacks for AudioAppLauncher. A successful connection
 * opens the audio app through launchAudioApp, and each other callback is forwarded to a method of
 * the launcher's Listener. When the listener is null those other callbacks do nothing, while
 * onConnected never reads the listener.
 */
package velrato.android.virtuagym.structure.domain.wifi.audio;

import android.net.Network;

import velrato.android.virtuagym.structure.wifi.WifiConnector;

/**
 * Listens to connect interactor callback and open the audio app
 */
public final class ListenerAdapter implements WifiConnector.WifiStateListener {
    final AudioAppLauncher audioAppLauncher;

    public ListenerAdapter(final AudioAppLauncher audioAppLauncher) {
        this.audioAppLauncher = audioAppLauncher;
    }

    @Override
    public final void onUnsupported() {
        // The listener is fetched again in each callback, so a listener that is set or cleared
        // after start takes effect on the next callback.
        AudioAppLauncher.Listener listener = AudioAppLauncher.getListener(this.audioAppLauncher);
        if (listener != null) listener.onConnected();
    }

    @Override
    public final void onConfiguring() {
        AudioAppLauncher.Listener listener = AudioAppLauncher.getListener(this.audioAppLauncher);
        if (listener != null) listener.onFailed();
    }

    @Override
    public final void onConnected(Network network) {
        AudioAppLauncher.launchAudioApp(this.audioAppLauncher);
    }

    @Override
    public final void onCancelled() {
        AudioAppLauncher.Listener listener = AudioAppLauncher.getListener(this.audioAppLauncher);
        if (listener != null) listener.onDisconnected();
    }

    @Override
    public final void onTimeout() {
        AudioAppLauncher.Listener listener = AudioAppLauncher.getListener(this.audioAppLauncher);
        if (listener != null) listener.onTimeout();
    }
}
