/*
 * Comparator for Challenge objects by progress percent, used by ChallengeSorter.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.interactor;

import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/* Orders challenges by progress, highest first. */
public final class ChallengeProgressComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Arguments are swapped to reverse the order: first at 30 and second at 80 gives
        // compareValues(80, 30) > 0, putting second ahead.
        return ComparisonsKt.compareValues((Comparable) Integer.valueOf(((Challenge) second).getProgressPercent()),
                (Comparable) Integer.valueOf(((Challenge) first).getProgressPercent()));
    }
}
