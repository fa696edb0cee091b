package velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter;

import velrato.android.common.structure.domain.model.club.Club;

import kotlin.c_2;
import kotlin.d.a.b_2;
import kotlin.d.b.h;

public final class ClubLoadCallback extends h implements b_2 {
    final QrCodePresenter receiver;

    public ClubLoadCallback(QrCodePresenter qrCodePresenter) {
        super(1);
        this.receiver = qrCodePresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        Club club = (Club) obj;
        if (club != null) {
            QrCodePresenter.onClubLoaded(this.receiver, club);
        }
        return c_2.a;
    }
}
