/*
 * Shows challenges in a RecyclerView grid with list diffing and routes item and join clicks to one
 * ChallengeClickListener. Each bind attaches click forwarders to the holder, stops any earlier
 * countdown, loads the thumbnail and title, then shows either a progress bar for joined challenges
 * or a join button otherwise, and chooses which remaining-time view the holder tracks. Challenges
 * with a positive endTimestamp get a one-second timer that updates that view on the main thread
 * through CountdownTickCallback; onViewRecycled cancels it so recycled holders stop ticking.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview.adapter;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.animation.ProgressBarAnimation;
import velrato.android.common.structure.presentation.image.picasso.ImageRequestBuilder;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.ChallengeViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.CountdownTickCallback;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.JoinButtonClickHandler;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.NoOpCountdownCallback;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class ChallengeAdapter extends ListAdapter<Challenge, ChallengeViewHolder> {
    /**
     * Receives both kinds of click; set once by the constructor.
     */
    private final ChallengeClickListener clickListener;

    @NonNull
    public static final ChallengeClickListener getClickListener(ChallengeAdapter adapter) {
        return adapter.clickListener;
    }

    /**
     * ListAdapter.getItem is protected, so the forwarders reach the current list through this
     * static wrapper.
     */
    public static final Challenge getItemAt(ChallengeAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    @Override
    public final void onBindViewHolder(@NonNull ChallengeViewHolder holder, final int position) {
        // New forwarders are made on every bind; they hold only the adapter, and the challenge is
        // looked up by position when the click happens.
        holder.itemClickListener = (ChallengeViewHolder.ItemClickListener) (new ItemClickForwarder(this));
        holder.joinClickListener = (ChallengeViewHolder.JoinClickListener) (new JoinClickForwarder(this));
        Object item = this.getItem(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position)");
        Challenge challenge = (Challenge) item;
        Intrinsics.checkParameterIsNotNull(challenge, "challenge");

        // A holder can be rebound without being recycled, so the old timer has to be stopped here
        // or two timers would write to the same view.
        Subscription countdownSubscription = holder.countdownSubscription;
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();   // Stop the previous countdown
        }

        // Load image
        final ImageRequestBuilder requestBuilder = holder.imageLoader.loadThumbnail(challenge.thumbUrl, ThumbnailSize.CHALLENGE_THUMB_600_600).centerCrop();
        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        requestBuilder.into((ImageView) itemView.findViewById(R.id.challenge_avatar));

        itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        TextView title = itemView.findViewById(R.id.challenge_title);
        Intrinsics.checkExpressionValueIsNotNull(title, "itemView.challenge_title");
        title.setText((CharSequence) challenge.name);

        // Hide both remaining time views; the fitting one is shown below
        itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        TextView notJoinedTimeRemaining = (TextView) itemView.findViewById(R.id.time_remaining_unjoined);
        Intrinsics.checkExpressionValueIsNotNull(notJoinedTimeRemaining, "itemView.time_remaining_unjoined");
        notJoinedTimeRemaining.setVisibility(View.GONE);
        itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        TextView joinedTimeRemaining = (TextView) itemView.findViewById(R.id.time_remaining_joined);
        Intrinsics.checkExpressionValueIsNotNull(joinedTimeRemaining, "itemView.time_remaining_joined");
        joinedTimeRemaining.setVisibility(View.GONE);

        // Show overlays according to challenges state
        if (challenge.joined) {
            itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            ProgressBar challengeProgress = (ProgressBar) itemView.findViewById(R.id.challenge_progress);
            Intrinsics.checkExpressionValueIsNotNull(challengeProgress, "itemView.challenge_progress");
            challengeProgress.setVisibility(View.VISIBLE);

            itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            Button joinOverlay = (Button) itemView.findViewById(R.id.join_challenge);
            Intrinsics.checkExpressionValueIsNotNull(joinOverlay, "itemView.join_challenge");
            joinOverlay.setVisibility(View.GONE);

            // The animation is built from the bar's current progress, the challenge's percent and
            // the bar's secondary progress, and runs for 300 ms.
            float challengeProgressPercent = challenge.getProgressPercent();
            ProgressBarAnimation anim;

            itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            ProgressBar challengeProgressBar = (ProgressBar) itemView.findViewById(R.id.challenge_progress);
            Intrinsics.checkExpressionValueIsNotNull(challengeProgressBar, "itemView.challenge_progress");
            anim = new ProgressBarAnimation(challengeProgressBar, challengeProgressBar.getProgress(), challengeProgressPercent, challengeProgressBar.getSecondaryProgress());
            anim.setDuration(300L);
            challengeProgressBar.startAnimation((Animation) anim);

            itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            challengeProgressBar = (ProgressBar) itemView.findViewById(R.id.challenge_progress);
            Intrinsics.checkExpressionValueIsNotNull(challengeProgressBar, "itemView.challenge_progress");
            Drawable drawable = challengeProgressBar.getProgressDrawable();

            // SRC_IN keeps the drawable's shape and fills it with the accent colour.
            drawable.setColorFilter(holder.accentColor.count(), PorterDuff.Mode.SRC_IN);

            itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            // Joined challenges track the joined time view; the code below and the countdown both
            // use this field.
            holder.timeRemainingView = itemView.findViewById(R.id.time_remaining_joined);
        } else {
            itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.challenge_progress);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "itemView.challenge_progress");
            progressBar.setVisibility(View.GONE);
            itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            Button joinButton = (Button) itemView.findViewById(R.id.join_challenge);
            Intrinsics.checkExpressionValueIsNotNull(joinButton, "itemView.join_challenge");
            joinButton.setVisibility(View.VISIBLE);
            itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            // Unjoined challenges track the other time view, so only one of the two hidden views
            // is shown again below.
            holder.timeRemainingView = (TextView) itemView.findViewById(R.id.time_remaining_unjoined);

            // joinClickListener was assigned at the top of this method, so the handler is attached
            // on every unjoined bind.
            if (holder.joinClickListener != null) {
                itemView = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                joinButton = (Button) itemView.findViewById(R.id.join_challenge);
                // The handler reads holder.joinClickListener when clicked, not now.
                joinButton.setOnClickListener((View.OnClickListener) (new JoinButtonClickHandler(holder)));
            }
        }
        // Show the remaining time for challenges that have an end
        if (challenge.endTimestamp > 0) {
            // Both branches set timeRemainingView from findViewById; it is null only if the layout
            // lacks that view, and the check below then throws.
            TextView timeRemainingView = holder.timeRemainingView;

            if (timeRemainingView != null) {
                timeRemainingView.setVisibility(View.VISIBLE);
            }
            timeRemainingView = holder.timeRemainingView;
            if (timeRemainingView == null) {
                Intrinsics.throwNpe();
            }

            timeRemainingView.setText((CharSequence) challenge.getRemainingTime());
            // Set up timer to periodically update the remaining time
            holder.countdownSubscription = Observable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1) (new CountdownTickCallback(holder, challenge)), (Action1) NoOpCountdownCallback.instance);
        } else {
            // No end time: the chosen view stays hidden and no timer starts; the
            // countdownSubscription field keeps the subscription cancelled earlier in this bind.
            TextView timeRemainingView = holder.timeRemainingView;
            if (timeRemainingView != null) {
                timeRemainingView.setVisibility(View.GONE);
            }
        }

        itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        Button joinButton = (Button) itemView.findViewById(R.id.join_challenge);
        // Applied in both states, even when the button is hidden.
        joinButton.setTextColor(holder.accentColor.count());
    }

    @Override
    public void onViewRecycled(@NonNull ChallengeViewHolder holder) {
        super.onViewRecycled(holder);
        Subscription countdownSubscription = holder.countdownSubscription;
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
            holder.countdownSubscription = null;
        }
    }

    @NonNull
    @Override
    public final ChallengeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return new ChallengeViewHolder(RxUtils.inflate(parent, R.layout.view_holder_challenge_grid_item));
    }

    public ChallengeAdapter(@NonNull ChallengeClickListener clickListener) {
        // ChallengeDiffCallback decides which list entries are the same item and when one needs
        // rebinding.
        super((DiffUtil.ItemCallback) (new ChallengeDiffCallback()));
        Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
        this.clickListener = clickListener;
    }
}
