/*
 * Marks list cells that also expose a title string.
 */
package ch.evtevex.common.offers.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

interface CompanyCell : BringRecyclerViewCell {
    val title: String
}
