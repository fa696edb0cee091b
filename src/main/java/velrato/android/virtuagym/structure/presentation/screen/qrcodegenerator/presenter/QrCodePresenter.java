/*
 * Builds the check-in content shown as a QR code: a JSON record of the member and the current
 * time, encrypted with a key derived from a club id and prefixed with "vg_checkin_qr=". The
 * activity fills clubRepository, primaryColor and qrCodeEncoder by injection and sets view before
 * anything else, since every path that reaches the view throws while view is unset. onClubLoaded
 * draws the first code after the club arrives, and QrCodeRefreshAction rebuilds it on each timer
 * tick. subscriptions holds both the load and the timer so the activity can cancel them together.
 */
package velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.presenter;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.domain.api.JsonParams;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.common.structure.domain.crypto.AesCipher;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.virtuagym.AppConfig;

public final class QrCodePresenter {
    public static final Companion Companion = new Companion((byte) 0);
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    public SessionCounter primaryColor;
    public QrCodeView view;
    public ClubQuery clubRepository;
    public AesCipher qrCodeEncoder;

    public static final String loadQrCodeJson() {
        return getQrCodeJson();
    }

    public static final String encryptCheckinContent(QrCodePresenter presenter, String json) {
        return presenter.buildCheckinQrContent(json);
    }

    /**
     * Reads the ids from preferences on every call and stamps the current time, so each rebuilt
     * code differs from the last; the external id may be null, which is why it goes through putOpt
     * rather than put.
     */
    private static String getQrCodeJson() {
        try {
            long memberId = VelratoAppBase.prefs.getLong("member.member_id");
            String externalMemberId = VelratoAppBase.prefs.getString("member.external_member_id", (String) null);
            JsonParams qrCodeJsonObject = new JsonParams();
            Timestamp now = Timestamp.now();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
            qrCodeJsonObject.put("timestamp", now.getTime());
            qrCodeJsonObject.put("vg_member_id", memberId);
            qrCodeJsonObject.putOpt("club_member_id", externalMemberId);
            String jSONObject = qrCodeJsonObject.toString();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) jSONObject, "qrCodeJsonObject.toString()");
            return jSONObject;
        } catch (Throwable thrown) {
            // Any failure, including a checked one from the JSON calls, leaves this method
            // unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns "vg_checkin_qr=" followed by the encrypted JSON; without an encoder it instead shows
     * the error text and returns an empty string, which both callers still pass to showQrCode.
     */
    private String buildCheckinQrContent(String str) {
        try {
            if (this.qrCodeEncoder != null) {
                StringBuilder stringBuilder = new StringBuilder("vg_checkin_qr=");
                AesCipher aesCipher = this.qrCodeEncoder;
                if (aesCipher == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                }
                // The encryption key is derived from the superclub id, or from the primary club id when there is no superclub
                Preferences prefs = VelratoAppBase.prefs;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(prefs, "prefs");
                long keyId = prefs.getSuperclubId();
                // A superclub id of zero or less counts as none, so the primary club id is used
                // instead.
                if (keyId <= 0L) {
                    Preferences defaultPrefs = VelratoAppBase.prefs;
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(defaultPrefs, "prefs");
                    keyId = defaultPrefs.getPrimaryClub();
                }
                // The key string is the decimal form of (65 + id) * 754 * id + 9476221; for id 1
                // that is 66 * 754 * 1 + 9476221 = 9525985, passed as "9525985". The key stays the
                // same as long as the stored club ids do.
                return stringBuilder.append(aesCipher.crypt(str, String.valueOf((65L + keyId) * 754L * keyId + 9476221L))).toString();
            }
            QrCodeView qrCodeView = this.view;
            if (qrCodeView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            qrCodeView.showQrCodeError();
            return "";
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds the content before touching the view, so a missing encoder has already shown the
     * error text when showQrCode runs. Outside the pro build the logo source is the club's
     * facebook field, or "" when that is null, replaced by the city field whenever hasCity is
     * true.
     */
    public static final void onClubLoaded(QrCodePresenter qrCodePresenter, Club club) {
        String buildCheckinQrContent = qrCodePresenter.buildCheckinQrContent(getQrCodeJson());
        if (!AppConfig.isPro) {
            String str = club.facebook;
            if (str == null) {
                str = "";
            }
            if (club.hasCity()) {
                String str2 = club.city;
                if (str2 == null) {
                    // Throws if hasCity reports true while city is null.
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                }
                str = str2;
            }
            QrCodeView qrCodeView = qrCodePresenter.view;
            if (qrCodeView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            qrCodeView.showClubLogo(str);
        }
        QrCodeView qrCodeView = qrCodePresenter.view;
        if (qrCodeView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        qrCodeView.showQrCode(buildCheckinQrContent);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Screen operations the presenter drives, implemented by QrCodeGeneratorActivity.
     */
    public interface QrCodeView {
        void keepScreenSecure();

        void tintBackground(int color);

        void showQrCode(String content);

        void showQrCodeError();

        void setStatusBarColor(int color);

        void showClubLogo(String clubLogo);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte ignored) {
            this();
        }
    }
}
