/*
 * Func1 that sorts a challenge list in place by descending progress and returns that same list;
 * lists of zero or one element are returned untouched.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.interactor;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import rx.functions.Func1;

public final class ChallengeSorter<T, R> implements Func1<T, R> {
    public static final ChallengeSorter INSTANCE = new ChallengeSorter<>();

    ChallengeSorter() {
    }

    @Override
    public final R call(T value) {
        List list = (List) value;
        if (list.size() > 1) {
            CollectionsKt.sortWith(list, (Comparator) new ChallengeProgressComparator());
        }
        return (R) list;
    }
}
