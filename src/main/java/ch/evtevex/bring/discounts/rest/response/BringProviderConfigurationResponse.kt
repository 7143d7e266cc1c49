/*
 * Models a provider-configuration JSON payload as immutable values that Moshi parses with
 * build-time generated adapters: favourite and available provider lists, optional tracking, and
 * stores nested under each provider. @Keep stops code shrinking from removing these classes.
 */
package ch.evtevex.bring.discounts.rest.response

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

/**
 * Absent lists decode as empty and an absent tracking block as null, so callers never meet null
 * lists.
 */
@JsonClass(generateAdapter = true)
@Keep
data class BringProviderConfigurationResponse(
    val favouriteProviders: List<Provider> = emptyList(),
    val availableProviders: List<Provider> = emptyList(),
    val tracking: TrackingConfigurationResponse? = null
) {

    /**
     * showDiscountsIfNotFavoured is non-null with no default, so a provider object lacking it
     * fails to parse.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Provider(
        val providerId: String?,
        val campaign: String?,
        val userBehaviourCampaign: String?,
        val name: String?,
        val claim: String?,
        val providerColor: String?,
        val chooserLogoUrl: String?,
        val landingPageLogoUrl: String?,
        val landingPageHeaderImageUrl: String?,
        val discountLogoUrl: String?,
        val discountDefaultSort: String?,
        val capabilities: List<String> = emptyList(),
        val selectedStores: List<SelectedStore> = emptyList(),
        val discountsOnOffersDataPath: String?,
        val mappingDiscountsOnOffersDataPath: String?,
        val newProvider: Boolean?,
        val displayCurrencySymbol: Boolean?,
        val currency: String?,
        val showDiscountsIfNotFavoured: Boolean
    )

    /**
     * store is non-null with no default, so a selected store without one fails to decode.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class SelectedStore(
        val userStoreUuid: String?,
        val store: Store
    )

    /**
     * Every field is nullable, so a store may arrive without coordinates, address or identifiers.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Store(
        val uuid: String?,
        val providerStoreId: String?,
        val name: String?,
        val logoUrl: String?,
        val zipCode: String?,
        val city: String?,
        val address: String?,
        val latitude: Double?,
        val longitude: Double?
    )
}
