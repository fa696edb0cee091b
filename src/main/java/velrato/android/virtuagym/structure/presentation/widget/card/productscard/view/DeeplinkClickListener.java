/*
 * Opens a fixed deep-link URI on click through the card's DeepLinkHandler, which is read at click
 * time rather than when the listener is built.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.productscard.view;

import android.net.Uri;
import android.view.View;

final class DeeplinkClickListener implements View.OnClickListener {
   final Uri uri;
   final HomeMeProductsCard card;

   @Override
   public final void onClick(View view) {
      this.card.getDeeplinkHandler().handleDeepLink(this.uri);
   }

   DeeplinkClickListener(HomeMeProductsCard card, Uri uri) {
      this.card = card;
      this.uri = uri;
   }
}
