/*
 * Turns the Braze SDK on lazily and then sends user identity, profile fields, custom attributes
 * and marketing pushes to it. The SDK is configured only inside identifyUser, for a non-blank id,
 * and only when the persisted enable flag is set or the device country is in
 * BRAZE_ENABLED_COUNTRIES. The in-memory isConfigured flag is shared state: onUserUpdated,
 * onUserTrackSetting, onAccountDelete and onUserLogout do nothing until identifyUser has set it.
 * The push methods do not check it. The last user id is persisted so that changeUser runs only
 * when the id differs.
 */
package ch.evtevex.bring.core.braze

import android.app.Application
import android.content.Context
import ch.evtevex.bring.core.braze.banners.BrazeBannerPlacement
import ch.evtevex.bring.core.braze.banners.BringBrazeBannerManager
import com.google.firebase.messaging.FirebaseMessagingService
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.braze.BrazeManager
import ch.evtevex.common.location.LocationProvider
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BringBrazeManager @Inject constructor(
    private val context: Context,
    brazeConfiguration: BrazeConfiguration,
    private val locationProvider: LocationProvider,
    private val brazeSettings: BrazeSettings,
    private val crashReporting: BringCrashReporting,
    private val brazeBannerManager: BringBrazeBannerManager,
) : BrazeManager {
    /**
     * Lives only in memory, so it starts false in every process; identifyUser rebuilds it from the
     * persisted BRAZE_SDK_ENABLED flag.
     */
    private var isConfigured: Boolean = false

    /**
     * Built at construction from the injected values but used only when Braze.configure runs in
     * identifyUser.
     */
    private val config = BrazeConfig.Builder()
        .setApiKey(brazeConfiguration.apiKey)
        .setCustomEndpoint(brazeConfiguration.endpoint)
        .build()

    override fun isMarketingPush(message: RemoteMessage): Boolean = BrazeFirebaseMessagingService.isBrazePushNotification(message)

    override fun handleMarketingPush(service: FirebaseMessagingService, message: RemoteMessage) {
        // SDK exceptions are logged and reported rather than thrown, so the calling messaging
        // service carries on.
        try {
            BrazeFirebaseMessagingService.handleBrazeRemoteMessage(service, message)
        } catch (e: Exception) {
            Timber.e(e, "Failed to handle braze message")
            crashReporting.report(e)
        }
    }

    override fun identifyUser(userId: String?, email: String?, firstName: String?) {
        // Null, empty or blank ids skip everything, configuration included.
        if (userId.isNullOrBlank()) return

        if (!isConfigured) {
            val country = locationProvider.country
            // configure the SDK if it was enabled before or the user is in one of the enabled countries
            if (brazeSettings.preferences.readBooleanPreference(BringPreferenceKey.BRAZE_SDK_ENABLED) || country in BRAZE_ENABLED_COUNTRIES) {
                Braze.configure(context, config)
                (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
                isConfigured = true
                // Once this is stored as true, later launches configure the SDK even if the
                // country is no longer in the set.
                brazeSettings.preferences.writeBooleanPreference(BringPreferenceKey.BRAZE_SDK_ENABLED, true)
            }
        }

        if (isConfigured) {
            // A restart with the same stored id does not call changeUser again; on a mismatch the
            // new id is stored after the switch.
            if (brazeSettings.preferences.readStringPreference(BringPreferenceKey.BRAZE_LAST_KNOWN_USER_ID) != userId) {
                Timber.d("Change user to $userId")
                Braze.getInstance(context).changeUser(userId)
                brazeSettings.preferences.writeOrRemovePreference(BringPreferenceKey.BRAZE_LAST_KNOWN_USER_ID, userId)
            }
            if (isConfigured) {
                // Email and first name are only overwritten when not blank, but the country is set
                // on every call.
                Braze.getInstance(context).getCurrentUser { brazeUser ->
                    if (email.isNotNullOrBlank()) brazeUser.setEmail(email)
                    if (firstName.isNotNullOrBlank()) brazeUser.setFirstName(firstName)
                    brazeUser.setCountry(locationProvider.country)
                    Timber.d("Update user [$email, $firstName, ${locationProvider.country}]")
                }
            }
            // Every banner placement is refreshed after each identification.
            brazeBannerManager.requestBannerUpdate(*BrazeBannerPlacement.entries.toTypedArray())
        }
    }

    /**
     * Same profile update as in identifyUser, without configuring the SDK or switching users.
     */
    override fun onUserUpdated(email: String?, firstName: String?) {
        if (!isConfigured) return
        Braze.getInstance(context).getCurrentUser { brazeUser ->
            if (email.isNotNullOrBlank()) brazeUser.setEmail(email)
            if (firstName.isNotNullOrBlank()) brazeUser.setFirstName(firstName)
            brazeUser.setCountry(locationProvider.country)
            Timber.d("Update user [$email, $firstName, ${locationProvider.country}]")
        }
    }

    /**
     * The setting is stored as a custom attribute of the current Braze user.
     */
    override fun onUserTrackSetting(name: String, value: String) {
        if (!isConfigured) return
        Braze.getInstance(context).getCurrentUser { brazeUser ->
            brazeUser.setCustomUserAttribute(name, value)
        }
    }

    override fun onAccountDelete() {
        if (!isConfigured) return

        // A flush is requested before wipeData removes the SDK's local data.
        Braze.getInstance(context).requestImmediateDataFlush()
        Braze.wipeData(context)
        // After this, the next identifyUser configures the SDK again only if the country is in
        // BRAZE_ENABLED_COUNTRIES.
        isConfigured = false
        brazeSettings.preferences.writeBooleanPreference(BringPreferenceKey.BRAZE_SDK_ENABLED, false)
        brazeSettings.preferences.writeOrRemovePreference(BringPreferenceKey.BRAZE_LAST_KNOWN_USER_ID, null)
    }

    override fun onUserLogout() {
        if (!isConfigured) return
        // Only the persisted values are cleared; isConfigured and the SDK stay as they are, so the
        // next identifyUser calls changeUser because no stored id remains.
        brazeSettings.preferences.writeBooleanPreference(BringPreferenceKey.BRAZE_SDK_ENABLED, false)
        brazeSettings.preferences.writeOrRemovePreference(BringPreferenceKey.BRAZE_LAST_KNOWN_USER_ID, null)
    }
}
