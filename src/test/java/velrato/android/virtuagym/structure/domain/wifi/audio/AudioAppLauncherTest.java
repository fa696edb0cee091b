package velrato.android.virtuagym.structure.domain.wifi.audio;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import velrato.android.common.structure.presentation.resources.AndroidResourceProvider;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.wifi.WifiConnector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Virtual cycling: starting on the club Wi-Fi (already connected) opens the audio app, or its store
 * page when it is not installed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioAppLauncherTest {

    @Test
    public void startOnTheClubWifiOpensTheAudioAppStorePage() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiManager.setWifiEnabled(true);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("PicoPoint");
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        Network network = ShadowNetwork.newInstance(7);
        shadowOf(connectivityManager).addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivityManager).setNetworkCapabilities(network, capabilities);

        WifiConnector connector = new WifiConnector();
        connector.context = app;
        connector.wifiManager = wifiManager;
        connector.connectivityManager = connectivityManager;
        ExternalIntentLauncher externalIntentLauncher = new ExternalIntentLauncher();
        externalIntentLauncher.context = app;
        AudioAppLauncher launcher = new AudioAppLauncher();
        launcher.context = app;
        launcher.wifiConnectInteractor = connector;
        launcher.externalActionHandler = externalIntentLauncher;
        launcher.resourceRetriever = new AndroidResourceProvider(app);

        launcher.start();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.myeentertainment.appaudio", started.getDataString());
    }
}
