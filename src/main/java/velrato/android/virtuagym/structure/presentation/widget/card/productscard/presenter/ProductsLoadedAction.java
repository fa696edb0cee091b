/*
 * Turns a fetched credit list into what the card shows. The list is sorted by service name
 * ignoring case, credits with a zero amount are moved behind the rest, and the result is cut to
 * the presenter's item limit, stored in presenter.products and passed to the view. Example with
 * limit 5: b(0), A(3), c(2), D(0) sorts to A, b, c, D and ends as A(3), c(2), b(0), D(0).
 */
package velrato.android.virtuagym.structure.presentation.widget.card.productscard.presenter;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.model.club.credit.ClubMemberCredit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ProductsLoadedAction implements Function1<List<ClubMemberCredit>, Unit> {
    final ProductsCardPresenter presenter;

    @Override
    public final Unit invoke(List<ClubMemberCredit> products) {
        ProductsCardPresenter presenter = this.presenter;
        presenter.products = products;
        List<ClubMemberCredit> loaded = presenter.products;
        List<ClubMemberCredit> sorted;
        if (loaded != null) {
            sorted = CollectionsKt.sortedWith(loaded,
                    new NameComparator<ClubMemberCredit>(String.CASE_INSENSITIVE_ORDER));
        } else {
            sorted = null;
        }
        presenter.products = sorted;
        // Each group keeps the sorted order, so names stay alphabetical within both groups.
        List<ClubMemberCredit> zeroCredit = new ArrayList<>();
        List<ClubMemberCredit> withCredit = new ArrayList<>();
        List<ClubMemberCredit> current = presenter.products;
        // A null input skips the loop and leaves both lists empty, so the view still receives an
        // empty list.
        if (current != null) {
            for (ClubMemberCredit clubMemberCredit : current) {
                if (clubMemberCredit.creditAmount == 0) {
                    zeroCredit.add(clubMemberCredit);
                    continue;
                }
                withCredit.add(clubMemberCredit);
            }
        }

        // Used-up credits are listed after the ones that still have credit left
        withCredit.addAll(zeroCredit);
        presenter.products = CollectionsKt.take(withCredit, presenter.itemLimit);
        List<ClubMemberCredit> shown = this.presenter.products;
        if (shown != null) {
            ProductsCardPresenter.getView(this.presenter).showProducts(shown);
        }

        return Unit.INSTANCE;
    }

    public ProductsLoadedAction(ProductsCardPresenter presenter) {
        this.presenter = presenter;
    }
}
