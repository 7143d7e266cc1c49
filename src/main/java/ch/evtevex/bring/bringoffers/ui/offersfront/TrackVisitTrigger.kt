/*
 * Maps any boolean input to the constant trigger string TrackVisit.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import io.reactivex.rxjava3.functions.Function

object TrackVisitTrigger : Function<Boolean, String> {

    override fun apply(voids: Boolean) = "TrackVisit"
}
