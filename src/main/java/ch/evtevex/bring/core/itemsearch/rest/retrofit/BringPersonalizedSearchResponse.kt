/*
 * Models the personalized search response, which carries a model URL and its source, either of
 * which may be null.
 */
package ch.evtevex.bring.core.itemsearch.rest.retrofit

import ch.evtevex.bring.core.itemsearch.model.PersonalSearchModelSource

data class BringPersonalizedSearchResponse(
  val modelUrl: String?,
  val source: PersonalSearchModelSource?
)
