package ch.evtevex.bring.utils.rx

import hu.akarnokd.rxjava3.bridge.ObservableV2toV3
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Any upstream error is logged and mapped to false, so this Single never fails.
 */
fun <T> Single<T>.ignoreResult(): Single<Boolean> = map { true }
        .doOnError(Timber::d)
        .onErrorReturnItem(false)


fun <T> io.reactivex.Observable<T>.toV3(): Observable<T> {
    val obsV2 = this as io.reactivex.Observable<T?>
    val obsV3 = obsV2.`as`(ObservableV2toV3.CONVERTER) as Observable<T>
    return obsV3
}
