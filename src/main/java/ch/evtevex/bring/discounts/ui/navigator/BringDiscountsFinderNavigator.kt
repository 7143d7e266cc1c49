/*
 * Wraps the store finder activity and records the class name of the activity that started it.
 */
package ch.evtevex.bring.discounts.ui.navigator

import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderActivity
import javax.inject.Inject

class BringDiscountsFinderNavigator @Inject constructor(val activity: BringDiscountStoreFinderActivity) {

	/**
	 * Read once at construction; null when the activity was not started for a result.
	 */
	val callingActivity: String? = activity.callingActivity?.className

}
