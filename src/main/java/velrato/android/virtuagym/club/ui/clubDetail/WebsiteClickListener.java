/*
 * Posts the club's website on the bus as a WebsiteItem on tap; the adapter attaches it only when
 * the club has a website.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;

import velrato.android.common.structure.data.BusProvider;

 final class WebsiteClickListener implements View.OnClickListener {
    final ClubDetailHeaderViewHolder headerHolder;
    final ClubDetail club;

    WebsiteClickListener(ClubDetailHeaderViewHolder headerHolder, ClubDetail club) {
        this.headerHolder = headerHolder;
        this.club = club;
    }

    @Override
    public void onClick(View v) {
        BusProvider.getBus().post(headerHolder.new WebsiteItem(club.getWebsite()));
    }
}
