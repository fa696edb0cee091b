/*
 * Application class that fixes the brand settings at construction. On start-up it sets up crash
 * reporting, the local database and the application-wide dependency graph, then injects itself.
 * The remaining start-up work runs once on an RxJava io thread, with failures passed to
 * ErrorLogger: API login, Intercom, data and analytics initialisation, and notification channels.
 * Static helpers use the static prefs and context fields to open the club's Facebook page, pick
 * theme colours, style an action bar and format the stored profile length.
 */
package velrato.android.virtuagym;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.ActionBar;
import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.api.ApiClient;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponentImpl;
import velrato.android.common.structure.component.module.ApplicationModule;
import velrato.android.common.structure.component.module.DatabaseModule;
import velrato.android.common.structure.component.module.DomainModule;
import velrato.android.common.structure.component.module.OkHttpModule;
import velrato.android.common.structure.component.module.UnitsModule;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.init.DataInitializer;
import velrato.android.common.structure.domain.server.ServerUrls;
import velrato.android.virtuagym.db.VirtuagymDatabaseHelper;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.di.AccentColorReader;
import velrato.android.virtuagym.di.PrimaryColorReader;
import velrato.android.virtuagym.di.StatusBarColorReader;
import velrato.android.virtuagym.injection.module.AppModule;
import velrato.android.virtuagym.pro.vitpt.R;

import io.fabric.sdk.android.Fabric;
import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.List;

import dagger.internal.Preconditions;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Actions;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

public class Virtuagym extends VelratoAppBase {
    public static Object instance;

    public static VirtuagymDatabaseHelper database;
    public ServerUrls sessionManager;

    public Virtuagym() {
        // The base class gets the preferences file name. The brand flags below overwrite
        // AppConfig's defaults as soon as the application object exists, before onCreate runs.
        super("VirtuaGym.prefs", "<prefs-secret>");
        Preferences.debuggable = false;
        AppConfig.brand = "vitpt";
        AppConfig.isPro = true;
        AppConfig.appId = 13173;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    public static void setInstance(Object instance) {
        Virtuagym.instance = instance;
    }

    /**
     * Clears the test and acceptance flags before building a new client from sessionManager's API
     * domain, then applies stored credentials by auth type. Comparing against the constant first
     * means a null auth type matches neither branch and leaves the client without credentials.
     */
    public final void loginUser() {
        prefs.setUseTest(false);
        prefs.preferences.edit().putBoolean("dev.use_acceptance", false).apply();
        apiClient = new ApiClient(context, this.sessionManager.getApiDomain());
        if ("authtype.facebook".equals(prefs.getAuthType())) {
            apiClient.useFacebookCredentials();
        } else if ("authtype.basicauth".equals(prefs.getAuthType())) {
            apiClient.setBasicCredentials(prefs.getDecryptedString("profile.email"), prefs.getDecryptedString("profile.password"));
        }
    }

    public final String getVersionName() {
        return "7.3.4";
    }

    @Override
    public void onCreate() {
        // Crash reporting starts before the base class start-up, so failures there can already be
        // reported.
        Fabric.with(this, new Crashlytics());
        super.onCreate();
        context = this;
        MultiDex.install(this);
        // Opening the writable database here creates or upgrades it on the main thread, before the
        // DatabaseModule below receives it.
        database = new VirtuagymDatabaseHelper(getBaseContext(), "virtuagym.db");
        database.getWritableDatabase();
        Context applicationContext = getApplicationContext();
        AppModule appModule = ComponentFactory.createVirtuagymConfig(applicationContext);
        AccentColorReader firstDependency = new AccentColorReader(applicationContext);
        PrimaryColorReader secondDependency = new PrimaryColorReader(applicationContext);
        StatusBarColorReader thirdDependency = new StatusBarColorReader(applicationContext);
        DomainModule domainModule = new DomainModule(firstDependency, secondDependency, thirdDependency);
        // The app, domain and database modules are required, and a null one throws
        // IllegalStateException. The units and network modules fall back to defaults when unset.
        ApplicationComponentImpl.ApplicationComponentBuilder builder = ApplicationComponentImpl.builder();
        builder.appModule = Preconditions.checkNotNull(appModule);
        builder.domainModule = Preconditions.checkNotNull(domainModule);
        builder.databaseModule = Preconditions.checkNotNull(new DatabaseModule(database.getWritableDatabase()));
        builder.networkModule = Preconditions.checkNotNull(new OkHttpModule());
        if (builder.appModule == null) {
            throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
        }
        if (builder.domainModule == null) {
            throw new IllegalStateException(DomainModule.class.getCanonicalName() + " must be set");
        }
        if (builder.dataModule == null) {
            builder.dataModule = new UnitsModule();
        }
        if (builder.databaseModule == null) {
            throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
        }
        if (builder.networkModule == null) {
            builder.networkModule = new OkHttpModule();
        }
        // The component is stored in ComponentHolder before this object is injected. The
        // background work below reads sessionManager through loginUser, and it starts only after
        // that injection.
        ComponentHolder.component = new ApplicationComponentImpl(builder, (byte) 0);
        ComponentFactory.createAppComponent(this).inject(this);
        // Everything in call runs once on an io thread. Its only success value is 0, which the
        // empty success action discards. An error reaching the subscriber goes to ErrorLogger.
        Single.create(new Single.OnSubscribe() {
            @Override
            public final void call(Object o) {
                SingleSubscriber subscriber = (SingleSubscriber) o;
                // Login runs first, so the API client is already set when the initialisers below
                // run.
                Virtuagym.this.loginUser();
                Intercom.initialize(Virtuagym.this, "<intercom-api-key>", "<intercom-app-id>");
                new DataInitializer();
                DataInitializer.initialize();
                AnalyticsTracker.init(Virtuagym.this.getBaseContext());
                // Notification channels exist only on API 26 and up; all four use low importance and
                // only push notifications vibrate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    List<NotificationChannel> notificationChannelList = new ArrayList();
                    NotificationChannel channel = new NotificationChannel("virtuagym_synchronisation", "Fitapp - Synchronisation", NotificationManager.IMPORTANCE_LOW);
                    channel.enableLights(false);
                    channel.enableVibration(false);
                    notificationChannelList.add(channel);
                    channel = new NotificationChannel("virtuagym_push_notifications", "Fitapp - Push Notifications", NotificationManager.IMPORTANCE_LOW);
                    channel.enableLights(false);
                    channel.enableVibration(true);
                    notificationChannelList.add(channel);
                    channel = new NotificationChannel("virtuagym_neo_health_go_reminders", "Fitapp - Neo Health Go", NotificationManager.IMPORTANCE_LOW);
                    channel.enableLights(false);
                    channel.enableVibration(false);
                    notificationChannelList.add(channel);
                    channel = new NotificationChannel("virtuagym_workout_reminders", "Fitapp - Workout Reminder", NotificationManager.IMPORTANCE_LOW);
                    channel.enableLights(false);
                    channel.enableVibration(false);
                    notificationChannelList.add(channel);
                    ((NotificationManager) Virtuagym.this.getApplicationContext().getSystemService("notification")).createNotificationChannels(notificationChannelList);
                }
                // Success is signalled only after every step above has finished without throwing.
                subscriber.onSuccess(Integer.valueOf(0));
            }
        }).subscribeOn(Schedulers.io()).subscribe(Actions.empty(), new ErrorLogger());
        // Assembly tracking makes RxJava record where each chain built later is assembled, so
        // error traces point to that code; it adds overhead to every chain.
        RxJavaHooks.enableAssemblyTracking();
    }

    /**
     * Does nothing when no club Facebook address is stored; otherwise it sends the address to any
     * app that handles a view intent.
     */
    public static void openClubFacebook(Activity activity) {
        String url = prefs.getString("primary_club.facebook_url", null);
        if (url != null) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }

    /**
     * The club's primary (action bar) colour, or the app default when no club colour is stored.
     */
    public static int getPrimaryColor(Context context) {
        return getActionBarColor(context);
    }

    /**
     * Colour behind ActivityCounter: the accent colour.
     */
    public static int getActivityCount(Context context) {
        return getAccentColor(context);
    }

    /**
     * Colour behind SessionCounter: the primary colour.
     */
    public static int getSessionCount(Context context) {
        return getPrimaryColor(context);
    }

    /**
     * Colour behind ItemCounter: the status bar colour.
     */
    public static int getItemCount(Context context) {
        return getStatusBarColor(context);
    }

    /**
     * The title flag is switched off and then on, leaving the title enabled.
     */
    public static void styleActionBar(ActionBar actionBar, Context context) {
        actionBar.setBackgroundDrawable(new ColorDrawable(getPrimaryColor(context)));
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    /**
     * Returns an empty string when the stored value is NaN. With metric units the value is divided
     * by 100, so 180 gives 1.8 for the metric format string. Otherwise it is split into whole
     * twelves and a remainder, so 70 gives 5 and 10, both truncated toward zero.
     */
    public static String getUserLength() {
        float length = prefs.getFloat("profile.length");
        if (Float.isNaN(length)) {
            return "";
        }
        if (prefs.lengthUsesMetric()) {
            return context.getString(R.string.user_length_metric, new Object[]{Float.valueOf(length / 100.0f)});
        }
        int i = (int) (length / 12.0f);
        return context.getString(R.string.user_length_imperial, new Object[]{Integer.valueOf(i), Integer.valueOf((int) (length - ((float) (i * 12))))});
    }
}
