/*
 * Builds the checkout screen's recycler-view cells from a delivery address, shipping information
 * and a payment method. Each public function turns one model into a view state, wraps it in a cell
 * and attaches the NavDirections it was given. Private helpers build the shared pieces: the
 * delivery status texts, the two-digit hour labels and the address extras. The functions share no
 * state and can be called in any order.
 */
package ch.evtevex.bring.connect.ui.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavDirections

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectAddress
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ConnectCheckoutPaymentInformation
import ch.evtevex.bring.connect.model.ConnectCheckoutShippingInformation
import ch.evtevex.bring.connect.ui.checkout.CheckoutDeliveryAddressCell
import ch.evtevex.bring.connect.ui.checkout.CheckoutDetailsCell
import ch.evtevex.bring.connect.ui.checkout.ConnectCheckoutDeliveryAddressViewState
import ch.evtevex.bring.connect.ui.checkout.ConnectCheckoutDetailsViewState
import ch.evtevex.bring.ui.AndroidResourcePreferredText
import ch.evtevex.bring.ui.SafeText
import ch.evtevex.bring.ui.StringPreferredText
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.utils.extensions.nullIfBlank

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Returns null when there is no address, so callers can skip the cell. Otherwise block 1 holds the
 * name and postal lines, block 2 the contact lines and block 3 the floor, elevator and hint texts.
 */
fun getPostalAddressCell(address: BringConnectAddress?, directions: NavDirections?): CheckoutDeliveryAddressCell? {
    if (address == null) return null

    // Only female and male take a salutation from the gender's resId. Any other gender gets an
    // empty text rather than null.
    val headerTitle = if (address.gender == BringConnectAddress.Gender.FEMALE || address.gender == BringConnectAddress.Gender.MALE) {
        AndroidResourcePreferredText(address.gender.resId)
    } else {
        StringPreferredText("")
    }

    // Each line is trimmed and blank lines are dropped, so missing parts leave no gaps:
    // companyName "", firstname "Ana", lastname "", street "Main", streetNumber "5", zip "" and
    // city "" give "Ana\nMain 5".
    val headerText = listOf(
        address.companyName.trim(),
        "${address.firstname} ${address.lastname}".trim(),
        "${address.street} ${address.streetNumber}".trim(),
        "${address.zip} ${address.city}".trim()
    )
        .filter { it.isNotBlank() }
        .joinToString("\n")

    // Email and phone each take their own line and blank ones are dropped; the joined result then
    // goes through nullIfBlank for the case where both are blank.
    val contactText = listOf(address.email, address.phoneNumber)
        .filter { it.isNotBlank() }
        .joinToString("\n")
        .nullIfBlank()

    return CheckoutDeliveryAddressCell(
        ConnectCheckoutDeliveryAddressViewState(
            salutation = headerTitle,
            addressBlock1 = headerText,
            addressBlock2 = contactText,
            addressBlock3 = getAddressExtra(address.floor, address.elevator, address.hint),
            navDirections = directions
        )
    )
}

/**
 * Returns null when the information is missing or fails isValid. The shipping method decides how
 * the OK-state title and subtitle are built, and the status then decides whether they are shown at
 * all.
 */
fun getDeliveryDateCell(
    information: ConnectCheckoutShippingInformation?,
    directions: NavDirections?,
    checkoutConfig: BringConnectPartner.CheckoutConfig
): BringRecyclerViewCell? {
    if (information == null || !information.isValid()) {
        return null
    }
    return when (information.method) {
        ConnectCheckoutShippingInformation.ShippingMethod.MAIL -> {
            // Formats the expected date in Joda's full-date style and inserts it as a format
            // argument into the config's OK title resource; a missing date becomes an empty
            // string.
            val date = information.expectedDeliveryDate?.toString(DateTimeFormat.fullDate())
            CheckoutDetailsCell(
                getShippingInformationViewState(
                    status = information.status,
                    deliveryOkTitle = AndroidResourcePreferredText(checkoutConfig.deliveryOkTitleRes, null, date ?: ""),
                    deliveryOkDescription = AndroidResourcePreferredText(checkoutConfig.deliveryOkDescriptionRes),
                    deliveryDetailsNavigationDirections = directions,
                    checkoutConfig = checkoutConfig
                ),
                8
            )
        }
        // Title is the full date of the slot start and subtitle an hour range, so a start of 09:30
        // and an end of 12:00 give "09-12". A missing time leaves its side empty, as in "-12".
        ConnectCheckoutShippingInformation.ShippingMethod.COURIER -> {
            CheckoutDetailsCell(
                getShippingInformationViewState(
                    status = information.status,
                    deliveryOkTitle = StringPreferredText(information.deliverySlotStartTime?.toString(DateTimeFormat.fullDate()) ?: ""),
                    deliveryOkDescription = StringPreferredText("${formatHour(information.deliverySlotStartTime)}-${formatHour(information.deliverySlotEndTime)}"),
                    deliveryDetailsNavigationDirections = directions,
                    checkoutConfig = checkoutConfig
                ),
                7
            )
        }
    }
}

/**
 * "HH" gives the 24-hour clock hour padded to two digits, and a null time yields "".
 */
private fun formatHour(time: DateTime?): String {
    return (time?.toString("HH") ?: "")
}

/**
 * OK shows the caller's title and subtitle with the OK icon, while EXCEPTION ignores them and uses
 * the config's exception resources and icon. The navigation directions are kept in both cases. The
 * when is used as an expression, so it must cover every status.
 */
private fun getShippingInformationViewState(
    status: ConnectCheckoutShippingInformation.ShippingStatus,
    deliveryOkTitle: SafeText,
    deliveryOkDescription: SafeText,
    deliveryDetailsNavigationDirections: NavDirections?,
    checkoutConfig: BringConnectPartner.CheckoutConfig
): ConnectCheckoutDetailsViewState {
    return when (status) {
        ConnectCheckoutShippingInformation.ShippingStatus.OK ->
            ConnectCheckoutDetailsViewState(
                icon = R.drawable.bring_ic_connect_checkout_delivery_ok,
                title = deliveryOkTitle,
                subtitle = deliveryOkDescription,
                navDirections = deliveryDetailsNavigationDirections
            )
        ConnectCheckoutShippingInformation.ShippingStatus.EXCEPTION ->
            ConnectCheckoutDetailsViewState(
                icon = R.drawable.bring_ic_connect_checkout_delivery_exception,
                title = AndroidResourcePreferredText(checkoutConfig.deliveryExceptionTitleRes),
                subtitle = AndroidResourcePreferredText(checkoutConfig.deliveryExceptionDescriptionRes),
                navDirections = deliveryDetailsNavigationDirections
            )
    }
}

/**
 * Always returns three texts in the order floor, elevator, hint. Parts that don't apply are empty
 * strings rather than being dropped, so the list size stays fixed.
 */
private fun getAddressExtra(floor: String, hasElevator: Boolean, extraHint: String): List<SafeText> {
    var elevatorText: SafeText = StringPreferredText("")
    var floorText: SafeText = StringPreferredText("")

    // A blank floor leaves both the floor and elevator texts empty, whatever hasElevator is.
    if (floor.isNotBlank()) {
        elevatorText = if (hasElevator) {
            AndroidResourcePreferredText(R.string.CONNECT_CHECKOUT_ADDRESS_ELEVATOR_TRUE)
        } else {
            AndroidResourcePreferredText(R.string.CONNECT_CHECKOUT_ADDRESS_ELEVATOR_FALSE)
        }
        // floor index 0 is the ground floor, 6 stands for "other"
        floorText = when (BringConnectAddress.getFloorIndex(floor)) {
            0 -> AndroidResourcePreferredText(R.string.CONNECT_CHECKOUT_ADDRESS_FLOOR_GROUND)
            6 -> AndroidResourcePreferredText(R.string.CONNECT_CHECKOUT_ADDRESS_FLOOR_OTHER)
            else -> AndroidResourcePreferredText(R.string.CONNECT_CHECKOUT_ADDRESS_FLOOR, null, floor)
        }
    }

    // A blank hint is passed on as plain text instead of being wrapped in the hint resource.
    val hintText: SafeText = if (extraHint.isNotBlank()) {
        AndroidResourcePreferredText(R.string.CONNECT_CHECKOUT_ADDRESS_HINT, null, extraHint)
    } else {
        StringPreferredText(extraHint)
    }

    return listOf(
        floorText,
        elevatorText,
        hintText
    )
}

/**
 * Always returns a cell: a null method, or one not listed, falls to else and shows the invoice
 * texts. Every branch uses the same invoice icon; only the title and text differ.
 */
fun getPaymentOptionCell(paymentMethod: ConnectCheckoutPaymentInformation.PaymentMethod?, directions: NavDirections?): CheckoutDetailsCell {
    @DrawableRes val icon: Int
    @StringRes val title: Int
    @StringRes val text: Int

    when (paymentMethod) {
        ConnectCheckoutPaymentInformation.PaymentMethod.CASH -> {
            icon = R.drawable.bring_ic_connect_checkout_payment_type_invoice
            title = R.string.CONNECT_CHECKOUT_PAYMENT_CASH_TITLE
            text = R.string.CONNECT_CHECKOUT_PAYMENT_CASH_TEXT
        }

        ConnectCheckoutPaymentInformation.PaymentMethod.EC -> {
            icon = R.drawable.bring_ic_connect_checkout_payment_type_invoice
            title = R.string.CONNECT_CHECKOUT_PAYMENT_EC_TITLE
            text = R.string.CONNECT_CHECKOUT_PAYMENT_EC_TEXT
        }

        ConnectCheckoutPaymentInformation.PaymentMethod.PAYPAL -> {
            icon = R.drawable.bring_ic_connect_checkout_payment_type_invoice
            title = R.string.CONNECT_CHECKOUT_PAYMENT_PAYPAL_TITLE
            text = R.string.CONNECT_CHECKOUT_PAYMENT_PAYPAL_TEXT
        }

        ConnectCheckoutPaymentInformation.PaymentMethod.DIRECTDEBIT -> {
            icon = R.drawable.bring_ic_connect_checkout_payment_type_invoice
            title = R.string.CONNECT_CHECKOUT_PAYMENT_DIRECTDEBIT_TITLE
            text = R.string.CONNECT_CHECKOUT_PAYMENT_DIRECTDEBIT_TEXT
        }

        else -> {
            icon = R.drawable.bring_ic_connect_checkout_payment_type_invoice
            title = R.string.CONNECT_CHECKOUT_PAYMENT_INVOICE_TITLE
            text = R.string.CONNECT_CHECKOUT_PAYMENT_INVOICE_TEXT
        }
    }

    return CheckoutDetailsCell(
        ConnectCheckoutDetailsViewState(
            icon = icon,
            title = AndroidResourcePreferredText(title),
            subtitle = AndroidResourcePreferredText(text),
            navDirections = directions
        )
    )
}
