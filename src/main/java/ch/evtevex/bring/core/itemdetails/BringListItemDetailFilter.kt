/*
 * Type test used as a function: it yields true only for BringListItemDetail instances and false
 * for any other Serializable.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.functions.Function
import java.io.Serializable

object BringListItemDetailFilter : Function<Serializable, Boolean> {
    override fun apply(serializable: Serializable): Boolean {
        return serializable is BringListItemDetail
    }
}
