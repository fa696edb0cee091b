/*
 * Posts the club's email address on the bus as an EmailItem on tap; the adapter attaches it only
 * when the club has an email.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;

import velrato.android.common.structure.data.BusProvider;

 final class EmailClickListener implements View.OnClickListener {
    final ClubDetailHeaderViewHolder headerHolder;
    final ClubDetail club;

    EmailClickListener(ClubDetailHeaderViewHolder headerHolder, ClubDetail club) {
        this.headerHolder = headerHolder;
        this.club = club;
    }

    @Override
    public void onClick(View v) {
        BusProvider.getBus().post(headerHolder.new EmailItem(club.getEmail()));
    }
}
