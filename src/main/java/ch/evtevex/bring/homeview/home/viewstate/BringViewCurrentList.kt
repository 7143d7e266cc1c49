/*
 * Bundles the current user list with its theme, members and an empty-toolbar flag, and supplies by
 * hand the equals, hashCode, copy and toString that a data class would generate.
 */
package ch.evtevex.bring.homeview.home.viewstate

import ch.evtevex.bring.core.model.BringCurrentUserList
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.listthemes.common.BringListTheme

class BringViewCurrentList(
  val list: BringCurrentUserList,
  val theme: BringListTheme,
  val users: List<BringUser>,
  val emptyToolbarTheme: Boolean,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BringViewCurrentList) return false

    if (list != other.list) return false
    if (theme != other.theme) return false
    if (users != other.users) return false
    return emptyToolbarTheme == other.emptyToolbarTheme
  }

  override fun hashCode(): Int {
    var result = list.hashCode()
    // Only the theme's key feeds the hash while equals compares whole themes, so themes that
    // differ but share a key give the same hash.
    result = 31 * result + theme.key.hashCode()
    result = 31 * result + users.hashCode()
    result = 31 * result + emptyToolbarTheme.hashCode()
    return result
  }

  /**
   * Each argument defaults to the current value, and the users list is passed on as the same
   * reference rather than copied.
   */
  fun copy(
    list: BringCurrentUserList = this.list,
    theme: BringListTheme = this.theme,
    users: List<BringUser> = this.users,
    emptyToolbarTheme: Boolean = this.emptyToolbarTheme,
  ): BringViewCurrentList = BringViewCurrentList(list, theme, users, emptyToolbarTheme)

  override fun toString(): String = "BringViewCurrentList(list=$list, theme=$theme, users=$users, emptyToolbarTheme=$emptyToolbarTheme)"
}
