/*
 * Click handler that opens the schedule through the navigator of the card's presenter, passing
 * null as the argument.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact;

import android.view.View;

public final class ContactDetailClickListener implements View.OnClickListener {
    final ClubContactCard card;

    @Override
    public final void onClick(View view) {
        card.getPresenter().navigator.openSchedule(null);
    }

    public ContactDetailClickListener(ClubContactCard card) {
        this.card = card;
    }
}
