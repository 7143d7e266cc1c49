/*
 * Answers the extractor's checks from one list content: an exact lookup by name, and a substring
 * test on each item's normalized name against the normalized, lowercased search. The second check
 * is true as soon as any item fits.
 */
package ch.evtevex.bring.search.common

import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.utils.extensions.normalize
import java.util.Locale

data class BringModelSearchStringExtractor(val listContent: BringListContent) : BringItemSearchStringExtractor() {

    override fun hasItemByName(token: String) = listContent.getItemByName(token) != null

    override fun hasAtLeastOneMatch(search: String): Boolean {
        // items whose normalized name contains the normalized search, without duplicates
        val searchNormalized = search.normalize().lowercase(Locale.ENGLISH)
        val matches = if (!searchNormalized.isBlank()) {
            listContent.allItems
                .filter { it.nameNormalized.contains(searchNormalized) }
                .distinctBy { it.uuid + it.itemId }
        } else {
            // A blank search counts every item as a match, so the result is true whenever the list
            // holds any item.
            listContent.allItems
        }
        return matches.any()
    }

}
