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
        RelativeLayout relativeLayout = (RelativeLayout) this.itemView.findViewById(R.id.container);
        // Unread rows are fully opaque with a filled dot, while read rows use 0.5 alpha with an
        // empty dot. Both colour changes must be set in each method so recycled rows don't mix
        // states.
        relativeLayout.setAlpha(1.0f);
        ((ImageView) this.itemView.findViewById(R.id.circle)).setImageResource(R.drawable.circle_filled);
        this.itemView.setBackgroundColor(ContextCompat.getColor(this.itemView.getContext(), R.color.bg_screen_primary));
    }

    @Override
    public final void showRead() {
        RelativeLayout relativeLayout = (RelativeLayout) this.itemView.findViewById(R.id.container);
        relativeLayout.setAlpha(0.5f);
        ((ImageView) this.itemView.findViewById(R.id.circle)).setImageResource(R.drawable.circle_empty);
        this.itemView.setBackgroundColor(ContextCompat.getColor(this.itemView.getContext(), R.color.bg_screen_secondary));
    }

    @Override
    public final void unsubscribe() {
        // Cancels any clicked-state update still pending for this row.
        this.presenter.subscriptions.clear();
    }

    public NotificationViewHolder(View view) {
        super(view);
        // Injection happens as the holder is created, so presenter and imageLoader are set before
        // the first bind.
        ComponentFactory.createViewComponent(view).inject(this);
    }
}
