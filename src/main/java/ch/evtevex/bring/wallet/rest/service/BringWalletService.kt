/*
 * Turns the REST wallet endpoints into RxJava Singles that resolve to simple result values.
 * Response bodies become domain cards through mapLoyaltyCard, which relies on mapBarcodeType.
 * Failures from the request and from mapping are caught by onErrorReturnItem and become Failed or
 * false, so subscribers get a value instead of onError. The class keeps no state of its own.
 */
package ch.evtevex.bring.wallet.rest.service

import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.wallet.model.BringBarcodeType
import ch.evtevex.bring.wallet.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.model.BringWallet
import ch.evtevex.bring.wallet.rest.retrofit.BringLoyaltyCardResponse
import ch.evtevex.bring.wallet.rest.retrofit.BringWalletResponse
import ch.evtevex.bring.wallet.rest.retrofit.RetrofitBringWalletService

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The only field is the injected client, so the single shared instance holds nothing that changes
 * between calls.
 */
@Singleton
class BringWalletService @Inject constructor(private val rest: RetrofitBringWalletService) {

    /**
     * Emits Successful only for a 2xx response that has a body. A non-2xx status, a missing body
     * or a request error becomes Failed.
     */
    fun getWallet(userUuid: String): Single<WalletResult> {
        return rest.getWalletForUser(userUuid)
            .map { response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    WalletResult.Successful(BringWallet(mapAndSortLoyaltyCards(body)))
                } else {
                    WalletResult.Failed
                }
            }
            .onErrorReturnItem(WalletResult.Failed)
    }

    /**
     * Cards whose codeType matches no barcode type are dropped, and the rest of the wallet still
     * loads. The remaining cards are sorted in ascending order, so orders 3, 1, 2 come out as 1,
     * 2, 3. sortedBy is stable, so cards with equal orders keep the server's order.
     */
    private fun mapAndSortLoyaltyCards(body: BringWalletResponse) =
        body.loyaltyCards
            .mapNotNull { mapLoyaltyCard(it) }
            .sortedBy { it.order }

    /**
     * The barcode type is sent as its enum constant name, which is the same text mapBarcodeType
     * matches on the way back.
     */
    fun saveLoyaltyCard(userUUID: String, loyaltyCard: BringLoyaltyCard): Single<CreateOrUpdateLoyaltyCardResult> {
        return rest.saveLoyaltyCard(userUUID,
                loyaltyCard.name,
                loyaltyCard.code,
                loyaltyCard.codeType.name,
                loyaltyCard.retailer,
                loyaltyCard.showOnMain,
                loyaltyCard.backgroundColor,
                loyaltyCard.logoImage)
            .map { response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // If the returned card has an unknown codeType, mapLoyaltyCard gives null and
                    // !! throws. The onErrorReturnItem below turns that into Failed.
                    CreateOrUpdateLoyaltyCardResult.Successful(mapLoyaltyCard(body)!!)
                } else {
                    CreateOrUpdateLoyaltyCardResult.Failed
                }
            }
            .onErrorReturnItem(CreateOrUpdateLoyaltyCardResult.Failed)
    }

    /**
     * Works the same way as saveLoyaltyCard, but addresses the existing card by loyaltyCardUuid.
     */
    fun updateLoyaltyCard(userUuid: String, loyaltyCardUuid: String, loyaltyCard: BringLoyaltyCard): Single<CreateOrUpdateLoyaltyCardResult> {
        return rest.updateLoyaltyCard(userUuid,
                loyaltyCardUuid,
                loyaltyCard.name,
                loyaltyCard.code,
                loyaltyCard.codeType.name,
                loyaltyCard.retailer,
                loyaltyCard.showOnMain,
                loyaltyCard.backgroundColor,
                loyaltyCard.logoImage)
            .map { response ->
                val responseBody = response.body()
                if (response.isSuccessful && responseBody != null) {
                    CreateOrUpdateLoyaltyCardResult.Successful(mapLoyaltyCard(responseBody)!!)
                } else {
                    CreateOrUpdateLoyaltyCardResult.Failed
                }
            }
            .onErrorReturnItem(CreateOrUpdateLoyaltyCardResult.Failed)
    }

    // Cards with an unknown barcode type are mapped to null
    private fun mapLoyaltyCard(it: BringLoyaltyCardResponse) =
        mapBarcodeType(it.codeType)?.let { barcodeType ->
            BringLoyaltyCard(it.uuid,
                    it.name,
                    it.code,
                    barcodeType,
                    retailer = it.retailer.nullIfBlank(),
                    showOnMain = it.showOnMain,
                    backgroundColor = it.backgroundColor.nullIfBlank(),
                    logoImage = it.logoImage.nullIfBlank(),
                    order = it.order)
        }

    /**
     * Matches the exact, case-sensitive constant name. Null or unmatched input gives null.
     */
    private fun mapBarcodeType(codeType: String?): BringBarcodeType? = BringBarcodeType.values().find { it.name == codeType }

    /**
     * Reports only whether the status is 2xx. Request errors give false.
     */
    fun deleteLoyaltyCard(userUuid: String, loyaltyCardUuid: String): Single<Boolean> {
        return rest.deleteLoyaltyCard(userUuid, loyaltyCardUuid)
            .map { response ->
                response.isSuccessful
            }
            .onErrorReturnItem(false)
    }

    /**
     * Failed carries no detail, so a caller cannot tell a network error from a rejected request.
     */
    sealed class WalletResult {
        object Failed : WalletResult()
        data class Successful(val wallet: BringWallet) : WalletResult()
    }

    sealed class CreateOrUpdateLoyaltyCardResult {
        object Failed : CreateOrUpdateLoyaltyCardResult()
        data class Successful(val wallet: BringLoyaltyCard) : CreateOrUpdateLoyaltyCardResult()
    }
}
