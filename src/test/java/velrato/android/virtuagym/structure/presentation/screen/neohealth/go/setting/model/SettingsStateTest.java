package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.library.neohealth.ble.BluetoothController;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDeviceIntents;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoIntentProvider;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.SetDurationCommand;

/** Job 17: the Go settings screen's "sync now" pushes the settings to the band, then connects to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsStateTest {

    @After
    public void tearDown() {
        ComponentHolder.component = null;
    }

    @Test
    public void syncSendsTheSettingsToThePairedBandAndThenConnects() {
        Application context = ApplicationProvider.getApplicationContext();
        ComponentHolder.component = (ApplicationComponent) Proxy.newProxyInstance(ApplicationComponent.class.getClassLoader(),
                new Class<?>[]{ApplicationComponent.class},
                (proxy, method, args) -> method.getName().equals("getContext") ? context : null);
        VelratoAppBase.prefs = new Preferences(context.getSharedPreferences("go-settings", Context.MODE_PRIVATE), null);
        VelratoAppBase.prefs.putString("device.neo_health_go.mac_address", "00:11:22:33:44:55");
        VelratoAppBase.prefs.put("device.neo_health_go.daily_target", 12000);

        SettingsState state = new SettingsState();
        state.deviceWriter = new NeoHealthGoDeviceIntents();
        state.deviceWriter.intentProvider = new NeoHealthGoIntentProvider();
        state.deviceWriter.intentProvider.context = context;
        state.deviceConnection = new BluetoothController();
        state.deviceConnection.mContext = context;
        state.deviceConnection.initAdapter();
        ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
        state.goDevice = new NeoHealthGoDevice();
        state.dailyGoal = DistanceUnit.KM;

        state.startSync();

        // every settings packet is queued for the band's service, the step target among them
        ShadowApplication shadow = Shadows.shadowOf(context);
        byte[] target = new SetDurationCommand(12000).data.data;
        boolean targetSent = false;
        Intent last = shadow.getNextStartedService();
        while (last != null && "action_schedule_packet".equals(last.getAction())) {
            targetSent |= Arrays.equals(target, last.getByteArrayExtra("extra_packet"));
            last = shadow.getNextStartedService();
        }
        assertTrue(targetSent);
        // then the service connects to the paired band, which sends them
        assertEquals("action_connect", last.getAction());
        assertEquals("00:11:22:33:44:55", last.getStringExtra("extra_mac_address"));
    }
}
