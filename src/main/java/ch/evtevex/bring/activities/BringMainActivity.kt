/*
 * Serves as the entry point that holds the splash screen, records a list uuid from incoming
 * intents and then hands off to the deeplink navigator. Each onStart checks Google Play services.
 * If they are available, it creates the notification channels on API 26 and later and runs
 * performBringStartup; if not, it shows the services error dialog and startup does not run. On a
 * launch with no config fetched yet, startup waits for remote config and onboarding tracking
 * config; otherwise it starts at once. Both paths go through the list compilation manager and end
 * in startBring with the openListUuid that onCreate and onNewIntent fill in.
 */
package ch.evtevex.bring.activities

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.core.notifications.SystemNotificationManager
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.deeplinks.BringDeeplinkNavigator
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.push.BringPushChannel
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingActionEventType
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.BringTicToc
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class BringMainActivity : BringBaseActivity() {

	override val screenTrackingName: String = "/InitPage"

	@Inject lateinit var bringFirebaseAnalyticsTracker: BringFirebaseAnalyticsTracker
	@Inject lateinit var bringLocalUserStore: BringLocalUserStore
	@Inject lateinit var bringRemoteConfiguration: BringRemoteConfiguration
	@Inject lateinit var bringUserSettings: BringUserSettings
	@Inject lateinit var systemNotificationManager: SystemNotificationManager
	@Inject lateinit var featureManager: BringFeatureManager
	@Inject lateinit var onboardingTracker: BringOnboardingTracker
	@Inject lateinit var listCompilationManager: BringListCompilationManager
	@Inject lateinit var trackingConfigurationStore: BringTrackingConfigurationStore
	/**
	 * Uuid from the listUuid extra. It stays null when no intent carried a non-blank one, and a
	 * later missing or blank extra leaves the earlier value in place.
	 */
	var openListUuid: String? = null
	/**
	 * Lazy, so the injected fields it reads are first accessed on first use, after injection has
	 * set them.
	 */
	val bringDeeplinkNavigator: BringDeeplinkNavigator by lazy { BringDeeplinkNavigator(this, bringUserSettings, bringFirebaseAnalyticsTracker, bringLocalUserStore, onboardingTracker) }

	public override fun onCreate(savedInstanceState: Bundle?) {
		val splashScreen = installSplashScreen()
		super.onCreate(savedInstanceState)
		// Splash screen stays visible for the whole lifetime of this activity
		splashScreen.setKeepOnScreenCondition { true }
		Timber.d("starting MainActivity")
		val intent = intent
		if (intent.getStringExtra(INTENT_PARAM_LIST_UUID).isNotNullOrBlank()) {
			openListUuid = intent.getStringExtra(INTENT_PARAM_LIST_UUID)
		}
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		if (intent.getStringExtra(INTENT_PARAM_LIST_UUID).isNotNullOrBlank()) {
			openListUuid = intent.getStringExtra(INTENT_PARAM_LIST_UUID)
		}
	}

	public override fun onResume() {
		super.onResume()
		val action = this.intent.action
		// Comparing with false tracks only a non-null action that lacks "action.MAIN". For
		// example, android.intent.action.MAIN or a null action records nothing, while
		// android.intent.action.VIEW records a restart.
		if (action?.contains("action.MAIN") == false) {
			onboardingTracker.trackAction(BringOnboardingActionEventType.ONBOARDING_RESTARTED)
		}
	}

	override fun onStart() {
		super.onStart()
		val googleApiAvailability = GoogleApiAvailability.getInstance()
		val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this)
		// Any other result code skips startup entirely and shows the Play services error dialog
		// instead.
		if (resultCode == ConnectionResult.SUCCESS) {
			val context: Context = application
			// Notification channels exist only from API 26; older versions skip this block but
			// still start up.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				val manager = context.getSystemService(NotificationManager::class.java) as NotificationManager
				SystemNotificationManager.createChannel(context, manager, BringPushChannel.INTERNAL, R.string.PUSH_CHANNEL_GENERAL_ANDROID_CHANNEL_NAME)
				SystemNotificationManager.createChannel(context, manager, BringPushChannel.USER_NOTIFICATIONS, R.string.PUSH_CHANNEL_AUTO_PUSH_ANDROID_CHANNEL_NAME)
				SystemNotificationManager.createChannel(context, manager, BringPushChannel.OFFERS, R.string.PUSH_CHANNEL_OFFERS_ANDROID_CHANNEL_NAME)
				SystemNotificationManager.createChannel(context, manager, BringPushChannel.RECIPES, R.string.PUSH_CHANNEL_RECIPES_ANDROID_CHANNEL_NAME)
				SystemNotificationManager.createChannel(context, manager, BringPushChannel.EDUCATION, R.string.PUSH_CHANNEL_EDUCATION_ANDROID_CHANNEL_NAME)
			}
			// Runs on every onStart that passes the check, not just the first one.
			performBringStartup()
		} else {
			googleApiAvailability.showErrorDialogFragment(this, resultCode, CONNECTION_FAILURE_RESOLUTION_REQUEST, null)
		}
	}

	private fun performBringStartup() {
		val tic = BringTicToc(System.currentTimeMillis(), this, "")
		if (bringRemoteConfiguration.hasNeverBeenFetched()) {
			Timber.i("First startup: loading remote config and onboarding tracking config")
			// Waits for remote config (2 s limit) and onboarding tracking sync (5 s limit)
			// together, and zip fails as soon as either errors or times out. Only the config is
			// passed on; the sync's Boolean is dropped. On failure, doOnError starts Bring first,
			// then the subscriber's error consumer reports and stops the timer, so both outcomes
			// reach startBring.
			addDisposable(
				Single.zip(bringRemoteConfiguration
					.loadRemoteConfig()
					.timeout(2, TimeUnit.SECONDS),
					trackingConfigurationStore
						.syncTrackingFromBackend(BringTrackingConfigurationStore.Companion.Domain.USER_ONBOARDING)
						.timeout(5, TimeUnit.SECONDS),
					BiFunction<BringRemoteConfiguration, Boolean, BringRemoteConfiguration> { t1: BringRemoteConfiguration, _: Boolean -> t1 })
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSuccess {
						// The cache is cleared once a fresh config has arrived, before the
						// experiment and startBring run on the main thread.
						featureManager.evictCache()
						listCompilationManager.startExperimentBeforeOnboarding(
							this
						) { bringDeeplinkNavigator.startBring(openListUuid) }
					}
					.doOnError(BringMainActivityStartBringOnStartupError(this))
					.subscribe(
						{
							Timber.i("Remote config and onboarding tracking config loaded")
							// Ends the timing started above; the error consumer calls toc on the
							// failure path instead, so each run stops it once.
							tic.toc()
						},
						BringMainActivityReportStartupError(this, tic)))
		} else {
			// Config was fetched before, so this path starts straight away without waiting for any
			// network call.
			listCompilationManager.startExperimentBeforeOnboarding(this) { bringDeeplinkNavigator.startBring(openListUuid) }
		}
	}

	object DeeplinkIntents {
		@JvmStatic
		@Deeplink
		fun buildIntentForBringMainActivityList(context: Context): TaskStackBuilder {
			// Returns a task stack built for this activity, while the internal variant below
			// returns a single plain intent.
			return buildTaskStackForDeeplink(context, BringMainActivity::class.java)
		}

		@JvmStatic
		@InternalDeeplink
		fun buildIntentForBringMainActivityInternal(context: Context): Intent {
			return Intent(context, BringMainActivity::class.java)
		}
	}

	companion object {
		const val INTENT_PARAM_LIST_UUID = "listUuid"
		/**
		 * Request code handed to showErrorDialogFragment when Play services are unavailable.
		 */
		private const val CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000
	}
}
