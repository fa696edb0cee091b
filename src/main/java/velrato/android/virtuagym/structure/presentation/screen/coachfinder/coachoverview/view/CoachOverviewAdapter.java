/*
 * Binds coach items into the rows of the coach-overview RecyclerView. Each row shows the coach's
 * name, job title and a 220x220 thumbnail, plus a checkmark for coaches connected to the user. A
 * tap is passed to an OnCoachClickListener together with the picture holder as the shared view.
 * Both the row count and the bound data come from the items field, so that list decides what is
 * shown.
 */
package velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ImageRequestBuilder;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.interactor.CoachOverviewItem;

import java.util.ArrayList;
import java.util.List;

public final class CoachOverviewAdapter extends ListAdapter {

    private OnCoachClickListener listener;
    /**
     * Row data for getItemCount and onBindViewHolder; it starts empty, so no rows show until it is
     * filled.
     */
    List<CoachOverviewItem> items;

    public CoachOverviewAdapter(OnCoachClickListener listener) {
        super(new CoachDiffCallback());
        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoachViewHolder viewHolder = (CoachViewHolder) holder;
        viewHolder.item = items.get(position);

        TextView coachName = (TextView) viewHolder.itemView.findViewById(R.id.coach_name);
        coachName.setText((CharSequence) viewHolder.item.coachProfile.fullName);

        ImageRequestBuilder imageRequest = viewHolder.imageLoader
                .loadThumbnail(viewHolder.item.coachProfile.thumbId, ThumbnailSize.PROFILE_PICTURE_THUMB_220_220);
        imageRequest.into((RoundedImageView) viewHolder.itemView.findViewById(R.id.coach_picture));

        RelativeLayout pictureHolder = (RelativeLayout) viewHolder.itemView.findViewById(R.id.coach_picture_holder);
        // Names the picture holder after the coach's memberId, giving each coach's row its own
        // transition name; this same holder view is what the click handler passes on as
        // sharedView.
        ViewCompat.setTransitionName(pictureHolder, String.valueOf(viewHolder.item.coachProfile.memberId));

        TextView profession = (TextView) viewHolder.itemView.findViewById(R.id.profession);
        profession.setText((CharSequence) viewHolder.item.coachProfile.jobTitle);

        // The handler reads the holder's current item at the moment of the tap, so it reports the
        // coach the holder is bound to at that moment.
        viewHolder.itemView.setOnClickListener(clickedView -> {
            OnCoachClickListener clickListener = CoachViewHolder.getClickListener(viewHolder);
            CoachProfile coachProfile = CoachViewHolder.getItem(viewHolder).coachProfile;
            RelativeLayout sharedView = (RelativeLayout) viewHolder.itemView.findViewById(R.id.coach_picture_holder);
            clickListener.onCoachClicked(coachProfile, (View) sharedView);
        });

        // Both branches set the checkmark visibility because rows are recycled: without the GONE
        // branch, a row reused for an unconnected coach would keep the checkmark from its previous
        // coach.
        if (viewHolder.item.isConnectedToUser) {
            FrameLayout checkmark = (FrameLayout) viewHolder.itemView.findViewById(R.id.connected_with_coach_checkmark);
            checkmark.setVisibility(View.VISIBLE);
            return;
        }
        FrameLayout checkmark = (FrameLayout) viewHolder.itemView.findViewById(R.id.connected_with_coach_checkmark);
        checkmark.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = RxUtils.inflate(parent, R.layout.view_holder_coaches_overview_item_layout);
        return new CoachViewHolder(view, listener);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class CoachViewHolder extends RecyclerView.ViewHolder {

        public ImageLoader imageLoader;
        CoachOverviewItem item;
        private View view;
        private final OnCoachClickListener clickListener;

        public CoachViewHolder(View view, OnCoachClickListener listener) {
            super(view);
            this.view = view;
            clickListener = listener;
            // Injection runs in the constructor so the holder's fields, such as imageLoader used
            // in onBindViewHolder, are set before the first bind.
            ComponentFactory.createViewComponent(this.view).inject(this);
        }

        public static final OnCoachClickListener getClickListener(CoachViewHolder holder) {
            return holder.clickListener;
        }

        public static final CoachOverviewItem getItem(CoachViewHolder holder) {
            return holder.item;
        }
    }

    /**
     * Receives the tapped coach's profile and that row's picture holder view.
     */
    public interface OnCoachClickListener {
        void onCoachClicked(CoachProfile coachProfile, View sharedView);
    }
}
