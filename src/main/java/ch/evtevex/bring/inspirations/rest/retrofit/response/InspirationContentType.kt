/*
 * Content kinds of inspiration stream entries, matched by constant name when JSON is parsed.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.response

import androidx.annotation.Keep

@Keep
enum class InspirationContentType {
    RECIPE,
    RECIPE_COLLECTION,
    TEMPLATE,
    POST
}
