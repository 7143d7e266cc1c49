package ch.evtevex.bring.bringoffers.tracking

import ch.evtevex.bring.featuretoggles.model.BringAddToListToggle
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.extensions.splitToPair
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.tracking.TrackingDispatcher
import ch.evtevex.common.tracking.model.TrackingConfiguration
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import java.util.Locale
import java.util.Optional
import javax.inject.Inject

/**
 * Offers-specific tracking helpers. Each helper builds the placeholder replacements for an
 * event and dispatches it through [trackEvent].
 */
class BringOffersTrackingManager @Inject constructor(
	val trackingDispatcher: TrackingDispatcher,
	val userBehaviourTracker: BringUserBehaviourTracking,
	val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
	val offersManager: OffersManager,
	val addToListToggle: BringAddToListToggle,
) {

	// ----- Brochure-level helpers -----

	/**
	 * Tracks a brochure-level click.
	 */
	fun trackBrochureClick(eventName: String, brochure: Brochure) {
		// Third-party tracking runs only when the brochure asks for it, and it runs whether or not
		// the dispatch below finds a configuration for eventName.
		if (brochure.performThirdPartyTracking()) {
			offersManager.doWithCurrentOrOffersLocation { offersLocation ->
				offersManager.trackBrochureClick(offersLocation, brochure)
			}
		}

		// Add-to-list is reported as enabled only when the brochure supports it and the feature
		// toggle is on.
		trackEvent(
			eventName = eventName,
			replacements = BringOffersTrackingReplacement(
				companyId = brochure.companyIdentifier,
				brochureId = brochure.identifier,
				addToListEnabled = brochure.isAdd2ListAvailable && addToListToggle.isEnabled,
			).toTrackingReplacements(),
			localEventConfiguration = brochure.tracking,
		)
	}

	/**
	 * Tracks a brochure impression.
	 */
	fun trackBrochureImpression(eventName: String, brochure: Brochure) {
		if (brochure.performThirdPartyTracking()) {
			offersManager.doWithCurrentOrOffersLocation { offersLocation ->
				offersManager.trackBrochureImpression(offersLocation, brochure)
			}
		}

		trackEvent(
			eventName = eventName,
			replacements = BringOffersTrackingReplacement(
				companyId = brochure.companyIdentifier,
				brochureId = brochure.identifier,
				addToListEnabled = brochure.isAdd2ListAvailable && addToListToggle.isEnabled,
			).toTrackingReplacements(),
			localEventConfiguration = brochure.tracking,
		)
	}

	/**
	 * Tracks a click on a hero banner in the offers tab, using the hero's own
	 * tracking configuration.
	 */
	fun trackClickOnHeroBanner(
		heroTrackingConfiguration: TrackingConfigurationResponse?,
		campaign: String?,
	) {
		// A null campaign leaves no campaign entry in the replacements.
		trackEvent(
			eventName = "ClickHeroOffersTab",
			replacements = BringOffersTrackingReplacement(campaign = campaign).toTrackingReplacements(),
			localEventConfiguration = heroTrackingConfiguration,
		)
	}

	// ----- Retail-product (detail-view + list-view) helpers -----

	/**
	 * Tracks a retail-product event within a brochure. Nothing is tracked if the brochure
	 * has no provider id.
	 */
	fun trackRetailProductEvent(
		trigger: BringOffersTrigger,
		brochure: Brochure,
		pageNumber: Int,
		discountUuid: String?,
		discountName: String?,
		stepperValue: Int?,
	) {
		// Without a provider id the whole event is dropped, not only the providerId placeholder.
		val providerId = brochure.providerId ?: return
		trackEvent(
			eventName = trigger.triggerName,
			replacements = BringOffersTrackingReplacement(
				companyId = brochure.companyIdentifier,
				brochureId = brochure.identifier,
				pageNumber = pageNumber,
				providerId = providerId,
				discountUuid = discountUuid,
				discountName = discountName,
				stepperValue = stepperValue,
			).toTrackingReplacements(),
			localEventConfiguration = brochure.tracking,
		)
	}

	/**
	 * List-view counterpart of [trackRetailProductEvent]. There is no brochure context, so
	 * only the store-wide tracking configuration is used.
	 */
	fun trackRetailProductListEvent(
		trigger: BringOffersTrigger,
		companyId: String?,
		discountUuid: String?,
		itemId: String?,
	) {
		trackEvent(
			eventName = trigger.triggerName,
			replacements = BringOffersTrackingReplacement(
				companyId = companyId,
				discountUuid = discountUuid,
				itemId = itemId,
			).toTrackingReplacements(),
			// No brochure-specific configuration is available on the product list.
			localEventConfiguration = null,
		)
	}

	// ----- Misc helpers -----

	/**
	 * Records a favourite toggle: routes to the user behaviour tracker using
	 * [getTrackingId] and emits the matching event via the dispatcher.
	 */
	fun trackToggleBrochureFavourite(eventName: String, brochure: Brochure) {
		// When providerId is null or cannot be split, an empty tracking id is still passed to the
		// behaviour tracker.
		val trackingId = getTrackingId(brochure.providerId)

		userBehaviourTracker.trackOffersFavouriteOffer(trackingId)

		trackEvent(
			eventName = eventName,
			replacements = BringOffersTrackingReplacement(
				storeId = brochure.storeIdentifier,
				companyId = brochure.companyIdentifier,
			).toTrackingReplacements(),
			localEventConfiguration = brochure.tracking,
		)
	}

	// ----- Core dispatch -----

	/**
	 * Universal dispatch entry point. Combines the per-response [localEventConfiguration]
	 * with the store-wide configuration cached by [offersManager] and hands the result to
	 * [trackingDispatcher].
	 */
	fun trackEvent(eventName: String, replacements: TrackingPlaceholderReplacements, localEventConfiguration: TrackingConfigurationResponse?) {
		val offersTrackingStore = offersManager.offersConfigurationManager.offersConfigurationLocalStore
		// When no offers configuration is stored, the store-wide map is empty and only
		// localEventConfiguration can lead to a dispatch.
		val storeTrackingConfiguration = Optional.ofNullable(offersTrackingStore.offersConfiguration).map { it.tracking }

		val storeTrackingConfigurations = storeTrackingConfiguration
			.map { it?.toTrackingConfigurationsMap() }
			.orElse(null)
			.orEmpty()
		val localTrackingConfigurations = localEventConfiguration
			?.toTrackingConfigurationsMap()
			.orEmpty()

		/*
		 * Local event configurations are merged into the store-wide ones: for events present in
		 * both, the tracking lists are combined without duplicates.
		 */
		val trackingConfigurations = storeTrackingConfigurations.toMutableMap()
		// Store entries come first in each combined list, and distinct() keeps the first
		// occurrence, so an entry found in both sources keeps its store position. For example,
		// store [a, b] plus local [b, c] gives [a, b, c].
		for ((key, localConfiguration) in localTrackingConfigurations) {
			if (trackingConfigurations.containsKey(key)) {
				val storeConfiguration = trackingConfigurations.getValue(key)
				trackingConfigurations[key] = TrackingConfiguration(
					(storeConfiguration.nativeTracking + localConfiguration.nativeTracking).distinct(),
					(storeConfiguration.externalTracking + localConfiguration.externalTracking).distinct(),
					(storeConfiguration.appsFlyerTracking + localConfiguration.appsFlyerTracking).distinct(),
					(storeConfiguration.brazeTracking + localConfiguration.brazeTracking).distinct(),
				)
			} else {
				// Events found only in the local configuration are deduplicated as well.
				trackingConfigurations[key] = TrackingConfiguration(
					localConfiguration.nativeTracking.distinct(),
					localConfiguration.externalTracking.distinct(),
					localConfiguration.appsFlyerTracking.distinct(),
					localConfiguration.brazeTracking.distinct(),
				)
			}
		}

		// An event with no configuration in either source is skipped, and its replacements go
		// unused.
		trackingConfigurations[eventName]?.let { trackingConfiguration ->
			trackingDispatcher.handleTracking(trackingConfiguration, replacements)
		}
	}

	/**
	 * The first character is titlecased with the default locale and the country part is
	 * upper-cased with Locale.ROOT. A first character that is already upper-case is kept as it is.
	 */
	companion object {
		/**
		 * Converts a hyphen-separated [providerId] (e.g. `"company-ch"`) into a composite
		 * with a capitalised first part and an upper-cased second part (e.g. `"CompanyCH"`).
		 * Returns an empty string if the input is null or cannot be split.
		 */
		@JvmStatic
		fun getTrackingId(providerId: String?): String = providerId
			?.splitToPair("-")
			?.let { (company, country) ->
				company.replaceFirstChar { firstCh ->
					if (firstCh.isLowerCase()) firstCh.titlecase(Locale.getDefault()) else firstCh.toString()
				} + country.uppercase(Locale.ROOT)
			}
			.orEmpty()
	}
}
