/*
 * Models a sponsored product read from JSON through Moshi-generated adapters, with nested
 * configurations for its name, keywords, flavours, engagement actions and linked items. Identity
 * rests on identification alone, so two records with the same identification but different fields
 * are equal and share a hash. getEngagementAction chooses between a flavour's action and the
 * default one based on the caller's selected specifications. isValid combines the validity date
 * window with a non-blank name.
 */
package ch.evtevex.common.sponsoredproducts.models

import androidx.annotation.Keep
import ch.evtevex.bring.utils.isLocalDateActiveNow
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SponsoredProduct(
	val identification: String,
	val campaign: String,
	val validFrom: String,
	val validTo: String,
	val itemId: String,
	val sectionId: String,
	val nameConfig: NameConfig,
	val specification: String,
	val icon: String,
	val isAd: Boolean = false,
	val adIndicator: String? = null,
	val keywordConfig: KeywordConfig? = null,
	val defaultEngagementAction: EngagementAction? = null,
	val productFlavourConfig: ProductFlavourConfig? = null,
	val forcedEngagement: Boolean = false,
	val forcedEngagementRepeatedly: Boolean = false,
	val currency: String? = null,
	val revenue: Int? = null,
	val substitutionalItemLinking: SubstitutionalItemLinking? = null,
	val complementaryLinkingItemIds: List<String> = listOf(),
	val tracking: TrackingConfigurationResponse?
) {
	/**
	 * Only identification is compared, matching hashCode below; changing one without the other
	 * breaks hash-based sets and maps.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true

		if (other !is SponsoredProduct) return false

		return identification == other.identification
	}

	/**
	 * A flavour's action wins only when exactly one flavour matches and its action is non-empty.
	 * For example, selecting ["a", "b"] when two flavours match makes singleOrNull return null, so
	 * the default action is used.
	 */
	fun getEngagementAction(selectedSpecifications: List<String>): EngagementAction? {
		return productFlavourConfig?.flavours
			?.filter {
				selectedSpecifications.contains(it.specification)
			}
			?.singleOrNull()
			?.engagementAction
			?.takeIf { !it.isEmpty() }
			?: this.defaultEngagementAction
	}

	/**
	 * Looks only at the default action, not at flavour actions.
	 */
	fun hasForcedEngagementAction() = defaultEngagementAction != null && forcedEngagement

	override fun hashCode(): Int {
		return identification.hashCode()
	}

	/**
	 * Both the date window, checked by isLocalDateActiveNow, and a non-blank name are required.
	 */
	fun isValid() = (isLocalDateActiveNow(validFrom, validTo) &&
		nameConfig.name.isNotNullOrBlank())

	override fun toString(): String {
		// Prints itemId as key and sectionId as section, and leaves out fields such as icon, isAd
		// and tracking.
		return "identification='$identification', campaign='$campaign', validFrom=${validFrom}, validTo=${validTo}, key='$itemId', section='$sectionId', name=${nameConfig.name}, specification=${specification}, keywords=${keywordConfig.toString()}"
	}

	@Keep
	@JsonClass(generateAdapter = true)
	data class NameConfig(
		val name: String,
		val threshold: Int,
		val matchType: MatchType
	)

	@Keep
	@JsonClass(generateAdapter = true)
	data class KeywordConfig(
		val keywords: List<KeywordItem>?
	)

	@Keep
	@JsonClass(generateAdapter = true)
	data class KeywordItem(
		val keyword: String,
		val threshold: Int,
		val matchType: MatchType,
		val position: Int
	)

	@Keep
	@JsonClass(generateAdapter = false)
	enum class MatchType {
		CONTAINS,
		STARTS_WITH
	}

	@Keep
	@JsonClass(generateAdapter = true)
	data class EngagementAction(
		val imageUrl: String,
		val title: String,
		val text: String,
		val adIndicator: String? = null,
		val buttonText: String? = null,
		val linkoutUrl: String? = null
	) {
		/**
		 * adIndicator is not checked, so an action carrying only an adIndicator still counts as
		 * empty.
		 */
		fun isEmpty(): Boolean {
			return imageUrl.isEmpty() && title.isEmpty() && linkoutUrl.isNullOrEmpty() && buttonText.isNullOrEmpty() && text.isEmpty()
		}
	}

	@Keep
	@JsonClass(generateAdapter = true)
	data class ProductFlavourConfig(
		val title: String,
		val flavours: List<ProductFlavour>
	) {
		/**
		 * specification is what getEngagementAction matches against the caller's selected
		 * specifications.
		 */
		@Keep
		@JsonClass(generateAdapter = true)
		data class ProductFlavour(
			val packshotImg: String,
			val specification: String,
			val engagementAction: EngagementAction? = null,
			val tracking: TrackingConfigurationResponse?
		)
	}

	@Keep
	@JsonClass(generateAdapter = true)
	data class SubstitutionalItemLinking(
		val items: List<LinkedItem>
	)

	@Keep
	@JsonClass(generateAdapter = true)
	data class LinkedItem(
		val itemId: String,
		val threshold: Int,
		val distance: Int
	)
}
