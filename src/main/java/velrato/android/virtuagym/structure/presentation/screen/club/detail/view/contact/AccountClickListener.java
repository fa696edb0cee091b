/*
 * Click handler that asks the navigator of the card's presenter to open the club switcher, looking
 * the presenter up at click time.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact;

import android.view.View;

public final class AccountClickListener implements View.OnClickListener {
    final ClubContactCard card;

    @Override
    public final void onClick(View view) {
        card.getPresenter().navigator.openClubSwitcher();
    }

    public AccountClickListener(ClubContactCard card) {
        this.card = card;
    }
}
