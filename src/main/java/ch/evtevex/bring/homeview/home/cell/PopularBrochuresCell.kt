/*
 * Hands a brochure list and its child cells unchanged to BringBrochureListCell and adds only a
 * fixed view type, while data-class equality uses both values.
 */
package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.bringoffers.ui.offersfront.BringBrochureListCell
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class PopularBrochuresCell(val bringBrochureList: BrochureList, val cells: List<BringRecyclerViewCell>) : BringBrochureListCell(bringBrochureList, cells) {

  // ordinal of the matching BringHomeViewType entry
  override val viewType: Int
    get() = 11

}
