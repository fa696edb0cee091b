/*
 * Shows a challenge's ranked users and lets the user switch between four ranking types.
 * onViewCreated sets up the list with a ChallengeRankingAdapter that reports spinner choices back
 * here, then loads the stored type. onChallengeTypeChanged turns the spinner index into a ranking
 * type string and starts a RankingTask for challengeId. The result comes back through
 * onRankingsLoaded, which pushes the list and the chosen index into the adapter and refreshes it.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.db.RankedUser;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.ranking.RankingTask;

import java.util.HashMap;
import java.util.List;

public final class ChallengeRankingFragment extends Fragment implements RankingTask.RankingListener, ChallengeRankingAdapter.OnChallengeTypeChangedListener {

    /**
     * Null until onViewCreated creates it; onRankingsLoaded uses it without a check.
     */
    @Nullable
    private ChallengeRankingAdapter adapter;
    /**
     * Sent with every RankingTask. It has to be assigned before the view is created, because
     * onViewCreated starts the first load.
     */
    public int challengeId;
    /**
     * Index of the ranking type last requested, kept so the adapter's spinner can be set back to
     * it after each load.
     */
    private int selectedRankType;
    private HashMap _$_findViewCache;

    @SuppressWarnings({"NullableProblems", "NullableProblems"})
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                                   @Nullable Bundle savedInstanceState) {

        //noinspection ConstantConditions
        return layoutInflater.inflate(R.layout.fragment_challenge_ranking, viewGroup, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((RecyclerView) _$_findCachedViewById(R.id.list)).setItemAnimator(new DefaultItemAnimator());

        ((RecyclerView) _$_findCachedViewById(R.id.list)).setLayoutManager(new LinearLayoutManager(this.getActivity()));

        adapter = new ChallengeRankingAdapter(this.getActivity(), this);
        ((RecyclerView) _$_findCachedViewById(R.id.list)).setAdapter(this.adapter);
        // The initial load uses the stored rank type, which is the first type (0) unless a choice
        // was kept from an earlier view.
        onChallengeTypeChanged(selectedRankType);
    }

    @SuppressWarnings("RedundantCast")
    private void loadRankedUsers(String rankType) {

        // A new task is started for each request, and this fragment receives its result as the
        // RankingListener.
        new RankingTask((RankingTask.RankingListener)this, challengeId, rankType).execute(new Void[0]);
    }

    @Override
    public final void onChallengeTypeChanged(int rankType) {
        String type;

        // The index is the spinner position, so this order must line up with the challenge_ranks
        // entries: 0 in_progress, 1 ranking, 2 buddies_progress, 3 buddies_finished.
        switch(rankType) {
            case 0:
                type = "in_progress";
                break;
            case 1:
                type = "ranking";
                break;
            case 2:
                type = "buddies_progress";
                break;
            case 3:
                type = "buddies_finished";
                break;
            // Any other index falls back to in_progress, but selectedRankType still stores the raw
            // index.
            default:
                type = "in_progress";
                break;
        }

        selectedRankType = rankType;
        loadRankedUsers(type);
    }

    @Override
    public final void onRankingsLoaded(@NonNull List<RankedUser> rankedUsers) {
        Activity activity = this.getActivity();
        // A result can arrive after the fragment has left its activity, and it is then dropped.
        if (activity != null) {
            ChallengeRankingAdapter adapter = this.adapter;
            // Setting the position before notifying makes the rebound spinner show the type these
            // users belong to.
            adapter.setSelectedPosition(selectedRankType);

            adapter = this.adapter;
            adapter.setRankedUsers((List) rankedUsers);

            adapter = this.adapter;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        HashMap _$_findViewCache = this._$_findViewCache;
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Same lazy id cache as the other fragments: it returns null without a view, and a null lookup
     * result is retried later.
     */
    private View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
