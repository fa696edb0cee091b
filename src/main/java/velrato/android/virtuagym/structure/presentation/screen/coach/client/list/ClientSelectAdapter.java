/*
 * Shows coach clients as rows, each with the client's full name and a profile thumbnail, and
 * reports row taps to one listener. Rows are counted and read from the public items list, which
 * callers fill. The diff callback goes to the base class. onCreateViewHolder inflates a row and
 * builds a holder that gets its image loader by injection. onBindViewHolder stores the item in the
 * holder, fills the name and picture, and attaches a ClientClickListener. On a tap, that listener
 * reads the listener and item back through the holder's static accessors.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ImageRequestBuilder;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.coachclient.list.CoachClientDiffCallback;
import velrato.android.virtuagym.structure.presentation.coachclient.item.CoachClientItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClientSelectAdapter extends ListAdapter {
    /**
     * Set once in the constructor and handed to every holder that onCreateViewHolder builds, so
     * all rows report to the same listener.
     */
    private ClientSelectListener listener;
    /**
     * Backs both getItemCount and onBindViewHolder, so each adapter position indexes straight into
     * this list.
     */
    public List<CoachClientItem> items = new ArrayList();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ClientViewHolder holder = (ClientViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        CoachClientItem item = items.get(position);
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The item is stored first because the name, the picture request and the later tap all
        // read it back from the holder.
        holder.item = item;
        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        TextView nameView = (TextView) itemView.findViewById(R.id.client_name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "itemView.client_name");
        CoachClientItem nameItem = holder.item;
        if (nameItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        nameView.setText((CharSequence) nameItem.coachClient.getFullName());
        ImageLoader imageLoader = holder.imageLoader;
        // imageLoader is filled only by the injection in the holder's constructor. If that left it
        // null, binding throws here.
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        CoachClientItem pictureItem = holder.item;
        if (pictureItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // Requests a 220 by 220 profile thumbnail for the client's picture URL and calls fit
        // before the request targets the row's rounded picture view.
        ImageRequestBuilder request = imageLoader.loadThumbnail(pictureItem.coachClient.getPictureUrl(), ThumbnailSize.PROFILE_PICTURE_THUMB_220_220)
                .fit();
        View pictureItemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(pictureItemView, "itemView");
        request.into((RoundedImageView) pictureItemView.findViewById(R.id.client_picture));
        // A new listener is attached on every bind. It keeps the holder rather than the item, so a
        // tap reports whatever item the holder holds at that moment.
        holder.itemView.setOnClickListener(new ClientClickListener(holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // The view type is ignored, so every row is inflated from this one layout.
        View changedView = RxUtils.inflate(viewGroup, R.layout.view_holder_select_coach_client_item_layout);
        return new ClientViewHolder(changedView, this.listener);
    }

    public ClientSelectAdapter(ClientSelectListener listener) {
        // The super call has to come first in a Java constructor, which is why the diff callback
        // is passed before the listener is null-checked.
        super((DiffUtil.ItemCallback) new CoachClientDiffCallback());
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * One row's view, its bound item and the shared listener. item stays null until the first
     * bind.
     */
    public final class ClientViewHolder extends RecyclerView.ViewHolder {
        public ImageLoader imageLoader;
        CoachClientItem item;
        private View view;
        private final ClientSelectListener listener;

        public ClientViewHolder(View view, ClientSelectListener listener) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            this.view = view;
            this.listener = listener;
            // Fills the injected fields, imageLoader among them, from a component built for this
            // view. This must happen before the holder is bound.
            ComponentFactory.createViewComponent(this.view).inject(this);
        }

        /**
         * Static accessors give ClientClickListener the holder's listener and item.
         */
        public static final ClientSelectListener getListener(ClientViewHolder holder) {
            return holder.listener;
        }

        /**
         * Throws rather than returning null when the holder has never been bound.
         */
        public static final CoachClientItem getItem(ClientViewHolder holder) {
            CoachClientItem boundItem = holder.item;
            if (boundItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }
            return boundItem;
        }
    }

    public interface ClientSelectListener {
        void onClientClicked(CoachClientItem item);
    }
}
