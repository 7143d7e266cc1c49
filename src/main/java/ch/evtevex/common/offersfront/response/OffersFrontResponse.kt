/*
 * Models the JSON payload of an offers front screen as Moshi data classes: a response holding two
 * ordered lists of modules, each a subclass of an abstract Module base. Data subclasses get
 * generated adapters, while the object subclasses carry no fields. Slide modules nest a sealed
 * Hero hierarchy, and BrochureList heroes point to a shared Navigation class. @Keep stops code
 * shrinking from removing or renaming these classes.
 */
package ch.evtevex.common.offersfront.response

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

/**
 * mainViewModules defaults to an empty list, so with Moshi codegen a payload lacking that key
 * still decodes, while modules has no default and must be present.
 */
@Keep
@JsonClass(generateAdapter = true)
data class OffersFrontResponse(
    val modules: List<Module>,
    val mainViewModules: List<Module> = listOf(),
) {
    /**
     * An empty companion lets extension functions be declared on OffersFrontResponse.Companion.
     */
    companion object

    /**
     * Module is abstract rather than sealed, so a when over it cannot be exhaustive and needs an
     * else branch, and Moshi cannot instantiate it directly, so decoding List<Module> needs an
     * adapter registered for the base type.
     */
    @Keep
    abstract class Module {

        /**
         * positionAfterBrochure defaults to null when the key is absent.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class Slide(
            val slides: List<Hero>,
            val positionAfterBrochure: Int? = null,
            val tracking: TrackingConfigurationResponse?,
        ) : Module() {

            /**
             * Hero is sealed, so a when over Unknown, Generic, Brochure and BrochureList is
             * exhaustive without an else branch.
             */
            @Keep
            sealed class Hero {

                abstract val campaign: String?
                abstract val tracking: TrackingConfigurationResponse?
                abstract val title: String?
                abstract val attribution: String?

                @Keep
                object Unknown : Hero() {

                    // Unknown fixes every shared field to null.
                    override val campaign: String? = null
                    override val tracking: TrackingConfigurationResponse? = null
                    override val title: String? = null
                    override val attribution: String? = null
                }

                /**
                 * image and deeplink are non-null, so a payload missing either fails to decode.
                 */
                @Keep
                @JsonClass(generateAdapter = true)
                data class Generic(
                    override val attribution: String?,
                    override val title: String?,
                    val image: String,
                    val deeplink: String,
                    override val campaign: String?,
                    override val tracking: TrackingConfigurationResponse?,
                ) : Hero()

                /**
                 * Unlike Generic, image may be null, and a null brochureIds is distinct from an
                 * empty list.
                 */
                @Keep
                @JsonClass(generateAdapter = true)
                data class Brochure(
                    override val attribution: String?,
                    override val title: String?,
                    val image: String?,
                    val brochureIds: List<String>?,
                    override val campaign: String?,
                    override val tracking: TrackingConfigurationResponse?,
                ) : Hero()

                /**
                 * Both image and navigation are required here.
                 */
                @Keep
                @JsonClass(generateAdapter = true)
                data class BrochureList(
                    override val attribution: String?,
                    override val title: String?,
                    val image: String,
                    val navigation: Navigation,
                    override val campaign: String?,
                    override val tracking: TrackingConfigurationResponse?,
                ) : Hero()

                /**
                 * These constants have no link in code to the Hero subclasses above.
                 */
                @Keep
                enum class Type {
                    HERO_GENERIC,
                    HERO_BROCHURE,
                    HERO_BROCHURE_LIST,
                }
            }
        }

        @Keep
        @JsonClass(generateAdapter = true)
        data class OffersList(val name: String, val path: String) : Module()

        @Keep
        @JsonClass(generateAdapter = true)
        data class OffersGrid(
            val name: String,
            val path: String,
            val industriesPath: String?,
        ) : Module()

        /**
         * positionAfterBrochure is a required Int here, unlike the nullable one on Slide.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class SponsoredProducts(
            val name: String,
            val positionAfterBrochure: Int,
            val path: String?,
        ) : Module()

        @Keep
        @JsonClass(generateAdapter = true)
        data class PopularOffersList(val name: String) : Module()

        @Keep
        @JsonClass(generateAdapter = true)
        data class IndustriesOffers(val path: String?) : Module()

        /**
         * All three fields are nullable, so an empty JSON object decodes with every field null.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class LocationActivator(
            val title: String?,
            val text: String?,
            val maxNumberOfShows: Int?,
        ) : Module()

        @Keep
        @JsonClass(generateAdapter = true)
        data class CompanyFavourites(val name: String, val path: String) : Module()

        /**
         * Only brochuresPath has a default; path and tracking are nullable but carry none.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        data class CompanyFavouritesFilter(
            val name: String,
            val path: String?,
            val tracking: TrackingConfigurationResponse?,
            val brochuresPath: String? = null,
        ) : Module()

        @Keep
        @JsonClass(generateAdapter = true)
        data class CompanyFavouritesSelector(val name: String, val path: String) : Module()

        @Keep
        @JsonClass(generateAdapter = true)
        data class DiscountFavouriteProviders(val title: String) : Module()

        @Keep
        @JsonClass(generateAdapter = true)
        data class DiscountAvailableProviders(val title: String) : Module()

        /**
         * Unknown, Last, Error and InternetError are field-less singletons compared by identity
         * and have no generated adapter.
         */
        @Keep
        object Unknown : Module()

        @Keep
        object Last : Module()

        @Keep
        object Error : Module()

        @Keep
        object InternetError : Module()

        /**
         * Twelve constants, matching the count of data subclasses, though nothing here maps one to
         * the other.
         */
        @Keep
        enum class Type {
            OFFERS_LIST,
            POPULAR_OFFERS,
            INDUSTRIES_OFFERS,
            HERO_CONTENT,
            LOCATION_ACTIVATOR,
            COMPANY_FAVOURITES,
            COMPANY_FAVOURITES_SELECTOR,
            DISCOUNTS_FAVOURITE_PROVIDERS,
            DISCOUNTS_AVAILABLE_PROVIDERS,
            OFFERS_GRID,
            SPONSORED_PRODUCTS,
            COMPANY_FAVOURITES_FILTER,
        }
    }

    /**
     * path is required while title may be null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Navigation(val path: String, val title: String?)
}
