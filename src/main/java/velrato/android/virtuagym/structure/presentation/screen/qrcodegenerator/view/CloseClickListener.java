/*
 * Click handler for the cancel button that finishes its QrCodeGeneratorActivity, closing the
 * screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final QrCodeGeneratorActivity receiver;

    CloseClickListener(QrCodeGeneratorActivity qrCodeGeneratorActivity) {
        this.receiver = qrCodeGeneratorActivity;
    }

    @Override
    public final void onClick(View view) {
        this.receiver.finish();
    }
}
