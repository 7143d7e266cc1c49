/*
 * Turns view intents for the rewarded premium confirmation screen into state reducers and side
 * effects. Each reward mode is paired with the premium manager's current configuration and the
 * local user to build a reducer. A missing configuration emits nothing, and a stream error
 * triggers the navigator's error-and-back screen. Deeplink and dismiss intents run navigation or
 * tracking, then map to fixed marker strings.
 */
package ch.evtevex.bring.premium.activator.ui.rewarded

import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorNavigator
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorReducer
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorViewState
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.tracking.manger.TrackingManager
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Named

class BringPremiumRewardedInteractor @Inject constructor(
		val premiumManager: BringPremiumManager,
		val navigator: BringPremiumActivatorNavigator,
		val trackingManager: TrackingManager,
		@Named("rewardedMode") rewardedMode: String,
		val localUserStore: BringLocalUserStore) {


	/**
	 * Only "{viewSource}" is substituted, with the injected rewarded mode; with mode "x", a label
	 * "open_{viewSource}" becomes "open_x".
	 */
	val trackingReplacements: Map<String, String> = mapOf(
			"{viewSource}" to rewardedMode
									 )

	fun getInitialValue(): BringPremiumActivatorViewState = BringPremiumActivatorViewState()

	/**
	 * The configuration is read when each mode arrives, not at subscription. An empty Optional is
	 * filtered out with no error. doOnError only runs the consumer; the error still reaches
	 * downstream.
	 */
	fun loadConfigurationForConfiguration(intent: Observable<PremiumRewardMode>): Observable<BringPremiumActivatorReducer> =
			intent.flatMapMaybe { rewardMode ->
				Maybe.just(premiumManager.configuration)
						.filter(OptionalIsPresentPredicate())
						.map<BringPremiumActivatorReducer> { BringPremiumRewardedReducer(it.get(), localUserStore.me, rewardMode) }
			}.doOnError(ShowErrorAndGoBackConsumer(this))

	fun navigateToConfiguration(intent: Observable<String>): Observable<String> =
			intent.doOnNext { navigator.openDeeplink(it) }
					.map(ConfirmActionMapper())

	/**
	 * The Boolean is ignored; every emission tracks the "dismiss" key.
	 */
	fun trackDismiss(intent: Observable<Boolean>): Observable<String> =
			intent.doOnNext { trackEvent("dismiss", trackingReplacements) }
					.map(TrackConfirmationDismissMapper())

	/**
	 * Does nothing when there is no configuration, the key has no tracking entry, or the entry
	 * fails hastAtLeastAction. Null fields are sent as "".
	 */
	fun trackEvent(trackingKey: String?, replacements: Map<String, String>) {
		premiumManager.configuration.orElse(null)?.let { config ->
			config.trackings.get(trackingKey)?.let {
				// A non-local return from trackEvent, allowed because let is inline.
				if (!it.hastAtLeastAction()) return
				trackingManager.enqueueSampleDBBringTracking(
						replaceAllPossibleValues(it.category, replacements),
						replaceAllPossibleValues(it.action, replacements),
						replaceAllPossibleValues(it.label, replacements),
						replaceAllPossibleValues(it.value, replacements)
															)
			}
		}
	}

	companion object {
		// Replaces every placeholder key with its value; blank input yields an empty string
		@JvmStatic
		fun replaceAllPossibleValues(text: String?, replacements: Map<String, String>): String {
			if (text == null || !text.isNotNullOrBlank()) return ""
			var result: String = text
			// mapOf keeps insertion order, so keys are applied in that order; a replacement value
			// containing a later key is itself replaced.
			for ((key, value) in replacements) {
				result = result.replace(key, value)
			}
			return result
		}
	}

}
