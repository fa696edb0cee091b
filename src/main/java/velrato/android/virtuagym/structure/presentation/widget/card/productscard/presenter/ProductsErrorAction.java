/*
 * Handles a failed credits request by telling the card's view to show its error state. The
 * throwable is ignored, and the loaded products stay as they were.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.productscard.presenter;

import rx.functions.Action1;

public final class ProductsErrorAction implements Action1<Throwable> {
   final ProductsCardPresenter presenter;

   @Override
   public final void call(Throwable error) {
      ProductsCardPresenter.getView(this.presenter).showError();
   }

   public ProductsErrorAction(ProductsCardPresenter presenter) {
      this.presenter = presenter;
   }
}
