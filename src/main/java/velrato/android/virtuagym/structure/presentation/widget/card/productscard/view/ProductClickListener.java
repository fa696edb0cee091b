/*
 * Reports a click on a product row to the holder's ItemClickListener. The credit is read from the
 * holder at click time, so a recycled row reports the credit bound to it last.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.productscard.view;

import android.view.View;

import velrato.android.common.structure.domain.model.club.credit.ClubMemberCredit;

final class ProductClickListener implements View.OnClickListener {
   final ProductsAdapter.ProductViewHolder holder;

   @Override
   public final void onClick(View view) {
      ClubMemberCredit item = ProductsAdapter.ProductViewHolder.getItem(this.holder);
      this.holder.listener.onItemClick(item);
   }

   ProductClickListener(ProductsAdapter.ProductViewHolder holder) {
      this.holder = holder;
   }
}
