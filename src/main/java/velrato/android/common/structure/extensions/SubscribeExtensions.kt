@file:JvmName("SubscribeExtensions")

package velrato.android.common.structure.extensions

import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import velrato.android.common.structure.data.logging.ErrorLogger

/**
 * Runs the emissions on the io scheduler and delivers them on the main thread.
 */
fun <T> Observable<T>.applyObservableSchedulers(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Hands the value to onSuccess; an error is logged.
 */
fun <T> Single<T>.onSuccess(onSuccess: (T) -> Unit): Subscription =
        subscribe(Action1<T> { onSuccess(it) }, Action1<Throwable> { ErrorLogger().call(it) })

/**
 * Hands each value to onNext; an error is logged.
 */
fun <T> Observable<T>.onNext(onNext: (T) -> Unit): Subscription =
        subscribe(Action1<T> { onNext(it) }, Action1<Throwable> { ErrorLogger().call(it) })
