/*
 * Runs the home overview screen: it builds or hides the list of feature tabs for the view, starts
 * device syncs, and turns wifi and audio-app connection callbacks into on-screen messages. The
 * collaborators are public fields set after the empty constructor, and each nested class holds the
 * presenter and reads those fields when it runs. DeviceSyncTask starts Google Fit and the two
 * NeoHealth device syncs when its sync hook fires. The two connector actions install a fresh
 * listener and then start a connection, and the listeners map each callback to one view call.
 * toggleFeatures flips featuresShown and then either sends a filtered tab list or hides the tabs.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter;

import android.os.Build;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.library.neohealth.ble.BluetoothController;
import velrato.android.library.neohealth.domain.model.pulse.DeviceSettings;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDeviceIntents;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntents;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.wifi.login.WifiConnector;
import velrato.android.virtuagym.structure.domain.wifi.audio.AudioAppLauncher;
import velrato.android.virtuagym.structure.domain.model.googlefit.GoogleFitSettings;
import velrato.android.virtuagym.structure.location.LocationSettingsBus;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.navigation.NutritionAppPrompter;
import velrato.android.virtuagym.structure.presentation.navigation.TileClickEvents;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.BluetoothScanController;
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.CommunityGroupsFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.model.HomeTab;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.model.QrScanSupport;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrCodeScanHandler;

import java.util.ArrayList;
import java.util.List;

public final class HomeOverviewPresenter {

    public BluetoothScanController googleFitController;
    public GoogleFitSettings googleFit;
    public BluetoothController bluetoothController;
    public DeviceSettings neoHealthPulse;
    public NeoHealthOneIntents neoHealthOneController;
    public NeoHealthOneDevice neoHealthOne;
    public NeoHealthGoDeviceIntents neoHealthGoController;
    public NeoHealthGoDevice neoHealthGo;
    public NutritionAppPrompter foodAppNavigator;
    public HomeOverviewView view;
    public QrCodeScanHandler qrScannerResultHandler;
    public SyncServiceStarter syncCommander;
    public LocationSettingsBus tracker;
    public Navigator navigator;
    public WifiConnector picoPointInteractor;
    public AudioAppLauncher virtualCyclingController;
    public TileClickEvents featureNavigator;
    public SyncBus syncStatus;
    public AnalyticsTracker analyticsBus;
    public ResourceProvider resourceRetriever;
    public ProfileHelper userDetails;

    public QrScanSupport homeNavigationInteractor;

    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Starts false, so the first toggleFeatures call shows the tabs and the second hides them.
     */
    public boolean featuresShown;

    /**
     * Does nothing; every collaborator must be assigned to its public field afterwards, since no
     * method checks for null and an unset field throws NullPointerException when used.
     */
    public HomeOverviewPresenter() {
    }

    /**
     * showMessage, showProgressMessage and showDisconnected are reached from the listeners,
     * showFeatures and hideFeatures from toggleFeatures.
     */
    public interface HomeOverviewView {

        void showMessage(String message);

        void showDisconnected();

        void showProgressMessage(String message);

        void showFeatures(List<HomeTab> tabs);

        CommunityGroupsFragment getCommunityFragment();

        void hideFeatures();
    }

    /**
     * Lets the nested listeners fetch localized strings through the presenter they hold.
     */
    public final ResourceProvider getResourceRetriever() {
        return this.resourceRetriever;
    }

    /**
     * Each sync source is checked on its own, so one call can start Google Fit, the NeoHealth One
     * and the NeoHealth Go together, or none of them.
     */
    public static final class DeviceSyncTask extends SyncTypeListener {
        final HomeOverviewPresenter presenter;

        @Override
        public final void onSyncMatched() {
            // Needs both the permission from the settings object and the static enabled flag; if
            // either is false, the Google Fit controller is not asked to sync.
            if (this.presenter.googleFit.isAllowed() && GoogleFitSettings.isGoogleFitEnabled()) {
                this.presenter.googleFitController.sync();
            }
            // A device counts as syncable only if it is allowed and has a saved MAC address;
            // Bluetooth is checked after that, so with Bluetooth off no device is contacted.
            boolean neoHealthOneSyncable = this.presenter.neoHealthOne.isAllowed() && this.presenter.neoHealthOne.hasMacAddress();
            if (neoHealthOneSyncable && this.presenter.bluetoothController.isEnabled()) {
                // The days since the last sync are asked for before the connect, as for the Go.
                this.presenter.neoHealthOneController.requestActivities(this.presenter.neoHealthOne.getSessionData());
                this.presenter.neoHealthOneController.connectToSavedDevice();
            }
            // Same conditions as for the One, tested on the Go's own settings and controller,
            // whether or not the One was started.
            boolean neoHealthGoSyncable = this.presenter.neoHealthGo.isAllowed() && this.presenter.neoHealthGo.hasMacAddress();
            if (neoHealthGoSyncable && this.presenter.bluetoothController.isEnabled()) {
                this.presenter.neoHealthGoController.requestActivities(this.presenter.neoHealthGo.getSessionData());
                this.presenter.neoHealthGoController.connectToSavedDevice();
            }
        }

        public DeviceSyncTask(HomeOverviewPresenter homeOverviewPresenter) {
            this.presenter = homeOverviewPresenter;
        }
    }

    /**
     * RxJava action whose emitted value is ignored; each call replaces the wifi connector's
     * listener with a new one bound to this presenter and then connects, so the events of that
     * connection reach this presenter's view.
     */
    public static final class PicoPointConnector<T> implements rx.functions.Action1<T> {
        final HomeOverviewPresenter presenter;

        @Override
        public final void call(T obj) {
            // Assigned before connect so the listener is already in place when the connection
            // starts.
            this.presenter.picoPointInteractor.listener = new PicoPointListener(this.presenter);
            this.presenter.picoPointInteractor.connect();
        }

        public PicoPointConnector(HomeOverviewPresenter homeOverviewPresenter) {
            this.presenter = homeOverviewPresenter;
        }
    }

    /**
     * Same pattern as PicoPointConnector for the audio app launcher: the value is ignored, a new
     * listener is installed, then start is called.
     */
    public static final class VirtualCyclingConnector<T> implements rx.functions.Action1<T> {
        final HomeOverviewPresenter presenter;

        @Override
        public final void call(T obj) {
            this.presenter.virtualCyclingController.listener = new VirtualCyclingListener(this.presenter);
            this.presenter.virtualCyclingController.start();
        }

        public VirtualCyclingConnector(HomeOverviewPresenter homeOverviewPresenter) {
            this.presenter = homeOverviewPresenter;
        }
    }

    /**
     * Maps each wifi connection event to exactly one view call, with the text read from the
     * resource provider when the event arrives.
     */
    public static final class PicoPointListener implements WifiConnector.Listener {
        final HomeOverviewPresenter presenter;

        PicoPointListener(HomeOverviewPresenter homeOverviewPresenter) {
            this.presenter = homeOverviewPresenter;
        }

        @Override
        public final void onWifiLost() {
            this.presenter.view.showProgressMessage(this.presenter.getResourceRetriever().getString(R.string.wifi_connecting));
        }

        @Override
        public final void onWifiConnecting() {
            this.presenter.view.showDisconnected();
        }

        @Override
        public final void onSuccess() {
            this.presenter.view.showMessage(this.presenter.getResourceRetriever().getString(R.string.wifi_connected));
        }

        @Override
        public final void onFailure() {
            this.presenter.view.showMessage(this.presenter.getResourceRetriever().getString(R.string.wifi_connection_error));
        }

        @Override
        public final void onRetry() {
            this.presenter.view.showMessage(this.presenter.getResourceRetriever().getString(R.string.wifi_login_unavailable));
        }
    }

    /**
     * Maps each audio-app launcher event to one view call; onDisconnected shows the disconnected
     * state, and the others pass a resource string to the view.
     */
    public static final class VirtualCyclingListener implements AudioAppLauncher.Listener {
        final HomeOverviewPresenter presenter;

        VirtualCyclingListener(HomeOverviewPresenter homeOverviewPresenter) {
            this.presenter = homeOverviewPresenter;
        }

        @Override
        public final void onFailed() {
            this.presenter.view.showProgressMessage(this.presenter.getResourceRetriever().getString(R.string.connecting));
        }

        @Override
        public final void onDisconnected() {
            this.presenter.view.showDisconnected();
        }

        @Override
        public final void onTimeout() {
            this.presenter.view.showMessage(this.presenter.getResourceRetriever().getString(R.string.virtual_cycling_connection_failed));
        }

        @Override
        public final void onConnected() {
            this.presenter.view.showMessage(this.presenter.getResourceRetriever().getString(R.string.feature_requires_android_5));
        }
    }

    /**
     * On showing, the tab list is rebuilt from the current club features each time, so changes
     * made while the tabs were hidden appear on the next show.
     */
    public final void toggleFeatures() {
        // XOR with true negates the flag: false becomes true and true becomes false.
        this.featuresShown ^= true;
        if (this.featuresShown) {
            HomeOverviewView view = this.view;
            // Tabs are added in a fixed order (schedule, workouts, activities, progress,
            // nutrition, QR scanner, heart rate), and any tab whose check fails is left out; if no
            // check passes, the view gets an empty list.
            final List<HomeTab> arrayList = new ArrayList<>();

            // Unlike the other checks, this one reads the static ClubFeatures flag, not the
            // feature set on homeNavigationInteractor.
            if (ClubFeatures.isFeatureConfigLoaded()) {
                arrayList.add(HomeTab.SCHEDULE);
            }
            if (this.homeNavigationInteractor.clubFeatures.hasAnyPlanFeature()) {
                arrayList.add(HomeTab.WORKOUTS);
            }
            if (this.homeNavigationInteractor.clubFeatures.isActivityCalendarEnabled()) {
                arrayList.add(HomeTab.ACTIVITIES);
            }
            if (this.homeNavigationInteractor.clubFeatures.isProgressTrackerEnabled()) {
                arrayList.add(HomeTab.PROGRESS);
            }
            if (this.homeNavigationInteractor.clubFeatures.isNutritionEnabled()) {
                arrayList.add(HomeTab.NUTRITION);
            }
            // The QR tab needs both the club setting and barcodeAvailable; for example, with QR
            // codes enabled but barcodeAvailable false, no QR tab is added.
            if (this.homeNavigationInteractor.clubFeatures.isQrCodesEnabled() && this.homeNavigationInteractor.barcodeAvailable) {
                arrayList.add(HomeTab.QR_SCANNER);
            }
            // Heart rate devices are only offered from API level 18 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Either device permission gives one HEART_RATE tab, and the else-if keeps it from
                // being added twice when both the Go and the pulse device are allowed. On API 17
                // neither device is checked and no heart-rate tab appears.
                if (this.homeNavigationInteractor.neoHealthGo.isAllowed()) {
                    arrayList.add(HomeTab.HEART_RATE);
                } else if (this.homeNavigationInteractor.neoHealthPulse.isAllowed()) {
                    arrayList.add(HomeTab.HEART_RATE);
                }
            }
            view.showFeatures(arrayList);
            return;
        }
        // Reached when the toggle has just turned the flag false; no tab list is built on this
        // path.
        HomeOverviewView view = this.view;
        view.hideFeatures();
    }
}
