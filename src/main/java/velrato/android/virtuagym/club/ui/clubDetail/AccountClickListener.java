/*
 * Posts an account event on the shared bus when the header's account row is tapped; the event
 * carries no data, only its type.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;

import velrato.android.common.structure.data.BusProvider;

final class AccountClickListener implements View.OnClickListener {
    final ClubDetailHeaderViewHolder headerHolder;

    AccountClickListener(ClubDetailHeaderViewHolder headerHolder) {
        this.headerHolder = headerHolder;
    }

    @Override
    public void onClick(View v) {
        BusProvider.getBus().post(headerHolder.new AccountItem());
    }
}
