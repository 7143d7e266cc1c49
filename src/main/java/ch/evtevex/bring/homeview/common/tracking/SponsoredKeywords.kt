/*
 * Marks a search result as reached through a list of sponsored keywords.
 */
package ch.evtevex.bring.homeview.common.tracking

import ch.evtevex.bring.homeview.common.BringSearchResultOrigin

data class SponsoredKeywords(val keywords: List<String>) : BringSearchResultOrigin
