/*
 * Fills list rows from club items: the image, a tint of the club color, the name, a second text
 * line and, when the item has opening periods, today's opening hours. The list fragment replaces
 * items directly and then notifies the adapter. Clicking a row posts a holder for that item on the
 * event bus.
 */
package velrato.android.virtuagym.club.ui.clubFinder.list;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.BusProvider;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is raw-typed, so each bound holder is cast to ClubFinderListItemViewHolder, the only
 * type that onCreateViewHolder creates.
 */
public final class ClubFinderListAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so the list fragment can replace it; it starts empty, which gives zero rows
     * until the first update.
     */
    List<ClubItem> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_club_list_item, parent, false);
        return new ClubFinderListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClubFinderListItemViewHolder clubFinderViewHolder = (ClubFinderListItemViewHolder) holder;
        final ClubItem clubItem = items.get(position);

        String imageUrl = null;
        // Chooses the image source: logoUrl if it is non-empty, otherwise the address field,
        // otherwise null; for example, an empty logoUrl with a non-empty address loads the address
        // value.
        if (!TextUtils.isEmpty(clubItem.logoUrl) || !TextUtils.isEmpty(clubItem.address)) {
            imageUrl = clubItem.logoUrl;
            if (TextUtils.isEmpty(clubItem.logoUrl)) {
                imageUrl = clubItem.address;
            }
        }

        // The image loader comes from the holder, where it is injected when the holder is built.
        clubFinderViewHolder.imageLoader.loadThumbnail(imageUrl, ThumbnailSize.CLUB_IMAGE_300_120).into(clubFinderViewHolder.iconView);

        int color = clubItem.color;
        // mutate gives this row's background its own drawable state, so tinting it with the club
        // color does not change other rows that share the drawable.
        clubFinderViewHolder.clubIconBackground.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);

        String name = clubItem.name;
        clubFinderViewHolder.nameView.setText(name);

        // The second text line shows the item's website field.
        String address = clubItem.website;
        clubFinderViewHolder.addressView.setText(address);

        if (clubItem.openingHours.hasOpeningPeriods()) {
            String openingHours = clubItem.openingHours.getOpeningHoursToday();

            // We have valid opening hours, use those; otherwise there are no opening hours available,
            // show 'closed' instead
            if (!TextUtils.isEmpty(openingHours)) {
                clubFinderViewHolder.openingHoursView.setText(openingHours);
            } else {
                clubFinderViewHolder.openingHoursView.setText(clubFinderViewHolder.itemView.getResources().getString(R.string.closed));
            }

            clubFinderViewHolder.openingHoursContainer.setVisibility(View.VISIBLE);
        } else {
            // With no opening periods, the whole hours row is removed from the layout instead of
            // showing 'closed'.
            clubFinderViewHolder.openingHoursContainer.setVisibility(View.GONE);
        }

        clubFinderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clubItem is final, so the listener captures the item bound at this position when
                // the row is bound.
                BusProvider.getBus().post(new ClubItemHolder(clubItem));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
