/*
 * Converts the app's barcode types to ZXing formats, and only CODE_39 has a mapping.
 */
package velrato.android.virtuagym.structure.barcode;

import com.google.zxing.BarcodeFormat;

import velrato.android.common.structure.data.barcode.BarcodeType;

/**
 * Maps the app's barcode types to the ZXing barcode formats.
 */
public final class BarcodeFormatConverter {

    public static final BarcodeFormat toZxingFormat(BarcodeType barcodeType) throws IllegalArgumentException {
        switch (barcodeType) {
            case CODE_39:
                return BarcodeFormat.CODE_39;
            // Any other type, such as a newly added enum constant, lands here and throws, so
            // callers must handle the exception.
            default:
                throw new IllegalArgumentException("Unsupported barcode type");
        }
    }
}
