/*
 * Handles the buttons of the error dialog that QrCodeScanHandler.showConnectDialog shows. OK opens
 * the redirect URI from the failed response as an auto-login web page through the handler's
 * navigator, with the connect-action string as the second argument. Both buttons then cancel the
 * dialog.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import android.app.Dialog;

import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.virtuagym.pro.vitpt.R;

final class ConnectDialogListener implements OkCancelDialog.OkCancelListener {
    @Override
    public final void onOkClicked(Dialog dialog) {
        handler
                .navigator
                .openAutoLoginWebPage(
                        redirectUri,
                        handler
                                .resourceProvider
                                .getString(R.string.lf_connect_error_action_connect)
                );
        dialog.cancel();
    }

    @Override
    public final void onCancelClicked(Dialog dialog) {
        dialog.cancel();
    }

    ConnectDialogListener(QrCodeScanHandler handler, String redirectUri) {
        this.handler = handler;
        this.redirectUri = redirectUri;
    }

    final String redirectUri;
    final QrCodeScanHandler handler;
}
