/*
 * Represents one assistant list row in a recycler view, keyed by its list id. Cells with equal ids
 * count as the same item. For contents, another AssistantListCell must match id, name and link
 * state.
 */
package ch.evtevex.bring.activities.settings.lists

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

class AssistantListCell(
  val assistantListId: String,
  val assistantListName: String,
  val linkState: LinkState
) : BringRecyclerViewCell<String> {

  override fun getCellItem(): String = assistantListId

  override val viewType: Int get() = 0

  override fun contentsTheSame(other: BringRecyclerViewCell<String>): Boolean {
    if (other is AssistantListCell) return other.assistantListId == assistantListId && other.assistantListName == assistantListName && other.linkState == linkState
    // Any other cell is treated as a LinkedListCell whose assistantList is compared with this
    // cell's id.
    val assistantListCell = (other as LinkedListCell).assistantList
    return assistantListCell == assistantListId
  }

  override fun areItemsTheSame(other: BringRecyclerViewCell<String>): Boolean {
    return other.getCellItem() == assistantListId
  }

  override fun toString(): String {
    return "AssistantListCell"
  }
}
