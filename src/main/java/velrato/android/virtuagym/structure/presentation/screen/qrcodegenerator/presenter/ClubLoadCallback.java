/*
 * Receives the result of the current-club load and hands a club to QrCodePresenter.onClubLoaded,
 * which draws the first QR code and, outside the pro build, the club logo.
 */
package velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter;

import velrato.android.common.structure.domain.model.club.Club;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClubLoadCallback extends Lambda implements Function1 {
    final QrCodePresenter receiver;

    public ClubLoadCallback(QrCodePresenter qrCodePresenter) {
        super(1);
        this.receiver = qrCodePresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        Club club = (Club) obj;
        // A null club is dropped, so nothing is drawn until the activity's 15-second refresh
        // fires.
        if (club != null) {
            QrCodePresenter.onClubLoaded(this.receiver, club);
        }
        return Unit.INSTANCE;
    }
}
