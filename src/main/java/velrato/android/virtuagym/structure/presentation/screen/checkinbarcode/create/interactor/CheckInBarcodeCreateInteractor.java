/*
 * Checks that an id can be encoded as a CODE_39 barcode and, if so, wraps it in a UserSummary with
 * the chosen type and the given name; the encoded image itself is thrown away. Every failure
 * reaches the caller as an IllegalArgumentException carrying a message it can show.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.interactor;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import velrato.android.common.structure.data.barcode.BarcodeType;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.db.checkin.CheckInBarcodeWriter;
import velrato.android.common.structure.domain.model.usersummary.UserSummary;
import velrato.android.virtuagym.structure.barcode.BarcodeFormatConverter;
import velrato.android.virtuagym.structure.barcode.BarcodeHelper;

public final class CheckInBarcodeCreateInteractor {
    public CheckInBarcodeWriter barcodeDataMapper;
    public BarcodeHelper mBarcodeValidator;

    public final UserSummary createBarcode(String id, String name) {
        try {
            BarcodeType barcodeType = BarcodeType.CODE_39;
            try {
                // Encoding the id checks that it can be written as a barcode
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                barcodeEncoder.encode(id, BarcodeFormatConverter.toZxingFormat(barcodeType), 100, 100);
            } catch (Exception e2) {
                Logger.log(e2);
                Throwable cause = e2.getCause();
                String message;
                // Uses the cause's message when there is one and otherwise the fixed text, so this
                // path never throws with a null message.
                if (cause == null || (message = cause.getMessage()) == null) {
                    message = "Invalid ID";
                }
                throw new IllegalArgumentException(message);
            }
            return new UserSummary(id, barcodeType, name);
        } catch (Exception e) {
            // Also catches the inner IllegalArgumentException and rewraps it, keeping only its
            // message.
            throw new IllegalArgumentException(e.getMessage());
        }
    }
}
