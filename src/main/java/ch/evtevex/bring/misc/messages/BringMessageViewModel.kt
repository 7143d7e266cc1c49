/*
 * Holds the ready-to-display data of one in-app message: its texts, links, colors and the flags
 * for dismissal, taps and tracking, as built by mapBringMessageViewModel from a message
 * configuration.
 */
package ch.evtevex.bring.misc.messages

import ch.evtevex.bring.misc.model.messages.BringMessageConfiguration

/**
 * As a data class, two instances with equal fields compare equal, and copy() can change single
 * fields.
 */
data class BringMessageViewModel(
   val identifier: String,
   val type: BringMessageConfiguration.BringMessageType,
   val dismissable: Boolean,
   val messageTappable: Boolean,
   val title: String?,
   val subTitle: String?,
   val logoUrl: String?,
   val primaryButtonText: String?,
   val primaryButtonLink: String?,
   val primaryButtonDismissOnTap: Boolean,
   val secondaryButtonText: String?,
   val secondaryButtonLink: String?,
   val secondaryButtonDismissOnTap: Boolean,
   val foregroundColor: String?,
   val backgroundStartColor: String?,
   val backgroundEndColor: String?,
   val needsBringTracking: Boolean,
   val bringTrackingCategory: String?
)
