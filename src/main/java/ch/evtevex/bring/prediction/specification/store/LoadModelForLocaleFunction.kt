/*
 * Tags each specification model it receives with the locale fixed at construction, giving a
 * SpecificationModelForLanguage. Each instance serves one locale, so every locale in a stream
 * needs its own instance.
 */
package ch.evtevex.bring.prediction.specification.store

import ch.evtevex.bring.prediction.specification.model.BringSuggestedSpecificationsModel
import ch.evtevex.bring.prediction.specification.store.BringLocalSpecificationStore.SpecificationModelForLanguage
import io.reactivex.rxjava3.functions.Function
import java.util.Locale

class LoadModelForLocaleFunction(
    private val locale: Locale,
) : Function<BringSuggestedSpecificationsModel, SpecificationModelForLanguage> {
    override fun apply(model: BringSuggestedSpecificationsModel) =
        SpecificationModelForLanguage(locale = locale, suggestedSpecifications = model)
}
