/*
 * Shows which muscle groups a plan works in the header's second tab: onViewCreated passes the
 * occurrence map set by HeaderDelegate to the MuscleGroupsUsed view, found through an id cache
 * that onDestroyView empties.
 */
package velrato.android.ui.activity.presentation.screen.workoutdetail.header;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsUsed;

import java.util.HashMap;

public final class MuscleFragment extends Fragment {
    /**
     * Maps a muscle group key to its occurrence count; assigned before the fragment is shown, not
     * through arguments.
     */
    HashMap<String, Integer> muscleGroupOccurrences;
    private HashMap viewCache;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_workout_detail_header_muscle, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        HashMap<String, Integer> hashMap = this.muscleGroupOccurrences;
        // With no map set, the view is left without muscle data.
        if (hashMap != null) {
            // The muscle_avatar view must be a MuscleGroupsUsed, or the cast throws
            // ClassCastException.
            View muscleAvatar = findCachedView(R.id.muscle_avatar);
            ((MuscleGroupsUsed) muscleAvatar).showMuscleGroupOccurrences(hashMap);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        // Drops views of the destroyed hierarchy so that a recreated view is looked up afresh.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Caches looked-up views by id; returns null while the fragment has no view.
    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }
}
