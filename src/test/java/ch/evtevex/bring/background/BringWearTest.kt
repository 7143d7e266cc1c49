package ch.evtevex.bring.background

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import ch.evtevex.bring.services.BringWearListenerService
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.testing.waitUntil
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.IGmsCallbacks
import com.google.android.gms.common.internal.IGmsServiceBroker
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.PutDataRequest
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Wear: the watch asks the phone for a login ("/start-login" message to the app's
 * WearableListenerService, declared in the manifest) and gets the user's refresh token and
 * identifier as the urgent data item "/auth" ("/stop-login" deletes it again). Play services is no part of Robolectric: the test
 * stands in for its wearable service (bound as the Wearable library binds it) and keeps the data
 * items the app puts.
 */
@RunWith(RobolectricTestRunner::class)
class BringWearTest {

    /** Play services' side: the service broker and the wearable service, keeping the put requests. */
    private class PlayServicesWearable {
        val putRequests = CopyOnWriteArrayList<PutDataRequest>()
        val deletedUris = CopyOnWriteArrayList<Uri>()

        private val wearableService = object : Binder() {
            init {
                attachInterface(null, "com.google.android.gms.wearable.internal.IWearableService")
            }

            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                if (code == PUT_DATA) {
                    data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService")
                    data.readStrongBinder()
                    if (data.readInt() != 0) {
                        putRequests.add(PutDataRequest.CREATOR.createFromParcel(data))
                    }
                } else if (code == DELETE_DATA_ITEMS) {
                    data.enforceInterface("com.google.android.gms.wearable.internal.IWearableService")
                    data.readStrongBinder()
                    if (data.readInt() != 0) {
                        deletedUris.add(Uri.CREATOR.createFromParcel(data))
                    }
                }
                return true
            }
        }

        val broker: IBinder = object : IGmsServiceBroker.Stub() {
            override fun getService(callbacks: IGmsCallbacks, request: GetServiceRequest?) {
                callbacks.onPostInitComplete(0, wearableService, Bundle())
            }
        }

        companion object {
            /** IWearableService.putData(callbacks, PutDataRequest) */
            const val PUT_DATA = 6

            /** IWearableService.deleteDataItems(callbacks, Uri, filterType) */
            const val DELETE_DATA_ITEMS = 41
        }
    }

    private fun message(path: String) = object : MessageEvent {
        override fun getData(): ByteArray = ByteArray(0)
        override fun getPath(): String = path
        override fun getRequestId(): Int = 1
        override fun getSourceNodeId(): String = "watch-node"
    }

    @Test
    fun theWatchAsksForALoginAndGetsTheUsersTokenAndIdentifier() {
        val user = StubSession.signUp()
        val playServices = PlayServicesWearable()
        shadowOf(StubSession.app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.gms.wearable.BIND").setPackage("com.google.android.gms"),
            ComponentName("com.google.android.gms", "com.google.android.gms.wearable.service.WearableService"),
            playServices.broker
        )

        // the system creates the declared listener service when the watch's message arrives
        val service = Robolectric.buildService(BringWearListenerService::class.java).create().get()
        service.onMessageReceived(message("/start-login"))

        waitUntil("the login data item reaches the wearable data layer") { playServices.putRequests.isNotEmpty() }
        val request = playServices.putRequests.single()
        assertEquals("/auth", request.uri.path)
        assertTrue(request.isUrgent)
        val dataMap = DataMap.fromByteArray(request.data!!)
        assertEquals(user.userUuid, dataMap.getString("userIdentifier"))
        val refreshToken = service.authManager.bringLocalAccountStore.getRefreshToken().get()
        assertTrue(refreshToken.isNotBlank())
        assertEquals(refreshToken, dataMap.getString("token"))

        // the watch signs out: the shared login goes from every connected node
        service.onMessageReceived(message("/stop-login"))
        waitUntil("the login data item is deleted") { playServices.deletedUris.isNotEmpty() }
        assertEquals("wear://*/auth", playServices.deletedUris.single().toString())
    }
}
