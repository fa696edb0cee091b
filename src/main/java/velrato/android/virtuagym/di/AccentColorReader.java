/*
 * Adapts Virtuagym.getActivityCount to the ActivityCounter interface: the context given to the
 * constructor is kept in a final field and handed unchanged to every count call.
 */
package velrato.android.virtuagym.di;

import android.content.Context;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.virtuagym.Virtuagym;

/**
 * ActivityCounter that asks Virtuagym for the current count on every call, so it never returns a
 * cached value.
 */
public final class AccentColorReader implements ActivityCounter {
    final Context context;

    public AccentColorReader(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final int count() {
        return Virtuagym.getActivityCount(this.context);
    }
}
