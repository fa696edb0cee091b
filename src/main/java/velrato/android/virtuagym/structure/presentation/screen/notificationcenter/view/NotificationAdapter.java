package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ImageRequestBuilder;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.model.notification.Notification;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.item.holder.NotificationViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.item.holder.NotificationClickListener;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.item.presenter.NotificationItemPresenter;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Shows the notifications in list order. Stable ids come from each notification's timestamp.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
    @Override
    public final long getItemId(int i) {
        // The id is the timestamp in milliseconds. If two notifications share the same millisecond
        // they get the same id, which breaks the stable-id contract.
        return this.notifications.get(i).timestamp.getMillis();
    }

    /**
     * Starts as an empty list so getItemCount returns 0 before any data has arrived.
     */
    private List<? extends Notification> notifications = CollectionsKt.emptyList();

    @Override
    public final int getItemCount() {
        return this.notifications.size();
    }

    public NotificationAdapter() {
        // Stable ids must be enabled before the adapter is attached to a RecyclerView, or the call
        // throws. That is why it is done in the constructor.
        setHasStableIds(true);
    }

    public final void setNotifications(List<? extends Notification> list) {
        // The caller's list is kept as it is, so changes made to it later reach the adapter
        // without any notify call.
        this.notifications = list;
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(NotificationViewHolder notificationViewHolder, int i) {
        NotificationViewHolder notificationViewHolder2 = notificationViewHolder;
        Notification notification = (Notification) this.notifications.get(i);
        // A new click listener is installed on every bind. It reads presenter.item when clicked,
        // so it always acts on the item bound most recently.
        notificationViewHolder2.itemView.setOnClickListener(new NotificationClickListener(notificationViewHolder2));
        ImageLoader imageLoader = notificationViewHolder2.imageLoader;
        ImageRequestBuilder centerCrop = imageLoader.loadThumbnail(notification.getImageUrl(), ThumbnailSize.NOTIFICATION_THUMB_140_140).centerCrop();
        View view = notificationViewHolder2.itemView;
        centerCrop.into((RoundedImageView) view.findViewById(R.id.notification_image));
        // Android 7.0 (API 24) and later use the flagged fromHtml, and older versions fall back to
        // the one-argument version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TextView textView = (TextView) notificationViewHolder2.itemView.findViewById(R.id.notification_text);
            textView.setText(Html.fromHtml(notification.getText(), 24));
        } else {
            TextView textView = (TextView) notificationViewHolder2.itemView.findViewById(R.id.notification_text);
            textView.setText(Html.fromHtml(notification.getText()));
        }
        TextView textView = (TextView) notificationViewHolder2.itemView.findViewById(R.id.notification_time);
        textView.setText(notification.getTime());
        NotificationItemPresenter notificationItemPresenter = notificationViewHolder2.presenter;
        // Binding points the holder's item presenter at this notification. The read or unread look
        // is then set again, because recycled holders carry the previous state.
        notificationItemPresenter.view = notificationViewHolder2;
        notificationItemPresenter.item = notification;
        if (notificationItemPresenter.item.isRead()) {
            notificationItemPresenter.view.showRead();
            return;
        }
        notificationItemPresenter.view.showUnread();
    }

    @Override
    public final NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_notification_item, viewGroup, false);
        return new NotificationViewHolder(inflate);
    }
}
