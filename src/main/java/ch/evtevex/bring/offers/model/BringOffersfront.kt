/*
 * Holds the immutable content model for an offers front: an ordered list of modules, tracking
 * configurations keyed by string, feature flags, and whether the last module has been loaded. Each
 * module is one case of the sealed ModuleContent hierarchy, and the Slide module nests its own
 * sealed HeroContent cases. Tracking data appears as lists of BringConfigurableTracking per key,
 * and tracker data as sets of strings per key. Every type is a data class or object, so changes go
 * through copy.
 */
package ch.evtevex.bring.offers.model

import ch.evtevex.bring.discounts.model.BringDiscountsMapping
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

data class BringOffersfront(
        val modules: List<ModuleContent>,
        val trackings: Map<String, List<BringConfigurableTracking>>,
        val features: Features,
        val lastModuleLoaded: Boolean
) {
    companion object {
        /**
         * Starting value with no modules or trackings, default features and lastModuleLoaded
         * false. Because these are data classes, another instance with the same values compares
         * equal to it.
         */
        val EMPTY = BringOffersfront(
                modules = emptyList(),
                trackings = emptyMap(),
                features = Features(),
                lastModuleLoaded = false
        )
    }

    /**
     * Each flag defaults to false, so Features() matches the value used in EMPTY.
     */
    data class Features(
            val unreadBadgeDisabled: Boolean = false,
            val newBadgeDisabled: Boolean = false,
            val favoriteOffersDisabled: Boolean = false,
    )

    /**
     * Being sealed, a when expression over ModuleContent that lists every case compiles without an
     * else branch. Adding a subclass makes such expressions fail to compile until the new case is
     * handled.
     */
    sealed class ModuleContent {
        data class LocationActivator(
                val title: String?,
                val text: String?
        ) : ModuleContent()

        data class Slide(
                val slides: List<HeroContent>
        ) : ModuleContent() {
            /**
             * The three cases carry different targets: Brochure holds brochureIds and an optional
             * brochure, BrochureList holds a required Navigation, and Generic holds a deeplink.
             * Only Brochure allows a null image.
             */
            sealed class HeroContent {
                data class Brochure(
                        val attribution: String?,
                        val title: String?,
                        val image: String?,
                        val brochureIds: List<String>,
                        val brochure: BringBrochure?,
                        val trackings: Map<String, List<BringConfigurableTracking>>,
                        val trackers: Map<String, Set<String>>,
                ) : HeroContent()

                data class BrochureList(
                        val attribution: String?,
                        val title: String?,
                        val image: String,
                        val navigation: Navigation,
                        val trackings: Map<String, List<BringConfigurableTracking>>,
                        val trackers: Map<String, Set<String>>,
                ) : HeroContent()

                data class Generic(
                        val attribution: String?,
                        val title: String?,
                        val image: String,
                        val deeplink: String,
                        val trackings: Map<String, List<BringConfigurableTracking>>,
                        val trackers: Map<String, Set<String>>,
                ) : HeroContent()
            }
        }

        data class BrochureList(
                val name: String,
                val brochureList: BringBrochureList,
                val trackings: Map<String, List<BringConfigurableTracking>>,
                val type: BrochureListType
        ) : ModuleContent() {
            enum class BrochureListType {
                POPULAR,
                FAVOURITES,
                PATH,
                INDUSTRIES
            }
        }

        data class Discounts(
                val navigation: Navigation?,
                val mapping: BringDiscountsMapping,
                val name: String,
                val trackings: Map<String, List<BringConfigurableTracking>>,
        ) : ModuleContent()

        data class CompanyFavouriteSelector(
                val name: String,
                val path: String,
                val companies: List<BringOffersCompany>,
                val trackings: Map<String, List<BringConfigurableTracking>>,
        ) : ModuleContent()

        data class SingleProducts(
                val name: String,
                val products: List<Product>,
                val trackings: Map<String, List<BringConfigurableTracking>>,
        ) : ModuleContent() {
            /**
             * id, itemId and title are required. Prices and discount are kept as nullable strings,
             * so no numeric formatting or arithmetic happens here.
             */
            data class Product(
                    val iconId: String?,
                    val id: String,
                    val itemId: String,
                    val imageUrl: String?,
                    val title: String,
                    val subtitle: String?,
                    val itemDetailImageUrl: String?,
                    val price: String?,
                    val oldPrice: String?,
                    val discount: String?,
                    val retailerName: String?,
                    val retailerIconUrl: String?,
                    val sectionId: String?,
                    val specification: String?,
                    val trackers: Map<String, Set<String>>,
            )
        }

        /**
         * As an object it has exactly one instance and carries no data.
         */
        object Unknown : ModuleContent()
    }

    /**
     * path is required and title optional. The BrochureList hero case always holds a Navigation,
     * while Discounts may hold null.
     */
    data class Navigation(
            val path: String,
            val title: String?,
            val trackings: Map<String, List<BringConfigurableTracking>>,
    )
}
