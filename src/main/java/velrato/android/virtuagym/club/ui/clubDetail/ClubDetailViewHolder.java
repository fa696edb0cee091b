/*
 * Common base of the header and service holders, letting the adapter cast any holder before
 * telling the two apart by position.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ClubDetailViewHolder extends RecyclerView.ViewHolder {

    @SuppressWarnings("WeakerAccess") public ClubDetailViewHolder(View itemView) {
        super(itemView);
    }
}
