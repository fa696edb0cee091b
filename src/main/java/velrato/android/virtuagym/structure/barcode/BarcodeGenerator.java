/*
 * Renders a string as a barcode bitmap through the JourneyApps encoder, after the format is chosen
 * by BarcodeFormatConverter.
 */
package velrato.android.virtuagym.structure.barcode;

import android.graphics.Bitmap;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import velrato.android.common.structure.data.barcode.BarcodeType;
import velrato.android.common.structure.data.logging.Logger;

public final class BarcodeGenerator {

    /**
     * Renders the id as a barcode bitmap, or returns null when it can't be encoded.
     */
    public static Bitmap generateBitmap(String id, BarcodeType barcodeType, int width, int height) {
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // The encoder first builds a bit matrix at the requested width and height, and then
            // turns that matrix into a Bitmap.
            return barcodeEncoder.createBitmap(barcodeEncoder.encode(id, BarcodeFormatConverter.toZxingFormat(barcodeType), width,
                    height));
        } catch (Exception e) {
            // Both encoding failures and the unsupported type exception from the converter end
            // here; they are logged, and the caller gets null.
            Logger.capture(e);
            return null;
        }
    }
}
