/*
 * Binds the BringEmptyProviderLandingCell row. render only casts the cell to that type, so any
 * other cell throws ClassCastException, and it changes no view, leaving the inflated layout as it
 * is.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class BringDiscountsEmptyViewHolder(binding: ViewBinding) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

  override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
    cell as BringEmptyProviderLandingCell
  }
}
