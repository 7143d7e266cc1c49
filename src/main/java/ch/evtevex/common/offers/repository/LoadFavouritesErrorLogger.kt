package ch.evtevex.common.offers.repository

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * Only logs; the caller turns the error into an empty favourites list.
 */
object LoadFavouritesErrorLogger : Consumer<Throwable> {
	override fun accept(throwable: Throwable) {
		Timber.e(throwable, "Could not load company favourites")
	}
}
