/*
 * Describes, as Moshi-generated JSON models, which module types the search front shows in its
 * search and browse contexts, each module known only by its type string. Missing keys fall back to
 * empty lists or empty sections, but an explicit JSON null stays null.
 */
package ch.evtevex.bring.search.front.rest.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringSearchfrontResponse(
   val search: Search? = Search(),
   val browse: Browse? = Browse()
) {
   @Keep
   @JsonClass(generateAdapter = true)
   data class Search(
      val itemContextModules: List<Module>? = emptyList(),
      val emptyStateModules: List<Module>? = emptyList()
   )

   @Keep
   @JsonClass(generateAdapter = true)
   data class Browse(
      val planningContextModules: List<Module>? = emptyList(),
      val shoppingContextModules: List<Module>? = emptyList()
   )

   @Keep
   @JsonClass(generateAdapter = true)
   data class Module(
      val type: String
   )

   companion object {
      /**
       * Fallback with five item-context modules and one empty-state module, while browse keeps its
       * empty default lists.
       */
      @JvmField
      val DEFAULT: BringSearchfrontResponse = BringSearchfrontResponse(
         search = Search(
            itemContextModules = listOf(
               Module(type = "PRODUCT_RECOMMENDATIONS"),
               Module(type = "PRODUCT_FLAVOURS"),
               Module(type = "SPECIFICATIONS"),
               Module(type = "ENGAGEMENT_ACTION"),
               Module(type = "DISCOUNTS")
            ),
            emptyStateModules = listOf(
               Module(type = "PANTRY_PREDICTIONS")
            )
         )
      )
   }
}
