/*
 * Dagger-generated factory that builds a BringOfferistaTrackingManager, taking partnerId at call
 * time and other dependencies from the graph.
 */
package ch.evtevex.bring.bringoffers.dagger.factory

import dagger.assisted.AssistedFactory

import ch.evtevex.bring.bringoffers.tracking.BringOfferistaTrackingManager

@AssistedFactory
interface BringOfferistaTrackingFactory {
	fun getOfferistaTrackingHandler(partnerId: String): BringOfferistaTrackingManager
}
