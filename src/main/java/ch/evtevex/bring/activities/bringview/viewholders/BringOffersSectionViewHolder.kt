/*
 * Header for the offers section of the main view, built on the shared section view holder that
 * takes a listener for the section state. Rendering picks the open or collapsed header drawable
 * and sets the fixed offers title. The divider is hidden once at construction.
 */
package ch.evtevex.bring.activities.bringview.viewholders

import android.view.View
import androidx.core.view.isVisible
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.bringview.BringViewOffersSectionState
import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionViewHolder
import io.reactivex.functions.Consumer

class BringOffersSectionViewHolder(v: View, listener: Consumer<BringViewOffersSectionState>) :
  BringBaseSectionViewHolder<BringViewOffersSectionState>(v, listener) {

  init {
    // The divider is nullable and hidden only here, and no render path shows it again.
    divider?.isVisible = false
  }

  override fun renderSectionState(cellItem: BringViewOffersSectionState) {
    // Both branches set the same bottom margin of 18, so open and collapsed states differ only in
    // the header background drawable.
    if (cellItem.isOpen) showAsOpen() else showAsOffersCard()
    bringSectionViewTitle.setText(R.string.MAIN_VIEW_OFFERS_SECTION)
  }

  private fun showAsOpen() {
    bringSectionViewHeaderBackground.setBackgroundResource(R.drawable.bring_section_open)
    // only the third margin is set, the first two keep their defaults
    setCardMargings(bottomMargin = 18)
  }

  private fun showAsOffersCard() {
    bringSectionViewHeaderBackground.setBackgroundResource(R.drawable.bring_offers_section)
    setCardMargings(bottomMargin = 18)
  }
}
