/*
 * Video view whose measured size comes only from the constraints its layout passes in, never from
 * the dimensions of the video it plays.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills the size its layout gives it instead of shrinking to the video's aspect
 * ratio, so the video frame keeps the same size for every activity.
 */
public class HackedVideoView extends VideoView {

    public HackedVideoView(Context context) {
        super(context);
    }

    public HackedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a default of 0 returns the spec size for EXACTLY and AT_MOST and 0
        // for UNSPECIFIED, so a match_parent width of 1080 px measures 1080 whatever the clip's
        // ratio. super.onMeasure is skipped, so the video's own size never enters the measurement.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
