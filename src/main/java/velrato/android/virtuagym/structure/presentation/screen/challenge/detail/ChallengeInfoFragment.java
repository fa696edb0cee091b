/*
 * Shows a challenge's description and summary in two text views. Callers set both strings through
 * the setters before the view is created. onViewCreated copies them into the layout and then
 * linkifies the description. Views are found through a per-fragment id cache that onDestroyView
 * empties.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.HashMap;

public final class ChallengeInfoFragment extends Fragment {

    /**
     * Must be set through setDescription before onViewCreated, because it is only read there.
     */
    @SuppressWarnings("NullableProblems")
    @NonNull
    public String description;
    /**
     * May stay null, in which case TextView.setText shows empty text.
     */
    @SuppressWarnings("NullableProblems")
    @Nullable
    public String summary;
    private HashMap _$_findViewCache;

    public final void setDescription(@NonNull String description) {
        this.description = description;
    }

    public final void setSummary(@Nullable String summary) {
        this.summary = summary;
    }

    @SuppressWarnings({"NullableProblems", "NullableProblems"})
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                             @Nullable Bundle savedInstanceState) {

        //noinspection ConstantConditions
        return layoutInflater.inflate(R.layout.fragment_challenge_info, viewGroup, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView description = (TextView) _$_findCachedViewById(R.id.description);
        // Only the values present when the view is created are shown; setter calls made afterwards
        // do not update the text views.
        description.setText(this.description);

        TextView summary = (TextView) _$_findCachedViewById(R.id.summary);
        summary.setText(this.summary);
        // Linkify runs after setText so it works on the description already in the view. The
        // summary is left as plain text.
        RxUtils.linkify((TextView) _$_findCachedViewById(R.id.description));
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
     * Same cache as in the other fragments: it returns null without a view, and a null lookup
     * result is retried on the next call.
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
