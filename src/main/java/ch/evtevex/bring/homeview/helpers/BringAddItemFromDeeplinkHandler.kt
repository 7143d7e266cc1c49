/*
 * Holds the managers and shared helpers for adding an item from a deeplink. Parsed JSON parameters
 * are cleaned into a BringAddItemInformation, which also carries the deeplink's UTM values. That
 * object travels through the mapper and consumers in this package. The mapper reads the public
 * managers directly and calls trackAddItem after each selection. The companion holds the path
 * patterns that recognise purchase deeplinks.
 */
package ch.evtevex.bring.homeview.helpers

import android.net.Uri
import androidx.annotation.Keep
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.lists.BringListSwitcher
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.prediction.itempredictor.BringItemPredictionManager
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.extensions.nullIfBlank
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject

class BringAddItemFromDeeplinkHandler @Inject constructor(val sponsoredProductTrackingManager: BringSponsoredProductTrackingManager,
														  val listContentManager: BringListContentManager,
														  val localUserStore: BringLocalUserStore,
														  val itemPredictionManager: BringItemPredictionManager,
														  val listsManager: BringListsManager,
														  val listSwitcher: BringListSwitcher,
														  val themeManager: BringListThemeManager,
														  val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker) {

	@Keep
	@JsonClass(generateAdapter = true)
	data class BringAddItemParameters(val itemId: String,
									  val spec: String?,
									  val imgDetailUrl: String?,
									  val altIcon: String?,
									  val altSection: String?,
									  val listName: String?,
									  val createListIfNotExists: Boolean = false)

	/**
	 * Cleaned request with its source deeplink and UTM values; when built by
	 * cleanParsedAddItemParameters, blank strings are null.
	 */
	data class BringAddItemInformation(val deeplinkUrl: Uri,
									   val itemId: String,
									   val spec: String?,
									   val imgDetailUrl: String?,
									   val altIcon: String?,
									   val altSection: String?,
									   val listName: String?,
									   val createListIfNotExists: Boolean,
									   val utmSource: String?,
									   val utmMedium: String?,
									   val utmCampaign: String?) {

		/**
		 * Request with only an item id and UTM values: every detail is null and
		 * createListIfNotExists is false.
		 */
		constructor(deeplinkUrl: Uri, itemId: String, utmSource: String?, utmMedium: String?, utmCampaign: String?) : this(
			deeplinkUrl,
			itemId,
			null,
			null,
			null,
			null,
			null,
			false,
			utmSource = utmSource,
			utmMedium = utmMedium,
			utmCampaign = utmCampaign
		)
	}

	/**
	 * Built on first access and then reused; KotlinJsonAdapterFactory supplies reflection-based
	 * adapters for Kotlin classes.
	 */
	internal val moshi by lazy {
		Moshi.Builder()
			.add(KotlinJsonAdapterFactory())
			.build()
	}

	/**
	 * Sends a toPurchaseFromDeeplink event with the requested item id and the full deeplink, and
	 * triggers sponsored-product tracking with the selected item's id.
	 */
	internal fun trackAddItem(item: BringItem, addItemParameters: BringAddItemInformation) {
		firebaseAnalyticsTracker.trackGAEvent("toPurchaseFromDeeplink",
											  addItemParameters.itemId,
											  addItemParameters.deeplinkUrl.toString())
		sponsoredProductTrackingManager.triggerAddSPDeeplink(item.itemId)

		// Exact, case-sensitive match; a missing utm_source is null and never matches.
		if ("GoogleSearch" == addItemParameters.utmSource) {
			firebaseAnalyticsTracker.trackGAEvent("toPurchaseFromGoogleSearch", item.itemId, null)
		}
	}

	companion object {

		/**
		 * "(/internal)*" accepts zero or more "/internal" prefixes, e.g.
		 * "/internal/items/purchase_belbelio/abc".
		 */
		@JvmField
		val PURCHASE_FROM_BELBELIO_DEEPLINK_PATH_REGEX = "(/internal)*/items/purchase_belbelio/(.+)".toRegex()
		/**
		 * Group 2 captures everything after "purchase/", so "/items/purchase/abc/def" gives
		 * "abc/def". "/items/purchase/details" also matches, with group 2 "details", so telling it
		 * apart needs the details pattern.
		 */
		@JvmField
		val PURCHASE_DEEPLINK_PATH_REGEX = "(/internal)*/items/purchase/(.+)".toRegex()
		/**
		 * Has no group for an item; it matches the details path alone, after zero or more
		 * "/internal" prefixes.
		 */
		@JvmField
		val PURCHASE_DETAILS_DEEPLINK_PATH_REGEX = "(/internal)*/items/purchase/details".toRegex()


		/**
		 * Returns null when itemId is empty or whitespace. Otherwise each optional string passes
		 * through nullIfBlank, and the UTM values are read from the deeplink query. For example,
		 * "?utm_source=GoogleSearch" gives utmSource "GoogleSearch", while absent parameters stay
		 * null.
		 */
		@JvmStatic
		fun cleanParsedAddItemParameters(addItemParameters: BringAddItemParameters, deeplinkUri: Uri): BringAddItemInformation? {
			return when (addItemParameters.itemId.isNotBlank()) {
				true -> BringAddItemInformation(
					deeplinkUri,
					addItemParameters.itemId,
					addItemParameters.spec.nullIfBlank(),
					addItemParameters.imgDetailUrl.nullIfBlank(),
					addItemParameters.altIcon.nullIfBlank(),
					addItemParameters.altSection.nullIfBlank(),
					addItemParameters.listName.nullIfBlank(),
					addItemParameters.createListIfNotExists,
					deeplinkUri.getQueryParameter("utm_source"),
					deeplinkUri.getQueryParameter("utm_medium"),
					deeplinkUri.getQueryParameter("utm_campaign")
				)
				else -> null
			}
		}
	}
}
