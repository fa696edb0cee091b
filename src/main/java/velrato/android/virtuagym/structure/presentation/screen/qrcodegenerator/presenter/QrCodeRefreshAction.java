/*
 * Timer callback that ignores the tick value, rebuilds the check-in content with a fresh timestamp
 * through the presenter's static bridges, and redraws the QR code; it throws if the presenter's
 * view was never set.
 */
package velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter;

import rx.functions.Action1;

public final class QrCodeRefreshAction<T> implements Action1 {
    final QrCodePresenter receiver;

    public QrCodeRefreshAction(QrCodePresenter qrCodePresenter) {
        this.receiver = qrCodePresenter;
    }

    @Override
    public final void call(Object o) {
        String buildCheckinQrContent = QrCodePresenter.encryptCheckinContent(this.receiver, QrCodePresenter.loadQrCodeJson());
        QrCodePresenter.QrCodeView qrCodeView = this.receiver.view;
        if (qrCodeView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        qrCodeView.showQrCode(buildCheckinQrContent);
    }
}
