/*
 * Adapts Virtuagym.getItemCount to ItemCounter, keeping the constructor's context in a final field
 * and passing it on each time count is called.
 */
package velrato.android.virtuagym.di;

import android.content.Context;

import velrato.android.common.structure.domain.color.ItemCounter;
import velrato.android.virtuagym.Virtuagym;

/**
 * ItemCounter that asks Virtuagym for the count on each call and keeps no copy.
 */
public final class StatusBarColorReader implements ItemCounter {
    final Context context;

    public StatusBarColorReader(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final int count() {
        return Virtuagym.getItemCount(this.context);
    }
}
