/*
 * Converts one parsed message into the app's message configuration and copies most fields straight
 * across. The type is resolved with valueOf, which throws for a name that is not in
 * BringMessageType. The type filter drops such names, so it has to run before this mapper. Color
 * strings pass through nullIfBlank, and a null tracking list becomes an empty list.
 */
package ch.evtevex.bring.misc.messages.rest

import ch.evtevex.bring.misc.messages.model.BringMessageConfiguration
import ch.evtevex.bring.misc.messages.model.BringMessageConfiguration.BringMessageTrigger
import ch.evtevex.bring.misc.messages.model.BringMessageConfiguration.BringMessageType
import ch.evtevex.bring.utils.extensions.nullIfBlank
import io.reactivex.rxjava3.functions.Function

internal object GetAllConfiguredMessagesMapper : Function<BringMessageResponse, BringMessageConfiguration> {
	/**
	 * This runs once per message in the stream. An exception thrown here, such as one from
	 * valueOf, reaches the subscriber as an error and ends the stream.
	 */
	@Throws(Exception::class)
	override fun apply(inAppMessage: BringMessageResponse) =
			BringMessageConfiguration(
					identifier = inAppMessage.identifier,
					type = BringMessageType.valueOf(inAppMessage.type),
					validFrom = inAppMessage.validFrom,
					validTo = inAppMessage.validTo,
					showAfterRun = inAppMessage.showAfterRun,
					forceActivatorAfterRun = inAppMessage.forceActivatorAfterRun,
					forceActivatorAfterHours = inAppMessage.forceActivatorAfterHours,
					dismissable = inAppMessage.dismissable,
					autoDismissAfterHours = inAppMessage.autoDismissAfterHours,
					messageTappable = inAppMessage.messageTappable,
					title = inAppMessage.title,
					subtitle = inAppMessage.subtitle,
					logoUrl = inAppMessage.logoUrl,
					primaryButtonText = inAppMessage.primaryButtonText,
					primaryButtonLink = inAppMessage.primaryButtonLink,
					primaryButtonDismissOnTap = inAppMessage.primaryButtonDismissOnTap,
					secondaryButtonText = inAppMessage.secondaryButtonText,
					secondaryButtonLink = inAppMessage.secondaryButtonLink,
					secondaryButtonDismissOnTap = inAppMessage.secondaryButtonDismissOnTap,
					foregroundColor = inAppMessage.foregroundColor.nullIfBlank(),
					backgroundStartColor = inAppMessage.backgroundStartColor.nullIfBlank(),
					backgroundEndColor = inAppMessage.backgroundEndColor.nullIfBlank(),
					trackings = inAppMessage.trackings.orEmpty(),
					// unknown or missing triggers fall back to REMOTE
					bringMessageTrigger = BringMessageTrigger.values().firstOrNull { it.name == inAppMessage.messageTrigger } ?: BringMessageTrigger.REMOTE
			)
}
