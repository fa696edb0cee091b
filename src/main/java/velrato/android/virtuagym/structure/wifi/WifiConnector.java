/*
 * Connects the device to one Wi-Fi SSID through a chain of steps: connect requests location
 * access, EnableLocationStep turns Wi-Fi on through enableWifi, EnableLocationInvoker calls
 * updateNetworkConfig to save the network above every other priority, and
 * connectToConfiguredNetwork enables it and polls every 250 ms. Polling ends with onConnected,
 * with onTimeout after TIMEOUT, or reconnects when the device sits on another Wi-Fi network. The
 * connecting flag, poll task and subscriptions are shared by these steps, and reset clears them on
 * success, timeout, cancel and a missing saved entry. The public manager and checker fields must
 * be assigned before connect.
 */
package velrato.android.virtuagym.structure.wifi;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.location.LocationSettingsChecker;
import velrato.android.virtuagym.structure.location.PermissionRequestOnSubscribe;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import rx.Single;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class WifiConnector {

    /**
     * Holds the location-request subscription; clearing it, here and in reset, stops an earlier
     * result from reaching LocationResultHandler.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private WifiStateListener listener;

    /**
     * Set only by isConnectedToTargetNetwork on a match; notifySuccess depends on it being
     * non-null.
     */
    private Network connectedNetwork;

    /**
     * Stored bare; comparisons against the system SSID add double quotes, and findConfiguration
     * also accepts the bare form.
     */
    private String ssid = "";
    private String wpaKey = "";

    /**
     * Set by updateNetworkConfig and cleared by reset; while true, connect for the same SSID
     * leaves the running attempt alone instead of starting another.
     */
    private boolean connecting;

    /**
     * How long to wait for the connection to come up, in milliseconds.
     */
    /* package */ static final long TIMEOUT = 1 * 30 * 1000L;

    /**
     * Runs WifiEnableRetry polls; retryTask is the latest enable poll, so enableWifi can remove it
     * before posting a new one.
     */
    private Handler handler = new Handler();
    private Runnable retryTask = NoOpRunnable.INSTANCE;

    public WifiManager wifiManager;
    public ConnectivityManager connectivityManager;
    public LocationSettingsChecker locationSettingsController;
    public Context context;

    private boolean hiddenSsid;

    /**
     * Built lazily by scheduleCheck and reposted every 250 ms; reset removes it and sets it to
     * null so the next attempt builds one with its own start time.
     */
    private Runnable timeoutTask;
    private final Handler timeoutHandler = new Handler();

    public static final Companion Companion = new Companion((byte) 0);

    /**
     * These static helpers just forward to private members so the poll Runnable and
     * WifiEnableRetry can reach them.
     */
    public static final void rescheduleCheck(WifiConnector connector, long startTime) {
        connector.scheduleCheck(startTime);
    }

    public static final Handler getHandler(WifiConnector connector) {
        return connector.handler;
    }

    public static final Runnable getRetryTask(WifiConnector connector) {
        return connector.retryTask;
    }

    public static final boolean isConnectedToSsid(WifiConnector connector) {
        return connector.isConnectedToTargetNetwork();
    }

    public static final void onConnectionSuccessful(WifiConnector connector) {
        connector.notifySuccess();
    }

    public static final void cleanup(WifiConnector connector) {
        connector.reset();
    }

    public static final WifiStateListener getListener(WifiConnector connector) {
        return connector.listener;
    }

    /**
     * A call for the SSID already being connected keeps the attempt and only swaps in the new key,
     * hidden flag and listener; any other call resets first. If the target is already up the
     * listener gets onConnected at once; otherwise, unless an attempt is running, the location
     * step starts the chain. Below Lollipop only onUnsupported is called.
     */
    public final void connect(String ssid, String wpaKey, boolean hiddenSsid, WifiStateListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!connecting || !Intrinsics.areEqual((Object) ssid, (Object) this.ssid)) {
                reset();
            }

            this.ssid = ssid;
            this.hiddenSsid = hiddenSsid;
            this.wpaKey = wpaKey;
            this.listener = listener;

            if (isConnectedToTargetNetwork()) {
                notifySuccess();
            } else {
                // A running attempt's poll loop will report the outcome, so nothing new starts.
                if (!connecting) {
                    EnableLocationStep enableLocation = new EnableLocationStep(this);
                    subscriptions.clear();
                    Logger.log("Wifi : enabling location");
                    PermissionRequestOnSubscribe locationCheckerResult = new PermissionRequestOnSubscribe(locationSettingsController);
                    // The location check runs when this Single is subscribed below; its Boolean
                    // goes to LocationResultHandler.
                    Single<Boolean> single = Single.create((Single.OnSubscribe<Boolean>) locationCheckerResult);
                    Intrinsics.checkExpressionValueIsNotNull((Object) single, (String) "Single.create<Boolean>({\u2026           })\n\n        })");
                    Subscription subscription = RxUtils.subscribe(single, (Function1) (new LocationResultHandler(enableLocation)));
                    subscriptions.add(subscription);
                }
            }
        } else {
            listener.onUnsupported();
        }

    }



    /**
     * Reports onCancelled before reset stops subscriptions and polling; the listener field is
     * kept. Below Lollipop it does nothing.
     */
    public final void cancel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WifiStateListener currentListener = listener;
            if (listener != null) {
                currentListener.onCancelled();
            }

            reset();
        }
    }

    /**
     * ssid, key and listener survive reset and are overwritten by the next connect.
     */
    private final void reset() {
        subscriptions.clear();
        if (timeoutTask != null) {
            timeoutHandler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        connecting = false;
        connectedNetwork = null;
    }

    /**
     * True only when Wi-Fi is on, the current connection's SSID equals the quoted target, and some
     * Wi-Fi-transport network is CONNECTED, which is then stored in connectedNetwork. The SSID
     * comes from the current connection info, not the network being examined, so a mismatch
     * returns false at the first Wi-Fi network; a match with another state moves on to the next
     * network.
     */
    private boolean isConnectedToTargetNetwork() {
        Logger.log("Wifi : -----------------------");
        WifiManager wifiService = wifiManager;
        if (wifiManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
        }

        if (wifiService.isWifiEnabled()) {
            ConnectivityManager manager = connectivityManager;
            if (connectivityManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("connectivityManager");
            }

            Network[] networks = manager.getAllNetworks();
            int count = networks.length;


            for(int index = 0; index < count; ++index) {
                Network network = networks[index];
                ConnectivityManager infoManager = connectivityManager;
                if (connectivityManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("connectivityManager");
                }


                NetworkInfo info = infoManager.getNetworkInfo(network);
                ConnectivityManager capabilitiesManager = connectivityManager;
                if (connectivityManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("connectivityManager");
                }

                NetworkCapabilities capabilities = capabilitiesManager.getNetworkCapabilities(network);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    WifiManager wifi = wifiManager;
                    if (wifiManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
                    }

                    WifiInfo wifiInfo = wifi.getConnectionInfo();
                    Intrinsics.checkExpressionValueIsNotNull((Object)wifiInfo, "connectionInfo");
                    String connectedSsid = wifiInfo.getSSID();
                    Logger.log("Wifi : ssid : " + (String)connectedSsid);
                    // getSSID wraps a named network in double quotes, so target Gym matches only
                    // the reported string "Gym" with its quotes.
                    if (!Intrinsics.areEqual((Object)connectedSsid, (Object)("\"" + ssid + "\""))) {
                        Logger.log("Wifi : connected to different network");
                        return false;
                    }

                    Intrinsics.checkExpressionValueIsNotNull((Object)info, "info");
                    NetworkInfo.State state = info.getState();
                    Logger.log("Wifi : state : " + state.toString());
                    if (state == NetworkInfo.State.CONNECTED) {
                        connectedNetwork = network;
                        return true;
                    }
                }
                continue;
            }
        }
        Logger.log("Wifi : no active wifi connection");
        return false;
    }

    /**
     * First saved entry whose SSID equals the target bare or quoted; null if none matches or the
     * system gives no list.
     */
    private WifiConfiguration findConfiguration() {
        WifiManager manager = wifiManager;
        if (wifiManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
        }

        List<WifiConfiguration> configurations = manager.getConfiguredNetworks();
        if (configurations != null) {
            Object noMatch = null;
            Iterator iterator = configurations.iterator();

            Object element;
            WifiConfiguration config;
            do {
                if (!iterator.hasNext()) {
                    element = noMatch;
                    return (WifiConfiguration)element;
                }

                element = iterator.next();
                config = (WifiConfiguration)element;
                // saved SSIDs may or may not be wrapped in quotes
            } while(config.SSID == null || !(Intrinsics.areEqual((Object)config.SSID, (Object)ssid) || Intrinsics.areEqual((Object)config.SSID, (Object)("\"" + ssid + "\""))));

            return (WifiConfiguration)element;
        } else {
            return null;
        }
    }

    /**
     * Highest saved priority, floored at 0: priorities 3, 7 and 5 give 7; an empty list gives 0.
     */
    private int getMaxPriority() {
        WifiManager manager = wifiManager;
        if (wifiManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
        }

        int max = 0;
        Iterable configurations = manager.getConfiguredNetworks();
        Iterator iterator = configurations.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            WifiConfiguration it = (WifiConfiguration)element;
            if (it.priority > max) {
                max = it.priority;
            }
        }

        return max;
    }

    /**
     * Sorts saved networks by ascending priority, renumbers them 0, 1, 2 and so on in that order,
     * writes each back, and returns the count, one above the new top. Example: priorities 5,
     * 999999 and 12 become 0, 2 and 1, and 3 is returned.
     */
    private int reprioritizeNetworks() {
        WifiManager wifi = wifiManager;
        if (wifiManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
        }

        int counter = 0;
        List configurations = wifi.getConfiguredNetworks();
        Intrinsics.checkExpressionValueIsNotNull(configurations, "configurations");
        Collections.sort(configurations, WifiPriorityComparator.INSTANCE);
        int it = 0;

        for(int size = configurations.size(); it < size; ++it) {
            Object element = configurations.get(it);
            WifiConfiguration config = (WifiConfiguration)element;
            config.priority = counter++;
            WifiManager manager = wifiManager;
            if (wifiManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
            }

            manager.updateNetwork(config);
        }

        return counter;
    }

    /**
     * Looks the entry up again by SSID because a newly added configuration only gets its id from
     * the system. enableNetwork with true disables the other saved networks, and the preceding
     * disconnect drops any current connection.
     */
    private void connectToConfiguredNetwork() {
        WifiConfiguration config = findConfiguration();
        if (config != null) {
            Logger.log("Wifi : enable network " + config.SSID);
            WifiManager manager = wifiManager;
            if (wifiManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
            }

            manager.disconnect();
            manager = wifiManager;
            if (wifiManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
            }

            manager.enableNetwork(config.networkId, true);
            Logger.log("Wifi : start interval check for connection");
            scheduleCheck(System.currentTimeMillis());
        } else {
            Logger.log("Wifi : no config found");
            reset();
            WifiStateListener currentListener = listener;
            if (listener != null) {
                currentListener.onTimeout();
            }
        }

    }

    /**
     * Each poll either reports success, times out once now exceeds startTime + TIMEOUT (30 000
     * ms), reconnects when another Wi-Fi network is active, or posts itself again. Example:
     * started at t, a poll at t + 30 001 ms without the target connected calls onTimeout.
     */
    private void scheduleCheck(final long startTime) {
        // An existing task is reused with the start time it captured, so retries through
        // retryConnect keep the first deadline.
        if (timeoutTask == null) {
            timeoutTask = (Runnable) (new Runnable() {
                @Override
                public final void run() {
                    Logger.log("Wifi : ...");
                    if (isConnectedToSsid(WifiConnector.this)) {
                        onConnectionSuccessful(WifiConnector.this);
                    } else if (System.currentTimeMillis() > startTime + TIMEOUT) {
                        Logger.log("Wifi : timeout reached");
                        cleanup(WifiConnector.this);
                        WifiStateListener currentListener = getListener(WifiConnector.this);
                        if (currentListener != null) {
                            currentListener.onTimeout();
                        }

                    } else {
                        if (hasWrongNetwork(WifiConnector.this)) {
                            retryConnect(WifiConnector.this);
                        } else {
                            rescheduleCheck(WifiConnector.this, startTime);
                        }

                    }
                }
            });
        }

        // Each call posts one run 250 ms ahead; from inside a poll only retryConnect and
        // rescheduleCheck come back here, so polls form a single chain.
        timeoutHandler.postDelayed(timeoutTask, 250L);
    }


    /**
     * Both callers first see isConnectedToTargetNetwork return true, which sets connectedNetwork;
     * reset follows the callback.
     */
    private void notifySuccess() {
        Logger.log("Wifi : CONNECTION SUCCESSFUL!");
        WifiStateListener currentListener = listener;
        if (listener != null) {
            Network network = connectedNetwork;
            if (connectedNetwork == null) {
                Intrinsics.throwNpe();
            }

            currentListener.onConnected(network);
        }

        reset();
    }

    /**
     * Asks for Wi-Fi on, then WifiEnableRetry checks isWifiEnabled every 100 ms, up to 30 retries,
     * before running onEnabled. An earlier retry task is removed first so two enable loops do not
     * run at once; the counter sits in an IntRef so the Runnable can update it.
     */
    public static final void enableWifi(WifiConnector connector, Function0 onEnabled) {
        Logger.log("Wifi : enabling wifi");
        WifiManager manager = connector.wifiManager;
        if (connector.wifiManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
        }

        manager.setWifiEnabled(true);
        final Ref.IntRef retries = new Ref.IntRef();
        retries.element = 0;
        connector.handler.removeCallbacks(connector.retryTask);
        connector.retryTask = (Runnable) (new WifiEnableRetry(connector, onEnabled, retries));
        connector.handler.post(connector.retryTask);
    }

    /**
     * Builds a configuration for the target SSID with a priority above every saved network, then
     * updates the saved entry of that SSID or adds a new one, and hands off to
     * connectToConfiguredNetwork.
     */
    public static final void updateNetworkConfig(WifiConnector connector) {
        connector.connecting = true;
        WifiStateListener currentListener = connector.listener;
        if (connector.listener != null) {
            currentListener.onConfiguring();
        }

        Logger.log("Wifi : update wifi network config");
        WifiConfiguration existingConfig = connector.findConfiguration();
        WifiConfiguration newConfig = new WifiConfiguration();
        newConfig.SSID = "\"" + connector.ssid + "\"";
        newConfig.status = 1;
        newConfig.priority = connector.getMaxPriority() + 1;
        // Renumbering keeps priorities small: a top of 999998 gives 999999 here and triggers it.
        if (newConfig.priority >= 999999) {
            newConfig.priority = connector.reprioritizeNetworks();
        }

        newConfig.hiddenSSID = connector.hiddenSsid;
        // Starting from empty sets leaves only the flags set below.
        newConfig.allowedProtocols.clear();
        newConfig.allowedKeyManagement.clear();
        newConfig.allowedPairwiseCiphers.clear();
        newConfig.allowedGroupCiphers.clear();
        newConfig.allowedAuthAlgorithms.clear();
        CharSequence key = (CharSequence)connector.wpaKey;
        // A non-empty key selects WPA/WPA2 pre-shared key with the passphrase quoted; an empty key
        // makes an open network.
        if (key.length() > 0) {
            newConfig.preSharedKey = "\"" + connector.wpaKey + "\"";
            newConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            newConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            newConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            newConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            newConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            newConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            newConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            newConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            newConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            newConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        } else {
            newConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }

        if (existingConfig == null) {
            WifiManager manager = connector.wifiManager;
            if (connector.wifiManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
            }

            manager.addNetwork(newConfig);
        } else {
            // updateNetwork needs the id of the saved configuration
            newConfig.networkId = existingConfig.networkId;
            WifiManager manager = connector.wifiManager;
            if (connector.wifiManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
            }

            manager.updateNetwork(newConfig);
        }

        connector.connectToConfiguredNetwork();
    }

    /**
     * Checks only the first Wi-Fi-transport network and returns true when the current connection's
     * SSID differs from the quoted target; with no Wi-Fi network it returns false, so polling just
     * continues.
     */
    public static final boolean hasWrongNetwork(WifiConnector connector) {
        boolean wrongNetwork = false;
        Network[] networks = connector.connectivityManager.getAllNetworks();
        int count = networks.length;


        for(int index = 0; index < count; ++index) {
            Network it = networks[index];
            NetworkCapabilities caps = connector.connectivityManager.getNetworkCapabilities(it);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                String connectedSsid = connector.wifiManager.getConnectionInfo().getSSID();
                if (!Intrinsics.areEqual((Object)connectedSsid, (Object)("\"" + connector.ssid + "\""))) {
                    Logger.log("Wifi : trying to connect to : " + connectedSsid);
                    wrongNetwork = true;
                }
                break;
            }
            }
        return wrongNetwork;
    }

    /**
     * Disconnects and re-enables the saved entry; the deadline stays the one set by the first
     * scheduleCheck.
     */
    public static final void retryConnect(WifiConnector connector) {
        Logger.log("Wifi : retry connecting to wifi");
        connector.connectToConfiguredNetwork();
    }

    /**
     * onConfiguring comes when the configuration is written; onConnected, onTimeout or onCancelled
     * ends an attempt; onUnsupported comes only below Lollipop.
     */
    public interface WifiStateListener {
        void onUnsupported();

        void onConnected(Network network);

        void onConfiguring();

        void onCancelled();

        void onTimeout();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte ignored) {
            this();
        }
    }
}
