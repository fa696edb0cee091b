/*
 * A ViewGroup that owns a SurfaceView filling its bounds. The camera starts only when two things
 * hold: a caller has set startRequested and cameraSource, and the surface exists. Whichever
 * happens last calls startIfReady, which starts the source and clears the request.
 */
package velrato.android.common.structure.presentation.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

import velrato.android.common.structure.data.logging.Logger;

/**
 * Shows the camera preview of a CameraSource; the camera starts once a start is requested and the
 * preview surface exists.
 */
public class CameraSourcePreview extends ViewGroup {
    public GraphicOverlay overlay;
    public CameraSource cameraSource;
    public boolean startRequested;

    private final SurfaceView surfaceView;
    private boolean surfaceAvailable;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    public void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable && cameraSource != null) {
            cameraSource.start(surfaceView.getHolder());
            // Cleared only after start returns, so a start that throws is tried again on the next
            // call.
            startRequested = false;
        }
    }

    /**
     * Leaves startRequested as it is and does not release the detector.
     */
    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child, the surface included, is stretched to the group's full size.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException e) {
                // A surface callback cannot throw IOException, so a failed start is logged here.
                Logger.logException(e);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only marks the surface as gone; the camera source is not stopped here.
            surfaceAvailable = false;
        }
    }
}
