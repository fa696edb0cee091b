/*
 * Runs the shared JStyle sync flow for the NeoHealth One, wiring in One-specific dependencies
 * through a component built with OneDeviceModule and recording the sync time.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.library.neohealth.domain.model.jstyle.sync.JStyleSyncService;
import velrato.android.library.neohealth.injection.NeoHealthServiceComponent;
import velrato.android.library.neohealth.injection.ServiceInjector;
import velrato.android.library.neohealth.provider.OneDeviceModule;

public class NeoHealthOneService extends JStyleSyncService {

    public NeoHealthOneDevice device;

    private ServiceInjector bus;

    @Override
    public ServiceInjector getComponent() {
        // Built on the first call and cached, so later calls return the same component for this
        // service instance.
        if (bus == null) {
            bus = NeoHealthServiceComponent.builder()
                    .setAppComponent(ComponentHolder.component)
                    .setModule(new OneDeviceModule())
                    .build();
        }
        return bus;
    }

    @Override
    public void injectDependencies() {
        // The superclass injects its own dependencies first, then this subclass is injected
        // through the One component.
        super.injectDependencies();
        getComponent().inject(this);
    }

    @Override
    public void initComponent() {
        // Stores the current time as the last sync time of the NH One device.
        Timestamp now = Timestamp.now();
        // NeoHealthOneDevice.getSessionData reads this value back.
        VelratoAppBase.prefs.put("device.neo_health_one.last_sync", now.getMillis());
    }
}
