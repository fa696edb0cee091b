/*
 * RxJava action for SyncBus response events; it ignores the event value and only hides the
 * coaching tab's refresh spinner.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching;

import rx.functions.Action1;

final class SyncRefreshActionB<T> implements Action1 {

    @Override
    public final void call(Object it) {
        ClientCoachingFragment.access$stopRefreshing(this.fragment);
    }

    SyncRefreshActionB(ClientCoachingFragment fragment) {
        this.fragment = fragment;
    }

    final ClientCoachingFragment fragment;
}
