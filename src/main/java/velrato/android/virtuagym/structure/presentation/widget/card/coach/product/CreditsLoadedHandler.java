/*
 * Success callback of the credit fetch. It stores the fetched list on the presenter, replaces it
 * with a copy sorted by service name ignoring case, and hands the sorted list to the view.
 * Example: yoga, Boxing, aqua becomes aqua, Boxing, yoga.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.product;

import velrato.android.common.structure.domain.model.club.credit.ClubMemberCredit;

import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

final class CreditsLoadedHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    final ClubMemberProductPresenter presenter;

    @Override
    public final Object invoke(Object result) {
        List list = (List) result;
        Intrinsics.checkParameterIsNotNull(list, "it");
        ClubMemberProductPresenter clubMemberProductPresenter = this.presenter;
        // The raw list is stored first and then overwritten by the sorted copy a few lines down.
        // The null branch cannot run, because the list was checked non-null above.
        clubMemberProductPresenter.credits = list;
        List<ClubMemberCredit> credits = clubMemberProductPresenter.credits;
        List sorted;
        if (credits != null) {
            Iterable iterable = (Iterable) credits;
            // Sorts the credits by name, ignoring case.
            Comparator comparator = kotlin.text.StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE);
            // sortedWith is stable, so credits whose names differ only in case keep their fetched
            // order.
            sorted = kotlin.collections.CollectionsKt.sortedWith(iterable, (Comparator) new CreditNameComparator(comparator));
        } else {
            sorted = null;
        }
        clubMemberProductPresenter.credits = sorted;
        List<ClubMemberCredit> sortedCredits = this.presenter.credits;
        // An empty list still reaches showCredits, which hides the list but shows the pro account
        // row.
        if (sortedCredits != null) {
            ClubMemberProductPresenter.getView(this.presenter).showCredits(sortedCredits);
        }
        return Unit.INSTANCE;
    }

    CreditsLoadedHandler(ClubMemberProductPresenter clubMemberProductPresenter) {
        super(1);
        this.presenter = clubMemberProductPresenter;
    }
}
