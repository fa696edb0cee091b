/*
 * Builds the challenge ranking list: row 0 is a spinner for choosing the ranking type, and every
 * later row shows one ranked user. getItemViewType maps position 0 to type 0 and all others to
 * type 1. onCreateViewHolder picks the holder by that type, and onBindViewHolder fills user rows
 * from rankedUsers shifted by one. The fragment pushes data in through setRankedUsers and
 * setSelectedPosition before notifying, and touch-driven spinner choices go back to it through
 * OnChallengeTypeChangedListener.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.db.RankedUser;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.ArrayList;
import java.util.List;

public final class ChallengeRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context for building the spinner's ArrayAdapter from the challenge_ranks array.
     */
    private Activity activity;
    private OnChallengeTypeChangedListener listener;
    /**
     * Starts empty, so the list shows only the spinner row until setRankedUsers is called.
     */
    private List<RankedUser> rankedUsers;
    /**
     * Spinner index applied on every bind of row 0, so a rebind keeps the ranking type the
     * fragment last chose.
     */
    private int selectedPosition;

    public ChallengeRankingAdapter(Activity paramActivity, OnChallengeTypeChangedListener paramOnChallengeTypeChangedListener) {
        this.rankedUsers = new ArrayList<>(0);
        activity = paramActivity;
        listener = paramOnChallengeTypeChangedListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup paramViewGroup, int paramInt) {
        LayoutInflater inflater = LayoutInflater.from(paramViewGroup.getContext());

        // Type 1 is every user row. Any other type, which in practice is 0 from position 0, gets
        // the spinner holder.
        if (paramInt == 1) {
            return new RankedUserViewHolder(inflater.inflate(R.layout.view_holder_ranked_user_list_item, null));
        } else {
            return new ChallengeRankTypeViewHolder(inflater.inflate(R.layout.widget_challenge_rank_type, null));
        }
    }

    public final void setSelectedPosition(int paramInt) {
        selectedPosition = paramInt;
    }

    public final void setRankedUsers(@NonNull List<RankedUser> paramList) {
        // The list is kept as given, not copied; the caller notifies the adapter afterwards.
        rankedUsers = paramList;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, @SuppressLint("RecyclerView") int paramInt) {
        if (paramViewHolder instanceof RankedUserViewHolder) {
            final RankedUserViewHolder rankedUserViewHolder = (RankedUserViewHolder) paramViewHolder;
            // Row positions are one ahead of the list because row 0 is the spinner. With 3 users,
            // positions 1 to 3 read indices 0 to 2.
            final RankedUser rankedUser = rankedUsers.get(paramInt - 1);

            rankedUserViewHolder.imageLoader.loadThumbnail(rankedUser.avatar,
                    ThumbnailSize.ACTIVITY_STREAM_THUMB_64_64).centerCrop()
                    .into(RoundedImageView.class.cast(rankedUserViewHolder.itemView.findViewById(R.id.image)));

            // A row opens the user's profile on click only when hasCoachingFeatures is false;
            // otherwise no click listener is set here.
            if (!new ProfileHelper().hasCoachingFeatures()) {
                rankedUserViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View paramAnonymousView) {

                        rankedUserViewHolder.navigator.openUserProfile(rankedUser.userId);
                    }
                });
            }

            TextView textView = rankedUserViewHolder.itemView.findViewById(R.id.username);
            textView.setText(rankedUser.username);
            textView = rankedUserViewHolder.itemView.findViewById(R.id.rank);
            textView.setText(String.valueOf(rankedUser.rank));

            // The difference and its suffix are joined with a single space.
            String diffText = rankedUser.difference + " " + rankedUser.differenceSuffix;
            textView = rankedUserViewHolder.itemView.findViewById(R.id.dif);
            textView.setText(diffText);
            return;
        }

        ChallengeRankTypeViewHolder challengeRankTypeViewHolder = (ChallengeRankTypeViewHolder) paramViewHolder;

        Activity activity = this.activity;

        // A new ArrayAdapter is built on every bind of the header row.
        ArrayAdapter<CharSequence> localArrayAdapter = ArrayAdapter.createFromResource(activity,
                R.array.challenge_ranks, android.R.layout.simple_spinner_item);

        localArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AppCompatSpinner spinner = challengeRankTypeViewHolder.itemView.findViewById(R.id.challenge_ranks);
        spinner.setAdapter(SpinnerAdapter.class.cast(localArrayAdapter));

        final OnChallengeTypeChangedListener onChallengeTypeChangedListener = listener;
        int selectedItemPosition = selectedPosition;

        // The touch listener wraps the fragment's callback so that only selections following a
        // user touch are reported.
        SpinnerTouchSelectionListener localSpinnerTouchSelectionListener = new SpinnerTouchSelectionListener(
                new SpinnerTouchSelectionListener.OnRankSelectedListener() {
                    @Override
                    public final void onRankSelected(int paramAnonymousInt) {

                        onChallengeTypeChangedListener.onChallengeTypeChanged(paramAnonymousInt);
                    }
                });

        spinner = challengeRankTypeViewHolder.itemView.findViewById(R.id.challenge_ranks);
        // No touch has been recorded at this point, so even if the spinner reports this restored
        // selection, it is not forwarded to the fragment.
        spinner.setSelection(selectedItemPosition);

        spinner = challengeRankTypeViewHolder.itemView.findViewById(R.id.challenge_ranks);
        spinner.setOnTouchListener(localSpinnerTouchSelectionListener);
        spinner = challengeRankTypeViewHolder.itemView.findViewById(R.id.challenge_ranks);
        spinner.setOnItemSelectedListener(localSpinnerTouchSelectionListener);
    }

    @Override
    public final int getItemCount() {

        // One extra row for the spinner header, so an empty list still gives a count of 1.
        return rankedUsers.size() + 1;
    }

    @Override
    public final int getItemViewType(int paramInt) {
        // Position 0 is the header (type 0); every other position is a user row (type 1).
        return paramInt == 0 ? 0 : 1;
    }

    public interface OnChallengeTypeChangedListener {

        /**
         * Receives the spinner index the user picked.
         */
        void onChallengeTypeChanged(int paramInt);
    }
}
