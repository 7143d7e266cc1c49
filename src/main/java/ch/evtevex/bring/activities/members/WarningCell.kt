/*
 * Describes a warning row with a message resource, an optional button label and an optional
 * action, using value equality over all three. Rows match by message alone. Their content counts
 * as the same whenever the actions are equal, even if buttonText differs. itemId is -1 for every
 * instance, and no change payload is produced.
 */
package ch.evtevex.bring.activities.members

import android.os.Bundle

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

internal class WarningCell(
   val message: Int,
   val buttonText: Int?,
   val action: ListMemberWarningAction?) : BringRecyclerViewCell {
   public override val itemId: Long
      get() = -1

   /**
    * View type 6 separates warning rows from NotificationCell's 5.
    */
   public override val viewType: Int = 6

   public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WarningCell) return false
      if (message != other.message) return false
      if (buttonText != other.buttonText) return false
      if (action != other.action) return false
      return true
   }

   /**
    * Mirrors equals field by field; a null buttonText or action contributes 0.
    */
   public override fun hashCode(): Int {
      var result: Int = message
      result = 31 * result + if (buttonText != null) buttonText.hashCode() else 0
      result = 31 * result + if (action != null) action.hashCode() else 0
      return result
   }

   public override fun toString(): String {
      return "WarningCell(message=" + message + ", buttonText=" + buttonText + ", action=" + action + ')'
   }

   public override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
      return other is WarningCell && message == other.message
   }

   public override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
      return other is WarningCell && action == other.action
   }

   public override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
      return null
   }

}
