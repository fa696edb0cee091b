/*
 * Zip combiner that ignores the zipped values and returns the size of its TotalCleanOnSubscribe's
 * item list.
 */
package velrato.android.common.structure.domain.cleaner;

import rx.functions.FuncN;

final class SizeFunction implements FuncN {

    final TotalCleanOnSubscribe outer;

    SizeFunction(TotalCleanOnSubscribe outer) {
        this.outer = outer;
    }

    @Override
    public Object call(Object... objects) {
        return outer.items.size();
    }
}
