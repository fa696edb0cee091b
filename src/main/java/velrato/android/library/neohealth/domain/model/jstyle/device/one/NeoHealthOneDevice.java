/*
 * Describes the NeoHealth One device model: a name pattern, whether it may be offered, the data
 * scopes it provides, its resources, and its stored name, daily target, MAC address and last sync
 * time. All stored values come from the shared VelratoAppBase.prefs under device.neo_health_one
 * keys. NeoHealthOneIntents reads the same MAC address key, and NeoHealthOneService writes the
 * last sync key read here.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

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

public final class NeoHealthOneDevice extends NeoHealthDevice
        implements AccessPolicy.SessionSource, AccessPolicy.ScopeSource {

    public ClubFeatures club;
    public PackageManager packageManager;
    public ProfileHelper membership;
    public ResourceProvider presenter;

    @Override
    public String getTitle() {
        // Matches names starting with NH- or NEO- unless GO follows: NEO-1234 matches, NEO-GO2
        // does not, which keeps Go devices apart.
        return "^(NH-(?!GO)|NEO-(?!GO)).*";
    }

    @Override
    public String getBuyUrl() {
        return null;
    }

    @Override
    public boolean isAllowed() {
        // Short-circuiting means packageManager is only asked on API 18 and later, where Bluetooth
        // LE exists.
        boolean deviceHasBluetooth = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if (deviceHasBluetooth && !membership.hasCoachingFeatures()) {
            // Without feature toggles the device is allowed outright; with them, the toggle
            // decides and defaults to off.
            if (!VelratoAppBase.prefs.hasFeatureToggles()) {
                return true;
            } else {
                return VelratoAppBase.prefs.getBoolean("feature.enable_neo_health_one", false);
            }
        }
        return false;
    }

    @Override
    public Timestamp getSessionData() {
        return Timestamp.fromMillis(VelratoAppBase.prefs.getLong("device.neo_health_one.last_sync"));
    }

    @Override
    public String[] getScopes() {
        return new String[]{
                "steps",
                "steps_distance",
                "steps_kcal",
                "hours_active",
                "hours_sleep"
        };
    }

    @Override
    public int getThumbResId() {
        return R.drawable.neo_health_one_thumb;
    }

    @Override
    public int getNameResId() {
        return R.string.neo_health_one_name;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.neo_health_one_subtitle;
    }

    public static String getName() {
        return VelratoAppBase.prefs.getString("device.neo_health_one.name", getDefaultName());
    }

    public static String getDefaultName() {
        // Yields NEO-Unknown.
        return String.format("%s%s", "NEO-", "Unknown");
    }

    public static int getDailyTarget() {
        return VelratoAppBase.prefs.getInt("device.neo_health_one.daily_target", 10000);
    }

    public static String getDisplayName() {
        // Strips every NH or NEO followed by a hyphen or space: NEO-Unknown becomes Unknown. A
        // remainder longer than 10 characters is replaced by an empty string.
        String removeModel = getName().replaceAll("((NH(-| ))|(NEO(-| )))", "");
        if (removeModel.length() > 10) {
            removeModel = "";
        }
        return removeModel;
    }

    @Override
    public String getMacAddress() {
        return VelratoAppBase.prefs.getString("device.neo_health_one.mac_address", null);
    }

    @Override
    public NeoHealthDevice.DeviceModel getModelType() {
        return NeoHealthDevice.DeviceModel.ONE;
    }
}
