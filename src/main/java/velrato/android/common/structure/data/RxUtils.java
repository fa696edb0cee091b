package velrato.android.common.structure.data;

import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.extensions.ViewExtensions;
import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Utilities class that contains shortcuts for working with RX
 */
public abstract class RxUtils {
    /**
     * Subscribes subscriber with subscribeOn and observeOn on the main thread and with default errors logger.
     *
     * @param o where to subscribe
     * @param s who to subscribe
     * @return subscription param
     */
    public static Subscription subscribeOnIoObserveMain(Observable o, Action1 s) {
        // Both subscribeOn and observeOn use the main thread despite the method name; errors go to
        // an ErrorLogger.
        return o.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s, new ErrorLogger());
    }

    public static Subscription subscribeOnIoObserveMain(Single o, Action1 s) {
        return subscribeOnIoObserveMain(o.toObservable(), s);
    }
    /**
     * Hands each event to the listener on the main thread; an error in the stream is logged.
     */
    protected static <T> Subscription subscribe(Observable<T> events, Action1<? super T> listener) {
        return events.observeOn(AndroidSchedulers.mainThread()).subscribe(listener, new ErrorLogger());
    }

    /**
     * Runs the work on the io scheduler and delivers the result on the main thread.
     */
    public static <T> Single<T> applySchedulers(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> applyObservableSchedulers(Observable<T> observable) {
        return applySchedulers(observable);
    }

    public static <T> Single<T> schedule(Single<T> single) {
        return applySchedulers(single);
    }

    /**
     * Hands the value to onSuccess; an error is logged.
     */
    public static <T> Subscription subscribe(Single<T> single, Function1<? super T, ?> onSuccess) {
        return subscribe(single.toObservable(), onSuccess);
    }

    /**
     * Hands each value to onNext; an error is logged.
     */
    public static <T> Subscription subscribe(Observable<T> observable, Function1<? super T, ?> onNext) {
        return observable.subscribe(value -> onNext.invoke(value), new ErrorLogger());
    }

    /**
     * Runs the action for each value, which it does not need; an error is logged.
     */
    public static Subscription subscribe(Observable<?> observable, Function0<?> action) {
        return observable.subscribe(value -> action.invoke(), new ErrorLogger());
    }

    public static Subscription subscribeOnNext(Observable<?> observable, Function0<?> action) {
        return subscribe(observable, action);
    }

    public static <T> Subscription subscribeWith(Single<T> single, Function1<? super T, ?> onSuccess) {
        return subscribe(single, onSuccess);
    }

    public static <T> Subscription subscribeWithCallback(Single<T> single, Function1<? super T, ?> onSuccess) {
        return subscribe(single, onSuccess);
    }

    /**
     * One single with the values of all the given singles, in their order; an empty list gives an
     * empty list.
     */
    public static <T> Single<List<T>> zip(List<? extends Single<? extends T>> singles) {
        if (singles.isEmpty()) {
            return Single.just(new ArrayList<>());
        }
        return Single.zip(singles, values -> {
            List<T> list = new ArrayList<>();
            for (Object value : values) {
                list.add((T) value);
            }
            return list;
        });
    }

    public static <T> Single<List<T>> zipAll(List<? extends Single<? extends T>> singles) {
        return zip(singles);
    }

    public static <T> Single<List<T>> combineSingles(List<? extends Single<? extends T>> singles) {
        return zip(singles);
    }

    /**
     * One single with the values of all the given singles, in the order they arrive.
     */
    public static <T> Single<List<T>> merge(List<? extends Single<? extends T>> singles) {
        List<Observable<? extends T>> observables = new ArrayList<>();
        for (Single<? extends T> single : singles) {
            observables.add(single.toObservable());
        }
        return Observable.merge(observables).toList().toSingle();
    }

    public static void show(View view) {
        ViewExtensions.show(view);
    }

    public static void hide(View view) {
        ViewExtensions.hide(view);
    }

    /**
     * Takes the view out of the layout (GONE).
     */
    public static void collapse(View view) {
        ViewExtensions.hide(view);
    }

    public static void fadeIn(View view) {
        ViewExtensions.fadeIn(view);
    }

    public static void fadeIn(View view, long duration) {
        ViewExtensions.show(view, duration);
    }

    /**
     * Fades the view out over the given milliseconds, then takes it out of the layout.
     */
    public static void fadeOut(View view, long duration) {
        ViewExtensions.hide(view, duration);
    }

    public static View inflate(ViewGroup parent, int layoutRes) {
        return ViewExtensions.inflate(parent, layoutRes);
    }

    /**
     * Turns the web addresses, e-mail addresses and phone numbers in the view's text into links.
     */
    public static void linkify(TextView textView) {
        Linkify.addLinks(textView, Linkify.ALL);
    }
}
