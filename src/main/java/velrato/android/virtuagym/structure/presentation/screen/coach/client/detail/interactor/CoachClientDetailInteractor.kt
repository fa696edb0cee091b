/*
 * Exposes the selected coach client as a Single with the shared applySchedulers setup, and
 * converts a medical info entry into a PlanGoal. Both lateinit repositories must be assigned
 * before observeSelectedClient is called, or Kotlin throws UninitializedPropertyAccessException.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.interactor

import velrato.android.common.structure.extensions.applySchedulers
import velrato.android.virtuagym.structure.domain.model.coachclient.Member
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo
import velrato.android.virtuagym.structure.domain.model.medical.PlanGoal
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository
import rx.functions.Func1
import rx.Single
import java.util.Locale

class CoachClientDetailInteractor {
    object ToStatusFunc : Func1<MedicalInfo?, PlanGoal?> {
        override fun call(medicalInfo: MedicalInfo?): PlanGoal? {
            if (medicalInfo == null) {
                return null
            }
            try {
                // Uppercasing with Locale.ENGLISH keeps the match against enum constant names
                // independent of the device locale, such as Turkish dotless i. A null value (via
                // !!) or an unknown name throws, and the catch turns that into null.
                return PlanGoal.valueOf(medicalInfo.value!!.toUpperCase(Locale.ENGLISH))
            } catch (e: Exception) {
                return null
            }

        }
    }
    internal lateinit var coachClientRepository: CoachClientQuery
    internal lateinit var coachRepository: MedicalInfoRepository

    fun observeSelectedClient(): Single<Member> {
        return coachClientRepository.getSelectedCoachClient().applySchedulers()
    }
}
