/*
 * Ignores the Boolean it receives and returns the optional item detail it was constructed with, so
 * the result of a finished backend call can be replaced by that detail.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class ResetAssignedToResultMapper(
    private val itemDetailOpt: Optional<BringListItemDetail>
) : Function<Boolean, Optional<BringListItemDetail>> {

    override fun apply(t: Boolean): Optional<BringListItemDetail> {
        return itemDetailOpt
    }
}
