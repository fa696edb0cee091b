/*
 * Click handler that passes the presenter's current item options to the presenter's view; the
 * card's implementation shows them as a list dialog.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact;

import android.view.View;

public final class ContactOptionsClickListener implements View.OnClickListener {
    final ClubContactCard card;

    @Override
    public final void onClick(View view) {
        ClubContactPresenter presenter = card.getPresenter();
        presenter.view.showContactOptions(presenter.item.options);
    }

    public ContactOptionsClickListener(ClubContactCard card) {
        this.card = card;
    }
}
