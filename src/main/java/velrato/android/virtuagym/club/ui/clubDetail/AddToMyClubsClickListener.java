/*
 * Posts an empty add-to-my-clubs event on the bus on tap; the adapter attaches it only for a club
 * that is neither primary nor saved.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;

import velrato.android.common.structure.data.BusProvider;

 final class AddToMyClubsClickListener implements View.OnClickListener {
    final ClubDetailHeaderViewHolder headerHolder;

    AddToMyClubsClickListener(ClubDetailHeaderViewHolder headerHolder) {
        this.headerHolder = headerHolder;
    }

    @Override
    public void onClick(View v) {
        BusProvider.getBus().post(headerHolder.new AddToMyClubsItem());
    }
}
