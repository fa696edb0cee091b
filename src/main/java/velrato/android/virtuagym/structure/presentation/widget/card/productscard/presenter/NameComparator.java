/*
 * Orders ClubMemberCredit items by serviceName using the comparator it wraps. Elements are cast to
 * ClubMemberCredit, so any other element type throws ClassCastException.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.productscard.presenter;

import java.util.Comparator;

import velrato.android.common.structure.domain.model.club.credit.ClubMemberCredit;

public final class NameComparator<T> implements Comparator<T> {
   final Comparator comparator;

   @Override
   public final int compare(T first, T second) {
      return this.comparator.compare(((ClubMemberCredit) first).serviceName, ((ClubMemberCredit) second).serviceName);
   }

   public NameComparator(Comparator comparator) {
      this.comparator = comparator;
   }
}
