/*
 * Orders two items as ClubMemberCredit by serviceName using the wrapped comparator, so with
 * case-insensitive order "yoga" and "Yoga" compare equal; any non-credit item throws
 * ClassCastException.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.product;

import velrato.android.common.structure.domain.model.club.credit.ClubMemberCredit;

import java.util.Comparator;

public final class CreditNameComparator<T> implements Comparator<T> {
    final Comparator comparator;

    @Override
    public final int compare(T first, T second) {
        return comparator.compare(((ClubMemberCredit) first).serviceName,
                ((ClubMemberCredit) second).serviceName);
    }

    public CreditNameComparator(Comparator comparator) {
        this.comparator = comparator;
    }
}
