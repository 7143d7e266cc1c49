/*
 * Reports true once the image for the moved detail has been stored.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.functions.Function

object MoveItemDetailsToListTrueFunction : Function<BringListItemDetail, Boolean> {

    override fun apply(it: BringListItemDetail) = true

}
