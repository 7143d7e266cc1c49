/*
 * Turns a loaded order detail into the cell list of the order-detail screen and pairs it with the
 * given mapping summary. reduce unwraps the optional response, stores it in orderDetail, then
 * appends cells in a fixed order: reorder text, basket section with products, cost block, delivery
 * address, delivery date, payment method and a closing text cell. The private helpers read
 * orderDetail or partnerConfig and hand the work to shared builders from the checkout and common
 * packages. An empty response leaves the previous state untouched.
 */
package ch.evtevex.bring.connect.ui.orderdetail

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectBasketCheckoutCostInformation
import ch.evtevex.bring.connect.model.BringConnectOrderDetail
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.connect.model.SubTotalLabel
import ch.evtevex.bring.connect.model.toConnectProduct
import ch.evtevex.bring.connect.ui.checkout.CheckoutCostCell
import ch.evtevex.bring.connect.ui.checkout.CheckoutDeliveryAddressCell
import ch.evtevex.bring.connect.ui.checkout.CheckoutDetailsCell
import ch.evtevex.bring.connect.ui.checkout.ConnectCheckoutCostInformationViewState
import ch.evtevex.bring.connect.ui.checkout.ConnectCheckoutOrderButtonViewState
import ch.evtevex.bring.connect.ui.common.BasketCheckoutProductCell
import ch.evtevex.bring.connect.ui.common.getDeliveryDateCell
import ch.evtevex.bring.connect.ui.common.getPaymentOptionCell
import ch.evtevex.bring.connect.ui.common.getPostalAddressCell
import ch.evtevex.bring.connect.util.createPriceWithSmallCurrency
import ch.evtevex.bring.ui.AndroidResourcePreferredText
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.TextCell
import ch.evtevex.bring.ui.recyclerview.cells.TextResourceCell
import ch.evtevex.bring.utils.extensions.Optional

class OrderOverviewLoadedReducer(
    private val partnerConfig: BringConnectPartner,
    private val orderDetailResponse: Optional<BringConnectOrderDetail>,
    private val mappingSummary: MappingSummary
) : BringConnectOrderDetailReducer {

    /**
     * Set only inside reduce before any helper runs; calling a helper earlier would throw because
     * the property is still uninitialized.
     */
    private lateinit var orderDetail: BringConnectOrderDetail

    override fun reduce(previousState: BringConnectOrderDetailViewState): BringConnectOrderDetailViewState {
        // When the optional holds no order detail, the elvis branch returns previousState
        // unchanged, so cells and mapping summary both stay as they were.
        orderDetailResponse.getOrNull()?.let {
            orderDetail = it
            return BringConnectOrderDetailViewState(buildList<BringRecyclerViewCell?> {
                add(TextResourceCell(9, R.string.CONNECT_ORDER_DETAIL_BUTTON_REORDER_ALL))

                // The basket header and product cells appear only when the order has products; the
                // cost, delivery date and payment sections are added either way.
                if (orderDetail.orderProducts.isNotEmpty()) {
                    add(TextResourceCell(
                        1,
                        R.string.CONNECT_CHECKOUT_BASKET_SECTION,
                    ))
                    addAll(getProductcells())
                }

                add(TextResourceCell(
                    1,
                    0,
                ))
                add(getCostInformationCell(orderDetail.costInformation))

                // Header and address cell are skipped together when no address cell is built, so
                // no empty section title is shown.
                getPostalAddressCell()?.let {
                    add(TextResourceCell(
                        1,
                        R.string.CONNECT_CHECKOUT_DELIVERY_ADDRESS_SECTION,
                    ))
                    add(it)
                }

                // This header is added even when getDeliveryDateCell returns null, so the section
                // can appear without a date cell below it.
                add(TextResourceCell(
                    1,
                    R.string.CONNECT_CHECKOUT_DELIVERY_DATE_SECTION,
                ))
                getDeliveryDateCell()?.let { add(it) }
                add(TextResourceCell(
                    1,
                    R.string.CONNECT_CHECKOUT_PAYMENT_TYPE_SECTION,
                ))
                add(getPaymentOptionCell())
                add(TextCell(
                    1,
                    "",
                ))
            }.filterNotNull(), mappingSummary)
        } ?: return previousState
    }

    private fun getCostInformationCell(costInformation: BringConnectBasketCheckoutCostInformation): CheckoutCostCell {
        val subTotals = costInformation.subTotals.map {
            // Each subtotal gets the SubTotalLabel whose code matches; when none matches, the
            // resource id is null and only the subtotal's own label is supplied.
            AndroidResourcePreferredText(SubTotalLabel.values().find { entry -> entry.code == it.code }?.idRes, it.label) to
                createPriceWithSmallCurrency(costInformation.currency, it.value, false)
        }
        // Combines the total-price button state, the subtotal rows and the partner's disclaimer
        // resource into one cost cell.
        return CheckoutCostCell(
            ConnectCheckoutCostInformationViewState(
                getButtonViewState(costInformation),
                subTotals,
                null,
                partnerConfig.checkoutConfig.disclaimerRes
            )
        )
    }

    private fun getPaymentOptionCell(): CheckoutDetailsCell {
        // Calls the shared two-argument builder from the common package with the order's payment
        // method and null, not this method itself.
        return getPaymentOptionCell(orderDetail.paymentInformation.method, null)
    }

    private fun getPostalAddressCell(): CheckoutDeliveryAddressCell? {
        return getPostalAddressCell(orderDetail.shippingAddress, null)
    }

    private fun getButtonViewState(costInformation: BringConnectBasketCheckoutCostInformation): ConnectCheckoutOrderButtonViewState {
        return ConnectCheckoutOrderButtonViewState(
            createPriceWithSmallCurrency(costInformation.currency, costInformation.totalPrice),
            AndroidResourcePreferredText(partnerConfig.checkoutConfig.orderButtonRes),
            true
        )
    }

    private fun getProductcells(): List<BasketCheckoutProductCell> {
        return orderDetail.orderProducts.mapIndexed { index, product ->
            val connectProduct = product.toConnectProduct()

            // The last flag is true only for the final product; with three products, only index 2
            // gets true.
            BasketCheckoutProductCell(
                product,
                connectProduct,
                false,
                index == orderDetail.orderProducts.lastIndex,
            )
        }
    }

    private fun getDeliveryDateCell(): BringRecyclerViewCell? {
        // Passes the partner's checkout config so the shared builder can decide on the date cell,
        // which may be null.
        return getDeliveryDateCell(orderDetail.shippingInformation, null, partnerConfig.checkoutConfig)
    }

}
