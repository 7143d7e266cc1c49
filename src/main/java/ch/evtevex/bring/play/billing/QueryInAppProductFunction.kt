/*
 * Ignores the connection flag and returns the same prepared query Single, so each connection
 * emission subscribes to it again.
 */
package ch.evtevex.bring.play.billing

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class QueryInAppProductFunction(private val query: Single<InAppProductQueryStatus>) :
    Function<Boolean, Single<InAppProductQueryStatus>> {
    override fun apply(t: Boolean): Single<InAppProductQueryStatus> {
        return query
    }

}
