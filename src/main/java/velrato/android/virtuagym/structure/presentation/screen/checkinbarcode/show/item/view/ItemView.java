/*
 * Contract for a barcode page: it supplies its UserSummary and pager position and accepts the
 * rendered barcode bitmap.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.item.view;

import android.graphics.Bitmap;

import velrato.android.common.structure.domain.model.usersummary.UserSummary;

public interface ItemView {
    UserSummary getBarcode();

    int getPosition();

    void setBarcodeImage(Bitmap barcodeImage);
}
