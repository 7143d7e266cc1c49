package ch.evtevex.bring.offers

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stand-in for Google Play's billing service, which the served billing client (8.0.0) can't reach
 * under Robolectric (no Play Store on the device). It plays the store: it knows the premium
 * subscriptions, and a purchase flow ends with a store receipt (an order id of its own) that the
 * app then hands to its backend for verification. The stand-in server answers such a Play order
 * unpaid (402) unless the test itself accepted it (`StubServer.stub.acceptPlayOrder(orderId)`), so
 * licence and purchase checks stay in force.
 *
 * Used with @Config(shadows = [StandInPlayStore.ShadowBillingClientBuilder::class]) (the shadow instruments the
 * builder class alone; instrumenting the whole billing package breaks its minified classes).
 */
object StandInPlayStore {

	private val orders = AtomicInteger()

	/** Order ids of the purchase flows the store completed, oldest first. */
	val orderIds: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

	/** The order id the next purchase flow will get (for a test that wants to accept it on the server). */
	fun nextOrderId(): String = "GPA.STAND-IN-${orders.get() + 1}"

	/** The store's subscriptions: the premium products the stand-in server's products.json sells through GOOGLE_PLAY. */
	val subscriptions = listOf(
		subscription("ch.evtevex.bring.premium.yearly", "Premium (Jahr)", "P1Y", 24_000_000, "CHF 24.00"),
		subscription("ch.evtevex.bring.premium.monthly", "Premium (Monat)", "P1M", 3_000_000, "CHF 3.00"),
	)

	private fun subscription(productId: String, title: String, period: String, micros: Long, price: String): ProductDetails =
		ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
			"""{"productId":"$productId","type":"subs","title":"$title","name":"$title","description":"$title",""" +
				""""packageName":"ch.evtevex.bring","skuDetailsToken":"token-$productId","serializedDocid":"subs:$productId",""" +
				""""subscriptionOfferDetails":[{"basePlanId":"${period.lowercase()}","offerIdToken":"offer-$productId","offerTags":[],""" +
				""""pricingPhases":[{"priceAmountMicros":$micros,"priceCurrencyCode":"CHF","formattedPrice":"$price",""" +
				""""billingPeriod":"$period","recurrenceMode":1,"billingCycleCount":0}]}]}"""
		)

	private fun result(code: Int, message: String = "") =
		BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

	/** The client the app's BillingClient.newBuilder(...).build() gets. */
	class Client(private val listener: PurchasesUpdatedListener?) : BillingClient() {

		private val main = Handler(Looper.getMainLooper())
		@Volatile private var connected = false

		override fun startConnection(listener: BillingClientStateListener) {
			connected = true
			main.post { listener.onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK)) }
		}

		override fun endConnection() {
			connected = false
		}

		override fun isReady(): Boolean = connected

		override fun getConnectionState(): Int = if (connected) BillingClient.ConnectionState.CONNECTED else BillingClient.ConnectionState.CLOSED

		override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
			main.post { listener.onProductDetailsResponse(result(BillingClient.BillingResponseCode.OK), QueryProductDetailsResult.create(subscriptions, emptyList())) }
		}

		/** The store's purchase sheet, confirmed at once: the receipt goes to the app's purchase listener. */
		override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
			val product = productOf(params) ?: return result(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "no product in the flow")
			val orderId = "GPA.STAND-IN-${orders.incrementAndGet()}"
			orderIds += orderId
			val receipt = Purchase(
				"""{"orderId":"$orderId","packageName":"ch.evtevex.bring","productId":"${product.productId}",""" +
					""""productIds":["${product.productId}"],"purchaseTime":${System.currentTimeMillis()},"purchaseState":0,""" +
					""""purchaseToken":"token-$orderId","quantity":1,"autoRenewing":true,"acknowledged":false}""",
				"stand-in-signature",
			)
			main.post { listener?.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), mutableListOf(receipt)) }
			return result(BillingClient.BillingResponseCode.OK)
		}

		/** The store knows no earlier purchases of this device. */
		override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
			main.post { listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), mutableListOf()) }
		}

		override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
			main.post { listener.onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.OK)) }
		}

		override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
			main.post { listener.onConsumeResponse(result(BillingClient.BillingResponseCode.OK), params.purchaseToken) }
		}

		override fun isFeatureSupported(feature: String): BillingResult = result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED)

		override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult =
			result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED)

		override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult =
			result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED)

		override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener): BillingResult =
			result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED)

		override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) {
			main.post { listener.onAlternativeBillingOnlyTokenResponse(result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
		}

		override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) {
			main.post { listener.onExternalOfferReportingDetailsResponse(result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
		}

		override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) {
			main.post { listener.onBillingConfigResponse(result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
		}

		override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) {
			main.post { listener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED)) }
		}

		override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) {
			main.post { listener.onExternalOfferAvailabilityResponse(result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED)) }
		}

		/** The product the flow is for: the params hold it only in fields of the library's own (minified) names, found by type. */
		private fun productOf(params: BillingFlowParams): ProductDetails? {
			val entries = BillingFlowParams::class.java.declaredFields
				.filter { List::class.java.isAssignableFrom(it.type) }
				.flatMap { field -> (field.apply { isAccessible = true }.get(params) as? List<*>).orEmpty() }
			for (entry in entries) {
				if (entry is BillingFlowParams.ProductDetailsParams) {
					entry.javaClass.declaredFields.firstOrNull { it.type == ProductDetails::class.java }
						?.apply { isAccessible = true }?.get(entry)?.let { return it as ProductDetails }
				}
			}
			return null
		}
	}

	/** Every BillingClient the app builds is the stand-in store's client, with the app's purchase listener. */
	@Implements(BillingClient.Builder::class)
	class ShadowBillingClientBuilder {

		@RealObject
		private lateinit var real: BillingClient.Builder

		private var listener: PurchasesUpdatedListener? = null

		@Implementation
		fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder {
			this.listener = listener
			return real
		}

		@Implementation
		fun build(): BillingClient = Client(listener)
	}
}
