/*
 * Removes the expired discount uuids that the backend validity check returns, skipping the DAO
 * when that list is empty.
 */
package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.utils.extensions.isNotNullOrEmpty
import io.reactivex.rxjava3.functions.Consumer

class CheckValidityOfDiscountsConsumer(private val store: BringDiscountsLocalStore) : Consumer<List<String>> {

	override fun accept(expiredDiscountUuids: List<String>) {
		if (expiredDiscountUuids.isNotNullOrEmpty()) {
			store.discountsDao.removeDiscounts(expiredDiscountUuids)
		}
	}
}
