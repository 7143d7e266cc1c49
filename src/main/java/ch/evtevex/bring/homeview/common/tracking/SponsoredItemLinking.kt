/*
 * Marks a search result as coming from a sponsored link to one matching item.
 */
package ch.evtevex.bring.homeview.common.tracking

import ch.evtevex.bring.homeview.common.BringSearchResultOrigin

data class SponsoredItemLinking(val matchingItemId: String) : BringSearchResultOrigin
