/*
 * Holds the state of one connect session for a shopping list as an immutable data class; updates
 * build a new instance through copy.
 */
package ch.evtevex.bring.connect.model

import ch.evtevex.bring.utils.toLocale
import java.util.Locale

/**
 * paymentMethod defaults to the given partnerConfig's defaultPaymentOption unless a value is
 * passed in.
 */
data class BringConnectModel(
    val listUuid: String,
    val articleCatalogLocale: Locale,
    val partnerConfig: BringConnectPartner = BringConnectPartner.NO_PARTNER,
    val connectMapping: BringConnectMapping? = null,
    private val guestDeliveryAddress: BringConnectAddress? = null,
    val connectCheckout: BringConnectCheckout? = null,
    val connectTransfer: BringConnectTransfer? = null,
    val orderStarted: Boolean = false,
    val mappingSummary: MappingSummary = MappingSummary(),
    val orderIdentification: String? = null,
    val deliverySelection: BringConnectDeliverySelection? = null,
    val paymentMethod: ConnectCheckoutPaymentInformation.PaymentMethod = partnerConfig.defaultPaymentOption,
    val paymentOptions: Map<String, String> = emptyMap(),
    val voucher: BringConnectVoucher? = null,
    val searchContainer: BringSearchContainer? = null,
    val persistedSkuProducts: Map<String, ConnectProduct> = emptyMap()
) {

    companion object {
        /**
         * Builds a model from the list UUID, the locale that toLocale derives from the language
         * string, and the partner; every other field keeps its default.
         */
        fun empty(currentListUuid: String, currentListArticleLanguage: String, partnerConfig: BringConnectPartner): BringConnectModel {
            return BringConnectModel(currentListUuid, toLocale(currentListArticleLanguage), partnerConfig)
        }
    }
}
