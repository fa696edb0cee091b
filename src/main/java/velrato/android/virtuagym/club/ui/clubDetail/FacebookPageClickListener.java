/*
 * Posts the club's Facebook page on the bus as a FacebookPageItem on tap; the adapter attaches it
 * only when facebookPage is non-empty.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;

import velrato.android.common.structure.data.BusProvider;

 final class FacebookPageClickListener implements View.OnClickListener {
    final ClubDetailHeaderViewHolder headerHolder;
    final ClubDetail club;

    FacebookPageClickListener(ClubDetailHeaderViewHolder headerHolder, ClubDetail club) {
        this.headerHolder = headerHolder;
        this.club = club;
    }

    @Override
    public void onClick(View v) {
        BusProvider.getBus().post(headerHolder.new FacebookPageItem(club.getFacebookPage()));
    }
}
