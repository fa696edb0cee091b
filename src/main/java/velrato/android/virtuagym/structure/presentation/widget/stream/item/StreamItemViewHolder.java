/*
 * Binds one activity-stream card, filling the avatar, name, staff label, message, deep-link text,
 * like heart and counts, comment and likers controls, and the relative posted time, each found by
 * id inside itemView. The constructor injects collaborators through the view's component.
 * bindStreamItem then fills every view and wires click listeners that send likes, unlikes and
 * navigation through the injected LikersPresenter. Each bind points that presenter's view and
 * streamItem at this holder, and the presenter calls back into the LikersView methods here to
 * animate the heart, refresh counts and show toasts. Subclasses supply the card body through
 * setContent and resetContentPadding.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.item;

import android.animation.TimeInterpolator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.transition.TransitionAnimation;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.view.StreamItemLikersActivity;
import velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.ApiResponseHandler;
import velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.ItemRefreshAction;
import velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.ItemSyncAction;
import velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.presenter.LikeFailureListener;
import velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.presenter.LikeSuccessListener;
import velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.presenter.LoadLikersListener;
import velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.presenter.RefreshLikersListener;
import velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.presenter.LikersPresenter;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;
import velrato.android.virtuagym.ui.link.ClickableLinkSpan;

import rx.Single;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class StreamItemViewHolder extends RecyclerView.ViewHolder implements LikersPresenter.LikersView {

    public static final Companion companion = new Companion((byte) 0);
    /**
     * Set to true by setAnimationPending just before a deep link is followed; nothing in this
     * class clears it.
     */
    private boolean animationPending;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public LikersPresenter presenter;
    @Inject
    public ActivityCounter accentColor;
    @Inject
    public DeepLinkHandler deeplinkHandler;
    @Inject
    public ProfileHelper userDetails;

    @Inject
    public ClubFeatures clubFeatures;

    /**
     * Replaced on each bind and by each show* callback, so later helpers such as updateLikesCount
     * read the item the presenter passed most recently.
     */
    protected StreamItem streamItem;

    public StreamItemViewHolder(View view) {
        super(view);
        // Injection runs in the constructor, so every @Inject field is set before bindStreamItem
        // can run.
        ComponentFactory.createViewComponent(view).inject(this);
    }

    /**
     * Static, so the anonymous link listener can flag its outer holder by passing
     * StreamItemViewHolder.this.
     */
    public static final void setAnimationPending(StreamItemViewHolder holder) {
        holder.animationPending = true;
    }

    public final ImageLoader getImageLoader() {
        return this.imageLoader;
    }

    public final LikersPresenter getPresenter() {
        return this.presenter;
    }

    public final StreamItem getStreamItem() {
        return this.streamItem;
    }

    /**
     * Must run before any show* callback or click reaches this holder, because those paths
     * dereference streamItem; a null item throws on the first getSocialUpdate call.
     */
    public void bindStreamItem(StreamItem streamItem) {
        this.streamItem = streamItem;
        imageLoader.loadThumbnail(this.streamItem.getSocialUpdate().userAvatar, ThumbnailSize.ACTIVITY_STREAM_THUMB_64_64)
                .centerCrop()
                .into((RoundedImageView) itemView.findViewById(R.id.user_profile_image));

        String displayName = this.streamItem.getSocialUpdate().userDisplayName;
        // An empty display name falls back to "-", so the name row never renders blank.
        String username = displayName.length() == 0 ? "-" : displayName;
        TextView usernameView = (TextView) itemView.findViewById(R.id.username);
        usernameView.setText(username);

        // The staff label is shown only for updates with isRead set. Its background uses the
        // accent colour at alpha 50 out of 255, about a fifth of full opacity.
        if (this.streamItem.getSocialUpdate().isRead) {
            int color = accentColor.count();
            ColorDrawable labelColor = new ColorDrawable(color);
            labelColor.setAlpha(50);
            // On API 21 and later the existing background is tinted. On 16 to 20 a fresh
            // staff_label_box drawable is colour-filtered with SRC_IN and set as the background,
            // because setBackgroundTintList needs 21 and setBackground needs 16. Below 16 the
            // background is left untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TextView staffView = (TextView) itemView.findViewById(R.id.staff);
                staffView.setBackgroundTintList(ColorStateList.valueOf(labelColor.getColor()));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Drawable background = itemView.getResources().getDrawable(R.drawable.staff_label_box);
                background.setColorFilter(labelColor.getColor(), PorterDuff.Mode.SRC_IN);
                TextView staffView = (TextView) itemView.findViewById(R.id.staff);
                staffView.setBackground(background);
            }

            TextView staffView = (TextView) itemView.findViewById(R.id.staff);
            // The text uses the accent at full opacity, unlike the translucent background.
            staffView.setTextColor(accentColor.count());
            RxUtils.show(itemView.findViewById(R.id.staff));
        } else {
            RxUtils.hide(itemView.findViewById(R.id.staff));
        }

        CharSequence message = this.streamItem.getSocialUpdate().message;
        // An empty message hides the main text view rather than showing an empty line.
        if (message.length() > 0) {
            RxUtils.show(itemView.findViewById(R.id.stream_main_text));
            TextView mainText = (TextView) itemView.findViewById(R.id.stream_main_text);
            mainText.setText(message);
        } else {
            RxUtils.hide(itemView.findViewById(R.id.stream_main_text));
        }

        String linkDescription = this.streamItem.getSocialUpdate().linkDescription;
        if (linkDescription == null) {
            // A null description becomes empty, so setClickableText always receives a string.
            linkDescription = "";
        }

        final String linkUrl = this.streamItem.getSocialUpdate().linkImageUrl;
        // The clickable link is added only when linkImageUrl parses as a matching deep link and
        // the user lacks coaching features. The final linkUrl string is captured and parsed again
        // on each click.
        if (DeepLinkHandler.matchesDeepLink(Uri.parse(linkUrl))) {
            if (!userDetails.hasCoachingFeatures()) {
                TextView mainText = (TextView) itemView.findViewById(R.id.stream_main_text);
                ClickableLinkSpan.setClickableText(mainText, linkDescription, accentColor.count(), new ClickableLinkSpan.LinkClickListener() {
                    @Override
                    public final void onLinkClicked() {
                        // The flag is set before the deep link is handed off.
                        setAnimationPending(StreamItemViewHolder.this);
                        deeplinkHandler.handleDeepLink(Uri.parse(linkUrl));
                    }
                });
            }
        }

        // Applies the heart scale and like count with zero duration, so a recycled card snaps to
        // this item's state instead of animating from the previous item's state.
        this.updateLikeState();

        // The comment controls appear only for pinned updates whose item does not show likers. The
        // counter shows the update's timestamp as a decimal string.
        boolean showComments = this.streamItem.getSocialUpdate().isPinned && !this.streamItem.getShowLikers();
        if (showComments) {
            RxUtils.show((ImageView) itemView.findViewById(R.id.comment_icon));
            RxUtils.show(itemView.findViewById(R.id.comment_touch_area));
            RxUtils.show((TextView) itemView.findViewById(R.id.number_of_comments));
            TextView numberOfComments = (TextView) itemView.findViewById(R.id.number_of_comments);
            numberOfComments.setText(String.valueOf(this.streamItem.getSocialUpdate().timestamp));
        } else {
            RxUtils.hide((ImageView) itemView.findViewById(R.id.comment_icon));
            RxUtils.hide(itemView.findViewById(R.id.comment_touch_area));
            RxUtils.hide((TextView) itemView.findViewById(R.id.number_of_comments));
        }

        this.updateLikersVisibility();

        // Items that cannot be clicked collapse the bottom shadow to zero height and hide the
        // spacer below the card.
        if (!this.streamItem.getEnableItemClick()) {
            View bottomShadow = itemView.findViewById(R.id.bottom_shadow);
            ViewGroup.LayoutParams layoutParams = bottomShadow.getLayoutParams();
            layoutParams.height = 0;
            itemView.findViewById(R.id.bottom_shadow).setLayoutParams(layoutParams);
            RxUtils.hide((Space) itemView.findViewById(R.id.bottom_spacing));
        }

        if (this.streamItem.getEnableItemClick()) {
            // Taps open the detail screen for presenter.streamItem. That field is assigned at the
            // end of this method, so by the time a tap arrives it holds the item from this bind.
            itemView.findViewById(R.id.card).setEnabled(true);
            itemView.findViewById(R.id.card).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LikersPresenter presenter = getPresenter();
                    presenter.navigator.openStreamItemDetail(presenter.streamItem);
                }
            });
        } else {
            itemView.findViewById(R.id.card).setEnabled(false);
        }

        // The toggle is optimistic: the local model flips and the heart animates first, then the
        // request runs. The request is wrapped by invokeOnFailure with a sync or refresh action,
        // and its subscription is kept in the presenter's CompositeSubscription.
        itemView.findViewById(R.id.like_touch_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LikersPresenter presenter = getPresenter();
                // Unliking calls unlike on the model and then showLikeFailure, which shrinks the
                // heart over 160 ms and rewrites the count.
                if (presenter.streamItem.getSocialUpdate().isLiked) {
                    presenter.streamItem.getSocialUpdate().unlike();
                    presenter.view.showLikeFailure(presenter.streamItem);
                    Action1 onUnlikeError = new LikeFailureListener<>(presenter);
                    CompositeSubscription subscriptions = presenter.subscriptions;
                    ApiResponseHandler likeInteractor = presenter.likeActions;
                    velrato.android.common.structure.domain.model.socialupdate.StreamItem socialUpdate = presenter.streamItem.getSocialUpdate();
                    int remoteId = socialUpdate.postId;
                    Single<ServerTimeApiResponse> unlikeSingle = likeInteractor.socialUpdateApi.unlikeUpdate(remoteId);
                    // isVisible selects the endpoint. The message-API Single replaces the
                    // unlikeUpdate Single before anything subscribes.
                    if (socialUpdate.isVisible) {
                        unlikeSingle = likeInteractor.messageApi.loadMessagesWithoutCache(remoteId);
                    }
                    subscriptions.add(ApiResponseHandler.invokeOnFailure(unlikeSingle, new ItemSyncAction(socialUpdate))
                            .subscribe(new RefreshLikersListener(presenter), onUnlikeError));
                    // Returning here keeps the like path below from running after an unlike.
                    return;
                }

                // Liking calls like and then showLikeAction, which pops the heart with an
                // overshoot over 160 ms. Success goes to LikeSuccessListener and errors go to
                // LoadLikersListener.
                presenter.streamItem.getSocialUpdate().like();
                presenter.view.showLikeAction(presenter.streamItem);
                Action1 onLikeError = new LoadLikersListener<>(presenter);
                CompositeSubscription subscriptions = presenter.subscriptions;
                ApiResponseHandler likeInteractor = presenter.likeActions;
                velrato.android.common.structure.domain.model.socialupdate.StreamItem socialUpdate = presenter.streamItem.getSocialUpdate();
                int remoteId = socialUpdate.postId;
                Single<ServerTimeApiResponse> likeSingle = likeInteractor.socialUpdateApi.likeUpdate(remoteId);
                // As with unlike, isVisible swaps the likeUpdate Single for the message-API call
                // before subscription.
                if (socialUpdate.isVisible) {
                    likeSingle = likeInteractor.messageApi.loadMessages(remoteId);
                }
                subscriptions.add(ApiResponseHandler.invokeOnFailure(likeSingle, new ItemRefreshAction(socialUpdate))
                        .subscribe(new LikeSuccessListener(presenter), onLikeError));
            }
        });
        itemView.findViewById(R.id.comment_touch_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LikersPresenter presenter = getPresenter();
                // The comment area opens the same detail screen as a card tap.
                presenter.navigator.openStreamItemDetail(presenter.streamItem);
            }
        });

        // Profile and likers taps are wired only when the user lacks coaching features and
        // ClubFeatures.isNonFitness returns false.
        boolean profileClickable = !userDetails.hasCoachingFeatures() && !ClubFeatures.isNonFitness();
        if (profileClickable) {
            ((RoundedImageView) itemView.findViewById(R.id.user_profile_image)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    getPresenter().openStreamItemProfile();
                }
            });
            ((TextView) itemView.findViewById(R.id.username)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    getPresenter().openStreamItemProfile();
                }
            });
            ((TextView) itemView.findViewById(R.id.likers_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LikersPresenter presenter = getPresenter();
                    Navigator navigator = presenter.navigator;
                    velrato.android.common.structure.domain.model.socialupdate.StreamItem socialUpdate = presenter.streamItem.getSocialUpdate();
                    int remoteId = socialUpdate.postId;
                    Intent intent;
                    // isVisible also chooses between the message and social-update forms of the
                    // likers screen, both keyed by postId and pushed in from the right.
                    if (socialUpdate.isVisible) {
                        intent = StreamItemLikersActivity.newMessageIntent(navigator.activity, remoteId);
                    } else {
                        intent = StreamItemLikersActivity.newSocialUpdateIntent(navigator.activity, remoteId);
                    }
                    navigator.startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
                }
            });
        }

        // Attach this view and item to the presenter and show the relative posted time
        LikersPresenter presenter = this.presenter;
        // The shared presenter is re-pointed at this holder and item on every bind. Its view and
        // streamItem must be set before loadLikers and before any click handler reads
        // presenter.streamItem, or a recycled holder would act on the item it showed before.
        presenter.view = this;
        presenter.streamItem = this.streamItem;
        // postedAt (the commentCount slot, which every mapper fills with the time) holds seconds, while DateUtils works in milliseconds, so it is scaled by 1000
        // first. For example, 1,000,000 seconds becomes 1,000,000,000 ms. A minimum resolution of
        // 0 lets the text read in seconds, minutes and so on, and FORMAT_ABBREV_RELATIVE shortens
        // the units.
        String postedTimeText = DateUtils.getRelativeTimeSpanString(presenter.streamItem.getSocialUpdate().commentCount * 1000L,
                System.currentTimeMillis(), 0L, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
        // presenter.view was just set to this holder, so this call writes the time into
        // posted_time through showLikersText.
        presenter.view.showLikersText(postedTimeText);
        // Called last, once the presenter's view and item both refer to this bind.
        presenter.loadLikers();
    }

    @Override
    public final void showLikersText(String postedTimeText) {
        TextView postedTimeView = (TextView) itemView.findViewById(R.id.posted_time);
        postedTimeView.setText(postedTimeText);
    }

    @Override
    public final void showLikersCount(String likersNames) {
        TextView likersButton = (TextView) itemView.findViewById(R.id.likers_button);
        likersButton.setText(likersNames);
    }

    /**
     * Animates the heart in over 160 ms, then refreshes the count and the likers button for the
     * new item.
     */
    @Override
    public final void showLikeAction(StreamItem streamItem) {
        this.streamItem = streamItem;
        this.animateLikeIn(160L);
        this.updateLikesCount();
        this.updateLikersVisibility();
    }

    @Override
    public final void showLikeFailure(StreamItem streamItem) {
        this.streamItem = streamItem;
        this.animateLikeOut(160L);
        this.updateLikesCount();
        this.updateLikersVisibility();
    }

    @Override
    public final void showLikeSuccess(StreamItem streamItem) {
        this.streamItem = streamItem;
        this.updateLikeState();
        this.updateLikersVisibility();
    }

    @Override
    public final void showUnlikeAction(StreamItem streamItem) {
        this.streamItem = streamItem;
        this.updateLikeState();
        this.updateLikersVisibility();
    }

    @Override
    public final void hideLoading() {
        // Shows the social_error_cant_like string as a short toast.
        Toast.makeText(itemView.getContext(), R.string.social_error_cant_like, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showLoading() {
        // Shows the social_error_cant_unlike string as a short toast.
        Toast.makeText(itemView.getContext(), R.string.social_error_cant_unlike, Toast.LENGTH_SHORT).show();
    }

    private final void updateLikeState() {
        // A liked item scales the heart to 1 and an unliked one to 0; the heart's visibility
        // depends entirely on its scale.
        if (this.streamItem.getSocialUpdate().isLiked) {
            this.animateLikeIn(0L);
        } else {
            this.animateLikeOut(0L);
        }

        this.updateLikesCount();
    }

    private final void updateLikesCount() {
        TextView numberOfLikes = (TextView) itemView.findViewById(R.id.number_of_likes);
        numberOfLikes.setText(String.valueOf(this.streamItem.getSocialUpdate().likeCount));
    }

    private final void updateLikersVisibility() {
        // The likers button appears only when the item allows likers and likeCount is above zero.
        // For example, showLikers true with a count of 0 still hides it.
        boolean showLikersButton = this.streamItem.getShowLikers() && this.streamItem.getSocialUpdate().likeCount > 0;

        if (showLikersButton) {
            RxUtils.show((TextView) itemView.findViewById(R.id.likers_button));
            return;
        }
        RxUtils.hide((TextView) itemView.findViewById(R.id.likers_button));
    }

    private final void animateLikeIn(long duration) {
        ((BrandAwareImageView) itemView.findViewById(R.id.state_liked)).clearAnimation();
        // clearAnimation stops any running view animation on the heart before the property
        // animation starts. OvershootInterpolator with tension 4 carries the scale past 1 before
        // it settles back.
        ViewPropertyAnimator animator = ((BrandAwareImageView) itemView.findViewById(R.id.state_liked)).animate()
                .setInterpolator((TimeInterpolator) new OvershootInterpolator(4.0F)).scaleX(1.0F).scaleY(1.0F);
        // The property animation starts on a later frame, so setting the duration after scaleX and
        // scaleY still applies to it. A duration of 0 jumps straight to the end scale.
        animator.setDuration(duration);
    }

    private final void animateLikeOut(long duration) {
        ((BrandAwareImageView) itemView.findViewById(R.id.state_liked)).clearAnimation();
        ViewPropertyAnimator animator = ((BrandAwareImageView) itemView.findViewById(R.id.state_liked)).animate()
                .setInterpolator((TimeInterpolator) new AccelerateInterpolator(1.2F)).scaleX(0.0F).scaleY(0.0F);
        animator.setDuration(duration);
    }

    /**
     * Empties the content frame before adding, so the frame holds only the given view.
     */
    protected final void setContent(View contentView) {
        ((FrameLayout) itemView.findViewById(R.id.content)).removeAllViews();
        ((FrameLayout) itemView.findViewById(R.id.content)).addView(contentView);
    }

    protected final void resetContentPadding() {
        ((FrameLayout) itemView.findViewById(R.id.content)).setPadding(0, 0, 0, 0);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The byte argument is ignored; this public constructor only serves the static companion
         * field, since the no-argument one is private.
         */
        public Companion(byte marker) {
            this();
        }
    }
}
