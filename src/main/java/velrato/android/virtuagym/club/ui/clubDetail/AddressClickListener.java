/*
 * On tap, packs the club's name, address and location into a ClubLocationItem and posts it on the
 * bus wrapped in the header's LocationItem event. The adapter attaches it only when the address is
 * non-empty.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;

import velrato.android.common.structure.data.BusProvider;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationItem;

 final class AddressClickListener implements View.OnClickListener {
    final ClubDetailHeaderViewHolder headerHolder;
    final ClubDetail club;

    AddressClickListener(ClubDetailHeaderViewHolder headerHolder, ClubDetail club) {
        this.headerHolder = headerHolder;
        this.club = club;
    }

    @Override
    public void onClick(View v) {
        ClubLocationItem clubLocationItem = new ClubLocationItem(club.getName(),
                club.getAddress(), club.getLocation());
        BusProvider.getBus().post(headerHolder.new LocationItem(clubLocationItem));
    }
}
