/*
 * Picks the first recommendations out of a list, as an RxJava Function.
 */
package ch.evtevex.bring.prediction.productrecommendations.store

import ch.evtevex.bring.prediction.productrecommendations.model.BringProductRecommendations
import io.reactivex.rxjava3.functions.Function

object FirstProductRecommendations :
	Function<List<BringProductRecommendations>, BringProductRecommendations> {

	override fun apply(productRecommendations: List<BringProductRecommendations>): BringProductRecommendations {
		// first() throws NoSuchElementException on an empty list, which reaches the stream as an
		// error.
		return productRecommendations.first()
	}
}
