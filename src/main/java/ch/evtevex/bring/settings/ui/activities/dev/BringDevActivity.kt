/*
 * Developer settings screen that closes at once unless the injected "developmentMode" toggle is
 * on; otherwise it ties a few switches and an app run count editor to stored preferences and
 * builds a column of debug buttons. onCreate reads the current preference values into the views
 * before attaching listeners. onStart rebuilds the buttons from an ordered map of label to action;
 * the actions write or reset preferences, open other screens, show intro or notification pickers,
 * or throw on purpose. Both Rx subscriptions write the same run count preference and are
 * registered through addDisposable. Test notifications post after a delay, and each takes its id
 * from a stored counter.
 */
package ch.evtevex.bring.settings.ui.activities.dev

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.core.notifications.SystemNotificationManager
import ch.evtevex.bring.core.notifications.preferences.BringNotificationSettings
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.push.BringPushChannel
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.misc.intro.activities.BringIntroActivity
import ch.evtevex.bring.misc.intro.activities.BringIntroActivity.IntroMode
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferences
import ch.evtevex.bring.settings.databinding.ActivityBringDevBinding
import ch.evtevex.bring.settings.ui.personalisation.zipcode.BringZipCodeSettingsActivity
import ch.evtevex.bring.settings.ui.activities.dev.braze.BringBrazeDevActivity
import ch.evtevex.bring.settings.ui.activities.dev.featuretoggle.BringFeatureToggleSettingsActivity
import ch.evtevex.bring.utils.extensions.toDoubleOrDefault
import ch.evtevex.bring.utils.extensions.toViewIntent
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.lib.BringImageScaleType
import ch.evtevex.common.lib.preferences.AppSettings
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import java.util.Date
import java.util.Locale
import java.util.Optional
import javax.inject.Inject
import javax.inject.Named
import kotlin.time.Duration.Companion.hours
import timber.log.Timber

@InternalDeeplink
class BringDevActivity : BringBaseActivity() {

	@Inject
	lateinit var appSettings: AppSettings

	@Inject
	lateinit var bringPhoenix: BringPhoenix

	@Inject
	lateinit var changeZipCodePreferences: ChangeZipCodePreferences

	@Inject
	lateinit var featureManager: BringFeatureManager

	@Inject
	lateinit var locationManager: BringLocationManager

	@Inject
	lateinit var messageManager: BringMessageManager

	@Inject
	@JvmField
	var minCheckIntervalSeconds: Int = 0

	@Inject
	lateinit var notificationSettings: BringNotificationSettings

	/**
	 * Gates the whole screen: when disabled, onCreate finishes before any view is set.
	 */
	@Inject
	@Named("developmentMode") lateinit var presentationModeToggle: BinaryFeatureToggle

	@Inject
	lateinit var systemNotificationManager: SystemNotificationManager

	@Inject
	internal lateinit var userSettings: BringUserSettings

	/**
	 * Inflated once on first access; NONE skips locking, so this binding must only be touched on
	 * the main thread, which holds for onCreate, onStart and the posted notification runnables.
	 */
	val viewBinding: ActivityBringDevBinding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityBringDevBinding.inflate(layoutInflater)
	}

	override val screenTrackingName = "/DevView"

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		if (!presentationModeToggle.isEnabled) {
			// Finishing inside onCreate makes Android skip onStart, so the button list and
			// subscriptions are never set up.
			finish()
			return
		}

		setContentView(viewBinding)
		setDefaultToolbar()

		// Brochure click area debugging enabled
		val brochureClickAreaDebuggingEnabled = appSettings.preferenceHelper.readBooleanPreference("dev-brochure-click-area-debugging-enabled", false)
		with(viewBinding.swBrochureClickAreaDebuggingEnabled) {
			isChecked = brochureClickAreaDebuggingEnabled

			// Attached after isChecked is set, so restoring the saved value neither writes it back
			// nor triggers a rebirth; each user toggle, in either direction, stores the value and
			// then calls triggerRebirth with the settings root view.
			setOnCheckedChangeListener { _, isChecked ->
				appSettings.preferenceHelper.writeBooleanPreference("dev-brochure-click-area-debugging-enabled", isChecked)
				Timber.w("brochure click area debugging changed --> trigger rebirth")
				bringPhoenix.triggerRebirth(this@BringDevActivity, viewBinding.clDevSettings, false)
			}
		}

		// A2L bounding box enabled
		viewBinding.swA2lBoundingBoxEnabled.isChecked = appSettings.preferenceHelper.readBooleanPreference("dev-a2l-bounding-box-enabled", false)
		// Same ordering as the brochure switch, but this toggle only stores the value, with no
		// rebirth.
		viewBinding.swA2lBoundingBoxEnabled.setOnCheckedChangeListener { _, isChecked ->
			appSettings.preferenceHelper.writeBooleanPreference("dev-a2l-bounding-box-enabled", isChecked)
		}

		// App run count settings
		with(viewBinding.etAppCount) {
			// Shows the stored count; the textChanges subscription made in onStart emits this
			// current text on subscribe, so the same value is written back once per start.
			setText(userSettings.appRunCount.toString())
		}

		viewBinding.appbar.toolbar.applySystemInset(this)
		viewBinding.clSettings.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
	}

	//region >>>> OPTIONS_MENU

	override fun onCreateOptionsMenu(menu: Menu) = true

	/**
	 * The options menu is never inflated, so only the toolbar's home button reaches this handler.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				// Home behaves like back, and the superclass result is still returned.
				onBackPressed()
				super.onOptionsItemSelected(item)
			}
			else              -> super.onOptionsItemSelected(item)
		}
	}

	//endregion

	override fun onStart() {
		// onStart runs on every return to the foreground, so the buttons are rebuilt each time
		// from this map.
		super.onStart()
		(mapOf(
			"Networking Settings" to {
				// Most entries open a screen through the Class overload of startActivity defined
				// below.
				startActivity(BringConnectivitySettingsActivity::class.java)
			},
			"Feature Toggle Settings" to {
				startActivity(BringFeatureToggleSettingsActivity::class.java)
			},
			"Simulate Locale" to {
				// Stores a fixed locale tag, then recreates the activity so the new value is read
				// again.
				userSettings.preferences.writeOrRemovePreference(BringPreferenceKey.LOCALE, "de-CH")
				recreate()
			},
			"Braze Debug" to {
				startActivity(BringBrazeDevActivity::class.java)
			},
			"Current Settings" to {
				startActivity(BringCurrentUserSettingsActivity::class.java)
			},
			"Remote config" to {
				startActivity(BringRemoteConfigActivity::class.java)
			},
			"Reset over 18 \uD83D\uDD1E" to {
				// The age flag the backend setting "is18OrOlder" writes; false asks again.
				userSettings.preferences.writeBooleanPreference(BringPreferenceKey.IS_18_OR_OLDER, false)
			},
			"Reset dismissed posts" to {
				userSettings.clearDismissedPostsByGuid()
			},
			"Reset shown engagement actions" to {
				userSettings.clearAppRunsForEngagementDisplay()
			},
			"Reset shown intros" to {
				// Intro flags differ in polarity: the search intro uses "needs to show" so true
				// resets it, while the pantry and offers flags mean "shown" so false resets them.
				userSettings.preferences.apply {
					writeBooleanPreference(BringPreferenceKey.NEEDS_TO_SHOW_SEARCH_INTRO, true)
					writeBooleanPreference(BringPreferenceKey.SHOWN_PANTRY_VIEW_INTRO, false)
					writeBooleanPreference(BringPreferenceKey.SHOWN_OFFERS_INTRO, false)
				}

				userSettings.apply {
					preferences.writeOrRemovePreference(
						BringPreferenceKey.SHOWN_RELEASE_NOTES_VERSION, ((preferences.readStringPreference(BringPreferenceKey.SHOWN_RELEASE_NOTES_VERSION).toDoubleOrDefault(3.0)) - 0.01).toString()
					)
				}
			},
			"Reset Add2List onboarding seen" to {
				userSettings.preferences.writeBooleanPreference(BringPreferenceKey.REPORT_ADD2LIST_ONBOARDING_SEEN, false)
			},
			"Show intro" to {
				val offersIntroIntent = BringIntroActivity.getIntroIntent(this, IntroMode.INTRO_OFFERS).apply {
					putExtra("customEndIntent", "bring://deeplink.nordadex.com/view/offers".toViewIntent())
				}
				val configIntroIntent = BringIntroActivity.getIntroIntent(this, IntroMode.CUSTOM_INTRO_WITH_CONFIGURATION).apply {
					putExtra("configUrl", "https://s3.amazonaws.com/bring-testing/static/bring/introConfigs/itemDetails/configuration.json")
				}

				// Builds the picker labels from enum names, for example INTRO_OFFERS becomes
				// "OFFERS", then "offers", then "Offers"; a name without that prefix, such as
				// CUSTOM_INTRO_WITH_CONFIGURATION, becomes "Custom_intro_with_configuration". If
				// two labels matched, associateBy would keep only the last mode.
				val introIntents =
					enumValues<IntroMode>().associateBy({ introMode ->
															introMode.name
																.removePrefix("INTRO_")
																.lowercase(Locale.getDefault())
																.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
														}, { introMode ->
														when (introMode) {
															IntroMode.INTRO_OFFERS                    -> offersIntroIntent
															IntroMode.CUSTOM_INTRO_WITH_CONFIGURATION -> configIntroIntent
															else                                      -> Intent(this, BringIntroActivity::class.java).apply {
																putExtra("introMode", introMode.name)
																putExtra("customEndIntent", null as Parcelable?)
																flags = Intent.FLAG_ACTIVITY_NO_HISTORY
															}
														}
													}
					)

				MaterialDialog(this).show {
					listItems(items = introIntents.map { it.key }) { _, _, text ->
						val intent = introIntents[text.toString()]
						startActivity(intent)
					}
					cancelable(true)
				}

			},
			"Reset last version of user locale update" to {
				userSettings.preferences.writeStringPreference(BringPreferenceKey.LOCALE_UPDATE_DONE_VERSION, null)
			},
			"Trigger notification" to {
				MaterialDialog(this).show {
					listItems(
						items =
								listOf(
									"General (Central_Crop)", "General (Top_Left_Crop)", "Auto push", "Offers", "Recipe", "Shopping"
								)
					) { _, index, _ ->
						when (index) {
							0 -> getNotification(BringPushChannel.USER_NOTIFICATIONS, systemNotificationManager.bringMainActivityIntent)
							1 -> postTestNotification(BringPushChannel.USER_NOTIFICATIONS, BringImageScaleType.TOP_LEFT_CROP, systemNotificationManager.bringMainActivityIntent)
							2 -> getNotification(BringPushChannel.AUTO_PUSH, systemNotificationManager.bringMainActivityIntent)
							3 -> getNotification(BringPushChannel.OFFERS, "bring://deeplink.nordadex.com/view/offers".toViewIntent())
							4 -> getNotification(BringPushChannel.RECIPES, "bring://deeplink.nordadex.com/view/templatestream".toViewIntent())
						}
					}
				}
			},
			"WearOS" to {
				startActivity(BringWearActivity::class.java)
			},
			"Reset heartbeat to -24h" to {
				// Stores the current time minus one day as the heartbeat.
				userSettings.heartbeat = (System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS)
			},
			"Reset Offers indicator badge" to {
				userSettings.preferences.writeBooleanPreference(BringPreferenceKey.SHOW_OFFERS_INDICATOR_BADGE, true)
			},
			"Reset Recommend a friend prominently" to {
				userSettings.preferences.writeBooleanPreference(BringPreferenceKey.SHOW_RECOMMEND_A_FRIEND_PROMINENTLY, true)
				Toast.makeText(this, "Recommend a friend prominently state reset", Toast.LENGTH_SHORT).show()
			},
			"Rewind loginDate date by one day" to {
				// Sets loginDate to exactly one day before now, whatever value was stored before.
				userSettings.loginDate = (Date(Date().time - DateUtils.DAY_IN_MILLIS))
			},
			"change zip code" to {
				startActivity(BringZipCodeSettingsActivity::class.java)
			},
			"reset change zip code visibility" to {
				// Marks the zip code page as unseen and the zip code as never changed by the user.
				changeZipCodePreferences.preferences.writeBooleanPreference("has-user-seen-zip-code-page", false)
				changeZipCodePreferences.preferences.writeBooleanPreference("has-user-changed-zip-code", false)
			}
		) + ("zzz Force Crashreport" to { throw RuntimeException("On purpose thrown exception: Hello World from Dev Activity") })
		).also { buttonMap ->
			viewBinding.devButtonContainer.removeAllViews()
			// mapOf keeps insertion order and "+" appends the crash entry at the end, so buttons
			// appear in the order written; removeAllViews first keeps repeated onStart calls from
			// adding duplicates.
			buttonMap.forEach { (buttonText, buttonListener) ->
				layoutInflater
					.inflate(R.layout.view_dev_settings_button, viewBinding.devButtonContainer, false)
					.let { it as Button }
					.apply {
						text = buttonText
						setOnClickListener {
							buttonListener()
						}
					}
					.also(viewBinding.devButtonContainer::addView)
			}
		}

		// Both buttons feed one stream of -1 or +1; the new count is written before the field is
		// refreshed, so setText shows the stored value. That setText also fires the textChanges
		// subscription, which writes the same number again.
		addDisposable(
			Observable.merge(
				viewBinding.btnAppCountDecrease.clicks().map { -1 },
				viewBinding.btnAppCountIncrease.clicks().map { 1 }
			).subscribe {
				userSettings.preferences.writeIntPreference(
					BringPreferenceKey.BRING_APP_RUN_COUNT, userSettings.appRunCount + it
				)
				viewBinding.etAppCount.setText(userSettings.appRunCount.toString())
			}
		)

		addDisposable(
			viewBinding.etAppCount.textChanges().subscribe {
				// Text that does not parse, including an empty field or a number too large for
				// Int, is ignored, so the last stored count stays.
				it.toString().toIntOrNull()?.also {
					userSettings.preferences.writeIntPreference(BringPreferenceKey.BRING_APP_RUN_COUNT, it)
				}
			}
		)
	}

	/**
	 * Shorthand for postTestNotification with the default scale type; it posts the notification
	 * and returns nothing.
	 */
	private fun getNotification(channel: BringPushChannel,
								intent: Intent) {
		postTestNotification(channel, BringImageScaleType.DEFAULT, intent)
	}

	private fun postTestNotification(channel: BringPushChannel,
									 scaleType: BringImageScaleType,
									 intent: Intent) {
		// Runs on the main thread after 2000 ms. The stored counter supplies the id and is then
		// raised by one, so each test notification gets a new id instead of replacing the previous
		// one.
		viewBinding.clDevSettings.postDelayed({
												  val newNotificationId =
													  notificationSettings.preferences.readIntPreference(
														  BringPreferenceKey.GENERIC_MESSAGE_NOTIFICATION_ID_COUNTER
													  )
												  systemNotificationManager.showSimpleTitleMessageNotification(
													  channel,
													  "BringGenericMessage",
													  newNotificationId,
													  "Test BringPushChannel.${channel.name}",
													  "testMessage",
													  Optional.of("https://1.bp.blogspot.com/-yfI6oXcunZs/XfzKrZ-aFQI/AAAAAAAADxA/V6_CbGJmCEcDi0D8tb4RNFqOBq69C2wfACLcBGAsYHQ/s1600/color-grid.png"),
													  scaleType,
													  intent
												  )
												  notificationSettings.preferences.writeIntPreference(
													  BringPreferenceKey.GENERIC_MESSAGE_NOTIFICATION_ID_COUNTER,
													  notificationSettings.preferences
														  .readIntPreference(
															  BringPreferenceKey.GENERIC_MESSAGE_NOTIFICATION_ID_COUNTER
														  ) + 1
												  )
											  }, 2000L
		)
	}

	/**
	 * Opens an in-app deeplink by appending the given path to the app's deeplink base and
	 * launching it as a view intent.
	 */
	fun startActivity(uri: String) {
		startActivity("bring://deeplink.nordadex.com/$uri".toViewIntent())
	}

	/**
	 * Launches the given activity class with an explicit intent from this screen.
	 */
	fun <T : AppCompatActivity> startActivity(c: Class<T>) {
		startActivity(Intent(this, c))
	}

	/**
	 * Success handler for a message sync that only writes an info log.
	 */
	private object ResetShownMessagesSuccess : Consumer<SyncResult> {
		override fun accept(result: SyncResult) {
			Timber.i("synchronized BringMessages")
		}
	}

	/**
	 * Error handler for a message sync that logs the throwable at error level.
	 */
	private object ResetShownMessagesError : Consumer<Throwable> {
		override fun accept(throwable: Throwable) {
			Timber.e(throwable, "failed to synchronized messages")
		}
	}


}
