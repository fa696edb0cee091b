/*
 * Maps a query's result list to its first MedicalInfo, or to null when the list is empty. A single
 * stateless INSTANCE is shared as an Rx map function.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo;

import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;

import java.util.List;

import rx.functions.Func1;

final class FirstMedicalInfoFunction<T, R> implements Func1 {
    public static final FirstMedicalInfoFunction INSTANCE = new FirstMedicalInfoFunction<>();

    @Override
    public final Object call(Object o) {
        List list = (List) o;
        if (list.isEmpty()) {
            return null;
        } else {
            return (MedicalInfo)list.get(0);
        }
    }
}
