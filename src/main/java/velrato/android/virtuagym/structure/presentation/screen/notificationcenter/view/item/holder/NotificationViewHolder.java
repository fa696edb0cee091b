package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.item.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.adapter.ItemView;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.item.presenter.NotificationItemPresenter;

/**
 * One notification row. Its presenter and image loader are injected in the constructor, and
 * showRead and showUnread change the row's opacity, dot icon and background together.
 */
public final class NotificationViewHolder extends RecyclerView.ViewHolder implements ItemView, NotificationItemPresenter.NotificationItemView {
    public NotificationItemPresenter presenter;
    public ImageLoader imageLoader;

    @Override
    public final void showUnread() {
        View view = this.itemView;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.container);
        // Unread rows are fully opaque with a filled dot, while read rows use 0.5 alpha with an
        // empty dot. Both colour changes must be set in each method so recycled rows don't mix
        // states.
        relativeLayout.setAlpha(1.0f);
        View view2 = this.itemView;
        ((ImageView) view2.findViewById(R.id.circle)).setImageResource(R.drawable.circle_filled);
        View view3 = this.itemView;
        View view4 = this.itemView;
        view3.setBackgroundColor(ContextCompat.getColor(view4.getContext(), R.color.bg_screen_primary));
    }

    @Override
    public final void showRead() {
        View view = this.itemView;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.container);
        relativeLayout.setAlpha(0.5f);
        View view2 = this.itemView;
        ((ImageView) view2.findViewById(R.id.circle)).setImageResource(R.drawable.circle_empty);
        View view3 = this.itemView;
        View view4 = this.itemView;
        view3.setBackgroundColor(ContextCompat.getColor(view4.getContext(), R.color.bg_screen_secondary));
    }

    @Override
    public final void unsubscribe() {
        NotificationItemPresenter notificationItemPresenter = this.presenter;
        // Cancels any clicked-state update still pending for this row.
        notificationItemPresenter.subscriptions.clear();
    }

    public NotificationViewHolder(View view) {
        super(view);
        // Injection happens as the holder is created, so presenter and imageLoader are set before
        // the first bind.
        ComponentFactory.createViewComponent(view).inject(this);
    }
}
