/*
 * Passes item details whose uuid is null or blank, the negation of isNotNullOrBlank, so details
 * lacking a uuid can be filtered out of a stream.
 */
package ch.evtevex.bring.core.itemdetails

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.functions.Predicate

object MissingUuidPredicate : Predicate<BringListItemDetail> {

    override fun test(itemDetail: BringListItemDetail): Boolean {
        return !itemDetail.uuid.isNotNullOrBlank()
    }
}
