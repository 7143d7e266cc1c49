/*
 * Turns one message's configuration into a BringMessageViewModel for one locale. Each localizable
 * field goes through fromNullableMapOrDefault with that locale, and each color string goes through
 * nullIfBlank. The remaining identifiers and flags are copied over unchanged.
 */
package ch.evtevex.bring.misc.messages

import ch.evtevex.bring.misc.model.messages.BringMessage
import ch.evtevex.bring.utils.fromNullableMapOrDefault
import ch.evtevex.bring.utils.extensions.nullIfBlank
import java.util.Locale

/**
 * Reads only bringMessage.config, so the message's other members never affect the result.
 */
fun mapBringMessageViewModel(bringMessage: BringMessage, locale: Locale): BringMessageViewModel =
   with(bringMessage.config) {
      // needsBringTracking is true only when bringTrackingCategory holds a non-whitespace
      // character. A blank category such as "  " gives false, but it is still passed on unchanged
      // in bringTrackingCategory.
      BringMessageViewModel(
         identifier = identifier,
         type = type,
         dismissable = dismissable,
         messageTappable = messageTappable,
         title = fromNullableMapOrDefault(locale, title),
         subTitle = fromNullableMapOrDefault(locale, subtitle),
         logoUrl = fromNullableMapOrDefault(locale, logoUrl),
         primaryButtonText = fromNullableMapOrDefault(locale, primaryButtonText),
         primaryButtonLink = fromNullableMapOrDefault(locale, primaryButtonLink),
         primaryButtonDismissOnTap = primaryButtonDismissOnTap,
         secondaryButtonText = fromNullableMapOrDefault(locale, secondaryButtonText),
         secondaryButtonLink = fromNullableMapOrDefault(locale, secondaryButtonLink),
         secondaryButtonDismissOnTap = secondaryButtonDismissOnTap,
         foregroundColor = foregroundColor.nullIfBlank(),
         backgroundStartColor = backgroundStartColor.nullIfBlank(),
         backgroundEndColor = backgroundEndColor.nullIfBlank(),
         needsBringTracking = !bringTrackingCategory.isNullOrBlank(),
         bringTrackingCategory = bringTrackingCategory
      )
   }
