/*
 * Handles each countdown tick by writing the challenge's current remaining time into the holder's
 * timeRemainingView. When that view is null it cancels the holder's countdown, so ticks stop
 * instead of running with nowhere to show them. The tick value is ignored; the holder and
 * challenge are captured when the adapter binds.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview;

import android.widget.TextView;

import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;

public final class CountdownTickCallback<T> implements Action1 {
    private final ChallengeViewHolder holder;
    private final Challenge challenge;

    @Override
    public final void call(Object o) {
        Subscription subscription;
        if (holder.timeRemainingView != null) {
            TextView timeRemainingView = holder.timeRemainingView;
            if (timeRemainingView == null) {
                Intrinsics.throwNpe();
            }
            // getRemainingTime is called again on each tick, so the text advances once per second.
            timeRemainingView.setText((CharSequence) challenge.getRemainingTime());
            return;
        }
        // No view to show the time in: stop the countdown
        subscription = holder.countdownSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public CountdownTickCallback(ChallengeViewHolder holder, Challenge challenge) {
        super();
        this.holder = holder;
        this.challenge = challenge;
    }
}
