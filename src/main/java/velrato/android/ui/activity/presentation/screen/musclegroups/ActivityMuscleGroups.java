/*
 * Fragment that shows which muscle groups an activity definition uses, through a MuscleGroupsUsed
 * widget bound from its layout. The definition id travels in the fragment arguments: each resume
 * loads the stored id, then listens on the playlist event bus and loads the id of every item
 * emitted, writing it back into the arguments so a later resume shows the same definition.
 * Dependencies are injected from the statistics component in onCreate. Pausing drops both this
 * fragment's subscriptions and the widget presenter's, and destroying clears the widget's muscle
 * groups.
 */
package velrato.android.ui.activity.presentation.screen.musclegroups;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.playlist.PlaylistEventBus;
import velrato.android.ui.activity.playlist.PlaylistItem;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsUsed;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ActivityMuscleGroups extends Fragment {

    private static final String ACTIVITY_DEFINITION_ID_ARGUMENT_KEY = "extra_activity_definition_id";

    @BindView(R.id.used_muscles_widget)
    MuscleGroupsUsed mUsedMusclesWidget;

    /**
     * Holds the playlist subscription added on each resume; clear() in onPause unsubscribes it but
     * keeps the composite usable for the next resume.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public PlaylistEventBus repository;

    /**
     * Keeping the id in the arguments bundle lets it survive the framework recreating the
     * fragment.
     */
    public static ActivityMuscleGroups newInstance(long activityDefinitionId) {
        Bundle arguments = new Bundle();
        arguments.putLong(ActivityMuscleGroups.ACTIVITY_DEFINITION_ID_ARGUMENT_KEY, activityDefinitionId);

        ActivityMuscleGroups fragment = new ActivityMuscleGroups();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponentFactory.createStatisticsComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_activity_muscle_groups, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        long activityDefinitionId = getArguments().getLong(ACTIVITY_DEFINITION_ID_ARGUMENT_KEY);
        loadActivityDefinition(activityDefinitionId);
        subscriptions.add(PlaylistEventBus.subscribeItems(new Action1() {
            @Override
            public final void call(Object pair) {
                // Each event is a Pair whose second element is a PlaylistItem; loading its
                // definition id also replaces the id stored in the arguments.
                loadActivityDefinition(((PlaylistItem) ((Pair) pair).second).activityInfo.definition.activityId);
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter's subscriptions are cleared along with the playlist one, and onResume
        // subscribes to the playlist again.
        mUsedMusclesWidget.presenter.subscriptions.clear();
        subscriptions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUsedMusclesWidget.presenter.view.clearMuscleGroups();
    }

    final void loadActivityDefinition(long activityDefinitionId) {
        // Writing the id back makes the next onResume reload the last shown definition rather than
        // the one given to newInstance.
        getArguments().putLong(ACTIVITY_DEFINITION_ID_ARGUMENT_KEY, activityDefinitionId);

        mUsedMusclesWidget.loadActivity(activityDefinitionId);
    }
}
