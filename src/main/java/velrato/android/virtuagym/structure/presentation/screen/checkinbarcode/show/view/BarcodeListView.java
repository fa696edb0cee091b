/*
 * Screen contract the presenter drives: it shows a barcode list and reports which page is current.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view;

import java.util.List;

import velrato.android.common.structure.domain.model.usersummary.UserSummary;

public interface BarcodeListView {
    int getCurrentPosition();

    void showBarcodes(List<? extends UserSummary> list);
}
