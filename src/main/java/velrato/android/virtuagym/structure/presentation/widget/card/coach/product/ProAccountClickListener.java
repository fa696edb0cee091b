/*
 * Handles a click by reading the presenter's view and loaded client from the card at click time,
 * then asks the view to open the pro detail for the client's id.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.product;

import android.view.View;

import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the pro detail for the loaded client using its localId.
 */
final class ProAccountClickListener implements View.OnClickListener {
    final ClubMemberProductCard card;

    @Override
    public final void onClick(View clickedView) {
        ClubMemberProductPresenter presenter = card.getPresenter();
        ClubMemberProductPresenter.ClubMemberProductView view = presenter.view;
        // The view is checked before the client, so a missing view is reported first.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // The client is set only once ClientLoadedHandler has received a member, so a click before
        // that finds no client.
        Member client = presenter.client;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("client");
        }
        Long localId = client.getId(); // the client's row, which the pro detail loads
        // A client without an id throws a NullPointerException instead of opening anything.
        if (localId == null) {
            Intrinsics.throwNpe();
        }
        view.openProDetail(localId.longValue());
    }

    ProAccountClickListener(ClubMemberProductCard card) {
        this.card = card;
    }
}
