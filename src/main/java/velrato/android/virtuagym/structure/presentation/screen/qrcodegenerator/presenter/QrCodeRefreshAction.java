package velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter;

import rx.b.b_2;

public final class QrCodeRefreshAction<T> implements b_2 {
    final QrCodePresenter receiver;

    public QrCodeRefreshAction(QrCodePresenter qrCodePresenter) {
        this.receiver = qrCodePresenter;
    }

    @Override
    public final void call(Object o) {
        String buildCheckinQrContent = QrCodePresenter.encryptCheckinContent(this.receiver, QrCodePresenter.loadQrCodeJson());
        QrCodePresenter.QrCodeView qrCodeView = this.receiver.view;
        if (qrCodeView == null) {
            kotlin.d.b.g.a("view");
        }
        qrCodeView.showQrCode(buildCheckinQrContent);
    }
}
