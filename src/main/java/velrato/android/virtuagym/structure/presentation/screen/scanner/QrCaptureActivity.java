package velrato.android.virtuagym.structure.presentation.screen.scanner;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.presentation.camera.CameraSource;
import velrato.android.common.structure.presentation.camera.CameraSource.AutoFocusCallback;
import velrato.android.common.structure.presentation.camera.CameraSource.AutoFocusRestarter;
import velrato.android.common.structure.presentation.camera.CameraSourcePreview;
import velrato.android.common.structure.presentation.camera.GraphicOverlay;
import velrato.android.virtuagym.DeepLinkParser.DeepLinkTarget;
import velrato.android.virtuagym.ExternalIdLookup;
import velrato.android.virtuagym.DeepLinkUriParser;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.VirtuagymDatabaseHelper;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Scans QR codes with the camera and returns the recognized target as the activity result.
 */
public final class QrCaptureActivity extends AppCompatActivity {
    // intent request code to handle updating play services if needed.
    private static final int RC_HANDLE_GMS = 9001;

    // permission request codes need to be < 256
    private static final int RC_HANDLE_CAMERA_PERM = 2;

    // QR code barcode format
    public static final Integer[] supportedFormats = {256};

    private CameraSource cameraSource;
    private CameraSourcePreview preview;
    private GraphicOverlay<Object> graphicOverlay;

    @Inject public ActivityDefinitionQuery activityRepository;
    @Inject public PlanDefinitionQueries planRepository;
    @Inject public AnalyticsTracker analytics;

    // helper object for detecting pinches.
    private ScaleGestureDetector scaleDetector;

    // We need to filter out any barcodes that are not supported
    // We also need to filter out short lived barcodes.
    // We track each barcode by value to make sure it is seen during multiple camera frames.
    // Once we hit the threshold and it is a supported type, it is valid and let's go!
    private ContentValues scannedCounts = new ContentValues();

    // We also need to prevent scanning the same code many times.
    private Timestamp lastScanTime = Timestamp.ofSeconds(0);

    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Initializes the UI and creates the detector pipeline.
     */
    @Override
    public void onCreate(Bundle icicle) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Injection has to finish before analytics is used further down in this method.
        ComponentFactory.createActivityComponent(this).inject(this);

        // Window features must be requested before any content is added, so this stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(icicle);
        setContentView(R.layout.activity_qr_capture);

        preview = (CameraSourcePreview) findViewById(R.id.preview);
        graphicOverlay = (GraphicOverlay<Object>) findViewById(R.id.graphicOverlay);

        // Check for the camera permission before accessing the camera.  If the
        // permission is not granted yet, request permission.
        int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // Without the permission, cameraSource stays null until onRequestPermissionsResult creates
        // it. Every later use checks for null.
        if (rc == PackageManager.PERMISSION_GRANTED) {
            initCameraSource();
        } else {
            Logger.logToCrashlytics("Camera permission is not granted. Requesting permission");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_HANDLE_CAMERA_PERM);
        }

        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());

        // Help users discover the 'pinch to zoom' function.
        Snackbar.make(graphicOverlay, R.string.qrcode_pinch_to_zoom, Snackbar.LENGTH_LONG).show();

        analytics.track(new ScreenAnalyticsEvent(ScreenEvent.SCANNER_QR_CODE));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The pinch detector always sees the event first, and its result is what this method
        // returns, whatever the focus handling below does.
        boolean b = scaleDetector.onTouchEvent(e);

        if (cameraSource != null) {
            /**
             * Implement tap to focus
             */
            try {
                Camera camera = cameraSource.camera;
                Camera.Parameters params = camera.getParameters();
                List<String> focusModes = params.getSupportedFocusModes();
                // In continuous mode, focus is cancelled, switched to auto, and AutoFocusRestarter
                // is posted 100 ms later. In any other mode a single autofocus starts if auto is
                // supported. Camera errors are logged and swallowed so a tap never crashes the
                // screen.
                if (params.getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    camera.cancelAutoFocus();
                    if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        camera.setParameters(params);
                        new Handler().postDelayed(new AutoFocusRestarter(cameraSource), 100);
                    }
                } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    camera.autoFocus(new AutoFocusCallback(cameraSource));
                }
            } catch (Exception e2) {
                Crashlytics.logException(e2);
            }
        }

        return b;
    }

    /**
     * Creates the barcode detector and the camera source.
     */
    @SuppressLint("InlinedApi")
    private void initCameraSource() {
        // Every detected barcode gets its own BarcodeResultProcessor from ProcessorFactory. All of
        // them share this activity's scannedCounts and lastScanTime.
        com.google.android.gms.vision.barcode.BarcodeDetector barcodeDetector =
                new com.google.android.gms.vision.barcode.BarcodeDetector.Builder(getApplicationContext()).build();
        ProcessorFactory factory = new ProcessorFactory();
        barcodeDetector.setProcessor(new com.google.android.gms.vision.MultiProcessor.Builder(factory).build());

        if (!barcodeDetector.isOperational()) {
            Logger.logToCrashlytics("Detector dependencies are not yet available.");
            IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            registerReceiver(null, lowStorageFilter);
        }

        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);

        // The display height is passed first, so a 1080×1920 display requests a 1920×1080 preview.
        cameraSource = new CameraSource.Builder(getApplicationContext(), barcodeDetector)
                .useBackFacingCamera()
                // we enforce auto focus
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .setRequestedPreviewSize(displaySize.y, displaySize.x)
                .withoutRequestedFps()
                .build();
    }

    /**
     * Restarts the camera.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Check for Google Play Services availability
        int rc = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        // Any non-zero code shows the dialog for that code; the camera start below still runs.
        if (rc != 0) {
            com.google.android.gms.common.GoogleApiAvailability.getInstance().getErrorDialog((Activity) this, rc, RC_HANDLE_GMS,
                    (DialogInterface.OnCancelListener) null).show();
        }

        // This is skipped until the permission is granted, and after an earlier start failed.
        if (cameraSource != null) {
            try {
                preview.overlay = graphicOverlay;
                if (cameraSource == null) {
                    preview.stop();
                }
                preview.cameraSource = cameraSource;
                if (preview.cameraSource != null) {
                    preview.startRequested = true;
                    preview.startIfReady();
                }
            } catch (Exception e) {
                // After a failed start the source is released and nulled. It is only created in
                // onCreate or after the permission grant, so the camera stays off for the rest of
                // this instance.
                Logger.logException(e);
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    /**
     * Stops the camera.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Only the preview is stopped here. The source is kept for onResume and released in
        // onDestroy.
        if (preview != null) {
            preview.stop();
        }

        subscriptions.clear();
    }

    /**
     * Releases the camera source of the preview.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases through the preview's reference, which onResume set to cameraSource.
        if (preview != null && preview.cameraSource != null) {
            preview.cameraSource.release();
            preview.cameraSource = null;
        }
    }

    /**
     * Callback for the result from requesting permissions. This method
     * is invoked for every call on {@link ActivityCompat#requestPermissions(Activity, String[], int)}.
     * <p/>
     * <strong>Note:</strong> It is possible that the permissions request interaction
     * with the user is interrupted. In this case you will receive empty permissions
     * and results arrays which should be treated as a cancellation.
     * </p>
     *
     * @param requestCode  The request code passed in {@link ActivityCompat#requestPermissions(Activity, String[], int)}.
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     * @see #requestPermissions(String[], int)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            Logger.logToCrashlytics("Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An interrupted request delivers empty arrays and is handled as a denial. The preview is
        // not started here; onResume does that once the permission dialog has closed.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Logger.logToCrashlytics("Camera permission granted - initialize the camera source");
            // we have permission, so create the camerasource
            initCameraSource();
            return;
        }

        Logger.logToCrashlytics("Permission not granted: results len = "
                + grantResults.length + " Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));

        // The dialog's only button finishes the activity, since nothing here works without the
        // camera.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.no_camera_permission)
                .setPositiveButton(R.string.dialog_button_ok, listener)
                .show();
    }

    /**
     * Any failure to show the message is ignored, so result callbacks never throw from here.
     */
    public final void showSnackbar(int msg) {
        try {
            Snackbar.make(graphicOverlay, msg, Snackbar.LENGTH_LONG).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * The caller gets the outcome through setResult, each with the "scannedId" extra: code 0 for
     * an activity, 1 for a plan, 2 for lfconnect, 3 for a deeplink, 4 for a scale measurement and
     * 5 for JSON content.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, QrCaptureActivity.class);
    }

    /**
     * Listener for scale events.
     */
    final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        private ScaleListener() {
        }

        /**
         * Responds to scaling events for a gesture in progress.
         * Reported by pointer motion.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         * @return Whether or not the detector should consider this event
         * as handled. If an event was not handled, the detector
         * will continue to accumulate movement until an event is
         * handled. This can be useful if an application, for example,
         * only wants to update scaling factors if the change is
         * greater than 0.01.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Returning false leaves movement accumulating, so onScaleEnd receives the factor of
            // the whole pinch.
            return false;
        }

        /**
         * Responds to the beginning of a scaling gesture. Reported by
         * new pointers going down.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         * @return Whether or not the detector should continue recognizing
         * this gesture. For example, if a gesture is beginning
         * with a focal point outside of a region where it makes
         * sense, onScaleBegin() may return false to ignore the
         * rest of the gesture.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        /**
         * Responds to the end of a scale gesture. Reported by existing
         * pointers going up.
         * <p/>
         * Once a scale has ended, {@link ScaleGestureDetector#getFocusX()}
         * and {@link ScaleGestureDetector#getFocusY()} will return focal point
         * of the pointers remaining on the screen.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (cameraSource != null) {
                // Zoom is applied once per gesture. Fingers spreading from 200 px to 300 px apart
                // give a factor of 1.5.
                cameraSource.zoom(detector.getScaleFactor());
            }
        }
    }

    /**
     * Factory for creating a bar code tracker to be associated with a new bar code.
     */
    final class ProcessorFactory implements com.google.android.gms.vision.MultiProcessor.Factory<com.google.android.gms.vision.barcode.Barcode> {
        /**
         * Called once for each newly detected barcode.
         */
        @Override
        public com.google.android.gms.vision.Tracker create(com.google.android.gms.vision.barcode.Barcode barcode) {
            return new BarcodeResultProcessor();
        }
    }

    final class BarcodeResultProcessor extends com.google.android.gms.vision.Tracker {
        @Override
        public void onUpdate(com.google.android.gms.vision.Detector.Detections detections, Object detectionResult) {

            com.google.android.gms.vision.barcode.Barcode barcode = (com.google.android.gms.vision.barcode.Barcode) detectionResult;
            String code = barcode.displayValue;

            // Values whose format is not in supportedFormats are dropped before counting, so they
            // never take a slot in scannedCounts.
            if (!Arrays.asList(supportedFormats).contains(barcode.format)) {
                new StringBuilder().append("unsupported barcode type: ").append(barcode.format);
                return;
            }

            // A value must be seen in three detections before it is acted on: the first stores 1,
            // the second raises it to 2, and the third finds 2 and falls through to the else.
            // Counts are never reset or removed, so once a value has reached 2, every later
            // sighting goes straight to the time check.
            if (scannedCounts.getAsInteger(code) == null) {
                scannedCounts.put(code, 1);
            } else if (scannedCounts.getAsInteger(code) < 2) {
                scannedCounts.put(code, scannedCounts.getAsInteger(code) + 1);
            } else {
                // The window is shared by all values, not kept per value. With whole seconds, a
                // scan at 10 blocks every result until now reads 14 or later. The initial
                // timestamp of 0 lets the first code pass.
                boolean lastScanMoreThanThreeSecondsAgo = Timestamp.now().getSeconds() > lastScanTime.getSeconds() + 3;
                if (lastScanMoreThanThreeSecondsAgo) {
                    // vibrate very briefly - yay haptic feedback
                    ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(60);
                    // This is set before the lookup starts, so an unrecognized or failing code
                    // still blocks further results for the same window.
                    lastScanTime = Timestamp.now();
                    VirtuagymDatabaseHelper databaseHelper = Virtuagym.database;
                    Single target;
                    // A null value produces a null target, which ResultCallback reports as an
                    // unrecognized code.
                    if (code == null) {
                        target = Single.just((Object) null);
                    } else {
                        Uri uri = Uri.parse(code);
                        // Order matters here. The virtuagym scheme is checked first. Then come
                        // lfconnect.com links with an l parameter in first ("?l=") or later
                        // ("&l=") position, which keep the raw text as their value. Anything else
                        // is handed to StringOnSubscribe.
                        if ("virtuagym".equals(uri.getScheme())) {
                            target = Single.create(new DeepLinkUriParser(uri)).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
                        } else if (code.contains("lfconnect.com") && (code.contains("&l=") || code.contains("?l="))) {
                            target = Single.just(new DeepLinkTarget("lfconnect", code)).subscribeOn(Schedulers.io())
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
                        } else {
                            target = Single.create(new ExternalIdLookup(code)).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
                        }
                    }
                    // Kept in subscriptions, the same collection onPause acts on.
                    subscriptions.add(target.subscribe(new ResultCallback(QrCaptureActivity.this), new ErrorLogger()));
                }
            }
        }
    }
}
