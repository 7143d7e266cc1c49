/*
 * Moshi model of a sponsored-products response: a top-level object holding the ads (JSON key
 * "ads"), a tracking configuration and a count, with each ad nesting optional name, keyword,
 * engagement, flavour and item-linking settings. Moshi's generated adapters build these classes,
 * and @Keep stops a code shrinker from removing or renaming them. The only logic is isValid on an
 * ad, which callers can use to filter ads.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.isLocalDateActiveNow
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The ads are held in a Set, so ads equal in every field collapse into one entry. tracking and
 * totalSPCount have no default and are non-null, so a response missing either one fails to parse.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SponsoredProductsResponse(
   @Json(name = "ads") val sponsoredProducts: Set<SponsoredProductResponse>,
   val tracking: TrackingConfigurationResponse,
   val totalSPCount: Int
) {
   /**
    * Almost every field is nullable, so an ad with missing keys still parses. Whether it is usable
    * is decided later by isValid, which needs both dates and nameConfig.name.
    */
   @Keep
   @JsonClass(generateAdapter = true)
   data class SponsoredProductResponse(
      val id: String?,
      val campaign: String?,
      val activeFrom: String?,
      val activeTo: String?,
      val itemId: String?,
      val sectionId: String?,
      val nameConfig: NameConfig?,
      val specification: String? = null,
      val icon: String?,
      val adFlavour: Boolean?,
      val adIndicator: String?,
      val keywordsConfig: KeywordConfiguration? = null,
      val engagementAction: SponsoredProductEngagementActionResponse? = null,
      val forcedEngagement: Boolean? = null,
      val forcedEngagementRepeatedly: Boolean? = null,
      val revenue: Int? = null,
      val currency: String? = null,
      val tracking: TrackingConfigurationResponse?,
      val substitutionalItemLinking: SponsoredProductSubstitutionalLinking? = null,
      val productFlavours: SponsoredProductProductFlavours? = null,
      val complementaryItemLinking: SponsoredProductComplementaryLinking? = null,
   ) {
      // Valid while the active date range covers today and a name is set.
      fun isValid(): Boolean = isLocalDateActiveNow(activeFrom, activeTo) && nameConfig?.name.isNotNullOrBlank()
   }

   /**
    * The same shape is used for an ad's own engagementAction and for each flavour's
    * engagementAction.
    */
   @Keep
   @JsonClass(generateAdapter = true)
   data class SponsoredProductEngagementActionResponse(
      val imageUrl: String?,
      val title: String?,
      val text: String?,
      val buttonText: String?,
      val linkoutUrl: String?,
      val adIndicator: String?
   )

   @Keep
   @JsonClass(generateAdapter = true)
   data class SponsoredProductProductFlavours(
      val flavours: List<SponsoredProductFlavour>? = null,
      val title: String? = null
   ) {
      /**
       * Each flavour carries its own tracking configuration, separate from the ad's tracking.
       */
      @Keep
      @JsonClass(generateAdapter = true)
      data class SponsoredProductFlavour(
         val packshotImageUrl: String?,
         val specification: String?,
         val engagementAction: SponsoredProductEngagementActionResponse?,
         val tracking: TrackingConfigurationResponse?
      )
   }

   @Keep
   @JsonClass(generateAdapter = true)
   data class SponsoredProductComplementaryLinking(
      val items: List<SponsoredProductComplementaryItem>?
   )

   @Keep
   @JsonClass(generateAdapter = true)
   data class SponsoredProductComplementaryItem(
      val itemId: String?
   )

   /**
    * Both the linking and each LinkedItem have a threshold and a distance.
    */
   @Keep
   @JsonClass(generateAdapter = true)
   data class SponsoredProductSubstitutionalLinking(
      val items: List<LinkedItem>?,
      val threshold: Int?,
      val distance: Int?
   )

   /**
    * itemId is non-null, so a linked item without it makes the whole response fail to parse.
    */
   @Keep
   @JsonClass(generateAdapter = true)
   data class LinkedItem(
      val itemId: String,
      val threshold: Int?,
      val distance: Int?
   )

   /**
    * name is the value that isValid requires to be non-blank.
    */
   @Keep
   @JsonClass(generateAdapter = true)
   data class NameConfig(
      val name: String?,
      val threshold: Int?,
      val matchType: String?
   )

   @Keep
   @JsonClass(generateAdapter = true)
   data class KeywordConfiguration(
      val keywords: List<KeywordItem>?,
      val threshold: Int?,
      val matchType: String?,
      val position: Int?
   )

   /**
    * keyword is non-null, so an entry missing it fails parsing, as with LinkedItem.
    */
   @Keep
   @JsonClass(generateAdapter = true)
   data class KeywordItem(
      val keyword: String,
      val threshold: Int?,
      val matchType: String?,
      val position: Int?
   )
}
