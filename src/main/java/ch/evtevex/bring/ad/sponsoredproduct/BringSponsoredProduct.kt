/*
 * Holds one sponsored product ad entry with its campaign window, allowed article languages,
 * localized texts, keyword settings and nested tracker, linking, engagement and flavour configs. A
 * product equals another only by identification, so two entries with the same identification but
 * different campaign data count as equal and collapse in sets or map keys. Localized name and spec
 * come from fromNullableMapOrDefault with the caller's default used on null.
 * isValidSponsoredProduct joins the date window, the language set and a name check. The nested
 * classes compare by all their constructor fields, and EngagementAction resolves its localized
 * strings once when it is built.
 */
package ch.evtevex.bring.ad.sponsoredproduct

import ch.evtevex.bring.utils.isLocalDateActiveNow
import ch.evtevex.bring.utils.fromNullableMapOrDefault
import ch.evtevex.bring.utils.toLocale

import java.util.Locale

import org.apache.commons.lang3.builder.HashCodeBuilder

class BringSponsoredProduct(
    /**
     * The identification of the sponsored product.
     */
    val identification: String,

    /**
     * The campaign, in which the current sponsored product is booked.
     */
    val campaign: String,

    /**
     * The sponsor's campaign start date.
     */
    val validFrom: String?,

    /**
     * The sponsor's campaign end date.
     */
    val validTo: String?,

    /**
     * The article languages this sponsored product is valid for.
     */
    val restrictedToArticleLanguages: Set<String>,

    /**
     * The key of the sponsored product's item.
     */
    val itemId: String,

    /**
     * The section where the sponsored product is to be offered.
     */
    val sectionId: String,

    /**
     * The language dependent item name buddy will render instead.
     */
    val name: Map<String, String>,

    /**
     * A short item specification which supports comparing the item with items already on the list.
     */
    val specification: Map<String, String>,

    /**
     * The relative path to the packshot image.
     */
    val icon: String,

    /**
     * Indicates that this sponsored product is an ad.
     */
    val isAd: Boolean,

    /**
     * Text-string shown for items, which are not real articles, but
     * paid advertising.
     */
    val adIndicator: Map<String, String>,

    /**
     * A rating for ordering the sponsored products.
     */
    val position: Int,

    /**
     * A dictionary of keywords.
     */
    val keywords: Map<String, Set<String>>,

    /**
     * The minimum relevance for queries to match.
     */
    val keywordThreshold: Int,

    val defaultEngagementAction: EngagementAction?,

    /**
     * An optional Item displayed with different flavour eg. coca cola / diet coke.
     */
    val productFlavourConfig: ProductFlavourConfig?,

    /**
     * Description defined in the engagement action is presented immediately after the user added the item to the list.
     */
    val forcedEngagement: Boolean,

    /**
     * Description defined in the engagement action is presented immediately after the user added another item to the list.
     */
    val forcedEngagementRepeatedly: Boolean,

    val trackers: Trackers?,

    val keywordMatchType: KeywordMatchType?,

    /**
     * How to link items
     */
    val itemLinking: ItemLinking?,

    /**
     * An optional list with key-values of an item that might be complementary to the current item
     */
    val complementaryLinkingItemIds: List<String>,
) {

    /**
     * Only identification is compared, which matches hashCode, so equality and hashing stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact runtime class is compared rather than using an is-check, so an instance of a
        // subclass is never equal to a BringSponsoredProduct.
        if (other == null || other.javaClass != BringSponsoredProduct::class.java) {
            return false
        }
        val that = other as BringSponsoredProduct
        return identification == that.identification
    }

    /**
     * The name map is looked up with the Locale; if that lookup gives null, defaultName is
     * returned, so the result is never null.
     */
    internal fun getLocalizedName(articleLanguage: Locale, defaultName: String): String =
        name.fromNullableMapOrDefault(articleLanguage) ?: defaultName

    internal fun getLocalizedSpec(articleLanguage: Locale, defaultSpec: String): String =
        specification.fromNullableMapOrDefault(articleLanguage) ?: defaultSpec

    /**
     * The hash uses identification alone, so products that are equal by equals always get the same
     * hash; 17 and 37 are the builder's odd seed and multiplier.
     */
    override fun hashCode(): Int =
        HashCodeBuilder(17, 37).append(this.identification).toHashCode()

    /**
     * All three checks must pass. The language is matched as an exact string against the set, so
     * "de" does not match a set holding only "de-CH". The name must have that exact key or the
     * literal key "default". For example, with articleLanguage "fr", set {"fr"} and name
     * {"default": "Milk"}, the product is valid while the date window is active.
     */
    internal fun isValidSponsoredProduct(articleLanguage: String) =
        isLocalDateActiveNow(validFrom, validTo) &&
            restrictedToArticleLanguages.contains(articleLanguage) &&
            (name.containsKey(articleLanguage) || name.containsKey("default"))

    /**
     * Prints restrictedToArticleLanguages under the label countries, itemId as key and sectionId
     * as section. Fields such as icon, isAd and itemLinking are left out.
     */
    override fun toString(): String =
        "identification='$identification', " +
            "campaign='$campaign', " +
            "validFrom=$validFrom, " +
            "validTo=$validTo, " +
            "countries=$restrictedToArticleLanguages, " +
            "key='$itemId', " +
            "section='$sectionId', " +
            "name=$name, " +
            "specification=$specification, " +
            "position=$position, " +
            "keywords=$keywords, " +
            "trackers=$trackers"

    /**
     * Each map is keyed by language and lists the tracker strings for one event type, and every
     * map defaults to empty. Of the five maps, only order, impression and removeFromList have
     * accessors here.
     */
    class Trackers(
        val impression: Map<String, List<String>> = emptyMap(),
        val order: Map<String, List<String>> = emptyMap(),
        val engagement: Map<String, List<String>> = emptyMap(),
        val linkout: Map<String, List<String>> = emptyMap(),
        val removeFromList: Map<String, List<String>> = emptyMap(),
    ) {

        /**
         * Adding an item to the list reports through the order map, not through a map of its own.
         */
        fun addToListTrackers(articleLanguage: String): List<String> = order.getLocalizedOrEmpty(articleLanguage)

        /**
         * The language string is turned into a Locale for the main lookup. The block given as
         * fallback reads the platform-prefixed key, for example "android-de" for "de". When both
         * miss, the result is an empty list, never null.
         */
        fun Map<String, List<String>>.getLocalizedOrEmpty(articleLanguage: String): List<String> =
            fromNullableMapOrDefault(articleLanguage.toLocale()) {
                // Falls back to the platform-prefixed key
                get("android-$articleLanguage")
            } ?: emptyList()

        fun impressionTrackers(articleLanguage: String): List<String> = impression.getLocalizedOrEmpty(articleLanguage)

        fun removeFromListTrackers(articleLanguage: String): List<String> = removeFromList.getLocalizedOrEmpty(articleLanguage)

        /**
         * All five tracker maps take part, matching the fields combined in hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Trackers) return false

            if (impression != other.impression) return false
            if (order != other.order) return false
            if (engagement != other.engagement) return false
            if (linkout != other.linkout) return false
            if (removeFromList != other.removeFromList) return false

            return true
        }

        /**
         * The maps are folded in the same order as equals compares them, each step multiplying by
         * 31.
         */
        override fun hashCode(): Int {
            var result = impression.hashCode()
            result = 31 * result + order.hashCode()
            result = 31 * result + engagement.hashCode()
            result = 31 * result + linkout.hashCode()
            result = 31 * result + removeFromList.hashCode()
            return result
        }

        override fun toString(): String = "Trackers(" +
            "impression=$impression, " +
            "order=$order, " +
            "engagement=$engagement, " +
            "linkout=$linkout, " +
            "removeFromList=$removeFromList)"
    }

    enum class KeywordMatchType {
        CONTAINS,
        STARTS_WITH,
    }

    /**
     * Groups the linked item ids with two integer settings. Equality and hashing cover all three
     * fields, and itemIds order matters because List equality is ordered.
     */
    class ItemLinking(
        val itemIds: List<String>,
        val threshold: Int,
        val distance: Int,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ItemLinking) return false

            if (itemIds != other.itemIds) return false
            if (threshold != other.threshold) return false

            return distance == other.distance
        }

        override fun hashCode(): Int {
            var result = itemIds.hashCode()
            result = 31 * result + threshold
            result = 31 * result + distance
            return result
        }

        override fun toString(): String = "ItemLinking(" +
            "itemIds=$itemIds, " +
            "threshold=$threshold, " +
            "distance=$distance)"
    }

    /**
     * Every localized value below is computed once, during construction, using the JVM default
     * Locale at that moment. A later change of the default locale does not update them.
     */
    class EngagementAction(
        val adIndicator: Map<String, String> = emptyMap(),
        val img: Map<String, String> = emptyMap(),
        val title: Map<String, String> = emptyMap(),
        val text: Map<String, String> = emptyMap(),
        val action: Map<String, String> = emptyMap(),
        val link: Map<String, String> = emptyMap(),
    ) {
        val localizedImg: String? = getKeyWithFallbacks(img)
        val localizedTitle: String? = getKeyWithFallbacks(title)
        val localizedText: String? = getKeyWithFallbacks(text)
        val localizedAction: String? = getKeyWithFallbacks(action)
        /**
         * If the locale lookup gives nothing, the "android" entry is tried first, then the value
         * of the first key in the map's iteration order. An empty map yields null.
         */
        val localizedLink: String? = link.fromNullableMapOrDefault(Locale.getDefault()) {
            link["android"] ?: link.keys.firstOrNull()?.let(link::get)
        }
        val localizedAdIndicator: String? = getKeyWithFallbacks(adIndicator)

        companion object {
            // Does the locale lookup on a possibly null map. The fallback uses the fallbackKeys
            // entry when given, otherwise the value of the first key in iteration order. Every
            // caller in this class omits fallbackKeys, so the first key is what they fall back to.
            internal fun getKeyWithFallbacks(map: Map<String, String>?, fallbackKeys: String? = null): String? =
                map.fromNullableMapOrDefault(Locale.getDefault()) {
                    // The ?: also covers a fallbackKeys value that is given but absent from the
                    // map, sending that case to the first-key value as well.
                    fallbackKeys?.let { map?.get(it) } ?: map?.keys?.firstOrNull()?.let { map?.get(it) }
                }
        }

        /**
         * Only the six source maps are compared. The localized fields are left out because they
         * are derived from these maps and the default locale.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EngagementAction) return false

            if (adIndicator != other.adIndicator) return false
            if (img != other.img) return false
            if (title != other.title) return false
            if (text != other.text) return false
            if (action != other.action) return false
            if (link != other.link) return false

            return true
        }

        override fun hashCode(): Int {
            var result = adIndicator.hashCode()
            result = 31 * result + img.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + action.hashCode()
            result = 31 * result + link.hashCode()
            return result
        }

        override fun toString(): String = "EngagementAction(" +
            "adIndicator=$adIndicator, " +
            "img=$img, " +
            "title=$title, " +
            "text=$text, " +
            "action=$action, " +
            "link=$link)"
    }

    /**
     * Pairs a localized title with the list of flavour variants. The list is compared in order, so
     * the same flavours in another order are not equal.
     */
    class ProductFlavourConfig(
        val title: Map<String, String>,
        val flavour: List<ProductFlavour>,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductFlavourConfig) return false

            if (title != other.title) return false
            if (flavour != other.flavour) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + flavour.hashCode()
            return result
        }

        override fun toString(): String = "ProductFlavourConfig(" +
            "title=$title, " +
            "flavour=$flavour)"

        class ProductFlavour(
            val packshotImg: Map<String, String>,
            val specification: Map<String, String>,
            val engagementAction: EngagementAction?,
        ) {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProductFlavour) return false

                if (packshotImg != other.packshotImg) return false
                if (specification != other.specification) return false
                if (engagementAction != other.engagementAction) return false

                return true
            }

            /**
             * A null engagementAction adds 0, so two flavours both without an action hash alike.
             */
            override fun hashCode(): Int {
                var result = packshotImg.hashCode()
                result = 31 * result + specification.hashCode()
                result = 31 * result + (engagementAction?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String = "ProductFlavour(" +
                "packshotImg=$packshotImg, " +
                "specification=$specification, " +
                "engagementAction=$engagementAction)"
        }
    }
}
