/*
 * Turns the detail from assignAssignedTo into true, whatever its content.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.functions.Function

object AssignAssignedToTrueFunction : Function<BringListItemDetail, Boolean> {

    override fun apply(it: BringListItemDetail) = true

}
