/*
 * Takes item clicks from the products adapter and passes the clicked credit to the presenter's
 * view to open its detail. It looks up the presenter through the card on every click.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.product;

import velrato.android.common.structure.domain.model.club.credit.ClubMemberCredit;
import velrato.android.virtuagym.structure.presentation.widget.card.productscard.view.ProductsAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a clicked credit to the view the presenter holds. That view is set in onCardShown
 * before the adapter can receive clicks.
 */
public final class CreditClickListener implements ProductsAdapter.ItemClickListener {
    final ClubMemberProductCard card;

    CreditClickListener(ClubMemberProductCard card) {
        this.card = card;
    }

    @Override
    public final void onItemClick(ClubMemberCredit item) {
        // A null item fails here, before the presenter is looked up.
        Intrinsics.checkParameterIsNotNull(item, "item");
        ClubMemberProductPresenter presenter = card.getPresenter();
        Intrinsics.checkParameterIsNotNull(item, "item");
        ClubMemberProductPresenter.ClubMemberProductView view = presenter.view;
        // A view still unset at click time fails with UninitializedPropertyAccessException instead
        // of a NullPointerException on the call below.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.openCreditDetail(item);
    }
}
