/*
 * Logs a debug line for each reducer emitted by the section spotlight stream and ignores the
 * reducer itself.
 */
package ch.evtevex.bring.ad.productspotlights

import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

object SectionSpotlightChangeLogger : Consumer<BringListContentChangeReducer> {
	override fun accept(@Suppress("UNUSED_PARAMETER") bringListContentChangeReducer: BringListContentChangeReducer) {
		Timber.d("New section spotlights received")
	}
}
