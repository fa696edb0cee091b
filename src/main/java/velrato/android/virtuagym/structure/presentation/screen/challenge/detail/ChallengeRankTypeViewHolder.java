/*
 * Plain holder for the ranking-type spinner row at position 0; the adapter finds the spinner
 * through its itemView.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ChallengeRankTypeViewHolder extends RecyclerView.ViewHolder {

    public ChallengeRankTypeViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
