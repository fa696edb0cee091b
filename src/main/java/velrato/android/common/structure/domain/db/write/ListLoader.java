/*
 * Rx function that takes a List and returns whatever the static ActInstRxQueries.insertAll gives
 * for it; the constructor runs DatabaseInjector to fill the store field.
 */
package velrato.android.common.structure.domain.db.write;

import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import rx.functions.Func1;

public final class ListLoader implements Func1 {
    @Inject
    public ActInstRxQueries store;

    public ListLoader() {
        DatabaseInjector.builder()
                .module(ComponentHolder.component)
                .build()
                .inject(this);
    }

    @Override
    public final Object call(Object list) {
        // The argument is cast to List, so any other input type throws ClassCastException.
        return ActInstRxQueries.insertAll((List) list);
    }
}
