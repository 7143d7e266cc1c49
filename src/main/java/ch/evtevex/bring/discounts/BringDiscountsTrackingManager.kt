/*
 * Turns discount events into tracking triggers. Each public method builds a
 * BringTrackingDiscountPlaceholder from the discount or provider id, plus that provider's campaign
 * fields from the cached provider configuration, then passes it to track. track converts the
 * placeholder to replacements once and dispatches the trigger from two sources in turn. The add
 * methods differ only in the context prefix they put on the trigger name.
 */
package ch.evtevex.bring.discounts

import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.model.BringMappingDigest
import ch.evtevex.bring.discounts.model.BringTrackingDiscountPlaceholder
import ch.evtevex.bring.discounts.rest.BringProviderConfigurationLocalStore
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.tracking.TrackingDispatcher
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

import javax.inject.Inject

/**
 * Discount tracking. A trigger is looked up in the tracking of the provider configuration and then
 * in the tracking that comes with the discount (or the given configuration).
 */
class BringDiscountsTrackingManager @Inject constructor(
	val sponsoredProductTrackingManager: BringSponsoredProductTrackingManager,
	val discountsProviderLocalStore: BringProviderConfigurationLocalStore,
	private val trackingDispatcher: TrackingDispatcher,
	val userBehaviourTracker: BringUserBehaviourTracking,
) {

	fun track(trigger: String, placeholder: BringTrackingDiscountPlaceholder, tracking: TrackingConfigurationResponse?) {
		val replacements = placeholder.toTrackingReplacements()
		// The configuration is fetched from the local store on every call, so each event uses
		// whatever is cached at that moment.
		val configuration = discountsProviderLocalStore.getCachedDiscountProviderConfiguration()
		trackingDispatcher.handleOptionalTracking(
			TrackingConfigurationResponse.getTrigger(configuration.tracking, trigger),
			replacements
		)
		// trackDiscount passes the discount's own tracking here, while trackDiscountCount and
		// trackProvider pass null.
		trackingDispatcher.handleOptionalTracking(
			TrackingConfigurationResponse.getTrigger(tracking, trigger),
			replacements
		)
	}

	fun trackDiscount(trigger: String, discount: BringDiscount) {
		// An id that is not in the configuration gives a null provider. The event is still
		// tracked, with both campaign fields null.
		val provider = discountsProviderLocalStore.getCachedDiscountProviderConfiguration().getProvider(discount.providerId)
		track(
			trigger,
			BringTrackingDiscountPlaceholder(
				providerId = discount.providerId,
				campaign = provider?.campaign,
				userBehaviourCampaign = provider?.userBehaviourCampaign,
				discountUuid = discount.uuid,
				providerDiscountId = discount.providerDiscountId,
				itemId = discount.spItemId,
			),
			discount.tracking
		)
	}

	/**
	 * trackMappingDigest calls this once for each digest entry, using the entry's count and
	 * providerId.
	 */
	fun trackDiscountCount(discountCount: Int, trigger: String, providerId: String) {
		val provider = discountsProviderLocalStore.getCachedDiscountProviderConfiguration().getProvider(providerId)
		track(
			trigger,
			BringTrackingDiscountPlaceholder(
				providerId = providerId,
				campaign = provider?.campaign,
				userBehaviourCampaign = provider?.userBehaviourCampaign,
				discountCount = discountCount,
			),
			null
		)
	}

	fun trackProvider(providerId: String, trigger: String) {
		val provider = discountsProviderLocalStore.getCachedDiscountProviderConfiguration().getProvider(providerId)
		track(
			trigger,
			BringTrackingDiscountPlaceholder(
				providerId = providerId,
				campaign = provider?.campaign,
				userBehaviourCampaign = provider?.userBehaviourCampaign,
			),
			null
		)
	}

	/**
	 * One event per provider of the digest, with the provider's count of matching discounts.
	 */
	fun trackMappingDigest(trigger: String, mappingDigestList: List<BringMappingDigest>) {
		// An empty list tracks nothing. A digest with two providers yields two events under the
		// same trigger, each with its own count.
		mappingDigestList.forEach { trackDiscountCount(it.count, trigger, it.providerId) }
	}

	fun trackDiscountInSearchAdd(discount: BringDiscount, currentStatus: DiscountStatus) {
		trackDiscountAdd("SearchDiscounts", discount, currentStatus)
	}

	fun trackDiscountInPantryAdd(discount: BringDiscount, currentStatus: DiscountStatus) {
		trackDiscountAdd("BrowseDiscounts", discount, currentStatus)
	}

	fun trackDiscountInItemDetailAdd(discount: BringDiscount, currentStatus: DiscountStatus) {
		trackDiscountAdd("DiscountsItemDetail", discount, currentStatus)
	}

	fun trackDiscountMapperAdd(discount: BringDiscount, currentStatus: DiscountStatus) {
		trackDiscountAdd("DiscountMapper", discount, currentStatus)
	}

	fun trackOffersDiscountAdd(discount: BringDiscount, currentStatus: DiscountStatus) {
		trackDiscountAdd("OffersDiscount", discount, currentStatus)
	}

	/**
	 * A discount whose mapping item is already on the list is assigned to it ("Assign"),
	 * otherwise its item is added to the list ("Add").
	 */
	private fun trackDiscountAdd(context: String, discount: BringDiscount, currentStatus: DiscountStatus) {
		// For example, context "SearchDiscounts" with MAPPING_UNSELECTED gives trigger
		// "SearchDiscountsAssign". Any status other than the two listed gives
		// "SearchDiscountsAdd".
		when (currentStatus) {
			DiscountStatus.MAPPING_UNSELECTED,
			DiscountStatus.MAPPING_ALREADY_ASSIGNED_UNSELECTED -> trackDiscount("${context}Assign", discount)
			else -> trackDiscount("${context}Add", discount)
		}
	}
}
