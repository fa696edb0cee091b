/*
 * Holds an injected VideoFileStore in a public field for callers to read.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.download;

import javax.inject.Inject;

import velrato.android.common.structure.domain.video.store.VideoFileStore;

public final class VideoDataHolder {
    @Inject
    public VideoFileStore activityStore;
}
