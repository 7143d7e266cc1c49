/*
 * Builds the loaded checkout screen as an ordered list of recycler cells from one checkout, the
 * partner's configuration, the locally stored products, the wallet and the experiment variant. The
 * reduce method does not read the previous state. It computes one error flag and passes it to both
 * the top order button and the bottom cost cell, so the two buttons are always enabled or disabled
 * together. Partner flags and guest status decide which sections appear and where each cell
 * navigates. A missing address or delivery date is shown as an error cell instead.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectBasketCheckoutCostInformation
import ch.evtevex.bring.connect.model.BringConnectCheckout
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.CheckoutInfoConfig
import ch.evtevex.bring.connect.model.ConnectCheckoutPaymentInformation
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.SubTotalLabel
import ch.evtevex.bring.connect.ui.basket.ConnectBasketCheckoutEmptyCell
import ch.evtevex.bring.connect.ui.common.BasketCheckoutProductCell
import ch.evtevex.bring.connect.ui.common.getDeliveryDateCell
import ch.evtevex.bring.connect.ui.common.getPaymentOptionCell
import ch.evtevex.bring.connect.ui.common.getPostalAddressCell
import ch.evtevex.bring.connect.ui.voucher.filterVouchersForPartner
import ch.evtevex.bring.connect.util.createPriceWithSmallCurrency
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentVariant
import ch.evtevex.bring.ui.AndroidResourcePreferredText
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.TextResourceCell
import ch.evtevex.bring.wallet.common.model.BringWallet
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The reduce method reads only these constructor values. Building a new reducer is the way to
 * reflect a changed checkout, wallet or payment method.
 */
internal class CheckoutLoadReducer(
        private val persistedProducts: Map<String, ConnectProduct>,
        private val connectCheckout: BringConnectCheckout,
        private val partnerConfig: BringConnectPartner,
        private val isInCheckoutAsGuest: Boolean,
        private val paymentMethod: ConnectCheckoutPaymentInformation.PaymentMethod,
        private val wallet: BringWallet,
        private val experimentVariant: BringExperimentVariant) : BringConnectCheckoutReducer {

    /**
     * Kept once because nearly every helper below reads its edit permissions and resource ids.
     */
    private val checkoutConfig = partnerConfig.checkoutConfig

    override fun reduce(previousState: BringConnectCheckoutViewState): BringConnectCheckoutViewState {
        return mutableListOf<BringRecyclerViewCell>().apply {
            // True when the address is missing, the shipping information is missing, or the
            // shipping information is present but not valid. The || short-circuits, so isValid()
            // runs only on non-null shipping information.
            val hasErrors =
                    connectCheckout.shippingAddress == null || connectCheckout.shippingInformation == null || !connectCheckout.shippingInformation.isValid()

            // The order button goes first so it sits at the top. An identical button state is
            // built again for the cost cell at the bottom.
            add(getOrderButtonCell(connectCheckout.costInformation, hasErrors))

            add(TextResourceCell(1, R.string.CONNECT_CHECKOUT_DELIVERY_ADDRESS_SECTION))
            add(getPostalAddressCell())

            add(TextResourceCell(1, R.string.CONNECT_CHECKOUT_DELIVERY_DATE_SECTION))
            add(getDeliveryDateCell())


            add(TextResourceCell(1, R.string.CONNECT_CHECKOUT_PAYMENT_TYPE_SECTION))
            add(getPaymentOptionCell())

            // The loyalty section appears only when the partner allows loyalty or voucher cards
            // and the user is not checking out as a guest.
            if (checkoutConfig.canHaveLoyaltyOrVouchersCards && !isInCheckoutAsGuest) {
                add(TextResourceCell(1, R.string.CONNECT_ACCOUNT_LOYALTY_DEUTSCHLANDCARD))
                add(getLoyaltyCardCell())
            }


            add(TextResourceCell(1, R.string.CONNECT_CHECKOUT_BASKET_SECTION))
            // This uses addAll because the basket section is either one empty placeholder or one
            // cell per known product.
            addAll(getProductCells())

            add(TextResourceCell(1, R.string.CONNECT_CHECKOUT_PARTNER_SECTION))
            add(getDeliveredByCell())

            // This uses the same condition as the loyalty section. If the partner cannot edit
            // vouchers, getVoucherCell returns an empty list, and only the preceding
            // TextResourceCell is added.
            if (checkoutConfig.canHaveLoyaltyOrVouchersCards && !isInCheckoutAsGuest) {
                add(TextResourceCell(1, 0))
                addAll(getVoucherCell())
            }

            add(TextResourceCell(1, 0))
            add(getCostInformationCell(connectCheckout.costInformation, hasErrors))
        }.let { BringConnectCheckoutViewState.CheckoutLoaded(it) }
    }

    /**
     * Returns no cell when vouchers are not editable, otherwise exactly one. The code is
     * upper-cased with the default locale, so "save10" is shown as "SAVE10". The count is the
     * number of wallet loyalty cards left after filtering for this partner. Guests get null
     * directions.
     */
    private fun getVoucherCell(): List<CheckoutVoucherCell> {
       return if (!checkoutConfig.canEditVouchers) {
            emptyList()
        } else {
            val voucher = connectCheckout.voucherCode
            val directions =
                    if (!isInCheckoutAsGuest) BringConnectCheckoutFragmentDirections.actionCheckoutFragmentToVoucherFragment(voucher) else null
            val numberOfVouchers = wallet.loyaltyCards.filterVouchersForPartner(partnerConfig = partnerConfig).size
            listOf(CheckoutVoucherCell(voucher = voucher?.uppercase(Locale.getDefault()), numberOfVouchers = numberOfVouchers, directions = directions))
        }

    }

    /**
     * Shows the partner logo, name and catch phrase from the partner configuration, with no
     * navigation attached.
     */
    private fun getDeliveredByCell(): CheckoutDetailsCell {
        return CheckoutDetailsCell(
                checkoutDetails = ConnectCheckoutDetailsViewState(
                        icon = partnerConfig.partnerLogo,
                        title = AndroidResourcePreferredText(checkoutConfig.partnerNameRes),
                        subtitle = AndroidResourcePreferredText(checkoutConfig.catchPhrase)
                )
        )
    }

    /**
     * Each subtotal becomes a label and price pair. The label gets the SubTotalLabel resource
     * whose code matches, or null when none matches, together with the subtotal's own label text.
     * The saved amount is shown only when it is above zero, so a saving of 0 or less gives null.
     */
    private fun getCostInformationCell(costInformation: BringConnectBasketCheckoutCostInformation, hasErrors: Boolean): CheckoutCostCell {
        val subTotals =
                costInformation.subTotals.map { subTotal: BringConnectBasketCheckoutCostInformation.SubTotal ->
                    Pair(
                            first = AndroidResourcePreferredText(
                                    SubTotalLabel.values().find { it.code == subTotal.code }?.idRes,
                                    subTotal.label
                            ),
                            second = createPriceWithSmallCurrency(
                                    costInformation.currency,
                                    subTotal.value,
                                    false
                            )
                    )
                }

        return CheckoutCostCell(
                ConnectCheckoutCostInformationViewState(
                        buttonViewState = getButtonViewState(costInformation, hasErrors = hasErrors),
                        subTotals = subTotals,
                        amountSaved = if (costInformation.totalMoneySaved > 0) {
                            createPriceWithSmallCurrency(
                                    costInformation.currency,
                                    costInformation.totalMoneySaved,
                                    false
                            )
                        } else {
                            null
                        },
                        disclaimerRes = checkoutConfig.disclaimerRes
                )
        )
    }


    /**
     * Shares getButtonViewState with the cost cell, so the top and bottom buttons always show the
     * same total and enabled flag.
     */
    private fun getOrderButtonCell(costInformation: BringConnectBasketCheckoutCostInformation, hasErrors: Boolean): BringRecyclerViewCell {
        return CheckoutOrderCell(getButtonViewState(costInformation, hasErrors = hasErrors))
    }

    /**
     * The button is enabled only when the checkout has at least one product and hasErrors is
     * false. For example, an empty basket with a valid address still gives a disabled button.
     */
    private fun getButtonViewState(costInformation: BringConnectBasketCheckoutCostInformation, hasErrors: Boolean): ConnectCheckoutOrderButtonViewState {
        val totalPrice = createPriceWithSmallCurrency(costInformation.currency, costInformation.totalPrice)
        val titleRes = AndroidResourcePreferredText(checkoutConfig.orderButtonRes)

        return ConnectCheckoutOrderButtonViewState(
                totalPrice = totalPrice,
                orderButtonText = titleRes,
                enabled = connectCheckout.checkoutProducts.isNotEmpty() && !hasErrors
        )
    }

    /**
     * An empty checkout shows a single placeholder cell. Otherwise each checkout product is paired
     * with the stored product of the same sku. Products whose sku is not in persistedProducts get
     * no cell, so the result can be shorter than the checkout list, or even empty.
     */
    private fun getProductCells(): List<BringRecyclerViewCell> {
        return if (connectCheckout.checkoutProducts.isEmpty()) {
            listOf(ConnectBasketCheckoutEmptyCell)
        } else {
            connectCheckout.checkoutProducts.mapNotNull {
                persistedProducts[it.sku]
                        ?.let { prod ->
                            BasketCheckoutProductCell(it, prod, canBeEdited = checkoutConfig.canEditProduct)
                        }
            }
        }
    }

    /**
     * Only the first loyalty entry is shown. A present estimate is rounded to the nearest whole
     * number before becoming text, so 12.6 is shown as "13".
     */
    private fun getLoyaltyCardCell(): BringRecyclerViewCell {
        val loyaltyCard = connectCheckout.loyalties.firstOrNull()
        return CheckoutLoyaltyCardCell(loyaltyCard?.number, loyaltyCard?.estimatedRevenue?.roundToInt().toString())
    }

    /**
     * An editable payment opens the payment options screen as a change action. Otherwise it opens
     * an info screen with fixed invoice texts. The two-argument call at the end resolves to the
     * imported helper, not to this method.
     */
    private fun getPaymentOptionCell(): CheckoutDetailsCell {
        val directions = if (checkoutConfig.canEditPaymentInformation) {

            BringConnectCheckoutFragmentDirections.actionBringConnectCheckoutFragmentToBringConnectPaymentOptionsFragment(
                    isCheckoutChangeAction = true
            )
        } else {

            BringConnectCheckoutFragmentDirections.actionBringConnectCheckoutFragmentToBringConnectCheckoutInfoFragment(
                    CheckoutInfoConfig(
                            titleRes = R.string.CONNECT_CHECKOUT_INFO_PAYMENT_INVOICE_TITLE_BRACK,
                            text1Res = R.string.CONNECT_CHECKOUT_INFO_PAYMENT_INVOICE_TEXT_1_BRACK,
                            text2Res = R.string.CONNECT_CHECKOUT_INFO_PAYMENT_INVOICE_TEXT_2_BRACK,
                            imageRes = R.drawable.payment_invoice_brack,
                            connectScreen = BringConnectTracking.BringConnectScreen.PAYMENT_INFO
                    )
            )
        }
        return getPaymentOptionCell(paymentMethod, directions)
    }

    /**
     * The address screen is attached to the address cell only when the partner allows editing or
     * the user is a guest. When the helper returns null, an error cell is shown instead.
     */
    private fun getPostalAddressCell(): BringRecyclerViewCell {
        val loginDirections =
                BringConnectCheckoutFragmentDirections.actionBringConnectCheckoutFragmentToBringConnectDeliveryAddressFragment(
                        navigationOrigin = ConnectNavigationOrigin.CHECKOUT
                )
        val postalAddressCell = getPostalAddressCell(
                address = connectCheckout.shippingAddress,
                directions = loginDirections.takeIf { checkoutConfig.canEditAddressInformation || isInCheckoutAsGuest }
        )
        // The error cell always gets a destination. Users in the experiment go to the login flow;
        // everyone else goes to the address screen, even if address editing is not allowed.
        return postalAddressCell ?: if (isPartOfDirectCheckoutExperiment()) {
            CheckoutErrorCell(
                    textResource = R.string.CONNECT_CHECKOUT_ADDRESS_ERROR,
                    directions = BringConnectCheckoutFragmentDirections.actionBringConnectCheckoutFragmentToBringmeisterLoginFlow(navigationOrigin = ConnectNavigationOrigin.CHECKOUT)
            )
        } else {
            CheckoutErrorCell(
                    textResource = R.string.CONNECT_CHECKOUT_ADDRESS_ERROR,
                    directions = loginDirections
            )
        }
    }

    /**
     * True only for VariantA or VariantB; every other variant counts as outside the experiment.
     */
    private fun isPartOfDirectCheckoutExperiment() = experimentVariant == BringExperimentVariant.VariantA || experimentVariant == BringExperimentVariant.VariantB

    /**
     * Editable delivery time opens delivery options with navigateBackInsteadToPaymentOptions set.
     * Otherwise it opens a shipping info screen.
     */
    private fun getDeliveryDateCell(): BringRecyclerViewCell {
        val directions = if (checkoutConfig.canEditDeliveryTime) {
            BringConnectCheckoutFragmentDirections.actionBringConnectCheckoutFragmentToBringConnectDeliveryOptionsFragment(
                    navigateBackInsteadToPaymentOptions = true
            )
        } else {
            BringConnectCheckoutFragmentDirections.actionBringConnectCheckoutFragmentToBringConnectCheckoutInfoFragment(
                    CheckoutInfoConfig(
                            titleRes = R.string.CONNECT_CHECKOUT_INFO_DELIVERY_MAIL_TITLE_BRACK,
                            text1Res = R.string.CONNECT_CHECKOUT_INFO_DELIVERY_MAIL_TEXT_1_BRACK,
                            text2Res = 0,
                            imageRes = R.drawable.delivery_mail_brack,
                            connectScreen = BringConnectTracking.BringConnectScreen.SHIPPING_INFO
                    )
            )
        }
        return getDeliveryDateCell(
                information = connectCheckout.shippingInformation,
                directions = directions,
                checkoutConfig = checkoutConfig
        )
                ?: if (isInCheckoutAsGuest && isPartOfDirectCheckoutExperiment()) {
                    CheckoutErrorCell(
                            textResource = R.string.CONNECT_CHECKOUT_DELIVERY_TIME_ERROR,
                            directions = null
                    )
                } else {
                    CheckoutErrorCell(
                            textResource = R.string.CONNECT_CHECKOUT_DELIVERY_TIME_ERROR,
                            directions = BringConnectCheckoutFragmentDirections.actionBringConnectCheckoutFragmentToBringConnectDeliveryOptionsFragment(
                                    navigateBackInsteadToPaymentOptions = true
                            )
                    )
                }
    }
}
