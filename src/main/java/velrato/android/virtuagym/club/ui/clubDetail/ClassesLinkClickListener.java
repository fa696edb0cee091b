/*
 * Posts the club's classes link on the bus as a ClassesLinkItem on tap; the link is read from the
 * club when clicked, not when attached.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;

import velrato.android.common.structure.data.BusProvider;

 final class ClassesLinkClickListener implements View.OnClickListener {
    final ClubDetailHeaderViewHolder headerHolder;
    final ClubDetail club;

    ClassesLinkClickListener(ClubDetailHeaderViewHolder headerHolder, ClubDetail club) {
        this.headerHolder = headerHolder;
        this.club = club;
    }

    @Override
    public void onClick(View v) {
        BusProvider.getBus().post(headerHolder.new ClassesLinkItem(club.getClassesLink()));
    }
}
