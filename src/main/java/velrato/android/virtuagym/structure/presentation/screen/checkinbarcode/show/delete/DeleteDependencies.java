/*
 * Bundles one public CheckInBarcodeWriter field so it can be handed over as a single dependency
 * object.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.delete;

import velrato.android.common.structure.domain.db.checkin.CheckInBarcodeWriter;

public final class DeleteDependencies {
    public CheckInBarcodeWriter dataMapper;
}
