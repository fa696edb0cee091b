/*
 * Runs the shared JStyle sync for the GO band. It builds its dependency graph with GoDeviceModule
 * and records the moment it initialises as the band's last sync.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.library.neohealth.domain.model.jstyle.sync.JStyleSyncService;
import velrato.android.library.neohealth.injection.NeoHealthServiceComponent;
import velrato.android.library.neohealth.injection.ServiceInjector;
import velrato.android.library.neohealth.provider.GoDeviceModule;

public class NeoHealthGoService extends JStyleSyncService {

    private ServiceInjector component;

    public NeoHealthGoDevice device;

    @Override
    public ServiceInjector getComponent() {
        // Built once and cached, so repeated calls and injectDependencies share the same graph.
        if (component == null) {
            component = NeoHealthServiceComponent.builder()
                    .setAppComponent(ComponentHolder.component)
                    .setModule(new GoDeviceModule())
                    .build();
        }
        return component;
    }

    @Override
    public void injectDependencies() {
        // The superclass injects its own fields first, and the next call fills this class's device
        // field.
        super.injectDependencies();

        getComponent().inject(this);
    }

    @Override
    public void initComponent() {
        // NeoHealthGoDevice.getSessionData reads this value back.
        NeoHealthGoDevice.setLastSync(Timestamp.now());
    }
}
