/*
 * Turns wallet REST responses into loyalty card and voucher models, dropping any whose barcode
 * type matches no known enum name. Vouchers are also dropped when code or name is blank or they
 * have already expired. The mapping functions live in the companion object, so the nested function
 * classes only wrap their results in Optional for callers that filter out empties. The comparators
 * sort the mapped items by their order field.
 */
package ch.evtevex.bring.wallet.common.rest.service

import android.graphics.Color
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore
import ch.evtevex.bring.utils.parseToLocalDate
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.toColor
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.bring.wallet.common.rest.retrofit.RetrofitBringWalletService
import ch.evtevex.bring.wallet.common.rest.retrofit.response.BringLoyaltyCardResponse
import ch.evtevex.bring.wallet.common.rest.retrofit.response.BringVoucherResponse
import org.joda.time.LocalDateTime
import java.util.Optional
import javax.inject.Inject

class BringWalletService @Inject constructor(
        val bringWalletRetrofitService: RetrofitBringWalletService,
        val trackingStore: BringTrackingConfigurationStore) {


    companion object {
        @JvmStatic
        fun mapLoyaltyCard(response: BringLoyaltyCardResponse): BringLoyaltyCard? {
            val codeType = response.codeType
            // The match is exact and case-sensitive on the enum name; a null or unknown codeType
            // leaves type null, so the whole card maps to null.
            val type = BringBarcodeType.values().firstOrNull { it.name == codeType }
            return if (type != null) BringLoyaltyCard(
                    response.uuid,
                    response.name,
                    response.code,
                    type,
                    response.retailer.nullIfBlank(),
                    response.showOnMain,
                    response.backgroundColor.nullIfBlank(),
                    response.logoImage.nullIfBlank(),
                    response.order
            ) else null
        }

        @JvmStatic
        fun mapVoucher(response: BringVoucherResponse): BringVoucher? {
            val codeType = response.codeType
            val type = BringBarcodeType.values().firstOrNull { it.name == codeType }
            // A voucher needs a non-blank code, a non-blank name and a known type. Missing isAd
            // and showOnMain become false, a missing order becomes -1, and a blank background
            // falls back to white.
            val result = if (response.code.isNotNullOrBlank() && response.name.isNotNullOrBlank() && type != null)
                // The expiry filter below keeps a voucher whose validTo is null, since only an
                // explicit true drops it; a validTo before now yields null.
                BringVoucher(
                        response.uuid,
                        parseToLocalDate(response.activeFrom),
                        parseToLocalDate(response.activeTo),
                        response.campaign,
                        response.code,
                        type,
                        response.isAd ?: false,
                        response.name,
                        response.showOnMain ?: false,
                        response.description.nullIfBlank(),
                        response.discount.nullIfBlank(),
                        response.retailer.nullIfBlank(),
                        response.imageUrl.nullIfBlank(),
                        response.thumbImageUrl.nullIfBlank(),
                        response.linkText.nullIfBlank(),
                        response.link.nullIfBlank(),
                        response.order ?: -1,
                        toColor(Color.WHITE, response.backgroundColor.nullIfBlank())) else null
            // Expired vouchers are dropped
            return result?.takeIf { it.validTo?.isBefore(LocalDateTime.now()) != true }
        }
    }

    class LoyaltyCardOptional(private val service: BringWalletService) : (BringLoyaltyCardResponse) -> Optional<BringLoyaltyCard> {
        override fun invoke(response: BringLoyaltyCardResponse): Optional<BringLoyaltyCard> {
            // Optional.ofNullable makes a dropped card Optional.empty instead of null.
            return Optional.ofNullable(mapLoyaltyCard(response))
        }
    }

    class LoyaltyCardOrderComparator : Comparator<BringLoyaltyCard> {
        override fun compare(o: BringLoyaltyCard, o1: BringLoyaltyCard): Int {
            // compareValues sorts ascending, and a null order sorts before any number.
            return compareValues(o.order, o1.order)
        }
    }

    class StringIdentity : (String) -> String {
        /**
         * Returns its argument unchanged.
         */
        override fun invoke(it: String): String {
            return it
        }
    }

    class StringIdentityAlt : (String) -> String {
        /**
         * Behaves exactly like StringIdentity.
         */
        override fun invoke(it: String): String {
            return it
        }
    }

    class VoucherOptional(private val service: BringWalletService) : (BringVoucherResponse) -> Optional<BringVoucher> {
        override fun invoke(response: BringVoucherResponse): Optional<BringVoucher> {
            // A voucher rejected by mapVoucher, including an expired one, becomes Optional.empty.
            return Optional.ofNullable(mapVoucher(response))
        }
    }

    class VoucherOptionalAlt(private val service: BringWalletService) : (BringVoucherResponse) -> Optional<BringVoucher> {
        /**
         * Same mapping as VoucherOptional.
         */
        override fun invoke(response: BringVoucherResponse): Optional<BringVoucher> {
            return Optional.ofNullable(mapVoucher(response))
        }
    }

    class VoucherOrderComparator : Comparator<BringVoucher> {
        override fun compare(o: BringVoucher, o1: BringVoucher): Int {
            // Vouchers whose order was missing carry -1, so orders 3, -1, 0 sort as -1, 0, 3.
            return compareValues(o.order, o1.order)
        }
    }
}
