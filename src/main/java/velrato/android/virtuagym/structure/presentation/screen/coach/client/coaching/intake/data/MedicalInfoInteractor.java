/*
 * Presentation-side access to medical info: it reads the current club id from preferences and
 * saves records through the domain MedicalInfoInteractor. IntakePresenter also reads its injected
 * fields directly, using medicalInfoRepository for queries and checking that dataMapper is set
 * before its static domain calls.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.data;

import velrato.android.common.Preferences;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;

import rx.Single;

public final class MedicalInfoInteractor {

    /**
     * The current club's id, which newly created medical info is stored with (IntakePresenter).
     */
    public static long getCurrentClubId() {
        Preferences prefs = Virtuagym.prefs;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(prefs, "Virtuagym.prefs");
        // Read again on each call, so a club changed in preferences applies to the next record
        // created.
        return prefs.getPrimaryClub();
    }

    public final Single<Integer> saveMedicalInfo(MedicalInfo medicalInfo) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(medicalInfo, "medicalInfo");
        if (this.dataMapper == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
        }

        // The write goes through a static domain call; the field check above only confirms that
        // injection has run.
        Single<Integer> replaced = velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor.saveOne(medicalInfo);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(replaced, "dataMapper.replace(medicalInfo)");
        return replaced;
    }

    public MedicalInfoRepository medicalInfoRepository;
    public velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor dataMapper;
    public ProfileHelper clubSettings;
}
