/*
 * Builds new, unsaved MedicalInfo records for the currently selected coach client. create stamps
 * one record with the selected member's local and server ids, the club id, the key's technical
 * value and the given value. It uses the current time for both the creation and the edit
 * timestamps. fromDiseases and fromInjuries pass each list element through create with the DISEASE
 * or INJURY key, keeping the input order, and return an empty list for empty input.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.medical.ChronicDisease;
import velrato.android.virtuagym.structure.domain.model.medical.Injury;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MedicalInfoFactory {

    public CoachClientQuery coachClientRepository;

    public final MedicalInfo create(MedicalInfoKey type, String value, long clubId) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(value, "value");

        // coachClientRepository must be injected before create runs. The selected ids come from
        // static calls, yet an unset field still throws here.
        if (this.coachClientRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
        }
        Long localMemberId = CoachClientQuery.getSelectedLocalMemberId();
        if (this.coachClientRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
        }
        Long memberId = CoachClientQuery.getSelectedMemberId();
        String typeName = type.getTechnicalValue();
        Timestamp timestampCreated = Timestamp.now();
        Timestamp timestampEdit = Timestamp.now();
        // Id, guid and the third timestamp are null, and the two trailing flags are passed as
        // false, then true.
        return new MedicalInfo((Long)null, (String)null, localMemberId, memberId, clubId, typeName, value, timestampCreated, timestampEdit, (Timestamp)null, false, true);
    }

    /**
     * Each disease yields one record whose value is its technical value, so two diseases give a
     * two-element list in the same order, both with the same club id.
     */
    public final List<MedicalInfo> fromDiseases(List<? extends ChronicDisease> diseases, long clubId) {
        Intrinsics.checkParameterIsNotNull(diseases, "diseases");
        Iterable items = (Iterable)diseases;
        Collection result = new ArrayList();
        Iterator it = items.iterator();

        while(it.hasNext()) {
            Object item = it.next();
            ChronicDisease disease = (ChronicDisease)item;
            result.add(this.create(MedicalInfoKey.DISEASE, disease.getTechnicalValue(), clubId));
        }

        return (List)result;
    }

    /**
     * Works like fromDiseases, but uses the INJURY key and each injury's technical value.
     */
    public final List<MedicalInfo> fromInjuries(List<? extends Injury> injuries, long clubId) {
        Intrinsics.checkParameterIsNotNull(injuries, "injuries");
        Iterable items = (Iterable)injuries;
        Collection result = new ArrayList();
        Iterator it = items.iterator();

        while(it.hasNext()) {
            Object item = it.next();
            Injury injury = (Injury)item;
            result.add(this.create(MedicalInfoKey.INJURY, injury.getTechnicalValue(), clubId));
        }

        return (List)result;
    }

}
