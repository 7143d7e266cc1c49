package ch.evtevex.bring.homeview.common.mapper

/**
 * Additional UI decorations for BringItemCells, e.g. selection marker or scrim layer
 */
sealed class BringItemCellEmbellishment {

  /**
   * A scrim layer shown on all items except the currently active one while searching
   */
  data object ScrimLayer : BringItemCellEmbellishment()

  /**
   * Check image for BringItem if selectable
   *
   * @property isSelected whether the item is selected
   */
  data class Selectable(val isSelected: Boolean) : BringItemCellEmbellishment()
}
