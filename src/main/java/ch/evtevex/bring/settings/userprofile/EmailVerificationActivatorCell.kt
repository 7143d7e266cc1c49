/*
 * A recycler cell whose view type is the ordinal of EMAIL_VERIFICATION_RESEND_ACTIVATOR. Two cells
 * are the same item when their menu items match, and any two such cells count as having equal
 * contents.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class EmailVerificationActivatorCell(val userMenuItem: BringUserProfileMenuItem = BringUserProfileMenuItem.VERIFICATION_RESEND) : BringRecyclerViewCell {
  override val viewType: Int
    get() = UserProfileViewType.EMAIL_VERIFICATION_RESEND_ACTIVATOR.ordinal

  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is EmailVerificationActivatorCell && other.userMenuItem == userMenuItem

  override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is EmailVerificationActivatorCell

}
