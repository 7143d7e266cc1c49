/*
 * Models the brochure payload as nested Moshi data classes: a response with an optional result,
 * which holds a total count and a list of offer items. Nearly every property has a default, so a
 * missing key leaves null, zero or an empty string.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrochuresResponse(
   val result: Result? = null,
) : BringR8Keeper {
   @JsonClass(generateAdapter = true)
   data class Result(
      val offers: List<OffersItem?>? = null,
      val total: Int = 0,
   ) : BringR8Keeper {
      /**
       * company has no default and is non-null, so it must be present for an item to be built.
       */
      @JsonClass(generateAdapter = true)
      data class OffersItem(
         val keywords: List<String?>? = null,
         val resource: String = "",
         val company: BringOfferistaCompany,
         val store: BringOfferistaStore? = null,
         val href: String = "",
         val id: Long = 0L,
         val title: String = "",
         val validFrom: String? = null,
         val validTo: String? = null,
         val pageResult: BringOfferistaPageResult? = null,
         val variety: String? = null,
         val gender: String? = null,
         val age_range: String? = null,
         val trackingBugs: List<String?>? = null,
      ): BringR8Keeper
   }
}
