/*
 * Keeps the loaded barcodes in memory next to the loader that fetches them, and hands back one
 * barcode by pager index.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.db.checkin.CheckInBarcodeLoader;
import velrato.android.common.structure.domain.model.usersummary.UserSummary;

public final class GetInteractor {
    public List<? extends UserSummary> barcodes = new ArrayList();
    public CheckInBarcodeLoader repository;

    /**
     * Any index outside the list, such as 3 on a three-item list or -1, gives null instead of
     * throwing.
     */
    public final UserSummary getBarcode(int currentPosition) {
        try {
            return this.barcodes.get(currentPosition);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }
}
