/*
 * Declares field injection for NeoHealthOneService, NeoHealthGoService and JStyleSyncService, and
 * NeoHealthServiceComponent implements it. Each overload fills only the fields of its own service
 * type.
 */
package velrato.android.library.neohealth.injection;

import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoService;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneService;
import velrato.android.library.neohealth.domain.model.jstyle.sync.JStyleSyncService;

public interface ServiceInjector {
  void inject(NeoHealthOneService neoHealthOneService);
  void inject(NeoHealthGoService neoHealthGoService);
  void inject(JStyleSyncService jStyleSyncService);
}
