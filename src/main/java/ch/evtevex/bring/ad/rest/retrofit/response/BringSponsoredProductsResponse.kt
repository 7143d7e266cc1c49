/*
 * Parses a sponsored-product ad payload, through Moshi-generated adapters, into nullable response
 * types, and turns one parsed entry at a time into a BringSponsoredProduct with
 * mapAdToModelSponsoredProduct. That method drops an entry lacking icon, identification, key or
 * section, and fills other absent fields with empty collections, false, zero or a default match
 * type. Private helpers convert the nested trackers, item-linking, flavour and engagement-action
 * types, and all of them are reached only through that one mapping call. A flavour's engagement
 * action falls back field by field to the ad's own engagement action.
 */
package ch.evtevex.bring.ad.rest.retrofit.response

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProduct
import ch.evtevex.bring.networking.BringR8Keeper

import com.squareup.moshi.JsonClass

/**
 * Because ads is a Set of data classes, two entries equal in every field are held only once.
 */
@JsonClass(generateAdapter = true)
data class BringSponsoredProductsResponse(

    val ads: Set<BringSponsoredProductResponse>

) : BringR8Keeper {

    /**
     * Every field is nullable so incomplete ads still parse, and completeness is checked only when
     * mapping. With Moshi codegen, a missing position or keywordThreshold key takes the declared
     * default 0, but an explicit JSON null for keywordThreshold stays null until mapping turns it
     * into 0.
     */
    @JsonClass(generateAdapter = true)
    data class BringSponsoredProductResponse(
        val identification: String?,

        val campaign: String?,

        val activeFrom: String?,

        val activeTo: String?,

        val countries: Set<String>?,

        val key: String?,

        val section: String?,

        val name: Map<String, String>?,

        val specification: Map<String, String>?,

        val icon: String?,

        val adFlavour: Boolean?,

        val adIndicator: Map<String, String>?,

        val adFlavourImage: String?,

        val position: Int = 0,

        val keywords: Map<String, Set<String>>?,

        val keywordThreshold: Int? = 0,

        val engagementAction: SponsoredProductEngagementActionResponse?,

        val forcedEngagement: Boolean?,

        val forcedEngagementRepeatedly: Boolean?,

        val trackers: SponsoredProductTrackersResponse?,

        val itemLinking: SponsoredProductItemLinking?,

        val keywordMatchType: String?,

        val productFlavours: SponsoredProductProductFlavours? = null,

        val complementaryItemLinking: SponsoredProductComplementaryLinking? = null
    ) : BringR8Keeper {

        /**
         * Checks the same four fields as the guard in mapAdToModelSponsoredProduct, so true here
         * means that guard will not return null.
         */
        fun hasMinimumRequiredFields(): Boolean = icon != null &&
                identification != null &&
                key != null &&
                section != null

        /**
         * Returns null for an incomplete ad; otherwise every nullable field gets a fallback value,
         * so the model never receives a null collection or flag.
         */
        fun mapAdToModelSponsoredProduct(): BringSponsoredProduct? {

            //data quality check:
            if (icon == null ||
                identification == null ||
                key == null ||
                section == null
            ) {
                //skip if not complete
                return null
            }

            // The guard above smart-casts identification, key, section and icon to non-null, so
            // they pass straight through. The ad-level engagement action is mapped with no
            // fallback, since it is itself the fallback for flavours.
            return BringSponsoredProduct(
                identification = identification,
                campaign = this.campaign ?: "",
                activeFrom = this.activeFrom,
                activeTo = this.activeTo,
                countries = this.countries ?: setOf(),
                key = key,
                section = section,
                name = this.name ?: mapOf(),
                specification = this.specification ?: mapOf(),
                packshotImg = icon,
                adFlavour = this.adFlavour ?: false,
                adIndicator = this.adIndicator ?: mapOf(),
                position = position,
                keywords = this.keywords ?: mapOf(),
                keywordThreshold = this.keywordThreshold ?: 0,
                engagementAction = mapEngagementAction(engagementAction, null),
                productFlavourConfig = mapFlavours(productFlavours),
                forcedEngagement = this.forcedEngagement ?: false,
                forcedEngagementRepeatedly = this.forcedEngagementRepeatedly ?: false,
                trackers = mapTrackers(trackers),
                keywordMatchType = mapKeywordMatchType(keywordMatchType),
                itemLinking = mapItemLinking(itemLinking),
                complementaryLinking = this.complementaryItemLinking?.itemIds ?: emptyList()
            )
        }

        /**
         * Matches the enum constant name exactly and case-sensitively. For example "contains" or
         * null finds nothing and yields CONTAINS.
         */
        private fun mapKeywordMatchType(keywordMatchType: String?): BringSponsoredProduct.KeywordMatchType {
            return BringSponsoredProduct.KeywordMatchType.values().find { it.name == keywordMatchType }
                ?: BringSponsoredProduct.KeywordMatchType.CONTAINS
        }

        private fun mapTrackers(trackers: SponsoredProductTrackersResponse?): BringSponsoredProduct.Trackers {

            // An absent tracker object gives a Trackers built with its no-argument constructor, so
            // this never returns null.
            if (trackers == null) {
                return BringSponsoredProduct.Trackers()
            }

            // The JSON field linkout is carried into the model's linkOut.
            return BringSponsoredProduct.Trackers(
                impression = trackers.impression ?: emptyMap(),
                order = trackers.order ?: emptyMap(),
                engagement = trackers.engagement ?: emptyMap(),
                linkOut = trackers.linkout ?: emptyMap(),
                removeFromList = trackers.removeFromList ?: emptyMap()
            )
        }

        private fun mapItemLinking(itemLinking: SponsoredProductItemLinking?): BringSponsoredProduct.ItemLinking? {

            // Unlike trackers, absent item linking stays null. A present object with missing
            // threshold or distance gets 0 for each.
            return itemLinking?.let {
                BringSponsoredProduct.ItemLinking(
                    it.itemIds ?: emptyList(),
                    it.threshold ?: 0,
                    it.distance ?: 0
                )
            }
        }

        private fun mapFlavours(productFlavours: SponsoredProductProductFlavours?): BringSponsoredProduct.ProductFlavourConfig? {

            if (productFlavours != null) {

                // A config is built only when at least one flavour exists; a title sent with a
                // null or empty flavour list is dropped and null is returned.
                if (!productFlavours.flavours.isNullOrEmpty()) {
                    return BringSponsoredProduct.ProductFlavourConfig(
                        flavourSelectionTitle = productFlavours.title ?: mapOf(),
                        flavourList = productFlavours.flavours?.map {
                            // Each flavour's missing images or specification become empty maps.
                            BringSponsoredProduct.ProductFlavourConfig.ProductFlavour(
                                packshotImg = it.packshotImg ?: mapOf(),
                                specification = it.specification ?: mapOf(),
                                engagementAction = mapEngagementAction(it.engagementAction, engagementAction),
                            )
                        } ?: listOf()
                    )
                }
            }
            return null
        }

        /**
         * Yields null only when response is null, even if a default is given. So a flavour with no
         * engagement action gets null, not the ad's action. Otherwise each field takes the
         * response value or, if that is null, the default's value. For example a flavour action
         * with only a title, against an ad action with a link, maps to that title plus the ad's
         * link.
         */
        private fun mapEngagementAction(response: SponsoredProductEngagementActionResponse?,
                                        defaultEngagementAction: SponsoredProductEngagementActionResponse?): BringSponsoredProduct.EngagementAction? {

            if (response == null) {
                return null
            }

            return BringSponsoredProduct.EngagementAction(
                adIndicator = response.adIndicator ?: defaultEngagementAction?.adIndicator,
                img = response.img ?: defaultEngagementAction?.img,
                title = response.title ?: defaultEngagementAction?.title,
                text = response.text ?: defaultEngagementAction?.text,
                action = response.action ?: defaultEngagementAction?.action,
                link = response.link ?: defaultEngagementAction?.link
            )
        }
    }

    /**
     * Both fields default to null when their keys are missing from the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class SponsoredProductProductFlavours(
        val flavours: List<SponsoredProductFlavour>? = null,

        val title: Map<String, String>? = null,

        ) : BringR8Keeper {

        @JsonClass(generateAdapter = true)
        data class SponsoredProductFlavour(
            val packshotImg: Map<String, String>?,

            val specification: Map<String, String>?,

            val engagementAction: SponsoredProductEngagementActionResponse?
        ) : BringR8Keeper
    }

    /**
     * Each map-valued field is read into the model by mapEngagementAction, one field at a time.
     */
    @JsonClass(generateAdapter = true)
    data class SponsoredProductEngagementActionResponse(
        val engagementImage: String?,

        val img: Map<String, String>?,

        val title: Map<String, String>?,

        val text: Map<String, String>?,

        val action: Map<String, String>?,

        val link: Map<String, String>?,

        val adIndicator: Map<String, String>?,
    ) : BringR8Keeper

    /**
     * Each category holds a map from string keys to string lists. mapTrackers copies each one, or
     * an empty map when it is absent.
     */
    @JsonClass(generateAdapter = true)
    data class SponsoredProductTrackersResponse(
        val impression: Map<String, List<String>>?,

        val order: Map<String, List<String>>?,

        val engagement: Map<String, List<String>>?,

        val linkout: Map<String, List<String>>?,

        val removeFromList: Map<String, List<String>>?
    ) : BringR8Keeper

    /**
     * mapItemLinking turns a missing itemIds into an empty list and a missing threshold or
     * distance into 0.
     */
    @JsonClass(generateAdapter = true)
    data class SponsoredProductItemLinking(
        val itemIds: List<String>?,

        val threshold: Int?,

        val distance: Int?,
    ) : BringR8Keeper

    /**
     * Only itemIds reaches the model, as complementaryLinking, and it becomes an empty list when
     * this object or its list is absent.
     */
    @JsonClass(generateAdapter = true)
    data class SponsoredProductComplementaryLinking(
        val itemIds: List<String>?,
    ) : BringR8Keeper
}
