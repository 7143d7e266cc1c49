package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class EmailVerificationActivatorCell(val userMenuItem: BringUserProfileMenuItem = BringUserProfileMenuItem.VERIFICATION_RESEND) : BringRecyclerViewCell {
  override val viewType: Int
    get() = UserProfileViewType.GROUP_MENU_ENTRY_BOTTOM.ordinal

  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is EmailVerificationActivatorCell && other.userMenuItem == userMenuItem

  /**
   * Ignores userMenuItem: areItemsTheSame already requires a match, so matched cells always count
   * as unchanged.
   */
  override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is EmailVerificationActivatorCell

}
