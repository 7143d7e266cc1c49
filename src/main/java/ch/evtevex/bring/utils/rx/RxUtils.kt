/*
 * RxJava helpers: one collapses a Single into a success flag, one bridges RxJava 2 Observables.
 */
package ch.evtevex.bring.utils.rx

import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Errors are logged at debug level and replaced by false, so the result never signals onError.
 */
fun <T : Any> Single<T>.ignoreResult(): Single<Boolean> = map { true }
        .doOnError(Timber::d)
        .onErrorReturnItem(false)


fun <T : Any> io.reactivex.Observable<T>.toV3(): Observable<T> = RxJavaBridge.toV3Observable(this)
