package ch.evtevex.bring.activities

import android.content.Context
import android.content.Intent
import android.os.RemoteException

import androidx.core.content.contentValuesOf

import ch.evtevex.bring.R
import ch.evtevex.bring.activators.gdpr.ui.consent.BringGdprConsentActivity
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.itemdetails.BringLocalListItemDetailStore
import ch.evtevex.bring.prediction.specification.model.BringSuggestedSpecificationsModel
import ch.evtevex.bring.prediction.specification.store.BringLocalSpecificationStore
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import java.util.Locale
import java.util.Optional

/**
 * One class with several roles. classId picks the accept branch: 0 shows the consent screen, any
 * other value removes an item detail image.
 */
class GdprDialogCallback(val classId: Int, val activity: Any) : Consumer<Any>, Function<Any, Any>, InstallReferrerStateListener {

	/**
	 * Stores the referrer client as activity, which onInstallReferrerSetupFinished casts back to
	 * InstallReferrerClient.
	 */
	constructor(referrerClient: InstallReferrerClient, listener: Any?) : this(3, referrerClient)

	override fun accept(o: Any) {
		when(classId){
			// Any classId other than 0 expects an Optional item detail; another payload type
			// throws ClassCastException.
			0 -> showDialog(o as Boolean, activity)
			else -> removeImage(o as Optional<BringListItemDetail>, activity)
		}
	}

	override fun apply(o: Any): Any {
		// The file name comes from the locale, so each locale has its own cached model under the
		// same folder.
		return (activity as BringLocalSpecificationStore).cachedJsonStorage.getCachedObjectOrDefault(
				"models/personalized-specifications-model/",
				BringLocalSpecificationStore.generateFileNameForLocale(o as Locale),
				BringSuggestedSpecificationsModel()
		)
	}

	override fun onInstallReferrerSetupFinished(i: Int) {
		val referrerClient = activity as InstallReferrerClient
		// Skips all work once the crash shield has flagged this object.
		if (CrashShieldHandler.isObjectCrashing(this)) {
			return
		}
		try {
			when (i) {
				InstallReferrerClient.InstallReferrerResponse.OK -> {

					// Connection established.
					val referrer: ReferrerDetails
					try {
						referrer = referrerClient.installReferrer
					} catch (e: RemoteException) {
						// Remote service has died. Ignore
						return
					}
					val referrerUrl = referrer.installReferrer
					// Only referrers mentioning fb or facebook are stored, but the updated flag
					// below is set for every OK response.
					if (referrerUrl != null && (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))) {
						FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
								.putString("install_referrer", referrerUrl).apply()
					}

					FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
							.putBoolean("is_referrer_updated", true).apply()
				}
				InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {

					// API not available on the current Play Store app.
					FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
							.putBoolean("is_referrer_updated", true).apply()
				}
				// Leaves is_referrer_updated unset, unlike OK and FEATURE_NOT_SUPPORTED.
				InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
				}
			}
			// Reached for every response code except an OK whose referrer lookup threw
			// RemoteException, which returns before closing.
			try {
				referrerClient.endConnection()
			} catch (e: Exception) {
				// failing to close the connection is ignored
			}
		} catch (throwable: Throwable) {
			// Other throwables go to the crash shield instead of propagating.
			CrashShieldHandler.handleThrowable(this, throwable)
		}
	}

	override fun onInstallReferrerServiceDisconnected() {
	}

	private fun showDialog(show: Boolean, activity: Any) {
		if (show) {
			activity as BringBaseActivity
			activity.startActivity(Intent(activity, BringGdprConsentActivity::class.java))
			activity.overridePendingTransition(R.anim.anim_slide_up, R.anim.anim_fade_out)
		}
	}

	private fun removeImage(it: Optional<BringListItemDetail>, activity: Any) {
		// An empty Optional does nothing.
		if(it.isPresent) {
			val listItemDetail = it.get()

			val itemDetailImageStorage = (activity as BringLocalListItemDetailStore).itemDetailImageStorage

			val listUuid = listItemDetail.listUuid
			val itemId = listItemDetail.itemId

			val s3ImageUrl = listItemDetail.imageUrl
			// Nothing is cleared or deleted when the detail has no image URL.
			if (s3ImageUrl.isNotNullOrBlank()) {
				// clear the stored image references of the item detail before deleting the image
				itemDetailImageStorage.bringListItemDetailDao.briteDatabase.update(
						"ITEM_DETAILS",
						contentValuesOf("s3ImageUrl" to null, "localRelativeImageUri" to null),
						"listUuid=? AND itemId=?",
						listUuid, itemId
				)
				// Runs only after the row's image columns have been set to null.
				itemDetailImageStorage.removeImage(listUuid, itemId, s3ImageUrl)
			}
		}
	}

}
