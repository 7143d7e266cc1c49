/*
 * Turns an Optional recommended section into a RecommendedItemsReducer as an RxJava Function, with
 * no state of its own.
 */
package ch.evtevex.bring.ad.promotedsections

import ch.evtevex.bring.ad.promotedsections.reducer.RecommendedItemsReducer
import ch.evtevex.bring.core.listcontent.model.BringRecommendedSection
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Being an object, one stateless instance serves every stream it is mapped into.
 */
object RecommendationChangeProcessorToItemsReducer : Function<Optional<BringRecommendedSection>, RecommendedItemsReducer> {
    override fun apply(optionalSection: Optional<BringRecommendedSection>): RecommendedItemsReducer {
        // An empty Optional gives a reducer built with a null section.
        return RecommendedItemsReducer(optionalSection.orElse(null))
    }
}
