/*
 * Holds the injected club features and the two Neo Health device models as public fields.
 * initialize builds a barcode detector to learn whether QR scanning can work on this device and
 * caches the answer in barcodeAvailable.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.model;

import android.content.Context;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.util.concurrent.Callable;

import rx.Single;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.pulse.DeviceSettings;

/**
 * What the home screen's feature overlay offers: the club's features, the heart rate devices and,
 * once initialize has run, whether the device can scan QR codes.
 */
public final class QrScanSupport {
    public Context context;
    public ClubFeatures clubFeatures;
    public NeoHealthGoDevice neoHealthGo;
    public DeviceSettings neoHealthPulse;

    /**
     * False until initialize has checked the barcode detector.
     */
    public boolean barcodeAvailable;

    /**
     * Checks off the main thread whether a barcode detector can run on this device, and keeps the
     * answer in barcodeAvailable.
     */
    public Single<Boolean> initialize() {
        // fromCallable defers the work until subscription; the callable runs on whatever scheduler
        // the caller subscribes on, as nothing here moves it.
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each subscription builds a new detector and overwrites the field with its latest
                // answer.
                barcodeAvailable = new BarcodeDetector.Builder(context).build().isOperational();
                return barcodeAvailable;
            }
        });
    }
}
