/*
 * Forwards a tap on the opening-hours dropdown to the container's own click listener through
 * performClick, so tapping the open list acts like tapping the header row.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;

import velrato.android.virtuagym.pro.vitpt.R;

 final class OpeningHoursClickListener implements View.OnClickListener {
    final ClubDetailHeaderViewHolder headerHolder;

    OpeningHoursClickListener(ClubDetailHeaderViewHolder headerHolder) {
        this.headerHolder = headerHolder;
    }

    @Override
    public void onClick(View v) {
        headerHolder.itemView.findViewById(R.id.club_opening_hours_container).performClick();
    }
}
