/*
 * Pairs the inspiration stream's content items with the list of filters that accompany them.
 */
package ch.evtevex.bring.inspirations.model.template

import ch.evtevex.bring.inspirations.model.BringInspirationStreamFilter

class BringInspirationStream(
    val content: List<BringInspirationStreamContent>,
    val filters: List<BringInspirationStreamFilter>
)
