/*
 * Applies a network sync result to local storage: on NetworkResult.Success its data list replaces
 * the whole SPOTLIGHTS table, and other results are ignored.
 */
package ch.evtevex.bring.ad.productspotlights.store

import ch.evtevex.bring.ad.productspotlights.model.BringDatabaseSectionSpotlight
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class SyncResultConsumer(private val store: BringLocalProductSpotlightsStore) : Consumer<NetworkResult<*>> {
	override fun accept(it: NetworkResult<*>) {
		if (it is NetworkResult.Success<*>) {
			val sectionSpotlightDao = store.sectionSpotlightDao
			val spotlights = it.data as List<BringDatabaseSectionSpotlight>
			val briteDatabase = sectionSpotlightDao.briteDatabase
			// Replaces all stored spotlights within a single transaction
			val transaction = briteDatabase.newTransaction()
			try {
				// Deleting first means spotlights missing from the response do not survive. If an
				// exception is thrown, the transaction ends unmarked, SQLite rolls it back, and
				// the previous rows stay.
				briteDatabase.executeUpdateDelete("SPOTLIGHTS", sectionSpotlightDao.deleteStatement)
				spotlights.forEach { spotlight -> sectionSpotlightDao.updateSpotlight(spotlight) }
				transaction.markSuccessful()
			} catch (e: Exception) {
				Timber.e(e)
			} finally {
				transaction.end()
			}
		}
	}
}
