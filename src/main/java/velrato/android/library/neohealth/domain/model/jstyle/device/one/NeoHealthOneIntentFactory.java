/*
 * Builds explicit intents aimed at NeoHealthOneService; the context field must be set before
 * newIntent is called.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import android.content.Context;
import android.content.Intent;

import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncIntentFactory;

public final class NeoHealthOneIntentFactory extends SyncIntentFactory {

    public Context context;

    @Override
    public Intent newIntent() {
        return new Intent(context, NeoHealthOneService.class);
    }
}
