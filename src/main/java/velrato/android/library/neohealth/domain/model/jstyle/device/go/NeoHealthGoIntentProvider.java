package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import android.content.Context;
import android.content.Intent;

import velrato.android.library.neohealth.domain.model.jstyle.common.sync.SyncIntentProvider;

public final class NeoHealthGoIntentProvider extends SyncIntentProvider {

    public Context context;

    @Override
    public Intent getServiceIntent() {
        // Every sync intent targets NeoHealthGoService.
        return new Intent(context, NeoHealthGoService.class);
    }
}
