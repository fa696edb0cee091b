/*
 * Hosts the activity detail screen. It injects its dependencies on create, inflates the layout and
 * attaches the presenter once the view exists. It subscribes the widget buses on resume, and on
 * pause it detaches and stops playback. The view-interface methods read flags from the fragment
 * arguments or forward to the video and metadata widgets, which are found through a cache cleared
 * when the view is destroyed. Finishing the video calls navigator.openBecomePro.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.view2;

import velrato.android.virtuagym.structure.presentation.screen.activity.detail.content.view.ActivityDetailContentView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataPresenter;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoCallbacks;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter.ActivityDetailPresenter;

import java.util.HashMap;

public final class ActivityDetailFragment extends Fragment implements ActivityDetailContentView {
    public static final Companion companion = new Companion((byte) 0);
    private HashMap viewCache;
    public ActivityDetailPresenter presenter;
    public Navigator navigator;
    public ImageLoader tracker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onViewCreated and onResume, which use presenter and
        // navigator.
        ComponentFactory.createScreenComponent(getActivity()).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_detail, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attached here rather than in onCreate because the presenter's callbacks look up child
        // views, which need getView to be non-null.
        presenter.attach(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        presenter.subscribeWidgets();

        ActivityVideoView activityVideoView = (ActivityVideoView) findCachedView(R.id.video);
        // A new listener is set on every resume.
        activityVideoView.setListener(new ActivityVideoCallbacks.VideoCompletionListener() {
            @Override
            public final void onVideoCompleted() {
                ActivityDetailFragment.this.navigator.openBecomePro();
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Ends the widget bus subscriptions made by subscribeWidgets in onResume.
        presenter.detach();

        ((ActivityVideoView) findCachedView(R.id.video)).stopPlayback();
    }

    @Override
    public final long getActivityLocalId() {
        // Requires arguments to have been set; returns -1 when the key is absent.
        return getArguments().getLong("extra_activity_local_id", -1L);
    }

    @Override
    public final boolean isReadOnly() {
        return getArguments().getBoolean("extra_read_only", true);
    }

    @Override
    public final boolean areWeightsEditable() {
        // With neither flag in the arguments, both default to true, so updateMetadata calls
        // refreshMetadata and then expandMetadata.
        return getArguments().getBoolean("weights_editable", true);
    }

    @Override
    public final void showVideo(ActivityDetails activityDetails) {
        ((ActivityVideoView) findCachedView(R.id.video)).playActivityInfo(activityDetails, false);
    }

    @Override
    public final void showMetadata(ActivityDetails activityDetails) {
        ((ActivityMetadataView) findCachedView(R.id.activity_metadata)).bindActivityInfo(activityDetails);
    }

    @Override
    public final void showMetadataCollapsed() {
        ((ActivityMetadataView) findCachedView(R.id.activity_metadata)).updateVisibility(true, false);
    }

    @Override
    public final void refreshMetadata() {
        ActivityMetadataView activityMetadataView = (ActivityMetadataView) findCachedView(R.id.activity_metadata);
        ActivityMetadataPresenter activityMetadataPresenter = activityMetadataView.presenter;
        // Goes straight to the metadata widget's presenter rather than through a method on the
        // widget.
        activityMetadataPresenter.showPrimary();
    }

    /**
     * Called by updateMetadata when the screen is not read-only; it starts the metadata widget
     * presenting.
     */
    @Override
    public final void collapseMetadata() {
        ((ActivityMetadataView) findCachedView(R.id.activity_metadata)).startPresenting();
    }

    /**
     * Used when weights are editable; it stops the widget presenting.
     */
    @Override
    public final void expandMetadata() {
        ((ActivityMetadataView) findCachedView(R.id.activity_metadata)).stopPresenting();
    }

    /**
     * Used when weights are not editable; it refreshes the widget's presenter.
     */
    @Override
    public final void hideMetadata() {
        ((ActivityMetadataView) findCachedView(R.id.activity_metadata)).refreshPresenter();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            // Cleared so that lookups after a new view is created do not return views from the old
            // hierarchy.
            hashMap.clear();
        }
    }

    // Looks up a child view once and remembers it until the view is destroyed.
    private View findCachedView(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(resId);
        if (view == null) {
            // Without a view, before onCreateView returns or after onDestroyView, nothing is
            // cached and null is returned.
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(resId);
            // A null result from findViewById is stored but reads back as a miss, so the lookup
            // repeats next time.
            viewCache.put(resId, view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
