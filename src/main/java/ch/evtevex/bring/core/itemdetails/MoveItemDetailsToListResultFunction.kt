/*
 * Passes the move result through unchanged as the final step.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.functions.Function

object MoveItemDetailsToListResultFunction : Function<Boolean, Boolean> {

    override fun apply(t: Boolean) = t

}
