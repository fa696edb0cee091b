/*
 * Declares the application-wide dependencies as plain getters. ComponentHolder keeps one instance
 * in a static field and hands it to WidgetInjector builders, and ActivityInjectorImpl reads the
 * ActivityCounter, Context, ResourceProvider, SpeedUnit and DistanceUnit from it while wiring
 * screens, failing with NullPointerException when one of those returns null.
 */
package velrato.android.common.structure.component.injector;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.app.NotificationManager;

import velrato.android.common.structure.data.StringWrapper;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.data.session.SessionHandler;
import velrato.android.common.structure.domain.api.club.repository.ClubSource;
import velrato.android.common.structure.domain.api.request.DataFetcher;
import velrato.android.common.structure.domain.api.user.store.UserStore;
import velrato.android.common.structure.domain.clubprefs.ClubPersister;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.color.ItemCounter;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.crypto.AesCipher;
import velrato.android.common.structure.domain.server.ServerUrls;
import velrato.android.common.structure.domain.cleaner.ActivityStats;
import velrato.android.common.structure.domain.sync.SyncCountProvider;
import velrato.android.common.structure.domain.unit.LengthUnitSystem;
import velrato.android.common.structure.domain.unit.WeightUnitSystem;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.common.structure.presentation.editor.KeyboardController;
import velrato.android.common.structure.presentation.resources.ResourceProvider;

import okhttp3.OkHttpClient;

/**
 * In ApplicationComponentImpl the two contexts, AssetManager, Bus, PackageManager,
 * NotificationManager, WifiManager and ConnectivityManager are cached per component; the other
 * getters go to a static factory or build new objects on each call.
 */
public interface ApplicationComponent {
    /**
     * ActivityInjectorImpl passes this Context to SyncServiceStarter; ApplicationComponentImpl
     * backs it with a different provider than getApplicationContext.
     */
    Context getContext();

    Context getApplicationContext();

    AssetManager getAssetManager();

    com.squareup.otto.Bus getBus();

    StringWrapper getStringWrapper();

    /**
     * ActivityInjectorImpl uses this one value as the achievement presenter's useCase, the dialog
     * accentColor and the grant-access accent.
     */
    ActivityCounter getActivityCounter();

    SessionCounter getSessionCounter();

    ItemCounter getItemCounter();

    LengthUnitSystem getLengthUnitSystem();

    WeightUnitSystem getWeightUnitSystem();

    /**
     * SpeedUnit and DistanceUnit both feed DialogFactory; ApplicationComponentImpl derives both
     * from the LengthUnitSystem that DistanceUnitFactory provides.
     */
    SpeedUnit getSpeedUnit();

    DistanceUnit getDistanceUnit();

    WeightUnit getWeightUnit();

    SQLiteDatabase getDatabase();

    OkHttpClient getOkHttpClient();

    SessionHandler getUser();

    ActivityStats getActivityStats();

    SyncCountProvider getSyncCountProvider();

    /**
     * DialogFactory, ProfileHelper and ApiRequest all take a ResourceProvider from here.
     */
    ResourceProvider getResourceProvider();

    PackageManager getPackageManager();

    NotificationManager getNotificationManager();

    ClubPersister getClubPersister();

    UserStore getUserStore();

    ClubSource getClubSource();

    DataFetcher getDataFetcher();

    WifiManager getWifiManager();

    ConnectivityManager getConnectivityManager();

    AesCipher getAesCipher();

    DpConverter getDpConverter();

    KeyboardController getKeyboardController();

    ServerUrls getServerUrls();
}
