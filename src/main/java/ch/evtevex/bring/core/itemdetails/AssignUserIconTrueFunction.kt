/*
 * Turns the detail from assignUserIcon into true, whatever its content.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.functions.Function

object AssignUserIconTrueFunction : Function<BringListItemDetail, Boolean> {

    override fun apply(it: BringListItemDetail) = true

}
