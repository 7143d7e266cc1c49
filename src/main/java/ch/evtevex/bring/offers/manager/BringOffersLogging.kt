/*
 * Formats brochure details into bracketed log strings; pageLog shows the page number where
 * brochureLog shows the id.
 */
package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.offers.model.BringBrochure

fun brochureLog(brochure: BringBrochure) = "[Brochure ${brochure.title} by ${brochure.companyName} (${brochure.id})]"

fun pageLog(brochure: BringBrochure, page: Int) = "[Brochure ${brochure.title} by ${brochure.companyName}, page ${page})]"
