/*
 * Discards the template-click label and emits exactly one NoopReducer, so the stream yields a
 * reducer.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal object PromotedTemplateNoopMapper : Function<String, Observable<NoopReducer>> {

    override fun apply(it: String): Observable<NoopReducer> =
        Observable.just(NoopReducer)
}
