/*
 * Describes the discounts front response as a provider id plus an ordered list of modules, each a
 * Module subtype parsed with Moshi. Callers turn each module into its BringDiscountsFront model by
 * calling mapModuleToModel, which copies the parsed fields and passes null for the model's extra
 * trailing argument where one exists. Last and Unknown are payload-free singletons mapped to model
 * singletons.
 */
package ch.evtevex.bring.discounts.rest.response

import androidx.annotation.Keep
import ch.evtevex.bring.discounts.model.BringDiscountsFront
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringDiscountsFrontResponse(
    val providerId: String,
    @Json(name = "modules") val modules: List<Module>,
) {
    /**
     * Empty companion so that extensions can be declared on BringDiscountsFrontResponse.Companion.
     */
    companion object

    @Keep
    sealed class Module {

        /**
         * Each subtype returns its own model counterpart, narrowing the return type where it can.
         */
        abstract fun mapModuleToModel(): BringDiscountsFront.BringDiscountModule

        @Keep
        @JsonClass(generateAdapter = true)
        class DiscountCategories : Module() {
            override fun mapModuleToModel(): BringDiscountsFront.BringDiscountModule.DiscountCategoriesModule {
                // No JSON fields exist here, so the model gets only a null argument.
                return BringDiscountsFront.BringDiscountModule.DiscountCategoriesModule(null)
            }
        }

        @Keep
        @JsonClass(generateAdapter = true)
        data class DiscountsList(
            val title: String?,
            val path: String?,
        ) : Module() {
            /**
             * Title and path pass through unchanged, null included; the third model argument
             * starts as null.
             */
            override fun mapModuleToModel(): BringDiscountsFront.BringDiscountModule.DiscountsListModule {
                return BringDiscountsFront.BringDiscountModule.DiscountsListModule(
                    title,
                    path,
                    null,
                )
            }
        }

        @Keep
        @JsonClass(generateAdapter = true)
        data class DiscountsPantryMapping(
            val title: String?,
            val limitNumberOfMappings: Int?,
            val limitNumberOfMappingsPerItem: Int?,
        ) : Module() {
            /**
             * Absent limits become 0, so limitNumberOfMappings = null yields a model limit of 0
             * while 5 stays 5.
             */
            override fun mapModuleToModel(): BringDiscountsFront.BringDiscountModule.DiscountPantryMappingModule {
                return BringDiscountsFront.BringDiscountModule.DiscountPantryMappingModule(
                    title,
                    limitNumberOfMappings ?: 0,
                    limitNumberOfMappingsPerItem ?: 0,
                    null
                )
            }
        }

        @Keep
        @JsonClass(generateAdapter = true)
        data class Mapping(
            val title: String?,
            val subtitle: String?,
        ) : Module() {
            /**
             * Copies title and subtitle as given and leaves the last model argument null.
             */
            override fun mapModuleToModel(): BringDiscountsFront.BringDiscountModule.MappingModule {
                return BringDiscountsFront.BringDiscountModule.MappingModule(
                    title,
                    subtitle,
                    null,
                )
            }
        }

        @Keep
        @JsonClass(generateAdapter = true)
        data class StoreFindActivator(
            val title: String?,
            val text: String?,
            val buttonText: String?,
            val imageUrl: String?,
        ) : Module() {
            /**
             * Named arguments keep each nullable string in its matching model slot.
             */
            override fun mapModuleToModel(): BringDiscountsFront.BringDiscountModule.StoreFinderActivator {
                return BringDiscountsFront.BringDiscountModule.StoreFinderActivator(
                    title = title,
                    text = text,
                    buttonText = buttonText,
                    imageUrl = imageUrl,
                )
            }
        }

        @Keep
        object Last : Module() {
            override fun mapModuleToModel(): BringDiscountsFront.BringDiscountModule.LastModule {
                return BringDiscountsFront.BringDiscountModule.LastModule
            }
        }

        @Keep
        object Unknown : Module() {
            /**
             * Declared with the base model type and returns the model's Unknown singleton, so
             * these modules still map to a value.
             */
            override fun mapModuleToModel(): BringDiscountsFront.BringDiscountModule {
                return BringDiscountsFront.BringDiscountModule.Unknown
            }
        }
    }
}
