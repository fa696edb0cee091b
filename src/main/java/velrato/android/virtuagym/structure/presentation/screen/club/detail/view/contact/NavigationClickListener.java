/*
 * Click handler that opens account information through the navigator of the card's presenter with
 * a null argument.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    final ClubContactCard card;

    @Override
    public final void onClick(View view) {
        card.getPresenter().navigator.openAccountInformation(null);
    }

    public NavigationClickListener(ClubContactCard card) {
        this.card = card;
    }
}
