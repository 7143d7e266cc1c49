/*
 * Always true, since sync errors were already turned into an empty list upstream.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.functions.Function

object SyncAllItemDetailsTrueFunction : Function<List<BringListItemDetail>, Boolean> {

    override fun apply(it: List<BringListItemDetail>) = true

}
