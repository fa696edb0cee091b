/*
 * Screen operations the presenter and click listener call: field reads, keyboard mode and the id
 * error.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view;

public interface CheckInBarcodeCreateView {
    String getBarcodeId();

    String getBarcodeName();

    void setSoftInputAdjustResize();

    void showIdError(String error);
}
