/*
 * Carries one configurable home message made of texts, a logo, up to two buttons with links and
 * dismiss flags, colors and keyed trackings. Cells are matched by identifier, and the view type
 * comes from the type field.
 */
package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.tracking.model.ConfigurableTracking

data class MessageCell(
   val identifier: String,
   val dismissable: Boolean,
   val messageTappable: Boolean,
   val title: String?,
   val text: String?,
   val logoUrl: String?,
   val primaryButtonText: String?,
   val primaryButtonLink: String?,
   val primaryButtonDismissOnTap: Boolean,
   val secondaryButtonText: String?,
   val secondaryButtonLink: String?,
   val secondaryButtonDismissOnTap: Boolean,
   val foregroundColor: Int?,
   val backgroundStartColor: Int?,
   val backgroundEndColor: Int?,
   val trackings: Map<String, ConfigurableTracking>,
   val type: BringHomeViewType
)
 : BringRecyclerViewCell {
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is MessageCell &&
            identifier == other.identifier
    }

    /**
     * Only text is compared, so a change to the title, buttons, colors or trackings alone reads as
     * unchanged content.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is MessageCell &&
            text == other.text
    }

    override fun toString() = "Message: $identifier"

    override val viewType: Int
        get() = type.ordinal

}
