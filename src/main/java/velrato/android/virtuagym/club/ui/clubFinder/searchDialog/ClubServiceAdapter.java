/*
 * A RecyclerView adapter over ClubServiceItem rows, each drawn as a titled check box with a remote
 * icon. It never writes check changes into the items itself. Instead it posts a CheckChangedEvent
 * with the row's adapter position, and the dialog updates the list and calls setItems. The adapter
 * keeps a reference to whatever list it is given.
 */
package velrato.android.virtuagym.club.ui.clubFinder.searchDialog;

import com.squareup.picasso.Picasso;
import android.graphics.drawable.Drawable;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Target;

import velrato.android.common.structure.data.BusProvider;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.List;

final class ClubServiceAdapter extends RecyclerView.Adapter {
    private List<ClubServiceItem> items;

    public ClubServiceAdapter(List<ClubServiceItem> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final void setItems(List<ClubServiceItem> items) {
        this.items = items;
        // The whole data set is treated as changed, so every visible row is rebound, including its
        // icon load.
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_club_service_item, parent, false);
        return new ClubFinderSearchServiceItemViewHolder(mView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ClubFinderSearchServiceItemViewHolder viewHolder = (ClubFinderSearchServiceItemViewHolder) holder;
        // Positions map one to one onto the list, so getItemCount and this lookup must see the
        // same list.
        final ClubServiceItem item = items.get(position);
        String iconUrl = item.imageUrl;
        // If the icon loads, it is drawn on a black background. If it fails, the icon view is
        // hidden until a later load succeeds.
        Target target = new Target() {
            @Override
            public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                viewHolder.mIcon.setImageBitmap(bitmap); //QUESTION: This image can be black on black
                viewHolder.mIcon.setVisibility(View.VISIBLE);
                // The black background is applied only once a bitmap has loaded.
                viewHolder.mIcon.setBackgroundResource(android.R.color.black);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                viewHolder.mIcon.setVisibility(View.GONE);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Picasso keeps targets by weak reference, so the icon view holds this one until the next bind.
        viewHolder.mIcon.setTag(target);
        // A new target is created on every bind. The tag replaced above is what lets the previous
        // one be released.
        viewHolder.imageLoader.load(iconUrl).intoTarget(target);

        String title = item.title;
        viewHolder.checkBox.setText(title);

        viewHolder.checkBox.setOnCheckedChangeListener(null); //Unset listener for recyclerview recycling
        viewHolder.checkBox.setChecked(item.selected);
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The adapter position is read when the box is clicked, not captured at bind time,
                // so it stays correct after rows move.
                BusProvider.getBus().post(viewHolder.new CheckChangedEvent(viewHolder.getAdapterPosition(), isChecked));
            }
        });
    }
}
