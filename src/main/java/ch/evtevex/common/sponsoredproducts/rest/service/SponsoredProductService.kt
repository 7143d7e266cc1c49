/*
 * Loads every sponsored product from the Retrofit service as a Single of NetworkResult and turns
 * the response into domain SponsoredProducts. loadSponsoredProducts passes the response to
 * mapResponse. mapResponse drops entries that lack a required field and builds the rest with
 * mapSponsoredProduct. It then filters twice: first with isValid on each product, then with
 * filterByValid on the container. mapSponsoredProduct fills missing optional fields with defaults,
 * and where settings exist per item it falls back from item values to config-level values.
 */
package ch.evtevex.common.sponsoredproducts.rest.service

import ch.evtevex.bring.ad.sponsoredproduct.rest.BringSponsoredProductsMapper
import ch.evtevex.bring.ad.sponsoredproduct.rest.mapEngagementAction
import ch.evtevex.bring.ad.sponsoredproduct.rest.mapKeywordMatchType
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import ch.evtevex.common.sponsoredproducts.rest.retrofit.SponsoredProductsRetrofitService
import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class SponsoredProductService @Inject constructor(
	val sponsoredProductsRetrofitService: SponsoredProductsRetrofitService,
	val sponsoredProductsMapper: BringSponsoredProductsMapper
) {
	/**
	 * All sponsored products of the backend; failures are returned as NetworkResult.Failure.
	 */
	fun loadSponsoredProducts(): Single<NetworkResult<SponsoredProducts>> =
		sponsoredProductsRetrofitService.getAllSponsoredProducts()
			.mapNetworkResponse { mapResponse(this) }

	// Maps a response to its sponsored products; products missing a required field are dropped
	private fun mapResponse(response: SponsoredProductsResponse): SponsoredProducts {
		// A set, so products that compare equal after mapping collapse into one entry.
		val collection: MutableCollection<SponsoredProduct> = mutableSetOf()
		val sponsoredProducts: Set<SponsoredProductsResponse.SponsoredProductResponse> = response.sponsoredProducts
		sponsoredProducts.forEach { sp: SponsoredProductsResponse.SponsoredProductResponse ->
			val image: String? = sp.icon
			val id: String? = sp.id
			val itemId: String? = sp.itemId
			val sectionId: String? = sp.sectionId
			val activeFrom: String? = sp.activeFrom
			val activeTo: String? = sp.activeTo
			// An entry is dropped if any of icon, id, itemId, sectionId, activeFrom or activeTo is
			// null. The local vals let these be passed on as non-null values.
			if (image != null && id != null && itemId != null && sectionId != null && activeFrom != null && activeTo != null) {
				collection.add(
					mapSponsoredProduct(
						sp = sp,
						id = id,
						image = image,
						itemId = itemId,
						sectionId = sectionId,
						activeFrom = activeFrom,
						activeTo = activeTo
					)
				)
			}
		}
		// Each product is checked with isValid first, and then filterByValid filters again on the
		// container. Tracking and totalSPCount are copied from the response unchanged.
		val value: Set<SponsoredProduct> = collection.toSet().filter { it.isValid() }.toSet()
		return SponsoredProducts(sponsoredProducts = value, tracking = response.tracking, totalSPCount = response.totalSPCount).filterByValid()
	}

	private fun mapSponsoredProduct(
		sp: SponsoredProductsResponse.SponsoredProductResponse,
		id: String,
		image: String,
		itemId: String,
		sectionId: String,
		activeFrom: String,
		activeTo: String
	): SponsoredProduct {
		val campaign = sp.campaign ?: ""
		val responseNameConfig = sp.nameConfig
		val nameConfig = if (responseNameConfig != null) {
			SponsoredProduct.NameConfig(
				responseNameConfig.name ?: "",
				responseNameConfig.threshold ?: 0,
				mapKeywordMatchType(responseNameConfig.matchType)
			)
		} else {
			// With no nameConfig, the name is empty, the threshold is 0 and matching is CONTAINS.
			SponsoredProduct.NameConfig("", 0, SponsoredProduct.MatchType.CONTAINS)
		}
		val specification = sp.specification ?: ""
		val adFlavour = sp.adFlavour ?: false
		val adIndicator = sp.adIndicator ?: ""
		val keywordsConfig = sp.keywordsConfig
		val keywordConfig = if (keywordsConfig != null) {
			// Per keyword, item values win over config values. For example, if the item threshold
			// is null and the config threshold is 5, the result is 5; if both are null, it is 2.
			// The position falls back the same way, to 0. The match type falls back to mapping the
			// config match type.
			SponsoredProduct.KeywordConfig(
				keywordsConfig.keywords?.map { item ->
					SponsoredProduct.KeywordItem(
						item.keyword,
						item.threshold ?: keywordsConfig.threshold ?: 2,
						item.matchType?.let { mapKeywordMatchType(it) } ?: mapKeywordMatchType(keywordsConfig.matchType),
						item.position ?: keywordsConfig.position ?: 0
					)
				} ?: emptyList()
			)
		} else {
			// With no keyword config, the result is null rather than an empty config.
			null
		}
		val engagementAction = sp.engagementAction?.let { mapEngagementAction(it) }
		val forcedEngagement = sp.forcedEngagement ?: false
		val forcedEngagementRepeatedly = sp.forcedEngagementRepeatedly ?: false
		val substitutionalItemLinking = sp.substitutionalItemLinking
		val linking = if (substitutionalItemLinking != null) {
			// Each linked item uses its own threshold, then the linking threshold, then 2.
			// Distance falls back the same way, to 0. For example, an item distance of null with a
			// linking distance of 3 gives 3.
			SponsoredProduct.SubstitutionalItemLinking(
				substitutionalItemLinking.items?.map { item ->
					SponsoredProduct.LinkedItem(
						item.itemId,
						item.threshold ?: substitutionalItemLinking.threshold ?: 2,
						item.distance ?: substitutionalItemLinking.distance ?: 0
					)
				} ?: emptyList()
			)
		} else {
			null
		}
		// Revenue without a currency defaults to CHF
		val currency = sp.currency ?: if (sp.revenue != null) "CHF" else null
		val revenue = sp.revenue
		val productFlavours = sp.productFlavours
		// A flavour config is built only when the flavour list has at least one entry. A missing
		// or empty list gives null.
		val productFlavourConfig = if (productFlavours != null && !productFlavours.flavours.isNullOrEmpty()) {
			SponsoredProduct.ProductFlavourConfig(
				productFlavours.title ?: "",
				(productFlavours.flavours ?: emptyList()).map { flavour ->
					SponsoredProduct.ProductFlavourConfig.ProductFlavour(
						flavour.packshotImageUrl ?: "",
						flavour.specification ?: "",
						flavour.engagementAction?.let { mapEngagementAction(it) },
						flavour.tracking
					)
				}
			)
		} else {
			null
		}
		// Complementary items without an itemId are dropped, and missing linking gives an empty
		// list.
		val complementaryItemIds: List<String> = sp.complementaryItemLinking?.items?.mapNotNull { it.itemId } ?: emptyList()
		// The arguments are positional, so their order must match the SponsoredProduct constructor
		// parameters.
		return SponsoredProduct(
			id, campaign, activeFrom, activeTo, itemId, sectionId, nameConfig, specification, image,
			adFlavour, adIndicator, keywordConfig, engagementAction, productFlavourConfig, forcedEngagement,
			forcedEngagementRepeatedly, currency, revenue, linking, complementaryItemIds, sp.tracking
		)
	}
}
