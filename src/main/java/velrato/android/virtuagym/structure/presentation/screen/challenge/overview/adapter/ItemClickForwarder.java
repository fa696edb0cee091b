/*
 * Turns a holder's item click, which carries only a position, into onChallengeClicked with the
 * challenge at that position. The listener and item are looked up at click time through
 * ChallengeAdapter's static accessors, so the current list is used. One forwarder is created per
 * bind and keeps no state besides the adapter.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.ChallengeViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickForwarder implements ChallengeViewHolder.ItemClickListener {
    final ChallengeAdapter adapter;

    @Override
    public final void onItemClick(@NonNull View view, int position) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        ChallengeClickListener listener = ChallengeAdapter.getClickListener(adapter);
        // The position comes from the holder's current position at click time, not from when the
        // holder was bound.
        Object item = ChallengeAdapter.getItemAt(adapter, position);
        Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position)");
        listener.onChallengeClicked((Challenge) item);
    }

    ItemClickForwarder(ChallengeAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
