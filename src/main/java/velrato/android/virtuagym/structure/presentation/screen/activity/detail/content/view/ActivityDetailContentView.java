/*
 * Declares what the content view supplies to its presenter: the activity's local id and the
 * read-only and weight-editing flags. It also declares the calls that show the video and that
 * show, refresh, collapse, expand or hide the metadata.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.content.view;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

/**
 * The activity detail content (video and metadata) as ActivityDetailPresenter drives it.
 */
public interface ActivityDetailContentView {
    long getActivityLocalId();

    boolean isReadOnly();

    boolean areWeightsEditable();

    void showVideo(ActivityDetails activityDetails);

    void showMetadata(ActivityDetails activityDetails);

    void showMetadataCollapsed();

    void refreshMetadata();

    void collapseMetadata();

    void expandMetadata();

    void hideMetadata();
}
