/*
 * Holds one challenge grid item view plus the state the adapter attaches to it on each bind. The
 * constructor injects imageLoader and accentColor and registers the holder as click listener for
 * the whole item, so a tap is forwarded to itemClickListener with the holder's position. The
 * adapter sets the listeners, timeRemainingView and countdownSubscription during binding;
 * CountdownTickCallback and JoinButtonClickHandler read them later.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;

public final class ChallengeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Whichever remaining-time view (joined or unjoined) the latest bind chose; null before the
     * first bind.
     */
    public TextView timeRemainingView;

    /**
     * Read by JoinButtonClickHandler at click time, so it throws if this is still null when the
     * join button is pressed.
     */
    public JoinClickListener joinClickListener;
    // Generic listener for clicking anywhere on the viewed challenge item
    public ItemClickListener itemClickListener;

    /**
     * The once-per-second countdown of the current bind; cancelled on rebind and on recycle.
     */
    public Subscription countdownSubscription;

    /**
     * Filled by the injection in the constructor; binding uses it to load the thumbnail.
     */
    public ImageLoader imageLoader;
    /**
     * Its count() value is used as the tint of the progress bar and the colour of the join button
     * text.
     */
    public ActivityCounter accentColor;

    public ChallengeViewHolder(View itemView) {
        super(itemView);

        // Injection must happen here, before any bind, because onBindViewHolder uses imageLoader
        // and accentColor right away.
        ComponentFactory.createViewComponent(itemView).inject(this);
        this.itemView.setOnClickListener((View.OnClickListener) this);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface JoinClickListener {
        void onJoinClick(View view, int position);
    }

    @Override
    public void onClick(View view) {
        // Clicks that come before a bind has set itemClickListener are dropped by the return
        // below.
        Intrinsics.checkParameterIsNotNull(view, "view");
        ItemClickListener clickListener = itemClickListener;
        if (clickListener == null) {
            return;
        }
        if (clickListener == null) {
            return;
        }
        View view2 = itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "this.itemView");
        // The position is read at click time, so it reflects the holder's place when tapped, not
        // when it was bound.
        int position = getPosition();
        View avatarParent = itemView;
        Intrinsics.checkExpressionValueIsNotNull(avatarParent, "itemView");
        // Looks up the avatar view; the result is not used
        avatarParent.findViewById(R.id.challenge_avatar);
        clickListener.onItemClick(view2, position);
    }
}
