package ch.evtevex.bring.base.personalisation

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatDelegate

import ch.evtevex.bring.base.model.AppTheme
import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.model.BringPurchaseStyle
import ch.evtevex.bring.featuretoggles.model.BringListAppearanceFeatureToggle
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.persistence.preferences.processor.BringBackendUserSettingsProcessor
import ch.evtevex.common.lib.rest.service.BringUserSettingsService
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import ch.evtevex.common.persistence.preferences.processor.BackendUserSettingsProcessing
import ch.evtevex.common.persistence.preferences.processor.model.BringUserListSetting
import ch.evtevex.common.persistence.preferences.processor.model.UserSetting

import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.rxjava3.core.Single

import java.util.Locale

import javax.inject.Inject

/**
 * All update methods store the setting locally and send it to the backend. The `forCurrentUser` parameter,
 * if set to true, additionally marks the setting as defined by the currently logged-in application user.
 */
class BringPersonalisationManager @Inject constructor(
	val context: Context,
	val processor: BringBackendUserSettingsProcessor,
	val userSettingsService: BringUserSettingsService,
	val userSettings: BringUserSettings,
	val featureToggleListAppearance: BringListAppearanceFeatureToggle)
	: BackendUserSettingsProcessing, FactoryResetWorker {

	val personalisationPreferences = BringPersonalisationPreferences(context)

	companion object {

		@JvmStatic
		fun translateValueToApplicationTheme(toTranslate: String?): AppTheme {
			// Matching ignores case and uses Locale.ROOT so the device locale cannot change it.
			// For example, "Light" gives LIGHT, while null or an unknown name gives DARK.
			var themeType: AppTheme? = null
			for (storedTheme in AppTheme.values()) {
				if (toTranslate?.lowercase(Locale.ROOT) == storedTheme.name.lowercase(Locale.ROOT)) {
					themeType = storedTheme
					break
				}
			}

			return themeType ?: AppTheme.DARK
		}

		/**
		 * Applies the stored theme to the application.
		 *
		 * @param context which is wrapped
		 */
		@JvmStatic
		fun applyTheme(context: ContextWrapper) {
			// This runs without an instance, so the file name and the "current-theme" key must
			// match those used by BringPersonalisationPreferences.
			val sharedPreferences = context.getSharedPreferences("personalisation-data", Context.MODE_PRIVATE)
			val rxPreferences = RxSharedPreferences.create(sharedPreferences)

			// Using {@link RxPreferences.getEnum} first time requires the possible enumeration as a parameter.
			// If we don't call this method first, {@link RxPreferences#getObject)} method calls results in
			// a multiple calls of {@link TypeToken#getType} across threads. The library contains no resolver for that.
			rxPreferences.getEnum("list-view", BringListStyle.DEFAULT, BringListStyle::class.java)
			rxPreferences.getEnum("groupedCategories", BringPurchaseStyle.DEFAULT, BringPurchaseStyle::class.java)

			val appTheme = sharedPreferences.getString("current-theme", null)

			// Each AppTheme value needs its own branch here to pick a night mode.
			when (translateValueToApplicationTheme(appTheme)) {
				AppTheme.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
				AppTheme.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
				AppTheme.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
			}
		}
	}

	override fun canProcessUserSetting(key: String): Boolean {
		return processor.canProcessUserSetting(key)
	}

	override fun processUserSetting(userSetting: UserSetting) {
		processor.processUserSetting(userSetting)
	}

	override fun canProcessUserListSetting(key: String): Boolean {
		return processor.canProcessUserListSetting(key)
	}

	override fun processUserListSetting(userListSetting: BringUserListSetting) {
		processor.processUserListSetting(userListSetting)
	}

	val listStyle: BringListStyle
		get() = personalisationPreferences.listViewModePreference.get()

	val purchaseStyle: BringPurchaseStyle
		get() = personalisationPreferences.bringPurchaseStylePreference.get()

	fun isAppLaunchedInDarkTheme(): Boolean {
		// AUTO follows the night bit of the current system uiMode.
		return when (
			translateValueToApplicationTheme(
				personalisationPreferences.sharedPreferences.getString("current-theme", null))
		) {
			AppTheme.DARK -> true
			AppTheme.LIGHT -> false
			else -> (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
		}
	}

	/**
	 * @param listStyle    is the selected [BringListStyle] preference
	 * @param forCurrentUser true if the setting is marked as defined by the currently logged in user
	 * @return a Single providing true, if the backend stored the setting, and false if not
	 */
	fun updateListStylePreference(listStyle: BringListStyle, forCurrentUser: Boolean): Single<Boolean> {
		// The flag is written before the local and backend updates, so it stays set even if the
		// backend call fails.
		if (forCurrentUser) {
			userSettings.preferences.writeBooleanPreference(BringPreferenceKey.USER_DEFINED_LIST_STYLE, true)
		}

		// The local value is stored before the request. It is not rolled back if the Single yields
		// false.
		personalisationPreferences.listViewModePreference.set(listStyle)
		// The enum name is sent in lowercase with Locale.ROOT. For example, DEFAULT is sent as
		// "default".
		return updateUserSetting("listStyle", listStyle.name.lowercase(Locale.ROOT))
	}

	/**
	 * @param purchaseStyle is the selected [BringPurchaseStyle] preference
	 * @param forCurrentUser true if the setting is marked as defined by the currently logged in user
	 * @return a Single providing true, if the backend stored the setting, and false if not
	 */
	fun updatePurchaseStylePreference(purchaseStyle: BringPurchaseStyle, forCurrentUser: Boolean): Single<Boolean> {
		if (forCurrentUser) {
			userSettings.preferences.writeBooleanPreference(BringPreferenceKey.USE_DEFINED_PURCHASE_STYLE, true)
		}

		personalisationPreferences.bringPurchaseStylePreference.set(purchaseStyle)
		return updateUserSetting("purchaseStyle", purchaseStyle.name.lowercase(Locale.ROOT))
	}

	/**
	 * Yields true only for NetworkResult.Success. Any other result, including a failed request,
	 * maps to false.
	 */
	fun updateUserSetting(settingName: String, settingValue: String): Single<Boolean> {
		val userUUID = userSettings.userIdentifier
		return userSettingsService.putUserSetting(userUUID, settingName, settingValue)
			.doOnSuccess { result ->
				if (result is NetworkResult.Success) {
					// Feeds the backend's returned setting back through the processor so local
					// state follows what the backend stored.
					processUserSetting(result.data)
				}
			}
			.map { result -> result is NetworkResult.Success<*> }
	}

	override fun reset() {
		// This clears only the "personalisation-data" file. The user-defined flags written through
		// userSettings are left as they are. Key by key: clear() reports a null key to the change
		// listeners (Android 11+), which rx-preferences' key stream cannot emit.
		val sharedPreferences = personalisationPreferences.sharedPreferences
		sharedPreferences.edit().apply { sharedPreferences.all.keys.forEach { remove(it) } }.apply()
	}
}
