package ch.evtevex.bring.bringoffers.tracking

import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements

/**
 * Shared placeholder vocabulary for every offers tracking event. Only populate the
 * fields relevant to a given event; null values are stripped out by
 * [toTrackingReplacements] before the map reaches the dispatcher.
 */
data class BringOffersTrackingReplacement(
	val storeId: String? = null,
	val companyId: String? = null,
	val brochureId: String? = null,
	val url: String? = null,
	val pageNumber: Int? = null,
	val totalPages: Int? = null,
	val duration: Long? = null,
	val campaign: String? = null,
	val providerId: String? = null,
	val discountUuid: String? = null,
	val discountName: String? = null,
	val itemId: String? = null,
	val stepperValue: Int? = null,
	val addToListEnabled: Boolean? = null,
) {
	fun toTrackingReplacements(): TrackingPlaceholderReplacements {
		// For example, a duration of 1 ms gives 1, 1500 ms gives 2, and 0 stays 0.
		val replacements = mapOf(
			"storeId" to storeId,
			"companyId" to companyId,
			"brochureId" to brochureId,
			"url" to url,
			"pageNumber" to pageNumber,
			"totalPages" to totalPages,
			"duration" to duration?.let { Math.ceil(it / 1_000.0).toLong() }, // milliseconds to whole seconds, rounded up
			"campaign" to campaign,
			"providerId" to providerId,
			"discountUuid" to discountUuid,
			"discountName" to discountName,
			"itemId" to itemId,
			"stepperValue" to stepperValue,
			"addToListEnabled" to addToListEnabled,
		)

		// LinkedHashMap keeps the order in which the keys are listed above. Null fields are
		// dropped, so they add no key at all rather than a null value.
		val nonNullReplacements = LinkedHashMap<String, Any>()
		for ((key, value) in replacements) {
			if (value != null) {
				nonNullReplacements[key] = value
			}
		}

		return TrackingPlaceholderReplacements(nonNullReplacements)
	}
}
