/*
 * Maps Connect shopping events onto four trackers: Google Analytics events, screen views, a
 * Firebase product-add event, and events queued on BringTrackingManager. Every name is built
 * around partnerTrackingName. GA actions and screen names embed it between a prefix and a suffix,
 * and each queued event gets it as its first argument along with an action, a label and an
 * optional value. Many public methods fan a single user action out into several events, sometimes
 * on more than one tracker. The nested enum supplies the screen-name suffixes.
 */
package ch.evtevex.bring.connect

import android.app.Activity
import ch.evtevex.bring.connect.model.BringConnectMapping
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.tracking.BringScreenTracker
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import kotlin.math.roundToInt

@Suppress("MemberVisibilityCanBePrivate")
class BringConnectTracking(
        private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
        private val screenTracker: BringScreenTracker,
        private val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
        private val bringTrackingManager: BringTrackingManager,
        private val partnerTrackingName: String
) {

	fun trackConnectScreen(screen: BringConnectScreen, activity: Activity) {
		screenTracker.trackScreen(activity, getConnectScreenTracking(screen))
	}

	/**
	 * The result is "/" + partner name + screen name; for a partnerTrackingName of "Shop", MAPPING
	 * gives "/ShopMapping".
	 */
	fun getConnectScreenTracking(screen: BringConnectScreen): String {
		return buildConnectTrackingAction("/", screen.trackingScreenName)
	}

	/**
	 * Unlike the other screens, this name has no partner name in it, so it is always
	 * "/ConnectSettings".
	 */
	fun getConnectSettingsScreenTracking(): String {
		return "/" + BringConnectScreen.CONNECT_SETTINGS.trackingScreenName
	}

	/**
	 * Plain concatenation with no separator, so the prefix and postfix must carry any slashes
	 * themselves.
	 */
	fun buildConnectTrackingAction(prefix: String, postfix: String): String {
		return prefix + partnerTrackingName + postfix
	}

	/**
	 * Example: 10 mappings, 2 of them without products, and 3 not-available items give total 13,
	 * "View-Items" 8, and the label built from (13, 3, 2).
	 */
	fun trackMappingEvent(connectMapping: BringConnectMapping) {
		val numAvailableItems = connectMapping.mappings.size
		val numNAItems = connectMapping.notAvailableItems.size
		val mappingsWithoutResult = connectMapping.mappings
				.filter { it.products.isEmpty() }
		// Counts mappings that returned no products; it is passed as the notFound argument of the
		// label builder.
		val numPrazItems = mappingsWithoutResult.size
		val total = numAvailableItems + numNAItems
		val label = buildLabelForMappingTracking(total, numNAItems, numPrazItems)
		googleAnalyticsTracker.trackEvent(buildMappingAction(), label)
		trackEventWithBringTracking("Mapping", "View-OnList", total.toString())
		trackEventWithBringTracking("Mapping", "View-Items", (numAvailableItems - numPrazItems).toString())
		// One extra GA event for each mapping with no products, labelled with its item id, so n
		// such mappings send n events.
		for (mappingWithoutResult in mappingsWithoutResult) {
			googleAnalyticsTracker.trackEvent(buildMappingAction(), "NotFound-" + mappingWithoutResult.itemId)
		}
	}

	fun trackShoppableTemplateView() {
		trackEventWithBringTracking("ShoppableTemplate", "View")
	}

	fun trackShoppableListView() {
		trackEventWithBringTracking("ShoppableList", "View")
	}

	/*
	 * Builds tracking label to track PRAZ (product recognition) and NA (not available) metric via free text field of available event tracker.
	 */
	internal fun buildLabelForMappingTracking(total: Int, notAvailable: Int, notFound: Int): String {
		// When total is 0, both values stay 0, which avoids dividing by zero; the label is then
		// "Mapping-0-0-0".
		var prazPercent = 0
		var naPercent = 0
		if (total != 0) {
			// Example: total 20, notAvailable 3, notFound 2 gives 17/20 = 85 and 2/20 = 10, so the
			// label is "Mapping-20-85-10".
			prazPercent = roundTo5Percent((total - notAvailable) / total.toFloat())
			naPercent = roundTo5Percent(notFound / total.toFloat())
		}
		return "Mapping-$total-$prazPercent-$naPercent"
	}

	/*
	 * Rounds to 5% steps
	 */
	private fun roundTo5Percent(fraction: Float): Int {
		val percent = fraction * 100
		// Divides by 5, rounds with roundToInt (halves round up), and multiplies back: 0.87 gives
		// 87, then 17.4, then 17, so 85; 0.875 gives 17.5, then 18, so 90.
		return (percent / 5).roundToInt() * 5
	}

	/**
	 * The GA action for a partnerTrackingName of "Shop" is "ShopMapping"; the mapping,
	 * continue/back, transfer and not-found events all share it.
	 */
	private fun buildMappingAction(): String {
		return buildConnectTrackingAction("", "Mapping")
	}

	fun trackCloseAndClean(mappingSummary: MappingSummary) {
		trackContinueOrBackEvent("Mapping", "Back", "Back", mappingSummary)
	}

	fun trackMappingContinueEvent(mappingSummary: MappingSummary) {
		trackContinueOrBackEvent("Mapping", "Checkout", "Next", mappingSummary)
	}

	fun trackBasketContinueEvent(mappingSummary: MappingSummary) {
		trackContinueOrBackEvent("Basket", "Basket", "Next", mappingSummary)
	}

	fun trackBasketBackEvent(mappingSummary: MappingSummary) {
		trackContinueOrBackEvent("Basket", "Basket", "Back", mappingSummary)
	}

	/**
	 * Sends three events: one on GA, labelled "<gaAction>-<totalPrice>", and two queued ones; e.g.
	 * trackBasketBackEvent sends GA "Basket-<price>" plus "Basket" events labelled "Back-Value"
	 * and "Back-Items".
	 */
	private fun trackContinueOrBackEvent(bringTrackingAction: String, gaAction: String, userAction: String, mappingSummary: MappingSummary) {
		val label = "$gaAction-" + mappingSummary.totalPrice
		googleAnalyticsTracker.trackEvent(buildMappingAction(), label)
		trackEventWithBringTracking(bringTrackingAction, "$userAction-Value", mappingSummary.totalPrice.toString())
		trackEventWithBringTracking(bringTrackingAction, "$userAction-Items", mappingSummary.totalQuantity.toString())
	}

	/**
	 * Only GA is notified here; no event is queued on BringTrackingManager.
	 */
	fun trackMappingTransferEvent(mappingSummary: MappingSummary) {
		val label = "Transfer-" + mappingSummary.totalPrice
		googleAnalyticsTracker.trackEvent(buildMappingAction(), label)
	}

	fun trackMappingSearchEvent() {
		trackEventWithBringTracking("Mapping", "Search")
	}

	fun trackItemProductMappingFeedback(it: ItemProductMapping) {
		// The GA action is the partner name followed by "BadSearchResults", and the label is the
		// item id.
		googleAnalyticsTracker.trackEvent(buildConnectTrackingAction("", "BadSearchResults"), it.itemId)
	}

	/**
	 * The value defaults to an empty string for events that carry no number, e.g. "Search" or
	 * "View".
	 */
	fun trackEventWithBringTracking(action: String, label: String, value: String = "") {
		bringTrackingManager.enqueueSampleDBBringTracking(partnerTrackingName, action, label, value)
	}

	/**
	 * Tracks a view source.
	 *
	 * @param action the partner action
	 * @param campaign the campaign name
	 */
	fun trackViewSource(action: String, campaign: String) {
		trackEventWithBringTracking(action, "View-Source", campaign)
	}

	/**
	 * Tracks the add or remove product actions.
	 *
	 * @param mode           the add/remove mode
	 * @param connectProduct the product which was added or removed
	 * @param amount         the quantity of items bought (>0 for add, otherwise remove)
	 */
	fun trackAddRemoveProduct(mode: AddRemoveProductMode, connectProduct: ConnectProduct, amount: Int) {
		// An amount of 0 or below counts as a remove; the Firebase event is only sent for adds.
		if (amount > 0) {
			trackAddOrRemoveProduct("Add", mode, connectProduct)
			firebaseAnalyticsTracker.trackProductAddEvent()
		} else {
			trackAddOrRemoveProduct("Remove", mode, connectProduct)
		}
	}

	private fun trackAddOrRemoveProduct(addOrRemoveAction: String, mode: AddRemoveProductMode, product: ConnectProduct) {
		// SUPERMARKET_MANUAL and SUPERMARKET_PERSISTED produce identical events, and modes not
		// named here fall into the empty else branch and send nothing.
		when (mode) {
			AddRemoveProductMode.MAPPING -> trackEventWithBringTracking("Mapping", addOrRemoveAction)
			AddRemoveProductMode.MAPPING_MANUAL -> trackEventWithBringTracking("Mapping", "$addOrRemoveAction-Manual")
			AddRemoveProductMode.SUPERMARKET_MANUAL -> trackEventWithBringTracking("Supermarket", "$addOrRemoveAction-Supermarket")
			AddRemoveProductMode.PREDICTION -> trackEventWithBringTracking("Mapping", "$addOrRemoveAction-Suggestions")
			AddRemoveProductMode.MAPPING_PERSISTED -> trackEventWithBringTracking("Mapping", "$addOrRemoveAction-Persisted")
			AddRemoveProductMode.SUPERMARKET_PERSISTED -> trackEventWithBringTracking("Supermarket", "$addOrRemoveAction-Supermarket")
			AddRemoveProductMode.PARTNER -> trackEventWithBringTracking("Mapping", "$addOrRemoveAction-Partner")
			AddRemoveProductMode.MORE -> trackEventWithBringTracking("Mapping", "$addOrRemoveAction-More")
			AddRemoveProductMode.ALL_PROMOTIONS -> trackEventWithBringTracking("Mapping", "$addOrRemoveAction-AllSales")
			AddRemoveProductMode.PROMOTIONS -> trackEventWithBringTracking("Mapping", "$addOrRemoveAction-Sales")
			AddRemoveProductMode.ON_MAIN -> {
				// ON_MAIN is the only mode that sends three events, carrying the offer type, the
				// price and the discount as values.
				trackEventWithBringTracking("MappingMainProducts", "$addOrRemoveAction-Type", if (product.specialOffer) "SpecialOffer" else "Normal")
				trackEventWithBringTracking("MappingMainProducts", "$addOrRemoveAction-Price", product.price.toString())
				trackEventWithBringTracking("MappingMainProducts", "$addOrRemoveAction-Discount", product.discount.toString())
			}
			AddRemoveProductMode.BASKET -> trackEventWithBringTracking("Basket", addOrRemoveAction)
			AddRemoveProductMode.ORDER_DETAIL -> trackEventWithBringTracking("OrderDetails", addOrRemoveAction)
			AddRemoveProductMode.SHOPPABLE_TEMPLATE -> trackEventWithBringTracking("ShoppableTemplate", "$addOrRemoveAction-ShoppableTemplate")
			AddRemoveProductMode.SHOPPABLE_LIST -> trackEventWithBringTracking("ShoppableList", "$addOrRemoveAction-ShoppableList")
			else -> {
			}
		}
	}

	/**
	 * Two events under "MappingMain": one with the item id and one with the list position as a
	 * string.
	 */
	fun trackMappingMainSelectionEvent(itemProductMapping: ItemProductMapping, position: Int) {
		trackEventWithBringTracking("MappingMain", "Select-Item", itemProductMapping.itemId)
		trackEventWithBringTracking("MappingMain", "Select-Position", position.toString())
	}


	fun trackMappingMainViewEvent(totalSavings: Double) {
		// The Double is sent as-is via toString, so 3.5 becomes "3.5", with no rounding or
		// currency formatting.
		trackEventWithBringTracking("MappingMain", "View-Discount", totalSavings.toString())
	}

	/**
	 * Tracks that the user pressed the back button, but the discount list has not been loaded yet.
	 */
	fun trackMappingBackWhileLoading() {
		trackEventWithBringTracking("Mapping", "Back-OnLoading")
	}

	/**
	 * Tracks a product search
	 */
	fun trackProductSearch(label: String, value: String) {
		trackEventWithBringTracking("ProductSearch", label, value)
	}


	fun trackStorefrontProductAddRemoveEvent(productListTitle: String, addEvent: Boolean) {
		// The add flag only picks the label; the list title is always sent as the value.
		val label = if (addEvent) "ProductListAdd" else "ProductListRemove"
		trackEventWithBringTracking("Supermarket", label, productListTitle)
	}

	/**
	 * Each trackingScreenName is appended after "/" and the partner name by
	 * getConnectScreenTracking; CONNECT_SETTINGS is also used without the partner name.
	 */
	enum class BringConnectScreen(val trackingScreenName: String) {

		/* mapping screen */
		MAPPING("Mapping"),

		/* shoppable list mapping screen */
		SHOPPABLE_LIST_MAPPING("ShoppableListMapping"),

		/* mapping - product details screen */
		PRODUCT_DETAILS("ProductDetails"),

		/* mapping - supermarket search */
		PRODUCT_SEARCH("ProductSearch"),

		/* transfer screen */
		TRANSFER("Transfer"),

		/* checkout screen */
		CHECKOUT("Checkout"),

		/* checkout success */
		DONE("Done"),

		/* registration */
		REGISTER("Register"),

		/* guest checkout */
		GUEST_CHECKOUT("GuestCheckout"),

		/* sign in */
		SIGN_IN("SignIn"),
		SIGN_IN_WAITING("SignInWaiting"),
		SIGN_IN_OK("SignInOK"),
		SIGN_IN_FAILED("SignInFailed"),

		/* select from available payment infos */
		PAYMENT_INFO("PaymentInfo"),

		/* select from available shipping */
		SHIPPING_INFO("ShippingInfo"),

		/* settings screen */
		CONNECT_SETTINGS("ConnectSettings"),

		/* basket screen */
		BASKET("Basket"),

		/* delivery area screen */
		DELIVERY_AREA("DeliveryArea"),

		/* voucher screen */
		VOUCHER("Voucher"),

		/* payment options screen */
		PAYMENT_OPTIONS("PaymentOptions"),

		/* payment invoice screen */
		PAYMENT_INVOICE("PaymentInvoice"),

		/* payment direct debit screen */
		PAYMENT_DIRECT_DEBIT("PaymentDirectDebit"),

		/* delivery time screen */
		DELIVERY_TIME("DeliveryTime"),

		PROMOTIONS("Promotions"),

		CATEGORIES("Categories"),

		FILTER("Filter"),

		FILTER_BRANDS("FilterBrands"),

		FILTER_CATEGORIES("FilterCategories"),

		ACCOUNT("Account"),

		ORDER_DETAIL("OrderDetail");

	}
}
