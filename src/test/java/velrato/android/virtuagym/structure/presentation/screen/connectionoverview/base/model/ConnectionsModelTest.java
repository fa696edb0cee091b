package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.resources.AndroidResourceProvider;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;
import velrato.android.library.neohealth.domain.model.pulse.DeviceSettings;
import velrato.android.virtuagym.structure.domain.model.googlefit.GoogleFitSettings;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.ConnectionOverviewNavigator;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionMapper;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.webservice.model.ConnectionStateItem;

/** Job 17: the connection overview lists the bands and sensors a user can pair, then Google Fit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionsModelTest {

    @Test
    public void listsTheAllowedDevicesInOrderThenGoogleFitAndShowsAPairedBandAsConnected() {
        Application context = ApplicationProvider.getApplicationContext();
        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        VelratoAppBase.prefs = new Preferences(context.getSharedPreferences("connections", Context.MODE_PRIVATE), null);
        VelratoAppBase.prefs.putBoolean("feature.enable_activity_calendar", true);
        VelratoAppBase.prefs.putBoolean("feature.enable_neo_health_go", true);
        VelratoAppBase.prefs.putBoolean("feature.enable_neo_health_pulse", true);
        VelratoAppBase.prefs.putBoolean("feature.enable_neo_health_onyx", false);
        VelratoAppBase.prefs.putBoolean("feature.enable_neo_health_one", true);
        VelratoAppBase.prefs.putString("device.neo_health_go.mac_address", "00:11:22:33:44:55");

        ResourceProvider resources = new AndroidResourceProvider(context);
        ProfileHelper user = new ProfileHelper(resources);
        ClubFeatures club = new ClubFeatures();
        club.context = context;
        club.user = user;
        PackageManager packageManager = context.getPackageManager();

        ConnectionMapper mapper = new ConnectionMapper();
        mapper.profile = user;
        mapper.goDevice = new NeoHealthGoDevice();
        mapper.goDevice.userRepository = user;
        mapper.goDevice.packageManager = packageManager;
        mapper.pulseDevice = new DeviceSettings();
        mapper.pulseDevice.profileHelper = user;
        mapper.pulseDevice.deviceRepository = packageManager;
        mapper.onyxDevice = new OnyxScale();
        mapper.onyxDevice.packageManager = packageManager;
        mapper.oneDevice = new NeoHealthOneDevice();
        mapper.oneDevice.membership = user;
        mapper.oneDevice.packageManager = packageManager;

        ConnectionsModel model = new ConnectionsModel();
        model.deviceSource = mapper;
        model.webserviceFlow = new ConnectionOverviewNavigator();
        model.webserviceFlow.connection = new GoogleFitSettings();
        model.webserviceFlow.connection.club = club;
        model.webserviceFlow.connection.user = user;

        List<ConnectionItem> items = model.getAllItems();

        // the Onyx scale is switched off for this club; Google Fit comes after the devices
        assertEquals(4, items.size());
        assertEquals(NeoHealthDevice.DeviceModel.GO, device(items.get(0)).getModelType());
        assertEquals(NeoHealthDevice.DeviceModel.PULSE, device(items.get(1)).getModelType());
        assertEquals(NeoHealthDevice.DeviceModel.ONE, device(items.get(2)).getModelType());
        assertTrue(items.get(3) instanceof ConnectionStateItem);
        // only the paired band is connected and offers its settings
        assertTrue(items.get(0).isConnected());
        assertTrue(items.get(0).isSyncable());
        assertFalse(items.get(1).isConnected());
        assertEquals(1, model.getEnabledItems().size());
    }

    private static NeoHealthDevice device(ConnectionItem item) {
        return ((velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionItem) item).device;
    }
}
