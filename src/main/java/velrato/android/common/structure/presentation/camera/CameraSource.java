/*
 * Built through Builder, which fixes the detector, camera facing, focus mode and target preview
 * size. start opens the first camera that faces the chosen way, picks the supported preview size
 * nearest the target, sets NV21, applies the focus mode if the camera supports it, and wraps each
 * preview buffer in a Frame for the detector. stop and release undo this. zoom and the
 * tap-to-focus helpers change the open camera through the public camera field.
 */
package velrato.android.common.structure.presentation.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Camera stand-in for the QR scanner (the device camera is not rebuilt): it opens the chosen
 * android.hardware.Camera, shows its preview on a SurfaceHolder and hands every preview frame to the
 * detector as an NV21 frame.
 */
public class CameraSource {
    /**
     * Null means stopped; start, stop, zoom and the focus helpers all check it.
     */
    public Camera camera;

    /**
     * Receives every preview frame while the camera is started; release frees it.
     */
    private final Detector<?> detector;
    private final int facing;
    private final String focusMode;
    private final int requestedWidth;
    private final int requestedHeight;

    private CameraSource(Builder builder) {
        detector = builder.detector;
        facing = builder.facing;
        focusMode = builder.focusMode;
        requestedWidth = builder.requestedWidth;
        requestedHeight = builder.requestedHeight;
    }

    /**
     * Opens the camera and starts its preview on the holder; does nothing while already started.
     */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return this;
        }
        // Camera.open throws a RuntimeException when the camera cannot be opened, and camera then
        // stays null.
        camera = Camera.open(findCameraId(facing));
        Camera.Parameters params = camera.getParameters();
        // If the camera lists no sizes, the preview keeps the camera's default size.
        Camera.Size size = closestSize(params.getSupportedPreviewSizes());
        if (size != null) {
            params.setPreviewSize(size.width, size.height);
        }
        // Must match the format each Frame is described with below.
        params.setPreviewFormat(ImageFormat.NV21);
        List<String> focusModes = params.getSupportedFocusModes();
        // If no mode was set, or the camera does not support it, the camera keeps its default
        // focus mode.
        if (focusMode != null && focusModes != null && focusModes.contains(focusMode)) {
            params.setFocusMode(focusMode);
        }
        camera.setParameters(params);
        // The size is read back from the camera and captured once, so every Frame gives the
        // dimensions the camera actually uses.
        final Camera.Size previewSize = camera.getParameters().getPreviewSize();
        // An IOException here goes up to the caller.
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera previewCamera) {
                // ByteBuffer.wrap does not copy the preview bytes, and the Frame goes to the
                // detector inside the callback.
                detector.receiveFrame(new Frame.Builder()
                        .setImageData(ByteBuffer.wrap(data), previewSize.width, previewSize.height, ImageFormat.NV21)
                        .build());
            }
        });
        camera.startPreview();
        return this;
    }

    public void stop() {
        if (camera != null) {
            // Clearing the callback first stops frames from reaching the detector; setting camera
            // to null lets a later start open the camera again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Stops the camera and frees the detector; the source cannot be started again afterwards.
     */
    public void release() {
        stop();
        detector.release();
    }

    /**
     * Scales the current zoom level by the given factor, within what the camera supports.
     */
    public void zoom(float scale) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        if (!params.isZoomSupported()) {
            return;
        }
        // Zoom levels start at 0, so 1 is added before scaling: level 3 with scale 1.5 gives
        // (3+1)*1.5 = 6, minus 1 is 5, and level 5 with scale 0.5 gives 2; the result is then kept
        // between 0 and getMaxZoom().
        int zoom = Math.round((params.getZoom() + 1) * scale) - 1;
        params.setZoom(Math.max(0, Math.min(zoom, params.getMaxZoom())));
        camera.setParameters(params);
    }

    private static int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first camera that faces the chosen way; if none does, it returns camera 0,
        // whatever way that one faces.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return 0;
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            // The score adds the width and height differences: for a 1024x768 target, 1280x720
            // scores 256+48 = 304 and 960x720 scores 64+48 = 112, so 960x720 is chosen; on a tie
            // the earlier size stays.
            int diff = Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
            if (best == null || diff < Math.abs(best.width - requestedWidth) + Math.abs(best.height - requestedHeight)) {
                best = size;
            }
        }
        return best;
    }

    public static class Builder {
        private final Detector<?> detector;
        private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        private String focusMode;
        /**
         * Without setRequestedPreviewSize the target is 1024x768, and the default facing is back.
         */
        private int requestedWidth = 1024;
        private int requestedHeight = 768;

        /**
         * Only the detector is kept from these arguments.
         */
        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder useBackFacingCamera() {
            facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            return this;
        }

        /**
         * A mode the camera does not support is ignored, both at start and after a tap-to-focus
         * pass.
         */
        public Builder setFocusMode(String mode) {
            focusMode = mode;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            requestedWidth = width;
            requestedHeight = height;
            return this;
        }

        /**
         * Leaves the preview at the camera's own frame rate.
         */
        public Builder withoutRequestedFps() {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(this);
        }
    }

    /**
     * Runs one auto-focus pass; posted after a tap has switched continuous focus to auto.
     */
    public static class AutoFocusRestarter implements Runnable {
        private final CameraSource source;

        public AutoFocusRestarter(CameraSource source) {
            this.source = source;
        }

        @Override
        public void run() {
            // Does nothing once the source is stopped, since stop sets camera to null.
            if (source.camera != null) {
                source.camera.autoFocus(new AutoFocusCallback(source));
            }
        }
    }

    /**
     * Ends a tap-to-focus pass by returning the camera to the focus mode the source was built with.
     */
    public static class AutoFocusCallback implements Camera.AutoFocusCallback {
        private final CameraSource source;

        public AutoFocusCallback(CameraSource source) {
            this.source = source;
        }

        @Override
        public void onAutoFocus(boolean success, Camera focusedCamera) {
            // The success flag is not used; if the source has no supported mode, the camera stays
            // in the mode the tap set.
            Camera.Parameters params = focusedCamera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            if (source.focusMode != null && focusModes != null && focusModes.contains(source.focusMode)) {
                // Cancelling the focus pass first lets the stored mode take over.
                focusedCamera.cancelAutoFocus();
                params.setFocusMode(source.focusMode);
                focusedCamera.setParameters(params);
            }
        }
    }
}
