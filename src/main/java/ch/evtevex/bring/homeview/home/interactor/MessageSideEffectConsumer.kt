/*
 * Runs the immediate actions for a present message: a rating activator is dismissed and marked
 * active, a forced activator is tracked, dismissed and has its link opened, and an auto-dismiss
 * message is tracked and dismissed.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.misc.messages.model.BringMessage
import ch.evtevex.bring.utils.fromNullableMapOrDefault
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale
import timber.log.Timber

class MessageSideEffectConsumer(
	private val outer: BringMessageHomeInteractor
	) : Consumer<BringMessage> {

	override fun accept(t: BringMessage) {
		val messageManager = outer.messageManager
		// Checked first, so a rating activator never takes the forced branch even if it is
		// flagged.
		if (t.config.identifier == "RatingActivator") {
			Timber.d("Requesting review for rating activator")
			messageManager.dismissMessage(t.config.identifier)
			outer.ratingManager.ratingPreferences.preferences.writeBooleanPreference("key_active", true)
		} else if (t.shouldForceActivatorNow) {
			val config = t.config
			val identifier = config.identifier
			messageManager.messageTracker.trackEvent("forcedPrimaryAction", config.trackings)
			messageManager.dismissMessage(identifier)
			val linkoutUrl: String? = fromNullableMapOrDefault(config.primaryButtonLink, Locale.getDefault())
			if (linkoutUrl != null) {
				val navigator = outer.navigator
				// Without a fragment or context the link is skipped, though the message is already
				// tracked and dismissed.
				navigator.fragment?.context?.let { context ->
					BringOpenUrlHelper.openUrl(
						context,
						navigator.externalTrackersManager.replaceTrackerMacros(linkoutUrl)
					)
				}
			}
		}
		// Separate from the chain above, so it also runs after either branch.
		if (t.shouldDismissNow) {
			val config = t.config
			messageManager.messageTracker.trackEvent("autoDismissed", config.trackings)
			messageManager.dismissMessage(config.identifier)
		}
	}

}
