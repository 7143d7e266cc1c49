package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell

/**
 * Passes the title and templates to the horizontal list base under its own cell type.
 */
data class PromotedTemplateListCell(
  val title: String,
  val campaign: String?,
  val aspectRatioHeight: Int,
  val aspectRatioWidth: Int,
  val promotedTemplates: List<PromotedTemplateCell>) : BringBasicHorizontalListCell(title, promotedTemplates, BringSpecialsCellType.PROMOTED_TEMPLATE_LIST_CELL)
