/*
 * Models a sponsored product record together with its optional engagement popup and its tracking
 * URL lists, each keyed by language strings. Per-language lookups on the product fall back to
 * defaults the caller supplies. The engagement action resolves its texts once, against the device
 * default language. The trackers prefer an "android-" prefixed language key. Product equality and
 * hashing use only the identification, while the two nested types compare all of their maps.
 */
package ch.evtevex.bring.ad.sponsoredproduct.model

import androidx.annotation.Keep
import ch.evtevex.bring.utils.extensions.orDefault
import java.util.Locale
import org.apache.commons.lang3.builder.HashCodeBuilder

@Keep
data class BringSponsoredProduct(

	val identification: String,

	val campaign: String,

	val activeFrom: String? = null,

	val activeTo: String? = null,

	val validFrom: String? = null,

	val validTo: String? = null,

	val countries: Set<String>,

	val key: String,

	val section: String,

	val name: Map<String, String>,

	val specification: Map<String, String>,

	val icon: String,

	val adFlavour: Boolean = false,

	val adFlavourImage: String? = null,

	val position: Int = 0,

	val keywords: Map<String, Set<String>>,

	val keywordThreshold: Int = 0,

	val engagementAction: SponsoredProductEngagementAction? = null,

	val forcedEngagement: Boolean = false,

	val forcedEngagementRepeatedly: Boolean = false,

	val trackers: SponsoredProductTrackers?,
) {

	/**
	 * Looks up the name for the article language and passes the result, which is null when the key
	 * is absent, to orDefault with the caller's default.
	 */
	fun getLocalizedName(articleLanguage: String, defaultName: String): String {
		return name[articleLanguage].orDefault(defaultName)
	}

	fun getLocalizedSpec(articleLanguage: String, defaultSpec: String): String {
		return specification[articleLanguage].orDefault(defaultSpec)
	}

	/**
	 * Returns an empty set when the language has no keywords, so callers can iterate without a
	 * null check.
	 */
	fun getKeywordLocalized(articleLanguage: String): Set<String> {
		return keywords[articleLanguage] ?: emptySet()
	}

	// Falls back to the active period when no explicit validity period is set
	fun updateValidFromToDate(): BringSponsoredProduct {
		// Only null dates are replaced. The copy keeps the same identification, so it still equals
		// the original under equals below.
		return copy(
			validFrom = validFrom ?: activeFrom,
			validTo = validTo ?: activeTo,
		)
	}

	// Identity is based on the identification only
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		// Compares exact runtime classes. All fields except identification are ignored, so two
		// products with the same identification but different campaigns or dates are equal and
		// collapse into one in sets or map keys.
		if (other == null || BringSponsoredProduct::class.java != other.javaClass) {
			return false
		}
		val rhs = other as BringSponsoredProduct
		return identification == rhs.identification
	}

	/**
	 * Hashes only the identification, which keeps the hash consistent with equals.
	 */
	override fun hashCode(): Int {
		return HashCodeBuilder(17, 37).append(this.identification).toHashCode()
	}

	@Keep
	data class SponsoredProductEngagementAction(

		val engagementImage: String = "",

		val img: Map<String, String> = emptyMap(),

		val title: Map<String, String> = emptyMap(),

		val text: Map<String, String> = emptyMap(),

		val action: Map<String, String> = emptyMap(),

		val link: Map<String, String> = emptyMap(),
	) {

		/**
		 * These properties are computed once at construction, from the default locale at that
		 * moment. A later locale change does not update them, and they take no part in equals or
		 * hashCode.
		 */
		val localizedImg = getKeyWithFallbacks(
			img,
			Locale.getDefault().language, "de"
		)

		val localizedTitle = getKeyWithFallbacks(
			title,
			Locale.getDefault().language, "de"
		)

		val localizedText = getKeyWithFallbacks(
			text,
			Locale.getDefault().language, "de"
		)

		val localizedAction = getKeyWithFallbacks(
			action,
			Locale.getDefault().language, "de"
		)

		/**
		 * The link also tries "android" after "de". For example, with default language "fr" and
		 * the map {"android": a, "en": b}, the result is a.
		 */
		val localizedLink = getKeyWithFallbacks(
			link,
			Locale.getDefault().language, "de", "android"
		)

		// Looks up the key, then each fallback key in order, then "en"
		private fun getKeyWithFallbacks(
			map: Map<String, String>?,
			key: String,
			vararg fallbackKeys: String
		): String {
			if (map == null) {
				return ""
			}
			// containsKey is checked first, so a present key wins even when its value is null.
			// That case yields "" instead of going on to the fallbacks.
			if (map.containsKey(key)) {
				return map[key] ?: ""
			}
			for (fallbackKey in fallbackKeys) {
				if (map.containsKey(fallbackKey)) {
					return map[fallbackKey] ?: ""
				}
			}
			// Gives "" when neither the key, any fallback key nor "en" is present.
			return map["en"] ?: ""
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is SponsoredProductEngagementAction) {
				return false
			}
			return engagementImage == other.engagementImage && img == other.img && title == other.title && text == other.text && action == other.action && link == other.link
		}

		override fun hashCode(): Int {
			var result = engagementImage.hashCode()
			result = 31 * result + img.hashCode()
			result = 31 * result + title.hashCode()
			result = 31 * result + text.hashCode()
			result = 31 * result + action.hashCode()
			result = 31 * result + link.hashCode()
			return result
		}
	}

	/**
	 * Holds tracking URL lists per event type, each keyed by language. The maps are private and
	 * are read only through the getters.
	 */
	@Keep
	data class SponsoredProductTrackers(
		private val impression: Map<String, List<String>> = emptyMap(),
		private val order: Map<String, List<String>> = emptyMap(),
		private val engagement: Map<String, List<String>> = emptyMap(),
		private val linkout: Map<String, List<String>> = emptyMap(),
	) {

		/**
		 * Each getter resolves one event type for the article language and returns an empty list
		 * rather than null.
		 */
		fun getImpression(articleLanguage: String) = getLocalizedOrEmpty(impression, articleLanguage)
		fun getOrder(articleLanguage: String) = getLocalizedOrEmpty(order, articleLanguage)
		fun getEngagement(articleLanguage: String) = getLocalizedOrEmpty(engagement, articleLanguage)
		fun getLinkout(articleLanguage: String) = getLocalizedOrEmpty(linkout, articleLanguage)

		// Prefers the Android-specific entry ("android-<language>") over the plain language entry
		private fun getLocalizedOrEmpty(mapOfList: Map<String, List<String>>?, articleLanguage: String): List<String> {
			return if (mapOfList.isNullOrEmpty()) {
				emptyList()
			} else {

				// For articleLanguage "de", the key "android-de" is tried first and then "de".
				// There is no "en" fallback, so a language that matches neither key gives no
				// trackers.
				if (mapOfList.containsKey("android-$articleLanguage")) {
					mapOfList["android-$articleLanguage"] ?: emptyList()
				} else if (mapOfList.containsKey(articleLanguage)) {
					mapOfList[articleLanguage] ?: emptyList()
				} else {
					emptyList()
				}
			}
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) {
				return true
			}
			if (other !is SponsoredProductTrackers) {
				return false
			}
			return impression == other.impression && order == other.order && engagement == other.engagement && linkout == other.linkout
		}

		/**
		 * Combines the four map hashes with multiplier 31, covering the same fields that equals
		 * compares.
		 */
		override fun hashCode(): Int {
			var result = impression.hashCode()
			result = 31 * result + order.hashCode()
			result = 31 * result + engagement.hashCode()
			result = 31 * result + linkout.hashCode()
			return result
		}
	}
}
