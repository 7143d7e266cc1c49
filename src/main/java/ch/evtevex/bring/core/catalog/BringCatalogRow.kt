/*
 * Holds one catalog row: an item's name, id and specification together with its section's name,
 * id, type, promotion position and order, and optional header URL.
 */
package ch.evtevex.bring.core.catalog

import ch.evtevex.bring.core.listcontent.model.BringSection

data class BringCatalogRow(
  val itemName: String,
  val itemId: String,
  val sectionName: String,
  val sectionId: String,
  val specification: String,
  val sectionType: BringSection.Type,
  val promotedSectionPosition: Int,
  val promotedSectionOrder: Int,
  val sectionHeaderUrl: String?,
)
