/*
 * Logs any failure of an add-item flow as an error, with the throwable attached and the item
 * information being added.
 */
package ch.evtevex.bring.homeview.helpers

import ch.evtevex.bring.homeview.helpers.BringAddItemFromDeeplinkHandler.BringAddItemInformation
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class AddItemFailureConsumer(private val addItemParameters: BringAddItemInformation) : Consumer<Throwable> {

	override fun accept(throwable: Throwable) {
		Timber.e(throwable, "failed to add item $addItemParameters")
	}
}
