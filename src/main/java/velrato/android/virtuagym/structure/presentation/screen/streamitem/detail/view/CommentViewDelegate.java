/*
 * Creates and binds RecyclerView rows for comment items. createViewHolder inflates the comment
 * layout, and the holder injects its collaborators when it is constructed. bindViewHolder then
 * fills in the avatar, name, relative time, staff label and text. It also sends profile taps to
 * the detail bus and hides the like controls.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.StreamItemDetailBus;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter.CommentItem;

import javax.inject.Inject;

public final class CommentViewDelegate implements AdapterDelegate {
  public static final Companion Companion = new Companion();

  /**
   * Holds the injected helpers and the comment most recently bound to the row.
   */
  public static final class CommentViewHolder extends RecyclerView.ViewHolder {
    public CommentViewHolder(View view) {
      super(view);
      // Injection runs in the constructor, so every injected field is set before bindViewHolder
      // reads it.
      ComponentFactory.createViewComponent(view).inject(this);
    }

    @Inject
    public ImageLoader imageLoader;
    @Inject
    public ProfileHelper userDetails;
    @Inject
    public ClubFeatures clubFeatures;
    @Inject
    public StreamItemDetailBus streamItemDetailBus;
    @Inject
    public ActivityCounter accentColor;

    /**
     * Reassigned on each bind. The click lambdas read this field at tap time, so they act on the
     * current comment.
     */
    CommentItem commentItem;

    public final StreamItemDetailBus getStreamItemDetailBus() {
      return streamItemDetailBus;
    }
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    View view = RxUtils.inflate(parent, R.layout.view_holder_comment_list_item);
    return new CommentViewHolder(view);
  }

  @Override
  public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
    // Both casts assume only CommentItem rows with CommentViewHolder holders reach here; anything
    // else throws ClassCastException.
    CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;
    CommentItem commentItem = (CommentItem) listItem;
    commentViewHolder.commentItem = commentItem;

    //  User profile image:
    commentViewHolder.imageLoader.loadThumbnail(commentViewHolder.commentItem.userImageId, ThumbnailSize.ACTIVITY_STREAM_THUMB_64_64)
        .centerCrop()
        .into((RoundedImageView) commentViewHolder.itemView.findViewById(R.id.user_profile_image));

    String userName = commentViewHolder.commentItem.userName;
    // A null name would throw here. An empty name is shown as a dash.
    if (userName.isEmpty()) {
      userName = "-";
    }
    ((TextView) commentViewHolder.itemView.findViewById(R.id.username)).setText(userName);

    // userLevel is multiplied by 1000 and passed as milliseconds, so it holds seconds; for
    // example, 90 means 90,000 ms after the epoch. The zero minimum resolution allows spans as
    // small as seconds, and FORMAT_ABBREV_ALL abbreviates the units.
    CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(commentViewHolder.commentItem.userLevel * 1000L,
        System.currentTimeMillis(), 0L, DateUtils.FORMAT_ABBREV_ALL);
    ((TextView) commentViewHolder.itemView.findViewById(R.id.posted_time)).setText(relativeTime);

    // The user's own comments get a visible label tinted with the accent color. Other comments
    // hide the label, so a recycled row does not keep it.
    if (commentViewHolder.commentItem.isMine) {
      int accentColor = commentViewHolder.accentColor.count();
      ColorDrawable staffLabelColor = new ColorDrawable(accentColor);
      // Alpha 50 of 255 gives the tint about 20 percent opacity. getColor returns the color with
      // this alpha applied.
      staffLabelColor.setAlpha(50);
      // From Lollipop on, the label's background is tinted. From Jelly Bean up to Lollipop, the
      // box drawable is color-filtered and set as the background. Below Jelly Bean, the label
      // shows without a tint.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        ((BrandAwareTextView) commentViewHolder.itemView.findViewById(R.id.staff_label))
            .setBackgroundTintList(ColorStateList.valueOf(staffLabelColor.getColor()));
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        Drawable staffLabelDrawable = commentViewHolder.itemView.getResources().getDrawable(R.drawable.staff_label_box);
        staffLabelDrawable.setColorFilter(staffLabelColor.getColor(), PorterDuff.Mode.SRC_IN);
        ((BrandAwareTextView) commentViewHolder.itemView.findViewById(R.id.staff_label)).setBackground(staffLabelDrawable);
      }
      RxUtils.show((BrandAwareTextView) commentViewHolder.itemView.findViewById(R.id.staff_label));
    } else {
      RxUtils.hide((BrandAwareTextView) commentViewHolder.itemView.findViewById(R.id.staff_label));
    }

    ((TextView) commentViewHolder.itemView.findViewById(R.id.comment)).setText(commentViewHolder.commentItem.text);

    // Profile taps are wired only when the user lacks coaching features and the club is not
    // non-fitness. Each tap on the avatar or name publishes the comment author's id on the detail
    // bus.
    if (!commentViewHolder.userDetails.hasCoachingFeatures() && !ClubFeatures.isNonFitness()) {
      ((RoundedImageView) commentViewHolder.itemView.findViewById(R.id.user_profile_image))
          .setOnClickListener(v -> commentViewHolder.getStreamItemDetailBus().publishUpdate(commentViewHolder.commentItem.userId));
      ((TextView) commentViewHolder.itemView.findViewById(R.id.username))
          .setOnClickListener(v -> commentViewHolder.getStreamItemDetailBus().publishUpdate(commentViewHolder.commentItem.userId));
    }

    // The like area swallows taps and the like controls stay hidden for comments.
    commentViewHolder.itemView.findViewById(R.id.like_touch_area).setOnClickListener(v -> { });
    // These hides run on every bind, so the like controls stay hidden on recycled rows too.
    RxUtils.hide((ImageView) commentViewHolder.itemView.findViewById(R.id.like_icon));
    RxUtils.hide(commentViewHolder.itemView.findViewById(R.id.like_touch_area));
    RxUtils.hide((TextView) commentViewHolder.itemView.findViewById(R.id.number_of_likes));
    RxUtils.hide((BrandAwareImageView) commentViewHolder.itemView.findViewById(R.id.state_liked));
  }

  /**
   * Empty holder with a private constructor; the static Companion field is its only instance.
   */
  public static final class Companion {
    private Companion() {}
  }
}
