/*
 * Shows the live heart-rate graph page. onCreateView inflates the layout, binds the views, injects
 * the presenter and pads the root below the status bar. onViewCreated attaches the fragment to the
 * presenter and seeds the presenter's maximum from the profile. Between onResume and onPause, the
 * presenter's subscription set holds bus listeners for finish, cancel and sample events, each
 * wrapped in an action that receives the presenter. The GraphPageView methods forward values to
 * the graph widget.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.view;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.progresstracker.graph.model.DataPoint;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.HeartRateMeasureBus;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateGraphView;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.presenter.GraphPresenter;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.presenter.GraphFinishAction;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.presenter.GraphCancelAction;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.presenter.GraphSamplesAction;

import java.util.List;

import javax.inject.Inject;

public class HeartRateGraphPageFragment extends Fragment implements GraphPageView {

    @Inject
    public GraphPresenter presenter;

    @BindView(R.id.graph)
    HeartRateGraphView mGraph;

    @BindView(R.id.screen_root)
    View mRoot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_heart_rate_graph_page, container, false);

        ButterKnife.bind(this, rootView);
        // Injection happens here, before onViewCreated and onResume dereference presenter, so
        // moving it later would leave those calls with a null presenter.
        ComponentFactory.createScreenComponent(getActivity()).inject(this);

        // Push the content below the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int paddingLeft = mRoot.getPaddingLeft();
            int paddingTop = mRoot.getPaddingTop();

            // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
            // when the name is not found, and that case leaves the extra padding at 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = 0;
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            // Adds to the existing top padding instead of replacing it. For example, 16 px from
            // the layout plus a 24 px status bar gives 40 px.
            int paddingTopWithStatusBar = paddingTop + statusBarHeight;
            int paddingRight = mRoot.getPaddingRight();
            int paddingBottom = mRoot.getPaddingBottom();
            mRoot.setPadding(paddingLeft, paddingTopWithStatusBar, paddingRight, paddingBottom);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        presenter.view = this;
        // Sets the maximum before onResume subscribes to bus events, so any action that reads
        // presenter.maxValue sees the profile's value.
        presenter.maxValue = ProfileHelper.getMaxHeartRate();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribed in onResume and cleared in onPause, so the listeners are registered only
        // while the page is resumed and are re-added on each resume.
        presenter.subscriptions.add(HeartRateMeasureBus.onFinish(new GraphFinishAction(presenter)));
        presenter.subscriptions.add(HeartRateMeasureBus.onCancel(new GraphCancelAction(presenter)));
        presenter.subscriptions.add(HeartRateMeasureBus.onSamples(new GraphSamplesAction(presenter)));
    }

    @Override
    public void onPause() {
        super.onPause();

        presenter.subscriptions.clear();
    }

    @Override
    public final void setPoints(List<DataPoint> points) {
        mGraph.setPoints(points);
    }

    @Override
    public final void setMinValue(int minValue) {
        mGraph.setMinValue(minValue);
    }

    @Override
    public final void setMaxValue(int maxValue) {
        // Adds 10 to the right axis top. For example, a maxValue of 190 sets the axis maximum to
        // 200.0.
        mGraph.getAxisRight().setAxisMaxValue(maxValue + 10.0f);
    }
}
