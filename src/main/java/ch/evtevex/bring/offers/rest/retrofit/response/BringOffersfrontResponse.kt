/*
 * Models the JSON for an offers front screen as parsed by Moshi and turns each module into a
 * BringOffersfront.ModuleContent. Every Module subtype implements mapToModel, but Slide and
 * IndustriesOffers throw instead of mapping. Slide content is instead built from its heroes, whose
 * own mapToModel methods take the module-level trackings and, for Brochure heroes, a
 * BringBrochure. Hero trackings are merged with the module trackings, and their {campaign} and
 * {title} placeholders are filled in. Unknown and Last both map to ModuleContent.Unknown.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import ch.evtevex.bring.discounts.model.BringDiscountsMapping
import ch.evtevex.bring.networking.BringR8Keeper
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.model.BringBrochureList
import ch.evtevex.bring.offers.model.BringOffersfront
import ch.evtevex.bring.templates.common.model.BringCommonTemplate
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal
import kotlin.math.max

/**
 * Only offersTabModules, read from the "modules" key, has no default, so a payload without
 * "modules" fails to parse. The other properties fall back to their defaults when missing, and the
 * three feature flags stay null.
 */
@JsonClass(generateAdapter = true)
data class BringOffersfrontResponse(
    @Json(name = "modules") val offersTabModules: List<Module>,
    val mainViewModules: List<Module> = emptyList(),
    val trackings: Map<String, List<BringConfigurableTracking>> = emptyMap(),
    val brochureViewer: BrochureViewerConfig? = null,
    val featureUnreadBadgeDisabled: Boolean? = null,
    val featureNewBadgeDisabled: Boolean? = null,
    val featureFavoriteOffersDisabled: Boolean? = null
) : BringR8Keeper {

    /**
     * A sealed base class, so a when over the module types must cover every subtype, including the
     * two objects.
     */
    sealed class Module : BringR8Keeper {
        /**
         * Builds the domain content from this module's parsed fields alone; no other state is
         * read.
         */
        abstract fun mapToModel(): BringOffersfront.ModuleContent

        @JsonClass(generateAdapter = true)
        data class Slide(
            val slides: List<Hero>,
            val trackings: Map<String, List<BringConfigurableTracking>>?
        ) : Module() {
            /**
             * Calling this always throws. A Slide is mapped through each Hero's mapToModel,
             * passing this module's trackings.
             */
            override fun mapToModel(): BringOffersfront.ModuleContent.Slide {
                throw RuntimeException("Do not map")
            }

            /**
             * Holds the fields that every hero type shares. The campaign, title and trackings
             * fields feed getTrackingsWithPartialReplacements.
             */
            sealed class Hero : BringR8Keeper {
                /**
                 * Replaces {campaign} in tracking strings after going through orDefaultIfBlank
                 * with "na".
                 */
                abstract val campaign: String?
                abstract val trackings: Map<String, List<BringConfigurableTracking>>?
                abstract val title: String?
                abstract val attribution: String?
                abstract val trackers: Map<String, Set<String>>?

                object Unknown : Hero() {
                    // Every field is null and there is no mapToModel. Merging on this object
                    // returns only the module trackings, with placeholders resolved from the
                    // fallbacks.
                    override val attribution: String? = null
                    override val campaign: String? = null
                    override val title: String? = null
                    override val trackers: Map<String, Set<String>>? = null
                    override val trackings: Map<String, List<BringConfigurableTracking>>? = null
                }

                /**
                 * image and deeplink are non-null with no default, so Moshi's generated adapter
                 * rejects a Generic hero that lacks either one.
                 */
                @JsonClass(generateAdapter = true)
                data class Generic(
                    override val attribution: String?,
                    override val title: String?,
                    val image: String,
                    val deeplink: String,
                    override val campaign: String?,
                    override val trackings: Map<String, List<BringConfigurableTracking>>?,
                    override val trackers: Map<String, Set<String>>?
                ) : Hero() {
                    /**
                     * Trackings are merged and their placeholders resolved; missing trackers
                     * become an empty map.
                     */
                    fun mapToModel(
                        moduleTrackings: Map<String, List<BringConfigurableTracking>>?
                    ) = BringOffersfront.ModuleContent.Slide.HeroContent.Generic(
                        attribution = attribution,
                        title = title,
                        image = image,
                        deeplink = deeplink,
                        trackings = getTrackingsWithPartialReplacements(
                            moduleTrackings = moduleTrackings
                        ),
                        trackers = trackers ?: emptyMap()
                    )
                }

                /**
                 * Unlike Generic, image may be null here, and brochureIds may be missing.
                 */
                @JsonClass(generateAdapter = true)
                data class Brochure(
                    override val attribution: String?,
                    override val title: String?,
                    val image: String?,
                    val brochureIds: List<String>?,
                    override val campaign: String?,
                    override val trackings: Map<String, List<BringConfigurableTracking>>?,
                    override val trackers: Map<String, Set<String>>?
                ) : Hero() {
                    /**
                     * The caller supplies the resolved brochure. Its title, rather than the hero
                     * title, is what fills {title}, though only after orDefaultIfBlank falls back
                     * to the hero title.
                     */
                    fun mapToModel(
                        brochure: BringBrochure,
                        moduleTrackings: Map<String, List<BringConfigurableTracking>>?
                    ) = BringOffersfront.ModuleContent.Slide.HeroContent.Brochure(
                        attribution = attribution,
                        title = title,
                        image = image,
                        brochureIds = brochureIds ?: emptyList(),
                        brochure = brochure,
                        trackings = getTrackingsWithPartialReplacements(
                            moduleTrackings = moduleTrackings,
                            overrideTitle = brochure.title
                        ),
                        trackers = trackers ?: emptyMap()
                    )
                }

                /**
                 * navigation is required, so a BrochureList hero without it fails to parse.
                 */
                @JsonClass(generateAdapter = true)
                data class BrochureList(
                    override val attribution: String?,
                    override val title: String?,
                    val image: String,
                    val navigation: Navigation,
                    override val campaign: String?,
                    override val trackings: Map<String, List<BringConfigurableTracking>>?,
                    override val trackers: Map<String, Set<String>>?
                ) : Hero() {
                    /**
                     * Navigation is copied field by field. Its trackings pass through unchanged
                     * and get no placeholder replacement.
                     */
                    fun mapToModel(
                        moduleTrackings: Map<String, List<BringConfigurableTracking>>?
                    ) = BringOffersfront.ModuleContent.Slide.HeroContent.BrochureList(
                        attribution = attribution,
                        title = title,
                        image = image,
                        navigation = BringOffersfront.Navigation(
                            path = navigation.path,
                            title = navigation.title,
                            trackings = navigation.trackings
                        ),
                        trackings = getTrackingsWithPartialReplacements(
                            moduleTrackings = moduleTrackings
                        ),
                        trackers = trackers ?: emptyMap()
                    )
                }

                /**
                 * When moduleTrackings is null the result is empty, even if this hero has
                 * trackings of its own. Example: module {"view":[A]} and hero
                 * {"view":[B],"click":[C]} give {"view":[A',B'],"click":[C']}, where each entry is
                 * rebuilt with its placeholders replaced.
                 */
                fun getTrackingsWithPartialReplacements(
                    moduleTrackings: Map<String, List<BringConfigurableTracking>>?,
                    overrideTitle: String? = null
                ): Map<String, List<BringConfigurableTracking>> {
                    // Module trackings come first under each shared key, following merge at the
                    // end of the file.
                    return (moduleTrackings?.merge(trackings) ?: emptyMap()).mapValues {
                        it.value.map {
                            // A new tracking is built from only category, action, label and value.
                            // Each of the four goes through the same replacement.
                            BringConfigurableTracking(
                                category = it.category.applyPartialReplacements(overrideTitle),
                                action = it.action.applyPartialReplacements(overrideTitle),
                                label = it.label.applyPartialReplacements(overrideTitle),
                                value = it.value.applyPartialReplacements(overrideTitle)
                            )
                        }
                    }
                }

                /**
                 * A null string stays null. Otherwise {campaign} is replaced first and {title}
                 * second, so a campaign value containing "{title}" is itself replaced in the
                 * second step.
                 */
                private fun String?.applyPartialReplacements(overrideTitle: String?): String? {
                    // Example: campaign "spring" and title "Deals" turn "hero_{campaign}_{title}"
                    // into "hero_spring_Deals".
                    return this?.replace("{campaign}", campaign.orDefaultIfBlank("na"))
                        ?.replace("{title}", overrideTitle.orDefaultIfBlank(title ?: ""))
                }
            }
        }

        /**
         * trackings defaults to empty, so a payload with only "name" is accepted.
         */
        @JsonClass(generateAdapter = true)
        data class PopularOffers(
            val name: String,
            val trackings: Map<String, List<BringConfigurableTracking>> = emptyMap()
        ) : Module() {
            /**
             * This uses the same -1 list id as CompanyFavourites. The two lists are told apart only
             * by isPopularCategory and the list type.
             */
            override fun mapToModel() = BringOffersfront.ModuleContent.BrochureList(
                name = name,
                brochureList = BringBrochureList(
                    id = -1,
                    title = name,
                    isPopularCategory = true
                ),
                trackings = trackings,
                type = BringOffersfront.ModuleContent.BrochureList.BrochureListType.POPULAR
            )
        }

        /**
         * Maps to a PATH-type brochure list identified by its path.
         */
        @JsonClass(generateAdapter = true)
        data class OffersList(
            val name: String,
            val path: String,
            val trackings: Map<String, List<BringConfigurableTracking>> = emptyMap()
        ) : Module() {
            /**
             * The id is the path's 32-bit String.hashCode widened to Long. Equal paths always give
             * equal ids, but different paths can share one.
             */
            override fun mapToModel() = BringOffersfront.ModuleContent.BrochureList(
                name = name,
                brochureList = BringBrochureList(
                    id = path.hashCode().toLong(),
                    title = name
                ),
                trackings = trackings,
                type = BringOffersfront.ModuleContent.BrochureList.BrochureListType.PATH
            )
        }

        /**
         * trackings has no default here, so the key must be present in the JSON.
         */
        @JsonClass(generateAdapter = true)
        data class CompanyFavouritesSelector(
            val name: String,
            val path: String,
            val trackings: Map<String, List<BringConfigurableTracking>>
        ) : Module() {
            /**
             * The company list starts empty; this method adds none.
             */
            override fun mapToModel() = BringOffersfront.ModuleContent.CompanyFavouriteSelector(
                name = name,
                path = path,
                companies = emptyList(),
                trackings = trackings
            )
        }

        /**
         * trackings is required, as in CompanyFavouritesSelector.
         */
        @JsonClass(generateAdapter = true)
        data class CompanyFavourites(
            val name: String,
            val trackings: Map<String, List<BringConfigurableTracking>>
        ) : Module() {
            /**
             * This uses the same -1 list id as PopularOffers. It is distinguished by the FAVOURITES
             * list type.
             */
            override fun mapToModel() = BringOffersfront.ModuleContent.BrochureList(
                name = name,
                brochureList = BringBrochureList(
                    id = -1,
                    title = name
                ),
                trackings = trackings,
                type = BringOffersfront.ModuleContent.BrochureList.BrochureListType.FAVOURITES
            )
        }

        /**
         * Both texts are optional and pass through unchanged, null included.
         */
        @JsonClass(generateAdapter = true)
        data class LocationActivator(
            val title: String?,
            val text: String?
        ) : Module() {
            /**
             * A plain field copy with no defaults applied.
             */
            override fun mapToModel() =
                BringOffersfront.ModuleContent.LocationActivator(title = title, text = text)
        }

        /**
         * path is parsed but never read in this file, since mapping throws.
         */
        @JsonClass(generateAdapter = true)
        data class IndustriesOffers(
            val path: String?,
            val trackings: Map<String, List<BringConfigurableTracking>> = emptyMap()
        ) : Module() {
            /**
             * Calling this always throws, as with Slide.
             */
            override fun mapToModel(): BringOffersfront.ModuleContent = throw RuntimeException("Do not map")
        }

        /**
         * Every field is optional, so an empty JSON object parses.
         */
        @JsonClass(generateAdapter = true)
        data class Discount(
            val navigation: Navigation? = null,
            val path: String? = null,
            val title: String? = null,
            val trackings: Map<String, List<BringConfigurableTracking>>? = null
        ) : Module() {
            /**
             * mapping is a fixed BringDiscountsMapping, and a missing title yields an empty name.
             */
            override fun mapToModel() = BringOffersfront.ModuleContent.Discounts(
                navigation = navigation?.let {
                    // The nested navigation is copied only when present; otherwise it stays null.
                    BringOffersfront.Navigation(
                        path = it.path,
                        title = it.title,
                        trackings = it.trackings
                    )
                },
                mapping = BringDiscountsMapping(providerId = ""),
                name = title ?: "",
                trackings = trackings
                    ?.mapKeys {
                        // Renames the "click" key to "DiscountsAdd". If the JSON holds both keys,
                        // mapKeys keeps whichever entry comes later in iteration order.
                        if (it.key == "click") {
                            "DiscountsAdd"
                        } else it.key
                    }
                    ?: emptyMap()
            )
        }

        /**
         * The products list is required but may be empty. Invalid entries are filtered when
         * mapping.
         */
        @JsonClass(generateAdapter = true)
        data class SingleProducts(
            val name: String,
            val products: List<Product>,
            val trackings: Map<String, List<BringConfigurableTracking>>
        ) : Module() {
            /**
             * Every field is nullable so one malformed product does not fail the whole module;
             * mapToModel drops products missing id, title or itemId.
             */
            @JsonClass(generateAdapter = true)
            data class Product(
                val iconId: String?,
                val id: String?,
                val itemId: String?,
                val imageUrl: String?,
                val title: String?,
                val subtitle: String?,
                val itemDetailImageUrl: String?,
                val price: Double?,
                val oldPrice: Double?,
                val discount: String?,
                val retailer: Retailer?,
                val sectionId: String?,
                val specification: String?,
                val trackers: Map<String, Set<String>>?
            ) : BringR8Keeper

            /**
             * Both fields are required, so a retailer without iconUrl or name fails parsing.
             */
            @JsonClass(generateAdapter = true)
            data class Retailer(
                val iconUrl: String,
                val name: String
            ) : BringR8Keeper

            /**
             * After the null check, id, title and itemId are smart-cast to non-null for the model
             * constructor.
             */
            override fun mapToModel() = BringOffersfront.ModuleContent.SingleProducts(
                name = name,
                products = products.mapNotNull { product ->
                    if (product.id == null || product.title == null || product.itemId == null) return@mapNotNull null
                    // Example: a price of 1299.0 moves two places left to 12.99 and formats as
                    // "12.99". max(0, 2) is always 2. String.format uses the default locale, so
                    // the decimal separator can be a comma.
                    BringOffersfront.ModuleContent.SingleProducts.Product(
                        iconId = product.iconId,
                        id = product.id,
                        itemId = product.itemId,
                        imageUrl = product.imageUrl,
                        title = product.title,
                        subtitle = product.subtitle,
                        itemDetailImageUrl = product.itemDetailImageUrl,
                        // prices are delivered in cents
                        price = product.price?.let {
                            "%.2f".format(
                                BigDecimal.valueOf(it).movePointLeft(max(0, 2)).toDouble()
                            )
                        },
                        oldPrice = product.oldPrice?.let {
                            "%.2f".format(
                                BigDecimal.valueOf(it).movePointLeft(max(0, 2)).toDouble()
                            )
                        },
                        discount = product.discount,
                        retailerName = product.retailer?.name,
                        retailerIconUrl = product.retailer?.iconUrl,
                        sectionId = product.sectionId,
                        specification = product.specification,
                        trackers = product.trackers ?: emptyMap()
                    )
                },
                trackings = trackings
            )
        }

        /**
         * A singleton with no fields that maps to the model's Unknown content.
         */
        object Unknown : Module() {
            override fun mapToModel() = BringOffersfront.ModuleContent.Unknown
        }

        /**
         * Maps exactly like Unknown, with no distinct content of its own.
         */
        object Last : Module() {
            override fun mapToModel() = BringOffersfront.ModuleContent.Unknown
        }
    }

    /**
     * trackings is required. events defaults to empty when absent, but an explicit null stays
     * null.
     */
    @JsonClass(generateAdapter = true)
    data class BrochureViewerConfig(
        val autoOpenBrochures: List<AutoOpenBrochure>?,
        val fallbackOffersPath: String?,
        val trackings: Map<String, List<BringConfigurableTracking>>,
        val events: Map<String, Event>? = emptyMap()
    ) : BringR8Keeper {
        /**
         * revenue is kept as a string; nothing here parses it as a number.
         */
        @JsonClass(generateAdapter = true)
        data class Event(
            val type: String,
            val revenue: String,
            val currency: String
        ) : BringR8Keeper

        /**
         * Wraps a single id, matching a JSON array of objects that each carry brochureId.
         */
        @JsonClass(generateAdapter = true)
        data class AutoOpenBrochure(
            val brochureId: String
        ) : BringR8Keeper
    }

    /**
     * Shared by BrochureList heroes and Discount modules, which copy it into
     * BringOffersfront.Navigation.
     */
    @JsonClass(generateAdapter = true)
    data class Navigation(
        val path: String,
        val title: String?,
        val trackings: Map<String, List<BringConfigurableTracking>> = emptyMap()
    ) : BringR8Keeper

    /**
     * Empty; it only provides a BringOffersfrontResponse.Companion receiver for extension
     * functions.
     */
    companion object
}

/**
 * Both maps' keys; under a key found in both, this map's trackings come before the other's.
 */
private fun <K, V> Map<K, List<V>>.merge(other: Map<K, List<V>>?): Map<K, List<V>> =
    if (other == null) this else (keys + other.keys).associateWith { this[it].orEmpty() + other[it].orEmpty() }
