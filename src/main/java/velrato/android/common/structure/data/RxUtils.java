package velrato.android.common.structure.data;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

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
     * Subscribes subscriber with subscribeOn on io, observeOn on the main thread and with default errors logger.
     *
     * @param o where to subscribe
     * @param s who to subscribe
     * @return subscription param
     */
    public static Subscription subscribeOnIoObserveMain(Observable o, Action1 s) {
        // The work runs on io and results arrive on the main thread; errors go to
        // an ErrorLogger.
        return o.subscribeOn(Schedulers.io())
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

    public static <T> Single<T> ioToMain(Single<T> single) {
        return applySchedulers(single);
    }

    public static <T> Single<T> applyDefaults(Single<T> single) {
        return applySchedulers(single);
    }

    public static <T> Single<T> withSchedulers(Single<T> single) {
        return applySchedulers(single);
    }

    public static <T> Single<T> applyIoSchedulers(Single<T> single) {
        return applySchedulers(single);
    }

    public static <T> Single<T> runAsync(Single<T> single) {
        return applySchedulers(single);
    }

    public static <T> Observable<T> applySchedulersToObservable(Observable<T> observable) {
        return applySchedulers(observable);
    }

    public static <T> Observable<T> toObservable(Single<T> single) {
        return single.toObservable();
    }

    public static <T> Observable<T> toObservable(Observable<T> observable) {
        return observable;
    }

    /**
     * Lets a single of another value type stand in a list of singles of T; the values are handed on
     * as they are.
     */
    @SuppressWarnings("unchecked")
    public static <T> Single<T> wrap(Single<?> single) {
        return (Single<T>) single;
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

    public static <T> Subscription subscribeOnSuccess(Single<T> single, Function1<? super T, ?> onSuccess) {
        return subscribe(single, onSuccess);
    }

    public static <T> Subscription attach(Single<T> single, Function1<? super T, ?> onSuccess) {
        return subscribe(single, onSuccess);
    }

    public static Subscription subscribeAndRun(Observable<?> observable, Function0<?> action) {
        return subscribe(observable, action);
    }

    /**
     * Runs the single for its side effects; the value is dropped and an error is logged.
     */
    public static Subscription subscribeIgnoringResult(Single<?> single) {
        return single.subscribe(value -> { }, new ErrorLogger());
    }

    public static Subscription toSubscription(Single<?> single) {
        return subscribeIgnoringResult(single);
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

    public static <T> Single<List<T>> combine(List<? extends Single<? extends T>> singles) {
        return zip(singles);
    }

    public static <T> Single<List<T>> combineAll(List<? extends Single<? extends T>> singles) {
        return zip(singles);
    }

    public static <T> Single<List<T>> zipToList(List<? extends Single<? extends T>> singles) {
        return zip(singles);
    }

    public static <T> Single<List<T>> zipSingles(List<? extends Single<? extends T>> singles) {
        return zip(singles);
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

    public static void visible(View view) {
        show(view);
    }

    public static void setVisible(View view) {
        show(view);
    }

    public static void showView(View view) {
        show(view);
    }

    public static void gone(View view) {
        hide(view);
    }

    public static void setGone(View view) {
        hide(view);
    }

    public static void hideView(View view) {
        hide(view);
    }

    /**
     * Hides the view but keeps its place in the layout (INVISIBLE).
     */
    public static void invisible(View view) {
        ViewExtensions.invisible(view);
    }

    public static void makeInvisible(View view) {
        invisible(view);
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

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    public static void focusAndShowKeyboard(View view) {
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSnackbar(Snackbar snackbar, Activity activity) {
        snackbar.show();
    }

    /**
     * The height of the system status bar, 0 when the system names none.
     */
    public static int getStatusBarHeight(Resources resources) {
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The colour a "#RRGGBB" or "#AARRGGBB" text names, or the default when the text names none.
     */
    public static int parseColor(String color, int defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException e) {
            return defaultColor;
        }
    }

    /**
     * Enables the view when run, e.g. posted to the view's queue.
     */
    public static final class EnableRunnable implements Runnable {
        private final View view;

        public EnableRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.setEnabled(true);
        }
    }

    /**
     * Disables the view when run, e.g. posted to the view's queue.
     */
    public static final class DisableRunnable implements Runnable {
        private final View view;

        public DisableRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.setEnabled(false);
        }
    }
}
