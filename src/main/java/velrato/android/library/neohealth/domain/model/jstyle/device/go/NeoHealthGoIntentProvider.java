/*
 * Creates intents aimed at NeoHealthGoService, so the shared sync intents start the GO service.
 * context must be set before newIntent is called.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import android.content.Context;
import android.content.Intent;

import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncIntentFactory;

public final class NeoHealthGoIntentProvider extends SyncIntentFactory {

    public Context context;

    @Override
    public Intent newIntent() {
        return new Intent(context, NeoHealthGoService.class);
    }
}
