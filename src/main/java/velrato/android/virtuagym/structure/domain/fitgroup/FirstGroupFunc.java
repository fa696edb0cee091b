/*
 * An RxJava Func1 that maps an emitted list to its first element as a Group, or to null when the
 * list is empty. The loader passed to the constructor is kept in a field.
 */
package velrato.android.virtuagym.structure.domain.fitgroup;

import velrato.android.common.structure.domain.model.group.Group;

import java.util.List;

import rx.functions.Func1;

// Maps a result list to its first group, or null when the list is empty
public final class FirstGroupFunc implements Func1 {
    final FitGroupLoader loader;

    public FirstGroupFunc(FitGroupLoader loader) {
        this.loader = loader;
    }

    /**
     * Emits only the first group, or null for an empty list, so callers must handle null.
     */
    @Override
    public final Object call(Object items) {
        // The cast assumes the upstream emits a List; any other type fails here with a
        // ClassCastException.
        List list = (List) items;
        if (list.isEmpty()) {
            return null;
        }
        // A list whose first element is not a Group fails on this cast.
        return (Group) list.get(0);
    }
}
