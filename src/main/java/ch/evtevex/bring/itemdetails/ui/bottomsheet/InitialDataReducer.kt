/*
 * Builds a fresh item details view state from the item, list uuid, content mode and sponsored
 * flag.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsContentMode

internal class InitialDataReducer(
  private val item: BringItem,
  private val listUuid: String,
  private val contentMode: ItemDetailsContentMode,
  private val isSponsoredProduct: Boolean,
) : BringItemDetailsReducer {
  /**
   * previousState is ignored, and every field not passed here takes its constructor default, so
   * cells and data loaded before are dropped.
   */
  override fun reduce(previousState: BringItemDetailsViewState): BringItemDetailsViewState {
    return BringItemDetailsViewState(
      item = item,
      listUuid = listUuid,
      contentMode = contentMode,
      isSponsoredProduct = isSponsoredProduct,
    )
  }
}
