/*
 * Describes the Onyx scale as a NeoHealthDevice and, through the session and scope interfaces,
 * exposes the time of its last sync and the body measures it reports. Nearly all state sits in app
 * preferences: the MAC address written by OnyxBluetoothManager.saveDevice, the last-sync time
 * written by ProfileCallback, and the chosen daily target. packageManager and resourceProvider are
 * assigned from outside for the feature check and the purchase link.
 */
package velrato.android.library.neohealth.domain.model.onyx;

import android.content.pm.PackageManager;
import android.os.Build;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.access.AccessPolicy.ScopeSource;
import velrato.android.common.structure.domain.access.AccessPolicy.SessionSource;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.library.neohealth.R;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;

public final class OnyxScale extends NeoHealthDevice implements SessionSource, ScopeSource {
    public PackageManager packageManager;
    public ResourceProvider resourceProvider;
    public ProfileHelper userSettings;
    public ClubFeatures club;

    @Override
    public final boolean isAllowed() {
        // The SDK check comes first, so packageManager is only consulted on API 18 or newer; below
        // that the result is false.
        boolean supportsBluetoothLe = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);

        if (supportsBluetoothLe) {
            // When feature toggles exist, the scale is allowed only if its toggle is on, which
            // defaults to off; otherwise any BLE-capable device allows it. E.g. API 21 with BLE
            // and no toggles gives true.
            if (VelratoAppBase.prefs.hasFeatureToggles()) {
                return VelratoAppBase.prefs.getBoolean("feature.enable_neo_health_onyx", false);
            } else {
                return true;
            }
        }

        return false;
    }

    @Override
    public DeviceModel getModelType() {
        return DeviceModel.ONYX;
    }

    public static ActivityLevel loadActivityLevel() {
        // The default 1 maps to LEVEL_TWO. An unknown stored id, e.g. 7, makes fromId return null,
        // so LEVEL_TWO is used and written back, and the next load finds 1.
        ActivityLevel activityLevel = ActivityLevel.fromId(VelratoAppBase.prefs.getInt("device.neo_health_onyx.daily_target", 1));
        if (activityLevel == null) {
            activityLevel = ActivityLevel.LEVEL_TWO;
            saveActivityLevel(activityLevel);
        }

        return activityLevel;
    }

    public static void saveActivityLevel(ActivityLevel activityLevel) {
        VelratoAppBase.prefs.putInt("device.neo_health_onyx.daily_target", activityLevel.getId());
    }

    @Override
    public Timestamp getSessionData() {
        return Timestamp.fromMillis(VelratoAppBase.prefs.getLong("device.neo_health_onyx.last_sync"));
    }

    @Override
    public String[] getScopes() {
        // A new array of twelve scope names is built on each call, so a caller can change its own
        // array freely.
        return new String[]{"weight",
                "bmi",
                "fat",
                "fat_free_mass",
                "fat_mass",
                "visceral",
                "muscle_perc",
                "musclemass",
                "metabolicrate",
                "bonemass_percent",
                "bonemass",
                "bodywater"
        };
    }

    @Override
    public int getThumbResId() {
        return R.drawable.neo_health_onyx_thumb;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.neo_health_onyx_subtitle;
    }

    @Override
    public int getNameResId() {
        return R.string.neo_health_onyx_name;
    }

    @Override
    public String getMacAddress() {
        return VelratoAppBase.prefs.getString("device.neo_health_onyx.mac_address", null);
    }

    @Override
    public String getBuyUrl() {
        return resourceProvider.getString(R.string.neo_health_onyx_buy_url);
    }

    @Override
    public String getTitle() {
        return "Onyx Scale";
    }
}
