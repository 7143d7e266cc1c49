/*
 * Response body for the personalized search model request: an optional model URL and its source.
 */
package ch.evtevex.bring.search.itemsearch.rest.retrofit

import androidx.annotation.Keep

import ch.evtevex.bring.search.itemsearch.model.PersonalSearchModelSource

@Keep
data class BringPersonalizedSearchResponse(
    val modelUrl: String?,
    val source: PersonalSearchModelSource,
)
