/*
 * Holds an injectable ActInstRxQueries reference and a FuncN that ignores its arguments and
 * returns, cast to R, the Integer size of the list it was built with.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;

import java.util.List;

import rx.functions.FuncN;

public final class ActivityDataMapperHolder {
    public ActInstRxQueries activityDataMapper;

    public static final class ListSizeFunc<R> implements FuncN<R> {
        final List list;

        @Override
        public final R call(Object... objects) {
            return (R) Integer.valueOf(this.list.size());
        }

        public ListSizeFunc(List list) {
            this.list = list;
        }
    }

}
