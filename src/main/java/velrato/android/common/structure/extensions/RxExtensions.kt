/*
 * Extension functions for RxJava 1 Singles and Observables: one moves work to the io scheduler and
 * results to the main thread, the subscribe variants send every error to a new ErrorLogger instead
 * of leaving it unhandled, mergeAll turns a list of singles into one stream, and wrapSingle
 * retypes a single so it fits in such a list.
 */
@file:JvmName("RxExtensions")

package velrato.android.common.structure.extensions

import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import velrato.android.common.structure.data.logging.ErrorLogger

/**
 * Runs the work on the io scheduler and delivers the result on the main thread.
 */
fun <T> Single<T>.applySchedulers(): Single<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Subscribes for the side effects only; the value is dropped and an error is logged.
 */
fun <T> Single<T>.subscribeSilently(): Subscription =
        subscribe(Action1<T> { }, Action1<Throwable> { ErrorLogger().call(it) })

/**
 * Hands the value to onSuccess; an error is logged.
 */
fun <T> Single<T>.subscribe(onSuccess: (T) -> Unit): Subscription =
        subscribe(Action1<T> { onSuccess(it) }, Action1<Throwable> { ErrorLogger().call(it) })

/**
 * Emits each single's value as soon as it arrives, in any order.
 */
fun <T> List<Single<T>>.mergeAll(): Observable<T> =
        Observable.merge(map { it.toObservable() })

/**
 * Values reach onNext in order until the stream completes or fails; a failure ends it and goes to
 * a new ErrorLogger.
 */
fun <T> Observable<T>.subscribe(onNext: (T) -> Unit): Subscription =
        subscribe(Action1<T> { onNext(it) }, Action1<Throwable> { ErrorLogger().call(it) })

/**
 * Lets a single of another element type sit in a list of singles of T, for instance to be merged
 * with them; the values are handed on as they are.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Single<*>.wrapSingle(): Single<T> = this as Single<T>
