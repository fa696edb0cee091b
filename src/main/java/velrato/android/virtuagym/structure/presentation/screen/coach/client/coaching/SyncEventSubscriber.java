/*
 * Reacts to a finished sync matched by CoachClientSyncListener by hiding the coaching tab's
 * refresh spinner and reloading its intake and medical cards.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching;

import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.CoachClientSyncListener;

public final class SyncEventSubscriber extends CoachClientSyncListener {

    @Override
    public final void onSyncMatched() {
        // The spinner is stopped first, so it is hidden even if reloading the cards throws.
        ClientCoachingFragment.access$stopRefreshing(this.fragment);
        ClientCoachingFragment.access$refreshCards(this.fragment);
    }

    SyncEventSubscriber(ClientCoachingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    final ClientCoachingFragment fragment;
}
