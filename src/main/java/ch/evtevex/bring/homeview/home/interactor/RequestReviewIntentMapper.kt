/*
 * Maps each passing search state value to one fixed intent string.
 */
package ch.evtevex.bring.homeview.home.interactor

import io.reactivex.rxjava3.functions.Function

object RequestReviewIntentMapper : Function<Int, String> {

	override fun apply(t: Int): String = "RequestReview"

}
