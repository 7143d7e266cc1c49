/*
 * Receives Firebase pushes and token refreshes once the lateinit dependencies are injected in
 * onCreate. A marketing push goes to the Braze manager. Any other push is dropped if this client
 * sent it, if its channel is invalid or if the user disabled that channel. A push that passes is
 * handed to the first BringPushWorker from BringPushProcessor that accepts it. A new token is
 * tracked, posted on the Otto bus and sent to the backend, and onDestroy disposes the subscription
 * kept in registrationDisposable.
 */
package ch.evtevex.bring.core.push

import ch.evtevex.bring.core.notifications.model.BringPushType
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.push.BringPushChannel
import ch.evtevex.bring.lib.rest.service.BringDeviceRegistrationService
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.common.braze.BrazeManager
import ch.evtevex.common.lib.bus.BringFirebaseTokenUpdatedEvent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.otto.Bus
import dagger.android.AndroidInjection
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import javax.inject.Inject
import timber.log.Timber

class BringMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var bus: Bus

    @Inject
    lateinit var brazeManager: BrazeManager

    @Inject
    lateinit var bringFirebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

    @Inject
    lateinit var bringUserSettings: BringUserSettings

    @Inject
    lateinit var bringPushProcessor: BringPushProcessor

    @Inject
    lateinit var bringDeviceRegistrationService: BringDeviceRegistrationService

    @Inject
    lateinit var crashReporting: BringCrashReporting

    /**
     * Holds the latest backend token registration; each onNewToken overwrites it, so onDestroy
     * disposes only the most recent one.
     */
    var registrationDisposable: ConsumerSingleObserver<out Any?>? = null

    init {
        Timber.i("BringMessagingService initialized")
    }

    override fun onCreate() {
        // Fills the lateinit fields that both callbacks read; reading one before injection throws
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        Timber.d("onCreate() called")
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (registrationDisposable != null) {
            DisposableHelper.dispose(registrationDisposable!!)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // A marketing push is handed off completely and skips all filtering below.
        if (brazeManager.isMarketingPush(message)) {
            brazeManager.handleMarketingPush(this, message)
            return
        }
        val userSettings = bringPushProcessor.userSettings
        // copy only the entries with both key and value present
        val pushData = LinkedHashMap<String, String>()
        for ((key, value) in message.data) {
            if (key != null && value != null) {
                pushData[key] = value
            }
        }
        Timber.d("received push from ${message.from} : $pushData")

        val receivedClientInstanceId = pushData["clientInstanceId"]
        // A push without clientInstanceId gives null, which never equals the non-null own id, so
        // only pushes carrying this client's id (ignoring case) are dropped.
        if (receivedClientInstanceId.equals(bringPushProcessor.bringClientInstanceId, ignoreCase = true)) {
            // this is a push that was send by myself --> ignore it
            Timber.w("ignoring push to myself")
            return
        }
        val receivedPushChannelMap = pushData["channel"]
        // A missing or unrecognised channel name maps to INVALID, and the push is dropped.
        val receivedPushChannel = BringPushChannel.values().firstOrNull {
            it.name == receivedPushChannelMap
        } ?: BringPushChannel.INVALID
        if (receivedPushChannel == BringPushChannel.INVALID) {
            Timber.w("ignoring push to invalid push channel")
            return
        }
        val localUserSettingKey = receivedPushChannel.localUserSettingsKey
        // INTERNAL is always active. Any other channel needs a settings key, and its preference
        // reads true when never set. A non-INTERNAL channel without a key counts as disabled.
        val pushChannelActivated =
            receivedPushChannel == BringPushChannel.INTERNAL || localUserSettingKey != null && userSettings.preferences.readBooleanPreference(localUserSettingKey.key, true)
        if (!pushChannelActivated) {
            Timber.i("push channel pushChannel is disabled by user")
            return
        }
        val pushTypeJson = pushData["pushType"]
        // An unknown push type is only logged, not dropped; workers still receive UNKNOWN and may
        // accept it.
        val pushType = BringPushType.entries
            .firstOrNull { (it.name) == pushTypeJson } ?: BringPushType.UNKNOWN
        if (pushType == BringPushType.UNKNOWN) {
            Timber.w("unknown push type $pushTypeJson")
        }
        val listUuid = pushData["listUuid"]
        // True only when the list is found locally and the user's public uuid is non-blank;
        // otherwise false.
        val isListMember = bringPushProcessor.listsManager.localListStore.getUserList(listUuid)?.let {
            userSettings.nordaDexUserPublicUuid()?.isNotBlank() ?: false
        } ?: false
        // Workers are tried in list order and only the first that accepts handles the push, so the
        // order in BringPushProcessor decides precedence.
        for (bringPushWorker in bringPushProcessor.bringPushWorkers) {
            if (bringPushWorker.canProcessPush(isListMember, pushData, pushType)) {
                bringPushWorker.processPush(pushData)
                return
            }
        }
        Timber.w("unknown bring push --> ignoring: $pushData")
    }

    override fun onNewToken(newToken: String) {
        Timber.i("got new token")
        bringFirebaseAnalyticsTracker.trackGAEvent("gcmTokenRefresh", "", null)
        // A blank token is reported to crash reporting and never posted or sent.
        if (newToken.isBlank()) {
            crashReporting.report(IllegalArgumentException("token should not be null or empty"))
            return
        }
        // Without a logged in user, the new token is neither posted on the bus nor sent to the
        // backend.
        if (bringUserSettings.userIdentifier.isBlank()) {
            Timber.i("no logged in user --> don't perform device registration now")
            return
        }
        val bringRegistrationIdentifier = bringUserSettings.gcmRegistrationId
        bus.post(BringFirebaseTokenUpdatedEvent(newToken))
        // Success and failure are only logged; the observer is kept so onDestroy can dispose it.
        registrationDisposable = bringDeviceRegistrationService.sendFirebaseTokenToBackend(bringRegistrationIdentifier, newToken)
            .subscribe({
                Timber.i("send new Firebase token to backend")
            }) {
                Timber.e(it, "failed to send new Firebase token to backend")
            } as ConsumerSingleObserver<*>
    }
}
