/*
 * Describes one notification row for a recycler list, with value equality over all seven
 * constructor values. Its diff callbacks treat cells with equal titles as the same row even when
 * the notification type differs. Content equality then compares description, editable, enabled and
 * blurred. getChangePayload returns null for every pair.
 */
package ch.evtevex.bring.activities.members

import android.os.Bundle

import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.notifications.model.BringNotificationType

internal class NotificationCell(
   val title: Int,
   description: AndroidResourcePreferredText,
   val icon: Int,
   val notificationType: BringNotificationType,
   val enabled: Boolean,
   val blurred: Boolean,
   val editable: String?) : BringRecyclerViewCell {

   /**
    * The constructor takes AndroidResourcePreferredText but stores it typed as SafeText; equals
    * and hashCode both rely on that object's own equality.
    */
   val description: SafeText = description
   /**
    * Every instance returns -1, so itemId never tells notification cells apart.
    */
   public override val itemId: Long
      get() = -1
   /**
    * View type 5 marks notification rows; WarningCell uses 6.
    */
   public override val viewType: Int = 5

   public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NotificationCell) return false
      if (title != other.title) return false
      if (description != other.description) return false
      if (icon != other.icon) return false
      if (notificationType != other.notificationType) return false
      if (enabled != other.enabled) return false
      if (blurred != other.blurred) return false
      if (editable != other.editable) return false
      return true
   }

   /**
    * Combines the same fields as equals, in the same order, with the multiplier 31, so equal cells
    * hash equally; a null editable adds 0.
    */
   public override fun hashCode(): Int {
      var result: Int = title
      result = 31 * result + description.hashCode()
      result = 31 * result + icon
      result = 31 * result + notificationType.hashCode()
      result = 31 * result + if (enabled) 1 else 0
      result = 31 * result + if (blurred) 1 else 0
      result = 31 * result + if (editable != null) editable.hashCode() else 0
      return result
   }

   public override fun toString(): String {
      return "NotificationCell(title=" + title + ", description=" + description + ", icon=" + icon + ", notificationType=" + notificationType + ", enabled=" + enabled + ", blurred=" + blurred + ", editable=" + editable + ')'
   }

   /**
    * Title alone identifies the row; for example, two cells with the same title but different
    * types match.
    */
   public override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
      return other is NotificationCell && title == other.title
   }

   /**
    * Description, editable, enabled and blurred count as content. A change to icon or type
    * alone leaves the contents equal.
    */
   public override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
      return other is NotificationCell && description == other.description && editable == other.editable && enabled == other.enabled && blurred == other.blurred
   }

   public override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
      return null
   }

}
