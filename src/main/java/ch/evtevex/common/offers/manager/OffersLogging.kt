/*
 * Formats a brochure's title, company and identifier, or its title, company and page, as bracketed
 * log text.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.offers.model.Brochure

fun brochureLog(brochure: Brochure): String = "[Brochure ${brochure.title} by ${brochure.companyName} (${brochure.identifier})]"
fun pageLog(brochure: Brochure, page: Int): String = "[Brochure ${brochure.title} by ${brochure.companyName}, page $page)]"
