/*
 * Forwards a join-button click to the holder's joinClickListener along with the holder's current
 * position. The listener is read at click time, so a rebind that replaces it takes effect; a null
 * listener throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class JoinButtonClickHandler implements View.OnClickListener {
    final ChallengeViewHolder holder;

    @Override
    public final void onClick(View v) {
        ChallengeViewHolder.JoinClickListener clickListener;
        clickListener = this.holder.joinClickListener;
        if (clickListener == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(v, "v");
        // Position is taken when clicked, so the adapter looks up the challenge shown at that
        // moment.
        clickListener.onJoinClick(v, this.holder.getPosition());
    }

    public JoinButtonClickHandler(ChallengeViewHolder holder) {
        super();
        this.holder = holder;
    }
}
