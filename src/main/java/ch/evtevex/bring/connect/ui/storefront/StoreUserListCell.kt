/*
 * Wraps a themed user list and its navigation as a recycler cell, matched by list UUID and
 * compared only by purchase count.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.core.model.BringThemedUserList
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class StoreUserListCell(
  val userList: BringThemedUserList,
  val navigation: ConnectNavigationWithTracking,
) :
  BringRecyclerViewCell {

  override val viewType = 120

  /**
   * Identity rests only on listUuid, so the same list keeps its identity when its other fields
   * change.
   */
  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
    other is StoreUserListCell && userList.listUuid == other.userList.listUuid

  /**
   * Only purchaseCount is compared, so changes to other list fields or to navigation are not
   * reported as content changes.
   */
  override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
    other is StoreUserListCell && userList.purchaseCount == other.userList.purchaseCount
}
