package ch.evtevex.bring.lib.rest.service

import ch.evtevex.bring.location.rest.retrofit.RetrofitBringDeviceService
import ch.evtevex.common.lib.bus.BringFirebaseTokenUpdatedEvent
import ch.evtevex.common.lib.preferences.ThirdPartySettings
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.tracking.model.AppsFlyerWrapper
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

/**
 * Registers this device's Firebase Cloud Messaging token with the backend, so pushes for the user's
 * lists reach it.
 */
class BringDeviceRegistrationService @Inject constructor(
    private val retrofitBringDeviceService: RetrofitBringDeviceService,
    @Named("bringVersionCode") private val bringVersionCode: Int,
    private val thirdPartySettings: ThirdPartySettings,
    private val userSettings: UserSettings,
    private val appsFlyerWrapper: AppsFlyerWrapper
) {

    /**
     * Asks Firebase for the current token and registers it, replacing the token registered
     * before. Emits the registered token.
     */
    fun performDeviceRegistration(): Single<String> {
        return currentFirebaseToken()
            .flatMap { token -> sendFirebaseTokenToBackend(thirdPartySettings.gcmRegistrationId, token) }
    }

    /**
     * Registers newToken for the signed-in user; the backend drops oldToken (which may be null).
     * Only after the backend accepted it is the token stored as this device's registration id.
     */
    fun sendFirebaseTokenToBackend(oldToken: String?, newToken: String): Single<String> {
        return retrofitBringDeviceService.createBringDevice(
            userSettings.email.orEmpty(),
            userSettings.userIdentifier,
            newToken,
            oldToken?.takeIf { it.isNotBlank() },
            PUSH_SERVICE,
            bringVersionCode.toString()
        )
            .map { newToken }
            .doOnSuccess {
                Timber.i("registered device token with the backend")
                if (newToken != oldToken) {
                    // AppsFlyer measures uninstalls through the same token.
                    appsFlyerWrapper.updateFirebaseToken(BringFirebaseTokenUpdatedEvent(newToken))
                }
                thirdPartySettings.gcmRegistrationId = newToken
            }
    }

    private fun currentFirebaseToken(): Single<String> {
        return Single.create { emitter ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token -> emitter.onSuccess(token) }
                .addOnFailureListener { exception -> emitter.tryOnError(exception) }
        }
    }

    companion object {
        private const val PUSH_SERVICE = "FCM"
    }
}
