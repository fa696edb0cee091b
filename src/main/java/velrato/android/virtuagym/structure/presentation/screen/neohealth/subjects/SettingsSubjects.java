/*
 * Provides six app-wide event channels, one per value type (String, Integer, Height, Gender,
 * Calendar and ActivityLevel), each backed by a static PublishSubject. A set method pushes a value
 * to everyone subscribed at that moment, and the matching subscribe method attaches a handler
 * through the inherited subscribeOnIoObserveMain helper and returns its Subscription. Every caller
 * in the process shares the same subjects, so the returned Subscription should be unsubscribed
 * when its screen goes away.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.subjects;

import java.util.Calendar;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.metrics.Height;
import velrato.android.library.neohealth.domain.model.onyx.ActivityLevel;

import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.Subscription;

public final class SettingsSubjects extends RxUtils {

    /**
     * A PublishSubject keeps no last value. A handler that subscribes after a set call never
     * receives that value.
     */
    private static final PublishSubject<String> stringSubject = PublishSubject.create();
    private static final PublishSubject<Integer> integerSubject = PublishSubject.create();
    private static final PublishSubject<Height> entitySubject = PublishSubject.create();
    private static final PublishSubject<Gender> dataSubject = PublishSubject.create();
    private static final PublishSubject<Calendar> calendarSubject = PublishSubject.create();
    private static final PublishSubject<ActivityLevel> modelSubject = PublishSubject.create();

    /**
     * Emits to current subscribers only. With no subscribers, the value is simply lost.
     */
    public static void setString(String progress) {
        stringSubject.onNext(progress);
    }

    public static Subscription subscribeString(Action1<String> running) {
        // The returned Subscription is the only way to detach the handler from this static
        // subject.
        return subscribeOnIoObserveMain(stringSubject, running);
    }

    public static void setInteger(Integer progress) {
        integerSubject.onNext(progress);
    }

    public static Subscription subscribeInteger(Action1<Integer> running) {
        return subscribeOnIoObserveMain(integerSubject, running);
    }

    public static void setEntity(Height progress) {
        entitySubject.onNext(progress);
    }

    public static Subscription subscribeEntity(Action1<Height> running) {
        return subscribeOnIoObserveMain(entitySubject, running);
    }

    public static void setData(Gender progress) {
        dataSubject.onNext(progress);
    }

    public static Subscription subscribeData(Action1<Gender> running) {
        return subscribeOnIoObserveMain(dataSubject, running);
    }

    public static void setCalendar(Calendar progress) {
        calendarSubject.onNext(progress);
    }

    public static Subscription subscribeCalendar(Action1<Calendar> running) {
        return subscribeOnIoObserveMain(calendarSubject, running);
    }

    public static void setModel(ActivityLevel progress) {
        // The same rules as the other set methods apply: the value reaches only handlers already
        // subscribed and is not stored.
        modelSubject.onNext(progress);
    }

    public static Subscription subscribeModel(Action1<ActivityLevel> running) {
        return subscribeOnIoObserveMain(modelSubject, running);
    }

}
