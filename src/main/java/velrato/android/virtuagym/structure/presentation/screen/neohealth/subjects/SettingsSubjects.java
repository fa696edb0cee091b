package velrato.android.virtuagym.structure.presentation.screen.neohealth.subjects;

import java.util.Calendar;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.metrics.Height;
import velrato.android.library.neohealth.domain.model.onyx.ActivityLevel;

import rx.b.b_2;
import rx.f.a_2;
import rx.m;

/**
 * Static subjects, one per settings value, shared by every caller in the process. Each setter
 * pushes a value to its own subject and each subscribe method listens to that same subject.
 */
public final class SettingsSubjects extends RxUtils {

    private static final a_2<String> stringSubject = a_2.c();
    private static final a_2<Integer> integerSubject = a_2.c();
    private static final a_2<Height> entitySubject = a_2.c();
    private static final a_2<Gender> dataSubject = a_2.c();
    private static final a_2<Calendar> calendarSubject = a_2.c();
    private static final a_2<ActivityLevel> modelSubject = a_2.c();

    public static void setString(String progress) {
        stringSubject.a(progress);
    }

    /**
     * Callers must keep the returned subscription and unsubscribe from it, because the subjects
     * are static and outlive any screen.
     */
    public static m subscribeString(b_2<String> running) {
        // Subscribes on the IO scheduler and delivers on the main thread, so the callback may
        // touch views.
        return subscribeOnIoObserveMain(stringSubject, running);
    }

    public static void setInteger(Integer progress) {
        integerSubject.a(progress);
    }

    public static m subscribeInteger(b_2<Integer> running) {
        return subscribeOnIoObserveMain(integerSubject, running);
    }

    public static void setEntity(Height progress) {
        entitySubject.a(progress);
    }

    public static m subscribeEntity(b_2<Height> running) {
        return subscribeOnIoObserveMain(entitySubject, running);
    }

    public static void setData(Gender progress) {
        dataSubject.a(progress);
    }

    public static m subscribeData(b_2<Gender> running) {
        return subscribeOnIoObserveMain(dataSubject, running);
    }

    public static void setCalendar(Calendar progress) {
        calendarSubject.a(progress);
    }

    public static m subscribeCalendar(b_2<Calendar> running) {
        return subscribeOnIoObserveMain(calendarSubject, running);
    }

    public static void setModel(ActivityLevel progress) {
        modelSubject.a(progress);
    }

    public static m subscribeModel(b_2<ActivityLevel> running) {
        return subscribeOnIoObserveMain(modelSubject, running);
    }

}
