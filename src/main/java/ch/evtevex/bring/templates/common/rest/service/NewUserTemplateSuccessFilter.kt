/*
 * RxJava predicate that is true only for NetworkResult.Success values, of any payload type.
 */
package ch.evtevex.bring.templates.common.rest.service

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function

object NewUserTemplateSuccessFilter : Function<Any, Boolean> {
    override fun apply(t: Any): Boolean {
        return t is NetworkResult.Success<*>
    }
}
