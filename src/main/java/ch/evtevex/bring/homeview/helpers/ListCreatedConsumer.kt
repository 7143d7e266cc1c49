/*
 * Logs at info level whether the add-item flow created a new list, naming the requested list when
 * it did; false logs that none was created.
 */
package ch.evtevex.bring.homeview.helpers

import ch.evtevex.bring.homeview.helpers.BringAddItemFromDeeplinkHandler.BringAddItemInformation
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class ListCreatedConsumer(private val addItemParameters: BringAddItemInformation) : Consumer<Boolean> {

	override fun accept(listCreated: Boolean) {
		when (listCreated) {
			true -> Timber.i("new list " + addItemParameters.listName + " created")
			else -> Timber.i("no new list created")
		}
	}
}
