/*
 * Receives incoming link intents and routes each one either to AppsFlyer or through Firebase
 * Dynamic Links into the deeplink manager. onCreate checks the intent's host. For any other host
 * it asks Firebase to resolve a dynamic link and attaches three listeners. All three lead to
 * handleDynamicLink: the success listener passes the resolved link, and the failure and complete
 * listeners pass null. handleDynamicLink acts at most once per instance. It either forwards the
 * link to an installed dogfood package or acts on the manager's result by finishing, starting
 * onboarding through the lazily built navigator, or opening the main activity.
 */
package ch.evtevex.bring.deeplinks

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import ch.evtevex.bring.activators.BringActivatorsDeepLinkModule
import ch.evtevex.bring.activities.BringMainActivity
import ch.evtevex.bring.activities.BringStartNavigator
import ch.evtevex.bring.bundles.activator.BringBundlesDeepLinkModule
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.discounts.BringDiscountsDeepLinkModule
import ch.evtevex.bring.homeview.BringHomeViewDeepLinkModule
import ch.evtevex.bring.inspirations.BringInspirationsDeepLinkModule
import ch.evtevex.bring.itemdetails.BringItemDetailsDeepLinkModule
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.BringMiscDeepLinkModule
import ch.evtevex.bring.offers.BringOffersDeepLinkModule
import ch.evtevex.bring.onboarding.BringOnboardingDeeplinkModule
import ch.evtevex.bring.pantry.BringPantryDeepLinkModule
import ch.evtevex.bring.partners.BringPartnersDeepLinkModule
import ch.evtevex.bring.premium.BringPremiumDeepLinkModule
import ch.evtevex.bring.settings.BringSettingsDeepLinkModule
import ch.evtevex.bring.stickers.BringStickersDeepLinkModule
import ch.evtevex.bring.templates.BringTemplatesDeepLinkModule
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.wallet.BringWalletDeepLinkModule

import com.airbnb.deeplinkdispatch.DeepLinkHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

import dagger.android.DaggerActivity

import javax.inject.Inject

import timber.log.Timber

/**
 * DeepLinkActivity is used for handling link events
 */
@DeepLinkHandler(
		BringDeepLinkModule::class,
		BringPantryDeepLinkModule::class,
		BringMiscDeepLinkModule::class,
		BringBundlesDeepLinkModule::class,
		BringOffersDeepLinkModule::class,
		BringHomeViewDeepLinkModule::class,
		BringStickersDeepLinkModule::class,
		BringWalletDeepLinkModule::class,
		BringSettingsDeepLinkModule::class,
		BringPartnersDeepLinkModule::class,
		BringInspirationsDeepLinkModule::class,
		BringTemplatesDeepLinkModule::class,
		BringOnboardingDeeplinkModule::class,
		BringActivatorsDeepLinkModule::class,
		BringPremiumDeepLinkModule::class,
		BringItemDetailsDeepLinkModule::class,
		BringDiscountsDeepLinkModule::class)
/**
 * DaggerActivity fills the injected fields during onCreate, so none of them may be read before
 * super.onCreate runs.
 */
class DeepLinkActivity : DaggerActivity() {

	@Inject
	lateinit var appsFlyerTracker: BringAppsFlyerTracker

	@Inject
	lateinit var bringFirebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

	@Inject
	lateinit var bringLocalUserStore: BringLocalUserStore

	@Inject
	lateinit var bringUserSettings: BringUserSettings

	/**
	 * Guards handleDynamicLink so a link is acted on once; when the Firebase task fails, both the
	 * failure and the complete listener call it.
	 */
	var deeplinkHandled = false

	@Inject
	lateinit var deeplinkManager: BringDeeplinkManager

	/**
	 * Lazy so the navigator is built on first use, after injection has filled the lateinit fields
	 * it reads; an eager initializer would touch them uninitialized.
	 */
	private val navigator: BringStartNavigator by lazy {
		BringStartNavigator(this, bringUserSettings, bringFirebaseAnalyticsTracker, bringLocalUserStore, deeplinkManager)
	}

	/**
	 * Returns the link from the resolved Firebase data, or null when there was none; both cases
	 * are logged.
	 */
	fun getDynamicLink(pendingDynamicLinkData: PendingDynamicLinkData?): Uri? {
		var deepLink: Uri? = null
		if (pendingDynamicLinkData != null) {
			deepLink = pendingDynamicLinkData.link
			Timber.i("found dynamic deepLink: $deepLink")
		} else {
			Timber.i("no dynamic deepLink found")
		}
		return deepLink
	}

	/**
	 * The intent is read only in the onboarding branch, to supply a path when dynamicLink is null.
	 */
	fun handleDynamicLink(dynamicLink: Uri?, intent: Intent) {
		if (deeplinkHandled) {
			return
		}
		// Set before any work, so a second listener callback returns immediately.
		deeplinkHandled = true

		// build environment and build type are fixed at build time
		val hasDogfoodApp = if (dynamicLink != null && "production" == "production" && "release" != "dogfood") {
			// getPackageInfo throws when the package is not installed; runCatching turns that into
			// false.
			kotlin.runCatching { packageManager.getPackageInfo("ch.evtevex.bring.dogfood", 0) != null }.getOrDefault(false)
		} else {
			false
		}
		if (hasDogfoodApp) {
			// Re-dispatches the resolved link as a view intent and bypasses the deeplink manager
			// entirely.
			startActivity(Intent(Intent.ACTION_VIEW, dynamicLink))
		} else {
			// dynamicLink may be null here when Firebase found no link or failed.
			when (deeplinkManager.handleDeeplink(this, dynamicLink)) {
				BringDeeplinkProcessingResult.DEEPLINK_VALID_AND_PROCESSED -> {
					Timber.d("Deeplink processed and valid")
					// Only this branch finishes the activity, since the manager reported the
					// target as reached.
					finish()
				}
				BringDeeplinkProcessingResult.DEEPLINK_VALID_AND_PENDING_ONBOARDING -> {
					Timber.d("Deeplink is valid but user is not logged in yet")
					// The view source comes from the path: one containing appinvitationlinks gives
					// INVITATION_LINK, one containing invitations gives INVITATION_MAIL, and any
					// other gives DEEPLINK. A null path gives UNKNOWN.
					navigator.startBring(
							null,
							(dynamicLink ?: intent.data)?.path
									?.let {
										when {
											it.contains("appinvitationlinks") -> BringOnboardingFlowTracker.ViewSource.INVITATION_LINK
											it.contains("invitations") -> BringOnboardingFlowTracker.ViewSource.INVITATION_MAIL
											else -> BringOnboardingFlowTracker.ViewSource.DEEPLINK
										}
									}
									?: BringOnboardingFlowTracker.ViewSource.UNKNOWN
					)
				}
				BringDeeplinkProcessingResult.DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT -> {
					Timber.d("Deeplink not valid or has no effect")
					// Opens the main activity for links the manager could not use.
					this.navigator.activity.startActivity(Intent(this.navigator.activity, BringMainActivity::class.java))
				}
			}
		}
	}

	/**
	 * called when DeepLinkActivity is created from an intent
	 *
	 * @param savedInstanceState The state saved by a previous instance
	 */
	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		Timber.d("Deeplink activity is visible")
		val appLinkData = intent.data
		val deepLinkHost = appLinkData?.host
		// True only when the URI has a host equal to one of the two listed hosts; a null URI or
		// host yields false.
		val isDeeplinkFromAppsFlyerAppsFlyerOne = appLinkData != null && deepLinkHost != null && deepLinkHost in arrayOf("enjoy.sample-app.example", "sample-app.onelink.example")

		if (isDeeplinkFromAppsFlyerAppsFlyerOne) {
			// AppsFlyer links are handed to AppsFlyer instead of Firebase Dynamic Links
			appsFlyerTracker.appsFlyerWrapper.sendDeepLinkData(this)
		} else {
			val intent = intent
			// Firebase resolves the link asynchronously, and the results arrive in the listeners
			// below.
			val instance = FirebaseDynamicLinks.getInstance()
			// The success and failure listeners are activity-scoped, so Play services removes them
			// when the activity stops; the complete listener has no such scope.
			instance
					.getDynamicLink(intent)
					.addOnSuccessListener(
							this,
							DeepLinkSuccessListener(this, intent)
					)
					.addOnFailureListener(
							this,
							DeepLinkFailureListener(this, intent)
					)
					.addOnCompleteListener(
							DeepLinkCompleteListener(this, intent)
					)
		}
	}

	/**
	 * Handles the resolved dynamic link.
	 */
	private class DeepLinkSuccessListener(
			private val deepLinkActivity: DeepLinkActivity,
			private val normalIntent: Intent
	) : OnSuccessListener<PendingDynamicLinkData?> {
		override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
			// The resolved data is null when the intent carried no dynamic link, so getDynamicLink
			// yields null.
			deepLinkActivity.handleDynamicLink(deepLinkActivity.getDynamicLink(pendingDynamicLinkData), normalIntent)
		}
	}

	/**
	 * Falls back to the intent data when resolving the dynamic link failed.
	 */
	private class DeepLinkFailureListener(
			private val deepLinkActivity: DeepLinkActivity,
			private val normalIntent: Intent
	) : OnFailureListener {
		override fun onFailure(exception: Exception) {
			Timber.e(exception)
			// Passing null makes handleDynamicLink act without a resolved link; the complete
			// listener also fires for this failure, and deeplinkHandled stops that second call.
			deepLinkActivity.handleDynamicLink(deepLinkActivity.getDynamicLink(null), normalIntent)
		}
	}

	/**
	 * Falls back to the intent data when the dynamic link task did not succeed.
	 */
	private class DeepLinkCompleteListener(
			private val deepLinkActivity: DeepLinkActivity,
			private val normalIntent: Intent
	) : OnCompleteListener<PendingDynamicLinkData?> {
		override fun onComplete(task: Task<PendingDynamicLinkData?>) {
			// Only unsuccessful tasks are handled here, because the success listener already
			// covers successful ones.
			if (!task.isSuccessful) {
				Timber.i(task.exception, "google dynamic deeplink was unsuccessful")
				deepLinkActivity.handleDynamicLink(deepLinkActivity.getDynamicLink(null), normalIntent)
			}
		}
	}
}
