/*
 * Declares one inject overload per database operation type; an implementation fills in the
 * dependencies of each instance passed to it.
 */
package velrato.android.virtuagym.injection;

import velrato.android.virtuagym.structure.domain.fitgroup.db.SaveFitGroup;
import velrato.android.virtuagym.structure.domain.coachclient.operation.InsertCoachClient;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.InsertMedicalInfo;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.ReplaceMedicalInfo;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.UpdateMedicalInfoByGuid;
import velrato.android.virtuagym.structure.domain.membernote.db.SaveMemberNote;
import velrato.android.virtuagym.structure.domain.notification2.InsertNotification;
import velrato.android.virtuagym.structure.domain.database.table.ReplaceRow;

/**
 * Java picks the overload from the argument's static type, so each operation class needs its own
 * method here.
 */
public interface ProgressTrackerViewInjector {
    void inject(InsertCoachClient insertCoachClient);

    void inject(ReplaceMedicalInfo replaceMedicalInfo);

    void inject(InsertMedicalInfo insertMedicalInfo);

    void inject(UpdateMedicalInfoByGuid updateMedicalInfoByGuid);

    void inject(SaveMemberNote saveMemberNote);

    void inject(SaveFitGroup saveFitGroup);

    void inject(InsertNotification insertNotification);

    void inject(ReplaceRow replaceRow);
}
