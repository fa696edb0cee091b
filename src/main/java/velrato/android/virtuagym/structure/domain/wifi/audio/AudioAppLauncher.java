package velrato.android.virtuagym.structure.domain.wifi.audio;

import android.content.Context;

import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.wifi.WifiConnector;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;

/**
 * Launches the audio app.
 */
public final class AudioAppLauncher {

    public Context context;

    public WifiConnector wifiConnectInteractor;

    public ExternalIntentLauncher externalActionHandler;

    public ResourceProvider resourceRetriever;

    public Listener listener;

    /**
     * Package handed to the intent launcher, which opens the app or its store page.
     */
    private static final String APP_AUDIO_PACKAGE = "com.myeentertainment.appaudio";

    /**
     * Static accessors used by ListenerAdapter to reach the listener and launch method; the
     * listener they return may be null.
     */
    public static final Listener getListener(AudioAppLauncher audioAppLauncher) {
        return audioAppLauncher.listener;
    }

    public static final void launchAudioApp(AudioAppLauncher audioAppLauncher) {
        audioAppLauncher.openAudioApp();
    }

    /**
     * Connects to the club Wi-Fi (the access point of the Wi-Fi login) as a hidden network;
     * ListenerAdapter opens the audio app once connected and reports the other outcomes to listener.
     */
    public final void start() {
        wifiConnectInteractor.connect(resourceRetriever.getString(R.string.picopoint_ssid), resourceRetriever.getString(R.string.picopoint_wpa_key), true, new ListenerAdapter(this));
    }

    /**
     * Launch the audio app
     */
    public final void openAudioApp() {
        externalActionHandler.openAppOrStore(APP_AUDIO_PACKAGE);
    }


    /**
     * Callbacks for the audio wifi flow; a successful connection opens the app rather than calling
     * onConnected.
     */
    public interface Listener {
        void onConnected();

        void onFailed();

        void onDisconnected();

        void onTimeout();

    }
}
