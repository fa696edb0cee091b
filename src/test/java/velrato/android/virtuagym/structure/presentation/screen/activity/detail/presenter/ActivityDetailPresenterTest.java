/*
 * RecordingView stands in for the detail content. It returns the two flags it was built with and
 * logs the name of each display call in order. update() gives a fresh presenter such a view, calls
 * updateMetadata with null details and returns the log. The exact sequence of calls is then
 * compared for two of the four flag combinations.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.content.view.ActivityDetailContentView;

/** Job 7 (activity detail): how the metadata panel follows the read-only and editable-weights flags. */
public class ActivityDetailPresenterTest {

    /** Records what the presenter asks of the detail content. */
    static final class RecordingView implements ActivityDetailContentView {
        /**
         * The log keeps call order, so list equality checks both the order and that no extra call
         * was made.
         */
        final List<String> calls = new ArrayList<>();
        final boolean readOnly;
        final boolean weightsEditable;

        RecordingView(boolean readOnly, boolean weightsEditable) {
            this.readOnly = readOnly;
            this.weightsEditable = weightsEditable;
        }

        /**
         * A fixed local id, and the only other value the presenter can read from the view besides
         * the two flags.
         */
        public long getActivityLocalId() { return 1; }
        public boolean isReadOnly() { return readOnly; }
        public boolean areWeightsEditable() { return weightsEditable; }
        public void showVideo(ActivityDetails activityDetails) { calls.add("video"); }
        public void showMetadata(ActivityDetails activityDetails) { calls.add("metadata"); }
        public void showMetadataCollapsed() { calls.add("collapsed"); }
        public void refreshMetadata() { calls.add("refresh"); }
        public void collapseMetadata() { calls.add("collapse"); }
        public void expandMetadata() { calls.add("expand"); }
        public void hideMetadata() { calls.add("hide"); }
    }

    private static List<String> update(boolean readOnly, boolean weightsEditable) {
        ActivityDetailPresenter presenter = new ActivityDetailPresenter();
        RecordingView view = new RecordingView(readOnly, weightsEditable);
        presenter.view = view;
        // Null details are enough here because RecordingView never reads its argument; any path
        // that uses the details itself would fail on null.
        presenter.updateMetadata(null);
        return view.calls;
    }

    @Test
    public void readOnlyActivitiesRefreshAndEditableWeightsExpand() {
        // Worked cases: read-only with editable weights gives metadata, refresh, expand; neither
        // flag gives metadata, collapse, hide. The two mixed combinations are not checked.
        assertEquals(Arrays.asList("metadata", "refresh", "expand"), update(true, true));
        assertEquals(Arrays.asList("metadata", "collapse", "hide"), update(false, false));
    }
}
