package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Sorts unselected EditorImageItems before selected ones, since false sorts before true on the
 * selected flag.
 */
public final class UncheckedFirstComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues((Comparable) Boolean.valueOf(((EditorImageItem) t).selected), (Comparable) Boolean.valueOf(((EditorImageItem) t2).selected));
    }
}
