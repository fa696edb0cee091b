/*
 * Describes the Pulse strap: a fixed model, thumbnail and text resources, a name pattern, a buy
 * link taken from resources and the stored MAC address. isAllowed combines platform Bluetooth LE
 * support, the profile's coaching flag and an optional club feature toggle.
 */
package velrato.android.library.neohealth.domain.model.pulse;

import android.content.pm.PackageManager;
import android.os.Build;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.library.neohealth.R;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;

/**
 * The NeoHealth Pulse heart rate strap: whether the user may use it and whether one is paired.
 * Settings live in shared preferences under keys prefixed "device.neo_health_pulse".
 */
public class DeviceSettings extends NeoHealthDevice {
    public ClubFeatures clubFeatures;
    public PackageManager deviceRepository;
    public ResourceProvider preferences;
    public ProfileHelper profileHelper;

    /**
     * Offered with Bluetooth LE support to users without coaching features, and, when the club
     * sends feature toggles, only with its toggle set.
     */
    @Override
    public boolean isAllowed() {
        // The SDK check comes first, so hasSystemFeature is only asked on API 18 and later, the
        // first release with Bluetooth LE.
        boolean deviceHasBluetooth = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && deviceRepository.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if (!deviceHasBluetooth || profileHelper.hasCoachingFeatures()) {
            return false;
        }
        // Example: with no toggles stored the strap is allowed; with toggles present but no
        // enable_neo_health_pulse entry, the default false hides it.
        return !VelratoAppBase.prefs.hasFeatureToggles() || VelratoAppBase.prefs.getBoolean("feature.enable_neo_health_pulse", false);
    }

    @Override
    public DeviceModel getModelType() {
        return DeviceModel.PULSE;
    }

    @Override
    public int getThumbResId() {
        return R.drawable.neo_health_pulse_thumb;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.neo_health_pulse_subtitle;
    }

    @Override
    public int getNameResId() {
        return R.string.neo_health_pulse_name;
    }

    /**
     * The pattern the strap's advertised Bluetooth name matches.
     */
    @Override
    public String getTitle() {
        return "^(NH-PULSE|PULSE).*";
    }

    @Override
    public String getBuyUrl() {
        // The buy link is a string resource read through ResourceProvider, not a preference.
        return preferences.getString(R.string.neo_health_pulse_buy_url);
    }

    @Override
    public String getMacAddress() {
        // Null means no address is stored, since the null default is passed straight back.
        return VelratoAppBase.prefs.getString("device.neo_health_pulse.mac_address", null);
    }
}
