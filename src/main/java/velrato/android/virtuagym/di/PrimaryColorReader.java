/*
 * Adapts Virtuagym.getSessionCount to SessionCounter, keeping the constructor's context in a final
 * field and passing it on each time count is called.
 */
package velrato.android.virtuagym.di;

import android.content.Context;

import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.virtuagym.Virtuagym;

/**
 * SessionCounter that asks Virtuagym for the count on each call and keeps no copy.
 */
public final class PrimaryColorReader implements SessionCounter {
    final Context context;

    public PrimaryColorReader(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final int count() {
        return Virtuagym.getSessionCount(this.context);
    }
}
