/*
 * Describes the GO band to the rest of the app: its display resources, a name-matching pattern,
 * whether it may be offered, and its preference-backed settings. Instance methods answer the
 * NeoHealthDevice and AccessPolicy contracts. Static helpers read and write the shared
 * VelratoAppBase.prefs store, so the sync service and other classes reach the same keys without an
 * instance. The last-sync time written by setLastSync is the value getSessionData later turns back
 * into a Timestamp.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import android.content.pm.PackageManager;
import android.os.Build;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.access.AccessPolicy;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.library.neohealth.R;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;

public final class NeoHealthGoDevice extends NeoHealthDevice implements AccessPolicy.ScopeSource, AccessPolicy.SessionSource {

    /**
     * userRepository and packageManager must be assigned before isAllowed is called, and
     * preferences must be assigned before getBuyUrl is called.
     */
    public ProfileHelper userRepository;

    public PackageManager packageManager;

    public ResourceProvider preferences;

    public ClubFeatures clubRepository;

    @Override
    public String getTitle() {
        // Returns a regular expression rather than a display title. It matches any text that
        // begins with the literal prefix in the pattern.
        return "^(NH-GO).*";
    }

    @Override
    public boolean isAllowed() {
        // All three conditions must hold. The first needs API 18 or newer and a Bluetooth LE
        // feature; because && short-circuits, packageManager is only queried on those versions.
        // The second needs a profile without coaching features. The third applies only when
        // feature toggles exist: the toggle must then be true, and it defaults to false. Without
        // toggles, this condition always passes.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) &&
                !userRepository.hasCoachingFeatures() &&
                (VelratoAppBase.prefs.hasFeatureToggles() ? VelratoAppBase.prefs.getBoolean("feature.enable_neo_health_go", false) : true);
    }

    @Override
    public int getThumbResId() {
        return R.drawable.neo_health_go_thumb;
    }

    @Override
    public int getNameResId() {
        return R.string.neo_health_go_name;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.neo_health_go_subtitle;
    }

    @Override
    public String getMacAddress() {
        // Returns null when no address has been stored. NeoHealthGoDeviceIntents reads the same
        // key.
        return VelratoAppBase.prefs.getString("device.neo_health_go.mac_address", null);
    }

    @Override
    public String getBuyUrl() {
        return preferences.getString(R.string.neo_health_go_buy_url);
    }

    @Override
    public DeviceModel getModelType() {
        return DeviceModel.GO;
    }

    public static int getDailyTarget() {
        // Falls back to 10000 when no target has been saved.
        return VelratoAppBase.prefs.getInt("device.neo_health_go.daily_target", 10000);
    }

    public static void disableWhatsAppNotification() {
        VelratoAppBase.prefs.setBoolean("device.neo_health_goenable.whatsapp.notification", false);
    }

    public static boolean isWhatsAppNotificationEnabled() {
        return VelratoAppBase.prefs.getBoolean("device.neo_health_goenable.whatsapp.notification");
    }

    public static void enableCallNotification() {
        VelratoAppBase.prefs.setBoolean("device.neo_health_goenable.call.notification", true);
    }

    public static void disableCallNotification() {
        VelratoAppBase.prefs.setBoolean("device.neo_health_goenable.call.notification", false);
    }

    public static boolean isCallNotificationEnabled() {
        return VelratoAppBase.prefs.getBoolean("device.neo_health_goenable.call.notification");
    }

    public static void setLastSync(Timestamp timestamp) {
        // Stores the timestamp's milliseconds under the key that getSessionData reads back.
        // NeoHealthGoService calls this when it initialises.
        VelratoAppBase.prefs.setLong("device.neo_health_go.last_sync", timestamp.getMillis());
    }

    @Override
    public String[] getScopes() {
        return new String[] {"steps", "steps_distance", "steps_kcal", "hours_active", "hours_sleep"};
    }

    @Override
    public Timestamp getSessionData() {
        return Timestamp.fromMillis(VelratoAppBase.prefs.getLong("device.neo_health_go.last_sync"));
    }
}
