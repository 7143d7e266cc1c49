/*
 * Logs an info line through Timber for every list content update, whatever the flag's value.
 */
package ch.evtevex.bring.homeview.listchooser

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

	object BringHomeListChooserInteractorObserveListContentUpdatesLogger : Consumer<Boolean> {
		override fun accept(synced: Boolean) {
			Timber.i("successfully synced lists")
		}
	}
