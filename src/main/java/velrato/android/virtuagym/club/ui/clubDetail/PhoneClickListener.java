/*
 * Posts the club's phone number on the bus as a PhoneItem on tap; the adapter attaches it only
 * when the club has a phone and the device supports telephony.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;

import velrato.android.common.structure.data.BusProvider;

 final class PhoneClickListener implements View.OnClickListener {
    final ClubDetailHeaderViewHolder headerHolder;
    final ClubDetail club;

    PhoneClickListener(ClubDetailHeaderViewHolder headerHolder, ClubDetail club) {
        this.headerHolder = headerHolder;
        this.club = club;
    }

    @Override
    public void onClick(View v) {
        BusProvider.getBus().post(headerHolder.new PhoneItem(club.getPhone()));
    }
}
