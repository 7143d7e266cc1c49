/*
 * Represents the Google Home shutdown entry in the user profile list, with its menu item and close
 * item defaulting to the shutdown values.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class GoogleHomeShutdownCell(
  val userMenuItem: BringUserProfileMenuItem = BringUserProfileMenuItem.GOOGLE_HOME_SHUTDOWN,
  val userMenuItemClose: BringUserProfileMenuItem = BringUserProfileMenuItem.GOOGLE_HOME_SHUTDOWN_CLOSE
) : BringRecyclerViewCell {

  override val viewType: Int = 10

  override val itemId: Long
    get() = -1L

  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
    return other is GoogleHomeShutdownCell && userMenuItem == other.userMenuItem && userMenuItemClose == other.userMenuItemClose
  }

  override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
    // Contents are never reported as changed, so a cell matching by its two items is not
    // re-rendered for content.
    return true
  }
}
