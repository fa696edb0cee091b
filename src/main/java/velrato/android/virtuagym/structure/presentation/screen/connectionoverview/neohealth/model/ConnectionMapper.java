/*
 * Builds the NeoHealth device list for the connection overview: getConnectableDevices picks the
 * permitted devices from the injected ones, createItems wraps each in a ConnectionItem with
 * account-wide flags, and getBodyMetrics resolves the metrics a device exposes. All collaborators
 * are public fields assigned after the empty constructor, so they must be set before these methods
 * run.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model;

import androidx.annotation.NonNull;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.access.AccessPolicy;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionReader;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.bluetooth.OnyxBluetoothManager;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;
import velrato.android.library.neohealth.domain.model.pulse.DeviceSettings;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDeviceIntents;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneIntents;

import java.util.ArrayList;
import java.util.List;

public final class ConnectionMapper {

    public DeviceSettings pulseDevice;
    public OnyxScale onyxDevice;
    public NeoHealthGoDevice goDevice;
    public NeoHealthOneDevice oneDevice;
    public BodyMetricDefinitionReader bodyMetricRepository;
    public NeoHealthOneIntents metricsProvider;
    public OnyxBluetoothManager onyxConnector;
    public NeoHealthGoDeviceIntents goDeviceConfig;
    public ClubFeatures clubPreferences;
    public ProfileHelper profile;
    public DeviceSettings neoHealthSensor;

    public ConnectionMapper() {}

    public final List<NeoHealthDevice> getConnectableDevices() {
        List<NeoHealthDevice> list = new ArrayList<>();

        List<NeoHealthDevice> devices = new ArrayList<>();

        // The fixed order Go, pulse, Onyx, One sets the order of the result; all four fields must
        // be set, since a null entry fails at isAllowed.
        devices.add(goDevice);
        devices.add(pulseDevice);
        devices.add(onyxDevice);
        devices.add(oneDevice);

        for (NeoHealthDevice neoHealthDevice: devices) {
            if (neoHealthDevice.isAllowed()) {
                list.add(neoHealthDevice);
            }
        }

        return list;
    }

    public final List<ConnectionItem> createItems(List<NeoHealthDevice> list) {
        List<ConnectionItem> items = new ArrayList<>();
        // Both flags are read once per call, so every item in one batch shares them; the shop-link
        // check is the static ClubFeatures call, not the clubPreferences field. An empty list
        // gives an empty result.
        boolean locked = ClubFeatures.hasNeoHealthShopLink();
        boolean owned = profile.hasCoachingFeatures();

        for (NeoHealthDevice neoHealthDevice: list) {
            items.add(new ConnectionItem(neoHealthDevice, locked, owned));
        }

        return items;
    }

    @NonNull
    public final List<BodyMetricDefinition> getBodyMetrics(NeoHealthDevice neoHealthDevice) {
        try {
            // Devices that do not implement AccessPolicy.ScopeSource fail this cast and get a
            // fresh empty list, so the caller receives a list rather than null for them.
            return bodyMetricRepository.getByNames(((AccessPolicy.ScopeSource) neoHealthDevice).getScopes());
        } catch (ClassCastException ignored) {
            // a device without scopes has no body metrics
            return new ArrayList<>();
        }
    }

}
