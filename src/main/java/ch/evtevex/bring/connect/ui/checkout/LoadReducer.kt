/*
 * Turns a loaded checkout and the item mappings into the flat list of cells that one loaded
 * checkout screen shows. The single reduce call walks a fixed order: basket, delivery address,
 * delivery date, payment type, partner, an unnamed section and the cost cell. Each basket product
 * is matched by sku, first against the regular and prediction mappings and then against the
 * promotions. Text with format arguments is resolved here through the Context, while info screens
 * keep raw resource ids in a CheckoutInfoConfig.
 */
package ch.evtevex.bring.connect.ui.checkout

import android.content.Context
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectCheckout
import ch.evtevex.bring.connect.model.BringConnectMapping
import ch.evtevex.bring.connect.model.CheckoutInfoConfig
import ch.evtevex.bring.connect.model.ConnectCheckoutShippingInformation
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping
import org.joda.time.format.DateTimeFormat

/**
 * Holds everything needed for one checkout render; isGuestCheckout is only passed through to the
 * delivery address cell.
 */
internal class LoadReducer(
    private val context: Context,
    private val connectMapping: BringConnectMapping,
    private val connectCheckout: BringConnectCheckout,
    private val isGuestCheckout: Boolean
) : BringConnectCheckoutReducer {

  /**
   * previousState is not read, so the result depends only on the constructor values and a repeated
   * call rebuilds an equal list.
   */
  override fun reduce(previousState: BringConnectCheckoutViewState): BringConnectCheckoutViewState {
    // Typed as Any because section, product, address, detail and cost cells are mixed in one
    // ordered list, and the list order is the display order.
    val checkoutCells: MutableList<Any> = mutableListOf()
    checkoutCells.add(
        CheckoutSectionCell(
            sectionName = R.string.CONNECT_CHECKOUT_BASKET_SECTION))

    // An empty basket gets a single placeholder cell, and the cost cell below then reports that
    // the basket has no elements.
    if (connectCheckout.checkoutProducts.isEmpty()) {
      checkoutCells.add(CheckoutEmptyCell())
    } else {
      // Products are visited in checkout order, so the basket rows keep the order the checkout
      // delivered.
      connectCheckout.checkoutProducts.forEach { connectCheckoutProduct ->
        val itemProductMappings: List<ItemProductMapping> =
            connectMapping.mappings
                .plus(
                    connectMapping.predictions.map { bringConnectPredictionMapping ->
                      bringConnectPredictionMapping.mapping
                    })
        // Flattens the products of every mapping in list order, regular mappings first and
        // prediction mappings after them.
        val allMappedBringsterItems: MutableList<ConnectProduct> = mutableListOf()
        for (mapping in itemProductMappings) {
          allMappedBringsterItems.addAll(mapping.products)
        }

        // Because the flattened list keeps mapping order, the first product with this sku belongs
        // to the same mapping that mappedItems[0] picks below, so both describe one match.
        val connectProduct: ConnectProduct? =
            allMappedBringsterItems
                .firstOrNull { bringConnectProduct ->
                  bringConnectProduct.sku == connectCheckoutProduct.sku
                }
        // When several mappings contain the sku, only the first one is used; regular mappings win
        // over predictions because they come first in the combined list.
        val mappedItems: List<ItemProductMapping> =
            itemProductMappings
                .filter { mapping ->
                  mapping.products.any { it.sku == connectCheckoutProduct.sku }
                }
        val mappedBringsterItem: ItemProductMapping? =
            if (mappedItems.isNotEmpty()) mappedItems[0] else null
        // A mapped product is shown together with its mapping, which a promotion product lacks.
        if (mappedBringsterItem != null) {
          checkoutCells.add(
              CheckoutProductCell(
                  product = connectCheckoutProduct,
                  connectProduct = connectProduct,
                  mapping = mappedBringsterItem))
        } else {
          // Products without an item mapping are looked up among the promotions
          val promotionProduct =
              connectMapping.promotions?.products?.find {
                it.sku == connectCheckoutProduct.sku
              }
          // A product found in neither the mappings nor the promotions gets no cell and is left
          // out of the basket section.
          if (promotionProduct != null) {
            checkoutCells.add(
                CheckoutProductCell(
                    product = connectCheckoutProduct,
                    connectProduct = promotionProduct,
                    mapping = null))
          }
        }
      }
    }
    checkoutCells.add(
        CheckoutSectionCell(
            sectionName = R.string.CONNECT_CHECKOUT_DELIVERY_ADDRESS_SECTION))
    // Each line is trimmed so missing parts leave no stray spaces, e.g. an empty firstname and
    // lastname "B" give " B", which becomes "B".
    checkoutCells.add(
        CheckoutDeliveryAddressCell(
            ConnectCheckoutDeliveryAddressViewState(
                title = connectCheckout.shippingAddress.title.trim(),
                companyName = connectCheckout.shippingAddress.companyName.trim(),
                name =
                "${connectCheckout.shippingAddress.firstname} ${connectCheckout.shippingAddress.lastname}"
                    .trim(),
                streetAndNumber =
                "${connectCheckout.shippingAddress.street} ${connectCheckout.shippingAddress.streetNumber} "
                    .trim(),
                zipAndCity =
                "${connectCheckout.shippingAddress.zip} ${connectCheckout.shippingAddress.city}"
                    .trim()),
            isGuestCheckout = isGuestCheckout))

    // Formats the expected delivery date with the locale's full date style from Joda-Time; it is
    // only used in the OK title below.
    val formattedDate =
        connectCheckout.shippingInformation.expectedDeliveryDate.toString(
            DateTimeFormat.fullDate())
    checkoutCells.add(
        CheckoutSectionCell(
            sectionName = R.string.CONNECT_CHECKOUT_DELIVERY_DATE_SECTION))
    // The when is used as a value, so the compiler requires a branch for every shipping status.
    checkoutCells.add(
        CheckoutDetailsCell(
            when (connectCheckout.shippingInformation.status) {
              // OK shows the formatted date inside the title string, while EXCEPTION below uses a
              // title without a date argument.
              ConnectCheckoutShippingInformation.ShippingStatus.OK -> {
                ConnectCheckoutDetailsViewState(
                    iconRes = R.drawable.bring_ic_connect_checkout_delivery_ok,
                    title =
                    context.getString(
                        R.string.CONNECT_CHECKOUT_DELIVERY_DATE_OK_TITLE_BRACK, formattedDate),
                    subtitle =
                    context.getString(
                        R.string.CONNECT_CHECKOUT_DELIVERY_DATE_OK_BY_MAIL_BRACK),
                    checkoutInfoConfig =
                    CheckoutInfoConfig(
                        titleRes = R.string.CONNECT_CHECKOUT_INFO_DELIVERY_MAIL_TITLE_BRACK,
                        textRes1 =
                        R.string.CONNECT_CHECKOUT_INFO_DELIVERY_MAIL_TEXT_1_BRACK,
                        textRes2 = 0,
                        imageRes = R.drawable.delivery_mail_brack,
                        bringConnectScreen =
                        BringConnectManager.BringConnectScreen.SHIPPING_INFO))
              }
              // Both branches open the same SHIPPING_INFO info screen; only the icon, title and
              // subtitle differ.
              ConnectCheckoutShippingInformation.ShippingStatus.EXCEPTION -> {
                ConnectCheckoutDetailsViewState(
                    iconRes = R.drawable.bring_ic_connect_checkout_delivery_exception,
                    title =
                    context.getString(
                        R.string.CONNECT_CHECKOUT_DELIVERY_DATE_EXCEPTION_TITLE_BRACK),
                    subtitle =
                    context.getString(
                        R.string.CONNECT_CHECKOUT_DELIVERY_DATE_EXCPETION_NOT_ON_STOCK_BRACK),
                    checkoutInfoConfig =
                    CheckoutInfoConfig(
                        titleRes = R.string.CONNECT_CHECKOUT_INFO_DELIVERY_MAIL_TITLE_BRACK,
                        textRes1 =
                        R.string.CONNECT_CHECKOUT_INFO_DELIVERY_MAIL_TEXT_1_BRACK,
                        textRes2 = 0,
                        imageRes = R.drawable.delivery_mail_brack,
                        bringConnectScreen =
                        BringConnectManager.BringConnectScreen.SHIPPING_INFO))
              }
            }))

    checkoutCells.add(
        CheckoutSectionCell(
            sectionName = R.string.CONNECT_CHECKOUT_PAYMENT_TYPE_SECTION))
    // The payment section always shows invoice, since no payment choice is read from the checkout.
    checkoutCells.add(
        CheckoutDetailsCell(
            ConnectCheckoutDetailsViewState(
                iconRes = R.drawable.bring_ic_connect_checkout_payment_type_invoice,
                title =
                context.getString(R.string.CONNECT_CHECKOUT_PAYMENT_TYPE_INVOICE_TITLE),
                subtitle =
                context.getString(R.string.CONNECT_CHECKOUT_PAYMENT_TYPE_INVOICE_TEXT_BRACK),
                checkoutInfoConfig =
                CheckoutInfoConfig(
                    titleRes = R.string.CONNECT_CHECKOUT_INFO_PAYMENT_INVOICE_TITLE_BRACK,
                    textRes1 = R.string.CONNECT_CHECKOUT_INFO_PAYMENT_INVOICE_TEXT_1_BRACK,
                    textRes2 = R.string.CONNECT_CHECKOUT_INFO_PAYMENT_INVOICE_TEXT_2_BRACK,
                    imageRes = R.drawable.payment_invoice_brack,
                    bringConnectScreen = BringConnectManager.BringConnectScreen.PAYMENT_INFO))))

    // The partner cell passes a null checkoutInfoConfig, so it has no info screen attached, unlike
    // the delivery and payment cells.
    checkoutCells.add(CheckoutSectionCell(sectionName = R.string.CONNECT_CHECKOUT_PARTNER_SECTION))
    checkoutCells.add(
        CheckoutDetailsCell(
            ConnectCheckoutDetailsViewState(
                iconRes = R.drawable.connect_partner_logo_brack,
                title = context.getString(R.string.CONNECT_CHECKOUT_PARTNER_TITLE_BRACK),
                subtitle = context.getString(R.string.CONNECT_CHECKOUT_PARTNER_SUBTITLE_BRACK),
                checkoutInfoConfig = null)))
    // A section cell with a null name sits between the partner cell and the cost cell.
    checkoutCells.add(CheckoutSectionCell(null))

    // Prices, currency and discount are copied as given; basketHasElements repeats the emptiness
    // check from the basket section.
    checkoutCells.add(
        CheckoutCostCell(
            ConnectCheckoutCostInformationViewState(
                totalShippingPrice = connectCheckout.costInformation.totalShippingPrice,
                totalPrice = connectCheckout.costInformation.totalPrice,
                currency = connectCheckout.costInformation.currency,
                discount = connectCheckout.costInformation.discount,
                basketHasElements = connectCheckout.checkoutProducts.isNotEmpty())))

    // Always yields the loaded state; no error or loading state can come from this reducer.
    return BringConnectCheckoutViewState.CheckoutLoaded(checkoutCells = checkoutCells)
  }
}
