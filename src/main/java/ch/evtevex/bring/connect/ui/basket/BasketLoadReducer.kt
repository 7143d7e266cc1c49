/*
 * Builds the basket screen's list of cells from one basket snapshot and returns it as a loaded
 * view state, without reading the previous state. reduce first adds either a missing-value cell or
 * a delivery-window cell, depending on whether the basket can be ordered. It then may add an order
 * button and a voucher promo, appends the basket, partner and removed product sections or an empty
 * cell, and ends with the cost summary. The private helpers each turn one part of the basket into
 * cells, so the final cell order is fixed by the order of calls in reduce.
 */
package ch.evtevex.bring.connect.ui.basket

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectBasket
import ch.evtevex.bring.connect.model.BringConnectBasketCheckoutCostInformation
import ch.evtevex.bring.connect.model.BringConnectModel
import ch.evtevex.bring.connect.model.ConnectActivator
import ch.evtevex.bring.connect.model.ConnectBasketCheckoutProduct
import ch.evtevex.bring.connect.model.SubTotalLabel
import ch.evtevex.bring.connect.model.toConnectProduct
import ch.evtevex.bring.connect.ui.basket.BasketDeliveryActivatorCell.Window
import ch.evtevex.bring.connect.ui.common.BasketCheckoutProductCell
import ch.evtevex.bring.connect.util.createPriceWithSmallCurrency
import ch.evtevex.bring.ui.AndroidResourcePreferredText
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.TextResourceCell
import kotlin.math.ceil

class BasketLoadReducer(
    private val connectModel: BringConnectModel,
    private val connectBasket: BringConnectBasket,
    private val hasProminentNextEnabled: Boolean
) : BringConnectBasketReducer {

    override fun reduce(previousState: BringConnectBasketViewState): BringConnectBasketViewState {
        val cells: MutableList<BringRecyclerViewCell> = mutableListOf()
        if (!connectBasket.canBasketBeOrdered()) {
            // Both values are truncated to Int, and the current cart value is their difference:
            // for example, a minimum of 3000 and a missing value of 1200 give 1800.
            val minimumValueInCents = connectBasket.minimumValue.toInt()
            val shoppingCartValueInCents: Int = connectBasket.let { connectBasketProvider ->
                minimumValueInCents - connectBasketProvider.missingValue.toInt()
            }
            val missingValueFormatted = createPriceWithSmallCurrency(connectBasket.costInformation.currency, connectBasket.missingValue)
            cells.add(
                BasketMissingValueCell(
                    shoppingCartValueInCents,
                    minimumValueInCents,
                    missingValueFormatted
                )
            )
        } else {
            val deliveryActivatorCell = getBasketDeliveryActivatorCell()
            cells.add(deliveryActivatorCell)
        }

        // Removed products are counted too, so a basket holding only removed items is not treated
        // as empty here.
        val totalProductCount = connectBasket.basketProducts.size + connectBasket.partnerBasketProducts.size + connectBasket.removedProducts.size
        // The order button is added near the top only when the flag is on, the basket is
        // orderable, and there are more than five products in total, for example six counting
        // removed ones.
        if (hasProminentNextEnabled && connectBasket.canBasketBeOrdered() && totalProductCount > 5) {
            cells.add(BasketOrderButtonCell)
        }

        val activator = connectBasket.activator

        // Only voucher promo activators get a cell; any other activator adds nothing.
        if (activator is ConnectActivator.VoucherPromoActivator) {
            cells.add(BasketVoucherPromoActivatorCell(activator))
        }

        if (totalProductCount > 0) {
            if (connectBasket.basketProducts.isNotEmpty()) {
                cells.add(TextResourceCell(1, R.string.CONNECT_BASKET_PRODUCTS_SECTION))
                cells.addAll(getBasketProductCells())
            } else if (totalProductCount == 0) {
                cells.add(ConnectBasketCheckoutEmptyCell)
            }

            // The partner and removed sections are added independently of the basket section, each
            // with its own header.
            if (connectBasket.partnerBasketProducts.isNotEmpty()) {
                cells.addAll(getPartnerProductCells())
            }
            if (connectBasket.removedProducts.isNotEmpty()) {
                cells.addAll(getRemovedProductCells())
            }
        } else {
            // With no products at all, this single empty cell replaces every product section.
            cells.add(ConnectBasketCheckoutEmptyCell)
        }

        // only show a header above the costs if the basket can be ordered
        if (connectBasket.canBasketBeOrdered()) {
            cells.add(TextResourceCell(1, 0))
        }
        cells.add(getBasketCostCell(connectBasket.costInformation))

        // The empty flag uses the count that includes removed products.
        return BringConnectBasketViewState.BasketLoaded(cells, totalProductCount == 0, connectBasket.missingValue)
    }

    /**
     * Adds a partner section header, then editable product cells, and hides the divider only on
     * the last one.
     */
    private fun getPartnerProductCells(): List<BringRecyclerViewCell> {
        return listOf(
            TextResourceCell(1, R.string.CONNECT_BASKET_PRODUCTS_SECTION_BRINGMEISTER)
        ) + connectBasket.partnerBasketProducts.mapIndexed { i: Int, product: ConnectBasketCheckoutProduct ->
            BasketCheckoutProductCell(product, product.toConnectProduct(), canBeEdited = true, hideDivider = i == connectBasket.partnerBasketProducts.lastIndex)
        }
    }

    /**
     * Removed products carry no model product and cannot be edited.
     */
    private fun getRemovedProductCells(): List<BringRecyclerViewCell> {
        return listOf(
            TextResourceCell(1, R.string.CONNECT_BASKET_PRODUCTS_SECTION_REMOVED)
        ) + connectBasket.removedProducts.mapIndexed { i: Int, product: ConnectBasketCheckoutProduct ->
            BasketCheckoutProductCell(product, null, canBeEdited = false, hideDivider = i == connectBasket.removedProducts.lastIndex)
        }
    }

    /**
     * Matches each basket product to a persisted product by sku, using a linear search, and leaves
     * out products that have no match.
     */
    private fun getBasketProductCells(): List<BasketCheckoutProductCell> {
        val uniqueProducts = connectModel.persistedSkuProducts.values
        return connectBasket.basketProducts.mapIndexed { index, product ->
            val connectProduct = uniqueProducts.firstOrNull { uniqueProduct -> uniqueProduct.sku == product.sku }
            if (connectProduct != null) {
                BasketCheckoutProductCell(product, connectProduct, canBeEdited = true, hideDivider = index == connectBasket.basketProducts.lastIndex)
            } else null
        }.filterNotNull()
    }

    /**
     * Picks the window from the rounded-up subtotal against 8500 and 10000. A subtotal of 6000.4
     * becomes 6001, which gives FOUR_HOUR with delta 2499.6. A subtotal of 9000 gives TWO_HOUR
     * with delta 1000 and the 4h bar full at 8500. A subtotal of 10000 or more gives BOTH, with
     * both bars full.
     */
    private fun getBasketDeliveryActivatorCell(): BasketDeliveryActivatorCell {
        val totalPriceInCents = ceil(connectBasket.subtotal).toInt()

        var progress2hDeliveryWindow = 0
        var progress4hDeliveryWindow: Int
        val max4hDeliveryWindow = 8500
        var max2hDeliveryWindow = 10000
        val delta: Double
        val window: Window
        when {
            totalPriceInCents < max4hDeliveryWindow -> {
                window = Window.FOUR_HOUR
                delta = max4hDeliveryWindow - connectBasket.subtotal
                progress4hDeliveryWindow = totalPriceInCents
            }
            totalPriceInCents >= max4hDeliveryWindow && totalPriceInCents < max2hDeliveryWindow -> {
                window = Window.TWO_HOUR
                delta = max2hDeliveryWindow - connectBasket.subtotal
                progress2hDeliveryWindow = totalPriceInCents
                progress4hDeliveryWindow = max4hDeliveryWindow

            }
            else -> {
                window = Window.BOTH
                delta = 0.0
                progress4hDeliveryWindow = max4hDeliveryWindow
                progress2hDeliveryWindow = max2hDeliveryWindow
            }
        }

        // Only the BOTH case sets delta to zero, and that case gets an empty missing-value text.
        return BasketDeliveryActivatorCell(
            missingValueFormatted = if (delta != 0.0) createPriceWithSmallCurrency(connectBasket.costInformation.currency, delta) else "",
            currentWindow = window,
            progress4hDeliveryWindow = progress4hDeliveryWindow,
            max4hDeliveryWindow = max4hDeliveryWindow,
            progress2hDeliveryWindow = progress2hDeliveryWindow,
            max2hDeliveryWindow = max2hDeliveryWindow
        )
    }

    /**
     * Each subtotal uses the SubTotalLabel resource whose code matches; when none matches, the
     * resource is null and the label sent with the subtotal is passed along.
     */
    private fun getBasketCostCell(costInformation: BringConnectBasketCheckoutCostInformation): BasketCostCell {
        val subTotals = costInformation.subTotals.map { subTotal ->
            val labelRes = SubTotalLabel.values().firstOrNull { it.code == subTotal.code }?.idRes
            val label = AndroidResourcePreferredText(labelRes, subTotal.label)
            label to createPriceWithSmallCurrency(costInformation.currency, subTotal.value, false)
        }
        val totalPrice = createPriceWithSmallCurrency(costInformation.currency, costInformation.totalPrice)
        // Money saved is set only when it is positive; zero or a negative value leaves it null.
        val moneySaved = if (costInformation.totalMoneySaved > 0) {
            createPriceWithSmallCurrency(costInformation.currency, costInformation.totalMoneySaved, false)
        } else null
        // Unlike the count in reduce, this one leaves out removed products.
        val totalProductCount = connectBasket.partnerBasketProducts.size + connectBasket.basketProducts.size
        return BasketCostCell(ConnectBasketCostInformationViewState(totalPrice, subTotals, totalProductCount, moneySaved, connectBasket.canBasketBeOrdered()))
    }
}
