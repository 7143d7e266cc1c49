/*
 * Answers messages from a paired wearable. A start-login message publishes the stored refresh
 * token and the user identifier as an urgent "/auth" data item, and a stop-login message deletes
 * that item again. Both injected fields are read only inside the message handler.
 */
package ch.evtevex.bring.services

import android.net.Uri

import ch.evtevex.bring.security.account.BringAuthenticationManager
import ch.evtevex.common.lib.preferences.UserSettings

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService

import dagger.android.AndroidInjection

import javax.inject.Inject

import timber.log.Timber

class BringWearListenerService : WearableListenerService() {

    @Inject
    lateinit var authManager: BringAuthenticationManager

    @Inject
    lateinit var userSettings: UserSettings

    override fun onCreate() {
        // Runs before super.onCreate so both lateinit fields are filled before any message handler
        // reads them.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        Timber.d("Message received: " + messageEvent.path)
        // Paths other than the two below match no branch, so they only produce the log line above.
        when (messageEvent.path) {
            "/start-login" -> {
                // Shares the refresh token and user identifier with the watch
                val dataMap = PutDataMapRequest.create("/auth")
                // If the store holds no refresh token, an empty string is written rather than
                // leaving the key out.
                dataMap.dataMap.putString("token", authManager.bringLocalAccountStore.getRefreshToken().orElse(""))
                dataMap.dataMap.putString("userIdentifier", userSettings.userIdentifier)
                // setUrgent asks the Data Layer to sync the item at once instead of batching it.
                val request = dataMap.asPutDataRequest().setUrgent()
                Wearable.getDataClient(this)
                    .putDataItem(request)
                    .addOnFailureListener { e -> Timber.d("Send token failure: $e") }
                    .addOnCanceledListener { Timber.d("Send token canceled") }
                    .addOnSuccessListener { e -> Timber.d("Send token success") }
            }

            "/stop-login" -> {
                // Removes the shared auth data from all connected nodes
                Wearable.getDataClient(this)
                    .deleteDataItems(Uri.Builder().scheme("wear").authority("*").path("/auth").build())
                    .addOnSuccessListener { e -> Timber.d("Send empty success") }
            }
        }
    }
}
