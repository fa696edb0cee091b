/*
 * Turns a holder's join click, which carries only a position, into onJoinRequested with the
 * challenge at that position. The listener and item are looked up at click time through
 * ChallengeAdapter's static accessors, so the current list is used. ChallengeAdapter creates a new
 * forwarder on each bind, and JoinButtonClickHandler calls it.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.ChallengeViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class JoinClickForwarder implements ChallengeViewHolder.JoinClickListener {
    final ChallengeAdapter adapter;

    @Override
    public final void onJoinClick(@NonNull View view, int position) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        ChallengeClickListener listener = ChallengeAdapter.getClickListener(adapter);
        // The position comes from JoinButtonClickHandler, which reads it from the holder when the
        // button is pressed.
        Object item = ChallengeAdapter.getItemAt(adapter, position);
        Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position)");
        listener.onJoinRequested((Challenge) item);
    }

    JoinClickForwarder(ChallengeAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
