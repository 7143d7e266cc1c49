/*
 * Reducer that folds a connect basket into the model: it rebuilds partner items, refreshes the
 * persisted products per sku, recomputes the summary and decides which voucher to show. Each
 * basket product keeps the basket's quantity and unit, and the resulting sku map feeds the summary
 * calculation.
 */
package ch.evtevex.bring.connect.model

import ch.evtevex.bring.featuretoggles.FeatureToggle

class MergeBasketProductsReducer(private val partnerConfig: BringConnectPartner,
                                 private val connectBasket: BringConnectBasket,
                                 private val appliedVoucherCodes: List<String>,
                                 private val basketVoucherFeature: FeatureToggle) : BringConnectModelReducer {

    override fun reduce(previous: BringConnectModel): BringConnectModel {

        val partnerItems = ProductsMapping.getPartnerMapping(partnerConfig.partnerId, connectBasket.partnerBasketProducts.map { it.toConnectProduct() })
        val basketProducts =
          connectBasket.basketProducts.map { previous.persistedSkuProducts.getProductOrDefault(it.sku, it.toConnectProduct()).copy(quantity = it.quantity, unit = it.unit) }

        // associateBy keeps the last entry per sku, so a partner product overrides a basket
        // product that shares its sku.
        val updatedPersistedSkuProducts = (basketProducts + connectBasket.partnerBasketProducts.map { it.toConnectProduct() }).associateBy { it.sku }

        // A null previous mapping stays null, so the partner items are dropped in that case.
        val connectMapping = previous.connectMapping?.copy(partnerItems = partnerItems)
        val mappingSummary = previous.mappingSummary.updateWithQuanitites(partnerConfig, updatedPersistedSkuProducts)

        val connectVoucher = connectBasket.activator?.let { activator ->
            when (activator) {
                is ConnectActivator.VoucherPromoActivator -> {
                    // Example: with the toggle enabled and the code already applied the voucher is
                    // null; with the toggle disabled it is always shown.
                    if (basketVoucherFeature.isDisabled || !appliedVoucherCodes.contains(activator.voucherCode)) {
                        BringConnectVoucher(activator.voucherName, activator.voucherCode)
                    } else {
                        null
                    }
                }
            }
        }

        return previous.copy(connectMapping = connectMapping, mappingSummary = mappingSummary, voucher = connectVoucher, persistedSkuProducts = updatedPersistedSkuProducts)
    }
}
